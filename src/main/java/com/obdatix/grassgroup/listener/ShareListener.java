/*
 * Single callback reporting a share action, identified by an int share type.
 */
package com.obdatix.grassgroup.listener;

/**
 * 分享
 */

public interface ShareListener {
    void onShare(int shareType);
}
