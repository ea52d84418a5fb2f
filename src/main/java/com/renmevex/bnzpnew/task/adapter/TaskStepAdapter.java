/*
 * Renders task steps as a vertical timeline: each row has a title, connector lines above and
 * below, and a horizontal strip of rounded 64dp thumbnails built from the step's imgList.
 * Long-pressing a title and tapping a thumbnail are both forwarded to the TaskStepCallback given
 * at construction, the latter through TaskImageClickListener and onImageClick.
 */
package com.renmevex.bnzpnew.task.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.entity.TaskStepBean;
import com.obdatix.lib.validate.ScreenUtil2;

import java.util.List;

public class TaskStepAdapter extends BaseAdapter {

    private Context context;
    private List<TaskStepBean> steps;
    private TaskStepCallback callback;
    private float radius;
    private LinearLayout.LayoutParams params;

    public TaskStepAdapter(Context context,List<TaskStepBean> steps, TaskStepCallback callback){
        this.context = context;
        this.steps = steps;
        this.callback = callback;
        // Sizes are converted from dp once here; the single params object is then shared by every
        // thumbnail view.
        radius = ScreenUtil2.dp2px(context,5);
        int thumbSize = ScreenUtil2.dp2px(context,64);
        int margin = ScreenUtil2.dp2px(context,19);
        params = new LinearLayout.LayoutParams(thumbSize,thumbSize);
        // A right margin of 19dp spaces the thumbnails apart; there is no left or vertical margin.
        params.setMargins(0,0,margin,0);
    }

    public void setStepBeanList(List<TaskStepBean> steps){
        this.steps = steps;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return steps==null?0:steps.size();
    }

    @Override
    public Object getItem(int position) {
        return steps==null?null:steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if(convertView==null){
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_step, null);
            mHolder.titleView = (TextView) convertView.findViewById(R.id.task_step_title);
            mHolder.topLine = convertView.findViewById(R.id.top_line);
            mHolder.bottomLine = convertView.findViewById(R.id.bottom_line);
            mHolder.imageLayout = (LinearLayout) convertView.findViewById(R.id.task_step_image_ll);
            convertView.setTag(mHolder);
        }else{
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Connector rule, for example with 3 steps: row 0 hides the top line, row 1 shows both,
        // and row 2 hides the bottom line. A lone step matches only the first case, so its bottom
        // line stays visible.
        if(position==0){
            mHolder.topLine.setVisibility(View.INVISIBLE);
            mHolder.bottomLine.setVisibility(View.VISIBLE);
        }else if(position>0&&position<getCount()-1){
            mHolder.topLine.setVisibility(View.VISIBLE);
            mHolder.bottomLine.setVisibility(View.VISIBLE);
        }else if(getCount()>1&&position==getCount()-1){
            mHolder.topLine.setVisibility(View.VISIBLE);
            mHolder.bottomLine.setVisibility(View.INVISIBLE);
        }

        final TaskStepBean taskStepBean = steps.get(position);
        if(taskStepBean!=null){
            mHolder.titleView.setText(taskStepBean.title);
            // A fresh listener per bind reads this row's bean; returning true consumes the long
            // press, so no click follows.
            mHolder.titleView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callback.onLongClickCopyStepTitle(mHolder.titleView, taskStepBean.title);
                    return true;
                }
            });
            if(taskStepBean.imgList!=null&&taskStepBean.imgList.size()>0){
                // Cleared before adding so a recycled row does not keep thumbnails of its previous
                // step. A step with no images only hides the strip.
                mHolder.imageLayout.removeAllViews();
                for(int i=0;i<taskStepBean.imgList.size();i++){
                    mHolder.imageLayout.addView(createImageView(taskStepBean.imgList.get(i).imageMin,position));
                }
                mHolder.imageLayout.setVisibility(View.VISIBLE);
            }else{
                mHolder.imageLayout.setVisibility(View.GONE);
            }
        }else{
            mHolder.imageLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Each thumbnail gets a 5dp corner radius, a fallback drawable shown if loading fails, and a
     * click listener carrying the step's row position and URL.
     */
    private View createImageView(String url, int position){
        SimpleDraweeView iv = new SimpleDraweeView(context);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(radius);
        iv.getHierarchy().setRoundingParams(roundingParams);
        iv.getHierarchy().setFailureImage(R.drawable.pictures_no);
        iv.setLayoutParams(params);
        iv.setImageURI(Uri.parse(url));
        iv.setOnClickListener(new TaskImageClickListener(this, position, url));
        return iv;
    }

    /**
     * The index handed to the callback is the step's row position, not the image's place in
     * imgList, so every thumbnail of one step sends the same index.
     */
    final void onImageClick(int position, String url, View v) {
        callback.showTaskImageCallback(position, url);
    }

    class ViewHolder{
        TextView titleView;
        View topLine;
        View bottomLine;
        LinearLayout imageLayout;
    }
}
