/*
 * Reads and writes template records in the PDB_Template table. The operations are update, soft
 * delete, approve or reject, and lookup by template ID, plus a search of the failed-template
 * table. Each public entry point takes a client key, fetches the per-client parameter wrapper from
 * ApiWKL and stores key and wrapper in inherited fields. It then builds SQL as text, prepares it
 * with prepareStatament or prepareCall, binds values by position, and runs executeUpdate or
 * executeQuery, which act on the statement just prepared. Results go back through
 * baseParamWrapper.setResult rather than return values, and failures are wrapped in DaoException.
 * Since key, wrapper, searchInfo and errorCode are instance fields, overlapping calls on one
 * instance share them.
 */
package com.rentalin.prontodoc.sx.dao.sql08.template;

import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.sql08.Sql08BaseSearchDao;
import com.rentalin.prontodoc.sx.dao.template.TemplateDao;
import com.rentalin.prontodoc.sx.entity.TemplateInfo;
import com.rentalin.prontodoc.sx.enums.PDTemplateConstants;
import com.rentalin.prontodoc.sx.enums.PDX_CHR;
import com.rentalin.prontodoc.sx.enums.TplKeyID;
import com.rentalin.prontodoc.sx.param.PdxResultSet;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.utils.Utility;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;
import com.rentalin.prontodoc.sx.wkl.conman.CMCommsRegion;
import com.rentalin.prontodoc.sx.wkl.template.GetTemplateInfo;
import com.rentalin.prontodoc.sx.wkl.template.TemplateSearchInfo;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.w3c.dom.Document;

/**
 * Database-specific implementation of interface <code>TemplateDao</code>.
 * 
 * @see TemplateInfo
 */
public class Sql08TemplateDao extends Sql08BaseSearchDao implements TemplateDao{

	/**
	 * Holds the comma-separated outcome codes that approvalCommandBuilder reads from the
	 * procedure's output parameter; ApprovelTemplateOnDBX splits it. It is only assigned when the
	 * approval action is 32 or 64.
	 */
	private String errorCode = null;
	/********************************************************************
	 * 
	 * @description <- update a template on the database
	 * @param clientKey
	 *******************************************************************/
	@Override
	public void updateTemplateOnDBX(UUID clientKey) {
		// Key and wrapper must be set before the SQL is built, because the builder and the binder
		// both read the update parameters from baseParamWrapper.
		this.key = clientKey;
		baseParamWrapper = ApiWKL.getInstance()
				.getInstance(this.key);
		String sqlCommand = "";
		sqlCommand = this.buildUpdateSQLCommand();
		// executeUpdate takes no statement, so it runs the one prepared here; setValueForUpdate
		// must bind every placeholder before that call.
		PreparedStatement cmd = prepareStatament(sqlCommand);
		setValueForUpdate(cmd);
		executeUpdate();
		try {
			// The update outcome is read from the connection manager, not from the statement, and
			// stored as the wrapper result.
			baseParamWrapper.setResult(CMCommsRegion.getConnManagerData()
					.getUpdateResult());
		} catch (Exception ex) {
			throw new DaoException(ex);
		}
		return;
	}

	/********************************************************************
	 * 
	 * @description <- build update sql command string
	 * @return
	 *******************************************************************/
	private String buildUpdateSQLCommand() {
		// build where clause
		String sqlFilterStr = "" ;
		
		// TemplateID is written into the text as a quoted literal rather than bound; the doubled
		// quotes are MessageFormat's escape for a single quote, giving WHERE TemplateID='id'.
		sqlFilterStr += MessageFormat.format("WHERE {0}=''{1}'' ", "TemplateID",
				baseParamWrapper.getParamUpdateTemplate().getTemplateID()
						.toString())+"\n";
		// These two placeholders make the update conditional: it only matches a row whose
		// RecordVersion equals the caller's version and whose Active equals the value bound last.
		sqlFilterStr += MessageFormat.format("  AND {0}=? AND {1}=?", "RecordVersion","Active");
		// build update string
		String sqlCmdText = MessageFormat.format(
				"UPDATE {0}\n"
				+ "SET {1} = ?+1, {2} = GetDate(), \n"
				+ "    {3} = ?, {4} = ?", "PDB_Template","RecordVersion","UpdatedDTG","UpdatedBy","UpdatedOn");
		String colName = "";
		// Each key appends one ", column = ?" in the order getKeys returns. setValueForUpdate
		// walks the same collection, so both must see the keys in the same order. The keyword map
		// gives a column ID, and the column map turns that ID into a column name.
		for (TplKeyID key : baseParamWrapper.getParamUpdateTemplate().getKeys()) {
			colName = TemplateSearchInfo.gTableColumnInfo
					.get(TemplateSearchInfo.gTableKeywordInfo.get(key)
							.getColunmID()).getColumnName();
			 sqlCmdText += ", "+colName+" = ?";
		}
		// build update sql command string
		sqlCmdText += "\n"+sqlFilterStr;
		return sqlCmdText;

	}

	/********************************************************************
	 * 
	 * @description <- set values to update cmd
	 * @param cmd
	 *******************************************************************/
	private void setValueForUpdate(PreparedStatement cmd) {
		// Binding follows the placeholder order of buildUpdateSQLCommand. Index 1 is the old
		// RecordVersion used in RecordVersion = ?+1, index 2 is UpdatedBy and index 3 is
		// UpdatedOn. The keys follow from index 4, and the WHERE pair comes last.
		int recordVersion = baseParamWrapper.getParamUpdateTemplate()
				.getRecordVersion();
		String userRequesting = baseParamWrapper.getParamUpdateTemplate()
				.getUserRequesting();
		String onComputer = baseParamWrapper.getParamUpdateTemplate()
				.getOnComputer();
		try {
			cmd.setObject(1, recordVersion);
			cmd.setObject(2, userRequesting);
			cmd.setObject(3, onComputer);
			Object clolumValue;
			int countKey = 0;
			for (TplKeyID key : baseParamWrapper.getParamUpdateTemplate()
					.getKeys()) {
				clolumValue = baseParamWrapper.getParamUpdateTemplate()
						.getValue(key);
				cmd.setObject(countKey + 4, clolumValue);
				countKey++;
			}
 
			// count is the last index the key loop used. With two keys, count is 3 + 2 = 5, the
			// keys sit at 4 and 5, RecordVersion binds at 6 and Active at 7, for seven
			// placeholders in all.
			int count = 3 + baseParamWrapper.getParamUpdateTemplate().getKeys()
					.size();
			cmd.setObject(count + 1, recordVersion);
			// Active is matched against 1, so a row whose Active holds another value is not
			// updated.
			cmd.setObject(count + 2, 1);
		} catch (SQLException ex) {
			throw new DaoException(ex);
		}
	}

	/********************************************************************
	 * 
	 * @description <- delete a template on the database
	 * @param clientKey
	 *******************************************************************/
	@Override
	public void deleteTemplateOnDBx(UUID clientKey) {
		this.key = clientKey;
		baseParamWrapper = ApiWKL.getInstance()
				.getInstance(this.key);
		// getSqlCommand prepares and binds the statement that executeUpdate then runs; it throws
		// before anything runs if the delete action is unknown.
		getSqlCommand();
		executeUpdate();

		// The result is the number of PDB_Render rows still referencing the template, as a string.
		// For a plain delete, a count above zero means the row was left unchanged.
		baseParamWrapper.setResult(String.valueOf(getNumberRenderRequestOutstanding()));

		return;

	}

	/**
	 * Counts render rows for the template ID. It prepares a new statement of its own, so it has to
	 * run after the delete's executeUpdate.
	 */
	private int getNumberRenderRequestOutstanding() {
		String sqlCmd = MessageFormat.format(
				"Select Count({0}) as cnt From {1} Where {0} = ?",
				"TemplateID", "PDB_Render");
		PreparedStatement cmd = prepareStatament(sqlCmd);
		try {
			cmd.setObject(1, baseParamWrapper.getParamDeleteTemplate()
					.getTemplateID().toString());
		} catch (SQLException e1) {
			throw new DaoException(e1);
		}
		try {
			int tep = 0;
			// executeQuery with no argument yields rows as maps keyed by column alias, hence
			// get("cnt"). An empty list leaves the count at 0.
			List<Map> result = (List<Map>)executeQuery();
			if (result.size() > 0) // can accept empty result
				tep = (Integer) (result.get(0).get("cnt"));
			return tep;
		} catch (Exception e) {
			throw new DaoException(e);
		}
	}

	/********************************************************************
	 * 
	 * @description <- prepare the sql command matching the delete type
	 *******************************************************************/
	private void getSqlCommand() {
		String sql = "";
		// Action 8 is a conditional delete that the SQL refuses while renders exist. Action 16
		// forces the delete without that check. Any other value throws DaoException with a fixed
		// code before a statement is prepared.
		if (8 == baseParamWrapper
				.getParamDeleteTemplate().getDeleteAction()) {
			sql = buildCommandForDelete();
			PreparedStatement cmd = prepareStatament(sql);
			addValueForDelete(cmd);
		} else if (16 == baseParamWrapper
				.getParamDeleteTemplate().getDeleteAction()) {
			sql = buildCommandForForceDelete();
			PreparedStatement cmd = prepareStatament(sql);
			addValueForForceDelete(cmd);
		} else {
			throw new DaoException("0x0204000200000003");
		}
	}

	/********************************************************************
	 * 
	 * @description <- build delete template command
	 * @return
	 *******************************************************************/
	private String buildCommandForDelete() {
		// The row is updated, not removed: Active and Deleted both take the chr_IsDeleted value
		// and Status takes chr_Approved. The subquery makes the update match no row while any
		// PDB_Render row references the template.
		String sqlCmd = MessageFormat.format(
				"\tUpdate PDB_Template Set Active={0}, Status={1}, Deleted={0}, \n"
				+ "\t\t   UpdatedBy = ?, UpdatedOn = ?, UpdatedDTG=GetDate(), RecordVersion=1+? \n"
				+ "\tWhere TemplateID=? AND RecordVersion = ? AND \n"
				+ "\t\t( Select count(TemplateID) From {2} Where TemplateID = ? )= 0 ",
				PDX_CHR.chr_IsDeleted.toString(),
				PDX_CHR.chr_Approved.toString(), "PDB_Render");
		return sqlCmd;
	}

	/********************************************************************
	 * 
	 * @description <- add paras for delete
	 * @param cmd
	 *******************************************************************/
	private void addValueForDelete(PreparedStatement cmd) {
		try {
			// Six placeholders in order: UpdatedBy, UpdatedOn, the old RecordVersion for the
			// increment, TemplateID, RecordVersion in the WHERE, and TemplateID again for the
			// render subquery.
			cmd.setObject(1, baseParamWrapper.getParamDeleteTemplate()
					.getUserRequesting());
			cmd.setObject(2, baseParamWrapper.getParamDeleteTemplate()
					.getOnComputer());
			cmd.setObject(3, baseParamWrapper.getParamDeleteTemplate()
					.getRecordVersion());
			cmd.setObject(4, baseParamWrapper.getParamDeleteTemplate()
					.getTemplateID().toString());
			cmd.setObject(5, baseParamWrapper.getParamDeleteTemplate()
					.getRecordVersion());
			cmd.setObject(6, baseParamWrapper.getParamDeleteTemplate()
					.getTemplateID().toString());
		} catch (SQLException ex) {
			throw new DaoException(ex);
		}
	}

	/********************************************************************
	 * 
	 * @description <- build force delete template sql command string
	 * @return
	 *******************************************************************/
	private String buildCommandForForceDelete() {
		// Same update as the conditional delete but without the render subquery, so it has only
		// five placeholders.
		String sqlCmd = MessageFormat.format(
				"\tUpdate PDB_Template Set Active={0}, Status={1}, Deleted={0}, \n"
						+ "\t\t   UpdatedBy = ?, UpdatedOn = ?, UpdatedDTG=GetDate(), RecordVersion=1+? \n"
						+ "\tWhere TemplateID=? AND RecordVersion = ?",
				PDX_CHR.chr_IsDeleted.toString(),
				PDX_CHR.chr_Approved.toString());
		return sqlCmd;
	}

	/********************************************************************
	 * 
	 * @description <- add paras for force delete
	 * @param cmd
	 *******************************************************************/
	private void addValueForForceDelete(PreparedStatement cmd) {
		try {
			// Bound like addValueForDelete without the sixth, subquery value.
			cmd.setObject(1, baseParamWrapper.getParamDeleteTemplate()
					.getUserRequesting());
			cmd.setObject(2, baseParamWrapper.getParamDeleteTemplate()
					.getOnComputer());
			cmd.setObject(3, baseParamWrapper.getParamDeleteTemplate()
					.getRecordVersion());
			cmd.setObject(4, baseParamWrapper.getParamDeleteTemplate()
					.getTemplateID().toString());
			cmd.setObject(5, baseParamWrapper.getParamDeleteTemplate()
					.getRecordVersion());
		} catch (SQLException ex) {
			throw new DaoException(ex);
		}
	}

	/********************************************************************
	 * 
	 * @description <- build sql command for getTemplateInfo
	 * @return
	 *******************************************************************/
	private String bulidSqlCommandText() {
		// The TemplateID filter is bound by getTemplateInfoOnDBX at index 1, the only placeholder
		// in the combined text.
		String selectClause = bulidSelectClause();
		String fromClause = bulidFromClause();
		String whereClause = " WHERE T.TemplateID =  ?  ";
		String finalClause = selectClause + fromClause + whereClause;
		// Bit 1 of the search-result mask asks for XML output; getTemplateInfoOnDBX applies the
		// same test to decide how the result is cast.
		if ((baseParamWrapper.getParamGetTemplateInfo().getSearchResult() & 1L) == 1L) {
			finalClause += "FOR Xml AUTO";
		}
		return finalClause;
	}

	/********************************************************************
	 * 
	 * @description <- build select clause
	 * @return
	 *******************************************************************/
	private String bulidSelectClause() {
		List<Long> selectedColumns = null;

		// The mask is split into its set bit values by the shared bit-significant helper, which
		// takes its input from the wrapper and leaves the resulting list there.
		long SearchResult = baseParamWrapper.getParamGetTemplateInfo()
				.getSearchResult();
		baseParamWrapper.getCommonBizWrapper().
			getBitSignificantMethod().setInFlag(SearchResult);
				getBitSignificant(key);

		selectedColumns = baseParamWrapper.getCommonBizWrapper().
							getBitSignificantMethod().getReturnResult();
		// Bit 1 is the output-format flag, not a column, so it is dropped from the list.
		// remove(1L) boxes to Long and removes that value, not the element at index 1.
		for (int i = 0; i < selectedColumns.size(); i++) {
			if (selectedColumns.get(i) == 1L) {
				selectedColumns.remove(1L);
			}
		}
		String selectClause = "";
		for (int index = 0; index < selectedColumns.size(); index++) {
			// Any selected bit without an entry in the column map makes the whole select clause
			// empty.
			if (!GetTemplateInfo.gTableColumnInfo
					.containsKey(selectedColumns.get(index))) {
				return "";
			}
			PDTemplateConstants.TableColumnInfo tableInfo = GetTemplateInfo.gTableColumnInfo
					.get(selectedColumns.get(index));
			// Each column adds "selectName AS columnName , " and a newline; the trim helper then
			// strips the trailing comma. With two columns, the second line's comma is the one
			// removed.
			selectClause += tableInfo.getSelectName() + " AS "
					+ tableInfo.getColumnName() + " , " +"\n";
		}
		baseParamWrapper.getCommonBizWrapper().getTrimLastCommaSymbolMethod().setSrc(selectClause);
		trimLastCommanSysbol(key);
		selectClause = baseParamWrapper.getCommonBizWrapper().
							getTrimLastCommaSymbolMethod().getRetrunResult();
		selectClause = " SELECT  " + selectClause+" ";
		return selectClause;
	}

	/********************************************************************
	 * 
	 * @description <- build from clause
	 * @return
	 *******************************************************************/
	private String bulidFromClause() {
		String fromClause = " FROM   PDB_Template as  T  ";
		long searchResult = baseParamWrapper.getParamGetTemplateInfo()
				.getSearchResult();
		 
		// When both 0x10 and 0x20 are set, 0x10 is cleared so only one join of the pair is added;
		// 0x40 against 0x80 works the same way. For example, a mask of 0x30 becomes 0x20.
		if ((searchResult & 0x10L) == 0x10L
				&& (searchResult & 0x20L) == 0x20L)
			searchResult ^= 0x10L;

		if ((searchResult & 0x40L) == 0x40L
				&& (searchResult & 0x80L) == 0x80L)
			searchResult ^= 0x40L;

		// Only bits inside MaskNumberOfLeftJoin add joins. Each remaining set bit value is a key
		// into gLeftJoinTable, and its join text is appended on its own line.
		long leftJoinMaskNum = (searchResult & TemplateSearchInfo.MaskNumberOfLeftJoin);
		if (leftJoinMaskNum <= 0) { // no bit options
			return fromClause;
		}

		baseParamWrapper.getCommonBizWrapper().
				getBitSignificantMethod().setInFlag(leftJoinMaskNum);
		getBitSignificant(key);
		List<Long> listBitID = baseParamWrapper.getCommonBizWrapper().
									getBitSignificantMethod().getReturnResult();

		Iterator<Long> iterator = listBitID.iterator();
		while (iterator.hasNext()) {
			fromClause += GetTemplateInfo.gLeftJoinTable.get(iterator.next());
			fromClause += "\n";
		}
		return fromClause;
	}

	/********************************************************************
	 * 
	 * @description <- read template info from the database
	 * @param clientKey
	 *******************************************************************/
	@Override
	public void getTemplateInfoOnDBX(UUID clientKey) { 
		baseParamWrapper = ApiWKL.
				getInstance().getInstance(clientKey);
		this.key = clientKey;
		PdxResultSet pdxResultSet = new PdxResultSet();
		String sqlCmd = bulidSqlCommandText();
		PreparedStatement cmd = prepareStatament(sqlCmd);
		try {
			cmd.setObject(1, baseParamWrapper.getParamGetTemplateInfo()
					.getTemplateID().toString());
			// An argument of true makes executeQuery return an XML Document, and false a list of
			// row maps, matching the FOR XML AUTO suffix added by bulidSqlCommandText.
			Object rs = executeQuery((baseParamWrapper.getParamGetTemplateInfo()
					.getSearchResult() & 1L) == 1L);
			if ((baseParamWrapper.getParamGetTemplateInfo().getSearchResult() & 1L) == 1L) {
				 
				Document document = (Document) rs;
				pdxResultSet.setXml(document);
			} else if ((baseParamWrapper.getParamGetTemplateInfo()
					.getSearchResult() & 0L) == 0L) {
				 
				// The else-if test masks with 0, which always gives 0, so this branch runs
				// whenever the XML bit is clear.
				ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) rs;
				pdxResultSet.setRecordset(list);
			}
			baseParamWrapper.setResult(pdxResultSet);
		} catch (Exception ex) {
			throw new DaoException(ex);
		}

	}

	/********************************************************************
	 * 
	 * @description <- read failed template info from the database
	 * @param clientKey
	 *******************************************************************/
	@Override
	public void getFailedTemplateInfoOnDBx(UUID clientKey) {
		baseParamWrapper = ApiWKL.getInstance()
				.getInstance(clientKey);
		this.key = clientKey;
		// searchInfo is the inherited search state read by buildSQLCommand, buildWhereClause and
		// buildClauseForSelectedColumnInSearchResult, so it must be set before the SQL is built.
		searchInfo = baseParamWrapper.getFailedTemplateInfo();
		PdxResultSet pdxResultSet = new PdxResultSet();
		String sql = buildSQLCommand();
		// No parameters are bound for this statement; the built SQL runs as it stands.
		prepareStatament(sql);
		Object rs = executeQuery(isXml());
		try{
			if (isXml()) {
				 
				Document document = (Document)rs;
				pdxResultSet.setXml(document);
			} else if (isRecordSet()) {
				 
				ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>)rs;
				pdxResultSet.setRecordset(list);
			}
			baseParamWrapper.setResult(pdxResultSet);
		}catch(Exception ex){
			throw new DaoException(ex);
		}
	}

	/**
	 * Both count-only variants return an empty string, so for record-count or group-count searches
	 * buildSQLCommand returns empty SQL.
	 */
	@Override
	public String buildClauseForRecordCountOnly() {
		return "";
	}

	@Override
	public String buildClauseForGroupCountOnly() {
		return "";
	}

	@Override
	public String buildClauseForSelectedColumnInSearchResult() {
		// The command is assembled as SELECT columns, the failed-template table with its alias, an
		// optional join, the where clause, and FOR XML AUTO when bit 1 is set.
		StringBuilder sqlCommand = new StringBuilder();
		StringBuilder sqlFrom = new StringBuilder();
		sqlCommand.append("SELECT ");
		sqlCommand.append(buildSelectColumsInSearchResult());
		sqlCommand.append("\n");
		sqlCommand.append(sqlFrom.append(MessageFormat.format(" FROM {0} AS ", "PDB_FailedTemplate" ))
									.append(searchInfo.tableAlias).toString());
		// This result bit adds a single left join, keyed by the same bit in the join map, to the
		// failed-template query.
		if ((searchInfo.getSearchResult() & 0x200000000000L) == 0x200000000000L)
			sqlCommand.append(searchInfo.leftJoinTable.get(0x200000000000L));
		sqlCommand.append("\n");
		sqlCommand.append(buildWhereClause());
		// output xml format
		if ((searchInfo.getSearchResult() & 1L) == 1L)
			sqlCommand.append(" FOR XML AUTO");
		return sqlCommand.toString();
	}

	@Override
	public String buildSQLCommand() {
		String selectClause = "";
		// prepareData from the base class runs before the searchInfo flags are read to choose a
		// clause.
		prepareData();
		if (searchInfo.isRecordCountOnly()) {
			selectClause = buildClauseForRecordCountOnly();
		} else if (searchInfo.isGroupCountOnly()) {
			selectClause = buildClauseForGroupCountOnly();
		} else {
			selectClause = buildClauseForSelectedColumnInSearchResult();

		}
		return selectClause;
	}

	private String buildWhereClause() {
		String whereClause = "";
		String conditionClause = "";
		Set<TplKeyID> keys = searchInfo.getParameterKeys();
		// A key whose condition is null or blank is skipped. Each remaining condition is wrapped
		// in parentheses and joined with "and". Conditions A and B give " WHERE  (A) and (B)";
		// with none, no WHERE is added.
		for (TplKeyID keywordID : keys) {
			conditionClause = getConditionClause(keywordID,
					searchInfo.getParameter(keywordID));
			if (StringUtils.isNullOrWhiteSpace(conditionClause))
				continue;

			whereClause = StringUtils.isNullOrWhiteSpace(whereClause) ? ("("
					+ conditionClause + ")")
					: (whereClause + " and (" + conditionClause + ")");
		}
		whereClause = (StringUtils.isNullOrWhiteSpace(whereClause)) ? "" : (" WHERE  " + whereClause);
		return whereClause;
	}

	/********************************************************************
	 * 
	 * @description <- approve or reject a template on the database
	 * @param clientKey
	 *******************************************************************/
	@Override
	public void ApprovelTemplateOnDBX(UUID clientKey) {
		this.key = clientKey;
		baseParamWrapper = ApiWKL.getInstance()
				.getInstance(this.key);
		
		try{
			// Any failure during the procedure call is wrapped in DaoException; otherwise
			// errorCode holds the procedure's comma-separated output.
			approvalCommandBuilder();
		}catch(Exception ex){
			throw new DaoException(ex);
		}
		String[] strErrors = errorCode.split(",");
		// The result starts as false; only a code from 1 to 6 turns it true.
		baseParamWrapper.setResult(false);
		
		// map each returned code to an error code; positive codes mean success
		DaoException daoException = new DaoException();
		for (String strErrCode : strErrors) {
			int iErroCode = 0;
			try{
				iErroCode = Integer.parseInt(strErrCode);
				// Codes 1 to 6 mark success, and each listed negative code adds its own error code
				// to the collected exception.
				switch (iErroCode) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
					baseParamWrapper.setResult(true);
					break;

				case -1:
					daoException.addError("0x0204000A00000014");
					break;

				case -2:
					daoException.addError("0x0204000A00000018");
					break;

				case -3:
					daoException.addError("0x0204000A00000019");
					break;

				case -6:
					daoException.addError("0x0204000A00000015");
					break;

				case -7:
					daoException.addError("0x0204000A0000001A");
					break;

				case -8:
					daoException.addError("0x0204000A00000017");
					break;

				case -9:
					daoException.addError("0x0204000A00000016");
					break;

				case -10:
					daoException.addError("0x0204000A00000002");
					break;

				case -11:
					daoException.addError("0x0204000A00000003");
					break;

				case -12:
					daoException.addError("0x0204000A00000004");
					break;

				case -13:
					daoException.addError("0x0204000A00000005");
					break;

				case -14:
					daoException.addError("0x0204000A00000006");
					break;

				case -15:
					daoException.addError("0x0204000A00000007");
					break;

				case -16:
					daoException.addError("0x0204000A0000001C");
					break;

				case -17:
					daoException.addError("0x0204000A0000000E");
					break;

				case -18:
					daoException.addError("0x0204000A0000000F");
					break;

				case -19:
					daoException.addError("0x0204000A00000012");
					break;

				case -20:
					daoException.addError("0x0204000A00000010");
					break;

				case -21:
					daoException.addError("0x0204000A0000000D");
					break;

				case -22:
					daoException.addError("0x0204000A00000013");
					break;

				case -23:
					daoException.addError("0x0204000A00000011");
					break;

				default:
					throw new DaoException("0x0204000A0000000C");
				}
			}catch(Exception ex){}
		}
		// One successful code is enough to suppress every collected error; only when none
		// succeeded are the errors thrown together.
		if((Boolean)baseParamWrapper.getResult() == false){
			throw daoException;
		}
	} 
	
	/**
	 * Action 32 calls ApproveTemplate with 16 inputs and reads the outcome from parameter 17.
	 * Action 64 calls RejctTemplate with five inputs and reads the outcome from parameter 6. In
	 * both cases the output is read after executeUpdate has run the call.
	 */
	public void approvalCommandBuilder() throws Exception{
		CallableStatement cs = null;
		if(baseParamWrapper.getParamApproveTemplate().getApprovalAction()==32){
			cs = prepareCall("{call ApproveTemplate(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");
			beginBatch();
			addParamsForApproveCommand(cs);
			executeUpdate();
			executeBatch();
			errorCode = cs.getObject(17).toString();
			executeBatch();
		}else if(baseParamWrapper.getParamApproveTemplate().getApprovalAction()==64){
			cs = prepareCall("{call RejctTemplate(?,?,?,?,?,?)}");
			beginBatch();
			addParamsForReject(cs);
			executeUpdate();
			errorCode = cs.getObject(6).toString();
			executeBatch();
		}
	}
	 
	public void addParamsForApproveCommand(CallableStatement cs)
			throws Exception{
		Object templateID = baseParamWrapper
				.getParamApproveTemplate().getTemplateID();
		Object recordVersion = baseParamWrapper
				.getParamApproveTemplate().getRecordVersion();
		Object approvalBy = baseParamWrapper
				.getParamApproveTemplate().getUserRequesting();
		Object approvalOn = baseParamWrapper
				.getParamApproveTemplate().getOnComputer();
 
		// Array order is the procedure's parameter order, 1 to 16. Each optional value passes
		// through a getter that turns its default into SQL NULL.
		Object[] approveValues = { templateID.toString(), recordVersion,
				approvalBy, approvalOn, getMedia(), getRenderOption(),
				getChannel(), getUseLatest(), getTemplateName(), getDTGGuard(),
				getExpiryDTG(), getOnEmbargoDTG(), getCategory(),
				getSubCategory(), getClassifier(), getRejectReason() };
		for (int i = 0; i < approveValues.length; i++) {
			try {
				cs.setObject(i + 1, approveValues[i]);
			} catch (SQLException ex) {
				throw new DaoException(ex);
			}
		}
		// The output parameter is registered after the inputs; approvalCommandBuilder reads it
		// after execution.
		cs.registerOutParameter(17, Types.VARCHAR);
	}

	public void addParamsForReject(CallableStatement cs) {
		Object templateID = baseParamWrapper
				.getParamApproveTemplate().getTemplateID();
		Object recordVersion = baseParamWrapper
				.getParamApproveTemplate().getRecordVersion();
		Object approvalBy = baseParamWrapper
				.getParamApproveTemplate().getUserRequesting();
		Object approvalOn = baseParamWrapper
				.getParamApproveTemplate().getOnComputer();
		try {
			// Five inputs: TemplateID as text, RecordVersion, user, computer and the reject
			// reason. The outcome comes back in parameter 6.
			cs.setObject(1, templateID.toString());
			cs.setObject(2, recordVersion);
			cs.setObject(3, approvalBy);
			cs.setObject(4, approvalOn);
			cs.setObject(5, getRejectReason());
			cs.registerOutParameter(6, Types.VARCHAR);
		} catch (Exception ex) {
			throw new DaoException(ex);
		}
	}

	/**
	 * Zero marks an unset integer value here, so 0 becomes null and the procedure receives NULL.
	 * The cast throws ClassCastException if the stored value is not an Integer.
	 */
	private Object getMedia() {
		Object media = baseParamWrapper
				.getTemplateApproveParam().getValue(TplKeyID.media);
		return ((Integer)media).intValue() == 0 ? null : media;
	}

	private Object getRenderOption() {
		Object renderOption = baseParamWrapper
				.getTemplateApproveParam().getValue(TplKeyID.renderoption);
		return ((Integer)renderOption).intValue() == 0 ? null : renderOption;
	}

	private Object getChannel() {
		Object channel = baseParamWrapper
				.getTemplateApproveParam().getValue(TplKeyID.channel);
		return ((Integer)channel).intValue() == 0 ? null : channel;
	}

	private Object getUseLatest() {
		Object useLatest = baseParamWrapper
				.getTemplateApproveParam().getValue(TplKeyID.uselatest);
		return ((Integer)useLatest).intValue() == 0 ? null : useLatest;
	}

	private Object getTemplateName() {
		Object templateName = baseParamWrapper
				.getTemplateApproveParam().getValue(TplKeyID.templatename);
		// The default is compared by reference, so only the exact
		// PDTemplateConstants.DefaultValue.STRING instance maps to null; an equal but separate
		// string is passed through.
		return (PDTemplateConstants.DefaultValue.STRING == (String)templateName) ? null : templateName;
	}

	private Object getDTGGuard() {
		Object dtgGuard = baseParamWrapper
				.getTemplateApproveParam().getValue(TplKeyID.dtgguard);
		return ((Integer)dtgGuard).intValue() == 0 ? null : dtgGuard;
	}

	private Object getExpiryDTG() {
		Object expiryDTG = baseParamWrapper
				.getTemplateApproveParam().getValue(TplKeyID.expirydtg);
		// The date and classifier values are compared by reference against DefaultValue.OBJECT;
		// only that instance becomes null.
		return (PDTemplateConstants.DefaultValue.OBJECT == expiryDTG) ? null : expiryDTG;
	}

	private Object getOnEmbargoDTG() {
		Object onEmbargoDTG = baseParamWrapper
				.getTemplateApproveParam().getValue(TplKeyID.onembargodtg);
		return (PDTemplateConstants.DefaultValue.OBJECT == onEmbargoDTG) ? null : onEmbargoDTG;
	}

	private Object getCategory() {
		Object categoryValue = baseParamWrapper
				.getTemplateApproveParam().getValue(TplKeyID.category);
		return ((Integer)categoryValue).intValue() == 0 ? null : categoryValue;
	}

	private Object getSubCategory() {
		Object subCateValue = baseParamWrapper
				.getTemplateApproveParam().getValue(TplKeyID.subcategory);
		return ((Integer)subCateValue).intValue() == 0 ? null : subCateValue;
	}

	private Object getClassifier() {
		Object classifier = baseParamWrapper
				.getTemplateApproveParam().getValue(TplKeyID.classifier);
		return (PDTemplateConstants.DefaultValue.OBJECT == classifier) ? null : classifier;
	}

	private Object getRejectReason() {
		Object rejectReasonObj = baseParamWrapper
				.getTemplateApproveParam().getValue(TplKeyID.rejectedreason);
		return (PDTemplateConstants.DefaultValue.STRING == (String)rejectReasonObj) ? null : rejectReasonObj;
	}

	/********************************************************************
	 * 
	 * @description <- load the template info object for a template id
	 * @param templateID
	 * @param ignoreDeleted
	 * @return
	 *******************************************************************/
	@Override
	public TemplateInfo getTemplateInfoObject(UUID templateID, boolean ignoreDeleted) {
		 
		StringBuilder sbSelect = new StringBuilder();
		// Selects every column of the template by ID. Unless ignoreDeleted is true, a Deleted =
		// chr_NotDeleted filter is added as literal text.
		sbSelect.append(MessageFormat.format(" SELECT * FROM {0} "
				+ "WHERE {1} = ? ", 
				"PDB_Template", "TemplateID"));
		if (!ignoreDeleted)
			sbSelect.append(MessageFormat.format(
					" AND {0} = {1} ", "Deleted",
					PDX_CHR.chr_NotDeleted));

		PreparedStatement dbCommand = prepareStatament(sbSelect
				.toString());
		List<TemplateInfo> listTemplates = null;
		try{
			dbCommand.setObject(1, templateID.toString());
			List<Map<String, Object>> rs = (List<Map<String, Object>>)executeQuery();
			try {
				// Rows are converted to TemplateInfo objects and the first one is returned. With
				// no matching row, get(0) throws IndexOutOfBoundsException.
				listTemplates = Utility.convertDataTableToTemplateObject(rs);
			} catch (Exception ex) {
				throw new DaoException(ex);
			}
		}catch(SQLException ex){
			throw new DaoException(ex);
		}
		 
		return listTemplates.get(0);
	}

	private boolean isXml(){
		// Reads bit 1 of the failed-template search mask, the same flag that appends FOR XML AUTO
		// to the query.
		if ((baseParamWrapper.getFailedTemplateInfo().getSearchResult() & 1L) == 1L) {
			return true;
		}
		return false;
	}
	
	private boolean isRecordSet(){
		// Masking with 0 always gives 0, so this returns true; getFailedTemplateInfoOnDBx
		// therefore treats any non-XML result as a record set.
		if ((baseParamWrapper.getFailedTemplateInfo().getSearchResult() & 0L) == 0L) {
			return true;
		}
		return false;
	}
}
