package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Complaint status of an application: its classification (e.g. SURCHARGE), the prompt to show and a contact to copy.
 */
@Keep
public class ComplainInfoResp implements Serializable {
    private String classification;
    private String prompt;
    private String contact;

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
