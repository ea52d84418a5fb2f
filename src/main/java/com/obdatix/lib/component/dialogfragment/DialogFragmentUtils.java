/*
 * Declares an empty class with no fields or methods.
 */
package com.obdatix.lib.component.dialogfragment;

public class DialogFragmentUtils {
}
