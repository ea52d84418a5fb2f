/*
 * Serializable holder for one greenBeans count, written and read directly.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import java.io.Serializable;

public class BatchApplyBean implements Serializable {

  public int greenBeans;

  public BatchApplyBean(){

  }
}
