/*
 * Shows a list of requirement entries, each as a name with an icon taken from a drawable resource
 * id. A null list counts as empty. Binding sets the name first, then the icon; if setting the icon
 * throws, the error is logged under the tag "debug" and the row keeps its name.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.RequireEntity;

import java.util.List;

public class RequireAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<RequireEntity> requires;

    public RequireAdapter(List<RequireEntity> requires) {
        this.requires = requires;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RequireViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_require, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RequireViewHolder myHolder = (RequireViewHolder) holder;
        myHolder.nameView.setText(requires.get(position).getName());
        // getImageResource must return a resource id. Any exception from setImageResource is
        // caught so that one bad entry does not stop the bind.
        try {
            myHolder.iconView.setImageResource(requires.get(position).getImageResource());
        } catch (Exception e) {
            Log.e("debug", "必须传入resouse的int值");
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        int size = 0;
        if (requires != null) {
            size = requires.size();
        }
        return size;
    }

    class RequireViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView iconView;

        public RequireViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_require_name);
            iconView = (ImageView) itemView.findViewById(R.id.iv_require);
        }
    }
}
