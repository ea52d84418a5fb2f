/*
 * Shows a message dialog with a title and one or two text buttons, and routes button taps to a
 * caller-supplied listener. createDialog stores the texts in the fragment arguments, attaches the
 * listener and shows the fragment. When the view is created, the text views are looked up and
 * filled from those arguments. The second button and its divider appear only when a second label
 * was given, and taps reach onClick1 or onClick2 according to the id of the tapped view.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.quanovan.tracking.hook.ClickTracker;

public class CustomDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "CustomDialogFragment";
    /**
     * These keys are written by createDialog and read back by bindData; changing one side without
     * the other leaves the texts null.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_BUTTON1 = "buttonStr1";
    private static final String KEY_BUTTON2 = "buttonStr2";
    private String title;
    private String content;
    private String button1Text;
    private String button2Text;
    private TextView titleView;
    private TextView contentView;
    private TextView button1View;
    private TextView button2View;
    private View dividerView;

    /**
     * Set directly on the instance, not through the Bundle, so a fragment re-created by the system
     * has it null and the null checks in onClick then ignore taps.
     */
    private DialogClickListener listener;

    public static CustomDialogFragment createDialog(FragmentManager manager, String title, String content,
            String button1Text, String button2Text, DialogClickListener listener) {
        CustomDialogFragment dialog = new CustomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_BUTTON1, button1Text);
        bundle.putString(KEY_BUTTON2, button2Text);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        // Shown under TAG, so the fragment can later be found by that tag in the manager.
        dialog.show(manager, TAG);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Requesting the window feature must happen before the dialog's content is set, which
        // follows onCreateView; it drops the default title bar so only the layout's own title
        // shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.jobs_dialog_custom, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        titleView = (TextView) root.findViewById(R.id.dialog_title);
        contentView = (TextView) root.findViewById(R.id.dialog_content);
        button1View = (TextView) root.findViewById(R.id.dialog_tv_button_1);
        dividerView = root.findViewById(R.id.dialog_divide_line_1);
        button2View = (TextView) root.findViewById(R.id.dialog_tv_button_2);
        bindData();
    }

    private void bindData() {
        Bundle arguments = getArguments();

        // With no arguments the fields keep their current values, null on a fresh instance, and
        // the views are set from those.
        if (arguments != null) {
            title = arguments.getString(KEY_TITLE);
            content = arguments.getString(KEY_CONTENT);
            button1Text = arguments.getString(KEY_BUTTON1);
            button2Text = arguments.getString(KEY_BUTTON2);
        }

        titleView.setText(title);
        contentView.setText(content);
        button1View.setText(button1Text);
        button1View.setOnClickListener(this);

        // The second button and its divider are only shown when a label was given
        if (button2Text != null) {
            button2View.setText(button2Text);
            dividerView.setVisibility(View.VISIBLE);
            button2View.setVisibility(View.VISIBLE);
            button2View.setOnClickListener(this);
        } else {
            dividerView.setVisibility(View.GONE);
            button2View.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        int id = view.getId();
        if (id == R.id.dialog_tv_button_1) {
            if (listener != null) {
                listener.onClick1(this);
            }
        } else if (id == R.id.dialog_tv_button_2) {
            if (listener != null) {
                listener.onClick2(this);
            }
        }
    }

    public interface DialogClickListener {
        public void onClick1(CustomDialogFragment dialogFragment);

        public void onClick2(CustomDialogFragment dialogFragment);
    }

    /**
     * Lets callers implement only onClick1; a tap on the second button then does nothing unless
     * onClick2 is overridden.
     */
    public static abstract class DialogClickAdapter implements DialogClickListener {
        @Override
        public void onClick2(CustomDialogFragment dialogFragment) {

        }
    }
}
