// Stand-in for the China Mobile one-click login SDK (com.cmic.sso, not served): "utils.b.a" is the name under which
// OneClickLoginUtil refers to a click handler for a view of the SDK's login page.
package com.cmic.sso.sdk.utils.b;

import android.content.Context;

public interface a {
    void onClick(Context context);
}
