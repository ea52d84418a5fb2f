/*
 * Base for styled dialogs with no dimmed background: the constructor sets the content from
 * getLayoutId and then calls initViews.
 */
package com.obdatix.lib.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.obdatix.lib.R;

public abstract class BaseDialog extends Dialog{

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.basedialog);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Both hooks run inside the subclass's super call, before the subclass assigns its own
        // fields.
        setContentView(getLayoutId());
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

}
