// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.business.session.emoji.MoonUtil: puts a
// message text on a TextView. The stand-in kit has no emoji images, so the text is shown as it is.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.widget.TextView;

public class MoonUtil {

    public static void identifyFaceExpressionAndATags(Context context, TextView textView, String value, int align) {
        textView.setText(value);
    }
}
