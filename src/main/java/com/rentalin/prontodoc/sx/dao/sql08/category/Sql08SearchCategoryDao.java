/*
 * Builds a SQL Server query over the category and subcategory views from the search parameters
 * stored under a key, runs it, and saves the result on the parameter wrapper as an XML document or
 * a list of rows. search fetches the wrapper and calls buildSQLCommand, which builds either a
 * count query or a full search query. Both first decide from keywords, selected result columns and
 * collation whether the category and subcategory views are needed, and record the views in
 * currentWorkingView: the first is the FROM root and the second the LEFT JOIN. Several helpers
 * hand work to base-class methods by loading inputs on a method object in the common wrapper,
 * calling the base method with the key and reading its result. The instance fields hold state for
 * one build, so one instance must not build two commands at once.
 */
package com.rentalin.prontodoc.sx.dao.sql08.category;

import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.category.SearchCategoryDao;
import com.rentalin.prontodoc.sx.dao.sql08.Sql08BaseSearchDao;
import com.rentalin.prontodoc.sx.enums.CategoryConstants.CatKeyID;
import com.rentalin.prontodoc.sx.enums.CategoryConstants.CatKeywordInfo;
import com.rentalin.prontodoc.sx.enums.CategoryConstants.CatTagID;
import com.rentalin.prontodoc.sx.enums.CategoryConstants.CategoryViewInfo;
import com.rentalin.prontodoc.sx.enums.CategoryConstants.TableCatTagInfo;
import com.rentalin.prontodoc.sx.enums.SearchConstants.ParamType;
import com.rentalin.prontodoc.sx.param.PdxResultSet;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;
import com.rentalin.prontodoc.sx.wkl.category.CategorySearchInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.w3c.dom.Document;

/**
 * SearchCategory : <b>The <tt>Sql08SearchCategoryDao</tt> allows to retrieve
 * some information about category and subcategory in database.</b>
 *
 */
public class Sql08SearchCategoryDao extends Sql08BaseSearchDao implements
		SearchCategoryDao {

	/**
	 * Ordered list of the views the query reads: index 0 becomes the FROM root and index 1 the
	 * joined view. It is null until getCurrentWorkingView first creates it, and resetVar sets it
	 * back to null.
	 */
	private List<CategoryViewInfo> currentWorkingView = null;
	/**
	 * Alias-qualified columns added while the SELECT list is built; buildGroupByClause reuses them
	 * so the GROUP BY names the same columns in the same order.
	 */
	private List<String> lstSelectedColumn = new ArrayList<String>();
	/**
	 * Last LEFT JOIN text built for a group-count subquery, handed back when the next column
	 * belongs to the same view as the latest working view.
	 */
	private String currentLeftJoinSyntax = "";
	/**
	 * Per-build flags telling whether the category and subcategory views are needed; they steer
	 * view choice, alias prefixes and the FROM join.
	 */
	private boolean isExitCat = false;
	private boolean isExitSubCat = false;
	/**
	 * Filled by parseTagName from the base-class parser and read by getSubOrderClause for the
	 * column and direction of one ORDER BY entry.
	 */
	String tagName = "";
	String orderType = "";

	@Override
	public void search(UUID key) {		
		
		// Holder that is filled below with either the XML document or the rows, depending on the
		// requested result form.
		PdxResultSet pdxResultSet = new PdxResultSet();
		// get params wrapper.
		baseParamWrapper = ApiWKL.getInstance().getInstance(key);
		// Cached for the isExistColumn calls, which read the keyword sets for category and
		// subcategory from it.
		categorySearchInfo = baseParamWrapper.getCategorySearchInfo();
		// The base-class helpers called during the build receive this key, so it must be set
		// before buildSQLCommand runs.
		this.key = key;
		// build the sql statement.
		String sql;
		// The finally block clears the per-build state even when building throws, so views and
		// selected columns from a failed build do not leak into the next search on this instance.
		try {
			sql = buildSQLCommand();
		} finally {
			//reset variable 
			resetVar();
		}
		// prepare statement.
		prepareStatament(sql);
		// get result
		Object rs = executeQuery(isXml());

		// A failed cast or a failure while storing the result is rethrown as a DaoException.
		try {
			// set xml document object.
			if (isXml()) {
				Document document = (Document) rs;
				pdxResultSet.setXml(document);
			}
			// set recordset.
			else if (isRecordSet()) {
				// In record-set mode each row is a map from column name to value.
				@SuppressWarnings("unchecked")
				ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) rs;
				pdxResultSet.setRecordset(list);
			}

			// save the result, will be get outside of module.
			baseParamWrapper.setResult(pdxResultSet);

		} catch (Exception e) {
			throw new DaoException(e);
		}

	}

	/**
	 * Creates the list on first use, so callers never get null. After resetVar a fresh list is
	 * created, so a list handed earlier to the search info through setCurrentWorkingView keeps its
	 * entries.
	 */
	public List<CategoryViewInfo> getCurrentWorkingView() {
		if (currentWorkingView == null) {
			currentWorkingView = new ArrayList<CategoryViewInfo>();
		}

		return currentWorkingView;
	}

	public void setCurrentWorkingView(List<CategoryViewInfo> currentWorkingView) {
		this.currentWorkingView = currentWorkingView;
	}

	/**
	 * Example: getSearchResult() is 9, 9 & 1 is 1, so FOR XML AUTO with root SearchResult is
	 * appended, and isXml also returns true, so executeQuery returns a Document.
	 */
	@Override
	public String buildSQLCommand() {

		String cmd = "";
		// Build command syntax with recordcount only
		if (baseParamWrapper.getCategorySearchInfo().isRecordCountOnly()) {
			cmd = buildClauseForRecordCountOnly();
		} else {
			cmd = buildCommandSearch();
		}

		// 1L = Xml
		if ((baseParamWrapper.getCategorySearchInfo()
				.getSearchResult() & 1L) == 1L) {
			cmd += " FOR XML AUTO, root('SearchResult') ";
		}

		return cmd;

	}

	/**
	 * The count query chooses its views from keywords alone. The prepare step must run first,
	 * because buildFromClause reads index 0 of the working view and the flags it sets.
	 */
	@Override
	public String buildClauseForRecordCountOnly() {
		// Phase 1
		// declare variable
		String selectClause = "";
		StringBuilder fromCmd = new StringBuilder();
		String whereClause = "";

		// prepare data before building command
		prepareDataBeforeBuildCommandWithRecordCountOnly();

		// start to build command.
		selectClause = "SELECT  Count(*) as RecordCountOnly ";
		buildFromClause(fromCmd);
		whereClause = buildWhereClause();

		// The result reads SELECT Count(*) as RecordCountOnly, then FROM the root view with an
		// optional join, then the WHERE text, which is empty when no keyword yields a condition.
		String finalCmd = new StringBuilder(selectClause).append(fromCmd.toString())
				.append(whereClause).toString();
		return finalCmd;
	}

	@Override
	public String buildClauseForGroupCountOnly() {

		return null;
	}

	@Override
	public String buildClauseForSelectedColumnInSearchResult() {

		return null;
	}

	/**
	 * The -1 mask is never checked, because checkInSearchResult is false here; only the user's
	 * keywords decide the flags.
	 */
	private void prepareDataBeforeBuildCommandWithRecordCountOnly() {

		// we will find existing of keyword.
		isExitCat = isExistColumn(-1L, categorySearchInfo.gKeywordsSetCat, false,
				false);
		baseParamWrapper.getCategorySearchInfo().setExitCat(isExitCat);

		isExitSubCat = isExistColumn(-1L, categorySearchInfo.gKeywordsSetSubCat,
				false, false);
		baseParamWrapper.getCategorySearchInfo().setExitSubCat(isExitSubCat);

		// When both views are needed, the category view goes first and is the FROM root, and the
		// subcategory view is joined to it.
		if (isExitCat && isExitSubCat) {
			getCurrentWorkingView().add(CategorySearchInfo.tableInfo.get("PDB_Cat"));
			getCurrentWorkingView().add(CategorySearchInfo.tableInfo.get("PDB_SubCat"));
		} else if (isExitCat && !isExitSubCat) {
			getCurrentWorkingView().add(CategorySearchInfo.tableInfo.get("PDB_Cat"));
		} else if (!isExitCat && isExitSubCat) {
			getCurrentWorkingView().add(CategorySearchInfo.tableInfo.get("PDB_SubCat"));
		} else {
			// When neither view is needed, the virtual category template is queried alone.
			getCurrentWorkingView().add(CategorySearchInfo.tableInfo
					.get("PDB_VirtualCategoryTemplate"));
		}

		// save the working view.
		baseParamWrapper.getCategorySearchInfo()
				.setCurrentWorkingView(getCurrentWorkingView());
	}

	/**
	 * Resolves a keyword to a column reference in this order: a blank keyword is returned as is; a
	 * name that is not a lowercase CatKeyID constant makes Enum.valueOf throw
	 * IllegalArgumentException; an unknown key or a negative column id gives ""; an explicit
	 * column name wins; otherwise the keyword is prefixed with a view alias. Example: keyword
	 * Category, no column name, only subcategory needed gives the subcategory alias, a dot and
	 * Category, keeping the caller's case.
	 */
	public String getTableAndColumnWithKeyword(String keyword) {
		// Build structure => Alias + "." + ColumnName
		if (StringUtils.isNullOrWhiteSpace(keyword)) {
			return keyword;
		}

		CatKeyID keyID = Enum.valueOf(CatKeyID.class, keyword.toLowerCase());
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

		// prefix with the alias of the working view
		if (getCurrentWorkingView().size() > 0) {
			// The subcategory alias wins whenever the subcategory view is needed, with or without
			// the category view.
			if ((isExitCat && isExitSubCat) || (!isExitCat && isExitSubCat)) {
				return CategorySearchInfo.tableInfo.get("PDB_SubCat").getAlias() + "."
						+ keyword;
			} else if (isExitCat && !isExitSubCat) {
				return CategorySearchInfo.tableInfo.get("PDB_Cat").getAlias() + "."
						+ keyword;
			} else {
				return CategorySearchInfo.tableInfo.get("PDB_VirtualCategoryTemplate")
						.getAlias() + "." + keyword;
			}
		} else {
			return keyword.toString();
		}

	}

	/**
	 * Same resolution as getTableAndColumnWithKeyword, but for tag IDs looked up in gTableTagInfo
	 * and without the column-id check; ORDER BY entries use it when the outer query has no derived
	 * table.
	 */
	public String getTableAndColumnWithTagID(String tagID) {

		if (StringUtils.isNullOrWhiteSpace(tagID)) {
			return tagID;
		}

		CatTagID tag = Enum.valueOf(CatTagID.class, tagID.toLowerCase());

		if (!CategorySearchInfo.gTableTagInfo.containsKey(tag)) {
			return "";
		}

		TableCatTagInfo tagInfo = CategorySearchInfo.gTableTagInfo.get(tag);

		if (!StringUtils.isNullOrWhiteSpace(tagInfo.getColName())) {
			return tagInfo.getColName();
		}

		// prefix with the alias of the working view
		if (getCurrentWorkingView().size() > 0) {
			if ((isExitCat && isExitSubCat) || (!isExitCat && isExitSubCat)) {
				return CategorySearchInfo.tableInfo.get("PDB_SubCat").getAlias() + "."
						+ tagID;
			} else if (isExitCat && !isExitSubCat) {
				return CategorySearchInfo.tableInfo.get("PDB_Cat").getAlias() + "."
						+ tagID;
			} else {
				return CategorySearchInfo.tableInfo.get("PDB_VirtualCategoryTemplate")
						.getAlias() + "." + tagID;
			}
		} else {
			return tagID.toString();
		}

	}

	/**
	 * The SELECT list is built first on purpose: it fills lstSelectedColumn, which the GROUP BY
	 * needs, the group-count alias list, which subset part 2 needs, and the working view, which
	 * the FROM clause reads.
	 */
	private String buildCommandSearch() {
		// Phase 1
		// declare variable
		StringBuilder selectCmd = new StringBuilder();
		StringBuilder fromCmd = new StringBuilder();
		String whereClause = "";
		String subSetPart1 = "";
		String subSetPart2 = "";
		String orderClause = "";

		String groupByClause = "";

		if (baseParamWrapper.getCategorySearchInfo().isGroupCountOnly()) {
			buildSelectClauseForGroupCountOnly(selectCmd);
			groupByClause = buildGroupByClause();
		} else {
			buildSelectClauseForSearchResult(selectCmd);
		}

		// Must follow the select step, since buildSelectClauseForSearchCommand adds views through
		// setViewInfo and buildFromClause reads index 0.
		buildFromClause(fromCmd);
		whereClause = buildWhereClause();
		subSetPart1 = buildSubSetPart1();
		subSetPart2 = buildSubSetPart2();

		orderClause = "";
		String finalCmd = "";

		// With paging, the inner SELECT carries a row_number column whose {0} placeholder is
		// filled with the ORDER BY text. subSetPart1 closes the derived table as T and filters
		// RecordNo, and part 2 is ANDed after it. Example: subset [1, 20] and part 2 x0 with one
		// count column CategoryCount gives ...) AS T WHERE T.RecordNo BETWEEN 1 and 20 AND (
		// (T.CategoryCount>0 ) ) followed by the ORDER BY.
		if (!StringUtils.isNullOrWhiteSpace(subSetPart1)
				&& !StringUtils.isNullOrWhiteSpace(subSetPart2)) {
			// build order clause
			orderClause = buildOrderClause(false);

			// build sql
			finalCmd = new StringBuilder(" SELECT * FROM ( ").append(MessageFormat.format(selectCmd.toString(), orderClause)).toString();

			finalCmd = new StringBuilder(finalCmd).append(fromCmd.toString())
					.append(whereClause).append(groupByClause).append(subSetPart1)
					.append(" AND ").append(subSetPart2).append(orderClause)
					.toString();

		} else if (!StringUtils.isNullOrWhiteSpace(subSetPart1)) {
			// build order clause
			orderClause = buildOrderClause(false);

			// Paging only: same derived table and RecordNo filter, without the count filter.
			finalCmd = new StringBuilder(" SELECT * FROM ( ").append(MessageFormat.format(selectCmd.toString(), orderClause)).toString();

			finalCmd = new StringBuilder(finalCmd).append(fromCmd.toString())
					.append(whereClause).append(groupByClause).append(subSetPart1)
					.append(orderClause).toString();
		}

		else if (!StringUtils.isNullOrWhiteSpace(subSetPart2)) {
			// build order clause
			orderClause = buildOrderClause(false);

			// build sql

			finalCmd = new StringBuilder(finalCmd).append(" SELECT * FROM ( ")
					.append(selectCmd.toString()).append(fromCmd.toString())
					.append(whereClause).append(groupByClause)
					.append(" ) AS T WHERE ").append(subSetPart2).append(orderClause)
					.toString();

		} else {// don't have sub-set1 and sub-set2 command

			// build order clause
			orderClause = buildOrderClause(true);

			// With no subset the query has no derived table, so the ORDER BY above is built with
			// alias-qualified columns, and the SELECT text has no row_number placeholder to fill.
			finalCmd = new StringBuilder(selectCmd.toString()).append(fromCmd.toString())
					.append(whereClause).append(groupByClause).append(orderClause)
					.toString();
		}

		return finalCmd;
	}

	// #region Common BuildClause

	private void buildSelectClauseForSearchCommand(StringBuilder cmd,
			boolean isExistCat, boolean isExistSubCat, boolean buildForGroupCount) {

		// Appends the SELECT list; in group-count mode each column also gets a correlated count
		// subquery.
		cmd.append(" SELECT ");

		if (baseParamWrapper.getCategorySearchInfo().getSubSetPart1s() != null) {
			// The {0} placeholder is filled later by MessageFormat in buildCommandSearch, for
			// example over( ORDER BY  x  ASC ).
			String subSetPart1 = " row_number() over({0}) as RecordNo ";
			cmd.append(subSetPart1).append(", \n");
		}

		// Group-count mode lists the requested tag names; otherwise the column names come from the
		// result flags.
		List<String> listSearchColumn = retrieveListColumnName(buildForGroupCount);

		StringBuilder innerWhere = new StringBuilder();

		for (int i = 0; i < listSearchColumn.size(); i++) {

			String columnName = listSearchColumn.get(i);

			// Determine view of column
			String ownerView = getViewOwner(columnName);

			// get the view info of the column
			CategoryViewInfo viewInfo = getViewInfo(ownerView, isExistCat,
					isExistSubCat);

			if (i > 0) {
				cmd.append(" , ");
			}

			// The same aliased name is kept in lstSelectedColumn so the GROUP BY can repeat it.
			cmd.append(viewInfo.getAlias()).append(".").append(columnName);
			lstSelectedColumn.add(new StringBuilder(viewInfo.getAlias()).append(".")
					.append(columnName).toString());

			// innerWhere is shared across the loop and never reset, so the subquery for column i
			// filters on columns 0 to i joined by AND. Example for the first column Category: ,(
			// Select Count(*) From view AS subalias WHERE  subalias.Category=alias.Category ) AS
			// CategoryCount.
			if (buildForGroupCount) {

				if (i > 0) {
					innerWhere.append(" AND ");
				}

				cmd.append(",( Select Count(*) From ")
						.append(viewInfo.getViewName()).append(" AS ")
						.append(viewInfo.getSubAlias());

				// The subquery joins the other view only when both views are needed.
				if (isExistCat && isExistSubCat) {
					String leftJoinsyntax = getLeftJoinSyntaxForGroupCount(viewInfo);

					if (!StringUtils.isNullOrWhiteSpace(leftJoinsyntax)) {
						cmd.append(leftJoinsyntax);
					}
				}

				// get condition
				getConditionForGroupCountFieldOnly(innerWhere, viewInfo,
						columnName);
				cmd.append(" WHERE ").append(innerWhere.toString());
				// end

				cmd.append(") AS ").append(columnName).append("Count\n");

				// Records the count alias, such as CategoryCount, so subset part 2 can filter on
				// it in the outer query.
				baseParamWrapper.getCategorySearchInfo().getListGroupCountSyntax()
						.add(new StringBuilder(columnName).append("Count")
								.toString());

				// Category and subcategory also pull in their name column; that name is added to
				// lstSelectedColumn without an alias, so it appears unqualified in the GROUP BY.
				String retainColumnName = getRetainColumnName(columnName
						.toLowerCase());
				if (!StringUtils.isNullOrWhiteSpace(retainColumnName)) {
					cmd.append(", ")
							.append(viewInfo.getAlias())
							.append(".")
							.append(new StringBuilder(retainColumnName).append("\n")
									.toString());
					lstSelectedColumn.add(retainColumnName);
				}

			}
			// Save viewInfo
			setViewInfo(viewInfo);

		}

	}

	/**
	 * Group-count mode takes the tag names straight from the search info; search-result mode
	 * resolves column ids from the result flags.
	 */
	private List<String> retrieveListColumnName(boolean buildForGroupCount) {
		if (buildForGroupCount) {
			return baseParamWrapper.getCategorySearchInfo().getListTagName();
		}

		return retrieveListColumnNameFormSearchResult();
	}

	/**
	 * Each id produced by the flag decoding is looked up in gTableColumnInfo to get its column
	 * name, keeping the order of the ids.
	 */
	private List<String> retrieveListColumnNameFormSearchResult() {
		List<Long> listSelectedColumnId = getSelectedColumnInSearchResult();
		List<String> listResult = new ArrayList<String>();
		for (long key : listSelectedColumnId) {
			listResult.add(CategorySearchInfo.gTableColumnInfo.get(key)
					.getColumnName());
		}
		return listResult;

	}

	/**
	 * For group counts a view counts as needed when its keywords appear among the collation
	 * entries or the user's keywords; the result flags are not checked.
	 */
	private void buildSelectClauseForGroupCountOnly(StringBuilder cmd) {

		isExitCat = isExistColumn(-1L, categorySearchInfo.gKeywordsSetCat, false,
				true);
		isExitSubCat = isExistColumn(-1L, categorySearchInfo.gKeywordsSetSubCat,
				false, true);

		buildSelectClauseForSearchCommand(cmd, isExitCat, isExitSubCat, true);

	}

	/**
	 * Adds the correlation test between the subquery alias and the outer alias for one column to
	 * innerWhere.
	 */
	private void getConditionForGroupCountFieldOnly(StringBuilder innerWhere,
			CategoryViewInfo currViewInfo, String columnName) {

		CategoryViewInfo latestView = null;
		if (getCurrentWorkingView().size() <= 0) {
			latestView = currViewInfo;
		} else {
			latestView = getCurrentWorkingView().get(
					getCurrentWorkingView().size() - 1);
		}

		// Build syntax
		String subInnerWhere = "";
		// The created date is compared by day: CONVERT style 112 yields yyyymmdd, so two
		// timestamps on the same day match.
		if ("createddtg".equalsIgnoreCase(columnName)
				|| "createddtg".equalsIgnoreCase(columnName)) {
			subInnerWhere = MessageFormat
					.format(" Convert(nvarchar(8), {0}.{1}, 112)=Convert(nvarchar(8), {2}.{3}, 112) ",
							currViewInfo.getSubAlias(), columnName,
							currViewInfo.getAlias(), columnName);
		} else {

			// Every other column is compared for plain equality, for example
			// subalias.Category=alias.Category .
			subInnerWhere = MessageFormat.format(" {0}.{1}={2}.{3} ",
					currViewInfo.getSubAlias(), columnName,
					currViewInfo.getAlias(), columnName);

		}

		innerWhere.append(subInnerWhere);
	}

	/**
	 * The FROM root is index 0 of the working view, so the working view must not be empty when
	 * this runs.
	 */
	private void buildFromClause(StringBuilder cmd) {

		CategoryViewInfo rootView = getCurrentWorkingView().get(0);

		cmd.append(" FROM ").append(rootView.getViewName())
				.append(" AS ")
				.append(new StringBuilder(rootView.getAlias()).append("\n")
						.toString());

		CategoryViewInfo leftJoinView = null;

		// With one view, a join is added only when both flags are set; the missing partner view is
		// then chosen from the root, and any other root throws DaoException.
		if (getCurrentWorkingView().size() <= 1) {
			if (!isExitCat || !isExitSubCat) {
				return;
			}

			if (rootView.getViewName() == "PDB_Cat") {
				leftJoinView = CategorySearchInfo.tableInfo.get("PDB_SubCat");
			} else if (rootView.getViewName() == "PDB_SubCat") {
				leftJoinView = CategorySearchInfo.tableInfo.get("PDB_Cat");
			} else {
				throw new DaoException();
			}

		} else {
			// With two or more views, only index 1 is joined; later entries are not used here.
			leftJoinView = getCurrentWorkingView().get(1);
		}

		// build LeftJoin Syntax.
		String leftJoinSyntax = MessageFormat.format(" LEFT JOIN {0} AS {1} ON ",
				leftJoinView.getViewName(), leftJoinView.getAlias());
		leftJoinSyntax += MessageFormat.format(" {0}.{1}={2}.{3} ",
				leftJoinView.getAlias(), getOnColumnName(leftJoinView.getViewName()),
				rootView.getAlias(), getOnColumnName(rootView.getViewName()));

		cmd.append(leftJoinSyntax);
	}

	/**
	 * Expects a lowercase name, as its caller passes; names other than category and subcategory
	 * have no name column and give "".
	 */
	private String getRetainColumnName(String columnName) {
		if (StringUtils.isNullOrWhiteSpace(columnName)) {
			return "";
		}

		if (columnName.equals("category")) {
			return "CategoryName";
		} else if (columnName.equals("subcategory")) {
			return "SubCategoryName";
		}

		return "";
	}

	/**
	 * For the full search a view is needed when the result flags overlap its mask or one of its
	 * keywords is present; collation is not checked.
	 */
	private void buildSelectClauseForSearchResult(StringBuilder cmd) {

		isExitCat = isExistColumn(56L,
				categorySearchInfo.gKeywordsSetCat, true, false);
		isExitSubCat = isExistColumn(448L,
				categorySearchInfo.gKeywordsSetSubCat, true, false);

		// build select clause.
		buildSelectClauseForSearchCommand(cmd, isExitCat, isExitSubCat, false);

	}

	// #endregion

	private String buildSubSetPart1() {
		// sub - set part1: limit the rows by RecordNo.

		String subSetPart1 = "";

		// Without paging values there is no RecordNo filter. Otherwise only the first two entries
		// are used: [11, 20] gives  ) AS T WHERE T.RecordNo BETWEEN 11 and 20 , whose leading
		// parenthesis closes the SELECT * FROM ( built by the caller.
		if (baseParamWrapper.getCategorySearchInfo().getSubSetPart1s() == null) {
			return "";
		}

		// prepare value. => will be put into command
		subSetPart1 = MessageFormat.format(" ) AS T WHERE T.RecordNo BETWEEN {0} and {1} ",
				baseParamWrapper.getCategorySearchInfo().getSubSetPart1s().get(0),
				baseParamWrapper.getCategorySearchInfo().getSubSetPart1s().get(1));

		return subSetPart1;

	}

	/**
	 * x0 keeps rows where any count is above zero, 0 keeps rows where every count is zero, both
	 * ignoring case; any other value adds no filter.
	 */
	private String buildSubSetPart2() {
		String subSetPart2 = baseParamWrapper.getCategorySearchInfo().getSubSetPart2();

		if (StringUtils.isNullOrWhiteSpace(subSetPart2)) {
			return "";
		}
		// Get From X0
		if (subSetPart2.equalsIgnoreCase("x0")) {
			return buildSubSetPart2With_X0();
		}
		if (subSetPart2.equalsIgnoreCase("0")) {
			return buildSubSetPart2With_0();
		}

		return "";
	}

	/**
	 * Example with CategoryCount and SubCategoryCount: ( (T.CategoryCount>0 )OR
	 * (T.SubCategoryCount>0 ) ). An empty list gives "", so no filter.
	 */
	private String buildSubSetPart2With_X0() {
		String result = "";

		List<String> listOrderTagName = baseParamWrapper.getCategorySearchInfo()
				.getListGroupCountSyntax();
		if (listOrderTagName.size() <= 0) {
			return "";
		}

		for (int i = 0; i < listOrderTagName.size(); i++) {
			if (i == 0) {
				result += "(T." + listOrderTagName.get(i) + ">0 )";
			} else {
				result += "OR (T." + listOrderTagName.get(i) + ">0 )";
			}
		}

		result = "( " + result + " )";
		return result;

	}

	/**
	 * Same shape joined by AND, for example ( (T.CategoryCount=0 )AND (T.SubCategoryCount=0 ) ).
	 */
	private String buildSubSetPart2With_0() {
		String result = "";

		List<String> listOrderTagName = baseParamWrapper.getCategorySearchInfo()
				.getListGroupCountSyntax();
		if (listOrderTagName.size() <= 0) {
			return "";
		}

		for (int i = 0; i < listOrderTagName.size(); i++) {
			if (i == 0) {
				result += "(T." + listOrderTagName.get(i) + "=0 )";
			} else {
				result += "AND (T." + listOrderTagName.get(i) + "=0 )";
			}
		}

		result = "( " + result + " )";
		return result;

	}

	// #region Build where Clause

	private List<Long> getSelectedColumnInSearchResult() {

		// get parameter
		long searchResult = baseParamWrapper.getCategorySearchInfo()
				.getSearchResult();

		// The mask clears the three lowest bits, including the XML bit, before the base helper
		// turns the remaining set bits into column ids.
		baseParamWrapper.getCommonBizWrapper().getBitSignificantMethod()
				.setInFlag(searchResult & 0x1ffff8L);
		// The base helper reads the flag set above from the wrapper under this key and stores the
		// id list that is read back below.
		getBitSignificant(key);

		// find columnName
		return baseParamWrapper.getCommonBizWrapper().getBitSignificantMethod()
				.getReturnResult();

	}

	/**
	 * Every optional key except collation and subset may add one condition; conditions are joined
	 * by AND in the set's iteration order. Example with conditions A and B:  WHERE   ( A )  AND (B
	 * ).
	 */
	private String buildWhereClause() {

		String whereClause = "";

		// get all keys of user
		Set<CatKeyID> allKeys = baseParamWrapper.getCategorySearchInfo()
				.getOptionalKeys();

		String conditionClause = "";

		for (CatKeyID keywordID : allKeys) {

			// Make sure don't get collation and subset param
			if (CatKeyID.collation != keywordID && CatKeyID.subset != keywordID) {

				// The value type decides how the condition is built; keys that yield an empty
				// condition are skipped, so a WHERE with no conditions is omitted entirely.
				conditionClause = getConditionClause(keywordID,
						baseParamWrapper.getCategorySearchInfo()
								.getOptionalParam(keywordID));
				// check have existing of condition or not
				if (StringUtils.isNullOrWhiteSpace(conditionClause)) {
					// A keyword that yields no condition is left out of the WHERE clause.
					continue;
				}

				// attach to list
				whereClause = StringUtils.isNullOrWhiteSpace(whereClause) ? new StringBuilder(" ( ").append(conditionClause).append(
						" ) ").toString()
						: new StringBuilder(whereClause).append(" AND (")
								.append(conditionClause).append(" )").toString();
			}

		}

		if (StringUtils.isNullOrWhiteSpace(whereClause)) {
			return "";
		} else {
			return new StringBuilder(" WHERE  ").append(whereClause).toString();
		}

	}

	/**
	 * Returns "" for count queries and when collation is missing or empty. Otherwise each entry of
	 * getListColumnOrder becomes one sort item; two entries give  ORDER BY  x , y. With the flag
	 * set, items are alias-qualified tag columns; without it, bare names are kept for the derived
	 * table T.
	 */
	private String buildOrderClause(boolean buildWithRootcolumnName) {
		if (!baseParamWrapper.getCategorySearchInfo().isRecordCountOnly()) {

			// check for exists collation or not
			if (baseParamWrapper.getCategorySearchInfo().getOptionalParam(
					CatKeyID.collation) == null
					|| "".equals(baseParamWrapper.getCategorySearchInfo()
							.getOptionalParam(CatKeyID.collation).toString())) {
				return "";
			}

			// continue
			String orderClause = "";

			// Once collation is present, getListColumnOrder must be non-null.
			int index = baseParamWrapper.getCategorySearchInfo().getListColumnOrder().length;

			for (int i = 0; i < index; i++) {
				if (i > 0) {
					orderClause = new StringBuilder(orderClause).append(" , ").toString();
				}

				orderClause = new StringBuilder(orderClause).append(getSubOrderClause(
						baseParamWrapper.getCategorySearchInfo()
								.getListColumnOrder()[i], buildWithRootcolumnName))
						.toString();
			}

			orderClause = new StringBuilder(" ORDER BY  ").append(orderClause).toString();

			return orderClause;
		} else {
			return "";
		}
	}

	/**
	 * Used only in group-count mode, after the SELECT list has filled lstSelectedColumn; example:
	 * GROUP BY a.Category followed by a comma and CategoryName.
	 */
	private String buildGroupByClause() {
		// Group by every selected column.
		StringBuilder groupByClause = new StringBuilder(" GROUP BY ");

		for (int i = 0; i < lstSelectedColumn.size(); i++) {
			if (i > 0) {
				groupByClause.append(", ");
			}

			groupByClause.append(
					new StringBuilder(lstSelectedColumn.get(i)).append("\n")
							.toString());
		}

		return groupByClause.toString();
	}

	/**
	 * Chooses how to build the condition from the declared data type of the keyword; unknown keys
	 * and other types give "", which buildWhereClause skips.
	 */
	private String getConditionClause(CatKeyID keywordID, Object value) {
		if (!CategorySearchInfo.gCatKeywordInfo.containsKey(keywordID)) {
			return "";
		}

		CatKeywordInfo keywordInfo = CategorySearchInfo.gCatKeywordInfo
				.get(keywordID);

		// decide data type of parameter
		// 1. string data type
		if (keywordInfo.getDataType() == ParamType.STRING) {
			// value.toString() throws NullPointerException when the STRING parameter is null.
			return getConditionClause(value.toString(), keywordID.toString());
		}
		// 2. object data type. => we will manually detect value.
		else if (keywordInfo.getDataType() == ParamType.OBJECT) {
			return getConditionClause(value, keywordID.toString());
		}

		return "";

	}

	/**
	 * Blank values yield no condition; others are trimmed before the base helper builds the
	 * expression.
	 */
	private String getConditionClause(String value, String keyword) {
		if (StringUtils.isNullOrWhiteSpace(value)) {
			return "";
		}

		value = value.trim();

		return getExpressionWithStringType(value, keyword);
	}

	/**
	 * Integers give an equality on the resolved column; strings and dates go to base-class
	 * helpers; any other type gives no condition. Example: 5 for a keyword resolving to a.Category
	 * gives a.Category = 5.
	 */
	private String getConditionClause(Object value, String keyword) {
		// try to parse from Object to int
		if (value instanceof Integer) {
			return getExpressionWithObjectIntegerDataType(Integer.parseInt(value.toString()),
					keyword);
		} else if (value instanceof String) {
			return getExpressionWithObjectStringDataType(value.toString(), keyword);

		} else if (value instanceof Date) {
			return getExpressionWithSpecialDateTimeFromat((Date) value, keyword);

		}

		// in the other case. => return empty
		return "";

	}

	// #endregion

	private String getExpressionWithObjectIntegerDataType(int value,
			String keyword) {
		// The field may be "" when the keyword has no column, producing just  = 5.
		String field = getTableAndColumnWithKeyword(keyword);
		return new StringBuilder(field).append(" = ").append(value).toString();

	}

	/**
	 * Inputs must be set on the wrapper's method object before the base call with the key, which
	 * writes the result read back below.
	 */
	private String getExpressionWithSpecialDateTimeFromat(Date value,
			String keyword) {
		baseParamWrapper.getCommonBizWrapper()
				.getExpressionWithSpecialDateTimeFromatMethod()
				.setInDateTime(value);

		baseParamWrapper
				.getCommonBizWrapper()
				.getExpressionWithSpecialDateTimeFromatMethod()
				.setInfield(getTableAndColumnWithKeyword(keyword));
		getExpressionWithSpecialDateTimeFromat(key);

		return baseParamWrapper.getCommonBizWrapper()
				.getExpressionWithSpecialDateTimeFromatMethod().getReturnResult();
	}

	/**
	 * If parsing fails, the raw order string is checked as a tag ID and returned unchanged.
	 * Otherwise the tag is resolved; an order type of a in any case adds ASC, any other non-blank
	 * type adds DESC, and a blank type adds no direction.
	 */
	private String getSubOrderClause(String order, boolean buildWithRootcolumnName) {

		// parse tag name & order character
		if (!parseTagName(order, tagName, orderType)) {
			return requireTagName(order);
		}

		if (buildWithRootcolumnName) {
			tagName = getTableAndColumnWithTagID(tagName);
		} else {
			tagName = requireTagName(tagName);
		}
		// add order character.
		if (!StringUtils.isNullOrWhiteSpace(orderType)) {
			if (orderType.equalsIgnoreCase("a")) {
				tagName = tagName + "  ASC ";
			} else {
				tagName = tagName + "  DESC ";
			}
		}

		return tagName;
	}

	/**
	 * Enum.valueOf throws IllegalArgumentException for any name that is not a CatTagID constant
	 * after trimming and lowercasing, so an unknown sort column stops the build before it reaches
	 * the SQL. Blank names pass through.
	 */
	private String requireTagName(String name) {
		if (StringUtils.isNullOrWhiteSpace(name)) {
			return name;
		}
		// only tag IDs may name an order column
		Enum.valueOf(CatTagID.class, name.trim().toLowerCase());
		return name;
	}

	/**
	 * Names from the category or subcategory families map to their view; any other column belongs
	 * to whatever view was used before, resolved later by getViewInfo.
	 */
	private String getViewOwner(String columnName) {

		if (StringUtils.isNullOrWhiteSpace(columnName)) {
			return columnName;
		}
		String name = columnName.toLowerCase();

		// Category
		if (name.equals("category") || name.equals("categoryname")
				|| name.equals("catclassifier")) {
			return "PDB_Cat";
		}

		// SubCategory
		if (name.equals("subcategory") || name.equals("subcategoryname")
				|| name.equals("subcatclassifier")) {
			return "PDB_SubCat";
		}

		// get previous view
		return "PDB_PreviousView";

	}

	/**
	 * PDB_PreviousView resolves to the subcategory view when both views are needed, to a view
	 * chosen by the flags when the working view is empty, and otherwise to the latest working
	 * view. Blank or unrecognized names give null.
	 */
	private CategoryViewInfo getViewInfo(String viewName, boolean isExitCat,
			boolean isExitSubCat) {

		if (StringUtils.isNullOrWhiteSpace(viewName)) {
			return null;
		}

		if (viewName.equals("PDB_Cat")) {
			return CategorySearchInfo.tableInfo.get(viewName);
		} else if (viewName.equals("PDB_SubCat")) {
			return CategorySearchInfo.tableInfo.get(viewName);
		} else if (viewName.equals("PDB_VirtualCategoryTemplate")) {
			return CategorySearchInfo.tableInfo.get(viewName);
		} else if (viewName.equals("PDB_PreviousView")) {

			if (isExitCat && isExitSubCat) {
				// default we will look into subcat
				return CategorySearchInfo.tableInfo.get("PDB_SubCat");

			} else if (getCurrentWorkingView().size() <= 0) {
				if (isExitCat) {
					return CategorySearchInfo.tableInfo.get("PDB_Cat");
				} else if (isExitSubCat) {
					return CategorySearchInfo.tableInfo.get("PDB_SubCat");
				} else {
					return CategorySearchInfo.tableInfo
							.get("PDB_VirtualCategoryTemplate");
				}

			} else {
				// return the latest view
				return getCurrentWorkingView()
						.get(getCurrentWorkingView().size() - 1);
			}

		}

		return null;
	}

	/**
	 * Reuses the cached join when the latest working view is the current column's view, which
	 * gives "" if no join was built yet. Otherwise it builds a join from the latest view's
	 * subquery alias to the current one and caches it.
	 */
	private String getLeftJoinSyntaxForGroupCount(CategoryViewInfo currViewInfo) {
		if (getCurrentWorkingView().size() <= 0) {
			return "";
		}

		CategoryViewInfo latestView = getCurrentWorkingView().get(
				getCurrentWorkingView().size() - 1);
		if (latestView.getViewName().equalsIgnoreCase(currViewInfo.getViewName())) {
			return currentLeftJoinSyntax;
		}

		// Build syntaxt
		currentLeftJoinSyntax = MessageFormat.format(
				" LEFT JOIN {0} AS {1} ON ", latestView.getViewName(),
				latestView.getSubAlias());
		currentLeftJoinSyntax += MessageFormat.format(" {0}.{1}={2}.{3} ",
				latestView.getSubAlias(), getOnColumnName(latestView.getViewName()),
				currViewInfo.getSubAlias(),
				getOnColumnName(currViewInfo.getViewName()));

		// return result
		return currentLeftJoinSyntax;
	}

	/**
	 * Appends a view only when it differs from the last entry, so column views Cat, Cat, SubCat
	 * give [Cat, SubCat], while Cat, SubCat, Cat give three entries.
	 */
	private void setViewInfo(CategoryViewInfo viewInfo) {

		// check with latest view
		if (getCurrentWorkingView().size() <= 0) {
			getCurrentWorkingView().add(viewInfo);
			return;
		}

		CategoryViewInfo latestView = getCurrentWorkingView().get(
				getCurrentWorkingView().size() - 1);
		if (latestView.getViewName().equals(viewInfo.getViewName())) {
			return;
		} else {
			getCurrentWorkingView().add(viewInfo);
			return;
		}

	}

	/**
	 * Checks result flags, then collation, then keywords, returning at the first match; disabled
	 * checks are skipped.
	 */
	private boolean isExistColumn(long setOfSearchResult,
			List<CatKeyID> setOfKeyword, boolean checkInSearchResult,
			boolean checkInCollation) {

		// check in search result
		if (checkInSearchResult) {
			if (isExistColumnIntoSearchResult(setOfSearchResult)) {
				return true;
			}
		}

		if (checkInCollation) {
			if (isExistColumnIntoCollation(setOfKeyword)) {
				return true;
			}
		}

		// check into setOfKeyword
		return isExistColumnIntoKeywords(setOfKeyword);

	}

	/**
	 * True when any bit overlaps; for example a result of 4 against a mask of 6 gives 4 & 6 = 4,
	 * so true.
	 */
	private boolean isExistColumnIntoSearchResult(long setOf) {
		long searchResult = baseParamWrapper.getCategorySearchInfo()
				.getSearchResult();

		if ((searchResult & setOf) != 0) {
			return true;
		}

		return false;
	}

	/**
	 * Compares each keyword's enum name with each raw collation entry, ignoring case.
	 */
	private boolean isExistColumnIntoCollation(List<CatKeyID> lstColumnName) {

		for (CatKeyID columnName : lstColumnName) {
			for (String compareName : baseParamWrapper.getCategorySearchInfo()
					.getListColumnOrder()) {
				if (columnName.toString().equalsIgnoreCase(compareName)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Checks whether any of the given keywords is among the optional keys of
	 * the search.
	 * 
	 * @param setOf
	 *            the set of keywords will be searched.
	 */
	public boolean isExistColumnIntoKeywords(List<CatKeyID> setOf) {

		// get all the keywords.
		Set<CatKeyID> allKeys = baseParamWrapper.getCategorySearchInfo()
				.getOptionalKeys();

		// An empty keyword list gives false.
		for (CatKeyID key : setOf) {
			if (allKeys.contains(key)) {
				return true;
			}
		}

		return false;

	}

	/**
	 * Supplies the column used on both sides of every LEFT JOIN ON condition built in this class.
	 */
	private String getOnColumnName(String viewName) {

		return "Category";
	}

	/**
	 * The base parser writes its outputs to the wrapper, and they are copied into the tagName and
	 * orderType fields before the success flag is returned.
	 */
	private boolean parseTagName(String orderString, String tagName, String orderType) {
		baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod()
				.setInOrder(orderString);
		parseTagName(key);
		this.tagName = baseParamWrapper.getCommonBizWrapper()
				.getParserTagNameMethod().getOutTagName();
		this.orderType = baseParamWrapper.getCommonBizWrapper()
				.getParserTagNameMethod().getOutOrderType();
		return baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod()
				.getReturnResult();
	}

	/**
	 * Loads argument, keyword and resolved field on the wrapper's method object, runs the base
	 * helper with the key, and returns its result.
	 */
	private String getExpressionWithObjectStringDataType(String arg, String keyword) {

		baseParamWrapper.getCommonBizWrapper()
				.getExpressionWithObjectStringDataTypeMethod().setInArg(arg);
		baseParamWrapper.getCommonBizWrapper()
				.getExpressionWithObjectStringDataTypeMethod()
				.setInKeyword(keyword.toString());

		baseParamWrapper
				.getCommonBizWrapper()
				.getExpressionWithObjectStringDataTypeMethod()
				.setInFieldName(getTableAndColumnWithKeyword(keyword));

		getExpressionWithObjectStringDataType(key);
		return baseParamWrapper.getCommonBizWrapper()
				.getExpressionWithObjectStringDataTypeMethod().getReturnResult();
	}

	/**
	 * Same delegation as the object-string case, using the string-type method object.
	 */
	private String getExpressionWithStringType(String arg, String keyword) {

		baseParamWrapper.getCommonBizWrapper()
				.getExpressionWithStringTypeMethod().setInArg(arg);
		baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod()
				.setInKeyword(keyword.toString());
		baseParamWrapper
				.getCommonBizWrapper()
				.getExpressionWithStringTypeMethod()
				.setInFieldName(getTableAndColumnWithKeyword(keyword));
		getExpressionWithStringType(key);

		return baseParamWrapper.getCommonBizWrapper()
				.getExpressionWithStringTypeMethod().getReturnResult();
	}

	/**
	 * Sets currentWorkingView to null instead of clearing it, so a list saved earlier on the
	 * search info keeps its entries.
	 */
	private void resetVar() {
		currentWorkingView = null;
		lstSelectedColumn.clear();
		currentLeftJoinSyntax = "";
		isExitCat = false;
		isExitSubCat = false;
		tagName = "";
		orderType = "";
	}

	/**
	 * Bit 1 of the search-result flags selects XML; search uses this both for executeQuery and for
	 * storing the result.
	 */
	private boolean isXml() {

		// 1L = Xml
		if ((baseParamWrapper.getCategorySearchInfo().getSearchResult() & 1L) == 1L) {
			return true;
		}

		return false;

	}

	/**
	 * search consults this only when isXml is false.
	 */
	private boolean isRecordSet() {

		if ((baseParamWrapper.getCategorySearchInfo().getSearchResult() & 0L) == 0L) {
			return true;
		}

		return false;

	}

}
