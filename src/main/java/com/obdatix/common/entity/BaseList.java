package com.obdatix.common.entity;

import java.io.Serializable;

public class BaseList<T> implements Serializable {
}
