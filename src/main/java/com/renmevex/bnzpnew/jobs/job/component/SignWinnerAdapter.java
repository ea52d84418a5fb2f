/*
 * Adapts a list of WinnerEntity objects for a ListView, showing each winner's school name and a
 * masked name. getView reuses rows through a ViewHolder kept in the row's tag. A single
 * StringBuilder is shared across calls to build the masked name. setmList supplies the list and
 * addAll appends into that same list object, so setmList must run first.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.WinnerEntity;

import java.util.List;

public class SignWinnerAdapter extends BaseAdapter {
    private Context context;
    private List<WinnerEntity> mList;
    /**
     * Created lazily and reused for every row; it is cleared before each name is built, so its
     * content is valid only during one getView call.
     */
    private StringBuilder nameBuilder;
    public SignWinnerAdapter(Context context) {
        this.context = context;
    }

    public List<WinnerEntity> getmList() {
        return mList;
    }

    public void setmList(List<WinnerEntity> mList) {
        this.mList = mList;
    }
    public void addAll(List<WinnerEntity> mList) {
        this.mList.addAll(mList);
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView does not ask for rows before setmList
        // supplies one.
        return mList!=null?mList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return mList!=null?mList.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the entities
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sign_winner_item,null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.schoolNameView = (TextView) convertView.findViewById(R.id.tv_schoolName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WinnerEntity winnerEntity = mList.get(position);
        if (winnerEntity != null) {
            if (!TextUtils.isEmpty(winnerEntity.getName())){
                if (nameBuilder == null){
                    nameBuilder =new StringBuilder();
                } else {
                    nameBuilder.setLength(0);
                }
                // Only the first character is kept and two asterisks follow. For example, "Li"
                // becomes "L**", while a one-character name shows just "**".
                if (winnerEntity.getName().length() > 1) {
                    nameBuilder.append(winnerEntity.getName().substring(0, 1));
                }
                nameBuilder.append("**");
                viewHolder.nameView.setText(nameBuilder.toString());
            }

            viewHolder.schoolNameView.setText(winnerEntity.getSchoolName());
        }
        return convertView;
    }


    class ViewHolder {
        TextView nameView,schoolNameView;
    }
}
