/*
 * Runs a console menu that reads integer commands from standard input and dispatches each one to a
 * static test-case method in TestPdxSystem, TestApi, TestDRS or TestTRS. The loop repeats until
 * the user enters 0. A token that is not an integer is consumed and rejected. Any exception that
 * escapes a test method ends the program, because main declares it instead of catching it.
 */
package com.rentalin.prontodoc.TestApplication;

import java.util.Scanner;

/**
 * Test Pdx main class
 *
 */
public class MainTest {

	/**
	 * Holds a single Scanner on System.in for the whole session, so input typed ahead of a prompt
	 * is read by the next prompt.
	 */
	public static void main(String[] args) throws Exception {
		Integer intInput;
		Scanner sc = new Scanner(System.in);
		
		while (true) {
		
			System.out.println("Press 0 to exit program");
			System.out.println("Press 1 to execute Test case 01");
			System.out.println("Press 2 to execute Test case 02");
			System.out.println("Press 3 to execute Test case 03");
			System.out.println("Press 4 to execute Test case 04");
			System.out.println("Press 5 to execute Test case 05");
			System.out.println("Press 6 to execute Test case 06");
			System.out.println("Press 7 to execute Test case 07");
			System.out.println("Press 8 to execute Test case 08");
			System.out.println("Press 9 to execute Test case 09");
			System.out.println("Press 10 to execute Test case 10");
			System.out.println("Press 11 to execute Test case 11");
			System.out.println("Press 12 to execute Test case 12");
			System.out.println("Press 13 to execute Test case 13");
			System.out.println("Press 14 to execute Test case 14");
			System.out.println("Press 15 to execute Test case 15");
			System.out.println("........");
			System.out.print("Command: ");
		
			// The bad token must be consumed with next(); otherwise hasNextInt() would see the
			// same token again and the loop would print "Invalid command." forever.
			if(!sc.hasNextInt()) {
				sc.next();
		    	System.out.println("Invalid command.\n\n"); 
		    	continue;
		    }
			
			// Reached only when the next token parses as an int, so nextInt() cannot throw a
			// mismatch here.
			intInput = sc.nextInt();
			
			switch (intInput) {
		        case 1:
		        	TestPdxSystem.testCase_01();
		        	break;
		        case 2:
		        	TestPdxSystem.testCase_02();
		        	break;
		        case 3:
		        	TestPdxSystem.testCase_03();
		        	break;
		        case 4:
		        	break;
		        case 5:
		        	break;
		        case 6:
		        	TestPdxSystem.testCase_06();
		        	break;
		        case 7:
		        	TestPdxSystem.testCase_07();
		        	break;
		        case 8:
		        	TestPdxSystem.testCase_08();
		        	break;
		        case 9:
		        	TestPdxSystem.testCase_09();
		        	break;
		        case 10:
		        	TestPdxSystem.testCase_10();
		        	break;
		        case 11:
		        	TestApi.testCase_11();
		        	break;
		        case 12:
		        	TestApi.testCase_12();
		        	break;
		        case 13:
		        	break;
		        case 14:
		        	TestDRS.testCase_14();
		        	break;
		        case 15:
		        	TestTRS.testCase_15();
		        	break;
		        // Ends main, which is the only exit from the otherwise endless loop.
		        case 0:
		        	return;
		        // Uses continue rather than break so that an unknown number, for example 42, skips
		        // the "Test case DONE." message.
		        default:
		        	System.out.println("Invalid command\n\n"); 
		        	continue;
		    }
			
			// Printed after every valid choice, including when the test logged a failure, because
			// the test methods swallow their own exceptions.
			System.out.println("Test case DONE.\n\n"); 
		}
	}
}
