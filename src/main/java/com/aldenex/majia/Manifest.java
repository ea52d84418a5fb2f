/*
 * Holds a custom permission name as a string constant for use in code.
 */
package com.aldenex.majia;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.aldenex.majia.permission.JPUSH_MESSAGE";
    }
}
