package com.rentalin.prontodoc.sx.dao.sql08.category;

import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.category.CategoryDao;
import com.rentalin.prontodoc.sx.dao.sql08.Sql08BaseDao;
import com.rentalin.prontodoc.sx.enums.PDTemplateConstants;
import com.rentalin.prontodoc.sx.param.PdxpCategory;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.utils.Utility;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Sql08CategoryDao extends Sql08BaseDao implements CategoryDao{		
	
	private static final String SubCategoryName = "SubCategoryName";
	private static final String CategoryName 	= "CategoryName";
	

	/**
	 * This returns true when at least one row has this Category/SubCategory pair. Any exception,
	 * including a query failure, is reported as false, which means "does not exist".
	 */
	private boolean isExistPrimaryPairKey(int category, int subCategory) {
		
		try {
			String sqlCmd = "";
			sqlCmd += MessageFormat.format("SELECT {0} FROM {1} WHERE {0} = ? AND {2} =?", 
										"Category",
										"PDB_Category",
										"SubCategory");
			PreparedStatement ps = prepareStatament(sqlCmd);
			try {
				ps.setObject(1, category);
				ps.setObject(2, subCategory);
			}catch(Exception e){
				throw new DaoException(e);
			}
					
			//execute query and get data
			@SuppressWarnings("unchecked")
			List<Map<String, Object>> data = (List<Map<String, Object>>) executeQuery();
			
			int count = 0;
			for(@SuppressWarnings("unused") Map<String,Object> map : data){
				count++;
			}
			
			if (count > 0) return true;
			else return false;
			
		} catch (Exception ex){
			return false;
		}

	}
	
	
	@Override
	public void  updateCategoryOnDBX(UUID value){
		//init baseParamwrapper and key	
		key = value;
		// Every later step reads the request from baseParamWrapper, so it has to be loaded before
		// the action is checked.
		baseParamWrapper = ApiWKL.getInstance().getInstance(key);
		
		//check recordAction and call appropriate methods
		PdxpCategory data = baseParamWrapper.getParamCategory();
		int action = data.getRecordAction();

		// Actions 1, 2, 4 and 8 are handled; any other value does nothing and leaves the result
		// unchanged.
		switch (action) {
		case 1:	//add new category or sub category
			addCat();
			break;
			
		case 2: //auto add new category or sub category
			autoAddCat();
			break;
	
		case 4: //update category
			updateCat();
			break;
			
		case 8: //delete category
			deleteCat();
			break;
		}
	}
	
	
	private boolean hasValue(Integer value){
		if (value == null) return false;
		return true;
	}


	/** Add a category or a sub category depending on whether SubCategory is set
	 */
	private void addCat() {
		if(!hasValue(baseParamWrapper.getParamCategory().getSubCategory())){
			addCategory();
		}else{
			addSubCategory();
		}
		
	}
	
	/** Add new category
	 */
	private void addCategory() {
		if(isValidDataForAddCategory()){
			addCategoryOnDBX(true);
		}
	
	 }
	
	/** Add new sub Category
	 */
	private void addSubCategory(){
		if(isValidDataForAddSubCategory()){
			addCategoryOnDBX(false);
		}
	}
	
		
	private boolean isValidDataForAddCategory(){
		boolean isValid = true;
		
		// Errors are collected in one exception so that all failed checks are reported together.
		DaoException daoException = new DaoException();
		
		/* Check Category*/
		if(baseParamWrapper.getParamCategory().getCategory() <= 0){
			daoException.addError("0x0202000100000001");
			isValid = false;
			
		}else{	
			boolean isExistCat = true;
			
			/* Check Category and SubCategory are existed in table? */
			if(baseParamWrapper.getParamCategory().getSubCategory() == null){
				// A missing SubCategory is looked up as 0, the value used for the category row
				// itself.
				isExistCat = isExistPrimaryPairKey(baseParamWrapper.getParamCategory().getCategory(), 0);
			}else{
				isExistCat = isExistPrimaryPairKey(baseParamWrapper.getParamCategory().getCategory(), baseParamWrapper.getParamCategory().getSubCategory());
			}
			
			/* Category already exist */
			if(isExistCat){
				daoException.addError("0x0202000100000002");
				isValid = false;
			}
		}
		
		//check other request params which are common to the add methods
		isValid &= isValidRequestParamsForAddMethod(daoException);
		
		//throw DaoException if any exception
		if(!isValid){
			throw daoException;
		}
		
		return isValid;
	}
	
	private boolean isValidDataForAddSubCategory(){
		boolean isValid = true;
		DaoException daoException = new DaoException();
		
		/*Check sub Category */
		if(!hasValue(baseParamWrapper.getParamCategory().getSubCategory())
				|| baseParamWrapper.getParamCategory().getSubCategory() < 0){
			daoException.addError("0x0202000100000010");
			isValid = false;
		}
		
		/* Check SubCategory that is being added is already existed */
		boolean isValidCatAndSub = isExistPrimaryPairKey(baseParamWrapper.getParamCategory().getCategory(), baseParamWrapper.getParamCategory().getSubCategory());
		if(isValidCatAndSub){
			daoException.addError("0x0202000100000005");
			isValid = false;
		}
		
		/* Check Category */
		boolean isValidCat = isExistPrimaryPairKey(baseParamWrapper.getParamCategory().getCategory(), 0);
		if(!isValidCat){
			daoException.addError("0x0202000100000003");
			isValid = false;
		}
		
		//check other request params which are common to the add methods
		isValid &= isValidRequestParamsForAddMethod(daoException);
				
		//throw DaoException if any exception
		if(!isValid){
			throw daoException;
		}
		
		return isValid;
	}
	
	private boolean isValidRequestParamsForAddMethod(DaoException daoException){
		boolean isValid = true;

		/* Check Name */
		if(PDTemplateConstants.DefaultValue.STRING == baseParamWrapper.getParamCategory().getName()){
			daoException.addError("0x0202000100000006");
			isValid = false;
		}
		
		/* Check User Requesting and OnComputer */
		if(StringUtils.isNullOrWhiteSpace(baseParamWrapper.getParamCategory().getUserRequesting())){
			daoException.addError("0x0202000100000007");
			isValid = false;
		}
		
		if(StringUtils.isNullOrWhiteSpace(baseParamWrapper.getParamCategory().getOnComputer())){
			daoException.addError("0x0202000100000008");
			isValid = false;
		}

		return isValid;
	}
	
	/** Add Category.
	 * @param isUpdateCategory true:Category, false:SubCategory
	 */
	public void addCategoryOnDBX(boolean isUpdateCategory)  {
		//build SQL command
		String sqlCmd = buildCommandForAddCategory();
		
		//prepare statement
		PreparedStatement ps = prepareStatament(sqlCmd);
		
		//add value to sql command
		addValueToCommandForAddCategory(ps,isUpdateCategory);
		
		//Execute command
		int result = executeUpdate();
			
		// An insert succeeds only when exactly one row was affected, and then the result is set to
		// 0.
		if(1==result){
			//add category is good
			baseParamWrapper.setResult(0);
	  	}else{
	  		//add category is fail
	  		throw new DaoException("0x0202000100000009");
		}
	}
	
	private String buildCommandForAddCategory(){
		String sqlCmdText  = "INSERT INTO PDB_Category (Category, SubCategory, Name, CreatedBy, CreatedOn, CreatedDTG, RecordVersion";
		String sqlCmdParam =  " VALUES(?,?,?,?,?,GetDate(),?";
		
		/*check Classifier to add Classifier param to sqlText */
		if(PDTemplateConstants.DefaultValue.OBJECT != baseParamWrapper.getParamCategory().getClassifier()){
				sqlCmdText += ", Classifier";
				sqlCmdParam += ", ?";
		}
		
		sqlCmdText += " )\n";
		sqlCmdParam  +=  ")";
		
		return sqlCmdText + sqlCmdParam;
	}
	
	private void addValueToCommandForAddCategory(PreparedStatement ps, boolean isAddCategory){
		
		try {
			//1 
			ps.setObject(1, baseParamWrapper.getParamCategory().getCategory());
								
			//2 check isAddCategory to add this request is Category or SubCategory
			if(isAddCategory){
				// A new category row is stored with SubCategory 0, whatever value the request
				// held.
				ps.setObject(2, 0);
			}else{
				ps.setObject(2, baseParamWrapper.getParamCategory().getSubCategory());
			}
			

			
			//3
			ps.setObject(3, baseParamWrapper.getParamCategory().getName());
			 
			//4, 5
			ps.setObject(4, baseParamWrapper.getParamCategory().getUserRequesting());
			 
			ps.setObject(5, baseParamWrapper.getParamCategory().getOnComputer());
			
			//6 default 1 for record version
			ps.setObject(6, 1);
					
			//7
			if(PDTemplateConstants.DefaultValue.OBJECT != baseParamWrapper.getParamCategory().getClassifier()){
				ps.setObject(7, baseParamWrapper.getParamCategory().getClassifier());
			} 
		} catch (SQLException e) {
			throw new DaoException(e);
		}	
	}
	

	/** Call appropriate AutoAdd method
	 */
	private void autoAddCat() {
		// The masks and match values are read as pairs by index, so both arrays must stay the same
		// length and in the same order as the cases in the switch below.
		int[] bitSignificants = {3, 3, 3, 7, 7};
		int[] matchValues = {3, 1, 2, 4, 0};
		
		int CategoryID = baseParamWrapper.getParamCategory().getCategory();
		Integer SubCategory = baseParamWrapper.getParamCategory().getSubCategory();
		
		// bit 0: Category is 0, bit 1: SubCategory is null, bit 2: SubCategory is 0
		int flags =  ((CategoryID == 0 ? 1:0)) * (int)Math.pow(2.0, 0.0)  + (SubCategory == null ? 1 * (int)Math.pow(2.0, 1.0) : (SubCategory == 0 ? 1:0) * (int)Math.pow(2.0, 2.0)) ;
		
		// Each mask/match pair tests one pattern, and every input matches exactly one of them.
		// Entry 0 (3/3) means a new category. Entry 3 (7/4) means a new sub category under an
		// existing Category. Entries 1, 2 and 4 are rejected combinations: Category 0 with any
		// SubCategory, a nonzero Category without SubCategory, and both nonzero.
		for(int i=0;i<bitSignificants.length;i++){
			int flag = flags & bitSignificants[i];
			
			if(flag == matchValues[i]){	
				switch(i){
					case 0: autoAddCategory(); break;
					case 3: autoAddSubCategory(); break;
					default: throw new DaoException("0x020200010000000A");
				
				}
			}
		}
	}
	
	private void autoAddCategory(){
		if(isValidDataForAutoAddCategory()){
			autoAddCategoryOnDBX(true);
		}
	}
	
	private void  autoAddSubCategory(){
		if(isValidDataForAutoAddSubCategory()){
			autoAddCategoryOnDBX(false);
		}
	}
	
	
	private boolean isValidDataForAutoAddCategory(){
		DaoException daoException = new DaoException();
		
		/* Check all request param */
		if(!isValidRequestParamsForAddMethod(daoException)){
			throw daoException;
		}

		return true;
	}
	
	private boolean isValidDataForAutoAddSubCategory(){
		boolean isValid =  isExistPrimaryPairKey(baseParamWrapper.getParamCategory().getCategory(), 0);
		if(!isValid){
			throw new DaoException("0x0202000100000003");
		}
		return isValid;
	}
	
	/**  Add New category or Sub Category 
	 * @param isUpdateCategory true:Category, false:SubCategory
	 */
	public void  autoAddCategoryOnDBX(boolean isUpdateCategory) {
		
		String  sqlCmd = "";
		List<Map<String, Object>> resultSet = null;
		
		//create sql command
		if(isUpdateCategory){
			
			//build insert command text
			sqlCmd = Utility.buildSqlInsertCommand(buildCommandForAutoAddCategory());
			
			//prepare statement
			PreparedStatement ps = prepareStatament(sqlCmd);
			
			//add value to sql command text.
			addValueToCommandForAutoAddCategory(ps);
		}else{
			//build insert command text
			sqlCmd = Utility.buildSqlInsertCommand(buildCommandForAutoAddSubCategory());
			
			//prepare statement
			PreparedStatement ps = prepareStatament(sqlCmd);
			
			//add value to sql command text
			addValueToCommandForAutoAddSubCategory(ps);
		}
	 	
	 	//execute command and get result set which has new Category order
		int insertResult;
		try
		{
			// The insert and the read-back run inside one batch, so the row read back comes from
			// the same unit of work.
			beginBatch();
			
			insertResult = executeUpdate();
						
			if (insertResult == 1){
				//read back the id the insert took: max+1 of the category, or of its sub categories
				PreparedStatement readBack = prepareStatament(isUpdateCategory
						? "SELECT max(Category) AS NewID From dbo.PDB_Category"
						: "SELECT max(SubCategory) AS NewID From dbo.PDB_Category WHERE Category = ?");
				if(!isUpdateCategory){
					readBack.setObject(1, baseParamWrapper.getParamCategory().getCategory());
				}

				resultSet = (List<Map<String, Object>>) executeQuery();
				executeBatch();
			}
		}
		catch (Exception e){
			throw new DaoException(e);
		}	
		finally{
			// This runs even when the insert or the read-back failed. If the insert did not report
			// one row, resultSet stays null, and reading it raises an exception that is rethrown
			// as a DaoException.
			int addID = 0;
			try {
			    Iterator<Map<String, Object>> iterator = resultSet.iterator();
			    if (iterator.hasNext()) {
			    	Map<String, Object> map = iterator.next();
			    	addID = (Integer) map.get("NewID");
			    }
			   
			    if (addID <= 0){
			    	throw new DaoException("0x0202000100000009");
			    }
			}catch (Exception e1) {
				throw new DaoException(e1);
			}
			finally {
				// The result is written even when an exception is thrown, so callers see 0 unless
				// a Category was read back.
				baseParamWrapper.setResult(addID);
			}
		}				
	}
	
	private String buildCommandForAutoAddCategory(){
		StringBuilder sbInsert = new StringBuilder();
			
		//build insert command
		sbInsert.append(MessageFormat.format("DECLARE @{0} as int;", "Category") + "\n");
			
		//@Category=(max(Category)+1)
		sbInsert.append(MessageFormat.format("SELECT @{0}=(max({0})+1) FROM {1} ","Category","PDB_Category") + "\n");
		
		//insert command
		sbInsert.append(MessageFormat.format("INSERT INTO {0} ({1}, {2}, {3}, {4}, {5}, {6}, {7}", 
				"PDB_Category", 
				"Category", 
				"Name", 
				"CreatedBy", 
				"CreatedOn", 
				"CreatedDTG", 
				"RecordVersion", 
				"SubCategory") + "\n");

		StringBuilder  sbValues = new StringBuilder();
		// GetDate() fills CreatedDTG on the server, so it takes no parameter index.
		sbValues.append("VALUES(@Category,?,?,?,GetDate(),?,?");

		
		if(PDTemplateConstants.DefaultValue.OBJECT != baseParamWrapper.getParamCategory().getClassifier()){
			sbInsert.append(",Classifier");
			sbValues.append(",?");
		}

		sbValues.append("\n");
	
		sbInsert.append(") ");
		sbValues.append(")");
		
		sbInsert.append(sbValues.toString() + "\n");
		
		return sbInsert.toString();
	}
	
	private void addValueToCommandForAutoAddCategory(PreparedStatement ps){

		try {
			int count = 1;
			//1
			ps.setObject(count, baseParamWrapper.getParamCategory().getName());
			
			//2 , 3
			count++;
			ps.setObject(count, baseParamWrapper.getParamCategory().getUserRequesting());
			count++;
			ps.setObject(count, baseParamWrapper.getParamCategory().getOnComputer());
			
			//4 default 1 for record version
			count++;
			ps.setObject(count, 1);  
			
			//5 default 0 for SubCategory
			count++;
			// An auto-added category row always has SubCategory 0, which marks it as the category
			// row itself.
			ps.setObject(count, 0);

			//6
			count++;
			if(PDTemplateConstants.DefaultValue.OBJECT != baseParamWrapper.getParamCategory().getClassifier()){
				ps.setObject(count, baseParamWrapper.getParamCategory().getClassifier());
			} 
 		} catch (Exception e) {
 			throw new DaoException(e);
		}	
	}
	
	private String buildCommandForAutoAddSubCategory(){
		StringBuilder sbInsert = new StringBuilder();
			
		//build command for insert
		sbInsert.append(MessageFormat.format("DECLARE @{0} as int;", "SubCategory") + "\n");
			
		//@SubCategory=(max(SubCategory)+1)
		sbInsert.append(MessageFormat.format("SELECT @{0}=(max({0})+1) FROM {1} Where {2}=? ","SubCategory","PDB_Category","Category"));
						
		sbInsert.append(MessageFormat.format("INSERT INTO {0} ({1}, {2}, {3}, {4}, {5}, {6}, {7}", 
								"PDB_Category", 
								"Category", 
								"Name", 
								"CreatedBy", 
								"CreatedOn", 
								"CreatedDTG", 
								"RecordVersion", 
								"SubCategory") + "\n");

		StringBuilder  sbValues = new StringBuilder();
		sbValues.append("VALUES(?,?,?,?,GetDate(),?,@SubCategory");
				
		if(PDTemplateConstants.DefaultValue.OBJECT != baseParamWrapper.getParamCategory().getClassifier()){
				sbInsert.append(",Classifier");
				sbValues.append(",?");
		}

		sbValues.append("\n");
				
		sbInsert.append(") ");
		sbValues.append(")");
		
		sbInsert.append(sbValues.toString() + "\n");
		return sbInsert.toString();
	}
	
	private void addValueToCommandForAutoAddSubCategory(PreparedStatement ps){
			
		try {	
			int count = 1;
			
			//1
			ps.setObject(count, baseParamWrapper.getParamCategory().getCategory());
			
			//2
			count++;
			ps.setObject(count, baseParamWrapper.getParamCategory().getCategory());
			
			//3
			count++;
			ps.setObject(count, baseParamWrapper.getParamCategory().getName());
			
			//4 , 5
			count++;
			ps.setObject(count, baseParamWrapper.getParamCategory().getUserRequesting());
			count++;
			ps.setObject(count, baseParamWrapper.getParamCategory().getOnComputer());
			
			//6 default 1 for record version
			count++;
			ps.setObject(count, 1);  
			
			
			count++;
			if(PDTemplateConstants.DefaultValue.OBJECT != baseParamWrapper.getParamCategory().getClassifier()){
				ps.setObject(count, baseParamWrapper.getParamCategory().getClassifier());
			} 
			
 		} catch (Exception e) {
 			throw new DaoException(e);
		}	
	}

	
	
	/** Delete category or Sub category
	 */
	public void deleteCat(){
		if(isValidPreRequestDeleteParam()){
			// A SubCategory that is null or 0 deletes the category row; only a positive
			// SubCategory deletes a sub category.
			if(hasValue(baseParamWrapper.getParamCategory().getSubCategory()) 
					&& baseParamWrapper.getParamCategory().getSubCategory() > 0){
				deleteCategoryOnDBX(false);
			}else{
				deleteCategoryOnDBX(true);
			}
		}
	}

	private String buildSqlCommandTextForDeleteMethod(boolean isDeleteCategory){
		StringBuilder sbDelet = new StringBuilder();
		
		if (isDeleteCategory) { 
			//mark the category (SubCategory 0) as deleted by setting RecordVersion to -1
						
			sbDelet.append("UPDATE PDB_Category SET RecordVersion=-1 " + "\n"); 
			// Deleting only sets RecordVersion to -1, and it only matches when the caller supplies
			// the current RecordVersion.
			sbDelet.append("WHERE RecordVersion = ? AND Category= ? AND SubCategory=0" + "\n"); 
			// only when it has no active SubCategory > 0
			sbDelet.append("  AND Category not in ( SELECT Distinct C.Category FROM PDB_Category as C WHERE C.SubCategory > 0 And C.RecordVersion > 0)");

	    } else {
	    	//mark the sub category as deleted only when no template with matching Deleted flags uses it
	    	
	    	sbDelet.append("UPDATE PDB_Category SET RecordVersion=-1 "+ "\n");
			sbDelet.append("WHERE RecordVersion = ? and Category= ? and SubCategory= ?" + "\n");
			// The sub category is marked only when no PDB_Template row for the same Category and
			// SubCategory has both of the Deleted bits in mask 24 clear.
			sbDelet.append("  And ( SELECT Distinct Count(*) FROM PDB_Template as T WHERE T.Category=? AND T.SubCategory=? and ( T.Deleted & "+ String.valueOf(24) +")=0 ) = 0" + "\n");
	    }
		return sbDelet.toString();
	}
	
	/** Delete Category
	 * @param isUpdateCategory true:Category, false:SubCategory
	 */
	public void deleteCategoryOnDBX(boolean isUpdateCategory) {
		//build SQL command
		
		String sqlCmd = buildSqlCommandTextForDeleteMethod(isUpdateCategory);
		
		//prepare statement
		PreparedStatement ps = prepareStatament(sqlCmd);
			
		//add value to sql command
		addValueToCommandTextForDelete(ps, isUpdateCategory);
		
		//execute update
		int result = executeUpdate();
	
		//exactly one updated row is good
		if(result == 1){
			// The stored result is 0 when exactly one row was marked and -1 otherwise, and -1 is
			// followed by an exception.
			result = 0;
		}else{
			result = -1;		
		}
		baseParamWrapper.setResult(result);

		if(-1 == result){
			if(isUpdateCategory){
				throw new DaoException("0x020200010000000E");
			}else{
				throw new DaoException("0x0202000100000011");
			}
		} 	
	}
	
	private void addValueToCommandTextForDelete(PreparedStatement ps, boolean isDeleteCategory) {
		if(isDeleteCategory){
			try {
				ps.setObject(1, baseParamWrapper.getParamCategory().getRecordVersion());
				ps.setObject(2, baseParamWrapper.getParamCategory().getCategory());  		    	 
		    } catch (SQLException e) {
		    		throw new DaoException(e);
		    }
		}else{
			try {
				ps.setObject(1, baseParamWrapper.getParamCategory().getRecordVersion());
				ps.setObject(2,baseParamWrapper.getParamCategory().getCategory()); 
				ps.setObject(3, baseParamWrapper.getParamCategory().getSubCategory());
					
				// Parameters 4 and 5 repeat Category and SubCategory for the template subquery.
				ps.setObject(4,baseParamWrapper.getParamCategory().getCategory()); 
				ps.setObject(5, baseParamWrapper.getParamCategory().getSubCategory());
		  	} catch (SQLException e) {
		  		throw new DaoException(e);
		  	}
		}
	}
	
	private boolean isValidPreRequestDeleteParam(){
		boolean isValid = true;
		
		DaoException daoException = new DaoException();
	
		/* Check RecordVersion */
		if (baseParamWrapper.getParamCategory().getRecordVersion() == 0){
			daoException.addError("0x020200010000000C");
			isValid = false;
		}
	
		/*Check SubCategory<0 */
		if(hasValue(baseParamWrapper.getParamCategory().getSubCategory())
				&& baseParamWrapper.getParamCategory().getSubCategory() < 0){
			daoException.addError("0x0202000100000010");
			isValid = false;
		}
		
		//throw DaoException if any exception
		if(!isValid){
			throw daoException;
		}
		
		return true;
	}

	
	/** Call appropriate Update method
	 */
	public void updateCat(){
		if(!hasValue(baseParamWrapper.getParamCategory().getSubCategory())){
			updateCategory();
		}else{
			updateSubCategory();
		}
	}
	
	/** Update Category
	 */
	private void updateCategory(){
		if(isValidDataForUpdateCategory()){
			updateCategoryOnDBX(true);
		}
	}

	/** Update Sub Category
	 */
	private void updateSubCategory(){
		if(isValidDataForUpdateSubCategory()){
			updateCategoryOnDBX(false);
		}
	}
	
	private boolean isValidDataForUpdateCategory(){
		DaoException daoException = new DaoException();
				
		boolean isValid = isExistPrimaryPairKey(baseParamWrapper.getParamCategory().getCategory(), 0);
		if(!isValid){
			daoException.addError("0x0202000100000003");
		}
		
		//check valid request params
		isValid &= isValidRequestParamsForUpdateMethod(daoException);
			
		//throw DaoException if any exception
		if(!isValid){
			throw daoException;
		}
		
		return true;
	}
	
	private boolean isValidDataForUpdateSubCategory(){
		
		DaoException daoException = new DaoException();
		
		//check condition to update sub category
		if(!hasValue(baseParamWrapper.getParamCategory().getSubCategory())
				||  baseParamWrapper.getParamCategory().getSubCategory() < 0){
			daoException.addError("0x0202000100000010");
			// This returns without throwing, so the collected error is dropped and the update is
			// silently skipped.
			return false;
		}
		
		// A SubCategory of 0 passes this check and then updates the category row itself.
		boolean isValid = isExistPrimaryPairKey(baseParamWrapper.getParamCategory().getCategory(), baseParamWrapper.getParamCategory().getSubCategory());
		if(!isValid){
			daoException.addError("0x0202000100000003");
		}
		
		//check valid request params
		isValid &= isValidRequestParamsForUpdateMethod(daoException);
			
		//throw DaoException if any exception
		if(!isValid){
			throw daoException;
		}
		
		return isValid;
	}
	
	
	private boolean isValidRequestParamsForUpdateMethod(DaoException daoException){
		boolean isValid = true;

		/* Check User Requesting and OnComputer */
		if(StringUtils.isNullOrWhiteSpace(baseParamWrapper.getParamCategory().getUserRequesting())){
			daoException.addError("0x0202000100000007");
			isValid = false;
		}
		
		if(StringUtils.isNullOrWhiteSpace(baseParamWrapper.getParamCategory().getOnComputer())){
			daoException.addError("0x0202000100000008");
			isValid = false;
		}
		
		/* Check RecordVersion == 0 */
		if(baseParamWrapper.getParamCategory().getRecordVersion() == 0){
			daoException.addError("0x020200010000000C");
			isValid = false;
		}
		
		return isValid;
	}

	public void updateCategoryOnDBX(boolean isUpdateCategory) {
		// [success] if SQL return 1
		// [failure] other value
		
		//build SQL command
		String sqlCmd = buildSqlCommandForUpdateCategory();
		
		//prepare statement
		PreparedStatement ps = prepareStatament(sqlCmd);
		
		//add value
		addValueToCommandForUpdateCategory(ps,isUpdateCategory);
		
		
		//execute command
		int result = executeUpdate();
			
		if(result == 1){
			//update for Cat or subcat is good
			result = 0;
		}else{
			//update for Cat or subcat is fail
			result = -1;
		}
		baseParamWrapper.setResult(result);
		
		if(result == -1){
			// Update failed: a stale RecordVersion or no such Category and SubCategory.
			throw new DaoException("0x020200010000000D");
	  	}
	}
	
	private String buildSqlCommandForUpdateCategory(){
		// RecordVersion is stored as the supplied version plus 1, so each successful update moves
		// the version on by one.
		String sqlCmdText = " UPDATE PDB_Category  SET UpdatedBy= ?, UpdatedOn= ?, UpdatedDTG=GetDate(), RecordVersion = 1+?";
		
		//check name, Classifier to eliminate blank value then add it to SQL Command
		if(PDTemplateConstants.DefaultValue.STRING != baseParamWrapper.getParamCategory().getName()){
			sqlCmdText +=  ", Name = ?";
		}
		if(PDTemplateConstants.DefaultValue.OBJECT != baseParamWrapper.getParamCategory().getClassifier()){
			sqlCmdText +=  ",Classifier = ?";
		}
		// Matching on the supplied RecordVersion means a row changed by someone else since it was
		// read will not match. executeUpdate then returns 0 and the update is reported as a
		// failure.
		sqlCmdText +=  "\n" + "WHERE RecordVersion= ? AND Category= ? AND SubCategory= ?";
		
		 return sqlCmdText.toString();
	}
		
	private void addValueToCommandForUpdateCategory(PreparedStatement ps, boolean isUpdateCategory){
		// The parameter indexes must follow the clause order in buildSqlCommandForUpdateCategory:
		// UpdatedBy, UpdatedOn, the RecordVersion increment, the optional Name, the optional
		// Classifier, then the WHERE values.
		int count = 1;
		
		//Use to set value to methods setObject()  
		try{
			//UpdateBy
			ps.setObject(count, baseParamWrapper.getParamCategory().getUserRequesting());
			//UpdateOn
			count++;
			ps.setObject(count, baseParamWrapper.getParamCategory().getOnComputer());

			//RecordVersion
			count++;
			ps.setObject(count, baseParamWrapper.getParamCategory().getRecordVersion());
			
			//check condition then set value to methods setObject()  
			if(PDTemplateConstants.DefaultValue.STRING != baseParamWrapper.getParamCategory().getName()){
				count++;
				ps.setObject(count, baseParamWrapper.getParamCategory().getName());
			}
		
			if(PDTemplateConstants.DefaultValue.OBJECT != baseParamWrapper.getParamCategory().getClassifier()){
				count++;
				ps.setObject(count, baseParamWrapper.getParamCategory().getClassifier());
			}

			//Set value to :WHERE RecordVersion= ?
			count++;
			ps.setObject(count, baseParamWrapper.getParamCategory().getRecordVersion());

			//Set value to :Category=? AND SubCategory= ?
			count++;
			ps.setObject(count, baseParamWrapper.getParamCategory().getCategory());
	
			if(isUpdateCategory){
				count++;
				// A category row is addressed with SubCategory 0.
				ps.setObject(count, 0);
			}else{
				count++;
				ps.setObject(count, baseParamWrapper.getParamCategory().getSubCategory());
			}
	
		}catch (SQLException e){
			throw new DaoException(e);
		}
	}
	
	/** Get Name of Category and Subcategory
	 * @param category
	 * @param subCategory
	 */
	@Override
	public List<String> getInfoOfSubCategory(Integer category, Integer subCategory) {
		 String subCategoryName = null;
		 String categoryName = null;
		 List<String> list = new ArrayList<String>();
		 
	 	 StringBuilder sbSelect = new StringBuilder();
		 sbSelect.append("SELECT T1.{1} AS SubCategoryName, T2.{1} AS CategoryName").append("\n");
		 sbSelect.append("FROM {0} AS T1 ").append("\n");
		 sbSelect.append("INNER JOIN {0} AS T2").append("\n");
		 sbSelect.append("ON T1.{2} = T2.{2}").append("\n");
		 // Category and SubCategory are formatted directly into the SQL text, with no
		 // placeholders. T2 is the parent row, which has SubCategory 0.
		 sbSelect.append("WHERE T1.{2} = {3} AND T1.{4} = {5} AND T2.{2} = {3} AND T2.{4} = 0;").append("\n");
		 
		 String sqlCmd = MessageFormat.format(sbSelect.toString(), 
								 "PDB_Category",
								 "Name",
								 "Category",
								 String.valueOf(category),
								 "SubCategory",
								 String.valueOf(subCategory));
		
	
 		prepareStatament(sqlCmd);
		 
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> rs = (List<Map<String, Object>>) executeQuery();
	    
		//no row found
		if(rs.size() < 1 )
			throw new DaoException("0x0202000100000003");
		
		// Only the first row is read. The returned list holds the sub category name first and the
		// category name second.
		subCategoryName = (String) rs.get(0).get(SubCategoryName);
		categoryName = (String) rs.get(0).get(CategoryName);
		
	    list.add(subCategoryName); 
	    list.add(categoryName);
	    
	    return list;
	}

}
