/*
 * Builds and runs a SQL Server query over PDB_Render for the render search found under a key in
 * ApiWKL, and hands the rows back on the same wrapper. search stores the wrapper, its search info
 * and the key in inherited fields, then builds the SQL, prepares it and executes it.
 * buildSQLCommand picks one of three query shapes: a record count, a grouped count with optional
 * numbered paging and a second filter, or a column select. Bit flags in getSearchResult choose the
 * left joins, and bit 1 both appends FOR XML AUTO and makes the result be read as an XML Document
 * rather than a list of row maps.
 */
package com.rentalin.prontodoc.sx.dao.sql08.render;

import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.render.SearchRenderDao;
import com.rentalin.prontodoc.sx.dao.sql08.Sql08BaseSearchDao;
import com.rentalin.prontodoc.sx.enums.TplKeyID;
import com.rentalin.prontodoc.sx.enums.TplTagID;
import com.rentalin.prontodoc.sx.param.PdxResultSet;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

import org.w3c.dom.Document;

public class Sql08SearchRenderDao extends Sql08BaseSearchDao implements
		SearchRenderDao {

	@Override
	public void search(UUID key) {

		// These fields must be set before buildSQLCommand runs, because the clause builders read
		// searchInfo and isXml reads baseParamWrapper.
		this.baseParamWrapper = ApiWKL.getInstance().getInstance(key);

		this.searchInfo = this.baseParamWrapper.getSearchRenderInfo();

		this.key = key;
		
		PdxResultSet pdxResultSet = new PdxResultSet();
		
		try {
			
			String sql = this.buildSQLCommand();
			
			this.prepareStatament(sql);
			
			// The same isXml flag decides both how the query is executed and how the returned
			// Object is cast below, so the two stay consistent.
			Object rs = this.executeQuery(this.isXml());
			
			if ( this.isXml() ){
				
				Document document = (Document) rs ;
			
				pdxResultSet.setXml(document);
		
			} else if ( this.isRecordSet() ){
			
				// Every non-XML search lands here. The cast is unchecked, so rs must really be a
				// list of row maps.
				ArrayList<HashMap<String,Object>> list = (ArrayList<HashMap<String, Object>>) rs;
			
				pdxResultSet.setRecordset(list);
			
			}
			
			this.baseParamWrapper.setResult(pdxResultSet);
		
		} catch (Exception e) {
		
			// Any failure while building, preparing, executing or casting is rethrown as
			// DaoException, and in that case no result is set on the wrapper.
			throw new DaoException(e);
		
		}
	}

	@Override
	public String buildSQLCommand() {
		
		String selectClause = "";
		
		this.prepareData();
		
		// The record count shape wins when both count flags are set.
		if(searchInfo.isRecordCountOnly()){
		
			selectClause = buildClauseForRecordCountOnly();
			
		}else if(searchInfo.isGroupCountOnly()){
		
			selectClause = buildClauseForGroupCountOnly();
			
		}else{
		
			selectClause = buildClauseForSelectedColumnInSearchResult();
			
		}
		
		return selectClause;
	}

	@Override
	public String buildClauseForSelectedColumnInSearchResult() {
		
		StringBuilder sqlCommand = new StringBuilder();

		sqlCommand.append("SELECT ");
		sqlCommand.append(buildSelectColumsInSearchResult());
		sqlCommand.append("\n");
		sqlCommand.append(new StringBuilder(" FROM PDB_Render AS ").append(searchInfo.tableAlias).toString());
		
		// Each flag maps to a join stored in leftJoinTable: bit 0x20 (32) uses key 16, bit 0x80
		// (128) uses key 64, and bit 0x2000000 uses key 33554432. For example, searchResult 161
		// (1+32+128) adds joins 16 and 64 and also FOR XML AUTO.
		if ((searchInfo.getSearchResult() & 0x20L) == 32L) {
		// Left Join
			sqlCommand.append(new StringBuilder("   ").append(searchInfo.leftJoinTable.get(Long.valueOf(16L))).toString()).append("\n");
		}
		
		if ((searchInfo.getSearchResult() & 0x80L) == 128L) {
		// Left Join
			sqlCommand.append(new StringBuilder("   ").append(searchInfo.leftJoinTable.get(Long.valueOf(64L))).append(" ").toString())
					  .append("\n");
		}
		
		if ((searchInfo.getSearchResult() & 0x2000000L) == 33554432L) {
		// Left Join
			sqlCommand.append(new StringBuilder("   ").append(searchInfo.leftJoinTable.get(Long.valueOf(33554432L))).append(" ").toString())
					  .append("\n");
		}
		
		// The where clause comes after the joins and is either empty or starts with " WHERE".
		sqlCommand.append(buildWhereClause());
		
		// This is the same bit-1 test as isXml, so the SQL's output form matches how executeQuery
		// reads the result.
		if ((searchInfo.getSearchResult() & 1L) == 1L) {

			sqlCommand.append(" FOR XML AUTO ");
			
		}
		
		return sqlCommand.toString();
	}

	@Override
	public String buildClauseForGroupCountOnly() {
		
		// The first builder holds the grouped query; the second builder wraps it for paging or
		// filtering and is what gets returned.
		StringBuilder sqlCommandWithoutSubset = new StringBuilder();
		StringBuilder sqlClauseWithSubset2 = new StringBuilder();
		
		sqlCommandWithoutSubset.append("SELECT ");
		sqlCommandWithoutSubset.append(buildSelectClauseGroupCount());
		sqlCommandWithoutSubset.append("\n");
		sqlCommandWithoutSubset.append(new StringBuilder(" FROM PDB_Render AS ").append(searchInfo.tableAlias).append(" ").toString());
		
		if (searchInfo.getListCollationParam().contains(TplTagID.categoryname)
				|| searchInfo.getListCollationParam().contains(TplTagID.category)
				&& (searchInfo.getSearchResult() & 0x20L) == 32L) {
			
			sqlCommandWithoutSubset.append(new StringBuilder(String.valueOf(searchInfo.leftJoinTable.get(Long.valueOf(16L)))).append(" ").toString());
			
		}
		
		// Sub Category
		if (searchInfo.getListCollationParam().contains(TplTagID.subcategoryname)
				|| searchInfo.getListCollationParam().contains(TplTagID.subcategory)
				&& (searchInfo.getSearchResult() & 0x80L) == 128L) {
			
			sqlCommandWithoutSubset.append(new StringBuilder(String.valueOf(searchInfo.leftJoinTable.get(Long.valueOf(64L)))).append(" ").toString());
			
		}
		
		// Action Description
		if (searchInfo.getListCollationParam().contains(TplTagID.renderactiondescription)
				|| searchInfo.getListCollationParam().contains(TplTagID.renderaction)
				&& (searchInfo.getSearchResult() & 0x2000000L) == 33554432L) {
			
			sqlCommandWithoutSubset.append(new StringBuilder(String.valueOf(searchInfo.leftJoinTable.get(Long.valueOf(33554432L)))).append(" ").toString());
		}
        
		sqlCommandWithoutSubset.append("\n");
		sqlCommandWithoutSubset.append(new StringBuilder(String.valueOf(buildWhereClause())).append(" ").toString());
		sqlCommandWithoutSubset.append("\n");
		// groupClause is an inherited field read here as is, and it follows the where clause.
		sqlCommandWithoutSubset.append(new StringBuilder(String.valueOf(groupClause)).append(" ").toString());
		
		// There are four cases, from subset part 2 present or absent crossed with subset part 1
		// present or absent.
		if (!StringUtils.isNullOrWhiteSpace(searchInfo.getSubSetPart2())) {
			//Has Subset Part 2
			//SubSet Part 1 is exist
			if (searchInfo.getSubSetPart1() != null && searchInfo.getSubSetPart1().size() > 0) {
				
				sqlClauseWithSubset2.append("SELECT * ").append("\n");
				sqlClauseWithSubset2.append("FROM (");
				// ROW_NUMBER numbers the grouped rows in the group-count order. The outer query
				// then keeps RecordNo between entries 0 and 1 of subset part 1, inclusive, so [11,
				// 20] keeps rows 11 through 20.
				sqlClauseWithSubset2.append(MessageFormat.format("SELECT ROW_NUMBER() OVER({0}) AS RecordNo ,", buildOrderByClauseGroupCount()))
						.append("\n");
				sqlClauseWithSubset2.append("\n");
				sqlClauseWithSubset2.append(MessageFormat.format("{0}.* FROM ( ", searchInfo.tableAlias)).append("\n");
				sqlClauseWithSubset2.append(MessageFormat.format("         {0}", sqlCommandWithoutSubset.toString())).append("\n");
				// The part 2 filter is applied to the inner alias before numbering, so paging
				// counts only the rows that pass it.
				sqlClauseWithSubset2.append(MessageFormat.format("   ) AS {0} WHERE {1}", searchInfo.tableAlias, buildSubSet2ClauseGroupCount())).append("\n");
				sqlClauseWithSubset2.append(MessageFormat.format("   ) AS Result WHERE RecordNo BETWEEN {0} AND {1}", searchInfo.getSubSetPart1().get(0), searchInfo.getSubSetPart1().get(1)))
						.append("\n");
			
			}else{
				//SubSet Part 1 is not exist
				sqlClauseWithSubset2.append("SELECT * FROM ( ").append("\n");
				sqlClauseWithSubset2.append(MessageFormat.format(" {0} ) AS {1} WHERE {2}", sqlCommandWithoutSubset.toString(), searchInfo.tableAlias,
						buildSubSet2ClauseGroupCount())).append("\n");
			}
			
		} else {
			// subset only 1
			if (searchInfo.getSubSetPart1() != null && searchInfo.getSubSetPart1().size() > 0) {
				
				sqlClauseWithSubset2.append("SELECT * ").append("\n");
				sqlClauseWithSubset2.append("FROM ( ");
				sqlClauseWithSubset2.append(MessageFormat.format("SELECT ROW_NUMBER() OVER({0}) AS RecordNo , ", buildOrderByClauseGroupCount()))
						.append("\n");
				sqlClauseWithSubset2.append(MessageFormat.format("{0}.* FROM ( ", searchInfo.tableAlias)).append("\n");
				sqlClauseWithSubset2.append(MessageFormat.format("          {0}", sqlCommandWithoutSubset.toString())).append("\n");
				sqlClauseWithSubset2.append(MessageFormat.format("      ) AS {0}", searchInfo.tableAlias)).append("\n");
				sqlClauseWithSubset2.append(MessageFormat.format("      ) AS Result WHERE RecordNo BETWEEN {0} AND {1}", searchInfo.getSubSetPart1().get(0), searchInfo.getSubSetPart1().get(1)))
						.append("\n");
			} else {
				
				// With neither subset, the grouped query is returned unwrapped.
				sqlClauseWithSubset2.append(sqlCommandWithoutSubset.toString());
				
			}
		}
		
		if ((searchInfo.getSearchResult() & 1L) == 1L) {

			sqlClauseWithSubset2.append(" FOR XML AUTO").append("\n");
			
		}
		
		return sqlClauseWithSubset2.toString();
	}

	@Override
	public String buildClauseForRecordCountOnly() {
		
		StringBuilder sqlClause = new StringBuilder();

		// The where clause is built first and trimmed, so "WHERE" starts right after the FROM
		// line.
		String whereClause = this.buildWhereClause();
		
		sqlClause.append("SELECT ");
		// The select expression comes from columnInfo key 2, and FROM uses tableName here rather
		// than the fixed PDB_Render.
		sqlClause.append(new StringBuilder(String.valueOf(searchInfo.columnInfo.get(Long.valueOf(2L)).getSelectName())).append(" ").toString())
				.append("\n");
		sqlClause.append(new StringBuilder(" FROM ").append(searchInfo.tableName).append(" AS ").append(searchInfo.tableAlias).toString()).append("\n");
		sqlClause.append(whereClause.trim());
		
		if ((searchInfo.getSearchResult() & 1L) == 1L) {

			sqlClause.append(" FOR XML AUTO ");
			
		}
		
		return sqlClause.toString();
	}

	private String buildWhereClause() {
		
		String whereClause = "";
		
		String conditionClause = "";
		
		Set<TplKeyID> keys = searchInfo.getParameterKeys();

		// Each parameter key's condition is parenthesised and joined with "and"; blank conditions
		// are skipped. For example, "a=1" and "b=2" give " WHERE  (a=1) and (b=2)", and no
		// conditions give "".
		for (TplKeyID keywordID : keys) {
			conditionClause = this.getConditionClause(keywordID, searchInfo.getParameter(keywordID));
			
			if (StringUtils.isNullOrWhiteSpace(conditionClause)) continue;
			
			whereClause = StringUtils.isNullOrWhiteSpace(whereClause)  ?
					new StringBuilder("(").append(conditionClause).append(")").toString() :
					 new StringBuilder(String.valueOf(whereClause)).append(" and (").append(conditionClause).append(")").toString();
		}
		
		whereClause = StringUtils.isNullOrWhiteSpace(whereClause) ? "" : new StringBuilder(" WHERE  ").append(whereClause).toString();
		
		return whereClause;
	}
	
	private boolean isXml(){
		
		// Only bit 1 matters here: searchResult 33 gives true, and 32 gives false.
		if ( (this.baseParamWrapper.getSearchRenderInfo().getSearchResult() & 1L) == 1L ){
			
			return true;
			
		}
		
		return false;
	}
	
	private boolean isRecordSet(){
		
		long searchResult = this.baseParamWrapper.getSearchRenderInfo().getSearchResult();
		
		// The record set flag has no bits, so this always holds.
		if ( (searchResult & 0L) == 0L ) {
			
			return true;
			
		}
		
		return false;
		
	}
	
}
