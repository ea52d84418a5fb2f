package com.obdatix.lib.base;

/**
 * Screen with a title bar whose back button finishes it.
 */
public abstract class BaseBackActivity extends BaseActivity {
}
