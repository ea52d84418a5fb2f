package com.obdatix.lib.base;

import java.io.Serializable;

/**
 * Common parent of data entities.
 */
public class BaseEntity implements Serializable {
}
