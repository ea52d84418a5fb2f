/*
 * Lazily created, process-wide holder whose single mutable sortKey is shared by every caller of
 * instance().
 */
package com.renmevex.bnzpnew.task.entity;

public class FilterSortKey {


    /**
     * Volatile so that the double-checked locking in instance() never hands another thread a
     * half-built object.
     */
    private static volatile FilterSortKey filterSortKey;

    private FilterSortKey() {


    }

    public static FilterSortKey instance() {
        if (filterSortKey == null) {
            synchronized (FilterSortKey.class) {
                if (filterSortKey == null) {
                    filterSortKey = new FilterSortKey();
                }
            }
        }
        return filterSortKey;
    }

    public String sortKey;

}
