/*
 * Validates a category search request and then runs it through SearchCategoryDao. search fetches
 * the parameter wrapper for the key from ApiWKL, copies the request's fields into the wrapper's
 * CategorySearchInfo and validates that info before calling the DAO, so every check reads and
 * writes that one shared object. Requests are rejected for combined record-count and group-count
 * modes, search-result bits outside the accepted mask, unknown or mistyped optional keywords, bad
 * collation entries and invalid subsets, mostly by throwing BusinessException. Collation checking
 * also records tag names, order types and a column mask on the info object.
 * getTableAndColumnWithKeyword maps keywords to column expressions.
 */
package com.rentalin.prontodoc.sx.business.category;

import com.rentalin.prontodoc.sx.business.BaseSearchBiz;
import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.category.SearchCategoryDao;
import com.rentalin.prontodoc.sx.enums.CategoryConstants.CatKeyID;
import com.rentalin.prontodoc.sx.enums.CategoryConstants.CatKeywordInfo;
import com.rentalin.prontodoc.sx.enums.CategoryConstants.CatTagID;
import com.rentalin.prontodoc.sx.enums.PDTemplateConstants.DefaultValue;
import com.rentalin.prontodoc.sx.enums.SearchConstants.ParamType;
import com.rentalin.prontodoc.sx.enums.SearchConstants.ValidateParamType;
import com.rentalin.prontodoc.sx.param.PdxpSearchCategory;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;
import com.rentalin.prontodoc.sx.wkl.category.CategorySearchInfo;

import java.util.Set;
import java.util.UUID;

public class SearchCategoryBiz extends BaseSearchBiz {

    /**
     * Filled by setValueToCategorySearchInfo from the wrapper; null when the request carried no
     * search parameters.
     */
    PdxpSearchCategory searchCategory = null;
    CategorySearchInfo searchInfo;
    /**
     * Static, so every instance shares it and each collation check overwrites it with the latest
     * split entries.
     */
    public static String[] listColumnOrder = null;

    public SearchCategoryBiz() {

    }

    @Override
    protected void setDao() {
        dao = daoFactory.getSearchCategoryDao();
    }

    @Override
    public void search(UUID key) {
        this.key = key;
        baseParamWrapper =  ApiWKL.getInstance().getInstance(key);

        // Copying the request into CategorySearchInfo must precede validation, because the
        // validators read only that object.
        boolean is = setValueToCategorySearchInfo();

        if (is){
            // A BusinessException thrown here skips the DAO call below.
            isValidParams();

            try {
                ((SearchCategoryDao)dao).search(key);
            } catch (DaoException ex) {
                throw new BusinessException(ex);
            }
        }
    }

    private boolean isValidParams() {

        boolean isValid = true;

        // Record count only and group count only cannot both be requested
        if (baseParamWrapper.getCategorySearchInfo().isRecordCountOnly() && baseParamWrapper.getCategorySearchInfo().isGroupCountOnly()){
            throw new BusinessException("0x0202000200000004");
        }

        // Validate SearchResult of Search Category
        if (!baseParamWrapper.getCategorySearchInfo().isRecordCountOnly()){
            // Search-result bits are checked only when records are returned, so a
            // record-count-only request skips this check.
            isValid &= isValidParamSearchResult();
        }

        // Validate optional params
        isValid &= isValidKeywords();

        return isValid;
    }

    private boolean isValidParamSearchResult() {
        long searchResult = baseParamWrapper.getCategorySearchInfo().getSearchResult();
        // A bit of searchResult outside aceptedBitOfSearchResult makes the OR differ from the
        // mask. With a mask of 0b0111, the value 0b1001 ORs to 0b1111 and is rejected, while
        // 0b0101 ORs to 0b0111 and passes.
        if ((searchResult | CategorySearchInfo.aceptedBitOfSearchResult) != CategorySearchInfo.aceptedBitOfSearchResult) {
            throw new BusinessException("0x0202000200000006");
        }
        return true;
    }

    private boolean isValidKeywords() {
        Set<CatKeyID> keys = baseParamWrapper.getCategorySearchInfo().getOptionalKeys();
        boolean isValid = true;

        // Each optional key recorded by setValueToCategorySearchInfo is checked; &= keeps looping
        // after a false result instead of stopping.
        for(CatKeyID key : keys) {
            //Check condition exist, valid for OBJECT, STRING
            isValid &= isValidCondition(key, baseParamWrapper.getCategorySearchInfo().getOptionalParam(key));
        }
        return isValid;
    }

    /**
     * Check each optional param type then validate that param
     * @param keywordID
     * @param value
     * @return
     */
    private boolean isValidCondition(CatKeyID keywordID, Object value) {
        // A keyword missing from gCatKeywordInfo is rejected with its name followed by " , " as
        // the message.
        if (!CategorySearchInfo.gCatKeywordInfo.containsKey(keywordID)) {
            String message = new StringBuilder(keywordID.toString()).append(" , ").toString();
            throw new BusinessException("0x020200020000000A", message);
        }

        CatKeywordInfo keywordInfo = CategorySearchInfo.gCatKeywordInfo.get(keywordID);
        // The keyword's declared data type picks the validator; only STRING and OBJECT are
        // handled, and any other type throws.
        ParamType dataType = keywordInfo.getDataType();
        switch (dataType) {
            case STRING:
                return isValidConditionStringParam(keywordInfo.getValidateType(), keywordID);
            case OBJECT:
                return IsValidConditionObjectParam(keywordInfo.getValidateType(), keywordID);
            default:
                throw new BusinessException("0x020200020000000A", keywordID.toString());
        }
    }

    /**
     * Valid Condition parameters
     *
     * @param validateType
     * @param keywordID
     * @return
     */
    private boolean isValidConditionStringParam(ValidateParamType validateType, CatKeyID keywordID) {
        // The value is read again from the search info; a null value throws with the keyword name.
        Object value = baseParamWrapper.getCategorySearchInfo().getOptionalParam(keywordID);
        if (value == null) {
            throw new BusinessException("0x0202000200000009", keywordID.toString());
        }

        // The validate type picks the check: collation parsing, the inherited three-form check on
        // the value text, or subset validation. Any other type throws.
        switch (validateType) {
            case String_Collation:
                return isValidParamCollation(value.toString());
            case String_ThreeForm:
                return isValidCondition(value.toString(), keywordID.toString());
            case String_SubSet:
                return isValidSubSet(keywordID);
            default:
                throw new BusinessException("0x0202000200000001", keywordID.toString());
        }
    }

    /**
     * Blank input comes back unchanged. Keywords without keyword info, or with a negative column
     * id, give an empty string. An explicit column name wins. Otherwise a non-empty working view
     * prefixes a table alias, and an empty view returns the keyword bare.
     */
    @Override
    public String getTableAndColumnWithKeyword(String keyword) {
        if (StringUtils.isNullOrWhiteSpace(keyword)) {
            return keyword;
        }

        // valueOf throws IllegalArgumentException for a name that is not a CatKeyID constant; the
        // map check below only covers constants that lack keyword info.
        CatKeyID keyID = CatKeyID.valueOf(keyword.toLowerCase());
        if (!CategorySearchInfo.gCatKeywordInfo.containsKey(keyID)) {
            return "";
        }

        CatKeywordInfo keywordInfo = CategorySearchInfo.gCatKeywordInfo.get(keyID);
        if (keywordInfo.getColId() < 0) {
            return "";
        }

        if (!StringUtils.isNullOrWhiteSpace(keywordInfo.getColName())) {
            return keywordInfo.getColName();
        }

        if (baseParamWrapper.getCategorySearchInfo().getCurrentWorkingView().size() > 0) {

            boolean isExitCat = baseParamWrapper.getCategorySearchInfo().isExitCat();
            boolean isExitSubCat = baseParamWrapper.getCategorySearchInfo().isExistSubCategoryID();

            // The condition reduces to isExitSubCat. Any sub-category selects the PDB_SubCat
            // alias, a category alone selects PDB_Cat, and neither falls back to
            // PDB_VirtualCategoryTemplate. For example, keyword code with only a category gives
            // the PDB_Cat alias followed by ".code".
            if (isExitCat && isExitSubCat || !isExitCat && isExitSubCat) {
                return new StringBuilder().append(CategorySearchInfo.tableInfo.get("PDB_SubCat").getAlias()).append(".").append(keyword).toString();

            } else if (isExitCat && !isExitSubCat) {
                return new StringBuilder().append(CategorySearchInfo.tableInfo.get("PDB_Cat").getAlias()).append(".").append(keyword).toString();

            } else {
                return new StringBuilder().append(CategorySearchInfo.tableInfo.get("PDB_VirtualCategoryTemplate").getAlias()).append(".").append(keyword).toString();

            }
        }

        return keyword.toString();
    }


    /**
     * Validate collation parameters
     * @param collation
     * @return
     */
    private boolean isValidParamCollation(String collation) {
        // Record-count-only requests skip collation parsing and accept any value, even a blank
        // one.
        if (baseParamWrapper.getCategorySearchInfo().isRecordCountOnly()) {
            return true;
        }

        if (StringUtils.isNullOrWhiteSpace(collation)) {
            throw new BusinessException("0x0202000200000007");
        }

        boolean isValid = true;

        // The tag list, order list and mask are reset so that validating again does not accumulate
        // entries from an earlier collation.
        baseParamWrapper.getCategorySearchInfo().getListTagName().clear();
        baseParamWrapper.getCategorySearchInfo().getListOrderType().clear();

        baseParamWrapper.getCategorySearchInfo().setCollationMaskNumber(0L);

        //Split collation
        collation = collation.replaceAll(" ", "");
        // All spaces are removed first, then the text is split on '&'. Limit 0 drops trailing
        // empty pieces, so "a&b&" gives two entries, while "a&&b" keeps an empty middle entry.
        String[] columnOrder = collation.split(String.valueOf('&'), 0);
        listColumnOrder = columnOrder;
        baseParamWrapper.getCategorySearchInfo().setListColumnOrder(columnOrder);
        // &= still runs isValidOrderTagName on later entries after one returns false.
        for (String order : columnOrder) {
            // valid collation param
            isValid &= isValidOrderTagName(order);
        }
        // A parse failure ends here without throwing, and the wrapper's error message stays set.
        if (!isValid) {
            return false;
        }
        // If search only group count, not need find in select columns
        if (!baseParamWrapper.getCategorySearchInfo().isRecordCountOnly() && !baseParamWrapper.getCategorySearchInfo().isGroupCountOnly()){
            // Check if variable collation in SelectColumn
            isValid &= isExistInSelectedColumn();
        }
        return isValid;
    }

    private boolean isExistInSelectedColumn() {
        long collationMaskNumber = baseParamWrapper.getCategorySearchInfo().getCollationMaskNumber();
        long selectedColumns = baseParamWrapper.getCategorySearchInfo().getSearchResult();
        // The collation mask must be a subset of the selected columns. With tag ids 2 and 4 summed
        // into 6, selected columns 7 give 7|6 = 7 and pass, while 5 gives 5|6 = 7, which differs
        // from 5 and throws.
        long match = selectedColumns | collationMaskNumber;
        if (match != selectedColumns) {
            throw new BusinessException("0x0202000200000008");
        }

        return true;
    }

    private boolean isValidOrderTagName(String order) {
        // The checks below read the inherited tagName and orderType fields once parseTagName
        // succeeds. On failure the entry plus " , " becomes the wrapper's error message and false
        // is returned instead of throwing.
        if (!parseTagName(order, tagName, orderType)) {
            baseParamWrapper.setErrorMessage(new StringBuilder().append(order).append(" , ".toString()).toString());
            return false;
        }

        if (StringUtils.isNullOrWhiteSpace(tagName)) {
            throw new BusinessException("0x0101000200000001", new StringBuilder().append(order).append(" , ").toString());
        }

        // Checking isDefined first keeps CatTagID.valueOf below from throwing on an unknown name.
        if (!isDefined(tagName.toLowerCase())){
            throw new BusinessException("0x0101000200000001", new StringBuilder().append(order).append(" , ").toString());

        }

        CatTagID catTag = CatTagID.valueOf(tagName.toLowerCase());

        // Defined tags still fail unless their gTableTagInfo entry grants permission.
        if (!CategorySearchInfo.gTableTagInfo.get(catTag).isPermission()) {
            throw new BusinessException("0x0101000200000001", new StringBuilder().append(order).append(" , ").toString());

        }

        // The order type is optional; when given, it must be a or d in either case, and it is
        // stored lowercased.
        if (!StringUtils.isNullOrWhiteSpace(orderType)) {
            orderType = orderType.toLowerCase();
            if (!orderType.equals("a") && !orderType.equals("d")) {

                throw new BusinessException("0x0101000200000001", new StringBuilder().append(order).append(" , ").toString());
            }
        }

        // Tag names and order types are appended in step, so index i of both lists describes the
        // i-th collation entry.
        baseParamWrapper.getCategorySearchInfo().getListTagName().add(tagName);
        baseParamWrapper.getCategorySearchInfo().getListOrderType().add(orderType);

        // Each accepted tag adds its column id to the running mask that isExistInSelectedColumn
        // compares with the selected columns.
        baseParamWrapper.getCategorySearchInfo().setCollationMaskNumber(baseParamWrapper.getCategorySearchInfo().getCollationMaskNumber() + getMaskNumberOfTagName(tagName));

        return true;
    }


    /**
     * Check tag name is defined
     *
     * @param tagName
     * @return
     */
    private boolean isDefined(String tagName) {
        boolean isVal = false;
        // Every constant is scanned, matching on its toString against the lowercased name the
        // caller passes.
        for (CatTagID tagID : CatTagID.values()) {
            if (tagID.toString().equals(tagName)) {
                isVal = true;
            }
        }

        return isVal;
    }

    private long getMaskNumberOfTagName(String tagName) {
        CatTagID tagID = CatTagID.valueOf(tagName.toLowerCase());
        return CategorySearchInfo.gTableTagInfo.get(tagID).getColumnid();
    }

    private boolean isValidSubSet(CatKeyID keywordID) {
        Object subSetObject = baseParamWrapper.getCategorySearchInfo().getOptionalParam(keywordID);
        if (subSetObject == null) {
            throw new BusinessException("0x0202000200000002");
        }

        // The subset text and group-count flag go into the shared ValidateSubSet holder, the
        // inherited validateSubSet runs on the key, and its results are read back afterwards, so
        // these steps must keep this order.
        baseParamWrapper.getCommonBizWrapper().getValidateSubSet().setInSubSet(subSetObject.toString());
        baseParamWrapper.getCommonBizWrapper().getValidateSubSet().setIsGroupCountOnly(baseParamWrapper.getCategorySearchInfo().isGroupCountOnly());
        this.validateSubSet(key);

        // On success the two output parts are stored on the search info; otherwise the validator's
        // own error message goes into the exception.
        if (baseParamWrapper.getCommonBizWrapper().getValidateSubSet().getReturnResult()) {
            baseParamWrapper.getCategorySearchInfo().setSubSetPart1s(baseParamWrapper.getCommonBizWrapper().getValidateSubSet().getOutSubSetPart1());
            baseParamWrapper.getCategorySearchInfo().setSubSetPart2(baseParamWrapper.getCommonBizWrapper().getValidateSubSet().getOutSubSetPart2());
        } else {
            throw new BusinessException("0x0202000200000002", baseParamWrapper.getCommonBizWrapper().getValidateSubSet().getErrorMessage());
        }

        return true;
    }

    private boolean IsValidConditionObjectParam(ValidateParamType validatetType, CatKeyID keywordID) {
        Object value = baseParamWrapper.getCategorySearchInfo().getOptionalParam(keywordID);
        // Only Object_ThreeForm is handled, using the inherited two-argument isValidCondition;
        // other types throw.
        switch (validatetType) {
            case Object_ThreeForm:
                return isValidCondition(value, keywordID.toString());
            default:
                throw new BusinessException("0x0202000200000003", keywordID.toString());
        }
    }

    public boolean setValueToCategorySearchInfo(){
        // Read search params from the wrapper
        this.searchCategory = baseParamWrapper.getParamSearchCategory();

        // Set param to Search Info
        this.searchInfo = baseParamWrapper.getCategorySearchInfo();

        // With no search parameters nothing is copied, yet the info object is still stored back
        // below.
        if(this.searchCategory != null) {
            // Search result and collation are always copied. Each later field is copied only when
            // it is not the DefaultValue.STRING sentinel, compared with != and so by reference.
            this.searchInfo.setSearchResult(this.searchCategory.getSearchResult());
            this.searchInfo.setOptionalParam(CatKeyID.collation, this.searchCategory.getCollation());

            if(DefaultValue.STRING != this.searchCategory.getCategory()) {
                this.searchInfo.setOptionalParam(CatKeyID.category, this.searchCategory.getCategory());
            }

            if(DefaultValue.STRING != this.searchCategory.getCategoryName()) {
                this.searchInfo.setOptionalParam(CatKeyID.categoryname, this.searchCategory.getCategoryName());
            }

            if(DefaultValue.STRING != this.searchCategory.getSubCategory()) {
                this.searchInfo.setOptionalParam(CatKeyID.subcategory, this.searchCategory.getSubCategory());
            }

            if(DefaultValue.STRING != this.searchCategory.getSubCategoryName()) {
                this.searchInfo.setOptionalParam(CatKeyID.subcategoryname, this.searchCategory.getSubCategoryName());
            }

            if(DefaultValue.STRING != this.searchCategory.getCatClassifier()) {
                this.searchInfo.setOptionalParam(CatKeyID.catclassifier, this.searchCategory.getCatClassifier());
            }

            if(DefaultValue.STRING != this.searchCategory.getSubCatClassifier()) {
                this.searchInfo.setOptionalParam(CatKeyID.subcatclassifier, this.searchCategory.getSubCatClassifier());
            }

            if(DefaultValue.STRING != this.searchCategory.getCreatedDTG()) {
                this.searchInfo.setOptionalParam(CatKeyID.createddtg, this.searchCategory.getCreatedDTG());
            }

            if(DefaultValue.STRING != this.searchCategory.getCreatedBy()) {
                this.searchInfo.setOptionalParam(CatKeyID.createdby, this.searchCategory.getCreatedBy());
            }

            if(DefaultValue.STRING != this.searchCategory.getCreatedOn()) {
                this.searchInfo.setOptionalParam(CatKeyID.createdon, this.searchCategory.getCreatedOn());
            }

            if(DefaultValue.STRING != this.searchCategory.getUpdatedDTG()) {
                this.searchInfo.setOptionalParam(CatKeyID.updateddtg, this.searchCategory.getUpdatedDTG());
            }

            if(DefaultValue.STRING != this.searchCategory.getUpdatedBy()) {
                this.searchInfo.setOptionalParam(CatKeyID.updatedby, this.searchCategory.getUpdatedBy());
            }

            if(DefaultValue.STRING != this.searchCategory.getUpdatedOn()) {
                this.searchInfo.setOptionalParam(CatKeyID.updatedon, this.searchCategory.getUpdatedOn());
            }

            if(DefaultValue.STRING != this.searchCategory.getSubset()) {
                this.searchInfo.setOptionalParam(CatKeyID.subset, this.searchCategory.getSubset());
            }
        }

        // Stores the same info object back on the wrapper; the method returns true on every path.
        baseParamWrapper.setCategorySearchInfo(this.searchInfo);

        return true;
    }
}
