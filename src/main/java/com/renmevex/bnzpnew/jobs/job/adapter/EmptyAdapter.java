/*
 * Declares an empty public class with no members or behavior.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

public class EmptyAdapter {

}
