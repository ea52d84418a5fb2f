// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.api.wrapper.NimToolBarOptions: the kit's
// default tool bar options.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.common.activity.ToolBarOptions;

public class NimToolBarOptions extends ToolBarOptions {
}
