/*
 * Turns a flat list of raw SQL tokens into typed operator and operand tokens. parser walks the
 * input left to right, sends each position either to getOperator, when the token's text matches an
 * entry in the operator table, or to getOperand. Each helper reports the last input index it
 * consumed through a shared ParamsEndIndex holder. That lets multi-word operators such as "not
 * in", "is not" or "insert into" consume two tokens. Failures return null or NG and leave text in
 * errorMessage. Function names are resolved against the supported-method list built in the
 * constructor.
 */
package com.rentalin.prontodoc.sx.expression.sql08;

import com.rentalin.prontodoc.sx.core.SQLDBType;
import com.rentalin.prontodoc.sx.core.SQLTypeName;
import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;
import com.rentalin.prontodoc.sx.expression.sql08.Params.ParamsEndIndex;
import com.rentalin.prontodoc.sx.expression.sql08.Params.ParamsOperatorID;
import com.rentalin.prontodoc.sx.expression.structure.FunctionInfo;
import com.rentalin.prontodoc.sx.expression.structure.OperandInfo;
import com.rentalin.prontodoc.sx.expression.structure.OperatorInfo;
import com.rentalin.prontodoc.sx.expression.structure.Token;
import com.rentalin.prontodoc.sx.expression.utils.StringUtility;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class Normalize {
	/**
	 * Operator IDs in the order isOperator tries them against the caller's operator table; the
	 * first matching name wins.
	 */
	private ArrayList<Integer> operatorIDCollections = null;
	/**
	 * Functions a name followed by "(" may resolve to; getFunctionOperator returns entries of this
	 * list directly.
	 */
	private ArrayList<FunctionInfo> lstSupportMethod = null;
	
	/**
	 * Last failure text, read through getErrorMessage; helpers overwrite it on failure and nothing
	 * clears it on success, so it is meaningful only after a null or NG result.
	 */
	private String errorMessage = "";
	
	/**
	 * Loads the operator ID order and the supported-method list from InitializeProvider.
	 */
	public Normalize()  {
		InitializeProvider init = new InitializeProvider();
		operatorIDCollections = init.getListOperatorID();
		lstSupportMethod = init.GetSupportMethodList();
	}
	
	/**
	 * Same as the default constructor, except the user-defined functions are handed to the
	 * provider before the method list is fetched, so that list can reflect them.
	 */
	public Normalize(ArrayList<FunctionInfo> listUDFs)  {
		InitializeProvider init = new InitializeProvider();
		operatorIDCollections = init.getListOperatorID();
		init.setListUDF(listUDFs);
		lstSupportMethod = init.GetSupportMethodList();
	}

	/**
	 * Appends classified tokens to targetCollections and returns OK, or returns NG at the first
	 * token that cannot be classified. Tokens appended before a failure stay in targetCollections,
	 * and tokens already present in it take part in the previous-token checks for the first input
	 * token.
	 */
	public ReturnCode parser(ArrayList<Token> tokenCollections, Hashtable<Integer, OperatorInfo> operatorCollections, ArrayList<Token> targetCollections) {
		if(tokenCollections == null || operatorCollections == null || targetCollections == null){
			errorMessage = "Input params is NULL";
			return ReturnCode.NG;
		}

		int iCurrTokenIndex = 0;
		// Mutable holder that the helper methods set to the last input index they consumed; the
		// loop resumes one past it.
		ParamsEndIndex endIndex = new ParamsEndIndex(0);
		Token token = null;
		Token previousToken = null;
		// Starts at 65535 and is only read after isOperator has returned true, which always
		// overwrites it with the matched ID.
		ParamsOperatorID operatorID = new ParamsOperatorID(65535);
		
		do {
			// Get previous token
			if(iCurrTokenIndex >= tokenCollections.size()) {
				// Running out of input is a normal end, so a list without a "--" token still
				// parses as OK.
				return ReturnCode.OK;
			}

			// Context for operand checks: the latest non-parenthesis token already produced, found
			// by scanning targetCollections backwards from its end.
			previousToken = this.getNearToken(targetCollections, targetCollections.size(), -1); 
			// The raw text is tested against the operator table first, so any word that names an
			// operator is never treated as an operand.
			if(isOperator(operatorCollections, tokenCollections.get(iCurrTokenIndex).getName(), operatorID)) {
				token = getOperator(operatorCollections, tokenCollections, operatorID.getOperatorID(), iCurrTokenIndex, endIndex);
			}
			else {
				// Everything that is not an operator text goes through operand validation;
				// previousToken lets it reject two operands in a row.
				token = getOperand(tokenCollections, previousToken, iCurrTokenIndex, endIndex);
			}

			// The helper has already set errorMessage, so the null only needs to be turned into
			// NG.
			if(token == null) {
				return ReturnCode.NG;
			}
			
			// Move to next index
			iCurrTokenIndex = endIndex.getEndIndex() + 1;
			
			// Added after endIndex is read, so a two-word operator such as "is not" becomes one
			// output token and both input positions are skipped.
			targetCollections.add(token);
			
		}while(!token.getName().equals("--"));
		
		// Reached only after a token named "--" has been appended; any input after it is left
		// unread.
		return ReturnCode.OK;
	}
	
	/**
	 * Returns the token exactly step positions away, or null when that position is outside the
	 * list; parentheses are not skipped.
	 */
	private Token getNextToken(ArrayList<Token> tokenCollections, int iCurrentIndex, int step) {
		iCurrentIndex += step;
		if(tokenCollections == null
			|| iCurrentIndex < 0 
			|| iCurrentIndex >= tokenCollections.size()) {
			return null;
		}
		
		return tokenCollections.get(iCurrentIndex);
	}
	
	/**
	 * Like getNextToken but keeps stepping past "(" and ")" tokens; for example, in a, (, (, b,
	 * scanning -1 from index 3 returns a, and null if only parentheses remain.
	 */
	private Token getNearToken(List<Token> tokenCollections, int iCurrentIndex, int step) {
		if(tokenCollections == null) {
			return null;
		}
		
		iCurrentIndex += step;
		while(!(iCurrentIndex < 0 
			|| iCurrentIndex >= tokenCollections.size())) 
		{
			if(!tokenCollections.get(iCurrentIndex).getName().equals("(") 
				&& !tokenCollections.get(iCurrentIndex).getName().equals(")")) {
				break;
			}
			
			iCurrentIndex += step;
		}
		
		if(iCurrentIndex < 0 || iCurrentIndex >= tokenCollections.size()) {
			return null;
		}
		
		return tokenCollections.get(iCurrentIndex);
	}
	
	/**
	 * Check if token is operator or not 
	 * @param operatorCollections
	 * @param operatorSymbol
	 * @param refOperatorID
	 * @return
	 */
	private boolean isOperator(Hashtable<Integer, OperatorInfo> operatorCollections, String operatorSymbol, ParamsOperatorID refOperatorID) {
		// Checks the operator IDs in the order of operatorIDCollections, skipping IDs absent from
		// the table, and compares names ignoring case. It writes the first matching ID into
		// refOperatorID and returns true.
		if(operatorCollections == null || StringUtility.isNullOrEmpty(operatorSymbol) 
			|| operatorIDCollections == null) {
			return false;
		}
		
		for (int operatorID: operatorIDCollections) {
			if(!operatorCollections.containsKey(operatorID)) {
				continue;
			}
			
			OperatorInfo token = operatorCollections.get(operatorID);
			if(token == null) {
				continue;
			}else {
				if(operatorSymbol.equalsIgnoreCase(token.getName())) {
					refOperatorID.setOperatorID(operatorID);
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Returns the text of the most recent failure, or the empty string if none has happened since
	 * construction.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/*************************************************************
	 * Get supported operator
	 *************************************************************/
	/**
	 * Get correct operator
	 * @param operatorCollections
	 * @param tokenCollections
	 * @param operatorID
	 * @param iStartIndex
	 * @param refEndIndex
	 * @return
	 */
	private Token getOperator(Hashtable<Integer, OperatorInfo> operatorCollections, ArrayList<Token> tokenCollections, int operatorID, int iStartIndex, ParamsEndIndex refEndIndex) {
		// Dispatches on the operator's text to decide how many tokens it spans and which
		// OperatorInfo to return. Single-token operators set the end index to iStartIndex.
		// Two-word operators set it to iStartIndex + 1, or leave that to their helper. Texts with
		// no special case fall through to the plain table lookup at the end.
		if(tokenCollections == null 
			|| iStartIndex < 0 || iStartIndex >= tokenCollections.size()) {
			errorMessage = "Invalid Expression !";
			return null;
		}
		
		int iEndIndex = refEndIndex.getEndIndex();
		Token currentToken = tokenCollections.get(iStartIndex);
		String currTokenName = currentToken.getName().toUpperCase();
		
		// Case 1: Plus, Minus
		if(currTokenName.equalsIgnoreCase("-") 
			|| currTokenName.equalsIgnoreCase("+")) {
			// Set end index
			iEndIndex = iStartIndex;
			refEndIndex.setEndIndex(iEndIndex);
			
			// Get previous token
			Token previousToken = this.getNextToken(tokenCollections, iStartIndex, -1);
			// Get next, near token
			Token nextToken = this.getNearToken(tokenCollections, iStartIndex, +1); 
			
			// The previous token is taken raw, so a ")" before the sign is seen. The next token
			// skips parentheses so that "-(" still finds a following operand.
			return getUnaryOperator(operatorCollections, previousToken, currentToken, nextToken);
		}
		
		// Case 2: Asterisk
		if(currTokenName.equalsIgnoreCase("*")) {
			// Set end index
			iEndIndex = iStartIndex;
			refEndIndex.setEndIndex(iEndIndex);
			
			// Get previous token
			Token previousToken = this.getNextToken(tokenCollections, iStartIndex, -1);
			// In "select *" the asterisk is returned as an operand rather than as the
			// multiplication operator from the table.
			if(previousToken != null && previousToken.getName().equalsIgnoreCase("select")) {
				return new OperandInfo(currentToken.getName().toLowerCase());
			}
			
			return getOperator(operatorCollections, operatorID);
		}
		
		// Case 3: NOT, NOT LIKE, NOT IN
		if(currTokenName.equalsIgnoreCase("not")) {
			// Get next token
			Token nextToken = this.getNextToken(tokenCollections, iStartIndex, +1);
			
			// The end index is set inside getNOTOperator, because it depends on whether LIKE or IN
			// follows.
			return getNOTOperator(tokenCollections, currentToken, nextToken, iStartIndex, refEndIndex);
		}
		
		// Case 4: IS
		if(currTokenName.equalsIgnoreCase("is")) {
			// Get next token
			Token nextToken = this.getNextToken(tokenCollections, iStartIndex, +1);

			// The end index is set inside getISOperator, which consumes a following NOT.
			return getISOperator(currentToken, nextToken, iStartIndex, refEndIndex);
		}
		
		// Case 5: Comparision Operator
		if(currTokenName.equalsIgnoreCase(">")
			|| currTokenName.equalsIgnoreCase("<")
			|| currTokenName.equalsIgnoreCase(">=")
			|| currTokenName.equalsIgnoreCase("<=")
			|| currTokenName.equalsIgnoreCase("<>")
			|| currTokenName.equalsIgnoreCase("!=")
			|| currTokenName.equalsIgnoreCase("!>")
			|| currTokenName.equalsIgnoreCase("!<")) {
			// Get next token
			Token nextToken = this.getNextToken(tokenCollections, iStartIndex, +1);
			
			// A following ALL, ANY or SOME is merged into one quantified comparison token.
			return getComparisonOperator(operatorCollections, operatorID, currentToken, nextToken, iStartIndex, refEndIndex);
		}
		
		// Case 6: Closing Parenthesis
		if(currTokenName.equalsIgnoreCase(")")) {
			// Get next token
			Token nextToken = getNextToken(tokenCollections, iStartIndex, +1);
			
			// Rejects ")" directly followed by "(". The end index is only set when the token is
			// accepted.
			if(!isValidClosingParenthesis(currentToken, nextToken)) {
				return null;
			}
			else {
				// Set end index
				iEndIndex = iStartIndex;
				refEndIndex.setEndIndex(iEndIndex);
				
				return this.getOperator(operatorCollections, operatorID);
			}
		}
		
		// Case 7: IN operator
		if(currTokenName.equalsIgnoreCase("in")) {
			// IN must be followed immediately by "(", else parsing stops with a
			// missing-parenthesis message.
			if(!isvalidNextTokenOfIn_NotIn(tokenCollections, iStartIndex)) {
				errorMessage = String.format("Invalid syntax near %s token", currentToken.getName()) + ", " 
						+ "Missing Openning Parenthesis symbol !";
				return null;
			}

			// Set end index
			iEndIndex = iStartIndex;
			refEndIndex.setEndIndex(iEndIndex);

			return this.getOperator(operatorCollections, operatorID);
		}
		
		// Case 8: INSERT INTO
		if(currTokenName.equalsIgnoreCase("insert")) {
			// Get next token
			Token nextToken = getNextToken(tokenCollections, iStartIndex, +1);

			// INSERT is only accepted as the two-word form INSERT INTO.
			return this.getInsertIntoOperator(currentToken, nextToken, iStartIndex, refEndIndex);
		}

		// Case 9: DELETE 
		if(currTokenName.equalsIgnoreCase("delete")) {
			// Get next token
			Token nextToken = getNextToken(tokenCollections, iStartIndex, +1);

			// DELETE may stand alone or be followed by FROM; getDeleteOperator decides how many
			// tokens to consume.
			return this.getDeleteOperator(currentToken, nextToken, iStartIndex, refEndIndex);
		}

		// Case 10: Operator active on table, ex: TRUNCATE, ALTER, ...
		if(currTokenName.equalsIgnoreCase("truncate")
				|| currTokenName.equalsIgnoreCase("alter")
				|| currTokenName.equalsIgnoreCase("drop")
				|| currTokenName.equalsIgnoreCase("lock")) {
			// Get next token
			Token nextToken = getNextToken(tokenCollections, iStartIndex, +1);

			// TRUNCATE, ALTER, DROP and LOCK are each only accepted when followed by TABLE.
			return this.getOperatorActiveOnTable(currentToken, nextToken, iStartIndex, refEndIndex);
		}

		// Case 11: CREATE
		if(currTokenName.equalsIgnoreCase("create")) {
			// Get next token
			Token nextToken = getNextToken(tokenCollections, iStartIndex, +1);

			return this.getCreateOperator(currentToken, nextToken, iStartIndex, refEndIndex);
		}
		
		// Set end index
		iEndIndex = iStartIndex;
		refEndIndex.setEndIndex(iEndIndex);
		
		// Default case: a single-token operator taken as is from the caller's table under the ID
		// isOperator found.
		return this.getOperator(operatorCollections, operatorID);
	}
	
	/**
	 * Accepts CREATE TABLE or CREATE INDEX, compared case-insensitively. It builds a new operator
	 * named in lower case, for example "create index", with precedence 21 and one argument, and
	 * consumes both tokens.
	 */
	private Token getCreateOperator(Token currentToken, Token nextToken, int iStartIndex, ParamsEndIndex refEndIndex) {
		if(nextToken == null || (!nextToken.getName().toLowerCase().equals("table")
				&& !nextToken.getName().toLowerCase().equals("index"))) {
			errorMessage = String.format("Invalid syntax near %s token", currentToken.getName());
			return null;
		}
		
		OperatorInfo createOperator = new OperatorInfo(currentToken.getName().toLowerCase() 
				+ " "
				+ nextToken.getName().toLowerCase());
		createOperator.setID(5386L); 
		createOperator.setPrecedence(21);
		createOperator.setArgumentsNum(1);
		
		// Set end index
		refEndIndex.setEndIndex(iStartIndex + 1);
		
		return createOperator;
	}
	
	/**
	 * Builds a lower-case "<verb> table" operator, for example "drop table", with precedence 21
	 * and one argument, after checking that the next token is TABLE. The end index is set before
	 * the verb is matched, so it also covers the TABLE word.
	 */
	private Token getOperatorActiveOnTable(Token currentToken, Token nextToken, int iStartIndex, ParamsEndIndex refEndIndex) {
		if(nextToken == null || !nextToken.getName().toLowerCase().equals("table")) {
			errorMessage = String.format("Invalid syntax near %s token", currentToken.getName());
			return null;
		}
		
		// Set end index
		refEndIndex.setEndIndex(iStartIndex + 1);
		
		OperatorInfo tableOperator = new OperatorInfo(currentToken.getName().toLowerCase() 
				+ " " 
				+ "table");
		
		String currTokenName = currentToken.getName().toUpperCase();
		if(currTokenName.equalsIgnoreCase("truncate")) {
			tableOperator.setID(5384L); 
			tableOperator.setPrecedence(21);
			tableOperator.setArgumentsNum(1);
		}else if(currTokenName.equalsIgnoreCase("alter")) {
			tableOperator.setID(5387L); 
			tableOperator.setPrecedence(21);
			tableOperator.setArgumentsNum(1);
		}else if(currTokenName.equalsIgnoreCase("drop")) {
			tableOperator.setID(5388L); 
			tableOperator.setPrecedence(21);
			tableOperator.setArgumentsNum(1);
		}else if(currTokenName.equalsIgnoreCase("lock")) {
			tableOperator.setID(5382L); 
			tableOperator.setPrecedence(21);
			tableOperator.setArgumentsNum(1);
		}else {
			errorMessage = "Invalid Expression !";
			return null;
		}

		return tableOperator;
	}

	/**
	 * Get INSERT INTO Operator
	 * @param currentToken
	 * @param nextToken
	 * @param iStartIndex
	 * @param refEndIndex
	 * @return
	 */
	private Token getInsertIntoOperator(Token currentToken, Token nextToken, int iStartIndex, ParamsEndIndex refEndIndex) {
		// The returned operator is always named "insert into" in lower case, whatever spelling the
		// input used, and covers both tokens.
		if(nextToken == null || !nextToken.getName().toLowerCase().equals("into")) {
			errorMessage = String.format("Invalid syntax near %s token", currentToken.getName());
			return null;
		}
		
		// Set end index
		refEndIndex.setEndIndex(iStartIndex + 1);
		
		OperatorInfo insertInto = new OperatorInfo("insert into", 
				5381L, 
				21, 
				1);
		return insertInto;
	}
	
	/**
	 * Get DELETE Operator
	 * @param currentToken
	 * @param nextToken
	 * @param iStartIndex
	 * @param refEndIndex
	 * @return
	 */
	private Token getDeleteOperator(Token currentToken, Token nextToken, int iStartIndex, ParamsEndIndex refEndIndex) {
		// A DELETE at the very end of the input has nothing to act on, so it fails.
		if(nextToken == null) {
			errorMessage = String.format("Missing right operand of '%s' operator !", currentToken.getName());
			return null;
		}
		
		// Without FROM only the DELETE token is consumed and the next token is classified on its
		// own; both forms share the same ID.
		if(!nextToken.getName().toLowerCase().equals("from")) {
			
			refEndIndex.setEndIndex(iStartIndex);
			
			OperatorInfo delete = new OperatorInfo("delete", 
					5383L, 
					21, 
					1);
			return delete;
		}
		
		// Set end index
		refEndIndex.setEndIndex(iStartIndex + 1);
		
		OperatorInfo deleteFrom = new OperatorInfo("delete from", 
				5383L, 
				21, 
				1);
		return deleteFrom;
	}

	/**
	 * Accepts ")" at the end of input or before any token except "(", so ") (" fails while ") and"
	 * passes.
	 */
	private boolean isValidClosingParenthesis(Token currentToken, Token nextToken) {
		if(currentToken == null) {
			errorMessage = "Invalid Expression !";
			return false;
		}
		
		if(nextToken == null || StringUtility.isNullOrEmpty(nextToken.getName())) {
			return true;
		}
		
		if(nextToken.getName().equals("(")) {
			errorMessage = String.format("Invalid syntax near %s token", currentToken.getName());
			return false;
		}

		return true;
	}
	
	/**
	 * Get Comparison Operator
	 * @param operatorCollections
	 * @param operatorID
	 * @param currentToken
	 * @param nextToken
	 * @param iStartIndex
	 * @param refEndIndex
	 * @return
	 */
	private Token getComparisonOperator(Hashtable<Integer, OperatorInfo> operatorCollections, int operatorID, Token currentToken, 
			Token nextToken, int iStartIndex, ParamsEndIndex refEndIndex) {
		
		// Set end index
		int iEndIndex = iStartIndex;
		// The end index defaults to the comparison token alone and only grows when a quantifier
		// follows.
		refEndIndex.setEndIndex(iEndIndex);
		
		if(nextToken == null || StringUtility.isNullOrEmpty(nextToken.getName())) {
			return getOperator(operatorCollections, operatorID);
		}
		
		String currTokenName = nextToken.getName().toUpperCase();
		// The new token's name joins the two original spellings with one space. For example, "<"
		// followed by "Any" gives "< Any", precedence 8, two arguments, and consumes both tokens.
		if(currTokenName.equalsIgnoreCase("all")) {
			 // numbers of ALL operator: 2
			
			// Set end index
			iEndIndex++;
			refEndIndex.setEndIndex(iEndIndex);
			
			return new OperatorInfo(currentToken.getName() + " " + nextToken.getName(), 
					2049L, 
					8, 
					2);
		}
		
		if(currTokenName.equalsIgnoreCase("any")) {
			// numbers of ANY operator: 2
			
			// Set end index
			iEndIndex++;
			refEndIndex.setEndIndex(iEndIndex);
			
			return new OperatorInfo(currentToken.getName() + " " + nextToken.getName(), 
					2050L, 
					8, 
					2);
		}
		
		if(currTokenName.equalsIgnoreCase("some")) {
			// numbers of SOME operator: 2
			
			// Set end index
			iEndIndex++;
			refEndIndex.setEndIndex(iEndIndex);
			
			return new OperatorInfo(currentToken.getName() + " " + nextToken.getName(), 
					2055L, 
					8, 
					2);
		}
		
		return getOperator(operatorCollections, operatorID);
	}

	/**
	 * Get Unary Operator(+, -)
	 * @param operatorCollections
	 * @param previousToken
	 * @param currentToken
	 * @param nextToken
	 * @return
	 */
	private Token getUnaryOperator(Hashtable<Integer, OperatorInfo> operatorCollections, Token previousToken, Token currentToken, Token nextToken) {
		// Decides between unary and binary + or - from the token before it. For example, "a - b"
		// has the operand a before the sign, so it is binary. In "- 5" at the start there is no
		// previous token, so it is unary.
		if(currentToken == null) {
			errorMessage = "Invalid Expression !";
			return null;
		}
		
		// A sign with no following non-parenthesis token has no operand, for example a trailing
		// "+".
		if(nextToken == null) { 
			errorMessage = String.format("Token %s is invalid", currentToken.getName());
			return null;
		}
		
		// Check Plus and Minus token at the beginning of expression OR in parenthesis
		if(previousToken == null) { 
			// A sign at the very start of the input is unary.
			return getUnaryOperator(currentToken);
		}
		else {
			ParamsOperatorID previousTokenID = new ParamsOperatorID(65535);
			// Unary when the raw previous token is an operator-table text other than ")". For
			// example, in "x * - 3" the "-" after "*" is unary if "*" is in the table, while "(a)
			// - b" stays binary because of the ")".
			if(isOperator(operatorCollections, previousToken.getName(), previousTokenID) 
					&& !previousToken.getName().equals(")")) { 
					return getUnaryOperator(currentToken);
				}
				else {
					return getPlusMinusOperator(currentToken);
				}
		}
	}
	
	/**
	 * Get unary operator
	 * @param token
	 * @return
	 */
	private Token getUnaryOperator(Token token) {
		// Returns a new one-argument operator with precedence 1 for "+" or "-". It returns null
		// with a message for any other text.
		if(token == null || StringUtility.isNullOrEmpty(token.getName())) {
			this.errorMessage = "Invalid Expression !";
			return null;
		}
		
		OperatorInfo unaryOperator = null;
		
		String currTokenName = token.getName().toUpperCase();
		
		if(currTokenName.equalsIgnoreCase("+")) {
			unaryOperator = new OperatorInfo(token.getName(), 
					259L, 
					1, 
					1);
		}else if(currTokenName.equalsIgnoreCase("-")) {
			unaryOperator = new OperatorInfo(token.getName(),
					258L, 
					1, 
					1);
		}else {
			this.errorMessage = "Invalid Expression !";
		}
 		
		return unaryOperator;
	}
	
	/**
	 * Get plus, minus operator
	 * @param currToken
	 * @return
	 */
	private Token getPlusMinusOperator(Token currToken) {
		// Returns a new two-argument operator with precedence 3 for binary "+" or "-". It returns
		// null with a message for any other text.
		if(currToken == null || StringUtility.isNullOrEmpty(currToken.getName())) {
			this.errorMessage = "Invalid Expression !";
			return null;
		}
		
		OperatorInfo unaryOperator = null;
		
		String currTokenName = currToken.getName().toUpperCase();
		
		if(currTokenName.equalsIgnoreCase("+")) {
			unaryOperator = new OperatorInfo(currToken.getName(), 
					769L, 
					3, 
					2);
		}else if(currTokenName.equalsIgnoreCase("-")) {
			unaryOperator = new OperatorInfo(currToken.getName(), 
					770L, 
					3, 
					2);
		}else {
			this.errorMessage = "Invalid Expression !";
		}
 		
		return unaryOperator;
	}
	
	/**
	 * Get NOT, NOT LIKE, NOT IN operator
	 * @param currentToken
	 * @param nextToken
	 * @param iStartIndex
	 * @param refEndIndex
	 * @return
	 */
	private Token getNOTOperator(ArrayList<Token> tokenCollections, Token currentToken, 
			Token nextToken, int iStartIndex, 
			ParamsEndIndex refEndIndex) {
		
		// Picks NOT LIKE, NOT IN or plain NOT from the following token. A NOT at the end of the
		// input, or before an empty token, fails.
		if(currentToken == null || nextToken == null
				|| StringUtility.isNullOrEmpty(nextToken.getName())) {
			this.errorMessage = "Invalid Expression !";
			return null;
		}
		
		int iEndIndex = iStartIndex;
		
		if(nextToken.getName().equalsIgnoreCase("like")) {
			// Set end index
			iEndIndex++;
			refEndIndex.setEndIndex(iEndIndex);
			
			return new OperatorInfo("not like",
					2056L, 
					8, 
					2);
		}else if(nextToken.getName().equalsIgnoreCase("in")) {
			// Set end index
			iEndIndex++;
			refEndIndex.setEndIndex(iEndIndex);
			
			// The check starts from the IN position, so the "(" must come right after IN, as in
			// "not in (".
			if(!isvalidNextTokenOfIn_NotIn(tokenCollections, iEndIndex)) {
				errorMessage = String.format("Invalid syntax near %s token", nextToken.getName()) + ", " 
						+ "Missing Openning Parenthesis symbol !";
				return null;
			}
				
			return new OperatorInfo("not in", 
					2057L, 
					8, 
					2);
		}else {
			// Set end index
			refEndIndex.setEndIndex(iEndIndex);
			
			// Plain NOT is a one-argument operator with precedence 6, and only the NOT token is
			// consumed.
			return new OperatorInfo(currentToken.getName(), 
					1537L, 
					6, 
					1);
		}
	}
	
	/**
	 * Get IS operator
	 * @param currentToken
	 * @param nextToken
	 * @param iStartIndex
	 * @param refEndIndex
	 * @return
	 */
	private Token getISOperator(Token currentToken, Token nextToken, int iStartIndex, ParamsEndIndex refEndIndex) {
		// IS NOT consumes both tokens and becomes one operator; otherwise IS alone is returned.
		// Both take two arguments at precedence 6, and an IS with nothing after it fails.
		if(currentToken == null || nextToken == null
				|| StringUtility.isNullOrEmpty(nextToken.getName())) {
			this.errorMessage = "Invalid Expression !";
			return null;
		}
		
		int iEndIndex = iStartIndex;
		
		if(nextToken.getName().equalsIgnoreCase("not")) {
			// Set end index
			iEndIndex++;
			refEndIndex.setEndIndex(iEndIndex);
			
			return new OperatorInfo("is not",
					1539L, 
					6, 
					2);
		}else {
			// Set end index
			refEndIndex.setEndIndex(iEndIndex);
			
			return new OperatorInfo(currentToken.getName(), 
					1538L, 
					6, 
					2);
		}
	}
	
	/**
	 * Returns the shared table entry for operatorID, or null with a message if the table lacks it.
	 */
	private Token getOperator(Hashtable<Integer, OperatorInfo> operatorCollections, int operatorID) {
		if(operatorCollections == null) {
			this.errorMessage = "Invalid Expression !";
			return null;
		}
		
		if(!operatorCollections.containsKey(operatorID)) {
			this.errorMessage = "Invalid Expression !";
			return null;
		}
		
		return operatorCollections.get(operatorID);
	}
	
	/**********************************************************************
	 * Get Operator
	 **********************************************************************/
	private boolean isvalidNextTokenOfIn_NotIn(ArrayList<Token> tokenCollections, int iStartIndex) {
		// True only when the token right after iStartIndex exists and is exactly "(".
		Token nextToken = getNextToken(tokenCollections, iStartIndex, +1);
		if(nextToken == null 
				|| !nextToken.getName().equals("(")) {
			return false;
		}

		return true;
	}

	/**********************************************************************
	 * Get Operand
	 **********************************************************************/
	private Token getOperand(ArrayList<Token> tokenCollections, Token previousToken, 
			int iStartIndex, ParamsEndIndex refEndIndex) {
		// Validates the token at iStartIndex as an operand and types it. It always consumes just
		// this one token, so the "(" after a function name is handled on the next loop pass.
		if(tokenCollections == null 
				|| iStartIndex < 0 || iStartIndex >= tokenCollections.size()) {
			errorMessage = "Invalid Expression !";
			return null;
		}
		
		int iEndIndex = iStartIndex;
		
		// Set end index
		refEndIndex.setEndIndex(iEndIndex);
		
		// Check valid name of operand
		if(!isValidOperandName(tokenCollections.get(iStartIndex).getName())) {
			// The text fails the word, [field] or quoted-string naming rules.
			errorMessage = String.format("Invalid syntax near %s token", tokenCollections.get(iStartIndex).getName());
			return null;
		}
		
		// Validate token before operand or column
		ReturnCode retCode = validateTokenBeforeOperand(tokenCollections, previousToken, iStartIndex);
		// The operand directly follows another operand or a ")", so an operator is missing.
		if(ReturnCode.OK != retCode) {
			errorMessage = String.format("Invalid syntax near %s token", tokenCollections.get(iStartIndex).getName());
			return null;
		}
		
		// A quoted constant becomes DATETIME if StringUtility recognises a date-time inside it,
		// otherwise TEXT. Either way it must not be followed by "(".
		if(isStringConstantNamingRule(tokenCollections.get(iStartIndex).getName())) { 
			// case string constant
			// Check next token
			if(!isValidNextTokenOfConstant(tokenCollections, iStartIndex)) { 
				errorMessage = String.format("Invalid naming rule of operand '%s' !", tokenCollections.get(iStartIndex).getName());
				return null;
			}
			
			// Case DateTime format
			if(StringUtility.isDateTimeConstant(tokenCollections.get(iStartIndex).getName())) {
				return getOperandConstant(tokenCollections.get(iStartIndex), SQLTypeName.DATETIME);
			}
			
			// Others, String format
			return getOperandConstant(tokenCollections.get(iStartIndex), SQLTypeName.TEXT);
		}
		else if(StringUtility.isNumericConstant(tokenCollections.get(iStartIndex).getName())) {
			// Check next token
			if(!isValidNextTokenOfConstant(tokenCollections, iStartIndex)) { 
				errorMessage = String.format("Invalid syntax near %s token", tokenCollections.get(iStartIndex).getName());
				return null;
			}
			// Numeric literals are always typed INT here, and a "(" right after one is rejected.
			return getOperandConstant(tokenCollections.get(iStartIndex), SQLTypeName.INT);
		}
		else if(StringUtility.isNullConstant(tokenCollections.get(iStartIndex).getName())) {
			// Check next token
			if(!isValidNextTokenOfConstant(tokenCollections, iStartIndex)) { 
				errorMessage = String.format("Invalid syntax near %s token", tokenCollections.get(iStartIndex).getName());
				return null;
			}
			// A NULL literal is typed SQL_VARIANT as a constant, and a "(" right after it is
			// rejected.
			return getOperandConstant(tokenCollections.get(iStartIndex), SQLTypeName.SQL_VARIANT);
		}
		else {
			// Case 1: Field name - naming rule [Field] OR Function
			// Case 2: Word
			// Check next token of operand, valid value: NULL or another operator
			Token nextToken = getNextToken(tokenCollections, iStartIndex, +1);
			// Field names and plain words become untyped operands unless a "(" follows.
			if(nextToken == null) {
				return getOperand(tokenCollections.get(iStartIndex));
			}
			
			if(StringUtility.isNullOrEmpty(nextToken.getName())) {
				return getOperand(tokenCollections.get(iStartIndex));
			}
			else if(nextToken.getName().equals("(")) {
				// A name followed by "(" must be one of the supported functions, matched ignoring
				// case; otherwise parsing stops.
				return getFunctionOperator(tokenCollections.get(iStartIndex));
			}
			else {
				return getOperand(tokenCollections.get(iStartIndex));
			}
		}
	}
	
	/**
	 * A constant may be last, or followed by any token except "("; that case is rejected, as in 5
	 * (.
	 */
	private boolean isValidNextTokenOfConstant(ArrayList<Token> tokenCollections, int iStartIndex) {
		if(tokenCollections == null 
				|| iStartIndex < 0 || iStartIndex >= tokenCollections.size()) {
			errorMessage = "Invalid Expression !";
			return false;
		}
		
		Token nextToken = this.getNextToken(tokenCollections, iStartIndex, +1);
		if(nextToken == null) {
			return true;
		}
		
		if(StringUtility.isNullOrEmpty(nextToken.getName())) {
			return true;
		}
		
		if(nextToken.getName().equals("(")) {
			errorMessage = String.format("Invalid syntax near %s token", tokenCollections.get(iStartIndex).getName());
			return false;
		}
		
		return true;
	}
	
	/**
	 * Routes by the first character: a letter, digit, "_", "@" or "#" uses the word rule, "[" the
	 * bracketed field rule, and a single quote the quoted-string rule. Any other first character
	 * is rejected.
	 */
	private boolean isValidOperandName(String operandName) {
		boolean bRet = false;
		char firstChar;
		
		if(StringUtility.isNullOrEmpty(operandName)) {
			return false;
		}

		// Check first charactor of name
		if(StringUtility.getStringAt(operandName, 0).matches("[a-zA-Z0-9_@#]")) {
			// Case: Word
			bRet = StringUtility.isWordNamingRule(operandName);
		}
		else {
			// Case: Field
			firstChar = StringUtility.getCharacterAt(operandName, 0);
			if('[' == firstChar) {
				return isFieldNamingRule(operandName); // naming rule [Field] 
			}
			else if('\'' == firstChar) {
				return isStringConstantNamingRule(operandName);
			}
		}
		
		// Still false unless the word-rule branch assigned it.
		return bRet;
	}
	
	/**
	 * Check valid field naming rule
	 * @param name
	 * @return
	 */
	private boolean isFieldNamingRule(String name) { 
		// Naming rule of field: [Field]
		return StringUtility.validateBlockNamingRule(name, '[', ']');
	}

	/**
	 * Validate token before operand or column
	 * @param tokenCollections
	 * @param previousToken
	 * @param iStartIndex
	 * @return
	 */
	private ReturnCode validateTokenBeforeOperand(ArrayList<Token> tokenCollections, Token previousToken, 
			int iStartIndex) {
		// Passes when nothing precedes the operand. It fails when the last produced
		// non-parenthesis token is an operand, as in "a b", or when the raw input token just
		// before is ")", as in "(x) y".
		if(previousToken == null) {
			return ReturnCode.OK;
		}
		
		if(StringUtility.isNullOrEmpty(previousToken.getName())
				|| tokenCollections == null 
				|| iStartIndex < 0 || iStartIndex >= tokenCollections.size()) {
			errorMessage = "Invalid Expression !";
			return ReturnCode.NG;
		}
		
		// Taken from the raw input rather than the output list, because getNearToken skips
		// parentheses and would hide a ")".
		Token nearPreviousToken = this.getNextToken(tokenCollections, iStartIndex, -1);
		// Check the consecutive operands, or Operand followed by ')'
		if(previousToken instanceof OperandInfo
				|| (nearPreviousToken != null
				&& !StringUtility.isNullOrEmpty(nearPreviousToken.getName())
				&& nearPreviousToken.getName().equals(")"))) {
			errorMessage = String.format("Missing operator near '%s'", previousToken.getName());
			return ReturnCode.NG;
		}
		
		return ReturnCode.OK;
	}
	
	/**
	 * A string constant must open and close with a single quote.
	 */
	private boolean isStringConstantNamingRule(String name) {
		// Naming rule of string constant: 'text'
		return StringUtility.validateBlockNamingRule(name, '\'', '\'');
	}
	
	/**
	 * Wraps the name in a new OperandInfo with no type and no constant flag.
	 */
	private Token getOperand(Token token) {
		if(token == null) {
			errorMessage = "Invalid Expression !";
			return null;
		}
		
		OperandInfo operandOjb = new OperandInfo();
       	operandOjb.setName(token.getName());
       	
       	return operandOjb;
	}
	
	/**
	 * Wraps the name in a new OperandInfo marked constant and carrying the given SQL type.
	 */
	private Token getOperandConstant(Token token, SQLTypeName operandTypeName) {
		if(token == null) {
			errorMessage = "Invalid Expression !";
			return null;
		}
		
		OperandInfo operandOjb = new OperandInfo();
       	operandOjb.setName(token.getName());
       	operandOjb.setType(new SQLDBType(operandTypeName));
       	operandOjb.setIsConstantValue(true);
       	
       	return operandOjb;
	}
	
	/**
	 * Fails with an unsupported-method message when the supported list is empty or holds no match.
	 */
	private Token getFunctionOperator(Token token) {
		if(token == null) {
			errorMessage = "Invalid Expression !";
			return null;
		}
		
		if(lstSupportMethod == null || lstSupportMethod.size() <= 0) {
			errorMessage = String.format("Application doesnot support '%s' method !", token.getName());
			return null;
		}
		
		// Returns the first list entry whose name equals the token, ignoring case; the entry
		// itself is appended to the output.
		for(FunctionInfo funcObj : lstSupportMethod) {
			if(funcObj.getName().toLowerCase().equalsIgnoreCase(token.getName().toLowerCase())) {
				return funcObj; 
			}
		}
		
		errorMessage = String.format("Application doesnot support '%s' method !", token.getName());
		return null;
	}
}
