/*
 * Holds a fixed set of string error codes in one shared map, filled once by the static initializer
 * when the class is first initialized. Each entry is written with put(key, errors.get(key)). The
 * get runs on a map that does not yet hold that key, so it returns null and every code is stored
 * with a null value. The map therefore records which codes exist rather than any text for them.
 * containsKey is the test that tells a listed code from an unlisted one, since get gives null for
 * both.
 */
package com.rentalin.prontodoc.sx.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: Registry of the known PdxError codes.
 * @Class PdxErrorCode 
 */
public class PdxErrorCode {

	/**
	 * The final modifier fixes only the reference; the HashMap behind it stays mutable, so any
	 * code that can see this public field can add, replace or remove entries after initialization.
	 * HashMap iteration order does not follow the order of the put calls, so code that walks the
	 * map cannot rely on the ascending order written below.
	 */
	public static final Map<String, String> errors;
	
	static {
     
    	// The field is a blank final, so this is the only assignment allowed, and it has to come
    	// before every put and get below; the compiler rejects a read of the field by simple name
    	// before it is assigned.
    	errors = new HashMap<String, String>();
       	// Keys are exact, case-sensitive strings: a lookup must give the 0x prefix and all sixteen
       	// hex digits with upper-case A to F, so 0x0101000200000001 matches while 0x101000200000001
       	// does not. No key is listed twice, so each right-hand get reads a key that has not been
       	// put yet. If a key were repeated, the second get would return the first stored value,
       	// null, and the entry would not change.
       	errors.put("0x0101000200000001", errors.get("0x0101000200000001"));	
    	errors.put("0x0101000200000002", errors.get("0x0101000200000002"));
    	errors.put("0x0101000200000003", errors.get("0x0101000200000003"));
    	errors.put("0x0101000200000004", errors.get("0x0101000200000004"));	
    	errors.put("0x0101000200000005", errors.get("0x0101000200000005"));
    	errors.put("0x0101000200000006", errors.get("0x0101000200000006"));
    	errors.put("0x0101000200000007", errors.get("0x0101000200000007"));
    	errors.put("0x0101000200000008", errors.get("0x0101000200000008"));	
    	errors.put("0x0101000200000009", errors.get("0x0101000200000009"));
    	// In this group the suffixes run 01 to 09 and then 10 to 18, with none using A to F, so a
    	// suffix such as 0A is not a registered code under this prefix.
    	errors.put("0x0101000200000010", errors.get("0x0101000200000010"));
    	errors.put("0x0101000200000011", errors.get("0x0101000200000011"));
    	errors.put("0x0101000200000012", errors.get("0x0101000200000012"));	
    	errors.put("0x0101000200000013", errors.get("0x0101000200000013"));
    	errors.put("0x0101000200000014", errors.get("0x0101000200000014"));
    	errors.put("0x0101000200000015", errors.get("0x0101000200000015"));
    	errors.put("0x0101000200000016", errors.get("0x0101000200000016"));	
    	errors.put("0x0101000200000017", errors.get("0x0101000200000017"));
    	errors.put("0x0101000200000018", errors.get("0x0101000200000018"));
    	// Codes under the 0x01010003 prefix cover suffixes 01 through 08 only.
    	errors.put("0x0101000300000001", errors.get("0x0101000300000001"));
    	errors.put("0x0101000300000002", errors.get("0x0101000300000002"));	
    	errors.put("0x0101000300000003", errors.get("0x0101000300000003"));
    	errors.put("0x0101000300000004", errors.get("0x0101000300000004"));
    	errors.put("0x0101000300000005", errors.get("0x0101000300000005"));
    	errors.put("0x0101000300000006", errors.get("0x0101000300000006"));	
    	errors.put("0x0101000300000007", errors.get("0x0101000300000007"));
    	errors.put("0x0101000300000008", errors.get("0x0101000300000008"));
    	// Codes under 0x02010005 cover suffixes 01 through 09.
    	errors.put("0x0201000500000001", errors.get("0x0201000500000001"));
    	errors.put("0x0201000500000002", errors.get("0x0201000500000002"));	
    	errors.put("0x0201000500000003", errors.get("0x0201000500000003"));
    	errors.put("0x0201000500000004", errors.get("0x0201000500000004"));
    	errors.put("0x0201000500000005", errors.get("0x0201000500000005"));
    	errors.put("0x0201000500000006", errors.get("0x0201000500000006"));	
    	errors.put("0x0201000500000007", errors.get("0x0201000500000007"));
    	errors.put("0x0201000500000008", errors.get("0x0201000500000008"));
    	errors.put("0x0201000500000009", errors.get("0x0201000500000009"));
    	errors.put("0x0202000100000001", errors.get("0x0202000100000001"));	
    	errors.put("0x0202000100000002", errors.get("0x0202000100000002"));
    	errors.put("0x0202000100000003", errors.get("0x0202000100000003"));
    	errors.put("0x0202000100000004", errors.get("0x0202000100000004"));
    	errors.put("0x0202000100000005", errors.get("0x0202000100000005"));	
    	errors.put("0x0202000100000006", errors.get("0x0202000100000006"));
    	errors.put("0x0202000100000007", errors.get("0x0202000100000007"));
    	errors.put("0x0202000100000008", errors.get("0x0202000100000008"));
    	errors.put("0x0202000100000009", errors.get("0x0202000100000009"));	
    	// Under 0x02020001 the suffixes step through 09, then the hex letters 0A to 0F, then 10,
    	// so both digit styles occur in the table and lookups must use the exact form listed.
    	errors.put("0x020200010000000A", errors.get("0x020200010000000A"));
    	errors.put("0x020200010000000B", errors.get("0x020200010000000B"));
    	errors.put("0x020200010000000C", errors.get("0x020200010000000C"));
    	errors.put("0x020200010000000D", errors.get("0x020200010000000D"));	
    	errors.put("0x020200010000000E", errors.get("0x020200010000000E"));
    	errors.put("0x020200010000000F", errors.get("0x020200010000000F"));
    	errors.put("0x0202000100000010", errors.get("0x0202000100000010"));
    	// The 0x02020002 group runs from 01 to 0A.
    	errors.put("0x0202000200000001", errors.get("0x0202000200000001"));	
    	errors.put("0x0202000200000002", errors.get("0x0202000200000002"));
    	errors.put("0x0202000200000003", errors.get("0x0202000200000003"));
    	errors.put("0x0202000200000004", errors.get("0x0202000200000004"));
    	errors.put("0x0202000200000005", errors.get("0x0202000200000005"));	
    	errors.put("0x0202000200000006", errors.get("0x0202000200000006"));
    	errors.put("0x0202000200000007", errors.get("0x0202000200000007"));
    	errors.put("0x0202000200000008", errors.get("0x0202000200000008"));
    	errors.put("0x0202000200000009", errors.get("0x0202000200000009"));	
    	errors.put("0x020200020000000A", errors.get("0x020200020000000A"));
    	// Some suffixes are absent under 0x02030001: 06, 0C, 0E and 0F are not listed, so
    	// containsKey returns false for 0x0203000100000006 even though its neighbours 05 and 07
    	// are present.
    	errors.put("0x0203000100000001", errors.get("0x0203000100000001"));
    	errors.put("0x0203000100000002", errors.get("0x0203000100000002"));
    	errors.put("0x0203000100000003", errors.get("0x0203000100000003"));	
    	errors.put("0x0203000100000004", errors.get("0x0203000100000004"));
    	errors.put("0x0203000100000005", errors.get("0x0203000100000005"));
    	errors.put("0x0203000100000007", errors.get("0x0203000100000007"));
    	errors.put("0x0203000100000008", errors.get("0x0203000100000008"));	
    	errors.put("0x0203000100000009", errors.get("0x0203000100000009"));
    	errors.put("0x020300010000000A", errors.get("0x020300010000000A"));
    	errors.put("0x020300010000000B", errors.get("0x020300010000000B"));
    	errors.put("0x020300010000000D", errors.get("0x020300010000000D"));	
    	errors.put("0x0203000100000010", errors.get("0x0203000100000010"));
    	errors.put("0x0203000100000011", errors.get("0x0203000100000011"));
    	errors.put("0x0203000100000012", errors.get("0x0203000100000012"));
    	// The 0x02030002 group runs without gaps from 01 up to 11 in hex.
    	errors.put("0x0203000200000001", errors.get("0x0203000200000001"));	
    	errors.put("0x0203000200000002", errors.get("0x0203000200000002"));
    	errors.put("0x0203000200000003", errors.get("0x0203000200000003"));
    	errors.put("0x0203000200000004", errors.get("0x0203000200000004"));	
    	errors.put("0x0203000200000005", errors.get("0x0203000200000005"));
    	errors.put("0x0203000200000006", errors.get("0x0203000200000006"));
    	errors.put("0x0203000200000007", errors.get("0x0203000200000007"));
    	errors.put("0x0203000200000008", errors.get("0x0203000200000008"));	
    	errors.put("0x0203000200000009", errors.get("0x0203000200000009"));
    	errors.put("0x020300020000000A", errors.get("0x020300020000000A"));
    	errors.put("0x020300020000000B", errors.get("0x020300020000000B"));
    	errors.put("0x020300020000000C", errors.get("0x020300020000000C"));	
    	errors.put("0x020300020000000D", errors.get("0x020300020000000D"));
    	errors.put("0x020300020000000E", errors.get("0x020300020000000E"));
    	errors.put("0x020300020000000F", errors.get("0x020300020000000F"));
    	errors.put("0x0203000200000010", errors.get("0x0203000200000010"));	
    	errors.put("0x0203000200000011", errors.get("0x0203000200000011"));
    	// Suffixes 12 to 16 are not in the map; the group resumes here at 17 and ends at 19.
    	errors.put("0x0203000200000017", errors.get("0x0203000200000017"));
    	errors.put("0x0203000200000018", errors.get("0x0203000200000018"));
    	errors.put("0x0203000200000019", errors.get("0x0203000200000019"));	
    	// The 0x02040001 group runs without gaps from 01 to 0D.
    	errors.put("0x0204000100000001", errors.get("0x0204000100000001"));
    	errors.put("0x0204000100000002", errors.get("0x0204000100000002"));
    	errors.put("0x0204000100000003", errors.get("0x0204000100000003"));
    	errors.put("0x0204000100000004", errors.get("0x0204000100000004"));	
    	errors.put("0x0204000100000005", errors.get("0x0204000100000005"));
    	errors.put("0x0204000100000006", errors.get("0x0204000100000006"));
    	errors.put("0x0204000100000007", errors.get("0x0204000100000007"));
    	errors.put("0x0204000100000008", errors.get("0x0204000100000008"));	
    	errors.put("0x0204000100000009", errors.get("0x0204000100000009"));
    	errors.put("0x020400010000000A", errors.get("0x020400010000000A"));
    	errors.put("0x020400010000000B", errors.get("0x020400010000000B"));
    	errors.put("0x020400010000000C", errors.get("0x020400010000000C"));	
    	errors.put("0x020400010000000D", errors.get("0x020400010000000D"));
    	// The 0x02040002 and 0x02040005 groups each hold suffixes 01 to 03.
    	errors.put("0x0204000200000001", errors.get("0x0204000200000001"));
    	errors.put("0x0204000200000002", errors.get("0x0204000200000002"));
    	errors.put("0x0204000200000003", errors.get("0x0204000200000003"));	
    	errors.put("0x0204000500000001", errors.get("0x0204000500000001"));
    	errors.put("0x0204000500000002", errors.get("0x0204000500000002"));
    	errors.put("0x0204000500000003", errors.get("0x0204000500000003"));
    	errors.put("0x0204000600000001", errors.get("0x0204000600000001"));	
    	errors.put("0x0204000600000002", errors.get("0x0204000600000002"));
    	errors.put("0x0204000600000003", errors.get("0x0204000600000003"));
    	errors.put("0x0204000600000004", errors.get("0x0204000600000004"));
    	errors.put("0x0204000600000005", errors.get("0x0204000600000005"));	
    	errors.put("0x0204000600000006", errors.get("0x0204000600000006"));
    	errors.put("0x0204000600000007", errors.get("0x0204000600000007"));
    	// Suffix 08 is absent from the 0x02040006 group; the listing goes from 07 straight to 09.
    	errors.put("0x0204000600000009", errors.get("0x0204000600000009"));
    	errors.put("0x020400060000000A", errors.get("0x020400060000000A"));	
    	errors.put("0x0204000800000001", errors.get("0x0204000800000001"));
    	errors.put("0x0204000800000002", errors.get("0x0204000800000002"));
    	errors.put("0x0204000800000003", errors.get("0x0204000800000003"));
    	errors.put("0x0204000800000004", errors.get("0x0204000800000004"));	
    	errors.put("0x0204000800000005", errors.get("0x0204000800000005"));
    	errors.put("0x0204000800000006", errors.get("0x0204000800000006"));
    	errors.put("0x0204000800000007", errors.get("0x0204000800000007"));
    	errors.put("0x0204000800000008", errors.get("0x0204000800000008"));	
    	errors.put("0x0204000800000009", errors.get("0x0204000800000009"));
    	// Suffix 0A is absent under 0x02040008; 09 is followed by 0B.
    	errors.put("0x020400080000000B", errors.get("0x020400080000000B"));
    	errors.put("0x020400080000000C", errors.get("0x020400080000000C"));
    	// The 0x0204000A group starts at suffix 02 with no 01 entry, and later skips 08 to 0C and
    	// 1B, leaving it with the most gaps of any group here.
    	errors.put("0x0204000A00000002", errors.get("0x0204000A00000002"));
    	errors.put("0x0204000A00000003", errors.get("0x0204000A00000003"));
    	errors.put("0x0204000A00000004", errors.get("0x0204000A00000004"));
    	errors.put("0x0204000A00000005", errors.get("0x0204000A00000005"));
    	errors.put("0x0204000A00000006", errors.get("0x0204000A00000006"));
    	errors.put("0x0204000A00000007", errors.get("0x0204000A00000007"));
    	// Suffixes 08 to 0C are missing; the run resumes at 0D.
    	errors.put("0x0204000A0000000D", errors.get("0x0204000A0000000D"));
    	errors.put("0x0204000A0000000E", errors.get("0x0204000A0000000E"));
    	errors.put("0x0204000A0000000F", errors.get("0x0204000A0000000F"));
    	errors.put("0x0204000A00000010", errors.get("0x0204000A00000010"));
    	errors.put("0x0204000A00000011", errors.get("0x0204000A00000011"));
    	errors.put("0x0204000A00000012", errors.get("0x0204000A00000012"));
    	errors.put("0x0204000A00000013", errors.get("0x0204000A00000013"));
    	errors.put("0x0204000A00000014", errors.get("0x0204000A00000014"));
    	errors.put("0x0204000A00000015", errors.get("0x0204000A00000015"));
    	errors.put("0x0204000A00000016", errors.get("0x0204000A00000016"));
    	errors.put("0x0204000A00000017", errors.get("0x0204000A00000017"));
    	errors.put("0x0204000A00000018", errors.get("0x0204000A00000018"));
    	errors.put("0x0204000A00000019", errors.get("0x0204000A00000019"));
    	errors.put("0x0204000A0000001A", errors.get("0x0204000A0000001A"));
    	// 1B is skipped; 1C is the last code under this prefix.
    	errors.put("0x0204000A0000001C", errors.get("0x0204000A0000001C"));
    	// The 0x0204000B group holds 01 to 05.
    	errors.put("0x0204000B00000001", errors.get("0x0204000B00000001"));
    	errors.put("0x0204000B00000002", errors.get("0x0204000B00000002"));
    	errors.put("0x0204000B00000003", errors.get("0x0204000B00000003"));
    	errors.put("0x0204000B00000004", errors.get("0x0204000B00000004"));
    	errors.put("0x0204000B00000005", errors.get("0x0204000B00000005"));
    	// The 0x03010006 group has only two codes.
    	errors.put("0x0301000600000001", errors.get("0x0301000600000001"));
    	errors.put("0x0301000600000002", errors.get("0x0301000600000002"));
    	errors.put("0x0401000200000001", errors.get("0x0401000200000001"));
    	errors.put("0x0401000200000002", errors.get("0x0401000200000002"));
    	errors.put("0x0401000200000003", errors.get("0x0401000200000003"));
    	errors.put("0x0401000200000004", errors.get("0x0401000200000004"));
    	errors.put("0x0401000200000005", errors.get("0x0401000200000005"));
    	errors.put("0x0401000200000006", errors.get("0x0401000200000006"));
    	errors.put("0x0401000200000007", errors.get("0x0401000200000007"));
    	errors.put("0x0401000200000008", errors.get("0x0401000200000008"));
    	errors.put("0x0401000200000009", errors.get("0x0401000200000009"));
    	errors.put("0x040100020000000A", errors.get("0x040100020000000A"));
    	errors.put("0x040100020000000B", errors.get("0x040100020000000B"));
    	errors.put("0x040100020000000C", errors.get("0x040100020000000C"));
    	// Suffix 0D is not listed under 0x04010002; 0C is followed by 0E.
    	errors.put("0x040100020000000E", errors.get("0x040100020000000E"));
    	// The 0x04010004 group has 01 and 02, 0x04010005 has 01 to 06, and 0x04010008 a single
    	// code.
    	errors.put("0x0401000400000001", errors.get("0x0401000400000001"));
    	errors.put("0x0401000400000002", errors.get("0x0401000400000002"));
    	errors.put("0x0401000500000001", errors.get("0x0401000500000001"));
    	errors.put("0x0401000500000002", errors.get("0x0401000500000002"));
    	errors.put("0x0401000500000003", errors.get("0x0401000500000003"));
    	errors.put("0x0401000500000004", errors.get("0x0401000500000004"));
    	errors.put("0x0401000500000005", errors.get("0x0401000500000005"));
    	errors.put("0x0401000500000006", errors.get("0x0401000500000006"));
    	errors.put("0x0401000800000001", errors.get("0x0401000800000001"));
    	// The 0x07020001, 0x07030001 and 0x07040001 groups each have exactly one code, suffix 01.
    	errors.put("0x0702000100000001", errors.get("0x0702000100000001"));
    	errors.put("0x0703000100000001", errors.get("0x0703000100000001"));
    	errors.put("0x0704000100000001", errors.get("0x0704000100000001"));
    	// The 0x08010001 group has a single code.
    	errors.put("0x0801000100000001", errors.get("0x0801000100000001"));
    	errors.put("0x0801000200000001", errors.get("0x0801000200000001"));
    	errors.put("0x0801000200000002", errors.get("0x0801000200000002"));
    	errors.put("0x0801000200000003", errors.get("0x0801000200000003"));
    	errors.put("0x0801000200000004", errors.get("0x0801000200000004"));
    	errors.put("0x0801000200000005", errors.get("0x0801000200000005"));
    	errors.put("0x0801000200000006", errors.get("0x0801000200000006"));
    	errors.put("0x0801000200000007", errors.get("0x0801000200000007"));
    	errors.put("0x0801000200000008", errors.get("0x0801000200000008"));
    	errors.put("0x0801000200000009", errors.get("0x0801000200000009"));
    	errors.put("0x080100020000000A", errors.get("0x080100020000000A"));
    	// After 0A the 0x08010002 group skips 0B to 0F and ends with 10.
    	errors.put("0x0801000200000010", errors.get("0x0801000200000010"));
    	// The 0x08010007 group holds a single code.
    	errors.put("0x0801000700000001", errors.get("0x0801000700000001"));
    	// The 0x09010003 group holds 01 to 03, and 0x09010004 holds a single code.
    	errors.put("0x0901000300000001", errors.get("0x0901000300000001"));
    	errors.put("0x0901000300000002", errors.get("0x0901000300000002"));
    	errors.put("0x0901000300000003", errors.get("0x0901000300000003"));
    	errors.put("0x0901000400000001", errors.get("0x0901000400000001"));
    	// The 0x09010005 group runs without gaps from 01 to 0B.
    	errors.put("0x0901000500000001", errors.get("0x0901000500000001"));
    	errors.put("0x0901000500000002", errors.get("0x0901000500000002"));
    	errors.put("0x0901000500000003", errors.get("0x0901000500000003"));
    	errors.put("0x0901000500000004", errors.get("0x0901000500000004"));
    	errors.put("0x0901000500000005", errors.get("0x0901000500000005"));
    	errors.put("0x0901000500000006", errors.get("0x0901000500000006"));
    	errors.put("0x0901000500000007", errors.get("0x0901000500000007"));
    	errors.put("0x0901000500000008", errors.get("0x0901000500000008"));
    	errors.put("0x0901000500000009", errors.get("0x0901000500000009"));
    	errors.put("0x090100050000000A", errors.get("0x090100050000000A"));
    	errors.put("0x090100050000000B", errors.get("0x090100050000000B"));
    	// The last entry has A as its leading hex digit, in upper case like every letter in these
    	// keys. Its prefix sorts after the 0x09 groups, which keeps the listing in ascending
    	// order.
    	errors.put("0x0A01000100000001", errors.get("0x0A01000100000001"));
    }
}
