/*
 * Base for home-page sections that each render as one vlayout item holding a title row and a
 * nested horizontal list. onBindViewHolder records the binding adapter on the holder. If another
 * adapter, or none, bound that holder before, it strips the nested list's decorations and calls
 * onFirstBind; otherwise it calls onRefresh. The nested decoration classes compute spacing for
 * vertical lists, horizontal rows with edge margins, and two-sided grid columns. ParentViewHolder
 * finds the shared views and inflates the optional more/change controls from a view stub on
 * demand.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.component.HorizontalRecyclerView;
import com.renmevex.bnzpnew.jobs.homepage.constant.HomeDimens;

public abstract class ParentAdapter extends DelegateAdapter.Adapter<ParentAdapter.ParentViewHolder> {
  /**
   * Set once the adapter has bound any holder. Each holder tracks which adapter set it up: its
   * first bind by this adapter gets onFirstBind, and every later bind by this adapter gets onRefresh.
   */
  private boolean initialized = false;

  @Override
  public ParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ParentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_vparent, parent, false));
  }

  @Override
  public int getItemCount() {
    // Each section is exactly one item in the outer list.
    return 1;
  }

  @Override
  public void onBindViewHolder(ParentViewHolder holder, int position) {
    // Compared by identity. A holder recycled from another section's adapter counts as a first
    // bind for this one.
    if (holder.boundBy != this) {
      holder.boundBy = this;
      initialized = true;
      // Removes from index 0 until none are left, so the previous owner's decorations do not stack
      // with the ones onFirstBind adds.
      while (holder.recyclerView.getItemDecorationCount() > 0) {
        holder.recyclerView.removeItemDecoration(holder.recyclerView.getItemDecorationAt(0));
      }

      onFirstBind(holder);
    } else onRefresh(holder);
  }

  /**
   * 首次绑定时调用，之后的绑定走 onRefresh
   */
  protected abstract void onFirstBind(ParentViewHolder holder);

  /**
   * Subclasses may rely on onFirstBind having already run for this holder.
   */
  protected abstract void onRefresh(ParentViewHolder holder);

  /**
   * 纵向的分割线
   */
  protected static class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    private int count;
    private int spacing;

    public BottomSpacingDecoration(int count, int spacing) {
      this.count = count;
      this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);

      // With count 3, positions 0 and 1 get the spacing below them and position 2 gets none.
      if (parent.getChildAdapterPosition(view) < count - 1) {
        outRect.bottom = spacing;
      } else {
        outRect.bottom = 0;
      }
    }
  }
  /**
   * 设置横向的
   */
  protected static class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    private int count, spacing;

    public EdgeSpacingDecoration(int count, int spacing) {
      this.count = count;
      this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      int position = parent.getChildAdapterPosition(view);

      // With count 3, position 0 gets the left edge margin and spacing on the right, position 1
      // gets spacing on the right, and position 2 gets the right edge margin. Positions beyond
      // count get no right offset.
      if (position < count - 1) {
        outRect.right = spacing;
      } else if (position == count - 1) {
        outRect.right = HomeDimens.EDGE_MARGIN;
      }

      if (position == 0) {
        outRect.left = HomeDimens.EDGE_MARGIN;
      }
    }
  }
  public static class ColumnSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public ColumnSpacingDecoration(int spacing, int spanCount) {
      this.spacing = spacing;
      this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      int position = parent.getChildLayoutPosition(view);

      // The first column gets the left edge margin; every other column is given the right edge
      // margin. With spanCount 2 and spacing 20, position 0 gets left edge and right 10, and
      // position 1 gets left 10 and right edge.
      if (position % spanCount == 0) {
        outRect.left = HomeDimens.EDGE_MARGIN;
        outRect.right = spacing / 2;
      } else {
        outRect.left = spacing / 2;
        outRect.right = HomeDimens.EDGE_MARGIN;
      }
    }
  }

  public static class ParentViewHolder extends RecyclerView.ViewHolder {
    public HorizontalRecyclerView recyclerView;
    public TextView titleView;
    public TextView localTypeView;
    public LinearLayout moreLayout, changeLayout;
    private ConstraintLayout container;
    private ViewStub stub;
    /**
     * Adapter that last did the first-bind setup on this holder; null on a new holder, so its
     * first bind always reaches onFirstBind.
     */
    private ParentAdapter boundBy;

    public ParentViewHolder(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(R.id.tv_title);
      recyclerView = (HorizontalRecyclerView) itemView.findViewById(R.id.rv_container);
      recyclerView.setNestedScrollingEnabled(false);
      stub = (ViewStub) itemView.findViewById(R.id.view_stub);
      localTypeView = (TextView) itemView.findViewById(R.id.tv_local_type_change);
      container = (ConstraintLayout) itemView.findViewById(R.id.layer_vparent_container);
    }

    protected void setTitleVisible(boolean visible) {
      if (visible) {
        titleView.setVisibility(View.VISIBLE);
      } else {
        titleView.setVisibility(View.GONE);
      }
    }

    /**
     * Also shows or hides the more/change controls, once initMoreViews has created them.
     */
    protected void setLocalTypeVisible(boolean visible) {
      if (visible) {
        localTypeView.setVisibility(View.VISIBLE);
      } else {
        localTypeView.setVisibility(View.GONE);
      }

      setMoreVisible(visible);
    }

    private void setMoreVisible(boolean visible) {
      // Both are null until initMoreViews runs; before that, this does nothing.
      if (changeLayout != null && moreLayout != null) {
        if (visible) {
          moreLayout.setVisibility(View.VISIBLE);
          changeLayout.setVisibility(View.VISIBLE);
        } else {
          moreLayout.setVisibility(View.GONE);
          changeLayout.setVisibility(View.GONE);
        }
      }
    }

    /**
     * Making the stub visible inflates its layout, after which ll_more and ll_change can be found.
     * The local-type label is hidden at the same time.
     */
    protected void initMoreViews() {
      stub.setVisibility(View.VISIBLE);
      this.moreLayout = (LinearLayout) itemView.findViewById(R.id.ll_more);
      this.changeLayout = (LinearLayout) itemView.findViewById(R.id.ll_change);
      this.localTypeView.setVisibility(View.GONE);
    }

    public void setParentMargin(Rect margin) {
      // The cast requires the nested list's parent to be a ConstraintLayout. Only the left and
      // right margins change.
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.recyclerView.getLayoutParams();
      layoutParams.leftMargin = margin.left;
      layoutParams.rightMargin = margin.right;
      this.recyclerView.setLayoutParams(layoutParams);
    }

    public void removeContainerMargin() {
      setParentMargin(new Rect(0, 0, 0, 0));
    }
  }
}
