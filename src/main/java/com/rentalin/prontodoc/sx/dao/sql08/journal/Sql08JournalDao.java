/*
 * Inserts one journal row for the entry found under the given key in JournalWKL, building the
 * INSERT text with MessageFormat and binding the journal's values to it, while the call time comes
 * from the database's GETDATE().
 */
package com.rentalin.prontodoc.sx.dao.sql08.journal;

import com.rentalin.prontodoc.sx.dao.journal.JournalDao;
import com.rentalin.prontodoc.sx.dao.sql08.Sql08BaseDao;
import com.rentalin.prontodoc.sx.entity.Journal;
import com.rentalin.prontodoc.sx.utils.SerializeHelper;
import com.rentalin.prontodoc.sx.wkl.api.JournalParamWrapper;
import com.rentalin.prontodoc.sx.wkl.api.JournalWKL;

import java.sql.PreparedStatement;
import java.text.MessageFormat;
import java.util.UUID;

public class Sql08JournalDao extends Sql08BaseDao implements JournalDao {

	@Override
	public void addJournal(UUID key) {		
		JournalParamWrapper journalParam = JournalWKL.getInstance().getInstance(key);
		Journal journalInfo = journalParam.getJournalInfo();
		PreparedStatement ps;
		try {
			
			StringBuilder sbInsert = new StringBuilder();
			sbInsert.append("INSERT INTO {0} ").append("\n");
			sbInsert.append("    ({1}, {2}, {3}, {4}, {5},{6}) ").append("\n");
			sbInsert.append("VALUES ");
			sbInsert.append("    (?, ?, ?, ?, GETDATE(),?);").append("\n");
			// The placeholders {0} to {6} take the table name and six column names, but CallDTG is
			// filled by GETDATE(), so only five parameters are bound: positions 1 to 5 are
			// JournalID, Status, DescriptionXML, Method and RootID.
			String commandText = MessageFormat.format(sbInsert.toString(),"PDB_Journal","JournalID","Status","DescriptionXML","Method","CallDTG","RootID");

			ps = super.prepareStatament(commandText);
			ps.setObject(1, journalInfo.getJournalID());
			ps.setInt(2, journalInfo.getStatus());

			String descriptionXML = null;

			try {
				descriptionXML = SerializeHelper.serializeObjectByJavax(journalInfo.getJournalDesc());

			} catch ( Exception ex) {
				// If serialization throws, the exception's text is stored as the description
				// instead, so the insert still runs.
				descriptionXML = ex.toString();
			}

			ps.setObject(3, descriptionXML);
			ps.setObject(4, journalInfo.getMethod());
			ps.setObject(5, journalInfo.getRootID());

			super.executeUpdate();
		} catch ( Exception e) {
		}
	}
}
