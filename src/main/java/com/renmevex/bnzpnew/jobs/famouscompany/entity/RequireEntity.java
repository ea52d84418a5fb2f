package com.renmevex.bnzpnew.jobs.famouscompany.entity;

/**
 * One requirement of a job (education, sex, health certificate, height): its text and the id of
 * the drawable shown beside it.
 */
public class RequireEntity {
    private String name;
    private int imageResource;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }
}
