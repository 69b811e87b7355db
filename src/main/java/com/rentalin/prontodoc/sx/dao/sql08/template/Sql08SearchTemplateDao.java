/*
 * Builds and runs a SQL Server query over the PDB_VirtualTemplate table for a template search
 * request looked up by UUID. search loads the request wrapper and calls buildSQLCommand, which
 * assembles SELECT, FROM, WHERE, GROUP BY, paging and ORDER BY text from the request's bit masks,
 * tag lists and optional keyword parameters. It then executes the query and stores either an XML
 * Document or a list of row maps on the wrapper. Column and keyword metadata come from static
 * lookup tables on TemplateSearchInfo, while bit-mask decoding and date expressions go through
 * shared method objects on the wrapper's common biz wrapper. listSelectedColum carries select
 * names from the select builder to the GROUP BY builder within one build.
 */
package com.rentalin.prontodoc.sx.dao.sql08.template;

import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.sql08.Sql08BaseSearchDao;
import com.rentalin.prontodoc.sx.dao.template.SearchTemplateDao;
import com.rentalin.prontodoc.sx.enums.PDTemplateConstants;
import com.rentalin.prontodoc.sx.enums.SearchConstants;
import com.rentalin.prontodoc.sx.enums.TplKeyID;
import com.rentalin.prontodoc.sx.enums.TplTagID;
import com.rentalin.prontodoc.sx.param.PdxResultSet;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;
import com.rentalin.prontodoc.sx.wkl.template.TemplateSearchInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.w3c.dom.Document;

public class Sql08SearchTemplateDao extends Sql08BaseSearchDao implements SearchTemplateDao {

	/**
	 * Filled by buildSelectClauseForSearchCommand and read by buildGroupByClause in the same
	 * build, so the select must be built before the GROUP BY; search clears it through resetVar
	 * after each build.
	 */
	private List<String> listSelectedColum = new ArrayList<>();
	
	@Override
	public void search(UUID key) {
		// The wrapper, search info and key are stored in inherited fields because every builder
		// below reads them instead of taking parameters.
		baseParamWrapper = ApiWKL.getInstance().getInstance(key);
		searchInfo = baseParamWrapper.getTemplateSearchInfo();
		this.key = key;
		
		PdxResultSet pdxResultSet = new PdxResultSet();
		
		String sqlString = buildSQLCommand();
		// Clearing here, after the SQL text exists, leaves the list empty for the next search on
		// this instance.
		resetVar();
		prepareStatament(sqlString);
		// Passing isXml() tells executeQuery which result shape to produce, matching the cast in
		// the branch below.
		Object rs = executeQuery(isXml());
		
		try {
			if(isXml()) {
				Document document = (Document)rs;
				pdxResultSet.setXml(document);
			} else if(isRecordSet()) {
				ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>)rs;
				pdxResultSet.setRecordset(list);
			}
			
			baseParamWrapper.setResult(pdxResultSet);
		} catch(Exception e)	{
			throw new DaoException(e);
		}
		
	}
	
	@Override
	public String buildSQLCommand() {
		String selectClause = "";
		// Runs first so the keyword-to-column mapping is stored on the search info before any
		// clause is built.
		prepareTemplateData();
		
		if (baseParamWrapper.getTemplateSearchInfo().isRecordCountOnly()) {
            selectClause = buildClauseForRecordCountOnly();
        }
        else {
            selectClause = buildSearchCommand();
        }

        // Bit 0 of searchResult is the same test isXml uses, so the FOR XML suffix is added
        // exactly when search expects a Document back.
        if ((baseParamWrapper.getTemplateSearchInfo().getSearchResult() & 1L) == 1L) {
            selectClause = new StringBuilder(String.valueOf(selectClause)).append(" FOR XML AUTO, root('SearchResult') ").toString();
        }
        
        return selectClause;
	}
	
	private void prepareTemplateData()
    {
        // Only the bits kept by this mask are passed to the bit-significant decoder.
        long selectedKeyword = baseParamWrapper.getTemplateSearchInfo().getMaskNumberOfKeyword() & 0x3fffffcL;
        // The decoder is a shared object: set its input, run getBitSignificant, then read its
        // result before another caller overwrites it, as getSelectedColumnsOfSearchResult later
        // does.
        baseParamWrapper.getCommonBizWrapper().getBitSignificantMethod().setInFlag(selectedKeyword);
        
        getBitSignificant(key);
        baseParamWrapper.getTemplateSearchInfo().setSelectedKeywordMatchWithCol(baseParamWrapper.getCommonBizWrapper().getBitSignificantMethod().getReturnResult());
    }
	
	@Override
	public String buildClauseForRecordCountOnly() {
		// Count-only queries get no GROUP BY, paging or ORDER BY; only FROM and WHERE are added.
		String selectClause = "SELECT  Count(*) as RecordCountOnly ";

        StringBuilder fromCmd = new StringBuilder();
        buildFromClause(fromCmd);
        String whereClause = buildWhereClause();

        return new StringBuilder(String.valueOf(selectClause)).append(fromCmd.toString()).append(whereClause).toString();
	}
	
	private String buildSearchCommand()
    {
        StringBuilder selectCmd = new StringBuilder();
        StringBuilder groupByCmd = new StringBuilder();

        // In group-count mode the select carries per-column count subqueries, and the GROUP BY is
        // built right after it so listSelectedColum is already filled.
        if (baseParamWrapper.getTemplateSearchInfo().getIsGroupCountOnly()) {
            buildSelectClauseForSearchCommand(selectCmd, true);
            buildGroupByClause(groupByCmd);
        }
        else {
            buildSelectClauseForSearchCommand(selectCmd, false);
        }

        StringBuilder fromCmd = new StringBuilder();
        buildFromClause(fromCmd);
        String whereClause = buildWhereClause();

        String subSetPart1 = buildSubSetPart1();
        String subSetPart2 = buildSubSetPart2();

        String orderByClause = buildOrderClause();

        String fianlCmd = "";
        // With both paging and a count filter, the count filter is joined with AND onto the paging
        // table's RecordNo condition, so both apply to the outer SELECT.
        if (!StringUtils.isNullOrWhiteSpace(subSetPart1) && !StringUtils.isNullOrWhiteSpace(subSetPart2))
        {
            // MessageFormat fills the {0} in the row_number() over({0}) select with the ORDER BY
            // text, so row numbering follows the requested sort; the same ORDER BY is appended
            // again at the end to sort the outer rows.
            fianlCmd = new StringBuilder(" SELECT * FROM ( ").append(MessageFormat.format(selectCmd.toString(), orderByClause)).toString();

            fianlCmd = new StringBuilder(String.valueOf(fianlCmd)).append(fromCmd.toString()).append(whereClause).append(groupByCmd.toString()).append(subSetPart1).append(" AND ").append(subSetPart2).append(orderByClause).toString();
        }
        else if (!StringUtils.isNullOrWhiteSpace(subSetPart1))
        {
            fianlCmd = new StringBuilder(" SELECT * FROM ( ").append(MessageFormat.format(selectCmd.toString(), orderByClause)).toString();

            fianlCmd = new StringBuilder(String.valueOf(fianlCmd)).append(fromCmd.toString()).append(whereClause).append(groupByCmd.toString()).append(subSetPart1).append(orderByClause).toString();
        }
        else if (!StringUtils.isNullOrWhiteSpace(subSetPart2))
        {
            // The count filter works on the ...Count aliases of the inner select, so it is applied
            // in an outer query over the derived table T rather than in the inner WHERE.
            fianlCmd = new StringBuilder(String.valueOf(fianlCmd)).append(" SELECT * FROM ( ").append(selectCmd.toString()).append(fromCmd.toString()).append(whereClause).append(groupByCmd.toString()).append(" ) AS T WHERE ").append(subSetPart2).append(orderByClause).toString();
        }
        else
        {
            // Without paging or count filters the query is a flat SELECT, FROM, WHERE, GROUP BY,
            // ORDER BY.
            fianlCmd = new StringBuilder(String.valueOf(selectCmd.toString())).append(fromCmd.toString()).append(whereClause).append(groupByCmd.toString()).append(orderByClause).toString();
        }
        return fianlCmd;
    }
	
	private List<Long> getSelectedColumns(boolean forGroupCountOnly)
    {
        if (forGroupCountOnly) {
            // Group counts use the columns named by the request's tag list; ordinary searches
            // decode columns from the searchResult bit mask.
            return getSelectedColumnsOfCollation();
        }
        return getSelectedColumnsOfSearchResult();
    }
	
	private List<Long> getSelectedColumnsOfCollation()
    {

        List<String> listOrderTagName = baseParamWrapper.getTemplateSearchInfo().getListTagName();
        List<Long> columnIDs = new ArrayList<>();
        TplTagID tagId;
        if (listOrderTagName != null) {
            PDTemplateConstants.TableTagInfo tblTagInfo;
            for (String tagName : listOrderTagName)
            {
            	// Tag names are lowercased to match TplTagID constant names before the column
            	// lookup.
            	tagId = parseTplTagID(tagName.toLowerCase());
                tblTagInfo = TemplateSearchInfo.gTableTagInfo.get(tagId);

                // Several tags can map to one column, so each column ID is added only once,
                // keeping the first-seen order.
                if (!columnIDs.contains(tblTagInfo.getColumnID())) {
                    columnIDs.add(tblTagInfo.getColumnID());
                }
            }
            return columnIDs;
        }

        return columnIDs;
    }
	
	private List<Long> getSelectedColumnsOfSearchResult()
    {
        List<Long> selectedColumIDs = null;
        // The mask clears the low three bits, which include bit 0, the XML flag tested by isXml,
        // before the remaining bits are decoded into column IDs.
        long searchResult = baseParamWrapper.getTemplateSearchInfo().getSearchResult() & 0x1ffffffffffffff8L;
        baseParamWrapper.getCommonBizWrapper().getBitSignificantMethod().setInFlag(searchResult);
        
        getBitSignificant(key);
        selectedColumIDs = baseParamWrapper.getCommonBizWrapper().getBitSignificantMethod().getReturnResult();
        return selectedColumIDs;
    }
	
	private void buildSelectClauseForSearchCommand(StringBuilder cmd, Boolean buildForGroupCount) {
		cmd.append(" SELECT ");
        if (baseParamWrapper.getTemplateSearchInfo().getSubSetPart1() != null) {
            // {0} is a MessageFormat placeholder filled with the ORDER BY clause in
            // buildSearchCommand.
            String subSetPart1 = " row_number() over({0}) as RecordNo ";
            cmd.append(subSetPart1).append(", ");
        }

        List<Long> columnIDs = getSelectedColumns(buildForGroupCount);

        StringBuilder innerWhere = new StringBuilder();
        String selectedColumnName = "";
        String columnName = "";
        PDTemplateConstants.TableColumnInfo tbColInfo;

        for (int index = 0; index < columnIDs.size(); ++index) {
            if (index > 0) {
                cmd.append(",");
            }

            // Each column ID is resolved through the static gTableColumnInfo table; the select
            // name goes into the query and into listSelectedColum for GROUP BY.
            tbColInfo = TemplateSearchInfo.gTableColumnInfo.get(columnIDs.get(index));

            selectedColumnName = tbColInfo.getSelectName();
            columnName = tbColInfo.getColumnName();
            cmd.append(new StringBuilder(String.valueOf(tbColInfo.getSelectName())).append("\n").toString());
            listSelectedColum.add(selectedColumnName);

            if (buildForGroupCount) {
                // innerWhere keeps growing across columns, so the nth count subquery matches on
                // the first n columns: for columns A then B, the first count uses innerTbl.A = A's
                // select name, the second adds AND innerTbl.B = B's select name.
                if (index > 0) {
                    innerWhere.append(" AND ");
                }
                cmd.append(",( Select Count(*) From ").append("PDB_VirtualTemplate").append(" as innerTbl ");
                innerWhere.append("innerTbl.")
                        .append(columnName)
                        .append(" = ")
                        .append(selectedColumnName);
                cmd.append(" WHERE ").append(innerWhere.toString());
                // The alias is the column name plus Count, which the x0 and 0 count filters in
                // buildSubSetPart2 refer to by tag name.
                cmd.append(" )AS ").append(columnName).append("Count\n");

                // A non-negative retain column is selected too and added to the GROUP BY list, so
                // it can appear in a grouped query.
                if (tbColInfo.getRetainColumn() >= 0L) {
                    PDTemplateConstants.TableColumnInfo tblRetainColInfo = TemplateSearchInfo.gTableColumnInfo.get(tbColInfo.getRetainColumn());
                    cmd.append(", ").append(new StringBuilder(String.valueOf(tblRetainColInfo.getSelectName())).append("\n").toString());
                    listSelectedColum.add(tblRetainColInfo.getSelectName());
                }
            }
        }
	}
	
	private void buildGroupByClause(StringBuilder cmd) {
		String groupByField = getSelectedColumForCtiTable(listSelectedColum);

        cmd.append(" GROUP BY ");
        cmd.append(groupByField);
	}
	
	private String getSelectedColumForCtiTable(List<String> listColumnName) {
        // A null list yields an empty GROUP BY field list.
        if (listColumnName == null)
        {
            return "";
        }
        String selectColum = "";
        for (String tagNam : listColumnName)
        {
            // Names are joined with commas and the trailing comma is cut below, e.g. [a, b]
            // becomes a,b.
            selectColum = new StringBuilder(String.valueOf(selectColum)).append(tagNam).append(",").toString();
        }

        return selectColum.substring(0, selectColum.length() - 1);

    }
	
	private void buildFromClause(StringBuilder cmd) {
		// The table alias VT is fixed, and the count, search and group-count queries all read from
		// this one table.
		cmd.append(" FROM ")
		   .append(" ").append("PDB_VirtualTemplate").append(" AS ")
		   .append("VT");
	}
	
	private String buildWhereClause() {
        // May add the active and templatetype defaults to the optional parameters, so it must run
        // before those parameters are turned into conditions.
        normalizeValueWithSet1();

        return buildWhereClauseTextCommand();
    }
	
	private String buildOrderClause() {
		if (baseParamWrapper.getTemplateSearchInfo().getIsRecordCountOnly()) {
	        return "";
	    }
		
        List<String> listTagName = baseParamWrapper.getTemplateSearchInfo().getListTagName();
        List<String> listOrderType = baseParamWrapper.getTemplateSearchInfo().getListOrderType();

        String orderClause = "";
        // For tags [title, created] with order types [a, d], each pass appends tag, direction and
        // a comma, giving title  ASC ,created  DESC , before the trailing comma is removed.
        for (int index = 0; index < listTagName.size(); ++index)
        {
            orderClause = new StringBuilder(String.valueOf(orderClause))
            		.append(checkTagName(listTagName.get(index)))
            		.append(getOrderType(listOrderType.get(index))).append(",").toString();
        }
        // The text ends with a comma, not whitespace, so trimming leaves the length unchanged and
        // the substring drops only that comma.
        orderClause = orderClause.trim().substring(0, orderClause.length() - 1);
        orderClause = new StringBuilder(" ORDER BY  ").append(orderClause).toString();
        return orderClause;
    }
	
	private String getOrderType(String orderType) {
        // A null or blank order type is returned unchanged and no direction keyword is produced.
        if (StringUtils.isNullOrWhiteSpace(orderType)) {
            return orderType;
        }

        String tagName = "";
        // Only a (any case) means ascending; every other non-blank value gives DESC.
        if (orderType.equalsIgnoreCase("a")) {
            tagName = new StringBuilder(String.valueOf(tagName)).append("  ASC ").toString();
        }
        else {
            tagName = new StringBuilder(String.valueOf(tagName)).append("  DESC ").toString();
        }
        return tagName;
    }
	
	private void normalizeValueWithSet1() {
        int keyWordMaskNum = baseParamWrapper.getTemplateSearchInfo().getSubMaskNumberOfKeyword();
        int setOneMaskNum = baseParamWrapper.getTemplateSearchInfo().getMaskNumberOfSetOne();
        // ~0 is all ones, so the match is the keyword mask ANDed with the set-one mask, or with
        // -Integer.MAX_VALUE (bits 31 and 0 only) when the set-one mask is Integer.MAX_VALUE.
        int matchNum = setOneMaskNum == Integer.MAX_VALUE ? keyWordMaskNum & ~0 & -setOneMaskNum : keyWordMaskNum & ~0 & setOneMaskNum;

        // The defaults are added only when every keyword bit is also in the set-one mask: keyword
        // 0b0110 with set-one 0b1110 matches, with set-one 0b0100 it does not.
        if (matchNum == keyWordMaskNum) {
            baseParamWrapper.getTemplateSearchInfo().setOptionalParam(TplKeyID.active, 1);
            baseParamWrapper.getTemplateSearchInfo().setOptionalParam(TplKeyID.templatetype, 2);
        }

        
    }
	
	private String buildWhereClauseTextCommand() {
		String whereClause = "";
		Set<TplKeyID> allKeys = baseParamWrapper.getTemplateSearchInfo().getOptionalKeys();
		TplKeyID keywordID;
		
		String conditionClause = "";
		
		// Conditions follow the set's iteration order; blank ones are skipped, so two conditions a
		// = 1 and b = 2 give  WHERE  (a = 1) AND (b = 2).
		for (TplKeyID key : allKeys) {
			keywordID = key;
			conditionClause = getTemplateConditionClause(keywordID, baseParamWrapper.getTemplateSearchInfo().getOptionanParam(keywordID));
			
			if(StringUtils.isNullOrWhiteSpace(conditionClause)) {
				continue;
			}
			
			whereClause = StringUtils.isNullOrWhiteSpace(whereClause) ? new StringBuilder("(").append(conditionClause).append(")").toString() : new StringBuilder(whereClause).append(" AND (").append(conditionClause).append(")").toString();
		}
		
		if(StringUtils.isNullOrWhiteSpace(whereClause)) {
			return "";
		}
		
		whereClause = new StringBuilder(" WHERE  ").append(whereClause).toString();
		
		return whereClause;
	}
	
	private String getTemplateConditionClause(TplKeyID keywordID, Object value) {
		PDTemplateConstants.TableKeywordInfo keywordInfo = TemplateSearchInfo.gTableKeywordInfo.get(keywordID);
		
		// The keyword's parameter type picks how the raw value becomes SQL; unknown types give an
		// empty condition, which the WHERE builder skips.
		switch(keywordInfo.getParamType()) {
			case STRING:
				return getConditionnClauseWithStringParamType(keywordInfo.getValidateParamType(), value.toString(), keywordID);
			case OBJECT:
				return getConditionClause(value, keywordID);
			case INT:
				return getConditionClauseWithIntegerParamType(keywordInfo.getValidateParamType(), (Integer)value, keywordID);
			default:
				return "";
		}
	}
	
	private String getConditionnClauseWithStringParamType(SearchConstants.ValidateParamType validateParamType, String value, TplKeyID keywordID) {
		switch (validateParamType) {
            // Collation and subset string parameters never produce a WHERE condition here; any
            // other unmatched validation type raises a DaoException.
            case String_Collation:
            case String_SubSet:
                return "";
            case String_ThreeForm:
                return getTemplateConditionClause(value, keywordID);
            default:
                throw new DaoException("0x0204000800000002");
        }
	}
	
	private String getConditionClauseWithIntegerParamType(SearchConstants.ValidateParamType validateParamType, Integer value, TplKeyID keywordID) {
		switch(validateParamType) {
			case Int_ThreeForm:
				return getConditionClause(value, keywordID);
			case Int_OnEmbargo:
				return getConditionClauseWithIntegerOnEmbargo(value, keywordID);
			default:
				return "";
		}
	}
	
	private String getConditionClauseWithIntegerOnEmbargo(Integer value, TplKeyID keywordID) {
		// Each computed k is compared with targetMark under mask 7, and the first equal entry's
		// index picks the SQL below.
		int[] targetMark = { 3, 1, 2, 7, 5, 6 };
        int[] bitSingnificant = { 7, 7, 7, 7, 7, 7 };

        boolean isEmbargoOrExpired = false;
        boolean isNoEmbargo = false;

        // Values 1 to 3 set the embargo-or-expired flag, 4 sets no-embargo, 5 to 7 set both, and
        // any other value sets neither.
        switch (value)
        {
            case 1:
            case 2:
            case 3:
                isEmbargoOrExpired = true;
                break;
            case 4:
                isNoEmbargo = true;
                break;
            case 5:
            case 6:
            case 7:
                isEmbargoOrExpired = true;
                isNoEmbargo = true;
                break;
        }

        boolean isOnEmbargoDTG = false;
        Object onEmbargoDTG = null;
        
        // The explicit date counts as present whenever reading the onembargodtg parameter does not
        // throw; a throw means compare against GetDate() instead.
        try {
        	onEmbargoDTG = baseParamWrapper.getTemplateSearchInfo().getOptionanParam(TplKeyID.onembargodtg);
        	isOnEmbargoDTG = true;
        }
        catch (Exception exception) {
            isOnEmbargoDTG = false;
        }

        // The three flags are packed as bits; the first matching mark selects the condition
        int k = (isEmbargoOrExpired ? 1 : 0) * 1 + (isNoEmbargo ? 1 : 0) * 2 + (isOnEmbargoDTG ? 1 : 0) * 4;

        for (int i = 0; i < bitSingnificant.length; ++i)
        {
            // Example: value 5 without an explicit date gives k = 1 + 2 = 3, matching index 0;
            // value 4 with a date gives k = 2 + 4 = 6, index 5. A k of 0 or 4 matches no mark and
            // ends in an empty string.
            if ((k & bitSingnificant[i]) == targetMark[i])
            {
                switch (i)
                {
                    case 0:
                        return " OnEmbargoDTG >= GetDate() or OnEmbargoDTG < GetDate() or OnEmbargoDTG IS NULL ";
                    case 1:
                        return " OnEmbargoDTG >= GetDate() or OnEmbargoDTG < GetDate() ";
                    case 2:
                        return " OnEmbargoDTG is Null ";
                    case 3:
                        return new StringBuilder(" OnEmbargoDTG >= ").append(onEmbargoDTG.toString()).append(" OR OnEmbargoDTG < ").append(onEmbargoDTG.toString()).append(" OR OnEmbargoDTG IS NULL ").toString();

                    case 4:
                        return new StringBuilder(" OnEmbargoDTG >= ").append(onEmbargoDTG.toString()).append(" OR OnEmbargoDTG < ").append(onEmbargoDTG.toString()).toString();
                    case 5:
                        return " OnEmbargoDTG is Null ";
                }
            }
        }
        return "";
    }
	
	private String buildSubSetPart1() {
		if(baseParamWrapper.getTemplateSearchInfo().subSetPart1 == null) {
			return "";
		}
		
		// The two list entries become the inclusive RecordNo bounds, e.g. [11, 20] gives RecordNo
		// BETWEEN 11 AND 20; the leading ) closes the SELECT * FROM ( opened in
		// buildSearchCommand.
		return MessageFormat.format(" )as PagingTable WHERE RecordNo BETWEEN {0} AND {1} ", baseParamWrapper.getTemplateSearchInfo().getSubSetPart1().get(0), baseParamWrapper.getTemplateSearchInfo().getSubSetPart1().get(1));
	}
	
	private String buildSubSetPart2() {
		String subSetPart2 = baseParamWrapper.getTemplateSearchInfo().getSubSetPart2();
		
		if(StringUtils.isNullOrWhiteSpace(subSetPart2)) {
			return "";
		}
		
		// x0 is matched in any case but 0 only exactly; every other value adds no count filter.
		if (subSetPart2.equalsIgnoreCase("x0"))
        {
            return buildSubSetPart2With_X0();
        }

		if(subSetPart2.equals("0"))
		{
			return buildSubSetPart2With_0();
		}
		
		return "";
	}
	
	private String buildSubSetPart2With_X0() {
		List<String> listOrderTagName = baseParamWrapper.getTemplateSearchInfo().getListTagName();
		if(listOrderTagName == null || listOrderTagName.size() <=0) {
			return "";
		}
		
		String result = "";
		for(int index = 0; index < listOrderTagName.size(); ++index) {
			if(index == 0) {
				// For tags [a, b] the result is ( ( aCount>0 ) OR( bCount>0 ) ), keeping rows
				// where any tag has a nonzero count.
				result = new StringBuilder(result).append("( ").append(checkTagName(listOrderTagName.get(index))).append("Count").append(">0 )").toString();
			} else {
				result = new StringBuilder(result).append(" OR( ").append(checkTagName(listOrderTagName.get(index))).append("Count").append(">0 )").toString();
			}
		}
		result = new StringBuilder("( ").append(result).append(" )").toString();
		
		return result;
	}
	
private String buildSubSetPart2With_0() {
		
		List<String> listOrderTagName = baseParamWrapper.getTemplateSearchInfo().getListTagName();
		
		if(listOrderTagName == null || listOrderTagName.size()<=0) {
			return "";
		}
		
		String result = "";
		for (int index = 0; index < listOrderTagName.size(); ++index)
        {
            if (index == 0)
            {
                // For tags [a, b] the result is ( ( aCount =0 ) AND ( bCount =0 ) ), keeping rows
                // where every tag count is zero.
                result = new StringBuilder(result).append("( ").append(checkTagName(listOrderTagName.get(index))).append("Count").append(" =0 )").toString();
            }
            else
            {
                result = new StringBuilder(result).append(" AND ( ").append(checkTagName(listOrderTagName.get(index))).append("Count").append(" =0 )").toString();
            }
        }

		result = new StringBuilder("( ").append(result).append(" )").toString();
        return result;
	}
	
	@Override
	public String buildClauseForGroupCountOnly() {
		return null;
	}

	@Override
	public String buildClauseForSelectedColumnInSearchResult() {
	
		return null;
	}
	
	private String getConditionClause(Object value, TplKeyID keyword) {
		// Dispatch is on the runtime type of the value; any type other than Integer, String or
		// Date yields no condition.
		if(value instanceof Integer) {
			return getExpressionWithObjectIntegerDataType((Integer) value, keyword);
		}
		
		if(value instanceof String) {
			return getExpressionWithObjectStringDataType(value.toString(), keyword);
		}
		
		if(value instanceof Date) {
			return getExpressionWithSpecialDateTimeFromat((Date)value, keyword);
		}
		
		return "";
	}
	
	private String getTemplateConditionClause(String value, TplKeyID keyword) {
		// Blank strings produce no condition; others are trimmed and passed to the inherited
		// getExpressionWithStringType.
		if(StringUtils.isNullOrWhiteSpace(value)) {
			return "";
		}
		
		value = value.trim();
		
		return getExpressionWithStringType(value,keyword);
	}
	
	private String getExpressionWithObjectIntegerDataType(Integer value, TplKeyID keyword) {
		String field = getTemplateTableAndColumnWithKeyword(keyword);
	
		// For a keyword whose column is active and value 1 this gives the column name, then = 1.
		return new StringBuilder(field).append(" = ").append(value.toString()).toString();
	}
	
	private String getTemplateTableAndColumnWithKeyword(TplKeyID keyword) {
		// A keyword without metadata yields an empty column name.
		if(!TemplateSearchInfo.gTableKeywordInfo.containsKey(keyword)) {
			return "";
		}
		
		PDTemplateConstants.TableKeywordInfo keywordInfo = TemplateSearchInfo.gTableKeywordInfo.get(keyword);
		PDTemplateConstants.TableColumnInfo columnInfo = TemplateSearchInfo.gTableColumnInfo.get(keywordInfo.getColunmID());
		
		return columnInfo.getColumnName();
	}
	
	private String getExpressionWithSpecialDateTimeFromat(Date value, TplKeyID keyword) {
		// Same shared-object order as the bit decoder: set the date and field, run the inherited
		// builder with the request key, then read its result.
		baseParamWrapper.getCommonBizWrapper().getExpressionWithSpecialDateTimeFromatMethod().setInDateTime(value);
		baseParamWrapper.getCommonBizWrapper().getExpressionWithSpecialDateTimeFromatMethod().setInfield(getTemplateTableAndColumnWithKeyword(keyword));
		getExpressionWithSpecialDateTimeFromat(key);
		
		return baseParamWrapper.getCommonBizWrapper().getExpressionWithSpecialDateTimeFromatMethod().getReturnResult();
	}
	
	private String checkTagName(String tagName) {
		// The check is against the lowercased name, but the original casing is returned and
		// written into the SQL.
		if (tagName == null || parseTplTagID(tagName.toLowerCase()) == null) {
			throw new DaoException("0x0204000800000002");
		}
		return tagName;
	}
	
	private TplTagID parseTplTagID(String tagName) {
		TplTagID tplTag = null;
		for(TplTagID tplTagID : TplTagID.values()) {
			// Exact, case-sensitive match on the enum constant name; null when nothing matches.
			if(tplTagID.name().equals(tagName)) {
				tplTag = tplTagID;
				break;
			}
		}
		
		return tplTag;
	}
	
	private void resetVar() {
		listSelectedColum.clear();
	}
	
	/**
	 * Check whether all result is return a XML data
	 * @return boolean check ture or false
	 */
	protected boolean isXml() {
		// Bit 0 of searchResult selects XML output.
		if((baseParamWrapper.getTemplateSearchInfo().getSearchResult() & (1L)) == 1L) {
			return true;
		}
		
		return false;
	}
	
    /**
	 * Check is it rercord set 
	 * @return boolean check true or false
	 */
	protected boolean isRecordSet() {
		// Masking with 0L always gives 0, so this returns true for any searchResult; search tests
		// isXml first, so a request with bit 0 set still takes the XML path.
		long searchResult = baseParamWrapper.getTemplateSearchInfo().getSearchResult();
		
		if((searchResult & (0L)) == 0L) { // All Others 
			return true;
		}
		
		return false;
	}
}
