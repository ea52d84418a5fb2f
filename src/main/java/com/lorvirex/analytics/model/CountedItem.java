/*
 * Plain holder pairing a name with an integer count.
 */
package com.lorvirex.analytics.model;

public class CountedItem {
    public String name;
    public int count;
}
