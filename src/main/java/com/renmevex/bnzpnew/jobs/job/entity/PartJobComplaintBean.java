/*
 * Holds four public lists of ChineseMode items, one each for common, wage, work and charge
 * complaints, and each list is null until assigned.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import com.obdatix.common.entity.ChineseMode;

import java.io.Serializable;
import java.util.List;

public class PartJobComplaintBean implements Serializable {

    public List<ChineseMode> commonComplaints;
    public List<ChineseMode> wageComplaints;
    public List<ChineseMode> workComplaints;
    public List<ChineseMode> chargeComplaints;

    /**
     * The text covers commonComplaints and wageComplaints; workComplaints and chargeComplaints are
     * not included.
     */
    @Override
    public String toString() {
        return "PartJobComplaintBean{" +
                "commonComplaints=" + commonComplaints +
                ", wageComplaints=" + wageComplaints +
                '}';
    }
}
