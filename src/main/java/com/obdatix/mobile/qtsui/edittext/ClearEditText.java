/*
 * Edit text that draws a clear icon in a square at its right end while it holds text, and empties
 * itself when a touch is released inside that square. The icon comes from the clearIcon attribute
 * or a default drawable. scaleSize sets the fraction of the view height the icon fills and
 * defaults to 0.5. A text watcher keeps hasText current and requests a redraw. onMeasure stores
 * the size and derives padding, and onDraw and onTouchEvent both use it, so the drawn icon and its
 * hit area line up.
 */
package com.obdatix.mobile.qtsui.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obdatix.mobile.qtsui.R;

public class ClearEditText extends android.support.v7.widget.AppCompatEditText {
  private static final float DEFAULT_SCALE = 0.5f;
  private Bitmap clearIcon;

  /**
   * Fraction of the height the icon side takes; 0 means unset and is replaced by 0.5 during
   * initialisation.
   */
  private float scale;
  private Paint paint;

  private int viewWidth;
  private int viewHeight;

  private boolean hasText;
  /**
   * Inset between the icon and the edges of the height-sized square at the right end; recomputed
   * on every measure.
   */
  private float padding;

  public ClearEditText(final Context context) {
    super(context);
    initialize(context, null);
  }

  public ClearEditText(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    initialize(context, attrs);
  }

  public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize(context, attrs);
  }

  private void initialize(final Context context, final AttributeSet attrs) {

    //load attributes from xml
    int clearIconResId = 0;
    if (attrs != null) {
      final TypedArray typedArray =
          getContext().obtainStyledAttributes(attrs, R.styleable.ClearEditText);
      try {
        clearIconResId = typedArray.getResourceId(R.styleable.ClearEditText_clearIcon, 0);
        //比例系数
        scale = typedArray.getFloat(R.styleable.ClearEditText_scaleSize, 0);
      } finally {
        typedArray.recycle();
      }
    }

    //set default if not provided
    if (clearIconResId != 0) {
      clearIcon = BitmapFactory.decodeResource(getResources(), clearIconResId);
    } else {
      clearIcon = BitmapFactory.decodeResource(getResources(), R.drawable.delete);
    }

    // scale is still 0 when attrs is null or the attribute is missing, so both cases use the
    // default.
    if(scale == 0) {
      scale = DEFAULT_SCALE;
    }

    //set up paint
    paint = new Paint();
    addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before,
          final int count) {
        hasText = !TextUtils.isEmpty(s);
        // Redraws so the icon appears or disappears as soon as the text turns empty or non-empty.
        invalidate();
      }

      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count,
          final int after) {
        //nothing needed here
      }

      @Override
      public void afterTextChanged(final Editable s) {
        //nothing needed here
      }
    });
  }

  @Override
  public boolean onTouchEvent(final MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (hasText) {
        // Hit test on the icon square: for a 400x100 view with scale 0.5, padding is 25, so x must
        // lie between 325 and 375 and y between 25 and 75.
        if (event.getX() > getWidth() - getHeight() + padding && event.getX() < getWidth() - padding
            && event.getY() > padding && event.getY() < getHeight() - padding) {
          setText("");
        }
      }
    }
    // The event is always passed on, so normal focus and cursor handling still runs after
    // clearing.
    return super.onTouchEvent(event);
  }

  @Override
  protected void finalize() throws Throwable {
    super.finalize();
  }

  @Override
  protected void onDraw(final Canvas canvas) {
    super.onDraw(canvas);

    if (hasText) {
      final Rect src = new Rect(0, 0, clearIcon.getWidth(), clearIcon.getHeight());
      // Scales the whole bitmap into the inset square the touch test checks, using the size stored
      // by onMeasure.
      final RectF dst = new RectF(viewWidth - viewHeight + padding, padding, viewWidth - padding, viewHeight - padding);
      canvas.drawBitmap(clearIcon, src, dst, paint);
    }
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    final int measuredWidth;
    final int measuredHeight;

    final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
    final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

    final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
    final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

    if (widthSpecMode == MeasureSpec.EXACTLY) {
      measuredWidth = widthSpecSize;
    } else if (widthSpecMode == MeasureSpec.AT_MOST) {
      // Without an exact size, width and height default to 100 pixels, capped by any AT_MOST
      // limit.
      measuredWidth = Math.min(100, widthSpecSize);
    } else {
      measuredWidth = 100;
    }

    if (heightSpecMode == MeasureSpec.EXACTLY) {
      measuredHeight = heightSpecSize;
    } else if (heightSpecMode == MeasureSpec.AT_MOST) {
      measuredHeight = Math.min(100, heightSpecSize);
    } else {
      measuredHeight = 100;
    }

    this.viewWidth = measuredWidth;
    this.viewHeight = measuredHeight;
    // padding = height * (1 - scale) / 2; height 100 with scale 0.5 gives 25, leaving a 50-pixel
    // icon centred vertically.
    this.padding = viewHeight * (1 - scale) / 2;
    setMeasuredDimension(measuredWidth, measuredHeight);
  }
}
