/*
 * STAND-IN (stub) for jacob's com.jacob.com.Dispatch: NOT the real jacob library and no COM.
 * Late-bound calls go to a Java object of the Word stand-in (com.jacob.activeX.WordStandIn),
 * which does the work those Word calls stand for. Only the members WordWrapper uses:
 * call with 0..2 arguments, callN, get and put. Member names are matched case-insensitively,
 * as IDispatch does.
 */
package com.jacob.com;

public class Dispatch {

    protected Dispatch() {
    }

    /**
     * What a stand-in object does for one member; put is true for a property put. Arguments arrive
     * unwrapped (a Variant becomes its value, Variant.DEFAULT becomes null = left out). Returns the
     * result's Java value, or null for none.
     */
    protected Object member(String name, boolean put, Object[] args) {
        throw new IllegalStateException("Dispatch not hooked to a (stand-in) COM object: " + name);
    }

    public static Variant call(Dispatch target, String name) {
        return callN(target, name, new Object[0]);
    }

    /** A lone Object[] argument is taken as the argument list (WordWrapper.addWaterMark passes one). */
    public static Variant call(Dispatch target, String name, Object a1) {
        return callN(target, name, a1 instanceof Object[] ? (Object[]) a1 : new Object[]{a1});
    }

    public static Variant call(Dispatch target, String name, Object a1, Object a2) {
        return callN(target, name, new Object[]{a1, a2});
    }

    public static Variant callN(Dispatch target, String name, Object[] args) {
        return invoke(target, name, false, args);
    }

    public static Variant get(Dispatch target, String name) {
        // Reaches the target exactly as call does, whereas jacob does a property get here rather
        // than a method call.
        return invoke(target, name, false, new Object[0]);
    }

    public static void put(Dispatch target, String name, Object value) {
        invoke(target, name, true, new Object[]{value});
    }

    private static Variant invoke(Dispatch target, String name, boolean put, Object[] args) {
        if (target == null) {
            throw new IllegalStateException("Dispatch not hooked to windows memory (null target) for " + name);
        }
        Object[] plain = new Object[args == null ? 0 : args.length];
        for (int i = 0; i < plain.length; i++) {
            plain[i] = args[i] instanceof Variant ? ((Variant) args[i]).value() : args[i];
        }
        return new Variant(target.member(name, put, plain));
    }
}
