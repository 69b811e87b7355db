package com.rentalin.prontodoc.sx.enums;

/**
 * These are consecutive int codes, each one more than the one before, from CurrentCulture = 0 to
 * OrdinalIgnoreCase = 5. Inserting or reordering a line renumbers every constant after it.
 */
public interface StringComparison 
{
	 /// <summary>
    /// Use the current culture to compare the two strings.
    /// <summary>
    public static final int CurrentCulture = 0;

    /// <summmary>
    /// Use the current culture to compare the two strings, ignoring the case.
    /// </summmary>
    public static final int CurrentCultureIgnoreCase = CurrentCulture + 1;

    /// <summmary>
    /// Use the invariant culture to compare the two strings.
    /// </summmary>
    public static final int InvariantCulture = CurrentCultureIgnoreCase + 1;

    /// <summmary>
    /// Use the invariant culture to compare the two strings, ignoring the case.
    /// </summmary>
    public static final int InvariantCultureIgnoreCase = InvariantCulture + 1;

    /// <summmary>
    /// Compare the strings subtracting the Unicode values.
    /// </summmary>
    public static final int Ordinal = InvariantCultureIgnoreCase + 1;

    /// <summmary>
    /// Compare the strings subtracting the Unicode values, ignoring the case.
    /// </summmary>
    public static final int OrdinalIgnoreCase = Ordinal + 1;
    
}
