/*
 * Validates a search request's settings and each search parameter before a subclass runs the
 * search. The checks run in order: the count-only flags, the keyword mask, the permission on
 * result columns, and then each parameter, dispatched by its declared parameter type. Several
 * checks hand their inputs to method objects on baseParamWrapper's common wrapper, call an
 * inherited method with key, and read the result back from that same object. Validating a
 * collation parameter also fills searchInfo's collation tag list, order-type list and collation
 * mask, which must then fit inside the selected result columns.
 */
package com.rentalin.prontodoc.sx.business;

import com.rentalin.prontodoc.sx.enums.PDTemplateConstants;
import com.rentalin.prontodoc.sx.enums.SearchConstants;
import com.rentalin.prontodoc.sx.enums.TplKeyID;
import com.rentalin.prontodoc.sx.enums.TplTagID;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.wkl.SearchInfo;

import java.sql.Date;
import java.util.Set;
import java.util.UUID;

public abstract class BaseSearchBiz extends BaseBiz {
	
	
	public BaseSearchBiz(){
		
	}

//properties
	/*Search Info*/
	protected SearchInfo searchInfo;
	/**
	 * Hold the tag name and order type of the collation entry most recently parsed by
	 * parseTagName; each entry overwrites them, so they are only meaningful right after that call.
	 */
	protected String tagName = "";
	protected String orderType = "";
	
	/**
	 * search record or group
	 * @param transactionUUID
	 */
	public abstract void search(UUID transactionUUID);
	
	/**
	 * set DAO object in BBiz, the subclass of BaseSearchBiz
	 */
	@Override
	protected abstract void setDao();
	
	/**
	 * validate the search settings and every search parameter
	 * @return
	 */
	public boolean validateParameters(){
		
		// A request may not ask for group counts only and record counts only at the same time.
		if (searchInfo.isGroupCountOnly() && searchInfo.isRecordCountOnly()){
			throw new BusinessException("0x0101000200000001", "");
		}
		
		//Check the allowed search keyword
		if (2L > searchInfo.getMaskNumberOfKeyword()){
			throw new BusinessException("0x0204000100000005");
		}
		
		//Check the allowed column permission in search result
		if ((searchInfo.getSearchResult() | searchInfo.getAllowedResultColumn()) != searchInfo.getAllowedResultColumn()){
			throw new BusinessException("0x0204000600000005");
		}
		
		//Check each parameter
		boolean isValid = true;

		// The non-short-circuit &= runs every parameter's validator even after one returns false,
		// so side effects such as the collation lists are built for all keys; any check that
		// throws ends the loop early.
		Set<TplKeyID> keys = searchInfo.getParameterKeys();
		for (TplKeyID key:keys){
			isValid &= isValidCondition(key, searchInfo.getParameter(key));
		}
		
		return isValid;
	}
	
	/**
	 * Validate the value of a keyword according to its parameter type:
	 * 							string : isValidConditionStringParam
	 * 							int : isValidCondition int
	 * 							object : isValidCondition (object)
	 * 							uuid : must parse as a UUID
	 * @param keywordID
	 * @param keywordvalue
	 * @return
	 */
	public boolean isValidCondition(TplKeyID keywordID, Object keywordvalue){
		// A key with no entry in parameterInfo throws instead of returning false.
		if (searchInfo.parameterInfo.containsKey(keywordID)){
			PDTemplateConstants.TableKeywordInfo keywordInfo =  searchInfo.parameterInfo.get(keywordID);
			if (keywordInfo.getParamType() == SearchConstants.ParamType.STRING){
				if (keywordvalue == null){
					throw new BusinessException("0x0204000600000006", keywordID.toString());
				}
				return this.isValidConditionStringParam(keywordInfo.getValidateParamType(), 
						keywordvalue.toString(), keywordID);
			}
			
			if (keywordInfo.getParamType() == SearchConstants.ParamType.INT){
				// The value is parsed through its string form, so "4" and the Integer 4 are both
				// accepted; non-numeric text makes the Integer constructor throw
				// NumberFormatException.
				return this.isValidCondition(new Integer(keywordvalue.toString()).intValue(), keywordID);
			}
			if (keywordInfo.getParamType() == SearchConstants.ParamType.OBJECT){
				return this.isValidCondition(keywordvalue, keywordID.toString());
			}
			if (keywordInfo.getParamType() == SearchConstants.ParamType.UUID){
				UUID g = null;
				// A string that isn't a UUID makes UUID.fromString throw IllegalArgumentException
				// rather than return false.
				g = UUID.fromString(keywordvalue.toString());
				
				boolean isval = false;
				if (g instanceof UUID) {
					isval = true;
				}
				
				return isval;
			}
		}
		else 
			throw new BusinessException("0x0101000200000001", keywordID.toString() + " , ".toString());
		
		// Reached only when the declared parameter type matches none of the four handled types.
		throw new BusinessException("0x0204000600000007", keywordID.toString());
	}
	
	/**
	 * Most keys accept exactly one listed flag value, so a combination such as 3 for active
	 * throws; onembargo instead accepts the whole range 0 to 7, category accepts any value, and
	 * any key not listed throws.
	 */
	public boolean isValidCondition(int arg, TplKeyID keyworkID){
		
		switch(keyworkID){
			case active:
				if ((1 != arg) && (2 != arg) && (4 != arg) && (8 != arg)){
					throw new BusinessException("0x0A01000100000001", keyworkID.toString());
				}
				break;
			case onembargo:
				if (0 <= arg && 7 >= arg){
				}
				else {
					throw new BusinessException("0x0204000600000009", keyworkID.toString());
				}
				break;
			case status:
				if ((2 != arg) && (1 != arg) && (4 != arg)){
					throw new BusinessException("0x0A01000100000001", keyworkID.toString());
				}
				break;
			case deleted:
				if ((1 != arg) && (8 != arg) && (16 != arg)){
					throw new BusinessException("0x0A01000100000001", keyworkID.toString());
				}
				break;
			case media:
				if ((8 != arg) && (2 != arg) && (4 != arg) && (1 != arg)){
					throw new BusinessException("0x0A01000100000001", keyworkID.toString());
				}
				break;
			case renderoption:
				if ((4 != arg) && (2 != arg) && (1 != arg)){
					throw new BusinessException("0x0A01000100000001", keyworkID.toString());
				}
				break;
			case channel:
				if ((16 != arg) && (2 != arg) && (4 != arg) && (8 != arg) && (1 != arg)){
					throw new BusinessException("0x0A01000100000001", keyworkID.toString());
				}
				break;
			case uselatest:
				if ((4 != arg) && (2 != arg) && (1 != arg)){
					throw new BusinessException("0x0A01000100000001", keyworkID.toString());
				}
				break;
			case renderaction:
				if ((1 != arg) && (2 != arg) && (4 != arg) && (8 != arg) 
						&& (16 != arg) && (32 != arg) && (64 != arg) && (128 != arg)){
					throw new BusinessException("0x0A01000100000001", keyworkID.toString());
				}
				break;
			case rendermode:
				if ((1 != arg) && (2 != arg) && (4 != arg) && (8 != arg)){
					throw new BusinessException("0x0A01000100000001", keyworkID.toString());
				}
				break;
			case category:
				break;
			default:
				throw new BusinessException("0x020400060000000A", keyworkID.toString());
				
		}
		return true;
	}
	
	/**
	 * validate a string parameter according to its validation type: collation, subset or three-form
	 * @param validateParamType
	 * @param paramValue
	 * @param keywordID
	 * @return
	 */
	private boolean isValidConditionStringParam(SearchConstants.ValidateParamType validateParamType, String paramValue, TplKeyID keywordID){

		// A validation type outside the three handled ones returns false rather than throwing.
		if (validateParamType == SearchConstants.ValidateParamType.String_Collation){
			return isValidParamCollation(keywordID);
		}
		if (validateParamType == SearchConstants.ValidateParamType.String_SubSet){
			return isValidSubSet(keywordID);
		}
		if (validateParamType == SearchConstants.ValidateParamType.String_ThreeForm){
			return this.isValidCondition((Object) paramValue, keywordID.toString());
		}
			
		return false;
	}
	
	/**
	 * Validate Collation Keyword Parameters that is not null, and is the column in SearchResult
	 * @param keywordID
	 * @return
	 */
	private boolean isValidParamCollation(TplKeyID keywordID){
		// Record-count-only searches accept any collation value without parsing it.
		if (searchInfo.isRecordCountOnly()){
			return true;
		}

		// The value is read again from searchInfo by key, not taken from the string passed down by
		// the caller.
		Object collationObj = searchInfo.getParameter(keywordID);
		String collation = "";
		collation = collationObj == null? "" : collationObj.toString();
		
		if (collation == null || collation.trim().isEmpty()){
			throw new BusinessException("0x0204000600000003");
		}
		
		boolean isValid = true;

		// The mask is reset before the loop adds up this request's column IDs, so it reflects only
		// the entries parsed now.
		searchInfo.setCollationMaskNumber(0L);
		String spliter = "&" ;
		// Splits on a literal "&": "name&date" yields two entries, and trailing empty entries are
		// dropped by String.split.
		String[] listColumnOrder = collation.split(String.valueOf(spliter.toCharArray()));
		for (String order : listColumnOrder){
			isValid &= isValidOrderTagName(order);
		}

		if (!isValid){
			return false;
		}
					
		// Each ordered column must also be one of the columns selected for the result.
		return this.isExistInSelectedColumn();
	}
	
	/**
	 * Integer and Date values are accepted; strings are accepted as a date-time expression
	 * or validated as an object string expression
	 * @param arg  the parameters
	 * @param keyName
	 * @return
	 */
	protected boolean isValidCondition(Object arg, String keyName){
		// Integer and java.sql.Date values are accepted as they are; a String is first tried as a
		// date-time expression and, only if that fails, as an object-string expression; any other
		// type throws.
		if (arg instanceof Integer){
			return true;
		}
		else if (arg instanceof Date){
			return true;
		}
		else if (arg instanceof String){
			// The input must be set on the shared method object before the inherited call, and the
			// result read straight after it, since the next check reuses the same object.
			baseParamWrapper.getCommonBizWrapper().getIsExpressionDateTimeDataTypeMethod().setInDataTime(arg.toString());
			this.isExpressionDateTimeDataType(key);

			if (baseParamWrapper.getCommonBizWrapper().getIsExpressionDateTimeDataTypeMethod().getReturnResult()){
				return true;
			}
			
			return isValidConditionObjectStringDataType(arg.toString(), keyName);
		}
		else {
			throw new BusinessException("0x0204000600000007", keyName);
		}
	}
	
	/**
	 * @param arg
	 * @param keyword
	 * @return
	 */
	protected boolean isValidCondition(String arg, String keyword){

		// Surrounding whitespace is removed before the expression is built.
		arg = arg.trim();
 
		String expressionTem = getExpressionWithStringType(arg, keyword);
		return this.isValidateExpression(expressionTem, keyword);
		
	}
	
	/**
	 * Validate an expression built from an object string value
	 * @param condition
	 * @param keyword
	 * @return
	 */
	protected boolean isValidConditionObjectStringDataType(String condition, String keyword){

		String expressionTem = getExpressionWithObjectStringDataType(condition, keyword);
		return this.isValidateExpression(expressionTem, keyword);		
	}

	/**
	 * check the format of the subset parameter and keep its parsed parts
	 * @param keywordID
	 * @return
	 */
	private boolean isValidSubSet(TplKeyID keywordID){
		
		// The raw parameter is read from searchInfo; a missing value throws before any parsing.
		Object subSetObject = searchInfo.getParameter(keywordID);
		
		if (subSetObject == null){
			throw new BusinessException("0x0204000600000001");
		}
		baseParamWrapper.getCommonBizWrapper().getValidateSubSet().setInSubSet(subSetObject.toString());
		// The group-count-only flag is passed along so the subset check can take it into account.
		baseParamWrapper.getCommonBizWrapper().getValidateSubSet().setIsGroupCountOnly(searchInfo.isGroupCountOnly());
		validateSubSet(key);
		
		//keep the parsed subset parts
		if (baseParamWrapper.getCommonBizWrapper().getValidateSubSet().getReturnResult()){
			searchInfo.setSubSetPart1(baseParamWrapper.getCommonBizWrapper().getValidateSubSet().getOutSubSetPart1());
			searchInfo.setSubSetPart2(baseParamWrapper.getCommonBizWrapper().getValidateSubSet().getOutSubSetPart2());
		}
		return baseParamWrapper.getCommonBizWrapper().getValidateSubSet().getReturnResult();
	}
	
	/**
	 * Checks the expression against the keyword's column name; a keyword unknown to parameterInfo
	 * gets an empty field name.
	 */
	protected boolean isValidateExpression(String expression, String keyword){
		baseParamWrapper.getCommonBizWrapper().getIsValidateExpressionMethod().setInExpression(expression);
		baseParamWrapper.getCommonBizWrapper().getIsValidateExpressionMethod().setInFieldName(getTableAndColumnWithKeyword(keyword));
	
		super.isValidateExpression(key);
		return baseParamWrapper.getCommonBizWrapper().getIsValidateExpressionMethod().isReturnResult();
	}
	
	
	protected String getExpressionWithStringType(String arg, String keyword){
		
		baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setInArg(arg);
		baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setInKeyword(keyword);
		baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setInFieldName(getTableAndColumnWithKeyword(keyword));
		
		getExpressionWithStringType(key);
		
		return baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().getReturnResult();
	}
	
	protected String getExpressionWithObjectStringDataType(String arg, String keyword){
		
		baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setInArg(arg);
		baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setInKeyword(keyword);
		baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setInFieldName(getTableAndColumnWithKeyword(keyword));
		
		getExpressionWithObjectStringDataType(key);
		
		return baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().getReturnResult();
	}
	
	/**
	 * Scans every constant and matches on toString; it returns null when none matches, and if
	 * several match, the last one wins.
	 */
	private TplKeyID parseTplKeyID(String keyword){
		TplKeyID tplkey = null;

		TplKeyID[] ids = TplKeyID.values();
		for (TplKeyID keyID : ids){
			if (keyID.toString().equals(keyword)){
				tplkey = keyID;
			}
		}
		return tplkey;
	}
	
	/**
	 * Resolves the keyword through its parameter entry to the column entry and returns that
	 * column's name, or "" when the keyword has no parameter entry.
	 */
	protected String getTableAndColumnWithKeyword(String keyword){
		TplKeyID keyID = this.parseTplKeyID(keyword);
		if (!searchInfo.parameterInfo.containsKey(keyID)){
			return "";
		}
		PDTemplateConstants.TableKeywordInfo keywordInfo = searchInfo.parameterInfo.get(keyID);
		
		PDTemplateConstants.TableColumnInfo columnInfo = searchInfo.columnInfo.get(keywordInfo.getColunmID());
		
		return columnInfo.getColumnName();
	}
	
	protected String getTableAndColumnWithKeyword(TplKeyID keyword){

		if (!searchInfo.parameterInfo.containsKey(keyword)){
			return "";
		}
		PDTemplateConstants.TableKeywordInfo keywordInfo = searchInfo.parameterInfo.get(keyword);
		
		PDTemplateConstants.TableColumnInfo columnInfo = searchInfo.columnInfo.get(keywordInfo.getColunmID());
		
		return columnInfo.getColumnName();
	}
	
	/**
	 * is the collation parameter's tagName defined
	 * @param tagName
	 * @return
	 */
	private boolean isdefined(String tagName){
		// Matches exactly; the caller lowercases the tag name before calling.
		boolean isval = false;
		
		TplTagID[] ids = TplTagID.values();
		for (TplTagID tplTagID : ids){
			if (tagName.equals(tplTagID.toString())){
				isval = true;
			}
		}
		
		return isval;
	}
	
	private TplTagID parseTplTagID(String tagName){
		
		// Returns null for an unknown name, so callers check isdefined first.
		TplTagID tplTag = null;
		
		TplTagID[] ids = TplTagID.values();
		for (TplTagID tplTagID : ids){
			if (tagName.equals(tplTagID.toString())){
				tplTag = tplTagID;
			}
		}
		return tplTag;
	}
	
	/**
	 * @param order
	 * @return
	 */
	private boolean isValidOrderTagName(String order){
		
		//Parse the expression into two parts : tagName and orderType 
		if (!this.parseTagName(order, tagName, orderType)){
			// parseTagName leaves its results in the tagName and orderType fields, which the
			// checks below read.
			throw new BusinessException(order + " , ".toString());
		}

		// A blank tag, an undefined tag, a tag missing from tagInfo, or a tag without permission
		// all throw, with the offending entry as the message.
		if (StringUtils.isNullOrWhiteSpace(tagName) 
				|| !isdefined(tagName.toLowerCase()) 
				|| !searchInfo.tagInfo.containsKey(parseTplTagID(tagName.toLowerCase())) 
				|| !searchInfo.getTagInfo().get(parseTplTagID(tagName.toLowerCase())).getPermission()){
			throw new BusinessException(order + " , ".toString());
		}
			
		// An empty order type is allowed and stored as it is; otherwise only "a" or "d" is
		// accepted, in either case.
		if (!StringUtils.isNullOrWhiteSpace(orderType)){
			orderType = orderType.toLowerCase();
			if (!orderType.equals("a") && !orderType.equals("d")){
				// The entry is appended to the shared error message before the exception is
				// raised.
				baseParamWrapper.errorMessage = baseParamWrapper.errorMessage + order + " , ".toString();
				throw new BusinessException("0x0101000200000001", order + " , ".toString());
			}
		}
		
		// The three updates keep the tag list and the order-type list aligned by index and add the
		// tag's column ID to the mask; for example, tags with column IDs 1 and 4 give a mask of 5.
		searchInfo.getListCollationParam().add(parseTplTagID(tagName.toLowerCase()));
		searchInfo.getListOrderType().add(orderType.toString());
		searchInfo.setCollationMaskNumber(searchInfo.getCollationMaskNumber() 
				+ searchInfo.getTagInfo().get(parseTplTagID(tagName.toLowerCase())).getColumnID());
		
		return true;
	}
	
	private boolean isExistInSelectedColumn(){
		
		long collationMaskNumber, selectedColumns, matchFlag;
		collationMaskNumber = searchInfo.getCollationMaskNumber();
		selectedColumns = searchInfo.getSearchResult();
		// With a collation mask of 5 and selected columns 6, 5 & 6 = 4, which differs from 5 and
		// throws; selected columns 7 give 5 and pass.
		matchFlag = collationMaskNumber & selectedColumns;
		if (matchFlag != collationMaskNumber){
			throw new BusinessException("0x0204000600000004");
		}
		return true;
	}
	
	/**
	 * get one tagName in query collation parameters
	 * @param orderString
	 * @param tagName
	 * @param orderType
	 * @return
	 */
	protected boolean parseTagName(String orderString, String tagName, String orderType){
		// Java passes strings by value, so the parsed tag and order type come back through the
		// fields, not through the arguments; the fields are overwritten from the parser's outputs
		// once it has run.
		this.tagName = tagName;
		this.orderType = orderType;
		
		baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().setInOrder(orderString);
		
		this.parseTagName(key);
		this.tagName = baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().getOutTagName();
		this.orderType = baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().getOutOrderType();
		
		// The result is false when the parser rejects the entry, which the caller turns into an
		// exception.
		return baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().getReturnResult();
	}
	
}
