/*
 * Shows one row per transit route, listing the bus lines taken, the joined step instructions, and
 * the total time with the walking distance. getView reuses a row's holder through the view tag and
 * rebuilds all three texts from the route's steps on every bind.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.util.CollectionUtil;

import java.util.List;

public class BusRouteAdapter extends BaseAdapter {
    private Context context;
    private List<TransitRouteLine> routes;

    public BusRouteAdapter(Context context, List<TransitRouteLine> routes) {
        this.context = context;
        this.routes = routes;
    }

    @Override
    public int getCount() {
        // A null or empty route list gives zero rows, and getItem then returns null.
        return CollectionUtil.isEmpty(routes) ? 0 : routes.size();
    }

    @Override
    public Object getItem(int position) {
        return CollectionUtil.isEmpty(routes) ? null : routes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        BusRouteHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.jobs_bus_map_adapter_item, null);
            holder = new BusRouteHolder();
            holder.busesText = (TextView) view.findViewById(R.id.buses);
            holder.startAndEndText = (TextView) view.findViewById(R.id.start_and_end);
            holder.timeAndDistanceText = (TextView) view.findViewById(R.id.time_and_diatance);
            view.setTag(holder);
        } else {
            holder = (BusRouteHolder) view.getTag();
        }

        TransitRouteLine route = routes.get(position);
        String buses = "";
        String instructionsTotal = "";
        int walkDistance = 0;
        // Walking steps only add to the walking total, and bus-line steps add their title and
        // instructions; steps of any other type are left out. A title or instruction already
        // contained in the built text is not added again.
        for (int j = 0; j < route.getAllStep().size(); j++) {
            TransitRouteLine.TransitStep step = route.getAllStep().get(j);
            if (step.getStepType().compareTo(TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) == 0) {
                walkDistance += step.getDistance();
            } else if (step.getStepType().compareTo(TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE) == 0) {
                if (!buses.contains(step.getVehicleInfo().getTitle())) {
                    buses += "转" + step.getVehicleInfo().getTitle();
                }
                if (!instructionsTotal.contains(step.getInstructions())) {
                    instructionsTotal += "," + step.getInstructions();
                }
            }
        }

        // Each part was appended with a leading separator, so the first one is removed here:
        // titles 1路 then 2路 build 转1路转2路 and show 1路转2路.
        holder.busesText.setText(buses.replaceFirst("转", ""));
        holder.startAndEndText.setText(instructionsTotal.replaceFirst(",", ""));
        // The route duration is divided by 60 with integer division, so 754 shows 12分钟.
        holder.timeAndDistanceText.setText((route.getDuration() / 60) + "分钟 | 步行" + walkDistance + "米");
        return view;
    }

    class BusRouteHolder {
        TextView busesText;
        TextView startAndEndText;
        TextView timeAndDistanceText;
        View iconView;
        View dividerView;
    }
}
