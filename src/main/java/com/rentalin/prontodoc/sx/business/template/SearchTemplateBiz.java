/*
 * Validates a template search request and, only when every check passes, passes it to the search
 * template DAO. search loads the shared parameter wrapper for the key and copies the caller's
 * parameters into the template search info as optional keyword values. It then checks the
 * result-column selection and every optional keyword. Most failures throw BusinessException rather
 * than return false. Several checks also write results back into the search info: the collation
 * mask, the tag and order lists, and the subset parts. Inherited helpers talk through method
 * objects on the common wrapper: inputs are set, the helper runs with the key, and its result is
 * read back, so those three steps must stay in that order.
 */
package com.rentalin.prontodoc.sx.business.template;

import com.rentalin.prontodoc.sx.business.BaseSearchBiz;
import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.template.SearchTemplateDao;
import com.rentalin.prontodoc.sx.enums.PDTemplateConstants;
import com.rentalin.prontodoc.sx.enums.SearchConstants;
import com.rentalin.prontodoc.sx.enums.TplKeyID;
import com.rentalin.prontodoc.sx.enums.TplTagID;
import com.rentalin.prontodoc.sx.param.PdxpSearchTemplate;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;
import com.rentalin.prontodoc.sx.wkl.template.TemplateSearchInfo;

import java.util.Date;
import java.util.Set;
import java.util.UUID;

public class SearchTemplateBiz extends BaseSearchBiz {

	/**
	 * Filled by setValueToSearchTemplate on each search, pointing at the raw parameters and the
	 * search info held by the wrapper.
	 */
	PdxpSearchTemplate pram = null;
	TemplateSearchInfo searchTemplateinfoInfo = null;

	@Override
	protected void setDao() {
		// search casts this DAO to SearchTemplateDao, so the factory must return that type here.
		dao = daoFactory.getSearchTemplateDao();
	}

	@Override
	public void search(UUID key) {
		// The wrapper found by key holds both the raw parameters and the search info that
		// validation fills in; the key is stored so that inherited helpers can later be called
		// with it.
		baseParamWrapper = ApiWKL.getInstance().getInstance(key);
		searchInfo = baseParamWrapper.getTemplateSearchInfo();
		this.key = key;
		// setValueToSearchTemplate either returns true or throws, so in practice the early return,
		// which skips the query, comes from isValidParameters returning false.
		if (!setValueToSearchTemplate()
				|| !isValidParameters()) {
			return;
		}
		try {
			((SearchTemplateDao) dao).search(key);
		} catch (DaoException e) {
			// DAO failures are rewrapped so that callers only ever see BusinessException from this
			// method.
			throw new BusinessException(e);
		}
	}

	private boolean isValidParameters() {
		// Uses &= instead of && so the keyword checks still run when the column check reports
		// false.
		boolean isValid = true;
		isValid &= validateMutuallyExclusiveColumn();
		isValid &= isValidKeywords();
		return isValid;
	}

	private boolean validateMutuallyExclusiveColumn() {
		// Group-count-only and record-count-only cannot be set together; when only records are
		// counted, the result-column selection is not checked at all.
		if (baseParamWrapper.getTemplateSearchInfo().isGroupCountOnly()
				&& baseParamWrapper.getTemplateSearchInfo().isRecordCountOnly()) {
			throw new BusinessException("");
		}

		boolean isValid = true;
		if (!baseParamWrapper.getTemplateSearchInfo().isRecordCountOnly()) {
			isValid &= isValidParamSearchResult();
		}

		return isValid;
	}

	private boolean isValidParamSearchResult() {
		// Reads the result-column selection that setValueToSearchTemplate copied from the
		// parameters.
		long SearchResult = baseParamWrapper.getTemplateSearchInfo().getSearchResult();

		// Inclusive range: a selection of 0 or 1 throws, while 2 or the upper bound itself passes.
		if (2305843009213693951L >= SearchResult
				&& 2L <= SearchResult) {
			return true;
		}

		throw new BusinessException("0x0204000B00000005");
	}

	private boolean isValidParamCollation(TplKeyID keywordID) {
		// With record-count-only set, collation is ignored and counts as valid.
		if (baseParamWrapper.getTemplateSearchInfo().isRecordCountOnly()) {
			return true;
		}
		Object collationObj = baseParamWrapper.getTemplateSearchInfo().getOptionanParam(keywordID);
		// A null collation becomes an empty string, so it fails with the same error as a blank
		// one.
		String collation = collationObj == null ? "" : collationObj.toString();
		if (StringUtils.isNullOrWhiteSpace(collation)) {
			throw new BusinessException("0x0204000800000008");
		}

		boolean isValid = true;
		// Reset before parsing because isValidOrderTagName adds each accepted tag's column ID to
		// this mask.
		baseParamWrapper.getTemplateSearchInfo().setCollationMaskNumber(0L);
		char[] separators = new char[] { '&' };
		// Splits on "&" and joins the non-blank pieces with "/", keeping them untrimmed; for
		// example "name a& &date d" gives "name a/date d/", and the trailing slash is cut off two
		// lines below.
		String[] listColumnOrderIncludeEmpty = collation.split(String.valueOf(separators));
		String addSplitString = "";
		for (String string : listColumnOrderIncludeEmpty) {
			if (false == string.trim().isEmpty()) {
				addSplitString += string + "/";
			}
		}
		// At least one non-blank piece must survive. The blank check above rules out an
		// all-blank collation, and a value such as "&&", which leaves addSplitString empty, is
		// rejected here before substring runs.
		if (addSplitString.isEmpty()) {
			throw new BusinessException("0x0204000800000008");
		}
		String subAddSplitString = addSplitString.substring(0, addSplitString.length() - 1);
		String[] listColumnOrder = subAddSplitString.split("/");

		// isValidOrderTagName returns true or throws, so the first bad piece ends validation with
		// its own message.
		for (String order : listColumnOrder) {
			isValid &= isValidOrderTagName(order);
		}

		if (!isValid) {
			return false;
		} else {
			// Group-count-only requests skip the check that the ordered columns are among the
			// selected ones.
			if (baseParamWrapper.getTemplateSearchInfo().getIsGroupCountOnly()) {
				return true;
			} else {
				return isExistInselectedColumn();
			}
		}
	}

	private boolean isExistInselectedColumn() {
		// Every bit of the collation mask must also be set in the selection; a mask of 6 against a
		// selection of 4 ANDs to 4, which differs from 6, so it throws.
		long collationMaskNumber = baseParamWrapper.getTemplateSearchInfo().getCollationMaskNumber();
		long selectedColumns = baseParamWrapper.getTemplateSearchInfo().getSearchResult();
		long match = collationMaskNumber & selectedColumns;
		if (match != collationMaskNumber) {
			throw new BusinessException("0x0204000800000006");
		} else {
			return true;
		}

	}

	private boolean isValidOrderTagName(String order) {
		// Cleared before each piece; the checks below read these inherited fields after
		// parseTagName runs, not the local arguments.
		tagName = "";
		orderType = "";
		if (!parseTagName(order, tagName, orderType)) {
			throw new BusinessException("", order + " , ");
		}
		// tagname
		if (!StringUtils.isNullOrWhiteSpace(tagName)) {
			// A tag passes only if its lower-cased text matches a TplTagID by toString, the tag
			// table has an entry for the constant whose name() matches, and that entry grants
			// permission.
			if (isDefined(tagName.toLowerCase())
					&& TemplateSearchInfo.gTableTagInfo.containsKey(parseTplTagID(tagName.toLowerCase()))
					&& TemplateSearchInfo.gTableTagInfo.get(parseTplTagID(tagName.toLowerCase())).getPermission()) {
				// Sort direction
				if (!StringUtils.isNullOrWhiteSpace(orderType)) {
					orderType = orderType.toLowerCase();
					if (!orderType.equals("a")
							&& !orderType.equals("d")) {
						throw new BusinessException("", order + " , ");
					}
				}
			} else {
				throw new BusinessException("", order + " , ");
			}
		} else {
			throw new BusinessException("", order + " , ");
		}

		// The tag and its direction are added at matching positions in the two lists; the tag is
		// stored as written, not lower-cased, and its column ID is summed into the mask read by
		// isExistInselectedColumn.
		baseParamWrapper.getTemplateSearchInfo().getListTagName().add(tagName);
		baseParamWrapper.getTemplateSearchInfo().getListOrderType().add(orderType);
		baseParamWrapper
				.getTemplateSearchInfo()
				.setCollationMaskNumber(
						baseParamWrapper.getTemplateSearchInfo().getCollationMaskNumber()
								+ TemplateSearchInfo.gTableTagInfo.get(parseTplTagID(tagName.toLowerCase()))
										.getColumnID());
		return true;
	}

	private boolean isValidKeywords() {
		// A keyword sub-mask below 2, such as 0 or 1, throws before any keyword is looked at.
		if (2L > baseParamWrapper.getTemplateSearchInfo().getSubMaskNumberOfKeyword()) {
			throw new BusinessException("0x0204000800000007");
		}

		Set<TplKeyID> keys = baseParamWrapper.getTemplateSearchInfo().getOptionalKeys();
		boolean isValid = true;
		// Every optional key stored in the search info is validated; &= keeps going after a false
		// result so each keyword is checked.
		for (TplKeyID key : keys) {
			isValid &= isValidConditions(key, baseParamWrapper.getTemplateSearchInfo().getOptionanParam(key));
		}
		return isValid;
	}

	private boolean isValidConditions(TplKeyID keywordID, Object value) {
		// The keyword table drives validation: the parameter type picks the branch here, and the
		// validate type picks the specific check.
		if (!TemplateSearchInfo.gTableKeywordInfo.containsKey(keywordID)) {
			throw new BusinessException("", keywordID.toString() + " , ");
		}
		PDTemplateConstants.TableKeywordInfo keywordInfo = TemplateSearchInfo.gTableKeywordInfo.get(keywordID);

		switch (keywordInfo.getParamType()) {
		case STRING:
			// A missing string value throws; otherwise its text goes on to the string check.
			if (value == null) {
				throw new BusinessException("0x0204000800000008",
						String.format("0x0204000800000008" + keywordID.toString()));
			} else {
				return isValidConditionStringParam(keywordInfo.getValidateParamType(), value.toString(), keywordID);

			}
		case OBJECT:
			// OBJECT values go to the Object overload, which accepts Integer and Date as they are.
			return isValidConditions(value, keywordID);

		case INT:
			// The value is cast to Integer and unboxed into the int parameter, so a null value
			// ends in NullPointerException and a non-Integer in ClassCastException.
			return isValidConditionIntegerParam(keywordInfo.getValidateParamType(), (Integer) value, keywordID);
		default:
			throw new BusinessException(
					String.format("0x0204000800000009", keywordID.toString()));
		}
	}

	private boolean isValidConditionStringParam(SearchConstants.ValidateParamType validateParamType, String value,
			TplKeyID keywordID) {
		// Collation and subset checks read their values again from the search info by keyword, not
		// from value; an unlisted validate type returns false, so search ends without querying.
		switch (validateParamType) {
		case String_Collation:
			return isValidParamCollation(keywordID);
		case String_ThreeForm:
			return isValidConditions(value.toString(), keywordID);
		case String_SubSet:
			return isValidSubSet(keywordID);
		default:
			return false;
		}
	}

	private boolean isValidConditionIntegerParam(SearchConstants.ValidateParamType validateParamType, int value,
			TplKeyID keywordID) {
		switch (validateParamType) {
		// ThreeForm integers go to the per-keyword allowed-value check; OnEmbargo has its own
		// range check.
		case Int_ThreeForm:
			return isValidConditions(value, keywordID);
		case Int_OnEmbargo:
			return isValidIntegerOnEmbargo(value, keywordID);
		default:
			return false;
		}
	}

	private boolean isValidIntegerOnEmbargo(int value, TplKeyID keywordID) {
		// Accepts 0 through 7 inclusive, and also rejects 4 when bit 0x200000 is set in the
		// selection; value 4 with selection 0x200003 throws, while with selection 3 it passes.
		if (7 < value || 0 > value) {
			throw new BusinessException(String.format("0x020400080000000B", keywordID.toString()));
		} else if ((0x200000L
				& baseParamWrapper.getTemplateSearchInfo().getSearchResult()) == 2097152L
				&& value == 4) {
			throw new BusinessException("0x0204000800000003");
		} else {
			return true;
		}
	}

	private boolean isValidSubSet(TplKeyID keywordID) {
		// A subset keyword with no stored value throws before the helper runs.
		Object subSetObject = baseParamWrapper.getTemplateSearchInfo().getOptionanParam(keywordID);

		if (null == subSetObject) {
			throw new BusinessException("0x0204000800000001");
		}

		// Inputs are set on the shared subset method object, validateSubSet runs with the key, and
		// on success the two output parts are copied into the search info; a failure throws with
		// the helper's own message.
		baseParamWrapper.getCommonBizWrapper().getValidateSubSet().setInSubSet(subSetObject.toString());
		baseParamWrapper.getCommonBizWrapper()
				.getValidateSubSet()
				.setIsGroupCountOnly(baseParamWrapper.getTemplateSearchInfo().isGroupCountOnly());
		validateSubSet(key);
		if (baseParamWrapper.getCommonBizWrapper().getValidateSubSet().getReturnResult()) {
			baseParamWrapper.getTemplateSearchInfo().setSubSetPart1(
					baseParamWrapper.getCommonBizWrapper().getValidateSubSet().getOutSubSetPart1());
			baseParamWrapper.getTemplateSearchInfo().setSubSetPart2(
					baseParamWrapper.getCommonBizWrapper().getValidateSubSet().getOutSubSetPart2());
			return true;
		} else {
			throw new BusinessException(baseParamWrapper.getCommonBizWrapper().getValidateSubSet().getErrorMessage());
		}
	}

	public boolean isValidConditions(String arg, TplKeyID keyword) {
		// The argument is trimmed, turned into an expression for the keyword's column, and that
		// expression is then validated.
		arg = arg.trim();
		String expressionTem = getExpressionWithStringType(arg, keyword);
		return isValidateExpression(expressionTem, keyword);
	}

	private boolean isValidConditions(int arg, TplKeyID keywordID) {
		// Each keyword allows only a fixed set of values; for example status accepts 1, 2 or 4, so
		// 3 throws. Keywords not listed here always throw.
		switch (keywordID) {
		case active:
			if (1 != arg && 2 != arg && 4 != arg && 8 != arg) {
				throw new BusinessException(String.format("0x0A01000100000001", keywordID.toString()));
			}
			break;
		case status:
			if (2 != arg && 1 != arg && 4 != arg) {
				throw new BusinessException(String.format("0x0A01000100000001", keywordID.toString()));
			}
			break;
		case deleted:
			if (1 != arg && 8 != arg && 16 != arg) {
				throw new BusinessException(String.format("0x0A01000100000001", keywordID.toString()));
			}
			break;
		case media:
			if (8 != arg && 2 != arg && 4 != arg && 1 != arg) {
				throw new BusinessException(String.format("0x0A01000100000001", keywordID.toString()));
			}
			break;
		case renderoption:
			if (4 != arg && 2 != arg && 1 != arg) {
				throw new BusinessException(String.format("0x0A01000100000001", keywordID.toString()));
			}
			break;
		case channel:
			if (16 != arg && 2 != arg && 4 != arg && 8 != arg && 1 != arg) {
				throw new BusinessException(String.format("0x0A01000100000001", keywordID.toString()));
			}
			break;
		case uselatest:
			if (4 != arg && 2 != arg && 1 != arg) {
				throw new BusinessException(String.format("0x0A01000100000001", keywordID.toString()));
			}
			break;
		default:
			throw new BusinessException(String.format("0x020400080000000C",
					keywordID.toString()));
		}
		return true;
	}

	private boolean isValidConditions(Object arg, TplKeyID keyName) {
		// Integer and Date values pass without further checks, and null matches no instanceof
		// test, so it throws at the end.
		if (arg instanceof java.lang.Integer) {
			return true;
		}
		if (arg instanceof Date) {
			return true;
		}
		if (arg instanceof String) {
			// A string is first tested as a date-time expression; only when that helper reports
			// false is it checked as a general expression.
			baseParamWrapper.getCommonBizWrapper().getIsExpressionDateTimeDataTypeMethod()
					.setInDataTime(arg.toString());
			isExpressionDateTimeDataType(key);
			if (baseParamWrapper.getCommonBizWrapper().getIsExpressionDateTimeDataTypeMethod().isReturnResult()) {
				return true;
			}
			return isValidConditionObjectStringDataType(arg.toString(), keyName);
		}
		throw new BusinessException(String.format("0x0204000800000009", keyName));
	}

	private boolean isValidConditionObjectStringDataType(String condition, TplKeyID keyword) {
		String expressionTem = getExpressionWithObjectStringDataType(condition, keyword);
		return isValidateExpression(expressionTem, keyword);
	}

	private boolean isValidateExpression(String expression, TplKeyID keyword) {
		// The expression and the keyword's column name are set on the shared method object, the
		// inherited check runs with the key, and its result flag is read back.
		baseParamWrapper.getCommonBizWrapper().getIsValidateExpressionMethod().setInExpression(expression);
		baseParamWrapper
				.getCommonBizWrapper()
				.getIsValidateExpressionMethod()
				.setInFieldName(getTableAndColumWithKeyword(keyword));
		isValidateExpression(key);
		return baseParamWrapper.getCommonBizWrapper().getIsValidateExpressionMethod().isReturnResult();
	}

	public String getExpressionWithStringType(String arg, TplKeyID keyword) {

		// Same pattern: set the argument, keyword text and column name, run the helper with the
		// key, then read its result.
		baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setInArg(arg);
		baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setInKeyword(keyword.toString());
		baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod()
				.setInFieldName(getTableAndColumWithKeyword(keyword));

		getExpressionWithStringType(key);

		return baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().getReturnResult();
	}

	public String getExpressionWithObjectStringDataType(String arg, TplKeyID keyword) {
		// Same set-run-read pattern, using the method object for expressions of the object string
		// type.
		baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setInArg(arg);
		baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod()
				.setInKeyword(keyword.toString());
		baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod()
				.setInFieldName(getTableAndColumWithKeyword(keyword));

		getExpressionWithObjectStringDataType(key);

		return baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().getReturnResult();
	}

	private String getTableAndColumWithKeyword(TplKeyID keyword) {
		// An unknown keyword yields an empty column name instead of throwing.
		if (!TemplateSearchInfo.gTableKeywordInfo.containsKey(keyword)) {
			return "";
		}

		PDTemplateConstants.TableKeywordInfo keywordInfo = TemplateSearchInfo.gTableKeywordInfo.get(keyword);
		// The keyword entry gives a column ID, which is used to look up the column name in the
		// column table.
		PDTemplateConstants.TableColumnInfo columnInfo = TemplateSearchInfo.gTableColumnInfo
				.get(keywordInfo.getColunmID());

		return columnInfo.getColumnName();
	}

	/**
	 * @description: Get the value saved by the user and save the value to the
	 *               object
	 */
	private boolean setValueToSearchTemplate() {

		// Search result and collation are always copied. Other string and object fields are copied
		// only when they differ from the default marker, and numeric fields only when they are
		// non-zero.
		pram = baseParamWrapper.getParamSearchTemplate();
		searchTemplateinfoInfo = baseParamWrapper.getTemplateSearchInfo();

		try {
			searchTemplateinfoInfo.setSearchResult(pram.getSearchResult());
			searchTemplateinfoInfo.setOptionalParam(TplKeyID.collation, pram.getCollation());
			if (PDTemplateConstants.DefaultValue.STRING != pram.getTemplateName()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.templatename, pram.getTemplateName());
			}
			if (PDTemplateConstants.DefaultValue.OBJECT != pram.getCategory()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.category, pram.getCategory());
			}
			if (PDTemplateConstants.DefaultValue.OBJECT != pram.getSubCategory()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.subcategory, pram.getSubCategory());
			}
			if (PDTemplateConstants.DefaultValue.STRING != pram.getClassifier()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.classifier, pram.getClassifier());
			}

			// For the integer fields, 0 means the caller left the filter unset, so no optional
			// keyword is stored.
			if (0 != pram.getActive()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.active, pram.getActive());
			}

			if (PDTemplateConstants.DefaultValue.OBJECT != pram.getCreatedDTG()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.createddtg, pram.getCreatedDTG());
			}

			if (PDTemplateConstants.DefaultValue.STRING != pram.getCreatedBy()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.createdby, pram.getCreatedBy());
			}

			if (PDTemplateConstants.DefaultValue.STRING != pram.getApprovalDTG()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.approvaldtg, pram.getApprovalDTG());
			}

			if (PDTemplateConstants.DefaultValue.OBJECT != pram.getApprovalBy()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.approvalby, pram.getApprovalBy());
			}

			if (PDTemplateConstants.DefaultValue.STRING != pram.getApprovalOn()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.approvalon, pram.getApprovalOn());
			}

			if (PDTemplateConstants.DefaultValue.OBJECT != pram.getUpdatedDTG()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.updateddtg, pram.getUpdatedDTG());
			}

			if (PDTemplateConstants.DefaultValue.STRING != pram.getUpdatedBy()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.updatedby, pram.getUpdatedBy());
			}

			if (PDTemplateConstants.DefaultValue.STRING != pram.getUpdatedOn()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.updatedon, pram.getUpdatedOn());
			}

			if (PDTemplateConstants.DefaultValue.OBJECT != pram.getOnEmbargoDTG()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.onembargodtg, pram.getOnEmbargoDTG());
			}

			if (0 != pram.getOnEmbargo()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.onembargo, pram.getOnEmbargo());
			}

			if (PDTemplateConstants.DefaultValue.OBJECT != pram.getExpiryDTG()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.expirydtg, pram.getExpiryDTG());
			}

			if (0 != pram.getStatus()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.status, pram.getStatus());
			}

			if (0 != pram.getDeleted()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.deleted, pram.getDeleted());
			}

			if (0 != pram.getMedia()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.media, pram.getMedia());
			}

			if (0 != pram.getRenderOption()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.renderoption, pram.getRenderOption());
			}

			if (0 != pram.getChannel()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.channel, pram.getChannel());
			}

			if (PDTemplateConstants.DefaultValue.OBJECT != pram.getTemplateVersion()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.templateversion, pram.getTemplateVersion());
			}

			if (0 != pram.getUseLatest()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.uselatest, pram.getUseLatest());
			}

			if (PDTemplateConstants.DefaultValue.STRING != pram.getDomainName()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.domainname, pram.getDomainName());
			}

			if (0 != pram.getTemplateType()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.templatetype, pram.getTemplateType());
			}

			if (PDTemplateConstants.DefaultValue.STRING != pram.getSubset()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.subset, pram.getSubset());
			}

			if (PDTemplateConstants.DefaultValue.STRING != pram.getCreatedOn()) {
				searchTemplateinfoInfo.setOptionalParam(TplKeyID.createdon, pram.getCreatedOn());
			}
		} catch (Exception e) {
			// Any failure while copying is rethrown as BusinessException carrying the exception
			// text, so this method either returns true or throws.
			throw new BusinessException(e.toString());
		}
		return true;
	}

	private boolean isDefined(String tagName) {
		boolean isval = false;
		// Matches against each constant's toString, not its name; the caller passes lower-case
		// text.
		for (TplTagID tplTagID : TplTagID.values()) {
			if (tagName.equals(tplTagID.toString())) {
				isval = true;
				break;
			}
		}
		return isval;
	}

	private TplTagID parseTplTagID(String tagName) {
		// Matches name() exactly and case-sensitively, returning null when no constant matches.
		TplTagID tplTag = null;
		for (TplTagID tplTagID : TplTagID.values()) {
			if (tplTagID.name().equals(tagName)) {
				tplTag = tplTagID;
				break;
			}
		}
		return tplTag;
	}
}
