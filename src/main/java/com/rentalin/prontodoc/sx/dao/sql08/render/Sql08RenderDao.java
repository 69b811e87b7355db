/*
 * Inserts one render record into PDB_Render for the render info found by a key, copying template
 * data from a matching non-deleted PDB_Template row. add loads that info into the render field,
 * gives it a new random id, builds one SQL batch with buildSqlCommand, binds its 36 parameters in
 * setValueForAddRender and runs it, then reads the row back by id. The render field is shared
 * state, so setValueForAddRender works only after add has set it.
 */
package com.rentalin.prontodoc.sx.dao.sql08.render;

import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.render.RenderDao;
import com.rentalin.prontodoc.sx.dao.sql08.Sql08BaseDao;
import com.rentalin.prontodoc.sx.entity.RenderRequestInfo;
import com.rentalin.prontodoc.sx.enums.PDX_CHR;
import com.rentalin.prontodoc.sx.utils.Utility;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;

import java.sql.PreparedStatement;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Sql08RenderDao extends Sql08BaseDao implements RenderDao {

	
	/**
	 * Render info for the current add call; add sets it and setValueForAddRender reads it.
	 */
	private RenderRequestInfo render=null;
	
	@Override
	public boolean add(UUID key) {

		// The wrapper is kept on the base class field, not in a local, so later base-class calls
		// made without arguments can use it.
		this.baseParamWrapper = ApiWKL.getInstance().getInstance(key);

		this.render = this.baseParamWrapper.getRenderInfo();
		// The id must be set before binding, because parameter 11 writes it into @ID and the
		// read-back query below looks it up.
		this.render.setRenderId(UUID.randomUUID());
		
		String sql = this.buildSqlCommand();
		
		PreparedStatement ps = this.prepareStatament(sql);
		
		this.beginBatch();
		
		this.setValueForAddRender(ps);
		
		int addedRow = this.executeUpdate();
		
		// The INSERT takes its row from a SELECT on PDB_Template, so if no non-deleted template
		// has the bound TemplateID, zero rows are added and this throws.
		if(addedRow <= 0){
		
			throw new DaoException("0x020300010000000B");
			
		}else {

			 try {

				 sql = " select renderid as RenderId from PDB_Render where RenderID = ? ";

				 // The id is bound as its string form, the same form used for the @ID parameter in
				 // the insert.
				 this.prepareStatament(sql).setObject(1, render.getRenderId().toString());
				 
				 List<Map<String,Object>> rs = (List<Map<String,Object>>) this.executeQuery();

				 this.executeBatch();

				 // Each returned row overwrites the render id; with the single row just inserted
				 // it sets the same id again.
				 for (Map<String,Object> map : rs) {
			     
					 render.setRenderId( UUID.fromString(map.get("RenderId").toString())  );
					 
				 }
				
				 return true;
			 
			 }catch ( Exception e ) {
			 
				 throw new DaoException(e);
			 
			 } 
		}
		
		
	}

	private String buildSqlCommand() {
		 
		StringBuilder sbDeclare = new StringBuilder();

		// Each of the ten declarations takes one bound value, and their order here matches
		// parameters 1 to 10 in setValueForAddRender, so reordering these lines means reordering
		// those bindings.
		sbDeclare.append(getSystemParamDesc("MediaDescription", 4, "Media", false)).append("\n");
		sbDeclare.append(getSystemParamDesc("MediaDescriptionR", 4, "MediaR", false)).append("\n");

		sbDeclare.append(getSystemParamDesc("ChannelDescription", 10, "Channel", false)).append("\n");
		sbDeclare.append(getSystemParamDesc("ChannelDescriptionR", 10, "ChannelR", false)).append("\n");

		sbDeclare.append(getSystemParamDesc("UseLatestDescription", 11, "UseLatest", false)).append("\n");
		sbDeclare.append(getSystemParamDesc("UseLatestDescriptionR", 11, "UseLatestR", false)).append("\n");

		sbDeclare.append(getSystemParamDesc("RenderOptionDescription", 13, "RenderOption", false)).append("\n");
		sbDeclare.append(getSystemParamDesc("RenderOptionDescriptionR", 13, "RenderOptionR", false)).append("\n");
		
		sbDeclare.append(getSystemParamDesc("RenderModeDescription", 7, "RenderMode", false)).append("\n");
		
		sbDeclare.append(getSystemParamDesc("TemplateTypeDescription", 6, "TemplateType", false)).append("\n");

		sbDeclare.append("DECLARE @ID UNIQUEIDENTIFIER ").append("\n");
		// Parameter 11, bound to the new render id.
		sbDeclare.append("SET @ID = ?").append("\n");

		// Description columns are filled from the variables declared above; the rest are bound parameters.
		StringBuilder sbInsert = new StringBuilder();

		sbInsert.append("INSERT INTO PDB_Render").append("\n");
		// MessageFormat fills {0} to {35} with the 36 column names listed below, so @{5} becomes
		// @RenderModeDescription, a variable declared above, and {2} in the WHERE clause becomes
		// TemplateID. The SELECT list has 24 placeholders, bound as parameters 12 to 35, plus the
		// WHERE placeholder as 36.
		sbInsert.append(MessageFormat.format(new StringBuilder("({0}, {1}, {2}, {3}, {4}, {5}, {6}, {7}, {8}, {9}, {10}, {11}, {12}, {13}, {14}, {15}, {16}, {17}, {18}, {19}, {20}, {21}, {22}, {23}, {24}, {25}, {26}, {27}, {28}, {29}, {30}, {31}, {32}, {33}, {34} ,{35} ) ")
																								   .append("\n")
				                                                                                   .append("SELECT @ID, GETDATE(), ?, ?, ?, @{5}, ?, @{7}, ?, @{9}, ?, @{11}, ?, @{13}, ?, @{15}, ?, @{17}, ?, @{19}, ?, @{21}, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, @{33}, ?, ? ")
																								   .append("\n")
																								   .append("FROM PDB_Template WHERE {2}=? AND Deleted = ").append(PDX_CHR.chr_NotDeleted).append(";").toString(),
				                                           "RenderID", "CreatedDTG", "TemplateID", "RenderArgument", 
				                                           "RenderMode", "RenderModeDescription", "Media", "MediaDescription", "MediaR", "MediaDescriptionR", 
				                                           "Channel", "ChannelDescription", "ChannelR", "ChannelDescriptionR", "UseLatest", "UseLatestDescription", "UseLatestR", "UseLatestDescriptionR", 
				                                           "RenderOption", "RenderOptionDescription", "RenderOptionR", "RenderOptionDescriptionR", "TemplateName", "Category", 
				                                           "SubCategory", "Classifier", "TemplateVersion", "DomainName", "RenderAction", "ChannelSpecificInfo", "CreatedBy", "CreatedOn", 
				                                           "TemplateType", "TemplateTypeDescription", "CategoryName", "SubCategoryName"));
		sbInsert.append("\n");
		// Returns the generated id as the final result of the batch.
		sbInsert.append("SELECT @ID");
		sbInsert.append("\n");
		
		String command = null;
        
		command = new StringBuilder(sbDeclare.toString()).append(" \n ").append(buildSqlInsertCommand(sbInsert.toString())).toString();
		
		return command;

	}

	private void setValueForAddRender(PreparedStatement ps) {

        String renderArgument = null;
        
        try{
    	    // Serialization sits inside the try, so a failure there also surfaces as a
    	    // DaoException.
    	    renderArgument = Utility.serializeRenderArgvalue(this.render.getRenderArgumentValue());

			ps.setObject(1, this.render.getMedia());
			ps.setObject(2, this.render.getMediaR());
			ps.setObject(3, this.render.getChannel());
			ps.setObject(4, this.render.getChannelR());
			ps.setObject(5, this.render.getUseLatest());
			ps.setObject(6, this.render.getUseLatestR());
			ps.setObject(7, this.render.getRenderOption());
			ps.setObject(8, this.render.getRenderOptionR());
			// Render mode is bound twice: here it feeds the RenderModeDescription declaration, and
			// at 14 it fills the RenderMode column. Template type follows the same pattern at 10
			// and 33.
			ps.setObject(9, this.render.getRenderMode());
			ps.setObject(10, this.render.getTemplateType());
			ps.setObject(11, this.render.getRenderId().toString());
			ps.setObject(12, this.render.getTemplateId().toString());
			ps.setObject(13, renderArgument);
			ps.setObject(14, this.render.getRenderMode());
			ps.setObject(15, this.render.getMedia());
			ps.setObject(16, this.render.getMediaR());
			ps.setObject(17, this.render.getChannel());
			ps.setObject(18, this.render.getChannelR());
			ps.setObject(19, this.render.getUseLatest());
			ps.setObject(20, this.render.getUseLatestR());
			ps.setObject(21, this.render.getRenderOption());
			ps.setObject(22, this.render.getRenderOptionR());		
		
			ps.setObject(23, this.render.getTemplateName());
			ps.setObject(24, this.render.getCategoryId());
			ps.setObject(25, this.render.getSubCategoryId());
			ps.setObject(26, this.render.getClassifier());
			ps.setObject(27, this.render.getTemplateVersion());
			ps.setObject(28, this.render.getDomainName());
			ps.setObject(29, this.render.getRenderAction());
			ps.setObject(30, this.render.getChannelSpecificInfo());
			ps.setObject(31, this.render.getCreatedBy());
			ps.setObject(32, this.render.getCreatedOn());
			ps.setObject(33, this.render.getTemplateType());
			ps.setObject(34, this.render.getCategoryName());
			ps.setObject(35, this.render.getSubCategoryName());
			// Parameter 36 fills the WHERE TemplateID=? filter, so the template id is bound both
			// here and at 12.
			ps.setObject(36, this.render.getTemplateId().toString());
        }catch( Exception e  ){
        	
        	throw new DaoException(e);
        	
        }
    }

	
	
}
