package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * A job with several stores: how many can still be chosen today, and the stores.
 */
@Keep
public class MultiStoreEntity implements Serializable {
    private int applyBalance;
    private String companyLogo;
    private String partJobTitle;
    private String salary;
    private List<StoreEntity> stores;

    public int getApplyBalance() {
        return applyBalance;
    }

    public void setApplyBalance(int applyBalance) {
        this.applyBalance = applyBalance;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getPartJobTitle() {
        return partJobTitle;
    }

    public void setPartJobTitle(String partJobTitle) {
        this.partJobTitle = partJobTitle;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public List<StoreEntity> getStores() {
        return stores;
    }

    public void setStores(List<StoreEntity> stores) {
        this.stores = stores;
    }
}
