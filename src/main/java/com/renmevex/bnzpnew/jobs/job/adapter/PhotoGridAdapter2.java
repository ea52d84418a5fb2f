package com.renmevex.bnzpnew.jobs.job.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.entity.PhotoBean;
import com.obdatix.lib.validate.ScreenUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo picker grid of up to four cells, with an add cell after the photos while there are fewer
 * than four.
 */
public class PhotoGridAdapter2 extends BaseAdapter {

    private List<PhotoBean> photos;

    public PhotoGridAdapter2(List<PhotoBean> photos) {
        this.photos = photos;
    }

    /**
     * Local paths are stored as given; getView adds the file scheme. Does not notify.
     */
    public void addList(String path) {
        PhotoBean bean = new PhotoBean();
        bean.setImageMin(path);
        if (photos == null)
            photos = new ArrayList<>();
        photos.add(bean);
    }

    /**
     * Does not notify; the caller refreshes the grid.
     */
    public void removeItem(int position) {
        photos.remove(position);
    }

    @Override
    public int getCount() {
        // Null shows only the add cell. Two photos give 3 cells (2 + add); four or more give
        // exactly 4 with no add cell.
        return photos == null ? 1 : photos.size() < 4 ? photos.size() + 1 : 4;
    }

    @Override
    public Object getItem(int position) {
        return photos == null ? null : photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoGridHolder holder;
        if (convertView == null) {
            holder = new PhotoGridHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jobs_simple_image_view, null);
            holder.drawee = (SimpleDraweeView) convertView.findViewById(R.id.simple_drawee);
            holder.image = (ImageView) convertView.findViewById(R.id.simple_image);
            holder.addHolder = (LinearLayout) convertView.findViewById(R.id.add_photo_holder);

            // Cell height is a quarter of the screen width less 40dp, for example a 1080px screen
            // at 3x density gives (1080 - 120) / 4 = 240px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (ScreenUtil2.getScreenWidth(parent.getContext()) - ScreenUtil2.dp2px(parent.getContext(), 40)) / 4);
            holder.image.setLayoutParams(params);
            holder.drawee.setLayoutParams(params);
            holder.addHolder.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (PhotoGridHolder) convertView.getTag();
        }

        if (photos != null) {
            // Positions past the last photo show the add cell.
            if (position < photos.size()) {
                holder.image.setVisibility(View.GONE);
                holder.drawee.setVisibility(View.VISIBLE);
                holder.addHolder.setVisibility(View.GONE);
                // Remote URLs are loaded as they are; anything else is treated as a local file
                // path.
                if (photos.get(position).getImageMin().startsWith("http"))
                    holder.drawee.setImageURI(Uri.parse(photos.get(position).getImageMin()));
                else
                    holder.drawee.setImageURI(Uri.parse("file://" + photos.get(position).getImageMin()));
            } else {
                holder.image.setVisibility(View.GONE);
                holder.drawee.setVisibility(View.GONE);
                holder.addHolder.setVisibility(View.VISIBLE);
            }
        } else {
            holder.image.setVisibility(View.GONE);
            holder.addHolder.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class PhotoGridHolder {
        ImageView image;
        SimpleDraweeView drawee;
        LinearLayout addHolder;
    }
}
