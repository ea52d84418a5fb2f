package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The answer of the exchange request: dbUrl is the exchange page to open.
 */
@Keep
public class DuiBaEntity implements Serializable {
    public String dbUrl;
}
