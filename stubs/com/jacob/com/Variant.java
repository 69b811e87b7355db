/*
 * STAND-IN (stub) for jacob's com.jacob.com.Variant: NOT the real jacob library and no COM.
 * It only carries the values that the Word stand-in (com.jacob.activeX.WordStandIn) and
 * sx/pdxx/dataobjects/WordWrapper pass back and forth, with the members WordWrapper calls.
 */
package com.jacob.com;

public class Variant {

    /** Marks an optional argument left out (COM's DISP_E_PARAMNOTFOUND); callees see it as absent. */
    public static final Variant DEFAULT = new Variant(Missing.ARG);

    enum Missing { ARG }

    private final Object value;

    /** An empty Variant (VT_EMPTY). */
    public Variant() { this.value = null; }
    public Variant(int v) { this.value = v; }
    public Variant(boolean v) { this.value = v; }
    public Variant(double v) { this.value = v; }
    public Variant(float v) { this.value = v; }
    public Variant(String v) { this.value = v; }
    public Variant(Object v) { this.value = v instanceof Variant ? ((Variant) v).value : v; }

    /** The Java value held, or null when empty or DEFAULT (how Dispatch hands arguments on). */
    Object value() { return value == Missing.ARG ? null : value; }

    public Dispatch toDispatch() {
        if (value instanceof Dispatch) return (Dispatch) value;
        throw new IllegalStateException("Variant does not hold a Dispatch (holds "
                + (value == null ? "nothing" : value.getClass().getSimpleName()) + ")");
    }

    /** Converts like VariantChangeType for the types used: 3 VT_I4, 5 VT_R8, 8 VT_BSTR, 11 VT_BOOL. */
    public Variant changeType(short vt) {
        Object v = value();
        switch (vt) {
            case 3:
                if (v instanceof Number) return new Variant(((Number) v).intValue());
                if (v instanceof Boolean) return new Variant((Boolean) v ? -1 : 0);
                if (v instanceof String) return new Variant(Integer.parseInt(((String) v).trim()));
                if (v == null) return new Variant(0);
                break;
            // A Boolean or null fails here; VariantChangeType gives -1.0 for true and 0.0 for
            // false or empty.
            case 5:
                if (v instanceof Number) return new Variant(((Number) v).doubleValue());
                if (v instanceof String) return new Variant(Double.parseDouble(((String) v).trim()));
                break;
            case 8:
                return new Variant(v == null ? "" : v.toString());
            // Null fails here, while VariantChangeType turns an empty value into false.
            case 11:
                if (v instanceof Boolean) return new Variant((boolean) (Boolean) v);
                if (v instanceof Number) return new Variant(((Number) v).doubleValue() != 0);
                break;
            default:
        }
        throw new IllegalStateException("Type mismatch: cannot change " + this + " to VT " + vt);
    }

    public int getInt() {
        if (value instanceof Integer) return (Integer) value;
        throw new IllegalStateException("getInt() only works on VT_I4 Variants, this one holds " + value);
    }

    public String getString() {
        if (value instanceof String) return (String) value;
        throw new IllegalStateException("getString() only works on VT_BSTR Variants, this one holds " + value);
    }

    public boolean getBoolean() {
        if (value instanceof Boolean) return (Boolean) value;
        throw new IllegalStateException("getBoolean() only works on VT_BOOL Variants, this one holds " + value);
    }

    @Override
    public String toString() {
        Object v = value();
        return v == null ? "null" : v.toString();
    }
}
