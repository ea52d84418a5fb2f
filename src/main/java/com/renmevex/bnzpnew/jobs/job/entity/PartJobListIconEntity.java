package com.renmevex.bnzpnew.jobs.job.entity;

/**
 * 热聘定制选择图标class
 */
public class PartJobListIconEntity {
}
