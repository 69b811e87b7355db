/*
 * Writes template import results into the database: addTemplateToDBX inserts an accepted template
 * into PDB_Template, and addFailedTemplate records a rejected one in PDB_FailedTemplate. Both look
 * up the import parameters by UUID from TrsWKL and build an INSERT with a generated ID and server
 * timestamps. They then bind the remaining values by position and execute the statement. The first
 * method goes through the shared connection-manager state in CMCommsRegion, the second through the
 * base class's prepare and update helpers, and both turn any failure into a DaoException.
 */
package com.rentalin.prontodoc.sx.dao.sql08.trs;

import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.sql08.Sql08BaseDao;
import com.rentalin.prontodoc.sx.dao.trs.TRSDao;
import com.rentalin.prontodoc.sx.entity.FailedTemplateInfo;
import com.rentalin.prontodoc.sx.entity.TemplateInfo;
import com.rentalin.prontodoc.sx.enums.DatabaseType;
import com.rentalin.prontodoc.sx.enums.ExecuteType;
import com.rentalin.prontodoc.sx.service.conman.ConnectionManagerService;
import com.rentalin.prontodoc.sx.utils.Utility;
import com.rentalin.prontodoc.sx.wkl.conman.CMCommsRegion;
import com.rentalin.prontodoc.sx.wkl.trs.TemplateImportingParam;
import com.rentalin.prontodoc.sx.wkl.trs.TrsWKL;

import java.sql.PreparedStatement;
import java.text.MessageFormat;
import java.util.UUID;

/**
 * The Sql08TRSDao class define all of data access implementation for TRS
 * component object in SQL 2008 Database type.
 */

public class Sql08TRSDao extends Sql08BaseDao implements TRSDao {

    @Override
    public void addTemplateToDBX(UUID key) {
    	String tempateName = "";
        try
        {
            TemplateImportingParam templateImportingP = TrsWKL.getInstance().getTemplateImportingParamInstance(key);
            TemplateInfo template = templateImportingP.getTemplate();
            // The name is captured early so the error message can name the template even if a
            // later step fails.
            tempateName = template.getTemplateName();

            //set default fields for template data in DBX, this value is fixed
            template.setRecordVersion(2);
            template.setTemplateVersion(0);
            template.setStatus(1);
            template.setActive(2);
            template.setDeleted(1);

            //get string value of renderArgument, systemArgument    
            String renderArgument = Utility.serializeRenderArg(template.getRenderArgument());
            // Both arguments are stored as serialized strings rather than as objects.
            String systemArgument = Utility.serializeSXSystemArg(template.getSystemArgument());

            //Create SQL statement
            StringBuilder sbInsert = new StringBuilder();
            sbInsert.append("INSERT INTO %s\n");
            sbInsert.append("(%s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s ) ");
            sbInsert.append("VALUES (NEWID(), GETDATE(), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, GETDATE(), ?, ?, ?, ?, ?);");
                
            //fill in table and column names
            String sql = String.format(sbInsert.toString(), "PDB_Template", "TemplateID", "CreatedDTG", "RecordVersion", "PluginID",
                                       "DomainName", "PluginName", "CreatedOn", "CreatedBy", "DomainAlias", "RenderArgument", "TemplateVersion", 
                                       "Status", "TemplateType", "TemplateName", "SystemArgument", "ExecutionDTG", "Osql", "Xsl", "Pdw", "Active", "Deleted");
            		
            //prepare statement
            CMCommsRegion.getConnManagerData().setCreateWorkerType(DatabaseType.Dbx);
            CMCommsRegion.getConnManagerData().setExecuteType(ExecuteType.ExecuteNonQuery);
            CMCommsRegion.getConnManagerData().setSqlStatement(sql);
            
            try 
            {
                ConnectionManagerService.getInstance().prepareStatement();
            } catch (Exception e) 
            {
				throw new DaoException(e);
			}
            
            // The plugin ID is bound in its string form.
            Object pluginId = template.getPluginId().toString();
            PreparedStatement ps = CMCommsRegion.getConnManagerData().getPreparedStatement();
            ps.setObject(1, template.getRecordVersion());
            ps.setObject(2, pluginId);
            ps.setObject(3, template.getDomainName());
            ps.setObject(4, template.getPluginName());
            ps.setObject(5, template.getCreateOn());
            ps.setObject(6, template.getCreateBy());
            ps.setObject(7, template.getDomainAlias());
            ps.setObject(8, renderArgument);
            ps.setObject(9, template.getTemplateVersion());
            ps.setObject(10, template.getStatus());
            ps.setObject(11, template.getTemplateType());
            ps.setObject(12, template.getTemplateName());
            ps.setObject(13, systemArgument);
            ps.setObject(14, template.getOsql());
            ps.setObject(15, template.getXsl());
            ps.setObject(16, template.getPdw());
            ps.setObject(17, template.getActive());
            ps.setObject(18, template.getDeleted());
                    
            // Executes the statement prepared above as a non-query.
            ConnectionManagerService.getInstance().process();
        } catch (Exception ex) 
        {
        	// Every failure, including the DaoException from preparing, is replaced here by one
        	// that carries a fixed code and the template name.
        	String message = MessageFormat.format("Adding the template file to DBX is failed: {0}.", tempateName);
        	throw new DaoException("0x0801000200000008",message);
        }
	}

	@Override
	public void addFailedTemplate(UUID key) throws DaoException 
	{
		try {
			TemplateImportingParam failedTParam = TrsWKL.getInstance().getTemplateImportingParamInstance(key);
			FailedTemplateInfo failedT = failedTParam.getFailedTemplate();
			//Create SQL statement
			StringBuilder sbInsert = new StringBuilder();
			sbInsert.append("INSERT INTO {0}\n");
			sbInsert.append("({1}, {2}, {3}, {4}, {5}, {6}, {7}, {8}, {9}, {10}, {11}, {12}) \n");
			sbInsert.append("VALUES (NEWID(), ?, ?, ?, ?, ?, ?, GETDATE(), ?, ?, ?, ?);");
			// MessageFormat fills in the table and 12 columns: FailedTemplateID gets NEWID(),
			// CreatedDTG gets GETDATE(), and the 10 remaining columns match placeholders 1 to 10
			// in order, so the index list below must follow the column list.
			String sql = MessageFormat.format(sbInsert.toString(), "PDB_FailedTemplate",
								  	   	"FailedTemplateID", "PluginID", "DomainName", "PluginName", "Reason",
								  	   	"DomainAlias", "RecordVersion", "CreatedDTG", "CreatedBy", "CreatedOn", 
								  	   	"TemplateName", "Pdw");
			PreparedStatement ps = this.prepareStatament(sql);
			ps.setObject(1, failedT.getPluginID());
			ps.setObject(2, failedT.getDomainName());
			ps.setObject(3, failedT.getPluginName());
			ps.setObject(4, failedT.getReason());
			ps.setObject(5, failedT.getDomainAlias());
			ps.setObject(6, failedT.getRecordVersion());
			ps.setObject(7, failedT.getCreatedBy());
			ps.setObject(8, failedT.getCreatedOn());
			ps.setObject(9, failedT.getTemplateName());
			ps.setObject(10, failedT.getPdw());
			
			int addedRow = this.executeUpdate();
			// Zero rows raises a coded DaoException, which the catch below wraps again like any
			// other error.
			if(addedRow <= 0)
			{
				throw new DaoException("0x0801000100000001", "Can\'t add information to FailedTemplate table.");
			}
		} catch (Exception ex) 
		{
			throw new DaoException(ex);
		}
	}
	
}
