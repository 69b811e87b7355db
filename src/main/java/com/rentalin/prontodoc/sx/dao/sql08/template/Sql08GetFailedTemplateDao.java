/*
 * Builds and runs a SQL Server query over the failed-template table for the search request stored
 * under a UUID, and stores the rows back in that request's parameter wrapper. search fetches the
 * wrapper and puts its failed-template search info into shared fields. It then asks
 * buildSQLCommand for the SQL text, prepares it and executes it. buildSQLCommand picks one of
 * three builders: a record count, grouped counts, or the selected columns; each builder uses
 * buildWhereClause and may wrap its query for row-number paging or an extra filter. Bit 1 of the
 * search-result flags switches the output to FOR XML and the result to an XML Document.
 */
package com.rentalin.prontodoc.sx.dao.sql08.template;

import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.sql08.Sql08BaseSearchDao;
import com.rentalin.prontodoc.sx.dao.template.GetFailedTemplateDao;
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

public class Sql08GetFailedTemplateDao extends Sql08BaseSearchDao implements	GetFailedTemplateDao 
{
	@Override
	public boolean search(UUID key) {
		// key, baseParamWrapper and searchInfo are instance fields that the builders read, so they
		// must be set before buildSQLCommand runs.
		this.key = key;
		baseParamWrapper = ApiWKL.getInstance().getInstance(key);
		searchInfo = baseParamWrapper.getSearchFiledTemplate();
		PdxResultSet pdxResultSet = new PdxResultSet();
		String sql = this.buildSQLCommand();
		prepareStatament(sql);
		// isXml tells the execution whether to return an XML Document; otherwise a list of row
		// maps is expected. Only the casts and stores below sit in the try, so only their failures
		// come out as DaoException.
		Object rs = executeQuery(isXml());
		try {
			if (isXml()) {
				Document document = (Document) rs;
				pdxResultSet.setXml(document);
			} else if (isRecordSet()) {
				@SuppressWarnings("unchecked")
				ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) rs;
				pdxResultSet.setRecordset(list);
			}
			baseParamWrapper.setResult(pdxResultSet);
			return true;
		} catch (Exception e) {
			throw new DaoException(e);
		}
	}

	@Override
	public String buildSQLCommand() 
	{
		String selectClause = "";
		// prepareData is called before any builder so that they all work from the state it sets
		// up. The record-count flag wins over the group-count flag if both are set; when neither
		// is set, the selected columns are listed.
		prepareData();
		if (searchInfo.isRecordCountOnly()) {
			selectClause = buildClauseForRecordCountOnly();
		} else if (searchInfo.isGroupCountOnly()) {
			selectClause = buildClauseForGroupCountOnly();
		} else 
		{
			selectClause = buildClauseForSelectedColumnInSearchResult();
		}
		return selectClause;
	}

	@Override
	public String buildClauseForRecordCountOnly() 
	{
		StringBuilder sqlClause = new StringBuilder();
		String whereClause = buildWhereClause();
		sqlClause.append("SELECT ");
		// The single output expression is the select name of the column registered under key 2 in
		// columnInfo.
		sqlClause.append(
				new StringBuilder(String.valueOf(
						searchInfo.columnInfo.get(Long.valueOf(2))
								.getSelectName())).append(" ").toString())
				.append("\n");
		sqlClause.append(
				new StringBuilder(" FROM ").append(searchInfo.tableName)
						.append(" AS ").append(searchInfo.tableAlias)
						.toString()).append("\n");
		sqlClause.append(whereClause.trim());
		// This builder adds plain FOR XML AUTO, without the SearchResult root that the other
		// builders add.
		if ((searchInfo.getSearchResult() & (1)) == (1)) {
			sqlClause.append(" FOR XML AUTO ");
		}
		return sqlClause.toString();
	}

	@Override
	public String buildClauseForGroupCountOnly() 
	{
		StringBuilder sqlCommandWithoutSubset = new StringBuilder();
		StringBuilder sqlClauseWithSubset2 = new StringBuilder();
		sqlCommandWithoutSubset.append("SELECT ");
		sqlCommandWithoutSubset.append(buildSelectClauseGroupCount());
		sqlCommandWithoutSubset.append("\n");
		sqlCommandWithoutSubset.append(
				new StringBuilder(" FROM PDB_FailedTemplate AS ").append(
						searchInfo.tableAlias).append(" ").toString());
		// The left join stored under key 0x100000000000L is added when grouping by
		// templatetpedescription, or when grouping by templatetype while search-result bit
		// 0x200000000000L is set.
		if (searchInfo.getListCollationParam().contains(TplTagID.templatetpedescription)
		||(searchInfo.getListCollationParam().contains(TplTagID.templatetype) && ((searchInfo.getSearchResult() & 0x200000000000L) == 0x200000000000L))
		) {
			sqlCommandWithoutSubset
					.append(
							new StringBuilder(String.valueOf(
									searchInfo.leftJoinTable
											.get(Long.valueOf(0x100000000000L))))
									.append(" ").toString());
		}
		sqlCommandWithoutSubset.append("\n");
		sqlCommandWithoutSubset.append(new StringBuilder(String.valueOf(buildWhereClause()))
				.append(" ").toString());
		sqlCommandWithoutSubset.append("\n");
		// groupClause is an inherited field, appended as it stands after the WHERE clause.
		sqlCommandWithoutSubset.append(new StringBuilder(String.valueOf(groupClause))
				.append(" ").toString());
		// Four query shapes follow from two questions: is there a second-level filter
		// (SubSetPart2), and is there a paging range (SubSetPart1)? With both, the base query is
		// filtered in a derived table, numbered with ROW_NUMBER over the group-count order, and
		// cut to RecordNo BETWEEN the first two range values; for example, the range [11, 20]
		// keeps rows 11 to 20.
		if (!StringUtils.isNullOrWhiteSpace(searchInfo.getSubSetPart2())) {
			if (searchInfo.getSubSetPart1() != null
					&& searchInfo.getSubSetPart1().size() > 0) {
				sqlClauseWithSubset2.append("SELECT * \n");
				sqlClauseWithSubset2.append("FROM (\n");
				sqlClauseWithSubset2.append(
						new StringBuilder(MessageFormat.format(
								"SELECT ROW_NUMBER() OVER({0}) AS RecordNo ,",
								buildOrderByClauseGroupCount())).append("\n")
								.toString());
				sqlClauseWithSubset2.append(new StringBuilder(MessageFormat
						.format("{0}.* FROM ( ", searchInfo.tableAlias))
						.append("\n").toString());
				sqlClauseWithSubset2.append(new StringBuilder(MessageFormat
						.format("         {0}", sqlCommandWithoutSubset
								.toString())).append("\n").toString());
				sqlClauseWithSubset2.append(new StringBuilder(MessageFormat
						.format("   ) AS {0} WHERE {1}", searchInfo.tableAlias,
								buildSubSet2ClauseGroupCount())).append("\n")
						.toString());
				sqlClauseWithSubset2.append(MessageFormat.format(
						"   ) AS Result WHERE RecordNo BETWEEN {0} AND {1}",
						searchInfo.getSubSetPart1().get(0), searchInfo
								.getSubSetPart1().get(1)));
				sqlClauseWithSubset2.append("\n");
			} else {
				sqlClauseWithSubset2.append("SELECT * FROM ( ").append("\n");
				// The argument order differs from the placeholder order: {1} is the base query,
				// {0} is the alias and {2} is the filter.
				sqlClauseWithSubset2.append(MessageFormat.format(
						" {1} ) AS {0} WHERE {2}", searchInfo.tableAlias,
						sqlCommandWithoutSubset.toString(),
						buildSubSet2ClauseGroupCount())).append("\n");
			}
		} else {
			if (searchInfo.getSubSetPart1() != null
					&& searchInfo.getSubSetPart1().size() > 0) {
				sqlClauseWithSubset2.append("SELECT * ").append("\n");
				sqlClauseWithSubset2.append("FROM ( ").append("\n");
				sqlClauseWithSubset2.append(MessageFormat.format(
						"SELECT ROW_NUMBER() OVER({0}) AS RecordNo , ",
						buildOrderByClauseGroupCount())).append("\n");
				sqlClauseWithSubset2.append(
						MessageFormat.format("{0}.* FROM ( ",
								searchInfo.tableAlias)).append("\n");
				sqlClauseWithSubset2.append(
						MessageFormat.format(
								"          {0}",
								sqlCommandWithoutSubset.toString())).append(
						"\n");
				sqlClauseWithSubset2.append(
						MessageFormat.format("      ) AS {0}",
								searchInfo.tableAlias)).append("\n");
				sqlClauseWithSubset2
						.append(MessageFormat
								.format("      ) AS Result WHERE RecordNo BETWEEN {0} AND {1}",
										searchInfo.getSubSetPart1().get(0),
										searchInfo.getSubSetPart1().get(1)))
						.append("\n");
			} else {
				// With no filter and no paging, the base query is used unchanged.
				sqlClauseWithSubset2.append(sqlCommandWithoutSubset.toString());
			}
		}
		if ((searchInfo.getSearchResult() & (1)) == (1)) {
			// FOR XML is applied to the outermost query, so with paging the XML also carries the
			// RecordNo column.
			sqlClauseWithSubset2.append(" FOR XML AUTO, root('SearchResult')").append("\n");
		}
		return sqlClauseWithSubset2.toString();
	}
	
	@Override
	public String buildClauseForSelectedColumnInSearchResult() {
		StringBuilder sqlCommand = new StringBuilder();
		StringBuilder sqlClauseWithSubset1 = new StringBuilder();
		sqlCommand.append("SELECT ");
		sqlCommand.append(buildSelectColumsInSearchResult());
		sqlCommand.append("\n");
		sqlCommand.append(new StringBuilder(" FROM PDB_FailedTemplate AS ")
				.append(searchInfo.tableAlias).toString());
		// Here the join depends only on bit 0x200000000000L, not on the grouping parameters.
		if ((searchInfo.getSearchResult() & 0x200000000000L) == 0x200000000000L) {
			sqlCommand.append(searchInfo.leftJoinTable
					.get(Long.valueOf(0x100000000000L)));
		}
		sqlCommand.append("\n");
		sqlCommand.append(buildWhereClause());
		// Paging uses the same ROW_NUMBER wrapping as the group-count builder, ordered by
		// buildOrderByClauseGroupCount; without a range, the base query is returned as built.
		if (searchInfo.getSubSetPart1() != null
				&& searchInfo.getSubSetPart1().size() > 0) {
			sqlClauseWithSubset1.append("SELECT * \n");
			sqlClauseWithSubset1.append("FROM (\n");
			sqlClauseWithSubset1.append(new StringBuilder(MessageFormat
					.format("SELECT ROW_NUMBER() OVER({0}) AS RecordNo ,",
							buildOrderByClauseGroupCount())).append("\n")
					.toString());
			sqlClauseWithSubset1.append(new StringBuilder(MessageFormat.format(
					"{0}.* FROM ( ", searchInfo.tableAlias)).append("\n")
					.toString());
			sqlClauseWithSubset1.append(new StringBuilder(MessageFormat.format(
					"         {0}", sqlCommand.toString())).append("\n")
					.toString());
			sqlClauseWithSubset1.append(MessageFormat.format(
					"   ) AS {0}\n", searchInfo.tableAlias));
			sqlClauseWithSubset1
					.append(MessageFormat
							.format("   ) AS Result WHERE RecordNo BETWEEN {0} AND {1}",
									searchInfo.getSubSetPart1().get(0),
									searchInfo.getSubSetPart1().get(1)));
			sqlClauseWithSubset1.append("\n");
		} else {
			sqlClauseWithSubset1.append(sqlCommand.toString());
		}
		if ((searchInfo.getSearchResult() & (1)) == (1)) {
			sqlClauseWithSubset1.append(" FOR XML AUTO, root('SearchResult')");
		}
		return sqlClauseWithSubset1.toString();
	}
	
	/**
	 * Joins with AND a parenthesised condition for every parameter key whose condition text is not
	 * blank, in the set's iteration order. For the conditions a=1 and b=2 the result is " WHERE
	 * (a=1) and (b=2)"; with none it is the empty string, so callers can append it
	 * unconditionally.
	 */
	private String buildWhereClause() {
		String whereClause = "";
		String conditionClause = "";
		Set<TplKeyID> keys = searchInfo.getParameterKeys();
		for (TplKeyID keywordID : keys) 
		{
			conditionClause = getConditionClause(keywordID, searchInfo.getParameter(keywordID));
			if (!StringUtils.isNullOrWhiteSpace(conditionClause)) 
			{
				whereClause = StringUtils.isNullOrWhiteSpace(whereClause) ? new StringBuilder("(").append(conditionClause).append(")").toString(): new StringBuilder(whereClause).append(" and (").append(conditionClause).append(")").toString();
			}
		}
		whereClause = StringUtils.isNullOrWhiteSpace(whereClause) ? "" : new StringBuilder(" WHERE  ").append(whereClause).toString();
		return whereClause;
	}
	
	/**
	 * Reads the flags from the wrapper rather than from searchInfo; bit 1 set means XML output.
	 */
	private boolean isXml() {
		if ((this.baseParamWrapper.getSearchFiledTemplate()
				.getSearchResult() & 0x0000000000000001L) == 1) {
			return true;
		}
		return false;
	}

	private boolean isRecordSet() {
		if ((this.baseParamWrapper
				.getSearchFiledTemplate().getSearchResult() & 0x0000000000000000L) == 0) {
			return true;
		}
		return false;
	}
}
