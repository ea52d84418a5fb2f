/*
 * Plain pair of two prefix strings, settable through either constructor or setters; unlike the
 * other beans here, it is not Serializable.
 */
package com.renmevex.bnzpnew.jobs.homepage.bean;

public class StatisticsBean {
    private String prefix_P;
    private String prefix_C;

    /**
     * Leaves both prefixes null.
     */
    public StatisticsBean() {
    }

    /**
     * Arguments come in P-then-C order, so swapping them swaps the prefixes.
     */
    public StatisticsBean(String prefix_P, String prefix_C) {
        this.prefix_C = prefix_C;
        this.prefix_P = prefix_P;
    }


    public String getPrefix_C() {
        return prefix_C;
    }

    public String getPrefix_P() {
        return prefix_P;
    }

    public void setPrefix_C(String prefix_C) {
        this.prefix_C = prefix_C;
    }

    public void setPrefix_P(String prefix_P) {
        this.prefix_P = prefix_P;
    }
}
