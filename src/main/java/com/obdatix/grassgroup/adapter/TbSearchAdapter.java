/*
 * Lists strings between a fixed title row and a trailing clear row, and reports taps on content
 * rows and on the clear button to an optional SearchClickListener. Position 0 is the title,
 * positions 1 to n are items[position - 1], and position n + 1 is the clear row. An empty or null
 * list produces no rows at all, so neither the title nor the clear row appears.
 */
package com.obdatix.grassgroup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatix.grassgroup.R;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class TbSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null. getItemCount guards against that, but getItemViewType and binding only run when
     * there is at least one item.
     */
    private List<String> items;

    /**
     * Created lazily from the constructor's context on the first onCreateViewHolder call.
     */
    private LayoutInflater inflater;

    private Context context;

    private final int viewTypeTitle = 1;

    private final int viewTypeContent = 2;

    private final int viewTypeBottom = 3;

    private SearchClickListener listener;


    /**
     * Callbacks for row taps, where onClickContent gets the adapter position rather than the list
     * index.
     */
    public interface SearchClickListener {
        void onClickClear();

        void onClickContent(int position);
    }

    public TbSearchAdapter(Context ctx, List<String> items) {
        this.context = ctx;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case viewTypeTitle:
                view = inflater.inflate(R.layout.recycler_item_tb_search_title, parent, false);
                viewHolder = new TitleViewHolder(view);
                break;
            case viewTypeContent:
                view = inflater.inflate(R.layout.recycler_item_tb_search_content, parent, false);
                viewHolder = new ContentViewHolder(view);
                break;
            case viewTypeBottom:
                view = inflater.inflate(R.layout.recycler_item_tb_search_bottom, parent, false);
                viewHolder = new ClearViewHolder(view);
                break;
        }

        return viewHolder;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TitleViewHolder) {
            // The title row has nothing to bind
        } else if (holder instanceof ContentViewHolder) {
            bindContentHolder((ContentViewHolder) holder, position);
        } else if (holder instanceof ClearViewHolder) {
            bindClearHolder((ClearViewHolder) holder, position);
        }

    }

    private void bindClearHolder(ClearViewHolder holder, int position) {
        holder.clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (listener != null) {
                    listener.onClickClear();
                }
            }
        });
    }

    private void bindContentHolder(ContentViewHolder holder, final int position) {

        // Content rows start at position 1, so position 1 maps to items[0].
        String content = items.get(position - 1);
        holder.contentView.setText(StringUtils.getNonNUllString(content));
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (listener != null) {
                    // The position captured at bind time is forwarded, so with items ["a","b"],
                    // tapping "a" reports 1.
                    listener.onClickContent(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Adds the title and clear rows only when there is content. For example, 3 items give 5
        // rows, while 0 items give 0 rows.
        return (items == null || items.size() == 0) ? 0 : items.size() + 2;
    }


    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View view) {
            super(view);

        }
    }


    class ClearViewHolder extends RecyclerView.ViewHolder {
        TextView clearView;

        public ClearViewHolder(View view) {
            super(view);
            clearView = (TextView) view.findViewById(R.id.tv_tb_search_clear);
        }
    }


    class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView contentView;

        public ContentViewHolder(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.tv_tb_search_content);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // With 3 items, position 0 is the title, positions 1 to 3 are content, and position 4 is
        // the clear row.
        if (position == 0) {
            return viewTypeTitle;
        } else if (position < items.size() + 1) {
            return viewTypeContent;
        } else {
            return viewTypeBottom;
        }
    }


    /**
     * A null listener is allowed, because both click handlers check for it before calling.
     */
    public void setListener(SearchClickListener listener) {
        this.listener = listener;
    }
}
