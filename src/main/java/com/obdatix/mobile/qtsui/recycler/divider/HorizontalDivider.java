package com.obdatix.mobile.qtsui.recycler.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given colour and height (px) under each row of a vertical list but the last.
 */
public class HorizontalDivider extends RecyclerView.ItemDecoration {
  private final Paint paint = new Paint();
  private final int size;

  private HorizontalDivider(int color, int size) {
    paint.setColor(color);
    paint.setStyle(Paint.Style.FILL);
    this.size = size;
  }

  private boolean hasDivider(View view, RecyclerView parent) {
    int position = parent.getChildAdapterPosition(view);
    RecyclerView.Adapter adapter = parent.getAdapter();
    return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.set(0, 0, 0, hasDivider(view, parent) ? size : 0);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      if (!hasDivider(child, parent)) {
        continue;
      }
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
      c.drawRect(left, top, right, top + size, paint);
    }
  }

  public static class Builder {
    private final Context context;
    private int color;
    private int size = 1;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder colorResId(@ColorRes int colorResId) {
      this.color = ContextCompat.getColor(context, colorResId);
      return this;
    }

    /** Height of the line in pixels. */
    public Builder size(int size) {
      this.size = size;
      return this;
    }

    public HorizontalDivider build() {
      return new HorizontalDivider(color, size);
    }
  }
}
