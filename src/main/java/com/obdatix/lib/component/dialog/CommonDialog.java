/*
 * Builds a message dialog with an optional title, content and up to three buttons.
 * CommonDialogBuilder collects the texts and button entries, and build passes the builder to the
 * constructor. BaseDialog's constructor inflates the layout and runs initViews to find the views.
 * The builder is stored and bindData runs only after super returns, because builder is still null
 * while initViews executes.
 */
package com.obdatix.lib.component.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.obdatix.lib.R;

import java.util.ArrayList;
import java.util.List;

public class CommonDialog extends BaseDialog {
    private TextView titleView;
    private TextView contentView;
    private TextView button1View;
    private TextView button2View;
    private TextView button3View;
    private CommonDialogBuilder builder;

    public CommonDialog(@NonNull Context context,CommonDialogBuilder builder) {
        super(context);
        this.builder = builder;
        bindData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.core_dialog_common;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.dialog_tv_title);
        contentView = (TextView) findViewById(R.id.dialog_tv_content);
        button1View = (TextView) findViewById(R.id.tv_btn1);
        button2View = (TextView) findViewById(R.id.tv_btn2);
        button3View = (TextView) findViewById(R.id.tv_btn3);
    }

    /**
     * A null title hides the title view; a null content leaves the content view as the layout
     * defines it.
     */
    private void bindData() {
        if (builder.title != null) {
            titleView.setText(builder.title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (builder.content != null) {
            contentView.setText(builder.content);
        }
        // 有意贯穿：按钮多时依次显示其余按钮
        switch (builder.buttons.size()) {
            case 3:
                button3View.setVisibility(View.VISIBLE);
                button3View.setText(builder.buttons.get(2).text);
                // A click runs only the supplied listener; nothing here dismisses the dialog.
                button3View.setOnClickListener(builder.buttons.get(2).listener);
            case 2:
                button2View.setVisibility(View.VISIBLE);
                button2View.setText(builder.buttons.get(1).text);
                button2View.setOnClickListener(builder.buttons.get(1).listener);
            case 1:
                button1View.setVisibility(View.VISIBLE);
                button1View.setText(builder.buttons.get(0).text);
                button1View.setOnClickListener(builder.buttons.get(0).listener);
                break;
        }
    }

    /**
     * Narrows View.OnClickListener to a dialog-button type without adding methods.
     */
    public interface DialogButtonListener extends View.OnClickListener {
        @Override
        void onClick(View v);
    }

    public static class ButtonItem {
        private String text;
        private DialogButtonListener listener;

        public ButtonItem(String text, DialogButtonListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    public static class CommonDialogBuilder {
        private String title;
        private String content;
        private List<ButtonItem> buttons;

        public CommonDialogBuilder() {
            buttons = new ArrayList<>();
        }

        public CommonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommonDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Appends, so the order of calls decides which slot each button fills.
         */
        public CommonDialogBuilder addAddButton(String text, DialogButtonListener listener) {
            buttons.add(new ButtonItem(text, listener));
            return this;
        }

        public CommonDialog build(Context context) {
            return new CommonDialog(context, this);
        }
    }
}
