/*
 * Binds a list of PhotoBean entries into image cells, one per entry, showing each thumbnail from
 * imageMin or, in the non-editable mode, an add-image button where imageMin is empty. The list is
 * held by reference, so getStepBeanList returns the very list the adapter renders, and
 * setStepBeanList swaps it and asks the view to rebind.
 */
package com.renmevex.bnzpnew.task.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.entity.PhotoBean;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {

    private List<PhotoBean> mList;

    private Context context;
    /**
     * Set at construction and never changed; it picks between the two binding branches in getView.
     */
    private boolean editable;

    public PhotoAdapter(List<PhotoBean> list, Context context, boolean editable){
        mList = list;
        this.context = context;
        this.editable = editable;
    }

    public List<PhotoBean> getStepBeanList(){
        return mList;
    }

    public void setStepBeanList(List<PhotoBean> list){
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList==null?0:mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList==null?null:mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(null==convertView){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.task_submit_image_item,null);
            holder.photoView = (SimpleDraweeView) convertView.findViewById(R.id.task_submit_image);
            holder.addView = (ImageView) convertView.findViewById(R.id.task_submit_add_image);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // getCount is non-zero only when mList is non-null, so this lookup runs only with a list
        // present.
        PhotoBean photoBean = mList.get(position);
        // In editable mode the add button is always hidden. An empty imageMin hides the photo
        // view.
        if(editable){
            holder.addView.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(photoBean.imageMin)){
                holder.photoView.setImageURI(Uri.parse(photoBean.imageMin));
                holder.photoView.setVisibility(View.VISIBLE);
            }else{
                holder.photoView.setVisibility(View.GONE);
            }
        }else{
            // Empty imageMin swaps the photo for the add button; both visibilities are set on
            // every branch, so a recycled cell keeps nothing from its last entry.
            if(TextUtils.isEmpty(photoBean.imageMin)){
                holder.photoView.setVisibility(View.GONE);
                holder.addView.setVisibility(View.VISIBLE);
            }else{
                Uri uri;
                if(photoBean.imageMin.startsWith("http")){
                    uri = Uri.parse(photoBean.imageMin);
                }else{
                    uri = Uri.parse("file://"+photoBean.imageMin);
                }
                holder.photoView.setImageURI(uri);
                holder.photoView.setVisibility(View.VISIBLE);
                holder.addView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private class ViewHolder{
        SimpleDraweeView photoView;
        ImageView addView;
    }
}
