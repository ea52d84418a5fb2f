/*
 * Generic RecyclerView adapter base that shows the items list followed by exactly one footer row,
 * so getItemCount is items.size() + 1 and the last position is always the footer. Subclasses
 * supply the two holder factories, which onCreateViewHolder picks by view type, plus the footer
 * data, and each holder draws its row through render. For example, 3 items give 4 rows: positions
 * 0 to 2 render items and position 3 the footer. An empty list still shows the footer.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFooterAdapter<E> extends BaseSelectAdapter<E,RecyclerView.ViewHolder> {

    protected static final int TYPE_ITEM = 1;
    protected static final int TYPE_FOOTER = 2;


    @Override
    public BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemViewHolder holder;
        if (viewType == TYPE_FOOTER) {
            holder = createFooterViewHolder(parent);
        }else{
            holder = createItemViewHolder(parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only item rows go through super.onBindViewHolder; the footer is rendered from
        // getFooterData and skips the parent's binding.
        if (position == getItemCount() - 1) {
            if(holder instanceof BaseFooterAdapter.BaseItemViewHolder){
                //显示footer
                ((BaseFooterAdapter.BaseItemViewHolder) holder).render(getFooterData());
            }
            return;
        }else{
            super.onBindViewHolder(holder,position);
            if(holder instanceof BaseFooterAdapter.BaseItemViewHolder){
                ((BaseFooterAdapter.BaseItemViewHolder) holder).render(items.get(position));
            }
        }

    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position+1 >= getItemCount()){
            return TYPE_FOOTER;
        }else{
            return TYPE_ITEM;
        }

    }

    protected abstract class BaseItemViewHolder extends RecyclerView.ViewHolder{
        public BaseItemViewHolder(View view) {
            super(view);
        }
        abstract void render(E entity);
    }
    abstract BaseItemViewHolder createItemViewHolder(ViewGroup parent);
    protected abstract E getFooterData();
    abstract BaseItemViewHolder createFooterViewHolder(ViewGroup parent);
}
