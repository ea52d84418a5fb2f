package com.obdatix.common.entity;

import java.io.Serializable;

public class InternSecondBean implements Serializable {
}
