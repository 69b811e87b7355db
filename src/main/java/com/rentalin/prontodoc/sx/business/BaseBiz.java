/*
 * Provides the shared business helpers for this layer: turning user filter text into SQL WHERE
 * fragments, validating filter expressions, parsing sort strings and subset ranges, and splitting
 * bit flags. Each public method takes a key, fetches the matching ApiParamWrapper from the ApiWKL
 * singleton, reads its inputs from a per-method holder under getCommonBizWrapper(), and writes the
 * result and any error code back to that holder. Callers therefore set the holder's inputs first,
 * call the method with the same key, and then read the result. Some methods chain through these
 * holders: the object-string expression builder fills the date-check holder and then calls
 * isExpressionDateTimeDataType with its own key. Private helpers do the tokenizing, date
 * formatting and range parsing, and they return plain values.
 */
package com.rentalin.prontodoc.sx.business;

import com.rentalin.prontodoc.sx.core.SQLTypeName;
import com.rentalin.prontodoc.sx.dao.BaseDao;
import com.rentalin.prontodoc.sx.dao.DaoFactory;
import com.rentalin.prontodoc.sx.dao.sql08.Sql08Factory;
import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;
import com.rentalin.prontodoc.sx.expression.sql08.ExpressionProvider;
import com.rentalin.prontodoc.sx.expression.sql08.SqlVariableName;
import com.rentalin.prontodoc.sx.expression.structure.OperandInfo;
import com.rentalin.prontodoc.sx.expression.structure.OperatorInfo;
import com.rentalin.prontodoc.sx.expression.structure.Token;
import com.rentalin.prontodoc.sx.utils.DateTimeUtils;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.wkl.api.ApiParamWrapper;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.UUID;

public abstract class BaseBiz {
	public ApiParamWrapper baseParamWrapper;
	public UUID key;

	protected DaoFactory daoFactory;
	protected BaseDao dao;

    public BaseBiz()
    {
    	// The factory is assigned before setDao runs, so a subclass's setDao can build its dao
    	// from daoFactory. Instance field initializers such as listInjection run before this body,
    	// so they are also ready by then.
    	daoFactory = new Sql08Factory();
    	setDao();
    }
 

    protected abstract void setDao();
    
    
    /**
     * Each instance gets its own list. canPreventSqlInjection matches it against lowercased
     * operator token names by whole-string equality, so "delete" matches but "delete x" does not.
     */
    List<String> listInjection = ListString();

    public static List<String> ListString() //SQL注入字符定义
    {
         List<String> sqlList = new ArrayList<String>();
         sqlList.add("insert into");
         sqlList.add("update");
         sqlList.add("delete");
         sqlList.add("delete from");
         sqlList.add("truncate table");
         sqlList.add("exec");
         sqlList.add("create table");
         sqlList.add("create index");
         sqlList.add("alter table");
         sqlList.add("drop table");
         sqlList.add("--");
         sqlList.add("lock");
         
         return sqlList;
    }
	
	/**
	 * 解析排序字符串
	 * 
	 */
	public void parseTagName(UUID key) {
		// The local wrapper hides the public field of the same name. Each call works only on the
		// instance registered under the given key.
		ApiParamWrapper baseParamWrapper = ApiWKL.getInstance().getInstance(key);
		
		String orderString = baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().getInOrder();
		if(StringUtils.isNullOrWhiteSpace(orderString)) {
			baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().setReturnResult(false);
			return;
		}
		
		// The first dot splits the string, so "name.asc" gives tag "name" and order "asc", and
		// "a.b.c" gives tag "a" and order "b.c". A string that starts or ends with a dot is
		// rejected.
		int iDotIndex = orderString.indexOf('.');
		if(iDotIndex == 0 || orderString.length() - 1 == iDotIndex ) {
			baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().setReturnResult(false);;
			return;
		}
		
		if(iDotIndex > 0 && iDotIndex < orderString.length() - 1) 
		{
			baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().setOutTagName(orderString.substring(0, iDotIndex).trim());
			baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().setOutOrderType(orderString.substring(iDotIndex + 1).trim());
		 
		}
		else
		{
			baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().setOutTagName(orderString.trim());
			 
			baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().setOutOrderType("");
		}
		
		baseParamWrapper.getCommonBizWrapper().getParserTagNameMethod().setReturnResult(true);
		return; 
		
	} 

	/**
	 * 获取字符类型表达式
	 */
	public void getExpressionWithStringType(UUID key)
	{
	     ApiParamWrapper baseParamWrapper = ApiWKL.getInstance().getInstance(key);
	     
	     String arg = baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().getInArg();
	     String keyword = baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().getInKeyword();
	     String field = baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().getInFieldName();
	     
	     // The result starts as an empty string and is overwritten by every branch below.
	     baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setReturnResult("");
	
	     if (StringUtils.isNullOrWhiteSpace(arg))
	     { 
	    	 // A null or blank argument is returned unchanged, and no field is prefixed.
	    	 baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setReturnResult(arg);
		 return;
	     }

		 char[] stringarg = arg.toCharArray();
		 // A leading single quote marks raw expression text. The quote is dropped, and every
		 // operand equal to keyword is replaced with the real field name. The earlier blank check
		 // makes index 0 safe to read.
		 if ('\'' == stringarg[0])
		 {
			 baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setReturnResult(getExpressionWithActualColumn(arg.substring(1, arg.length()), keyword, field));
		     return;
		 }

	     ArrayList<Token> tokenStream = new ArrayList<Token>();
	     ExpressionProvider expressionProvider  = new ExpressionProvider();
	     ReturnCode retCode = expressionProvider.getTokenStream(arg , tokenStream);
	 
	     // If the text cannot be tokenized, the raw argument is returned as is, with no field and
	     // no quoting.
	     if (ReturnCode.OK != retCode)
	     {
	    	 baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setReturnResult(arg);
		 return; 
	     } 

	     if (tokenStream.get(0) instanceof OperatorInfo)
	     {  
		String operString = ((OperatorInfo)(tokenStream.get(0))).getName().toLowerCase();
		// Only these text-friendly operators may start the argument; any other operator throws.
		// For example, field "Name" with arg "like 'a%'" yields "Name like 'a%'".
		if (!(operString.equals("like") || operString.equals("not like") || operString.equals("=") || operString.equals("<>") || operString.equals("!=") || operString.equals("between") || operString.equals("in") || operString.equals("not in") || operString.equals("is") || operString.equals("is not")))
		{ 
		     throw new BusinessException("0x0201000500000007"); 
		}

		baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setReturnResult(field + " " + arg);
		return;
	     }

	     // A plain value becomes a quoted equality with embedded quotes doubled, so "O'Brien" on
	     // field Name gives Name = 'O''Brien'.
	     baseParamWrapper.getCommonBizWrapper().getExpressionWithStringTypeMethod().setReturnResult(field + " = " + String.valueOf('\'') + arg.replace("'", "''") + String.valueOf('\''));
	}

	
	/**
	 * 获取日期类型表达式
	 */
	public void getExpressionWithObjectStringDataType(UUID key)
	{
	     ApiParamWrapper baseParamWrapper = ApiWKL.getInstance().getInstance(key);
	     
	     String arg = baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().getInArg();
	     String keyword = baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().getInKeyword();
	     String field = baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().getInFieldName();
	     
	     baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setReturnResult("");
	    
	 
	    if(StringUtils.isNullOrWhiteSpace(arg)) {
	    	baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setReturnResult(arg);
			 return;
	    }
	   
	
	    char[] stringarg = arg.toCharArray();
	    if ('\'' == stringarg[0])
	    {
	    	 baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setReturnResult(getExpressionWithActualColumn(arg.substring(1,arg.length()), keyword, field));
			 return;
	    }
	 
	    ArrayList<Token> tokenStream = new ArrayList<Token>();
	    ExpressionProvider expressionProvider = new ExpressionProvider();
	    ReturnCode retCode = expressionProvider.getTokenStream(arg, tokenStream);
	 
	    if (ReturnCode.OK != retCode)
	    {
	    	baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setReturnResult(arg);
			return;
 
	    }
	 
	    if (tokenStream.get(0) instanceof OperatorInfo)
	    {
	         String operString = ((OperatorInfo)(tokenStream.get(0))).getName().toLowerCase();
	         // This set is wider than the string version because it adds the ordering comparisons
	         // (>, >=, <, <=, !>, !<) that make sense for dates and numbers.
	         if (!(operString.equals(">") || operString.equals(">=") || operString.equals("!>") || operString.equals("=") || operString.equals("<>") || operString.equals("!=") || operString.equals("<") || operString.equals("<=") || operString.equals("!<") || operString.equals("between") || operString.equals("in") || operString.equals("not in") || operString.equals("like") || operString.equals("not like") || operString.equals("is") || operString.equals("is not")))
	         {
	        	 throw new BusinessException("0x0101000200000008");
	         }
	 
	    	 baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setReturnResult(field + " " + arg);
			 return;
	    }
	
	    // The input has to be stored in the date-check holder before the call, because
	    // isExpressionDateTimeDataType reads its argument only from there under the same key.
	    baseParamWrapper.getCommonBizWrapper().getIsExpressionDateTimeDataTypeMethod().setInDataTime(arg);
	    isExpressionDateTimeDataType(key);
	    if(baseParamWrapper.getCommonBizWrapper().getIsExpressionDateTimeDataTypeMethod().isReturnResult()){
	    	 // A value recognised as a single date or as a date range becomes a day-level CONVERT
	    	 // comparison. Any other value falls back to a quoted equality like the string
	    	 // version.
	    	 baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setReturnResult(getExpressionWithObjectStringDateTimeDateType(arg, field));
	    	 return;
	    	 
	    }else{
	    	baseParamWrapper.getCommonBizWrapper().getExpressionWithObjectStringDataTypeMethod().setReturnResult(field + " = " + String.valueOf('\'') + arg.replace("'", "''") + String.valueOf('\''));
			return;
	    }

	}

	/**
	 * 判断表达式是否是时间类型，结果为真表示是单个时间值或时间范围值
	 * 
	 * @param key
	 *            参数实例的键
	 */
	public void isExpressionDateTimeDataType(UUID key) {
		ApiParamWrapper baseApiParamWrapper = ApiWKL.getInstance().getInstance(key);
		
		String strDateTime = baseApiParamWrapper.getCommonBizWrapper().getIsExpressionDateTimeDataTypeMethod().getInDataTime();
		// The single-value check runs first, and the range check runs only when it fails. The
		// result is true if either one accepts the string.
		if (DateTimeUtils.isSingleDateTimeValue(strDateTime))
		{
			baseApiParamWrapper.getCommonBizWrapper().getIsExpressionDateTimeDataTypeMethod().setReturnResult(true);
			return;
		}
		
		baseApiParamWrapper.getCommonBizWrapper().getIsExpressionDateTimeDataTypeMethod().setReturnResult(DateTimeUtils.isRangeDateTimeValue(strDateTime));
		return;
		
	}

	/**
	 * 验证表达式是否合法 
	 * @param key
	 *           参数实例的键
	 */
	public void isValidateExpression(UUID key)   {
		ApiParamWrapper baseApiParamWrapper = ApiWKL.getInstance().getInstance(key);
		
		String expression =baseApiParamWrapper.getCommonBizWrapper().getIsValidateExpressionMethod().getInExpression();
		String fieldname = baseApiParamWrapper.getCommonBizWrapper().getIsValidateExpressionMethod().getInFieldName();
		
		ExpressionProvider expressionProvider = new ExpressionProvider();
		Stack<Token> suffixExpressionStack = new Stack<Token>();
		
		String errorMessage = "";
	    // The expression is parsed into a postfix token stack, and that stack then passes four
	    // checks in order: structural validation, the injection word list, the field-name rule,
	    // and a BOOLEAN return type. The first failure sets an error message and a false result.
	    ReturnCode retCode = expressionProvider.parser(expression, suffixExpressionStack);
	    if (ReturnCode.OK != retCode) //表达式解析错误
	    {
	    	baseApiParamWrapper.setErrorMessage(errorMessage + " , "); 
	    	baseApiParamWrapper.getCommonBizWrapper().getIsValidateExpressionMethod().setReturnResult(false);
	    	return;
	    }
	
	    ReturnCode returnCode = expressionProvider.validate(suffixExpressionStack);
	
	    if (ReturnCode.OK != returnCode)
	    {
	    	baseApiParamWrapper.setErrorMessage(expressionProvider.getErrorMessage() + " , ");  
	    	baseApiParamWrapper.getCommonBizWrapper().getIsValidateExpressionMethod().setReturnResult(false);
	    	return;
	    }

	    if (!canPreventSqlInjection(suffixExpressionStack))
	    {
	    	baseApiParamWrapper.setErrorMessage(String.format("0x0201000500000009", expression));
	    	baseApiParamWrapper.getCommonBizWrapper().getIsValidateExpressionMethod().setReturnResult(false); 
	    	return;
	    }

	    // The field list and return type are read from the same provider instance that parsed and
	    // validated the expression, so a fresh provider here would not carry them.
	    List<SqlVariableName> listField = expressionProvider.getListFields();
	    if (!isValidUsingKeywordName(listField, fieldname))
	    {	
	    	baseApiParamWrapper.setErrorMessage("0x0201000500000005");
	    	baseApiParamWrapper.getCommonBizWrapper().getIsValidateExpressionMethod().setReturnResult(false);
	    	return; 
	    }

	    // Only a BOOLEAN return type passes. A null type and any other type both fall through to
	    // the type error below.
	    SQLTypeName name = expressionProvider.getReturnType() != null ? expressionProvider.getReturnType().getName() : null;
	    if (expressionProvider.getReturnType() != null && SQLTypeName.BOOLEAN == name)
	    {
	    	baseApiParamWrapper.getCommonBizWrapper().getIsValidateExpressionMethod().setReturnResult(true);
	    	return; 
	    }

	    //表达式返回值类型错误
	    baseApiParamWrapper.setErrorMessage("0x0201000500000006");
	    baseApiParamWrapper.getCommonBizWrapper().getIsValidateExpressionMethod().setReturnResult(false);
	    return;

	}

	
	/**
	 * 获取一个整形数中所有非0位对应的值。例子：12 对应 4 和 8
	 * 
	 * @param key
	 *           参数实例的键
	 */
	public void getBitSignificant(UUID key) {
		ApiParamWrapper baseApiParamWrapper = ApiWKL.getInstance().getInstance(key);
		
		// The result is reset to null first, and it stays null when the flag is zero or negative,
		// because the loop below then never runs.
		baseApiParamWrapper.getCommonBizWrapper().getBitSignificantMethod().setReturnResult(null); 
		
		long flag = baseApiParamWrapper.getCommonBizWrapper().getBitSignificantMethod().getInFlag();
		
		List<Long> selectdIDs = new ArrayList<Long>();
		long mask = 1;
		// Each set bit is cleared with XOR as it is found, so the loop ends right after the
		// highest set bit. For 12 (binary 1100), masks 1 and 2 miss, 4 hits and leaves 8, and 8
		// hits and leaves 0, giving [4, 8].
		while (flag > 0)
		{
			if ((flag & mask) != 0)
			{
				flag ^= mask;
				selectdIDs.add(mask);
			}
			mask <<= 1;
		}

		if (selectdIDs.size() <= 0)
		{
			return;
		}
		
		baseApiParamWrapper.getCommonBizWrapper().getBitSignificantMethod().setReturnResult(selectdIDs); 
	
	}

	/**
	 * 获取一个整形数中所有非0位的序号。例子：12 对应 2 和 3
	 */
	public void getBitSignificant_Index(UUID key) {
		ApiParamWrapper baseApiParamWrapper = ApiWKL.getInstance().getInstance(key);
		
		// This method shares the getBitSignificantMethod holder with getBitSignificant, so both
		// read the same input flag and overwrite the same result.
		baseApiParamWrapper.getCommonBizWrapper().getBitSignificantMethod().setReturnResult(null);
		
	    long flag = baseApiParamWrapper.getCommonBizWrapper().getBitSignificantMethod().getInFlag();
	    
	    List<Long> selectIDs = new ArrayList<Long>();
	    int ID = 0;
	    // Each pass tests the lowest bit and then shifts right. For 12, bits 0 and 1 are clear,
	    // and bits 2 and 3 are set, so the result is [2, 3].
	    while (flag > 0)
	    {
	        if (1 == (flag & 1))
	        {
	        	selectIDs.add((long)ID);
	        }
	        ++ID;
	        
	        flag >>= 1;
	    }
	 
	    if (selectIDs.size() <= 0)
	    {
	    	return;
	    }
	    
	    baseApiParamWrapper.getCommonBizWrapper().getBitSignificantMethod().setReturnResult(selectIDs); 
	    
	}
	 
	/**
	 * 去掉左右空白和末尾的逗号
	 * 
	 * @param key
	 *         参数实例的键
	 */
	public void trimLastCommanSysbol(UUID key) {
		ApiParamWrapper baseApiParamWrapper = ApiWKL.getInstance().getInstance(key);
		
		String srcString = baseApiParamWrapper.getCommonBizWrapper().getTrimLastCommaSymbolMethod().getSrc();
		// On a null or blank input the method returns without writing any result, so the holder
		// keeps whatever value it held before.
		if (StringUtils.isNullOrWhiteSpace(srcString)) return;
	
	    srcString = srcString.trim();

	    char[] srccharString = srcString.toCharArray();
	    // Only one trailing comma is removed, and the string is not trimmed again afterwards. So
	    // "a,b,," becomes "a,b," and "a , " becomes "a ".
	    if (srccharString[srccharString.length - 1] == ',')
	    {
	        srcString = srcString.substring(0, srcString.length() - 1);
	    }
	 
	    baseApiParamWrapper.getCommonBizWrapper().getTrimLastCommaSymbolMethod().setRetrunResult(srcString);
	}
	
	

	/**
	 * 验证表达式最多只包含一个字段，且该字段名与指定字段名一致。
	 * 
	 * @param listField
	 *             变量列表
	 * @param fieldName
	 *             数据表中的唯一字段名
	 *
	 */
	private boolean isValidUsingKeywordName(List<SqlVariableName> listField, String fieldName) {
		String cmpFiedlName;

		// A null list counts as valid, and so does an empty one because the loop never runs. More
		// than one field always fails.
		if (listField == null) return true;

		if (listField.size() > 1) return false;
		
		for(SqlVariableName columnName : listField){
			cmpFiedlName = columnName.getParentName();
				       
			if(!StringUtils.isNullOrWhiteSpace(cmpFiedlName)){
				// A qualified variable is compared as "parent.name" with case ignored, so parent
				// "t" with name "Code" matches the field name "T.CODE".
				cmpFiedlName = cmpFiedlName + "." + columnName.getName();
			}else{
				cmpFiedlName = columnName.getName();
			}
			
			if (!cmpFiedlName.equalsIgnoreCase(fieldName)) {
				return false;
			}
		}
		
		return true;
	}
	

	/**
	 * 构建日期时间表达式
	 * 
	 * @param argString
	 *            表达式
	 * @param fieString
	 *            表达式中的变量
	 *            
	 */
	private String getExpressionWithObjectStringDateTimeDateType(String argString, String fieString){
	    if (StringUtils.isNullOrWhiteSpace(argString)){
	        return "";
	    }
	 
		String rangeDateTimeSeparatorSymbolString = String.valueOf('-');
	    // The split is on '-' and trailing empty pieces are dropped, so "A-B" gives a range, "A"
	    // or "A-" gives a single value, and a string with two dashes gives three pieces and
	    // returns an empty string.
	    String[] dateTimeValues = argString.split(rangeDateTimeSeparatorSymbolString); 
	    if (dateTimeValues == null){
	        return "";
	    }
	 
	    int num = dateTimeValues.length;
	    if (num > 0 && 2 >= num)
	    {
	        if (1 == num)
	        {
	            return getExpressionWithSpecialDateTimeFromat(dateTimeValues[0], fieString);
	        }
	        else
	        {
	        	return getExpressionWithSpecialDateTimeFromat(dateTimeValues[0], dateTimeValues[1], fieString);
	        }
	    }

	    return "";
	    
	}
	 

	/**
	 * 把单独的字符串格式日期时间值转换成数据表的日期换时间的格式的日期时间
	 * 
	 * @param strDateTiem
	 *            日期时间字符串值
	 * @param field
	 *            表达式中的变量
	 */
	 
	private String getExpressionWithSpecialDateTimeFromat(String strDateTiem, String field)	{
	    String specialFormat = DateTimeUtils.converDateTimeToSpecialFormat(strDateTiem);
	    if (StringUtils.isNullOrWhiteSpace(specialFormat)) return "";
	    
	    // CONVERT style 112 renders the column as yyyymmdd, so the comparison ignores the time of
	    // day. It matches only if the converted value has the same eight-character form.
	    return MessageFormat.format("CONVERT(varchar(8), {0}, 112)", field) + " = " + String.valueOf('\'')  + specialFormat + String.valueOf('\'');
	}
	
	
	/**
	 * 把日期时间值转换成数据表的日期换时间的格式的日期时间表达式
	 * 
	 * @param key
	 *            参数实例的键
	 */
	public void getExpressionWithSpecialDateTimeFromat(UUID key)	{
		ApiParamWrapper synProApiParamWrapper = ApiWKL.getInstance().getInstance(key);
		
		// The result is preset to an empty string, so a date that cannot be converted leaves an
		// empty result rather than a stale one.
		synProApiParamWrapper.getCommonBizWrapper().getExpressionWithSpecialDateTimeFromatMethod().setReturnResult("");
		
		Date datetime = synProApiParamWrapper.getCommonBizWrapper().getExpressionWithSpecialDateTimeFromatMethod().getInDateTime();
		String field = synProApiParamWrapper.getCommonBizWrapper().getExpressionWithSpecialDateTimeFromatMethod().getInfield();
		
		String specialFormat = DateTimeUtils.converDateTimeToSpecialFormat(datetime);
	    if (StringUtils.isNullOrWhiteSpace(specialFormat)) return;
	    
	    synProApiParamWrapper.getCommonBizWrapper().getExpressionWithSpecialDateTimeFromatMethod().setReturnResult(MessageFormat.format("CONVERT(varchar(8), {0}, 112)", field) + " = " + String.valueOf('\'') + specialFormat + String.valueOf('\'')); 
	}
	
	
	 
	/**
	 * 把字符串格式的日期时间范围值转换成数据表的日期换时间的格式的范围表达式
	 * 
	 * @param strDateTimeMin
	 *            起始日期时间字符串值
	 * @param strDateTiemMax
	 *            终止日期时间字符串值
	 * @param field
	 *            表达式中的变量
	 */
	private String getExpressionWithSpecialDateTimeFromat(String strDateTimeMin, String strDateTiemMax, String field){
		// The whole range expression is dropped and an empty string returned if either end fails
		// to convert. No one-sided range is ever produced.
		String specialFormatValue = DateTimeUtils.converDateTimeToSpecialFormat(strDateTimeMin);
	    if (StringUtils.isNullOrWhiteSpace(specialFormatValue)) return "";

	    // The result has the shape "CONVERT(...) >= 'min' AND CONVERT(...) <= 'max'", so both ends
	    // are inclusive at day level.
	    String expression = MessageFormat.format("CONVERT(varchar(8), {0}, 112)",field) + " >= " + String.valueOf('\'')
                        + specialFormatValue + String.valueOf('\'')
                        + " "
                        + " AND "
                        + " ";
	    
	    specialFormatValue = DateTimeUtils.converDateTimeToSpecialFormat(strDateTiemMax);
	    if (StringUtils.isNullOrWhiteSpace(specialFormatValue)) return "";
	    
	    expression += MessageFormat.format("CONVERT(varchar(8), {0}, 112)",field) + " <= " + String.valueOf('\'')
                         + specialFormatValue + String.valueOf('\'');

	    return expression;
	  
	}
	

	/**
	 * 根据实际的字段名参数，获取包含实际字段名的表达式
	 * 
	 * @param expression
	 *           原始表达式字符串。运算符为valueString
	 * @param valueString
	 *           运算符
	 * @param fieldString
	 *            实际字段名
	 * 
	 */
	private String getExpressionWithActualColumn(String expression, String valueString, String fieldString)
	{
	    ArrayList<Token> tokenStream = new ArrayList<Token>();
	    // The tokenizer's return code is ignored here; whatever tokens it produced are used.
	    new ExpressionProvider().getTokenStream(expression, tokenStream);

	    String newExpression = "";

	    // Tokens are joined with single spaces, and a trailing space is left at the end. If the
	    // tokenizer gives "x", ">" and "5" with valueString "x" and field "Amount", the result is
	    // "Amount > 5 ".
	    for (Token token : tokenStream)
	    {
	        if (token instanceof OperandInfo && token.getName().equalsIgnoreCase(valueString))
	        {
	        	newExpression = newExpression + fieldString + " ";
	        }
	        else
	        {
	        	newExpression = newExpression + token.getName() + " ";
	        }
	    }
	 
	    return newExpression;
	}
	

	private boolean canPreventSqlInjection(Stack<Token> suffixExpressionStack)
	{		
		// A null stack counts as passing. Only operator tokens are checked, so operand text is
		// never compared with the word list.
		if(suffixExpressionStack == null) {
			return true;
		}
		
        for(Token token : suffixExpressionStack){
            if ((token instanceof OperatorInfo) && listInjection.contains(token.getName().toLowerCase()))
            {
                return false;
            }
        }
	
	    return true;
	 
	}
	
	
	/**
	 * 验证复制的子集格式是否正确。
	 * 子集格式不正确，或者转换完成的子集的起始序号大于最终子集时，结果为false，并设置错误信息。
	 * 
	 * @param key
	 *            参数实例的键
	 **/
	public void validateSubSet(UUID key) {
		ApiParamWrapper baseApiParamWrapper = ApiWKL.getInstance().getInstance(key);
		
		// The result is preset to false, so every early return below reports failure.
		baseApiParamWrapper.getCommonBizWrapper().getValidateSubSet().setReturnResult(false);
		
		String subSet =baseApiParamWrapper.getCommonBizWrapper().getValidateSubSet().getInSubSet(); 
								 
		if(subSet  == null || subSet.isEmpty()){
			baseApiParamWrapper.getCommonBizWrapper().getValidateSubSet().setErrorMessage("0x0201000500000001");
			return;
		}
		
		char[] semicolon = {';'};
		// After the split on ';', trailing empty pieces are dropped, so "1-5;" yields one part,
		// and a third part is rejected.
		String[] subSetParts = subSet.split(String.valueOf(semicolon));
	
	    if (subSetParts.length > 2) { //参数包含多个分号(;)
	    	baseApiParamWrapper.getCommonBizWrapper().getValidateSubSet().setErrorMessage("0x0201000500000002");
			return;
	    }
		
	    boolean isValid = true;
		if(subSetParts.length > 0 && !StringUtils.isNullOrWhiteSpace(subSetParts[0])){
			// The compound &= always evaluates its right side, so both part validators run even
			// after the first one fails. An error message from the second one overwrites the
			// first.
			isValid &= validateSubSetPart1(subSetParts[0] , key);
		}
		
		// The second part is checked only when the group-count-only flag is set. Otherwise any
		// second part is ignored.
		if (subSetParts.length > 1 && baseApiParamWrapper.getCommonBizWrapper().getValidateSubSet().isIsGroupCountOnly()){
			isValid &= validateSubSetPart2(subSetParts[1] , key);
		}
		
		if(isValid){
			baseApiParamWrapper.getCommonBizWrapper().getValidateSubSet().setReturnResult(true);;
		}
	
	}

	
	/**
	 * 验证复制子集1的格式是否正确
	 * 
	 * @param subSetPart1
	 *              子集1
	 * @param key
	 *              参数实例的键
	 * @return false, 如果子集1格式不正确；或者转换完成的子集的起始序号大于最终子集
	 **/
	public boolean validateSubSetPart1(String subSetPart1 , UUID key) {
		ApiParamWrapper syncApiParamWrapper = ApiWKL.getInstance().getInstance(key);
		
		 List<Integer> edges = getEgedOfSubSet(subSetPart1);
		 
		 // The part must parse to exactly two bounds with lower <= upper, so "3-10" is stored as
		 // [3, 10] while "10-3" sets the error.
		 if(edges  != null && edges.size() == 2 && edges.get(0) <= edges.get(1)){
			 syncApiParamWrapper.getCommonBizWrapper().getValidateSubSet().setOutSubSetPart1(edges);;
			 return true;
		 }
	  
		 syncApiParamWrapper.getCommonBizWrapper().getValidateSubSet().setErrorMessage("0x0201000500000003");
		 return false;
 
	}
		 	 
	/**
	 * 验证复制子集2的格式是否正确
	 * 
	 * @param subSetPart2
	 *           子集2
	 * @param key
	 *           参数实例的键
	 * @return false, 如果子集2格式不正确
	 **/
	public boolean validateSubSetPart2(String subSetPart2 , UUID key) {
		ApiParamWrapper syncApiParamWrapper = ApiWKL.getInstance().getInstance(key);
		
		// The only accepted values are "0" and "x0" (in either case of x), and the raw string is
		// stored as given.
		if (!StringUtils.isNullOrWhiteSpace(subSetPart2) &&
            ("0".equals(subSetPart2) || "x0".equalsIgnoreCase(subSetPart2)))
	    {
			syncApiParamWrapper.getCommonBizWrapper().getValidateSubSet().setOutSubSetPart2(subSetPart2);
	        return true;
	    } 
		syncApiParamWrapper.getCommonBizWrapper().getValidateSubSet().setErrorMessage("0x0201000500000004");
		return false;
		
	}
	 

	/**
	 * 根据输入的子集字符串，返回该字符串定义的首尾序号，格式不正确时返回null
	 * 
	 * @param subSet
	 *           子集字符串
	 */
	private List<Integer> getEgedOfSubSet(String subSet)
	{
	    if (StringUtils.isNullOrWhiteSpace(subSet)) return null;
		char[] dash = { '-' };
	    // Splitting on '-' leaves no way to write a negative bound: "-1-5" splits into three
	    // pieces and returns null.
	    String[] edges = subSet.split(String.valueOf(dash)); 
	 
	    if (edges.length != 2) { 
	        return null;
	    }

	    try
	    {
	        int iLower = Integer.parseInt(edges[0]);
	        int iHigher = Integer.parseInt(edges[1]);
	        
	        List<Integer> sqlList = new ArrayList<Integer>();
	        sqlList.add(iLower);
	        sqlList.add(iHigher);
	        return sqlList; 
	         
	    }
	    catch (Exception ex)
	    {
	    	// Any parse failure gives null instead of throwing. This includes spaces around the
	    	// numbers and values outside the int range.
	    	return null;
	    }

	}

	

}
