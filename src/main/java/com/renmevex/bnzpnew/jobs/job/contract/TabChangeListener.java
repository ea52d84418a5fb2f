/*
 * Declares a single callback that receives the new tab as an int index.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

public interface TabChangeListener {
    void onTabChange(int currentFragment);
}
