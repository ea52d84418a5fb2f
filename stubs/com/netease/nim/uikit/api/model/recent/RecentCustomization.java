// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.api.model.recent.RecentCustomization: the
// app's customisation of the recent sessions list.
package com.netease.nim.uikit.api.model.recent;

public class RecentCustomization {
}
