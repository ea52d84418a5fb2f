// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.common.activity.ToolBarOptions: what
// UI.setToolBar puts on the tool bar.
package com.netease.nim.uikit.common.activity;

public class ToolBarOptions {
    public String titleString;
}
