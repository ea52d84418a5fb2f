/*
 * Bundles the new-user resource data and the red-package data into one Serializable object; both
 * public fields stay null until assigned.
 */
package com.renmevex.bnzpnew.jobs.homepage.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class NewPeopleContainerEntity implements Serializable {
    public NewPeopleResourceEntity newPeopleResourceEntity;
    public NewPeopleRedPackageEntity redPackageEntity;
}
