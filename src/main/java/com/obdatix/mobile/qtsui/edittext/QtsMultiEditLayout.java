/*
 * Compound view that inflates a title field, a content field and a counter from
 * qts_ui_multi_edit_layout. A watcher on the content field rewrites the counter after every edit
 * as "length/max". setMaxCount stores the limit and also installs a length filter, so typing
 * cannot exceed it. XML attributes supply the title hint, title size, content hint and maximum,
 * with Chinese default hints and a default maximum of 300.
 */
package com.obdatix.mobile.qtsui.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdatix.mobile.qtsui.R;

public class QtsMultiEditLayout extends FrameLayout {
  private EditText titleEditText;
  private EditText contentEditText;
  private TextView countView;

  private int maxCount;

  public QtsMultiEditLayout(Context context) {
    this(context, null);
  }

  public QtsMultiEditLayout(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QtsMultiEditLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public void init(Context context, AttributeSet attrs) {
    inflate(getContext(), R.layout.qts_ui_multi_edit_layout, this);
    titleEditText = findViewById(R.id.title);
    contentEditText = findViewById(R.id.content);
    countView = findViewById(R.id.count);
    contentEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        int size = s.toString().length();
        // Caps the display at the maximum; with the length filter in place this branch normally
        // runs only at the limit, so 300 characters with a maximum of 300 show "300/300".
        if (size >= maxCount) {
          countView.setText(maxCount + "/" + maxCount);
        } else {
          countView.setText(size + "/" + maxCount);
        }
      }
    });
    // Without attributes this block is skipped: hints stay unset and maxCount stays 0, so the
    // watcher shows "0/0" after every edit because any length is at least 0.
    if (null!=attrs) {
      TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.QtsMultiEditLayout);
      String titleHint = t.getString(R.styleable.QtsMultiEditLayout_titleHint);
      if(TextUtils.isEmpty(titleHint)) {
        setTitleHint("请输入标题");
      } else {
        setTitleHint(titleHint);
      }
      float size = t.getDimension(R.styleable.QtsMultiEditLayout_titleSize, 0);
      // A size of 0 means the attribute is absent, and the layout's own text size is kept.
      if (size != 0) {
        setTitleSize(size);
      }

      String contentHint = t.getString(R.styleable.QtsMultiEditLayout_titleHint);
      if(TextUtils.isEmpty(contentHint)) {
        setContentHint("请输入正文");
      } else {
        setContentHint(contentHint);
      }
      int maxCount = t.getInteger(R.styleable.QtsMultiEditLayout_maxCount, 300);
      setMaxCount(maxCount);
      // Sets the counter up front, because the watcher only rewrites it after the first edit.
      countView.setText("0/" + maxCount);

      t.recycle();
    }
  }

  public EditText getTitle() {
    return titleEditText;
  }

  public EditText getContent() {
    return contentEditText;
  }

  public void setTitleHint(String hint) {
    titleEditText.setHint(hint);
  }

  public void setContentHint(String hint) {
    contentEditText.setHint(hint);
  }

  public void setTitleSize(float size) {
    titleEditText.setTextSize(size);
  }

  public void setTitleEditAble(boolean isEditAble) {
    // Without focus the title cannot take typed input, but setText still changes it from code.
    titleEditText.setFocusable(isEditAble);
    titleEditText.setFocusableInTouchMode(isEditAble);
  }

  public void setMaxCount(int max) {
    this.maxCount = max;
    InputFilter maxFilter = new InputFilter.LengthFilter(max);
    InputFilter[] arrayOfFilter = {maxFilter};
    // setFilters replaces any filters already on the field, so only this length limit remains.
    contentEditText.setFilters(arrayOfFilter);
  }
}
