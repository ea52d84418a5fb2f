// Stand-in for the NetEase IM UI kit's
// com.netease.nim.uikit.impl.customization.OnSafeTipsClickListener: the app's listener for the safety
// tip in chats, kept by NimUIKitImpl.setSafeTips.
package com.netease.nim.uikit.impl.customization;

public interface OnSafeTipsClickListener {
}
