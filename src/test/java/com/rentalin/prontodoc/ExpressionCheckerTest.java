package com.rentalin.prontodoc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Stack;

import org.junit.jupiter.api.Test;

import com.rentalin.prontodoc.sx.expression.TestExpressionContainer.TestMockEvaluateExpression;
import com.rentalin.prontodoc.sx.expression.TestExpressionContainer.TestRPN;
import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;
import com.rentalin.prontodoc.sx.expression.sql08.ExpressionProvider;
import com.rentalin.prontodoc.sx.expression.sql08.Params.ParamsExpression;
import com.rentalin.prontodoc.sx.expression.structure.Token;

/**
 * Parsing, validation and rebuild in ExpressionProvider, and the output of the two test mains.
 */
class ExpressionCheckerTest {

    @Test
    void mainsPrintTheirResults() throws Exception {
        // Returns what main writes to standard output.
        String rpn = TestSupport.captureOut(() -> TestRPN.main(new String[0]));
        // a - - + - c is a - (-(+(-c))): the prefix operators bind right to left
        assertEquals("a c - = Arguments Number : 1 + = Arguments Number : 1 - = Arguments Number : 1"
                + " - = Arguments Number : 2", rpn.replaceAll("\\s+", " ").trim());
        String mock = TestSupport.captureOut(() -> TestMockEvaluateExpression.main(new String[0]));
        assertTrue(mock.contains("Expression valid!"), mock);
    }

    @Test
    void parserValidatesAndRebuilds() {
        ExpressionProvider provider = new ExpressionProvider();
        // Called before rebuildExpression. The other test never rebuilds and never calls it.
        provider.InitializeOperatorName();
        Stack<Token> stack = new Stack<Token>();
        assertEquals(ReturnCode.OK, provider.parser("C.Category>3", stack));
        assertEquals(ReturnCode.OK, provider.validate(stack));
        ParamsExpression expression = new ParamsExpression();
        assertEquals(ReturnCode.OK, provider.rebuildExpression(stack, expression));
        // The rebuild parenthesises every operation and puts spaces around each token, including
        // the dot.
        assertEquals("((C . Category) > 3)", expression.getExpression());

        // postfix operands: the top of the stack is the right one
        for (String valid : new String[] { "Name is not null and Age > 17", "Age in (18, 21, 65)",
                "substring(Name,1,3) = 'abc'" }) {
            stack = new Stack<Token>();
            assertEquals(ReturnCode.OK, provider.parser(valid, stack), valid);
            assertEquals(ReturnCode.OK, provider.validate(stack), valid + ": " + provider.getErrorMessage());
        }
        stack = new Stack<Token>();
        // The parse result is not checked; only validate must refuse this expression.
        provider.parser("null is Name", stack);
        assertEquals(ReturnCode.NG, provider.validate(stack));
        // Compared exactly as the provider writes it.
        assertEquals("Righ operand of is must bee NULL !", provider.getErrorMessage());
    }

    @Test
    void badExpressionsAreRefusedWithTheirReason() {
        ExpressionProvider provider = new ExpressionProvider();
        // The provider is reused; getErrorMessage holds the latest error.
        assertEquals(ReturnCode.NG, provider.parser("a+(b", new Stack<Token>()));
        assertEquals("Missing Closing Parenthesis symbol !", provider.getErrorMessage());
        assertEquals(ReturnCode.NG, provider.parser("(Orders.Amount + 3 > 2", new Stack<Token>()));
        assertEquals("Missing Closing Parenthesis symbol !", provider.getErrorMessage());

        Stack<Token> stack = new Stack<Token>();
        // The parser accepts a dangling "and"; validate is what refuses it.
        assertEquals(ReturnCode.OK, provider.parser("1 = 1 and", stack));
        assertEquals(ReturnCode.NG, provider.validate(stack));
        assertEquals("Missing right operand of 'and' operator !", provider.getErrorMessage());

        stack = new Stack<Token>();
        provider.parser("'abc' > 3", stack);
        assertEquals(ReturnCode.NG, provider.validate(stack));
        stack = new Stack<Token>();
        provider.parser("'abc' * 3 = 1", stack);
        assertEquals(ReturnCode.NG, provider.validate(stack));
        assertEquals("Invalid type near * token", provider.getErrorMessage());
    }
}
