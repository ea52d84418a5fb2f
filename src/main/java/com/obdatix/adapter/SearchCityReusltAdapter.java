/*
 * Shows city search results in a RecyclerView, one town name per row, and reports a tapped
 * CityClass to an ItemClickListener. The adapter itself is the click listener of every row:
 * binding stores the CityClass as the row's tag, and onClick reads that tag back. The list can be
 * given at construction or through updateData.
 */
package com.obdatix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.R;
import com.obdatix.entity.CityClass;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class SearchCityReusltAdapter extends RecyclerView.Adapter<SearchCityReusltAdapter.CityViewHolder> implements View.OnClickListener {
    private ItemClickListener listener;
    private Context context;
    private List<CityClass> cities;

    public SearchCityReusltAdapter(Context context) {
        this.context = context;
    }

    public SearchCityReusltAdapter(Context context, List<CityClass> cities) {
        // Null arguments are skipped, leaving the fields null; getItemCount then reports zero.
        if (context != null)
            this.context = context;
        if (cities != null)
            this.cities = cities;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void updateData(List<CityClass> cities) {
        // A null list is ignored, so the previous results stay displayed.
        if (cities != null) {
            this.cities = cities;
            notifyDataSetChanged();
        }

    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Without a context no row can be inflated, and null is returned instead of a holder.
        if (context == null) {
            return null;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.search_city_result_item, parent, false);
            view.setOnClickListener(this);

            return new CityViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        // Binding is skipped when the position is past the list, so such a row gets no tag.
        if (cities != null && cities.size() > position)
            holder.refresh(cities.get(position));
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        CityClass cc = (CityClass) v.getTag();
        // A row whose tag was never set yields null here, and no callback is made.
        if (cc != null)
            listener.onItemClick(cc);
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        View itemView;

        public CityViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(com.obdatix.common.R.id.tv_content);
            this.itemView = itemView;
        }

        public void refresh(CityClass cc) {
            if (nameView != null && cc != null) {
                nameView.setText(cc.getTownName());
                itemView.setTag(cc);
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(CityClass cityClass);
    }
}
