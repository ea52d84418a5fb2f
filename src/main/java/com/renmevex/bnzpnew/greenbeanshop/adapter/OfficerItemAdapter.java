/*
 * Builds inner grid cells for the officer row, one cell per string in the list. Each cell is
 * inflated with a name, an image and two price labels, and the original price is drawn struck
 * through. A null or empty list yields no cells.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.obdatix.common.util.CollectionUtil;

import java.util.List;

public class OfficerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * May be null; getItemCount treats that as an empty grid.
     */
    private List<String> items;

    public OfficerItemAdapter(List<String> items) {
        this.items = items;
    }

    class OfficerItemViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView imageView;
        private TextView discountPriceView;
        private TextView originalPriceView;

        public OfficerItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_goods_name);
            discountPriceView = itemView.findViewById(R.id.tv_discount_price);
            originalPriceView = itemView.findViewById(R.id.tv_original_price);
            imageView = itemView.findViewById(R.id.img_good);
            // setFlags replaces the paint's flags, so anti-aliasing is included to keep the text
            // smooth alongside the strike-through.
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new OfficerItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.beanshop_epofficer_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        OfficerItemViewHolder officerItemViewHolder = (OfficerItemViewHolder) viewHolder;

    }

    @Override
    public int getItemCount() {
        // Null-safe count. For example, 4 strings give 4 cells, which fill two rows of the
        // parent's two-column grid.
        return CollectionUtil.isEmpty(items) ? 0 : items.size();
    }
}
