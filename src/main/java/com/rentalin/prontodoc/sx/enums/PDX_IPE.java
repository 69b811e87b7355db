/*
 * Defines a flat table of compile-time String constants, each holding the literal hexadecimal code
 * that also forms its name after the ipe_ prefix. There are no methods and no mutable state; other
 * code refers to a constant wherever it needs that exact code text. Blank lines separate runs of
 * constants that share their first eight hex digits, though a few are declared apart from their
 * run. Matching against these values is plain string comparison, so it is sensitive to case,
 * length and leading zeros.
 */
package com.rentalin.prontodoc.sx.enums;

// Item codes; each constant's value is its own hexadecimal code.
public interface PDX_IPE {
	/**
	 * Interface fields are implicitly public, static and final, so the compiler would apply these
	 * modifiers anyway. Every value is a literal, which makes it a compile-time constant that can
	 * serve as a case label in a switch on a String. Each value is 18 characters long: the 0x
	 * prefix plus 16 hex digits, with A to F in upper case. String.equals is case-sensitive, so an
	 * input such as 0x020200010000000a matches nothing here unless it is normalised first.
	 */
	public final static String ipe_0x0101000200000001 = "0x0101000200000001";
	public final static String ipe_0x0101000200000002 = "0x0101000200000002";
	public final static String ipe_0x0101000200000003 = "0x0101000200000003";
	public final static String ipe_0x0101000200000004 = "0x0101000200000004";
	public final static String ipe_0x0101000200000005 = "0x0101000200000005";
	public final static String ipe_0x0101000200000006 = "0x0101000200000006";
	public final static String ipe_0x0101000200000007 = "0x0101000200000007";
	public final static String ipe_0x0101000200000008 = "0x0101000200000008";
	public final static String ipe_0x0101000200000009 = "0x0101000200000009";
	/**
	 * In this run the suffixes go from 09 straight to 10 and on to 19, with no 0A to 0F declared.
	 * A neighbouring code therefore cannot be computed by hex arithmetic on a suffix; look codes
	 * up by their exact string.
	 */
	public final static String ipe_0x0101000200000010 = "0x0101000200000010";
	public final static String ipe_0x0101000200000011 = "0x0101000200000011";
	public final static String ipe_0x0101000200000012 = "0x0101000200000012";
	public final static String ipe_0x0101000200000013 = "0x0101000200000013";
	public final static String ipe_0x0101000200000014 = "0x0101000200000014";
	public final static String ipe_0x0101000200000015 = "0x0101000200000015";
	public final static String ipe_0x0101000200000016 = "0x0101000200000016";
	public final static String ipe_0x0101000200000017 = "0x0101000200000017";
	public final static String ipe_0x0101000200000018 = "0x0101000200000018";
	public final static String ipe_0x0101000200000019 = "0x0101000200000019";
	
	/**
	 * Within a blank-line run the first ten characters are the same. For example,
	 * "0x0101000300000005".substring(0, 10) gives "0x01010003", as does every other value in this
	 * run; only the last eight digits vary.
	 */
	public final static String ipe_0x0101000300000001 = "0x0101000300000001";
	public final static String ipe_0x0101000300000002 = "0x0101000300000002";
	public final static String ipe_0x0101000300000003 = "0x0101000300000003";
	public final static String ipe_0x0101000300000004 = "0x0101000300000004";
	public final static String ipe_0x0101000300000005 = "0x0101000300000005";
	public final static String ipe_0x0101000300000006 = "0x0101000300000006";
	public final static String ipe_0x0101000300000007 = "0x0101000300000007";
	public final static String ipe_0x0101000300000008 = "0x0101000300000008";
	
	/**
	 * Each field name is ipe_ followed by its value, and Java rejects two fields with the same
	 * name in one type. That keeps the values distinct. A new constant whose name and value differ
	 * would break this link, because two names could then carry one code.
	 */
	public final static String ipe_0x0201000500000001 = "0x0201000500000001";
	public final static String ipe_0x0201000500000002 = "0x0201000500000002";
	public final static String ipe_0x0201000500000003 = "0x0201000500000003";
	public final static String ipe_0x0201000500000004 = "0x0201000500000004";
	public final static String ipe_0x0201000500000005 = "0x0201000500000005";
	public final static String ipe_0x0201000500000006 = "0x0201000500000006";
	public final static String ipe_0x0201000500000007 = "0x0201000500000007";
	public final static String ipe_0x0201000500000008 = "0x0201000500000008";
	public final static String ipe_0x0201000500000009 = "0x0201000500000009";
	
	public final static String ipe_0x0202000100000001 = "0x0202000100000001";
	public final static String ipe_0x0202000100000002 = "0x0202000100000002";
	public final static String ipe_0x0202000100000003 = "0x0202000100000003";
	public final static String ipe_0x0202000100000004 = "0x0202000100000004";
	public final static String ipe_0x0202000100000005 = "0x0202000100000005";
	public final static String ipe_0x0202000100000006 = "0x0202000100000006";
	public final static String ipe_0x0202000100000007 = "0x0202000100000007";
	public final static String ipe_0x0202000100000008 = "0x0202000100000008";
	public final static String ipe_0x0202000100000009 = "0x0202000100000009";
	/**
	 * Here the suffix does count in hex: 09, then 0A to 0F, then 10. The letters are upper case in
	 * both the name and the value.
	 */
	public final static String ipe_0x020200010000000A = "0x020200010000000A";
	public final static String ipe_0x020200010000000B = "0x020200010000000B";
	public final static String ipe_0x020200010000000C = "0x020200010000000C";
	public final static String ipe_0x020200010000000D = "0x020200010000000D";
	public final static String ipe_0x020200010000000E = "0x020200010000000E";
	public final static String ipe_0x020200010000000F = "0x020200010000000F";
	/**
	 * This run continues to suffix 11, but that constant is declared much further down, apart from
	 * the rest. Code that gathers a run's codes must select them by prefix, not by their position
	 * in the source.
	 */
	public final static String ipe_0x0202000100000010 = "0x0202000100000010";
	
	public final static String ipe_0x0202000200000001 = "0x0202000200000001";
	public final static String ipe_0x0202000200000002 = "0x0202000200000002";
	public final static String ipe_0x0202000200000003 = "0x0202000200000003";
	public final static String ipe_0x0202000200000004 = "0x0202000200000004";
	public final static String ipe_0x0202000200000005 = "0x0202000200000005";
	public final static String ipe_0x0202000200000006 = "0x0202000200000006";
	public final static String ipe_0x0202000200000007 = "0x0202000200000007";
	public final static String ipe_0x0202000200000008 = "0x0202000200000008";
	public final static String ipe_0x0202000200000009 = "0x0202000200000009";
	public final static String ipe_0x020200020000000A = "0x020200020000000A";
	
	public final static String ipe_0x0203000100000001 = "0x0203000100000001";
	public final static String ipe_0x0203000100000002 = "0x0203000100000002";
	public final static String ipe_0x0203000100000003 = "0x0203000100000003";
	public final static String ipe_0x0203000100000004 = "0x0203000100000004";
	public final static String ipe_0x0203000100000005 = "0x0203000100000005";
	public final static String ipe_0x0203000100000006 = "0x0203000100000006";
	public final static String ipe_0x0203000100000007 = "0x0203000100000007";
	public final static String ipe_0x0203000100000008 = "0x0203000100000008";
	public final static String ipe_0x0203000100000009 = "0x0203000100000009";
	public final static String ipe_0x020300010000000A = "0x020300010000000A";
	public final static String ipe_0x020300010000000B = "0x020300010000000B";
	/**
	 * The suffixes here jump from 0B to 0D and then to 10, leaving out 0C, 0E and 0F. A code that
	 * falls between two present ones but is not declared is simply unknown. Lookups must treat it
	 * as no match rather than assume a complete range.
	 */
	public final static String ipe_0x020300010000000D = "0x020300010000000D";
	public final static String ipe_0x0203000100000010 = "0x0203000100000010";
	public final static String ipe_0x0203000100000011 = "0x0203000100000011";
	public final static String ipe_0x0203000100000012 = "0x0203000100000012";
	
	public final static String ipe_0x0203000200000001 = "0x0203000200000001";
	public final static String ipe_0x0203000200000002 = "0x0203000200000002";
	public final static String ipe_0x0203000200000003 = "0x0203000200000003";
	public final static String ipe_0x0203000200000004 = "0x0203000200000004";
	public final static String ipe_0x0203000200000005 = "0x0203000200000005";
	public final static String ipe_0x0203000200000006 = "0x0203000200000006";
	public final static String ipe_0x0203000200000007 = "0x0203000200000007";
	public final static String ipe_0x0203000200000008 = "0x0203000200000008";
	public final static String ipe_0x0203000200000009 = "0x0203000200000009";
	public final static String ipe_0x020300020000000A = "0x020300020000000A";
	public final static String ipe_0x020300020000000B = "0x020300020000000B";
	public final static String ipe_0x020300020000000C = "0x020300020000000C";
	public final static String ipe_0x020300020000000D = "0x020300020000000D";
	public final static String ipe_0x020300020000000E = "0x020300020000000E";
	public final static String ipe_0x020300020000000F = "0x020300020000000F";
	public final static String ipe_0x0203000200000010 = "0x0203000200000010";
	public final static String ipe_0x0203000200000011 = "0x0203000200000011";
	public final static String ipe_0x0203000200000012 = "0x0203000200000012";
	public final static String ipe_0x0203000200000013 = "0x0203000200000013";
	public final static String ipe_0x0203000200000014 = "0x0203000200000014";
	public final static String ipe_0x0203000200000015 = "0x0203000200000015";
	public final static String ipe_0x0203000200000016 = "0x0203000200000016";
	public final static String ipe_0x0203000200000017 = "0x0203000200000017";
	public final static String ipe_0x0203000200000018 = "0x0203000200000018";
	public final static String ipe_0x0203000200000019 = "0x0203000200000019";
	
	
	/**
	 * Comparing with == works between two references to these literals, because literal constants
	 * are interned. A code built at run time, such as one read from input or produced by
	 * concatenation, is a separate object, so compare with equals. Making the constant the
	 * receiver, as in ipe_0x0204000100000001.equals(input), returns false for a null input instead
	 * of throwing a NullPointerException.
	 */
	public final static String ipe_0x0204000100000001 = "0x0204000100000001";
	public final static String ipe_0x0204000100000002 = "0x0204000100000002";
	public final static String ipe_0x0204000100000003 = "0x0204000100000003";
	public final static String ipe_0x0204000100000004 = "0x0204000100000004";
	public final static String ipe_0x0204000100000005 = "0x0204000100000005";
	public final static String ipe_0x0204000100000006 = "0x0204000100000006";
	public final static String ipe_0x0204000100000007 = "0x0204000100000007";
	public final static String ipe_0x0204000100000008 = "0x0204000100000008";
	public final static String ipe_0x0204000100000009 = "0x0204000100000009";
	public final static String ipe_0x020400010000000A = "0x020400010000000A";
	public final static String ipe_0x020400010000000B = "0x020400010000000B";
	public final static String ipe_0x020400010000000C = "0x020400010000000C";
	public final static String ipe_0x020400010000000D = "0x020400010000000D";
	
	public final static String ipe_0x0204000200000001 = "0x0204000200000001";
	public final static String ipe_0x0204000200000002 = "0x0204000200000002";
	public final static String ipe_0x0204000200000003 = "0x0204000200000003";
	
	public final static String ipe_0x0204000500000001 = "0x0204000500000001";
	public final static String ipe_0x0204000500000002 = "0x0204000500000002";
	public final static String ipe_0x0204000500000003 = "0x0204000500000003";
	
	public final static String ipe_0x0204000600000001 = "0x0204000600000001";
	public final static String ipe_0x0204000600000002 = "0x0204000600000002";
	public final static String ipe_0x0204000600000003 = "0x0204000600000003";
	public final static String ipe_0x0204000600000004 = "0x0204000600000004";
	public final static String ipe_0x0204000600000005 = "0x0204000600000005";
	public final static String ipe_0x0204000600000006 = "0x0204000600000006";
	public final static String ipe_0x0204000600000007 = "0x0204000600000007";
	public final static String ipe_0x0204000600000009  = "0x0204000600000009";
	public final static String ipe_0x020400060000000A = "0x020400060000000A";
	
	public final static String ipe_0x0204000800000001 = "0x0204000800000001";
	public final static String ipe_0x0204000800000002 = "0x0204000800000002";
	public final static String ipe_0x0204000800000003 = "0x0204000800000003";
	public final static String ipe_0x0204000800000004 = "0x0204000800000004";
	public final static String ipe_0x0204000800000005 = "0x0204000800000005";
	public final static String ipe_0x0204000800000006 = "0x0204000800000006";
	public final static String ipe_0x0204000800000007 = "0x0204000800000007";
	public final static String ipe_0x0204000800000008 = "0x0204000800000008";
	public final static String ipe_0x0204000800000009 = "0x0204000800000009";
	public final static String ipe_0x020400080000000B = "0x020400080000000B";
	public final static String ipe_0x020400080000000C = "0x020400080000000C";
	
	/**
	 * This run starts at suffix 02, with no 01. It also declares nothing for 08 to 0B or for 1B,
	 * and its declaration order puts 0C last, after 1C.
	 */
	public final static String ipe_0x0204000A00000002 = "0x0204000A00000002";
	public final static String ipe_0x0204000A00000003 = "0x0204000A00000003";
	public final static String ipe_0x0204000A00000004 = "0x0204000A00000004";
	public final static String ipe_0x0204000A00000005 = "0x0204000A00000005";
	public final static String ipe_0x0204000A00000006 = "0x0204000A00000006";
	public final static String ipe_0x0204000A00000007 = "0x0204000A00000007";
	public final static String ipe_0x0204000A0000000D = "0x0204000A0000000D";
	public final static String ipe_0x0204000A0000000E = "0x0204000A0000000E";
	public final static String ipe_0x0204000A0000000F = "0x0204000A0000000F";
	public final static String ipe_0x0204000A00000010 = "0x0204000A00000010";
	public final static String ipe_0x0204000A00000011 = "0x0204000A00000011";
	public final static String ipe_0x0204000A00000012 = "0x0204000A00000012";
	public final static String ipe_0x0204000A00000013 = "0x0204000A00000013";
	public final static String ipe_0x0204000A00000014 = "0x0204000A00000014";
	public final static String ipe_0x0204000A00000015 = "0x0204000A00000015";
	public final static String ipe_0x0204000A00000016 = "0x0204000A00000016";
	public final static String ipe_0x0204000A00000017 = "0x0204000A00000017";
	public final static String ipe_0x0204000A00000018 = "0x0204000A00000018";
	public final static String ipe_0x0204000A00000019 = "0x0204000A00000019";
	public final static String ipe_0x0204000A0000001A = "0x0204000A0000001A";
	public final static String ipe_0x0204000A0000001C = "0x0204000A0000001C";
	/**
	 * Declared after 0x0204000A0000001C, although its value sorts before 0x0204000A0000000D. Every
	 * value has the same length and upper-case letters, and the characters 0 to 9 sort before A to
	 * F. So sorting the strings lexically gives numeric order, whereas declaration order does not.
	 */
	public final static String ipe_0x0204000A0000000C = "0x0204000A0000000C";
	
	
	public final static String ipe_0x0204000B00000001 = "0x0204000B00000001";
	public final static String ipe_0x0204000B00000002 = "0x0204000B00000002";
	public final static String ipe_0x0204000B00000003 = "0x0204000B00000003";
	public final static String ipe_0x0204000B00000004 = "0x0204000B00000004";
	public final static String ipe_0x0204000B00000005 = "0x0204000B00000005";

	/**
	 * Even runs with one or two members follow the ten-character prefix pattern: both values here
	 * begin with 0x03010006.
	 */
	public final static String ipe_0x0301000600000001 = "0x0301000600000001";
	public final static String ipe_0x0301000600000002 = "0x0301000600000002";
	
	public final static String ipe_0x0401000200000001 = "0x0401000200000001";
	public final static String ipe_0x0401000200000002 = "0x0401000200000002";
	public final static String ipe_0x0401000200000003 = "0x0401000200000003";
	public final static String ipe_0x0401000200000004 = "0x0401000200000004";
	public final static String ipe_0x0401000200000005 = "0x0401000200000005";
	public final static String ipe_0x0401000200000006 = "0x0401000200000006";
	public final static String ipe_0x0401000200000007 = "0x0401000200000007";
	public final static String ipe_0x0401000200000008 = "0x0401000200000008";
	public final static String ipe_0x0401000200000009 = "0x0401000200000009";
	public final static String ipe_0x040100020000000A = "0x040100020000000A";
	public final static String ipe_0x040100020000000B = "0x040100020000000B";
	public final static String ipe_0x040100020000000C = "0x040100020000000C";
	public final static String ipe_0x040100020000000D = "0x040100020000000D";
	public final static String ipe_0x040100020000000E = "0x040100020000000E";
	
	public final static String ipe_0x0401000400000001 = "0x0401000400000001";
	public final static String ipe_0x0401000400000002 = "0x0401000400000002";
	
	public final static String ipe_0x0401000500000001 = "0x0401000500000001";
	public final static String ipe_0x0401000500000002 = "0x0401000500000002";
	public final static String ipe_0x0401000500000003 = "0x0401000500000003";
	public final static String ipe_0x0401000500000004 = "0x0401000500000004";
	public final static String ipe_0x0401000500000005 = "0x0401000500000005";
	public final static String ipe_0x0401000500000006 = "0x0401000500000006";
	
	/**
	 * The runs 0x04010008, 0x07020001, 0x07030001, 0x07040001 and 0x08010001 each begin with a
	 * single constant at suffix 01. Of these, only 0x08010001 gains a second constant, suffix 02,
	 * which is declared at the bottom of the interface.
	 */
	public final static String ipe_0x0401000800000001 = "0x0401000800000001";
	
	public final static String ipe_0x0702000100000001 = "0x0702000100000001";
	
	public final static String ipe_0x0703000100000001 = "0x0703000100000001";
	
	public final static String ipe_0x0704000100000001 = "0x0704000100000001";
	
	public final static String ipe_0x0801000100000001 = "0x0801000100000001";
	
	public final static String ipe_0x0801000200000001 = "0x0801000200000001";
	public final static String ipe_0x0801000200000002 = "0x0801000200000002";
	public final static String ipe_0x0801000200000003 = "0x0801000200000003";
	public final static String ipe_0x0801000200000004 = "0x0801000200000004";
	public final static String ipe_0x0801000200000005 = "0x0801000200000005";
	public final static String ipe_0x0801000200000006 = "0x0801000200000006";
	public final static String ipe_0x0801000200000007 = "0x0801000200000007";
	public final static String ipe_0x0801000200000008 = "0x0801000200000008";
	public final static String ipe_0x0801000200000009 = "0x0801000200000009";
	public final static String ipe_0x080100020000000A = "0x080100020000000A";
	/**
	 * After 0A this run jumps to 10, with no 0B to 0F declared, which matches the gaps seen in
	 * earlier runs.
	 */
	public final static String ipe_0x0801000200000010 = "0x0801000200000010";
	
	public final static String ipe_0x0801000700000001 = "0x0801000700000001";
	
    /**
     * Java inlines compile-time constants into every class file that reads them. If a value here
     * changes, classes compiled against the old value keep it until they are recompiled, so a
     * value change needs a rebuild of all users and not just this type.
     */
    public final static String ipe_0x0901000300000001 = "0x0901000300000001";
    public final static String ipe_0x0901000300000002 = "0x0901000300000002";
    public final static String ipe_0x0901000300000003 = "0x0901000300000003";
    
    public final static String ipe_0x0901000400000001 = "0x0901000400000001";
    
    public final static String ipe_0x0901000500000001 = "0x0901000500000001";
    public final static String ipe_0x0901000500000002 = "0x0901000500000002";
    public final static String ipe_0x0901000500000003 = "0x0901000500000003";
    public final static String ipe_0x0901000500000004 = "0x0901000500000004";
    public final static String ipe_0x0901000500000005 = "0x0901000500000005";
    public final static String ipe_0x0901000500000006 = "0x0901000500000006";
    public final static String ipe_0x0901000500000007 = "0x0901000500000007";
    public final static String ipe_0x0901000500000008 = "0x0901000500000008";
    public final static String ipe_0x0901000500000009 = "0x0901000500000009";
    public final static String ipe_0x090100050000000A = "0x090100050000000A";
    public final static String ipe_0x090100050000000B = "0x090100050000000B";
    
    public final static String ipe_0x0A01000100000001 = "0x0A01000100000001";
    
    /**
     * The middle of this value is all zeros, yet it is still stored as the full sixteen digits.
     * Code that shortens or trims codes before comparing will never match it, because
     * "0x0B01000000000001" and any shorter spelling are unequal strings.
     */
    public final static String ipe_0x0B01000000000001 = "0x0B01000000000001";

    /**
     * The 0x0F000000 constants are split across three runs: suffixes 09 to 11 here, 12 to 14 next,
     * then 01 to 07. Suffix 08 sits on its own further down. Only when all of these are taken
     * together is the full sequence 01 to 14 present.
     */
    public final static String ipe_0x0F00000000000009 = "0x0F00000000000009";
    public final static String ipe_0x0F0000000000000A = "0x0F0000000000000A";
    public final static String ipe_0x0F0000000000000B = "0x0F0000000000000B";
    public final static String ipe_0x0F0000000000000C = "0x0F0000000000000C";
    public final static String ipe_0x0F0000000000000D = "0x0F0000000000000D";
    public final static String ipe_0x0F0000000000000E = "0x0F0000000000000E";
    public final static String ipe_0x0F0000000000000F = "0x0F0000000000000F";
    public final static String ipe_0x0F00000000000010 = "0x0F00000000000010";
    public final static String ipe_0x0F00000000000011 = "0x0F00000000000011";
    
    public final static String ipe_0x0F00000000000012 = "0x0F00000000000012";
    public final static String ipe_0x0F00000000000013 = "0x0F00000000000013";
    public final static String ipe_0x0F00000000000014 = "0x0F00000000000014";
    
    /**
     * Although these suffixes are lower than those just above, their position in the source has no
     * effect on their values or on how they are referenced.
     */
    public final static String ipe_0x0F00000000000001 = "0x0F00000000000001";
    public final static String ipe_0x0F00000000000002 = "0x0F00000000000002";
    public final static String ipe_0x0F00000000000003 = "0x0F00000000000003";
    public final static String ipe_0x0F00000000000004 = "0x0F00000000000004";
    public final static String ipe_0x0F00000000000005 = "0x0F00000000000005";
    public final static String ipe_0x0F00000000000006 = "0x0F00000000000006";
    public final static String ipe_0x0F00000000000007 = "0x0F00000000000007";
    
    /**
     * Belongs with the 0x02020001 constants declared higher up, extending that run to suffix 11.
     * Its placement changes nothing about its value or its use.
     */
    public final static String ipe_0x0202000100000011 = "0x0202000100000011";
    
    /**
     * Fills the one gap left in the 0x0F000000 sequence between suffixes 07 and 09.
     */
    public final static String ipe_0x0F00000000000008 = "0x0F00000000000008";
    
    /**
     * The sole constant with prefix 0x04010001. The other 0x0401 runs (0x04010002, 0x04010004,
     * 0x04010005 and 0x04010008) are all declared earlier.
     */
    public final static String ipe_0x0401000100000001 = "0x0401000100000001";
    
    /**
     * Extends the 0x04010005 run to suffix 07; suffixes 01 to 06 of that run are declared higher
     * up.
     */
    public final static String ipe_0x0401000500000007 = "0x0401000500000007";
    
    /**
     * Second constant of the 0x08010001 run, paired with 0x0801000100000001 declared earlier. A
     * class that implements this interface can use any of these constants without the PDX_IPE
     * qualifier, while other classes must qualify them or import them statically.
     */
    public final static String ipe_0x0801000100000002 = "0x0801000100000002";
    
}
