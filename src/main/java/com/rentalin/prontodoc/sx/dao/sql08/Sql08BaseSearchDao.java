/*
 * Builds T-SQL text fragments for a search from the shared SearchInfo: select lists chosen by bit
 * flags, a grouped count query with its GROUP BY and ORDER BY parts, and WHERE conditions built
 * per keyword from the keyword's parameter type and value. Most helpers follow one call pattern.
 * The caller fills the inputs of a method holder on baseParamWrapper's common biz wrapper and
 * calls a UUID-keyed method. That method fetches a wrapper from ApiWKL by key, reads those inputs
 * and writes a result, which the caller then reads back from baseParamWrapper. The group-count
 * select builder stores the GROUP BY text in groupClause, so it must run before that field is
 * read.
 */
package com.rentalin.prontodoc.sx.dao.sql08;

import com.rentalin.prontodoc.sx.dao.BaseDao;
import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.enums.PDTemplateConstants;
import com.rentalin.prontodoc.sx.enums.SearchConstants;
import com.rentalin.prontodoc.sx.enums.TplKeyID;
import com.rentalin.prontodoc.sx.enums.TplTagID;
import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;
import com.rentalin.prontodoc.sx.expression.sql08.ExpressionProvider;
import com.rentalin.prontodoc.sx.expression.structure.OperandInfo;
import com.rentalin.prontodoc.sx.expression.structure.OperatorInfo;
import com.rentalin.prontodoc.sx.expression.structure.Token;
import com.rentalin.prontodoc.sx.utils.DateTimeUtils;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.wkl.SearchInfo;
import com.rentalin.prontodoc.sx.wkl.api.ApiParamWrapper;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;
import com.rentalin.prontodoc.sx.wkl.category.CategorySearchInfo;

import java.sql.Date;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * search dao基类
 */
public abstract class Sql08BaseSearchDao extends Sql08BaseDao implements BaseDao {
  /**
   * Search state read by the builders here: column and tag lookup maps, parameter info per
   * keyword, the table name and alias, the collation and order lists, and the bit flags for
   * selected results and keywords.
   */
  protected SearchInfo searchInfo;

  protected CategorySearchInfo categorySearchInfo;

  // group by 子句
  protected String groupClause = "";

  public abstract String buildClauseForRecordCountOnly();

  public abstract String buildClauseForGroupCountOnly();

  public abstract String buildClauseForSelectedColumnInSearchResult();

  public abstract String buildSQLCommand();

  /**
   * 
   * <b>Description:</b><br>
   * 预处理
   * 
   */
  protected void prepareData() {
    // 把select的datakeuword中的子项的值和表字段中的conlumnID值进行与运算
    long selectedKeyword = searchInfo.getMaskNumberOfKeyword() & 0x3fffffcL;

    // Only the bits kept by the mask take part, and the masked flag is split into its single-bit
    // values, e.g. a masked value of 12 yields 4 and 8.
    baseParamWrapper.getCommonBizWrapper().getBitSignificantMethod().setInFlag(selectedKeyword);
    getBitSignificant(key);
    // The stored list is null when no bit survives the mask, because getBitSignificant sets a
    // result only for a non-empty list.
    searchInfo.selectedKeywordMatchWithCol = baseParamWrapper.getCommonBizWrapper().getBitSignificantMethod().getReturnResult();
  }

  /**
   * 
   * <b>Description:</b><br>
   * 创建selectz子句
   * 
   * <b>Note:</b><br>
   * 放table.column ..... table.column 到依次的短句
   * 
   * @return
   */
  public String buildSelectColumsInSearchResult() {
    // The column IDs are the single-bit values of the search result flags, so each ID is also a
    // key into searchInfo.columnInfo.
    List<Long> columnIDs = getSelectedColumnIDsFromSearchResult();
    String selectClause = getSelectColumnClause(columnIDs);

    return selectClause;
  }

  /**
   * 
   * <b>Description:</b><br>
   * select 子句的组成
   * 
   * @param columnNames
   * @return
   */
  protected String getSelectColumnClause(List<Long> columnNames) {
    // 局部变量
    StringBuilder selectedCol = new StringBuilder();

    // Each ID is looked up in searchInfo.columnInfo and written as its select name followed by "
    // ," and a newline; negative IDs are skipped.
    for (Long l : columnNames) {
      long colID = l;
      if (colID < 0) {
        continue;
      }
      PDTemplateConstants.TableColumnInfo tableColumnInfo = searchInfo.columnInfo.get(colID);
      selectedCol.append(String.format("%s ,", tableColumnInfo.getSelectName())).append("\n");
    }

    // Trimming and cutting the last character drops the trailing comma, e.g. select names A and B
    // give "A ," newline "B ," and then "A ," newline "B".
    String result = selectedCol.toString().trim();
    result = result.substring(0, result.length() - 1).trim();
    return result;
  }

  /**
   * 
   * <b>Description:</b><br>
   * 构建select子句
   * 
   * <b>Note:</b><br>
   * 代表分组的数量
   * 
   * @return
   */
  protected String buildSelectClauseGroupCount() {
    // 局部变量
    StringBuilder sqlSelect = new StringBuilder();
    // innerWhere grows with each tag, so the correlated subquery for a tag matches rows that are
    // equal on that tag and on every earlier tag.
    StringBuilder innerWhere = new StringBuilder();
    StringBuilder group = new StringBuilder();
    group.append("GROUP BY ");

    // 排序参数的tag集合
    List<TplTagID> listOrderTagName = searchInfo.getListCollationParam();

    // One pass per collation tag, in list order: the tag's column goes into the select list and
    // GROUP BY, its equality joins innerWhere, and a count column named after its display name is
    // added.
    for (int index = 0; index < listOrderTagName.size(); index++) {
      if (index > 0) {
        innerWhere.append(" AND ");
        sqlSelect.append("\n");
      }
      // The tag maps to a column ID through searchInfo.tagInfo, and that ID picks the column info.
      PDTemplateConstants.TableColumnInfo columnInfo = searchInfo.columnInfo.get(searchInfo.tagInfo.get(listOrderTagName.get(index)).getColumnID());
      // select 子列
      sqlSelect.append(MessageFormat.format("{0},", columnInfo.getSelectName()));
      sqlSelect.append("\n");
      group.append(String.format("%s,", columnInfo.getColumnName()));
      // innerWhere 的组成
      if (listOrderTagName.get(index) == TplTagID.createddtg || listOrderTagName.get(index) == TplTagID.updateddtg) {
        // Created and updated timestamps are compared by day only: CONVERT style 112 yields
        // yyyymmdd text, so two times within the same day count as equal.
        innerWhere.append(MessageFormat.format(" CONVERT(nvarchar(8), {0} , 112) = CONVERT(nvarchar(8),INN{0},112)", columnInfo.getColumnName()));
      } else {
        innerWhere.append(MessageFormat.format(" {0} = INN{0} ", columnInfo.getColumnName()));
      }

      // select 子句的小组成分
      if (index == listOrderTagName.size() - 1) {
        // 最后的值
        if (listOrderTagName.get(index) != TplTagID.createddtg && listOrderTagName.get(index) != TplTagID.updateddtg) {
          // Only the last tag uses a plain COUNT(*), which counts the rows of the outer group; a
          // last tag that is a created or updated date gets no count column here.
          sqlSelect.append(MessageFormat.format("  COUNT (*) AS {0}Count ,", columnInfo.getDisplayName()));
          groupClause = group.toString().substring(0, group.length() - 1);
        }
      } else {
        // Earlier tags get a subquery over the same table, aliased with INN before the table
        // alias, that counts rows matching the current innerWhere; e.g. for a first tag on column
        // Name it counts rows where Name = INNName.
        sqlSelect.append(MessageFormat.format("( SELECT COUNT (*) FROM {0} AS INN{1} WHERE {2} ) AS {3}Count, ", searchInfo.tableName, searchInfo.tableAlias,
            innerWhere, columnInfo.getDisplayName()));
      }

      // 如果存在保留项目，则同时加入sql子句和group by 子句
      if (columnInfo.getRetainColumn() >= 0 && (searchInfo.getSearchResult() & columnInfo.getRetainColumn()) == columnInfo.getRetainColumn()) {
        // A retained column is added to both the select list and GROUP BY only when every bit of
        // its ID is set in the search result flags, since a selected column that is not aggregated
        // must also be grouped.
        sqlSelect.append("\n");
        sqlSelect.append(MessageFormat.format(" {0},", searchInfo.columnInfo.get(columnInfo.getRetainColumn()).getSelectName()));
        group.append(String.format("%s,", searchInfo.columnInfo.get(columnInfo.getRetainColumn()).getColumnName()));
      }
    }

    // This assignment replaces the one made for the last tag, so groupClause ends up with every
    // grouped column, retained ones included, minus the trailing comma, e.g. GROUP BY Name,Kind.
    groupClause = group.toString().substring(0, group.length() - 1);
    // The select text is trimmed and its final character cut, which removes the comma after the
    // last count or retained column.
    return sqlSelect.toString().trim().substring(0, sqlSelect.toString().trim().toString().length() - 1);
  }

  /**
   * 
   * <b>Description:</b><br>
   * order by 子句的组成
   * 
   * @return
   */

  protected String buildOrderByClauseGroupCount() {
    // 局部变量
    StringBuilder orderBy = new StringBuilder();
    // 把每个tag列进行一一排号，把tag的Index列进行排号在for循环中
    List<TplTagID> listOrdrtagName = searchInfo.getListCollationParam();

    // listOrderType is read at the same index as each tag, so it must hold at least as many
    // entries as the collation list.
    List<String> listOrderType = searchInfo.getListOrderType();
    orderBy.append("ORDER BY ");

    for (int index = 0; index < listOrdrtagName.size(); index++) {
      PDTemplateConstants.TableColumnInfo columnInfo = searchInfo.columnInfo.get(searchInfo.tagInfo.get(listOrdrtagName.get(index)).getColumnID());
      // Order type a or d, in any letter case, picks ASC or DESC; any other value leaves the
      // direction to the SQL default, which is ascending.
      if (listOrderType.get(index).toLowerCase().equals("a")) {
        orderBy.append(String.format("%s ASC,", columnInfo.getDisplayName()));
      } else if (listOrderType.get(index).toLowerCase().equals("d")) {
        orderBy.append(String.format("%s DESC,", columnInfo.getDisplayName()));
      } else {
        orderBy.append(String.format("%s,", columnInfo.getDisplayName()));
      }
    }

    // Cutting the last character drops the trailing comma; with no tags it drops the space
    // instead, leaving just ORDER BY.
    return orderBy.toString().substring(0, orderBy.length() - 1);
  }

  /**
   * 
   * <b>Description:</b><br>
   * build子集的2部分
   * 
   * @return
   */
  protected String buildSubSet2ClauseGroupCount() {
    // 局部变量
    StringBuilder subSet2 = new StringBuilder();

    // 放到参数的子项的tagname的名称
    List<TplTagID> listOrderTagName = searchInfo.getListCollationParam();
    // Subset value 0 keeps groups where every count is zero, joined with AND, and x0 keeps groups
    // where any count is above zero, joined with OR. Any other value returns an empty string. The
    // names match the count aliases made by the group-count select builder, e.g. display names A
    // and B with 0 give "ACount =0 AND BCount =0 ".
    if (searchInfo.getSubSetPart2().equals("0")) {
      for (int index = 0; index < listOrderTagName.size(); index++) {
        PDTemplateConstants.TableColumnInfo columnInfo = searchInfo.columnInfo.get(searchInfo.tagInfo.get(listOrderTagName.get(index)).getColumnID());
        subSet2.append(MessageFormat.format("{0}Count =0 {1}", columnInfo.getDisplayName(),
            index < listOrderTagName.size() - 1 ? "AND " : ""));
      }
    } else if (searchInfo.getSubSetPart2().equals("x0")) {
      for (int index = 0; index < listOrderTagName.size(); index++) {
        PDTemplateConstants.TableColumnInfo columnInfo = searchInfo.columnInfo.get(searchInfo.tagInfo.get(listOrderTagName.get(index)).getColumnID());
        subSet2.append(MessageFormat.format("{0}Count >0 {1}", columnInfo.getDisplayName(),
            index < listOrderTagName.size() - 1 ? "OR " : ""));
      }
    }

    return subSet2.toString();
  }

  protected String getConditionClause(TplKeyID keywordID, Object value) {
    // 局部变量
    PDTemplateConstants.TableKeywordInfo keywordInfo = searchInfo.parameterInfo.get(keywordID);

    // The keyword's parameter type from searchInfo.parameterInfo picks how the value becomes a
    // condition: string and UUID types go through the validation type, object values by their
    // runtime type, and integers as a bit test.
    switch (keywordInfo.getParamType()) {
    case STRING:
    case UUID:
      return getConditionClauseWithStringParamType(keywordInfo.getValidateParamType(), value.toString(), keywordID);
    case OBJECT:
      return getConditionClause(value, keywordID);
    case INT:
      // A category is an id, not a set of flags: it is compared whole.
      if (keywordID == TplKeyID.category)
        return getExpressionWithObjectIntegerDataType(Integer.parseInt(value.toString()), keywordID);
      // Other integer keywords are flag sets, tested with the bitwise condition built by the int
      // overload.
      return getConditionClause(Integer.parseInt(value.toString()), keywordID);
    default:
      return "";
    }
  }

  private String getConditionClauseWithStringParamType(SearchConstants.ValidateParamType validateParamType, String value, TplKeyID keywordID) {
    // Only the three-form and UUID validation types produce a condition; the collation and subset
    // types yield an empty string, and any other type raises DaoException.
    switch (validateParamType) {
    case String_Collation:
      // 暂不支持
      break;
    case String_ThreeForm:
    case Uuid:
      return getConditionClause(value, keywordID);
    case String_SubSet:
      break;
    default:
      throw new DaoException("0x0204000600000002");
    }
    return "";
  }

  /**
   * 
   * <b>Description:</b><br>
   * @param value
   * @param keyword
   */
  public String getConditionClause(String value, TplKeyID keyword) {
    // 验证string 是空还是null
    if (StringUtils.isNullOrWhiteSpace(value)) {
      // Blank input yields null rather than an empty string, so a caller can get null here while
      // other branches return an empty string.
      return null;
    }
    // The value is trimmed before parsing so that leading spaces do not hide a leading quote or
    // operator.
    value = value.trim();

    return getExpressionWithStringType(value, keyword);
  }

  protected String getConditionClause(int value, TplKeyID keyword) {
    // 局部变量

    String field = getTableAndColumnWithKeyword(keyword);
    // The condition holds when the column's bits are a subset of value, since & binds tighter than
    // = in T-SQL; e.g. value 6 matches column values 2, 4 and 6 but not 1, and a column value of 0
    // always matches.
    String conditionClause = "";

    // 加"&"来执行
    conditionClause = field + " & " + value + " = " + field;
    return conditionClause;
  }

  private String getConditionClause(Object value, TplKeyID keyword) {
    // Only Integer, String and java.sql.Date values produce a condition; any other type, including
    // a java.util.Date that is not a java.sql.Date, yields an empty string.
    if (value instanceof Integer) {
      return getExpressionWithObjectIntegerDataType(Integer.parseInt(value.toString()), keyword);

    } else if (value instanceof String) {
      return getExpressionWithObjectStringDataType(value.toString(), keyword);

    } else if (value instanceof Date) {
      return getExpressionWithSpecialDateTimeFromat((Date) value, keyword);
    }

    return "";

  }

  private String getExpressionWithObjectIntegerDataType(int value, TplKeyID keyword) {
    // A keyword missing from parameterInfo gives an empty field, so the result then starts with "
    // = ".
    String field = getTableAndColumnWithKeyword(keyword);
    return field + " = " + String.valueOf(value);
  }

  public String getExpressionWithObjectStringDataType(String arg, TplKeyID keyword) {

    // Inputs go into the holder on baseParamWrapper, the keyed overload computes the result, and
    // the result is read back from the same holder.
    baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setInArg(arg);
    baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setInKeyword(keyword.toString());
    baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setInFieldName(getTableAndColumnWithKeyword(keyword));
    getExpressionWithObjectStringDataType(key);
    return baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().getReturnResult();
  }

  private String getExpressionWithSpecialDateTimeFromat(Date value, TplKeyID keyword) {
    // The date is rebuilt from its yyyy-mm-dd text, so the value passed on is a new java.sql.Date
    // for the same day.
    baseParamWrapper.getCommonBizWrapper().getExpressionWithSpecialDateTimeFromatMethod().setInDateTime(Date.valueOf(value.toString()));
    baseParamWrapper.getCommonBizWrapper().getExpressionWithSpecialDateTimeFromatMethod().setInfield(getTableAndColumnWithKeyword(keyword));
    getExpressionWithSpecialDateTimeFromat(key);
    return baseParamWrapper.getCommonBizWrapper().getExpressionWithSpecialDateTimeFromatMethod().getReturnResult();

  }

  /**
   * 
   * <b>Description:</b><br>
   * 解析的arg成expression
   * 
   */
  public String getExpressionWithStringType(String arg, TplKeyID keyword) {
    baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setInArg(arg);
    baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setInKeyword(keyword.toString());
    // The field name is resolved before the call so that the keyed overload can put it in front of
    // operator expressions.
    baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setInFieldName(getTableAndColumnWithKeyword(keyword));
    getExpressionWithStringType(key);
    return baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().getReturnResult();

  }

  /**
   * 
   * <b>Description:</b><br>
   * 根据keyword 取得tablename.ColumnName
   * 
   * @param keyword
   * @return
   */
  protected String getTableAndColumnWithKeyword(TplKeyID keyword) {
    // An unknown keyword yields an empty string instead of a failed lookup.
    if (!searchInfo.parameterInfo.keySet().contains(keyword)) {
      return "";
    }

    // 局部变量
    PDTemplateConstants.TableKeywordInfo keywordInfo = searchInfo.parameterInfo.get(keyword);
    // The keyword info holds a column ID that indexes columnInfo, and that column's name is
    // returned.
    PDTemplateConstants.TableColumnInfo columnInfo = searchInfo.columnInfo.get(keywordInfo.getColunmID());
    return columnInfo.getColumnName();
  }

  /**
   * 
   * <b>Description:</b><br>
   * 取得结果
   * 
   * @return
   */
  protected List<Long> getSelectedColumnIDsFromSearchResult() {
    // 局部变量
    List<Long> selectedColumnIDs = null;
    // The mask clears the three lowest and three highest bits of the search result flags before
    // they are split, so only bits 3 to 60 can become column IDs.
    long searchResult = searchInfo.getSearchResult() & 0x1ffffffffffffff8L;
    baseParamWrapper.getCommonBizWrapper().getBitSignificantMethod().setInFlag(searchResult);
    getBitSignificant(key);
    selectedColumnIDs = baseParamWrapper.getCommonBizWrapper().getBitSignificantMethod().getReturnResult();
    // Null is returned when no bit remains after masking.
    return selectedColumnIDs;
  }

  protected void getExpressionWithSpecialDateTimeFromat(UUID key) {

    ApiParamWrapper synProApiParamWrapper = ApiWKL.getInstance().getInstance(key);
    // The result is reset first, so an input that cannot be converted leaves an empty string.
    synProApiParamWrapper.getCommonBizWrapper().getExpressionWithSpecialDateTimeFromatMethod().setReturnResult("");
    java.util.Date datetime = synProApiParamWrapper.getCommonBizWrapper().getExpressionWithSpecialDateTimeFromatMethod().getInDateTime();
    String field = synProApiParamWrapper.getCommonBizWrapper().getExpressionWithSpecialDateTimeFromatMethod().getInfield();

    String specialFormat = DateTimeUtils.converDateTimeToSpecialFormat(datetime);

    if (StringUtils.isNullOrWhiteSpace(specialFormat)) {
      return;
    }

    // Both sides are compared as text: the column through CONVERT style 112, and the converted
    // date as a quoted literal.
    synProApiParamWrapper.getCommonBizWrapper().getExpressionWithSpecialDateTimeFromatMethod()
        .setReturnResult(String.format("%s = %s%s%s", MessageFormat.format("CONVERT(varchar(8), {0}, 112)", field), String.valueOf('\''), specialFormat, String.valueOf('\'')));
  }

  public void getBitSignificant(UUID key) {
    ApiParamWrapper baseApiParamWrapper = ApiWKL.getInstance().getInstance(key);
    // The result is cleared first, so a flag of zero or less leaves null rather than an empty
    // list.
    baseApiParamWrapper.getCommonBizWrapper().getBitSignificantMethod().setReturnResult(null);
    Long flag = baseApiParamWrapper.getCommonBizWrapper().getBitSignificantMethod().getInFlag();
    List<Long> selectdIDs = new ArrayList<Long>();
    Long mask = 1L;

    // Each set bit is cleared from flag and its single-bit value is recorded, lowest first, until
    // flag reaches zero; e.g. 13 gives 1, 4 and 8. A negative flag skips the loop.
    while (flag > 0) {
      if ((flag & mask) != 0) {
        flag = flag ^ mask;
        selectdIDs.add(mask);
      }

      mask = mask << 1;
    }

    if (selectdIDs.size() <= 0) {
      return;
    }
    baseApiParamWrapper.getCommonBizWrapper().getBitSignificantMethod().setReturnResult(selectdIDs);
  }

  /**
   * 
   * @param strDateTiem
   * @param field
   * @return
   */

  private String getExpressionWithSpecialDateTimeFromat(String strDateTiem, String field) {
    // An input the converter cannot format gives an empty string, and the object-string path then
    // stores that as its result.
    String specialFormat = DateTimeUtils.converDateTimeToSpecialFormat(strDateTiem);

    if (StringUtils.isNullOrWhiteSpace(specialFormat)) {
      return "";
    }

    return String.format("%s = %s%s%s", MessageFormat.format("CONVERT(varchar(8), {0}, 112)", field), String.valueOf('\''), specialFormat, String.valueOf('\''));
  }

  /**
   * 
   * @param key
   */
  public void getExpressionWithStringType(UUID key) {
    ApiParamWrapper baseParamWrapper = ApiWKL.getInstance().getInstance(key);
    String arg = baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().getInArg();
    String keyword = baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().getInKeyword();
    String field = baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().getInFieldName();
    // The result defaults to an empty string before any branch runs.
    baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setReturnResult("");

    if (StringUtils.isNullOrWhiteSpace(arg)) {
      // A blank argument is returned as is, so null stays null.
      baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setReturnResult(arg);
      return;
    }
    char[] stringarg = arg.toCharArray();
    // A leading single quote marks a raw expression: the rest is tokenized, and any operand named
    // like the keyword is replaced by the column.
    if ('\'' == stringarg[0]) {
      baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setReturnResult(getExpressionWithActualColumn(arg.substring(1, arg.length()), keyword, field));
      return;
    }

    ArrayList<Token> tokenStream = new ArrayList<Token>();
    ExpressionProvider expressionProvider = new ExpressionProvider();
    // Token 解析
    ReturnCode retCode = expressionProvider.getTokenStream(arg, tokenStream);

    // When tokenizing fails, the argument is returned unchanged and without the column name.
    if (ReturnCode.OK != retCode) {
      baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setReturnResult(arg);
      return;
    }

    // An expression starting with one of the listed operators gets the column in front of it, e.g.
    // like 'ab%' on column Title gives Title like 'ab%'; an operator outside the list raises
    // DaoException.
    if (tokenStream.get(0) instanceof OperatorInfo) {
      String operString = ((OperatorInfo) tokenStream.get(0)).getName().toLowerCase();
      if (operString.equals("like") || operString.equals("not like") || operString.equals("=") || operString.equals("<>") || operString.equals("!=") || operString.equals("between")
          || operString.equals("in") || operString.equals("not in") || operString.equals("is") || operString.equals("is not")) {
        baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setReturnResult(field + " " + arg);
        return;
      } else {
        throw new DaoException("0x0201000500000007");
      }
    }
    // Any other tokenized value is a literal compared for equality, with its single quotes
    // doubled, e.g. abc gives Title = 'abc'.
    baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod()
        .setReturnResult(field + " = " + String.valueOf('\'') + escapeStringLiteral(arg) + String.valueOf('\''));
  }

  /**
   * 
   * @param expression
   * @param keyword
   * @param field
   * @return
   */
  private String getExpressionWithActualColumn(String expression, String keyword, String field) {
    ArrayList<Token> tokenStream = new ArrayList<Token>();
    // Tokens are rejoined with one space after each, so the result ends with a space, and token
    // names are copied as the tokenizer gives them.
    new ExpressionProvider().getTokenStream(expression, tokenStream);
    String newExpression = "";

    for (Token token : tokenStream) {
      // Only operand tokens are matched, so an operator whose text equals the keyword is kept as
      // it is.
      if (token instanceof OperandInfo && token.getName().equals(keyword)) {
        newExpression += field + " ";
        continue;
      }
      newExpression += token.getName() + " ";
    }

    return newExpression;
  }

  /**
   * 
   * <b>Description:</b><br>
   * 比较参数的范围内的dateTime
   * 
   * @param strDateTimeMin
   * @param strDateTiemMax
   * @param field
   * @return
   */
  private String getExpressionWithSpecialDateTimeFromat(String strDateTimeMin, String strDateTiemMax, String field) {
    // Both ends must convert, otherwise the whole range gives an empty string; the two bounds are
    // joined with AND and both are inclusive.
    String specialFormatValue = DateTimeUtils.converDateTimeToSpecialFormat(strDateTimeMin);
    if (StringUtils.isNullOrWhiteSpace(specialFormatValue)) {
      return "";
    }

    String expression = MessageFormat.format("CONVERT(varchar(8), {0}, 112)", field) + " >= " + String.valueOf('\'') + specialFormatValue + String.valueOf('\'') + " "
        + " AND " + " ";

    specialFormatValue = DateTimeUtils.converDateTimeToSpecialFormat(strDateTiemMax);
    if (StringUtils.isNullOrWhiteSpace(specialFormatValue)) {
      return "";
    }

    expression += String.format("%s <= %s%s%s", MessageFormat.format("CONVERT(varchar(8), {0}, 112)", field), String.valueOf('\''),
        specialFormatValue, String.valueOf('\''));

    return expression;
  }

  public void getExpressionWithObjectStringDataType(UUID key) {
    ApiParamWrapper baseParamWrapper = ApiWKL.getInstance().getInstance(key);
    // Same flow as the string-type parser, but with a wider operator list and with a date check
    // before it falls back to a quoted literal.
    String arg = baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().getInArg();
    String keyword = baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().getInKeyword();
    String field = baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().getInFieldName();
    baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setReturnResult("");

    // 空值的判断
    if (StringUtils.isNullOrWhiteSpace(arg)) {
      baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setReturnResult(arg);
      return;
    }
    char[] stringarg = arg.toCharArray();
    if ('\'' == stringarg[0]) {
      baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod()
          .setReturnResult(getExpressionWithActualColumn(arg.substring(1, arg.length()), keyword, field));
      return;
    }

    ArrayList<Token> tokenStream = new ArrayList<Token>();
    ExpressionProvider expressionProvider = new ExpressionProvider();

    ReturnCode retCode = expressionProvider.getTokenStream(arg, tokenStream);

    if (ReturnCode.OK != retCode) {
      baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setReturnResult(arg);
      return;
    }

    // The accepted operators here also include >, >=, <, <= and the T-SQL forms !> and !<.
    if (tokenStream.get(0) instanceof OperatorInfo) {
      String operString = ((OperatorInfo) tokenStream.get(0)).getName().toLowerCase();
      if (operString.equals(">") || operString.equals(">=") || operString.equals("!>")
          || operString.equals("=") || operString.equals("<>") || operString.equals("!=")
          || operString.equals("<") || operString.equals("<=") || operString.equals("!<")
          || operString.equals("between") || operString.equals("in") || operString.equals("not in")
          || operString.equals("like") || operString.equals("not like") || operString.equals("is")
          || operString.equals("is not")) {
        baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setReturnResult(field + " " + arg);
        return;
      } else {
        throw new DaoException("0x0101000200000008");
      }
    }

    // 附加的验证実装
    baseParamWrapper.getCommonBizWrapper().getIsExpressionDateTimeDataTypeMethod().setInDataTime(arg);
    // The check writes its answer to the holder on the keyed wrapper, which is read back through
    // baseParamWrapper.
    isExpressionDateTimeDataType(key);

    if (baseParamWrapper.getCommonBizWrapper().getIsExpressionDateTimeDataTypeMethod().isReturnResult()) {
      // A value that reads as a single date or as a date range becomes a day-level comparison
      // instead of a string equality.
      baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setReturnResult(getExpressionWithObjectStringDateTimeDateType(arg, field));
      return;
    } else {
      baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod()
          .setReturnResult(field + " = " + String.valueOf('\'') + escapeStringLiteral(arg) + String.valueOf('\''));
    }

  }

  /**
   * 
   * <b>Description:</b><br>
   * 将字符串中的单引号转义为SQL字符串常量的形式
   * 
   * @param value
   * @return
   */
  private static String escapeStringLiteral(String value) {
    // Doubling each single quote is how SQL puts a quote inside a string literal, e.g. it's
    // becomes it''s.
    return value.replace("'", "''");
  }

  private String getExpressionWithObjectStringDateTimeDateType(String argString, String fieString) {
    if (StringUtils.isNullOrWhiteSpace(argString)) {
      return "";
    }

    // The value is split on '-' to tell a single date from a range: one part is a single date, two
    // parts are the bounds, and no parts or three or more give an empty string.
    String rangeDateTimeSeparatorSymbolString = String.valueOf('-');
    String[] dateTimeValues = argString.split(rangeDateTimeSeparatorSymbolString);

    if (dateTimeValues == null) {
      return "";
    }

    int num = dateTimeValues.length;
    // A value made only of '-' characters splits into no parts, since split drops trailing empty
    // strings.
    if (0 >= num || 2 < num) {
      return "";
    }

    if (1 == num) {
      return getExpressionWithSpecialDateTimeFromat(dateTimeValues[0], fieString);
    } else {
      return getExpressionWithSpecialDateTimeFromat(dateTimeValues[0], dateTimeValues[1], fieString);
    }
  }

  public void isExpressionDateTimeDataType(UUID key) {
    ApiParamWrapper baseApiParamWrapper = ApiWKL.getInstance().getInstance(key);
    String strDateTime = baseApiParamWrapper.getCommonBizWrapper().getIsExpressionDateTimeDataTypeMethod().getInDataTime();
    // DateTimeUtils.isSingleDateTimeValue判断传入的字符串是否为日期日期表达
    if (DateTimeUtils.isSingleDateTimeValue(strDateTime)) {
      baseApiParamWrapper.getCommonBizWrapper().getIsExpressionDateTimeDataTypeMethod().setReturnResult(true);
      return;
    }

    // A value that is not a single date is still accepted if it is a range, so the result is true
    // for either form.
    baseApiParamWrapper.getCommonBizWrapper().getIsExpressionDateTimeDataTypeMethod().setReturnResult(DateTimeUtils.isRangeDateTimeValue(strDateTime));
  }

  protected void parseTagName(UUID key) {
    ApiParamWrapper baseParamWrapper = ApiWKL.getInstance().getInstance(key);

    // 将tag的name和和升降类型分别进行取出
    String orderString = baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().getInOrder();

    // A null or empty order string reports false and leaves the out values untouched.
    if (orderString == null || orderString.isEmpty()) {
      baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().setReturnResult(false);
      return;
    }

    // Only the first dot splits the text, e.g. name.d gives tag name and order type d, and a.b.c
    // gives tag a and type b.c; a dot at the start or end reports false.
    int iDotIndex = orderString.indexOf('.');
    if ((iDotIndex == 0) || ((orderString.length() - 1) == iDotIndex)) {
      baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().setReturnResult(false);
      return;
    } else if (iDotIndex > 0 && iDotIndex < orderString.length() - 1) {
      baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().setOutTagName(orderString.substring(0, iDotIndex).trim());
      baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().setOutOrderType(orderString.substring(iDotIndex + 1).trim());
    } else {
      // Without a dot, the whole trimmed text is the tag and the order type is empty.
      baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().setOutTagName(orderString.trim());
      baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().setOutOrderType("");
    }

    baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().setReturnResult(true);
  }

  public void trimLastCommanSysbol(UUID key) {
    ApiParamWrapper baseApiParamWrapper = ApiWKL.getInstance().getInstance(key);
    String srcString = baseApiParamWrapper.getCommonBizWrapper().getTrimLastCommaSymbolMethod().getSrc();
    // Blank input returns without setting a result, so the holder keeps whatever it held before.
    if (StringUtils.isNullOrWhiteSpace(srcString)) {
      return;
    }
    srcString = srcString.trim();
    char[] srccharString = srcString.toCharArray();
    // Only one trailing comma is removed, after trimming, e.g. "x,, " becomes "x,".
    if (srccharString[srccharString.length - 1] == ',') {
      srcString = srcString.substring(0, srcString.length() - 1);
    }

    baseApiParamWrapper.getCommonBizWrapper().getTrimLastCommaSymbolMethod().setRetrunResult(srcString);
  }

}
