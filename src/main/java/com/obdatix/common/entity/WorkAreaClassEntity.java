package com.obdatix.common.entity;

import java.io.Serializable;

public class WorkAreaClassEntity implements Serializable {
}
