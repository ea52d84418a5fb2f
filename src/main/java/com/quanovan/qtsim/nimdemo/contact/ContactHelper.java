package com.quanovan.qtsim.nimdemo.contact;

/**
 * Sets up the UI kit's contact handling. The app keeps no IM friend list (chats start from jobs
 * and teams, not from contacts), so there is nothing to hand the kit.
 */
public class ContactHelper {

    public static void init() {
    }
}
