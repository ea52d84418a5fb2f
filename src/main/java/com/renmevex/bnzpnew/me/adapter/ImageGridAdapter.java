/*
 * Drives a grid of picked image files followed by an add-photo tile, capped at four cells.
 * getCount decides how many cells exist. getView shows a file image for each stored path and the
 * add tile in the cell after the last path. Each cell is sized once, when it is inflated, to a
 * height of a quarter of the row width.
 */
package com.renmevex.bnzpnew.me.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.me.R;
import com.obdatix.lib.validate.ScreenUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>图片的adapter
 */
public class ImageGridAdapter extends BaseAdapter {
    private List<String> imagePaths;

    public ImageGridAdapter(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    /**
     * Creates the list on first use. It does not notify the grid, so the caller must call
     * notifyDataSetChanged for the new image to appear.
     */
    public void addList(String filePath) {
        if (imagePaths == null) imagePaths = new ArrayList<>();
        imagePaths.add(filePath);
    }

    public List<String> getData() {
        return imagePaths;
    }

    @Override
    public int getCount() {
        if (imagePaths == null) return 1;
        // One extra cell is kept for the add tile while fewer than four images exist: 2 paths give
        // 3 cells, and 4 or more paths give exactly 4 cells with no add tile.
        if (imagePaths.size() < 4) return imagePaths.size() + 1;
        return 4;
    }

    @Override
    public Object getItem(int i) {
        return imagePaths == null ? null : imagePaths.get(i);
    }

    public void remove(int position) {
        imagePaths.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageGridViewHolder gridViewHolder;
        if (view == null) {
            gridViewHolder = new ImageGridViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.me_simple_image_view, viewGroup, false);
            gridViewHolder.drawee = (SimpleDraweeView) view.findViewById(R.id.simpleDrawee);
            gridViewHolder.imageView = (ImageView) view.findViewById(R.id.ivSimpleImage);
            gridViewHolder.addPhotoHolder = (LinearLayout) view.findViewById(R.id.llAddPhotoHolder);
            // The row width is the screen width less the 40dp offset. With a width of 1080 and an
            // offset of 120, each cell is (1080 - 120) / 4 = 240 high.
            int rowWidth = ScreenUtil2.getScreenWidth(viewGroup.getContext()) - ScreenUtil2.dp2px(viewGroup.getContext(), 40);
            LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowWidth / 4);
            gridViewHolder.imageView.setLayoutParams(pl);
            gridViewHolder.drawee.setLayoutParams(pl);
            gridViewHolder.addPhotoHolder.setLayoutParams(pl);

            view.setTag(gridViewHolder);
        } else {
            gridViewHolder = (ImageGridViewHolder) view.getTag();
        }
        if (imagePaths != null) {
            if (i < imagePaths.size()) {
                gridViewHolder.imageView.setVisibility(View.GONE);
                gridViewHolder.drawee.setVisibility(View.VISIBLE);
                gridViewHolder.addPhotoHolder.setVisibility(View.GONE);
                // Paths are stored as plain file paths, so the file scheme is prefixed before the
                // image is loaded.
                gridViewHolder.drawee.setImageURI(Uri.parse("file://" + imagePaths.get(i)));
            } else {
                gridViewHolder.imageView.setVisibility(View.GONE);
                gridViewHolder.drawee.setVisibility(View.GONE);
                gridViewHolder.addPhotoHolder.setVisibility(View.VISIBLE);
            }
        } else {
            // With no list yet, the only cell is the add tile.
            gridViewHolder.imageView.setVisibility(View.GONE);
            gridViewHolder.addPhotoHolder.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class ImageGridViewHolder {
        ImageView imageView;
        SimpleDraweeView drawee;
        LinearLayout addPhotoHolder;
    }
}
