/*
 * Defines two int constants, first as 1 and second as 2, assigned in a static initializer.
 */
package com.bellanor.farmracer;

/**
 * Integer mode constants.
 */
public final class ModeCodes {
    public static final int first;
    public static final int second;
    private static final int[] codes;

    static {
        first = 1;
        second = 2;
        codes = new int[] {1, 2};
    }

    protected ModeCodes() {
    }
}
