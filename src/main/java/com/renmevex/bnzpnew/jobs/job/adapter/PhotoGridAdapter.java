/*
 * Feeds a photo grid with up to four cells: one per bitmap, plus a trailing add-photo cell while
 * there are fewer than four bitmaps. Each cell holds both an image view and an add-photo holder,
 * and getView shows exactly one of them depending on whether the position has a bitmap. Cell
 * height is a quarter of the screen width less 40dp.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.lib.validate.ScreenUtil2;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

    private List<Bitmap> bitmaps;

    public PhotoGridAdapter(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        // Example: 2 bitmaps give 3 cells (positions 0 and 1 show photos, 2 is the add cell); 4 or
        // more give 4 cells, so a fifth bitmap is never shown. The list must be non-null.
        return bitmaps.size()<4?bitmaps.size()+1:4;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a bitmap.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoGridViewHolder
                holder;
        if (convertView == null) {
            holder = new PhotoGridViewHolder
                    ();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jobs_simple_image_view, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.simple_image);
            holder.addPhotoHolder = (LinearLayout) convertView.findViewById(R.id.add_photo_holder);
            // Height = (screen width - 40dp in px) / 4; for example, a 1080 px screen at density 3
            // gives (1080 - 120) / 4 = 240 px. The same params object is given to both children of
            // this cell.
            LinearLayout.LayoutParams
                    layoutParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, (ScreenUtil2.getScreenWidth(parent.getContext())- ScreenUtil2.dp2px(parent.getContext(),40))/4);
            holder.imageView.setLayoutParams(layoutParams);
            holder.addPhotoHolder.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (PhotoGridViewHolder
                    ) convertView.getTag();
        }
        // By getCount's rule, a position past the last bitmap can only be the single add cell.
        if (position < bitmaps.size()){
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageBitmap(bitmaps.get(position));
            holder.addPhotoHolder.setVisibility(View.GONE);
        }else {
            holder.imageView.setVisibility(View.GONE);
            holder.addPhotoHolder.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    class PhotoGridViewHolder {
        ImageView imageView;
        LinearLayout addPhotoHolder;
    }
}
