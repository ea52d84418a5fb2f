// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.common.activity.CustomUI: a kit screen
// like UI.
package com.netease.nim.uikit.common.activity;

public class CustomUI extends UI {
}
