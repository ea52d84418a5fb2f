package com.obdatix.lib.base;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdatix.lib.R;

/**
 * Screen under a title bar: a toolbar (the screen's action bar, so options menus show in it) with
 * a back button, a centred title and a divider line, above the screen's own layout. The back
 * button acts as the back key, which finishes the screen unless the screen handles back itself.
 */
public abstract class BaseBackActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private View toolbarDivider;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (toolbar == null) {
            // a window feature can only be asked for before the first content is set
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.setContentView(R.layout.core_activity_back);
        toolbar = findViewById(R.id.common_toolbar);
        toolbarTitle = findViewById(R.id.common_toolbar_title);
        toolbarDivider = findViewById(R.id.common_toolbar_divider);
        FrameLayout content = findViewById(R.id.common_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbarTitle.setText(getTitle());
    }

    /**
     * setTitle shows the title in the centred title view.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @IdRes
    public int getToolbarId() {
        return R.id.common_toolbar;
    }

    public TextView getToolbarTitle() {
        return toolbarTitle;
    }

    /**
     * Shows or hides the whole title bar, divider included.
     */
    public void setShowActionBar(boolean show) {
        toolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        toolbarDivider.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setToolbarDividerVisible(boolean visible) {
        toolbarDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setToolbarBackground(@ColorRes int colorRes) {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    public void setToolbarNavigationIcon(@DrawableRes int resId) {
        toolbar.setNavigationIcon(resId);
    }

    public void setNavigationIconRes(@DrawableRes int resId) {
        toolbar.setNavigationIcon(resId);
    }

    public void setNavigationIconDrawable(Drawable drawable) {
        toolbar.setNavigationIcon(drawable);
    }
}
