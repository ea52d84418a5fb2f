/*
 * Pairs a StatisticsBean with a mutable map from Integer keys to Boolean flags.
 */
package com.renmevex.bnzpnew.jobs.homepage.bean;

import java.util.HashMap;
import java.util.Map;

public class StatisticsMapBean {
    /**
     * Each instance starts with its own empty map, which callers change directly.
     */
    public Map<Integer,Boolean> showMap = new HashMap<>();
    public StatisticsBean bean;
    public StatisticsMapBean(StatisticsBean bean){
        this.bean = bean;
    }
    /**
     * Builds the bean from the prefixes in P-then-C order.
     */
    public StatisticsMapBean(String prefix_P, String prefix_C){
        this.bean = new StatisticsBean(prefix_P,prefix_C);
    }
}
