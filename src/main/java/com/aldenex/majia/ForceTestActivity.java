/*
 * An Activity subclass with no members, so it only inherits Activity's default behaviour.
 */
package com.aldenex.majia;

import android.app.Activity;

public class ForceTestActivity extends Activity {
}
