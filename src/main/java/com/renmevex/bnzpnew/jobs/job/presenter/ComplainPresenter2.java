/*
 * Complaint presenter that registers itself with its view and creates the job-apply API service in
 * its constructor; because that constructor is private, only code in this class can create an
 * instance.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.ComplainContract;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.disciplehttp.HttpClient2;

import java.util.HashMap;
import java.util.Map;

public class ComplainPresenter2 implements ComplainContract.ComplainPresenter {

    private ComplainContract.ComplainView view;
    private JobApplyApiService jobService;

    private ComplainPresenter2(ComplainContract.ComplainView view) {
        this.view = view;
        view.withPresenter(this);
        jobService = HttpClient2.create(JobApplyApiService.class);
    }

    @Override
    public void task() {

    }

    @Override
    public void postComplainTask(String partTimeJobId, String transactionTime, String ajInfo, String ajName) {
        Map<String, String> map = new HashMap<>();
    }
}
