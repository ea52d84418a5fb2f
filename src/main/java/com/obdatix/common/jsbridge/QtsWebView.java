/*
 * A BridgeWebView subclass that adds no behaviour; its three constructors only pass their
 * arguments through, for use from code or XML layouts.
 */
package com.obdatix.common.jsbridge;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class QtsWebView extends BridgeWebView{

    public QtsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QtsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QtsWebView(Context context) {
        super(context);
    }


}
