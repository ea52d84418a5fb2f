/*
 * Single-method callback that hands an integer result code to whoever implements it.
 */
package com.obdatix.mobile.qtspush.hmsagent.common.callback;

public interface ConnectListener {
    void onConnect(int resultCode);
}
