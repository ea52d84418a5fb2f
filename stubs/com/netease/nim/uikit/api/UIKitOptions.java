// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.api.UIKitOptions: options for
// NimUIKit.init.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
}
