// Stand-in for the customer-service SDK's consultation screen (com.qiyukf.unicorn.ui.activity):
// opened by Unicorn.openServiceActivity with a title and the consultation's source. The stand-in
// service has no staff and no messages, so the screen shows only its title.
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ServiceMessageActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SOURCE = "source";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
    }
}
