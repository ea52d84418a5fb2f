/*
 * Single callback whose over() takes no arguments and returns nothing.
 */
package com.renmevex.bnzpnew.greenbeanshop.api;

public interface OverCallback {

    void over();
}
