/*
 * Copies text to the system clipboard and measures the text on it through the legacy
 * android.text.ClipboardManager, doing nothing when the service is unavailable.
 */
package com.obdatix.common.util;

import android.content.Context;
import android.text.ClipboardManager;

public class ClipboardUtil2 {

    public static final void clipboardCopyText(final Context context,
                                               final CharSequence text) {
        ClipboardManager clippy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if(clippy != null) {
            clippy.setText(text);
        }
    }

    public static final int clipboardTextLength(final Context context) {
        ClipboardManager clippy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing service and an empty clipboard both yield length 0.
        CharSequence text = (clippy == null) ? null : clippy.getText();
        return (text == null) ? 0 : text.length();
    }

}
