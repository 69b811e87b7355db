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

class ExpressionCheckerTest {

    @Test
    void mainsPrintTheirResults() throws Exception {
        String rpn = TestSupport.captureOut(() -> TestRPN.main(new String[0]));
        assertTrue(rpn.replaceAll("\\s+", " ").startsWith("a - = Arguments Number : 1 + = Arguments Number : 1 c"), rpn);
        String mock = TestSupport.captureOut(() -> TestMockEvaluateExpression.main(new String[0]));
        assertTrue(mock.contains("Expression valid!"), mock);
    }

    @Test
    void parserValidatesAndRebuilds() {
        ExpressionProvider provider = new ExpressionProvider();
        provider.InitializeOperatorName();
        Stack<Token> stack = new Stack<Token>();
        assertEquals(ReturnCode.OK, provider.parser("C.Category>3", stack));
        assertEquals(ReturnCode.OK, provider.validate(stack));
        ParamsExpression expression = new ParamsExpression();
        assertEquals(ReturnCode.OK, provider.rebuildExpression(stack, expression));
        assertEquals("((C . Category) > 3)", expression.getExpression());
    }

    @Test
    void badExpressionsAreRefusedWithTheirReason() {
        ExpressionProvider provider = new ExpressionProvider();
        assertEquals(ReturnCode.NG, provider.parser("a+(b", new Stack<Token>()));
        assertEquals("Missing Closing Parenthesis symbol !", provider.getErrorMessage());

        Stack<Token> stack = new Stack<Token>();
        assertEquals(ReturnCode.OK, provider.parser("1 = 1 and", stack));
        assertEquals(ReturnCode.NG, provider.validate(stack));
        assertEquals("Missing right operand of 'and' operator !", provider.getErrorMessage());

        stack = new Stack<Token>();
        provider.parser("'abc' > 3", stack);
        assertEquals(ReturnCode.NG, provider.validate(stack));
    }
}
