package com.quanovan.tracking.util;

// interface to provide mapping between int IDs and Strings
public interface IdNameMapper {
    /**
     * Get the string for an integer ID
     *
     * @param id the integer of the string to return
     * @return the string associated with id
     */
    String nameForId(int id);


    /**
     * Get the id for a given string
     *
     * @param name the string to resolve to an integer
     * @return the integer associated with name
     */
    int idFromName(String name);


    /**
     * @param name the string to check
     * @return true if the string is a known association
     */
    boolean knownIdName(String name);
}
