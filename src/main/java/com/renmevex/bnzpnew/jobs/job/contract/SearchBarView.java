/*
 * Declares two keyword callbacks, one to run a search and one to set the shown text.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

public interface SearchBarView {
    void searchNow(String keyword);

    void setSearchText(String keyword);
}
