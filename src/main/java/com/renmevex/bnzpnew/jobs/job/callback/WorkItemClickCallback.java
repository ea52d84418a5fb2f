/*
 * Callback for a work item click, receiving the clicked item as an untyped Object.
 */
package com.renmevex.bnzpnew.jobs.job.callback;

public interface WorkItemClickCallback {

    void workItemOnClick(Object JobEntity);
}
