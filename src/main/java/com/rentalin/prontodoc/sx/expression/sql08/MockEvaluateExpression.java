/*
 * Infers, without computing any values, the SQL type an expression would produce by replaying its
 * postfix token sequence against a stack of operand tokens. mockEvaluate walks the tokens from the
 * bottom of the input stack to the top. Operands are pushed as they are. Each operator or function
 * pops one or two operands, checks their types through Utils and the shared conversion table, and
 * pushes a new operand whose name is the rebuilt text and whose type is the inferred result. Comma
 * operators collect function arguments in a queue that the next one-argument function drains, and
 * IN, FROM and WHERE empty it. Failures return ReturnCode.NG with text in errorMessage; success
 * stores the last operand's type in returnType.
 */
package com.rentalin.prontodoc.sx.expression.sql08;

import com.rentalin.prontodoc.sx.core.SQLDBType;
import com.rentalin.prontodoc.sx.core.SQLTypeName;
import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;
import com.rentalin.prontodoc.sx.expression.sql08.Params.ParamsOperandType;
import com.rentalin.prontodoc.sx.expression.sql08.Params.ParamsReturnIndexType;
import com.rentalin.prontodoc.sx.expression.sql08.Params.ParamsToken;
import com.rentalin.prontodoc.sx.expression.structure.FunctionInfo;
import com.rentalin.prontodoc.sx.expression.structure.OperandInfo;
import com.rentalin.prontodoc.sx.expression.structure.OperatorInfo;
import com.rentalin.prontodoc.sx.expression.structure.SqlDataType.SQLDTConvertTable;
import com.rentalin.prontodoc.sx.expression.structure.Token;
import com.rentalin.prontodoc.sx.expression.utils.StringUtility;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;

/// <summary>
/// given an expression , parse the expression to get some information.
/// </summary>
public class MockEvaluateExpression {
	/**
	 * Starts as UNKNOW_TYPE and changes only through setReturnType or a successful mockEvaluate,
	 * so a failed evaluation leaves the type from the previous run in place.
	 */
	private SQLDBType returnType = new SQLDBType(SQLTypeName.UNKNOW_TYPE);
	/**
	 * Conversion table shared by the function signature match and by the arithmetic, binary,
	 * bitwise, comparison and LIKE checks, which use it to find a common type for two operand
	 * types.
	 */
	private SQLDTConvertTable convertTable = new SQLDTConvertTable();
	/**
	 * Holds the text of the last failure; some helpers store a pattern with %s that the calling
	 * reduction method fills with the operator name before returning.
	 */
	private String errorMessage = "";
	
	public String getErrorMessage(){
		return errorMessage;
	}

	public SQLDBType getReturnType(){
		return this.returnType;
	}
	
	public void setReturnType(SQLDBType value){
		this.returnType = value;
	}

	/// <summary>
	/// compute the return type value of the expression
	/// </summary>
	/// <param name="suffixExpressionStack">suffix stack</param>
	/// <returns>ReturnCode</returns>
	public ReturnCode mockEvaluate(Stack<Token> suffixExpressionStack) {
		// A null stack fails before errorMessage is reset, so this message replaces whatever an
		// earlier run left.
		if (suffixExpressionStack == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}
		
		// reset custom members
		errorMessage = "";

		// Stack.toArray lists elements from the bottom of the stack to the top, so index 0 is the
		// first token pushed and the loop reads the suffix expression in the order it was built;
		// pushing a, b, + gives [a, b, +].
		Token[] tokenCollections = new Token[suffixExpressionStack.size()];
		tokenCollections = suffixExpressionStack.toArray(tokenCollections);
		if (tokenCollections == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		// resultStack holds operand tokens, both original ones and the operands built by
		// reductions; argumentQueue gathers comma-separated arguments until a function drains it
		// or IN, FROM or WHERE clears it.
		Stack<Token> resultStack = new Stack<Token>();
		Queue<Token> argumentQueue = new LinkedList<Token>();

		int tokenIndex = tokenCollections.length - 1;
		ReturnCode retCode = ReturnCode.OK;
		// Operators and functions reduce the stack and operands are pushed; the first non-OK code
		// stops the walk and is returned unchanged together with the message the helper set.
		for (tokenIndex = 0; tokenIndex < tokenCollections.length; tokenIndex++){
			if (tokenCollections[tokenIndex] == null){
				errorMessage = "Invalid Expression !";
				return ReturnCode.NG;
			}
			if (tokenCollections[tokenIndex] instanceof OperatorInfo){
				retCode = this.mockEvaluateOperator(resultStack, tokenCollections[tokenIndex], argumentQueue);
			}
			else if (tokenCollections[tokenIndex] instanceof OperandInfo){
				retCode = this.pushOperandToResultStack(resultStack, tokenCollections[tokenIndex]);
			}
			else{
				// A token that is neither an OperatorInfo nor an OperandInfo cannot be placed on
				// the stack, so evaluation ends here.
				errorMessage = "Invalid Expression !";
				return ReturnCode.NG;
			}

			if (ReturnCode.OK != retCode){
				return retCode;
			}
		}

		// A well-formed expression reduces to exactly one operand; more than one means operands
		// were left without an operator, and an empty input also ends here because nothing was
		// ever pushed.
		if (resultStack.size() != 1){
			errorMessage = "The expression has too many operand !";
			return ReturnCode.NG;
		}

		Token token = resultStack.peek();
		// Every token on the result stack is an OperandInfo, so the cast holds; a surviving
		// PARAMETER operand is a comma list that no function consumed, e.g. tokens a, b, ',' leave
		// "a , b" typed PARAMETER.
		if (Utils.isSQLTypeName(((OperandInfo)token).getType(), SQLTypeName.PARAMETER)){
			errorMessage = String.format("Missing function name before (%s) !", token.getName());
			return ReturnCode.NG;
		}

		this.setReturnTypeOfExpression(resultStack.pop());
		return ReturnCode.OK;
	}

	///
	/// Set return type of expression.
	///
	private void setReturnTypeOfExpression(Token resultToken) {
		// Leaves returnType untouched when the token is not an OperandInfo.
		if (resultToken == null || !(resultToken instanceof OperandInfo)){
			return;
		}

		this.returnType = ((OperandInfo)resultToken).getType();
	}

	/// <summary>
	/// check the token is operator or function
	/// </summary>
	/// <param name="resultStack">result stack of the evaluate method</param>
	/// <param name="token">the token</param>
	/// <param name="argumentQueue">the queue that save argument of the funciton</param>
	private ReturnCode mockEvaluateOperator(Stack<Token> resultStack, Token token, Queue<Token> argumentQueue) {
		if (token == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		// The argument count picks the reduction: -1 leaves the stack as it is, 0 pushes a call
		// with no operands, 1 pops one operand and 2 pops two; any other count fails. The cast
		// holds because mockEvaluate only calls this for OperatorInfo tokens.
		int iTokenArgument = ((OperatorInfo)token).getArgumentsNum();
		switch (iTokenArgument){
			case -1: //no operation
				return ReturnCode.OK;
			case 0: //function has no argument
				return this.mockEvaluateOperatorNoneArgument(resultStack, token, argumentQueue);
			case 1: //function has one argument or one arguments operator  
				return this.mockEvaluateOperatorOneArgument(resultStack, token, argumentQueue);
			case 2: //function has two argument or two arguments operator 
				return this.mockEvaluateOperatorTwoArgument(resultStack, token, argumentQueue);
			default:
				errorMessage = "Invalid Expression !";
				return ReturnCode.NG;
		}
	}

	/// <summary>
	/// evaluate the function without any argument
	/// </summary>
	/// <param name="resultStack">result stack of the evaluate method</param>
	/// <param name="token">the token</param>
	/// <param name="argumentQueue">the queue that save argument of the funciton</param>
	private ReturnCode mockEvaluateOperatorNoneArgument(Stack<Token> resultStack, Token token, Queue<Token> argumentQueue) {
		// Only FunctionInfo tokens may take zero arguments, so an operator whose count is 0 is
		// rejected here.
		if (resultStack == null ||
				 token == null ||
				 (!(token instanceof FunctionInfo))){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		// check the argument queue 
		if (argumentQueue != null && argumentQueue.size() > 0){
			// A non-empty queue means commas gathered arguments that a call with no parameters
			// cannot take, so the expression is rejected rather than leaving them for a later
			// function.
			errorMessage = String.format("Missing arguments of '%s' method !", token.getName());
			return ReturnCode.NG;
		}

		OperandInfo functionCall = new OperandInfo();
		// The new operand is named name() and typed with the first declared return type; when no
		// return type is declared, the operand keeps whatever type a new OperandInfo holds.
		functionCall.setName(new StringBuilder(String.valueOf(token.getName())).append("()").toString());
		if (((FunctionInfo)token).getReturnType() != null && ((FunctionInfo)token).getReturnType().size() > 0){
			functionCall.setType(((FunctionInfo)token).getReturnType().get(0));
		}

		//result Push the token to result stack
		resultStack.push(functionCall);
		return ReturnCode.OK;
	}

	/// <summary>
	/// get one operand , which may be function or operator
	/// </summary>
	/// <param name="resultStack">result stack of the evaluate method</param>
	/// <param name="token">the token</param>
	/// <param name="argumentQueue">the queue that save argument of the funciton</param>
	private ReturnCode mockEvaluateOperatorOneArgument(Stack<Token> resultStack, Token token, Queue<Token> argumentQueue) {
		if (token == null || StringUtility.isNullOrEmpty(token.getName())){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		//get operand from result Stack expression
		ParamsToken paramTokenRight = new ParamsToken();
		// Pops the top operand. On failure errorMessage may hold a pattern such as "Invalid right
		// operator of '%s' !", and the format call below turns it into, e.g., "Invalid right
		// operator of 'not' !"; messages without %s pass through unchanged.
		ReturnCode retCode = this.getOperandInStack(resultStack, paramTokenRight);
		if (ReturnCode.OK != retCode){
			errorMessage = String.format(errorMessage.toString(), token.getName());
			return retCode;
		}

		// The popped operand is off the stack now; each path below either pushes a replacement
		// through pushRightOperandToStack or returns an error that ends the evaluation.
		Token tokenRight = paramTokenRight.getToken();

		ParamsOperandType operandType = new ParamsOperandType();

		//function parameter check
		if (Utils.isSQLTypeName(((OperandInfo)tokenRight).getType(), SQLTypeName.PARAMETER)){
			// A PARAMETER operand, the result of a comma list, may only follow a function, SELECT,
			// FROM, ',', IN or NOT IN; other operators fail with a missing-function message.
			retCode = this.mockEvaluateOperatorFunctionParameter(token, tokenRight);
			if (ReturnCode.OK != retCode){
				return retCode;
			}
		}

		//cast function -- special
		if (token instanceof FunctionInfo){
			// Any FunctionInfo goes through signature matching, whatever its name, before the
			// operator names below are tested.
			retCode = this.mockEvaluateOperatorOneArgumentFunction(resultStack, argumentQueue, token, tokenRight, operandType);
		}
		else{
			// Names are compared case-insensitively, so NOT and not take the same branch.
			String tokenName = token.getName();
			//negative or positive
			if (tokenName.equalsIgnoreCase("-") ||
					 tokenName.equalsIgnoreCase("+")){
				retCode = this.mockEvaluateOperatorOneArgumentNegativePositive(token, tokenRight, operandType);
			}
			else if (tokenName.equalsIgnoreCase("~")){
				retCode = this.mockEvaluateOperatorOneArgumentBitwiseNot(token, tokenRight, operandType);
			}
			else if (tokenName.equalsIgnoreCase("not")){
				retCode = this.mockEvaluateOperatorOneArgumentNot(token, tokenRight, operandType);
			}
			else if (tokenName.equalsIgnoreCase("update") ||
					 tokenName.equalsIgnoreCase("delete") ||
					 tokenName.equalsIgnoreCase("delete from") ||
					 tokenName.equalsIgnoreCase("insert into") ||
					 tokenName.equalsIgnoreCase("truncate table") ||
					 tokenName.equalsIgnoreCase("create table") ||
					 tokenName.equalsIgnoreCase("create index") ||
					 tokenName.equalsIgnoreCase("alter table") ||
					 tokenName.equalsIgnoreCase("drop table") ||
					 tokenName.equalsIgnoreCase("lock table") ||
					 tokenName.equalsIgnoreCase("exec") ||
					 tokenName.equalsIgnoreCase("select")){
				// These statement keywords accept any single operand; their helper does not set
				// operandType, so the pushed result carries the type a new ParamsOperandType
				// holds.
				retCode = this.mockEvaluateOperatorOneArgumentSelect(token, tokenRight, operandType);
			}
			else {
				//unknown operator type
				errorMessage = "Invalid Expression !";
				// A one-argument operator that none of the names above matches is rejected rather
				// than pushed without a type.
				return ReturnCode.NG;
			}
		}

		//判断是否为正确执行
		if (ReturnCode.OK != retCode){
			return retCode;
		}

		// The new operand takes the place of the popped one, so a one-argument reduction leaves
		// the stack size unchanged.
		return this.pushRightOperandToStack(resultStack, token, tokenRight, operandType.getOperandType());
	}

	/// <summary>
	/// method "method()"
	/// </summary>
	private ReturnCode mockEvaluateOperatorOneArgumentFunction(Stack<Token> resultStack, Queue<Token> argumentQueue, Token operatorToken, Token tokenRight,
			ParamsOperandType paramOperandType) {
		if (paramOperandType == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		if (argumentQueue == null ||
				 resultStack == null ||
				 operatorToken == null ||
				 tokenRight == null ||
				 (!(operatorToken instanceof FunctionInfo))){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		ArrayList<OperandInfo> lstArgument = new ArrayList<OperandInfo>();
		//get the arguments of the function
		if (argumentQueue.size() > 0){
			//check the argument
			while (argumentQueue.size() > 0){
				// Arguments leave the queue in the order the commas queued them, leftmost first,
				// which also empties the queue for the next function. Queued tokens come from the
				// result stack, so they are OperandInfo.
				lstArgument.add((OperandInfo)argumentQueue.poll());
			}

			//no argument collected - can not call a function
			if (lstArgument.size() <= 0){
				errorMessage = String.format("Missing arguments of '%s' method !", operatorToken.getName());
				return ReturnCode.NG;
			}
		}
		else{ //only one argument
			// With nothing queued, the popped operand is the only argument. Trace for f(a, b):
			// tokens a b , f; the comma queues [a, b] and pushes "a , b" as PARAMETER; f pops that
			// operand but takes its arguments [a, b] from the queue, and the result is named "f(a
			// , b)".
			lstArgument.add((OperandInfo)tokenRight);
		}
		FunctionInfo func = (FunctionInfo)operatorToken;
		// Without polymorphism data the arguments cannot be matched, so the call is reported as a
		// syntax error.
		if (func.getPolymorphism() == null){
			errorMessage = String.format("Invalid syntax near %s token", operatorToken.getName());
			return ReturnCode.NG;
		}

		// refParam starts at 0 and is handed to isMatch; whatever index it holds afterwards
		// selects the declared return type in getFunctionReturnType.
		ParamsReturnIndexType refParam = new ParamsReturnIndexType(0);
		// Multi-parameter functions skip the signature match and are accepted with any arguments;
		// only single-signature checks can fail here.
		if (func.isMultiParam() == false &&
				 func.getPolymorphism().isMatch(lstArgument, this.convertTable, refParam) == false){
			errorMessage = String.format("%s : Missing arguments or type of argument incorrect !", operatorToken.getName());
			return ReturnCode.NG;
		}

		// Only the first argument's type is passed on, for SameExpressionType functions; a null
		// from getFunctionReturnType is stored as the operand type without a further check.
		SQLDBType operandType = this.getFunctionReturnType(func , lstArgument.get(0).getType(), refParam.getReturnIndexType());

		//set the return type of the token 
		paramOperandType.setOperandType(operandType);
		return ReturnCode.OK;
	}

	private SQLDBType getFunctionReturnType(FunctionInfo func, SQLDBType firstParamType, int returnTypeIndex) {
		SQLDBType operandType = null;
		// OnlyType takes the first declared return type, SameExpressionType mirrors the first
		// argument, and both BaseOn kinds pick the declared type at returnTypeIndex. With return
		// types [int, bigint], index 1 gives bigint and index 2 gives null; any other
		// classification also gives null.
		switch (func.getReturnTypeClassification()){
			case OnlyType:
				operandType = func.getReturnType().get(0);
				break;
			case SameExpressionType:
				operandType = firstParamType;
				break;
			case BaseOnProtoType:
			case BaseOnCalcValueType:
				if (func.getReturnType() == null ||
					 func.getReturnType().size() <= 0 ||
					 returnTypeIndex >= func.getReturnType().size()){
					return null;
				}

				operandType = func.getReturnType().get(returnTypeIndex);
				break;
			default:
				return null;
		}

		return operandType;
	}

	/// <summary>
	/// building case when returns only right expression
	/// </summary>
	/// <param name="resultStack">result stack of the evaluate method</param>
	/// <param name="tokenOperator">the operator or function token</param>
	/// <param name="rightOperand">the right operand</param>
	/// <param name="operandType">the result type of the return operand</param>
	private ReturnCode pushRightOperandToStack(Stack<Token> resultStack, Token tokenOperator, Token rightOperand, SQLDBType operandType) {
		if (resultStack == null ||
				 tokenOperator == null ||
				 rightOperand == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		// Function results are named f(arg) and operator results "op arg" with one space, e.g.
		// "not x" or "- 5"; the type is whatever the type-specific check produced.
		OperandInfo newOperand = new OperandInfo();
		newOperand.setType(operandType);
		if (tokenOperator instanceof FunctionInfo){
			newOperand.setName(new StringBuilder(String.valueOf(tokenOperator.getName())).append("(").append(rightOperand.getName()).append(")").toString());
		}
		else{
			newOperand.setName(new StringBuilder(String.valueOf(tokenOperator.getName())).append(" ").append(rightOperand.getName()).toString());
		}

		resultStack.push(newOperand);

		return ReturnCode.OK;
	}

	/// <summary>
	/// reduce one operand (negative operator)
	/// </summary>
	private ReturnCode mockEvaluateOperatorOneArgumentNegativePositive(Token tokenOperator, Token tokenRight, ParamsOperandType paramOperandType) {
		if (paramOperandType == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		if (tokenOperator == null ||
				 tokenRight == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		// Unary minus and plus need a numeric operand and keep its own type, so -x with x typed
		// int stays int.
		if (Utils.isNumericType(tokenRight) == false){
			errorMessage = String.format("Right operand '%s' of '%s' operator must is Numeric type !",
					tokenRight.getName(), tokenOperator.getName());
			return ReturnCode.NG;
		}

		SQLDBType operandType = ((OperandInfo)tokenRight).getType();

		//set the return type of the token 
		paramOperandType.setOperandType(operandType);
		return ReturnCode.OK;
	}

	/// <summary>
	/// reduce one operand (binary not operation)
	/// </summary>
	private ReturnCode mockEvaluateOperatorOneArgumentBitwiseNot(Token tokenOperator, Token tokenRight, ParamsOperandType paramOperandType) {
		if (paramOperandType == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		if (tokenOperator == null ||
				 tokenRight == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		// Accepts a numeric operand as well as a binary one, whatever the message says, and keeps
		// the operand's type.
		if (Utils.isBinaryType(tokenRight) == false &&
				 Utils.isNumericType(tokenRight) == false){
			errorMessage = String.format("Right operand '%s' of '%s' operator must is Binary type !",
					tokenRight.getName(), tokenOperator.getName());
			return ReturnCode.NG;
		}

		SQLDBType operandType = ((OperandInfo)tokenRight).getType();

		//set the return type of the token 
		paramOperandType.setOperandType(operandType);
		return ReturnCode.OK;
	}

	/// <summary>
	/// reduce one operand ( not operation)
	/// </summary>
	private ReturnCode mockEvaluateOperatorOneArgumentNot(Token tokenOperator, Token tokenRight, ParamsOperandType paramOperandType) {
		if (paramOperandType == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		if (tokenOperator == null ||
				 tokenRight == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		// NOT needs a boolean operand, and its result is always a fresh BOOLEAN type rather than
		// the operand's own type object.
		if (Utils.isBooleanType(tokenRight) == false){
			errorMessage = String.format("Right operand '%s' of '%s' operator must is Boolean type !",
					tokenRight.getName(), tokenOperator.getName());
			return ReturnCode.NG;
		}

		SQLDBType operandType = new SQLDBType(SQLTypeName.BOOLEAN);

		//set the return type of the token 
		paramOperandType.setOperandType(operandType);

		return ReturnCode.OK;
	}

	/// <summary>
	/// reduce one operand ( SELECT INSERT DELETE UPDATE)
	/// </summary>
	private ReturnCode mockEvaluateOperatorOneArgumentSelect(Token tokenOperator, Token tokenRight, ParamsOperandType paramOperandType) {
		if (tokenRight == null){
			errorMessage = String.format("Invalid syntax near %s token", tokenOperator.getName());
			return ReturnCode.NG;
		}

		// Only a missing operand fails; the operand's type is not inspected and paramOperandType
		// is not set.
		return ReturnCode.OK;
	}

	/// <summary>
	/// reduce two operand
	/// </summary>
	/// <param name="resultStack">result stack of the evaluate method</param>
	/// <param name="token">operator or function token</param>
	/// <param name="argumentQueue">argument queue that contained the arguments of the function</param>
	private ReturnCode mockEvaluateOperatorTwoArgument(Stack<Token> resultStack, Token token, Queue<Token> argumentQueue) {
		if (token == null ||
				 StringUtility.isNullOrEmpty(token.getName())){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}


		//get operand from result Stack expression
		ParamsToken paramTokenLeft = new ParamsToken();
		ParamsToken paramTokenRight = new ParamsToken();
		// Pops right, then left; a failure pattern such as "Missing right operand of '%s' operator
		// !" gets the operator name, e.g. for '+' when only one operand is on the stack.
		ReturnCode retCode = this.getOperandInStack(resultStack, paramTokenLeft, paramTokenRight);
		if (ReturnCode.OK != retCode){
			errorMessage = String.format(errorMessage.toString(), token.getName());
			return retCode;
		}

		Token tokenLeft = paramTokenLeft.getToken();
		Token tokenRight = paramTokenRight.getToken();

		//check the left and right operator
		retCode = this.mockEvaluateOperatorTwoArgumentFunctionParameter(token, tokenLeft, tokenRight);
		if (ReturnCode.OK != retCode){
			return retCode;
		}

		ParamsOperandType operandType = new ParamsOperandType();
		String tokenName = token.getName();
		if (tokenName.equalsIgnoreCase(".")){ // member . 
			// Member access takes the type of the part on the right, so t.col carries col's type.
			retCode = this.mockEvaluateOperatorTwoArgumentMember(token, tokenLeft, tokenRight, operandType);
		}
		//arithmetic operator
		else if (tokenName.equalsIgnoreCase("%") ||
				 tokenName.equalsIgnoreCase("*") ||
				 tokenName.equalsIgnoreCase("/") ||
				 tokenName.equalsIgnoreCase("+") ||
				 tokenName.equalsIgnoreCase("-")){
			retCode = this.mockEvaluateOperatorTwoArgumentMathematicsOperator(token, tokenLeft, tokenRight, operandType);
		}
		else if (tokenName.equalsIgnoreCase("&")){
			retCode = this.mockEvaluateOperatorTwoArgumentBinary(token, tokenLeft, tokenRight, operandType);
		}
		else if (tokenName.equalsIgnoreCase("=") ||
				 tokenName.equalsIgnoreCase(">") ||
				 tokenName.equalsIgnoreCase("> all") ||
				 tokenName.equalsIgnoreCase("> any") ||
				 tokenName.equalsIgnoreCase("> some") ||
				 tokenName.equalsIgnoreCase("<") ||
				 tokenName.equalsIgnoreCase("< all") ||
				 tokenName.equalsIgnoreCase("< any") ||
				 tokenName.equalsIgnoreCase("< some") ||
				 tokenName.equalsIgnoreCase(">=") ||
				 tokenName.equalsIgnoreCase(">= all") ||
				 tokenName.equalsIgnoreCase(">= any") ||
				 tokenName.equalsIgnoreCase(">= some") ||
				 tokenName.equalsIgnoreCase("<=") ||
				 tokenName.equalsIgnoreCase("<= all") ||
				 tokenName.equalsIgnoreCase("<= any") ||
				 tokenName.equalsIgnoreCase("<= some") ||
				 tokenName.equalsIgnoreCase("<>") ||
				 tokenName.equalsIgnoreCase("<> all") ||
				 tokenName.equalsIgnoreCase("<> any") ||
				 tokenName.equalsIgnoreCase("<> some") ||
				 tokenName.equalsIgnoreCase("!=") ||
				 tokenName.equalsIgnoreCase("!= all") ||
				 tokenName.equalsIgnoreCase("!= any") ||
				 tokenName.equalsIgnoreCase("!= some") ||
				 tokenName.equalsIgnoreCase("!>") ||
				 tokenName.equalsIgnoreCase("!> all") ||
				 tokenName.equalsIgnoreCase("!> any") ||
				 tokenName.equalsIgnoreCase("!> some") ||
				 tokenName.equalsIgnoreCase("!<") ||
				 tokenName.equalsIgnoreCase("!< all") ||
				 tokenName.equalsIgnoreCase("!< any") ||
				 tokenName.equalsIgnoreCase("!< some")){
			retCode = this.mockEvaluateOperatorTwoArgumentComparison(token, tokenLeft, tokenRight, operandType);
		}
		else if (tokenName.equalsIgnoreCase("^") ||
				 tokenName.equalsIgnoreCase("|")){
			retCode = this.mockEvaluateOperatorTwoArgumentBitwise(token, tokenLeft, tokenRight, operandType);
		}
		else if (tokenName.equalsIgnoreCase("or") ||
				 tokenName.equalsIgnoreCase("and")){
			retCode = this.mockEvaluateOperatorTwoArgumentSQLAndOr(token, tokenLeft, tokenRight, operandType);
		}
		else if (tokenName.equalsIgnoreCase("all")){
			retCode = this.mockEvaluateOperatorTwoArgumentSQLAll(token, tokenLeft, tokenRight, operandType);
		}
		else if (tokenName.equalsIgnoreCase("any")){
			retCode = this.mockEvaluateOperatorTwoArgumentSQLAny(token, tokenLeft, tokenRight, operandType);
		}
		else if (tokenName.equalsIgnoreCase("between")){
			retCode = this.mockEvaluateOperatorTwoArgumentSQLBetween(token, tokenLeft, tokenRight, operandType);
		}
		else if (tokenName.equalsIgnoreCase("in") ||
				 tokenName.equalsIgnoreCase("not in")){
			// IN is the only comparison-like operator that receives the argument queue, because it
			// must clear the list that forms its right side.
			retCode = this.mockEvaluateOperatorTwoArgumentSQLIn(token, tokenLeft, tokenRight, operandType, argumentQueue);
		}
		else if (tokenName.equalsIgnoreCase("like") ||
				 tokenName.equalsIgnoreCase("not like")){
			retCode = this.mockEvaluateOperatorTwoArgumentSQLLike(token, tokenLeft, tokenRight, operandType);
		}
		else if (tokenName.equalsIgnoreCase("some")){
			retCode = this.mockEvaluateOperatorTwoArgumentSQLSome(token, tokenLeft, tokenRight, operandType);
		}
		else if (tokenName.equalsIgnoreCase(",")){
			// The comma gets the queue so it can record both of its operands as arguments for a
			// function that follows.
			retCode = this.mockEvaluateOperatorTwoArgumentComma(token, tokenLeft, tokenRight, operandType, argumentQueue);
		}
		else if (tokenName.equalsIgnoreCase("from") ||
				 tokenName.equalsIgnoreCase("where")){
			retCode = this.mockEvaluateOperatorTwoArgumentSQLFromWhere(token, tokenLeft, tokenRight, operandType, argumentQueue);
		}
		else if (tokenName.equalsIgnoreCase("is") ||
				 tokenName.equalsIgnoreCase("is not")){
			retCode = this.mockEvaluateOperatorTwoArgumentIS_ISNOT(token, tokenLeft, tokenRight, operandType);
		}
		else if (tokenName.equalsIgnoreCase("as")){
			retCode = this.mockEvaluateOperatorTwoArgument_AS(token, tokenLeft, tokenRight, operandType);
		}

		//判断是否为正确执行
		if (ReturnCode.OK != retCode){
			return retCode;
		}

		// An operator name that matches none of the branches above still reaches here, with
		// retCode OK from the parameter check and operandType unset.
		return this.pushLeftRightOperandToResultStack(resultStack, token, tokenLeft, tokenRight, operandType.getOperandType());
	}

	/// <summary>
	/// function parameter check
	/// </summary>
	private ReturnCode mockEvaluateOperatorTwoArgumentFunctionParameter(Token token, Token tokenLeft, Token tokenRight) {
		// The OperandInfo casts below throw for tokens of another kind; the catch turns any such
		// exception into a generic invalid-expression failure.
		try
		{
			if (token == null ||
					 tokenLeft == null ||
					 tokenRight == null){
				errorMessage = "Invalid Expression !";
				return ReturnCode.NG;
			}

			//right parameter operator check
			if (Utils.isSQLTypeName(((OperandInfo)tokenRight).getType(), SQLTypeName.PARAMETER)){
				// A PARAMETER list on the right is accepted only after the operators that
				// mockEvaluateOperatorFunctionParameter lets through.
				ReturnCode retCode = this.mockEvaluateOperatorFunctionParameter(token, tokenRight);
				if (ReturnCode.OK != retCode){
					return retCode;
				}
			}

			// left parameter operator direct check
			if (Utils.isSQLTypeName(((OperandInfo)tokenLeft).getType(), SQLTypeName.PARAMETER) &&
				!token.getName().equalsIgnoreCase(",")){
				// A PARAMETER list on the left is accepted only by ',', which is how lists of
				// three or more grow: a , b , c reduces as (a , b) , c.
				errorMessage = String.format("Invalid syntax near %s token", token.getName());
				return ReturnCode.NG;
			}

			return ReturnCode.OK;
		}
		catch (Exception ex)
		{
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}
	}

	/// <summary>
	/// member (.)
	/// </summary>
	private ReturnCode mockEvaluateOperatorTwoArgumentMember(Token tokenOperator, Token tokenLeft, Token tokenRight, ParamsOperandType paramOperandType) {
		if (paramOperandType == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		if (tokenLeft == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		if (tokenRight == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}
		// Neither side's type is checked; the result simply takes the right-hand type.
		SQLDBType operandType = ((OperandInfo)tokenRight).getType();

		//set the return type of the token 
		paramOperandType.setOperandType(operandType);

		return ReturnCode.OK;
	}

	/// <summary>
	/// arithmetic operator
	/// </summary>
	private ReturnCode mockEvaluateOperatorTwoArgumentMathematicsOperator(Token tokenOperator, Token tokenLeft, Token tokenRight, ParamsOperandType paramOperandType) {
		if (paramOperandType == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		if (tokenLeft == null ||
				 tokenRight == null ||
				 tokenOperator == null ||
				 StringUtility.isNullOrEmpty(tokenOperator.getName())){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		// Numeric and money operands mix freely under % * / + -, so money * int passes this check.
		boolean isTypeMatchWithOperator = true;
		if ((Utils.isNumericType(tokenLeft) || Utils.isMoneyType(tokenLeft)) &&
			(Utils.isNumericType(tokenRight) || Utils.isMoneyType(tokenRight))){
			isTypeMatchWithOperator = true;
		}
		else{
			isTypeMatchWithOperator = false;
		}

		// Text operands are also allowed with '+' alone, as concatenation; 'ab' + 'cd' passes
		// while 'ab' - 'cd' fails below.
		if (isTypeMatchWithOperator == false &&
				 tokenOperator.getName().equals("+") &&
				 Utils.isTextType(tokenLeft) &&
				 Utils.isTextType(tokenRight)){
			isTypeMatchWithOperator = true;
		}

		if (isTypeMatchWithOperator == false){
			errorMessage = String.format("Invalid type near %s token", tokenOperator.getName());
			return ReturnCode.NG;
		}

		// When either type is missing or UNKNOW_TYPE, the conversion table is skipped and
		// Utils.getSqlDBType chooses the result from the two types.
		if (((OperandInfo)tokenLeft).getType() == null ||
				 ((OperandInfo)tokenRight).getType() == null ||
				 ((OperandInfo)tokenLeft).getType().getName().equals(SQLTypeName.UNKNOW_TYPE) ||
				 ((OperandInfo)tokenRight).getType().getName().equals(SQLTypeName.UNKNOW_TYPE)){
			//two return one
			SQLDBType operandType = Utils.getSqlDBType(((OperandInfo)tokenLeft).getType(), ((OperandInfo)tokenRight).getType());

			//set the return type of the token 
			paramOperandType.setOperandType(operandType);

			return ReturnCode.OK;
		}

		// Otherwise the table gives the higher-precedence type of the pair, e.g. int with decimal
		// gives decimal if the table ranks decimal higher; UNKNOW_TYPE from it means the pair
		// cannot be converted.
		SQLTypeName retType = this.convertTable.IsConvertFromLowerToHigherPrecedenceDataType(((OperandInfo)tokenLeft).getType().getName(), ((OperandInfo)tokenRight).getType().getName());
		if (SQLTypeName.UNKNOW_TYPE == retType){
			errorMessage = String.format("Invalid type near %s token", tokenOperator.getName());
			return ReturnCode.NG;
		}

		//two return one
		SQLDBType operandType = new SQLDBType(retType);

		//set the return type of the token 
		paramOperandType.setOperandType(operandType);

		return ReturnCode.OK;
	}

	/// <summary>
	/// binary operator
	/// </summary>
	private ReturnCode mockEvaluateOperatorTwoArgumentBinary(Token tokenOperator, Token tokenLeft, Token tokenRight, ParamsOperandType paramOperandType) {
		if (paramOperandType == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		if (tokenLeft == null ||
				 tokenRight == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		boolean isTypeMatchWithOperator = true;
		// Bitwise AND takes binary or numeric operands on both sides; result typing then follows
		// the same unknown-type fallback and conversion-table rule as arithmetic.
		if ((Utils.isBinaryType(tokenLeft) || Utils.isNumericType(tokenLeft)) &&
			(Utils.isBinaryType(tokenRight) || Utils.isNumericType(tokenRight))){
			isTypeMatchWithOperator = true;
		}
		else{
			isTypeMatchWithOperator = false;
		}

		if (isTypeMatchWithOperator == false){
			errorMessage = String.format("Invalid type near %s token", tokenOperator.getName());
			return ReturnCode.NG;
		}

		//two return one
		if (((OperandInfo)tokenLeft).getType() == null ||
				 ((OperandInfo)tokenRight).getType() == null ||
				 SQLTypeName.UNKNOW_TYPE == ((OperandInfo)tokenLeft).getType().getName() ||
				 SQLTypeName.UNKNOW_TYPE == ((OperandInfo)tokenRight).getType().getName()){
			SQLDBType operandType = Utils.getSqlDBType(((OperandInfo)tokenLeft).getType(), ((OperandInfo)tokenRight).getType());

			//set the return type of the token 
			paramOperandType.setOperandType(operandType);

			return ReturnCode.OK;
		}

		SQLTypeName retType = this.convertTable.IsConvertFromLowerToHigherPrecedenceDataType(((OperandInfo)tokenLeft).getType().getName(), ((OperandInfo)tokenRight).getType().getName());
		if (SQLTypeName.UNKNOW_TYPE == retType){
			errorMessage = String.format("Invalid type near %s token", tokenOperator.getName());
			return ReturnCode.NG;
		}

		//two return one
		SQLDBType operandType = new SQLDBType(retType);

		//set the return type of the token 
		paramOperandType.setOperandType(operandType);

		return ReturnCode.OK;
	}

	/// <summary>
	/// comparison operator
	/// </summary>
	private ReturnCode mockEvaluateOperatorTwoArgumentComparison(Token tokenOperator, Token tokenLeft, Token tokenRight, ParamsOperandType paramOperandType) {
		if (paramOperandType == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		if (tokenLeft == null ||
				 tokenRight == null ||
				 tokenOperator == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		//two return one
		SQLDBType operandType = new SQLDBType(SQLTypeName.BOOLEAN);
		paramOperandType.setOperandType(operandType);

		// Boolean = boolean is accepted at once, because booleans are not among the categories
		// that the next check allows.
		if (tokenOperator.getName().toLowerCase().equalsIgnoreCase("=") &&
				 Utils.isBooleanType(tokenLeft) &&
				 Utils.isBooleanType(tokenRight)){
			return ReturnCode.OK;
		}

		boolean isTypeMatchWithOperator = true;
		// Both sides must fall into one of the listed categories, though not the same one; int
		// compared with a text value passes here and is then checked against the conversion table.
		if ((Utils.isNumericType(tokenLeft) || Utils.isTextType(tokenLeft) || Utils.isBinaryType(tokenLeft) || Utils.isDateTimeType(tokenLeft) ||
			Utils.isMoneyType(tokenLeft) || Utils.isSQLVariantType(tokenLeft) || Utils.isUniqueIdentifierType(tokenLeft) || Utils.isXmlType(tokenLeft) ||
			Utils.isImageType(tokenLeft)) &&
			(Utils.isNumericType(tokenRight) || Utils.isTextType(tokenRight) || Utils.isBinaryType(tokenRight) || Utils.isDateTimeType(tokenRight) ||
			Utils.isMoneyType(tokenRight) || Utils.isSQLVariantType(tokenRight) || Utils.isUniqueIdentifierType(tokenRight) || Utils.isXmlType(tokenRight) ||
			Utils.isImageType(tokenRight))){
			isTypeMatchWithOperator = true;
		}
		else{
			isTypeMatchWithOperator = false;
		}

		if (isTypeMatchWithOperator == false){
			errorMessage = String.format("Invalid type near %s token", tokenOperator.getName());
			return ReturnCode.NG;
		}

		if (((OperandInfo)tokenLeft).getType() == null ||
				 ((OperandInfo)tokenRight).getType() == null ||
				 SQLTypeName.UNKNOW_TYPE == ((OperandInfo)tokenLeft).getType().getName()||
				 SQLTypeName.UNKNOW_TYPE == ((OperandInfo)tokenRight).getType().getName()){
			// With a missing or unknown type on either side the comparison is accepted without
			// consulting the table.
			return ReturnCode.OK;
		}

		// The table only proves the two types are convertible; its returned type is discarded
		// because a comparison yields BOOLEAN.
		SQLTypeName retType = this.convertTable.IsConvertFromLowerToHigherPrecedenceDataType(((OperandInfo)tokenLeft).getType().getName(), ((OperandInfo)tokenRight).getType().getName());
		if (SQLTypeName.UNKNOW_TYPE == retType){
			errorMessage = String.format("Invalid type near %s token", tokenOperator.getName());
			return ReturnCode.NG;
		}

		return ReturnCode.OK;
	}

	/// <summary>
	/// bitwise operator
	/// </summary>
	private ReturnCode mockEvaluateOperatorTwoArgumentBitwise(Token tokenOperator, Token tokenLeft, Token tokenRight, ParamsOperandType paramOperandType) {
		if (paramOperandType == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		if (tokenLeft == null ||
				 tokenRight == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		boolean isTypeMatchWithOperator = true;
		// ^ and | apply the same operand rules and result typing as the & branch.
		if ((Utils.isBinaryType(tokenLeft) || Utils.isNumericType(tokenLeft)) &&
			(Utils.isBinaryType(tokenRight) || Utils.isNumericType(tokenRight))){
			isTypeMatchWithOperator = true;
		}
		else{
			isTypeMatchWithOperator = false;
		}

		if (isTypeMatchWithOperator == false){
			errorMessage = String.format("Invalid type near %s token", tokenOperator.getName());
			return ReturnCode.NG;
		}

		//two return one
		if (((OperandInfo)tokenLeft).getType() == null ||
				 ((OperandInfo)tokenRight).getType() == null ||
				 SQLTypeName.UNKNOW_TYPE == ((OperandInfo)tokenLeft).getType().getName()||
				 SQLTypeName.UNKNOW_TYPE == ((OperandInfo)tokenRight).getType().getName()){
			SQLDBType operandType = Utils.getSqlDBType(((OperandInfo)tokenLeft).getType(), ((OperandInfo)tokenRight).getType());
			//set the return type of the token 
			paramOperandType.setOperandType(operandType);

			return ReturnCode.OK;
		}

		SQLTypeName retType = this.convertTable.IsConvertFromLowerToHigherPrecedenceDataType(((OperandInfo)tokenLeft).getType().getName(), ((OperandInfo)tokenRight).getType().getName());
		if (SQLTypeName.UNKNOW_TYPE == retType){
			errorMessage = String.format("Invalid type near %s token", tokenOperator.getName());
			return ReturnCode.NG;
		}

		//two return one
		SQLDBType operandType = new SQLDBType(retType);
		//set the return type of the token 
		paramOperandType.setOperandType(operandType);

		return ReturnCode.OK;
	}

	/// <summary>
	/// SQL AND OR
	/// </summary>
	private ReturnCode mockEvaluateOperatorTwoArgumentSQLAndOr(Token tokenOperator, Token tokenLeft, Token tokenRight, ParamsOperandType paramOperandType) {
		if (paramOperandType == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		if (tokenLeft == null ||
				 tokenRight == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		//and -- return bool type !
		if (Utils.isBooleanType(tokenLeft) &&
				 Utils.isBooleanType(tokenRight)){
			// Both sides must already be boolean, for example two comparisons in a > 1 and b < 2;
			// the result is BOOLEAN.
			SQLDBType operandType = new SQLDBType(SQLTypeName.BOOLEAN);
			//set the return type of the token 
			paramOperandType.setOperandType(operandType);

			return ReturnCode.OK;
		}
		else
		{
			errorMessage = String.format("Invalid type near %s token", tokenOperator.getName());
			return ReturnCode.NG;
		}
	}

	/// <summary>
	/// SQL ALL
	/// </summary>
	private ReturnCode mockEvaluateOperatorTwoArgumentSQLAll(Token tokenOperator, Token tokenLeft, Token tokenRight, ParamsOperandType paramOperandType) {
		// ALL accepts any operands and sets no type, so the pushed operand carries the default of
		// a new ParamsOperandType.
		return ReturnCode.OK;
	}

	/// <summary>
	/// SQL ANY
	/// </summary>
	private ReturnCode mockEvaluateOperatorTwoArgumentSQLAny(Token tokenOperator, Token tokenLeft, Token tokenRight, ParamsOperandType paramOperandType) {
		// Like ALL, ANY accepts any operands and leaves the result type unset.
		return ReturnCode.OK;
	}

	/// <summary>
	/// SQL BETWEEN
	/// </summary>
	private ReturnCode mockEvaluateOperatorTwoArgumentSQLBetween(Token tokenOperator, Token tokenLeft, Token tokenRight, ParamsOperandType paramOperandType) {
		// Like ALL, BETWEEN performs no type check and leaves the result type unset.
		return ReturnCode.OK;
	}

	/// <summary>
	/// SQL IN 
	/// </summary>
	private ReturnCode mockEvaluateOperatorTwoArgumentSQLIn(Token tokenOperator, Token tokenLeft, Token tokenRight, ParamsOperandType paramOperandType, Queue<Token> argumentQueue) {
		if (paramOperandType == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		//not check : tmp_s.vTokenData5 (,,,)
		SQLDBType operandType = new SQLDBType(SQLTypeName.BOOLEAN);
		// IN and NOT IN yield BOOLEAN without checking operand types, so a comma list on the right
		// is accepted as it is.
		paramOperandType.setOperandType(operandType);

		// clear the queue, avoid the case : select * from (vTokenData5, vTokenData6,,)
		this.clearArgumentQueue(argumentQueue);

		return ReturnCode.OK;
	}

	/// <summary>
	/// SQL LIKE 
	/// </summary>
	private ReturnCode mockEvaluateOperatorTwoArgumentSQLLike(Token tokenOperator, Token tokenLeft, Token tokenRight, ParamsOperandType paramOperandType) {
		if (paramOperandType == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		if (tokenLeft == null ||
				 tokenRight == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		// Each side must be text or date/time, so a datetime column LIKE a text pattern gets past
		// this check and is then tested against the conversion table.
		if ((Utils.isTextType(tokenLeft) == false && Utils.isDateTimeType(tokenLeft) == false) ||
				 (Utils.isTextType(tokenRight) == false && Utils.isDateTimeType(tokenRight) == false)){
			errorMessage = String.format("Invalid type near %s token", tokenOperator.getName());
			return ReturnCode.NG;
		}

		//two return one
		if (((OperandInfo)tokenLeft).getType() != null &&
				 ((OperandInfo)tokenRight).getType() != null &&
				 SQLTypeName.UNKNOW_TYPE == this.convertTable.IsConvertFromLowerToHigherPrecedenceDataType(((OperandInfo)tokenLeft).getType().getName(), ((OperandInfo)tokenRight).getType().getName())){
			// This table test runs only when both types are present; a pair the table cannot
			// convert is rejected.
			errorMessage = String.format("Invalid type near %s token", tokenOperator.getName());
			return ReturnCode.NG;
		}

		SQLDBType operandType = new SQLDBType(SQLTypeName.BOOLEAN);
		//set the return type of the token 
		paramOperandType.setOperandType(operandType);

		return ReturnCode.OK;
	}

	/// <summary>
	/// SQL SOME   
	/// </summary>
	private ReturnCode mockEvaluateOperatorTwoArgumentSQLSome(Token tokenOperator, Token tokenLeft, Token tokenRight, ParamsOperandType paramOperandType) {
		// Like ALL, SOME accepts any operands and leaves the result type unset.
		return ReturnCode.OK;
	}

	/// <summary>
	/// ,    
	/// </summary>
	private ReturnCode mockEvaluateOperatorTwoArgumentComma(Token tokenOperator, Token tokenLeft, Token tokenRight, ParamsOperandType paramOperandType, Queue<Token> argumentQueue) {
		if (paramOperandType == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		if (tokenRight == null || tokenLeft == null || tokenOperator == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		//can't support comma array : N'Sum'',,''Pat''
		if (Utils.isSQLTypeName(((OperandInfo)tokenRight).getType(), SQLTypeName.PARAMETER)){
			// A list on the right would come from a nested list such as a , (b , c); lists may
			// grow only on the left side.
			errorMessage = String.format("Invalid syntax near %s token", tokenOperator.getName());
			return ReturnCode.NG;
		}

		// Typing the result PARAMETER marks it as an argument list that only a function, SELECT,
		// FROM, IN, NOT IN or another comma may consume.
		SQLDBType operandType = new SQLDBType(SQLTypeName.PARAMETER);
		//set the return type of the token 
		paramOperandType.setOperandType(operandType);

		// save the argument to the queue
		this.saveArgumentForMethod(tokenLeft, tokenRight, argumentQueue);

		return ReturnCode.OK;
	}

	/// <summary>
	/// from / where --> get the return value
	/// </summary>
	private ReturnCode mockEvaluateOperatorTwoArgumentSQLFromWhere(Token tokenOperator, Token tokenLeft, Token tokenRight, ParamsOperandType paramOperandType, Queue<Token> argumentQueue) {
		if (paramOperandType == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		// FROM and WHERE discard pending arguments and type their result ARRAY, so a list written
		// before them is not handed to a later function.
		this.clearArgumentQueue(argumentQueue);
		SQLDBType operandType = new SQLDBType(SQLTypeName.ARRAY);
		//set the return type of the token 
		paramOperandType.setOperandType(operandType);

		return ReturnCode.OK;
	}

	/// <summary>
	/// IS / IS NOT
	/// </summary>
	private ReturnCode mockEvaluateOperatorTwoArgumentIS_ISNOT(Token tokenOperator, Token tokenLeft, Token tokenRight, ParamsOperandType paramOperandType) {
		if (paramOperandType == null){
			errorMessage = "Input params is NULL";
			// Clearing is needed because the list on the right has already been reduced to one
			// PARAMETER operand; its queued parts would otherwise be taken as the arguments of a
			// later function.
			return ReturnCode.NG;
		}

		if (tokenOperator == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		if (tokenLeft == null ||
				 tokenRight == null ||
				 tokenLeft instanceof OperandInfo == false){
			errorMessage = String.format("Invalid syntax near %s token", tokenOperator.getName());
			return ReturnCode.NG;
		}

		//left side must not be boolean type !
		if (((OperandInfo)tokenLeft).getType() != null &&
				 Utils.isBooleanType(tokenLeft)){
			// IS and IS NOT reject a left side that reports a boolean type.
			errorMessage = String.format("Invalid type near %s token", tokenOperator.getName());
			return ReturnCode.NG;
		}

		// Only the name null, in any letter case, is accepted on the right, so x IS NULL passes
		// and x IS 0 fails.
		if (tokenRight.getName().equalsIgnoreCase("null") == false){
			errorMessage = String.format("Righ operand of %s must bee NULL !", tokenOperator.getName());
			return ReturnCode.NG;
		}

		//two return one
		SQLDBType operandType = new SQLDBType(SQLTypeName.BOOLEAN);

		//set the return type of the token 
		paramOperandType.setOperandType(operandType);

		return ReturnCode.OK;
	}

	/// <summary>
	/// AS
	/// </summary>
	private ReturnCode mockEvaluateOperatorTwoArgument_AS(Token tokenOperator, Token tokenLeft, Token tokenRight, ParamsOperandType paramOperandType) {
		if (paramOperandType == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		if (tokenOperator == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		// Only the left side must be an OperandInfo; the right side's type becomes the result, so
		// x AS y pushes an operand typed like y.
		if (tokenLeft == null ||
				 tokenRight == null ||
				 tokenLeft instanceof OperandInfo == false){
			errorMessage = String.format("Invalid syntax near %s token", tokenOperator.getName());
			return ReturnCode.NG;
		}

		//two return one
		SQLDBType operandType = ((OperandInfo)tokenRight).getType();

		//set the return type of the token 
		paramOperandType.setOperandType(operandType);

		return ReturnCode.OK;
	}

	/// <summary>
	/// reduce two operand and push to result stack
	/// </summary>
	private ReturnCode pushLeftRightOperandToResultStack(Stack<Token> resultStack, Token tokenOperator, Token tokenLeft, Token tokenRight, SQLDBType operandType) {
		try
		{
			if (resultStack == null ||
					 tokenOperator == null ||
					 tokenLeft == null ||
					 tokenRight == null){
				errorMessage = "Invalid Expression !";
				return ReturnCode.NG;
			}

			//result stack expression push 
			String rightExpression = tokenRight.getName();
			// IN lists are parenthesized in the rebuilt text, e.g. "x in (1 , 2)"; this comparison
			// is case-sensitive, so an operator spelled IN is rebuilt without parentheses.
			if (tokenOperator.getName().equals("in") ||
				tokenOperator.getName().equals("not in")){
				rightExpression = new StringBuilder("(").append(rightExpression).append(")").toString();
			}

			OperandInfo newOperand = new OperandInfo();
			// The rebuilt name is left, operator and right joined by single spaces, e.g. "a + b".
			newOperand.setName(new StringBuilder(String.valueOf(tokenLeft.getName())).append(" ").append(tokenOperator.getName()).append(" ").append(rightExpression).toString());
			newOperand.setType(operandType);

			resultStack.push(newOperand);

			return ReturnCode.OK;
		}
		catch (Exception ex)
		{
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}
	}

	/// <summary>
	/// get operand from result Stack expression for one operation (is null ...)
	/// </summary>
	/// <param name="resultStack">result stack of the evaluate method</param>
	/// <param name="paramTokenRight">receives the right token</param>
	private ReturnCode getOperandInStack(Stack<Token> resultStack, ParamsToken paramTokenRight) {
		if (paramTokenRight == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		if (resultStack == null ||
				 resultStack.size() <= 0){
			// The %s stays unformatted here; the one-argument reduction fills it with the operator
			// name.
			errorMessage = "Invalid right operator of '%s' !";
			return ReturnCode.NG;
		}

		Token tokenRight = resultStack.pop();
		if (tokenRight == null){
			errorMessage = "Invalid right operator of '%s' !";
			return ReturnCode.NG;
		}

		paramTokenRight.setToken(tokenRight);

		return ReturnCode.OK;
	}

	/// <summary>
	/// get operand from result Stack expression
	/// </summary>
	/// <param name="resultStack">result stack of the evaluate method</param>
	/// <param name="paramTokenLeft">receives the left token</param>
	/// <param name="paramTokenRight">receives the right token</param>
	private ReturnCode getOperandInStack(Stack<Token> resultStack, ParamsToken paramTokenLeft, ParamsToken paramTokenRight) {
		if (paramTokenLeft == null ||
				 paramTokenRight == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		if (resultStack == null || resultStack.size() <= 0){
			// An empty stack means neither operand exists; the caller formats %s with the operator
			// name.
			errorMessage = "Missing left and right operand of '%s' operator !";
			return ReturnCode.NG;
		}

		// The top of the stack was pushed last, so it is the right operand; the one below it is the
		// left.
		Token tokenRight = resultStack.pop();

		// Only one operand was available, and it has already been popped; the evaluation stops, so
		// the loss does not matter.
		if (resultStack.size() <= 0){
			errorMessage = "Missing right operand of '%s' operator !";
			return ReturnCode.NG;
		}

		Token tokenLeft = resultStack.pop();

		if (tokenLeft == null ||
				 tokenRight == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		paramTokenLeft.setToken(tokenLeft);
		paramTokenRight.setToken(tokenRight);

		return ReturnCode.OK;
	}

	/// <summary>
	/// save the argument to the queue
	/// </summary>
	private void saveArgumentForMethod(Token tokenLeft, Token tokenRight, Queue<Token> argumentQueue) {
		if (argumentQueue == null){
			return;
		}

		// The first comma of a list queues both sides; later commas queue only their right side,
		// because their left side is the earlier comma's result whose parts are already queued.
		// For a , b , c the queue becomes [a, b] and then [a, b, c].
		if (argumentQueue.size() <= 0){ //the queue no element exists
			argumentQueue.add(tokenLeft);
			argumentQueue.add(tokenRight);
		}
		else{ // the left operand already exists
			argumentQueue.add(tokenRight);
		}
	}

	/// <summary>
	/// clear argument queue 
	/// </summary>
	private void clearArgumentQueue(Queue<Token> argumentQueue) {
		if (argumentQueue == null){
			return;
		}

		argumentQueue.clear();
	}

	/// <summary>
	/// push the operand to result stack
	/// </summary>
	/// <param name="resultStack">result stack of the evaluate method</param>
	/// <param name="token">the operand token</param>
	private ReturnCode pushOperandToResultStack(Stack<Token> resultStack, Token token) {
		if (resultStack == null ||
				 token == null ||
				 errorMessage == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		// Operands are pushed unchanged; their types are only examined when an operator reduces
		// them.
		resultStack.push(token);

		return ReturnCode.OK;
	}

	/// <summary>
	/// function parameter check
	/// </summary>
	private ReturnCode mockEvaluateOperatorFunctionParameter(Token tokenOperator, Token tokenOperand) {
		if (tokenOperator == null ||
				 tokenOperand == null){
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}

		// pass the verification of the target  function 
		// pass: select        in(         from     ,
		if ((tokenOperator instanceof FunctionInfo) == false &&
				 tokenOperator.getName().equalsIgnoreCase("select") == false &&
				 tokenOperator.getName().equalsIgnoreCase("from") == false &&
				 tokenOperator.getName().equalsIgnoreCase(",") == false &&
				 tokenOperator.getName().equalsIgnoreCase("in") == false &&
				 tokenOperator.getName().equalsIgnoreCase("not in") == false &&
				Utils.isSQLTypeName(((OperandInfo)tokenOperand).getType(), SQLTypeName.PARAMETER)){
			// Fails only when the operator is outside the allowed set and the operand is
			// PARAMETER; in 1 + (a , b) the right operand named "a , b" produces "Missing function
			// name before (a , b) !".
			errorMessage = String.format("Missing function name before (%s) !", tokenOperand.getName());
			return ReturnCode.NG;
		}

		return ReturnCode.OK;
	}
}
