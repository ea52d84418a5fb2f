package com.obdatix.common.entity;

import java.io.Serializable;

public class WorkSecondClassEntity implements Serializable {
}
