/*
 * Groups four HomeTitleItemBean sections, workers, experiences, travel and novels, as public
 * fields with no logic.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import com.renmevex.bnzpnew.jobs.homepage.bean.HomeTitleItemBean;

public class ExperienceHistoryEntity {
    public HomeTitleItemBean workers;
    public HomeTitleItemBean experiences;
    public HomeTitleItemBean travel;
    public HomeTitleItemBean novels;
}
