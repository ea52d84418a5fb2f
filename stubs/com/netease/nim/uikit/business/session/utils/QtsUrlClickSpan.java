// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.business.session.utils.QtsUrlClickSpan:
// the link span of chat messages; the code uses only its listener type, which NimUIKit keeps.
package com.netease.nim.uikit.business.session.utils;

public class QtsUrlClickSpan {

    public interface MsgLinkClickListener {
    }
}
