/*
 * Static wrappers over Java's long bit operators, plus helpers that set one bit and OR two lists
 * element by element.
 */
package com.rentalin.prontodoc.sx.utils;

import java.util.ArrayList;
import java.util.List;

public class BitHelper {
    public static long Or(long num1, long num2)
    {
        return num1 | num2;
    }
    public static long And(long num1, long num2)
    {
        return num1 & num2;
    }
    public static long Xor(long num1, long num2)
    {
        return num1 ^ num2;
    }
    public static long ShiftLeft(long num1, int times)
    {
        return num1 << times;
    }
    public static long ShiftRight(long num1, int times)
    {
        // The arithmetic shift keeps the sign: ShiftRight(-8, 1) is -4.
        return num1 >> times;
    }
    public static long TurnOnBit(long num1, int position)
    {
        // Negative positions are rejected with NullPointerException. Otherwise the mask is
        // 2^position, so TurnOnBit(1, 3) is 9.
        if(position < 0)
            throw new NullPointerException();
        return Or(num1, (long)Math.pow(2, position));
    }
    /**
     * Entries are paired by index: [1, 4] with [2, 4] gives [3, 4]. A null element fails on
     * unboxing.
     */
    public static List<Long> Or(List<Long> numbers1, List<Long> numbers2) throws Exception {
        if(numbers1 == null || numbers2 == null)
        {
            throw new NullPointerException();
        }

        if(numbers1.size() != numbers2.size())
        {
            throw new Exception("size is not same!");
        }

        List<Long> results = new ArrayList<>();
        for(int i = 0; i < numbers1.size(); i++)
        {
            results.add(Or(numbers1.get(i), numbers2.get(i)));
        }
        return results;
    }

}
