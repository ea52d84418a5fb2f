package com.obdatix.mobile.qtsui.layout;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatix.mobile.qtsui.R;

/**
 * Placeholder for an empty or failed page: an image, a title, a content text and a button, stacked
 * and centred. A title or content that is empty is hidden. The button is not clickable itself, so a
 * tap on it reaches the listener set on this view.
 */
public class QtsEmptyView extends LinearLayout {
  private ImageView imageView;
  private TextView titleView;
  private TextView contentView;
  private TextView buttonView;

  public QtsEmptyView(Context context) {
    this(context, null);
  }

  public QtsEmptyView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QtsEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    inflate(getContext(), R.layout.qts_ui_empty_view_layout, this);
    imageView = findViewById(R.id.qts_ui_empty_image);
    titleView = findViewById(R.id.qts_ui_empty_title);
    contentView = findViewById(R.id.qts_ui_empty_content);
    buttonView = findViewById(R.id.qts_ui_empty_button);
  }

  public void setImage(@DrawableRes int resId) {
    imageView.setImageResource(resId);
    imageView.setVisibility(resId != 0 ? VISIBLE : GONE);
  }

  public void setTitle(String title) {
    setText(titleView, title);
  }

  public void setContent(String content) {
    setText(contentView, content);
  }

  public void setButtonText(String text) {
    buttonView.setText(text);
  }

  public void showButton(boolean show) {
    buttonView.setVisibility(show ? VISIBLE : GONE);
  }

  private static void setText(TextView view, String text) {
    view.setText(text);
    view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
  }
}
