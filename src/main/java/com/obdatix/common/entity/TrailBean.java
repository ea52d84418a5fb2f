package com.obdatix.common.entity;

import java.io.Serializable;

public class TrailBean implements Serializable {
}
