/*
 * Binds a list of internship application entries to list rows, one inflated row per entry. The
 * constructor and setInternList supply the list, and addList appends to it. Each refresh leads to
 * getView, which fills a cached view holder with the entry's name, logo, company and town, and a
 * status label chosen from the entry's status key. The list is kept by reference, so addList also
 * changes the list object the caller passed in.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.InternSignBean;
import com.obdatix.lib.validate.StringUtils;

import java.util.List;

public class InternSignAdapter extends BaseAdapter {
    private Context context;
    private List<InternSignBean> internList;

    public InternSignAdapter(Context context, List<InternSignBean> internList) {
        this.context = context;
        this.internList = internList;
    }

    /**
     * Replaces the whole list and redraws; a null list yields zero rows through getCount.
     */
    public void setInternList(List<InternSignBean> internList) {
        this.internList = internList;
        notifyDataSetChanged();
    }

    /**
     * Appends only when a list is already set; with a null current list the call does nothing and
     * no refresh happens.
     */
    public void addList(List<InternSignBean> internList) {
        if (this.internList != null) {
            this.internList.addAll(internList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return internList == null ? 0 : internList.size();
    }

    @Override
    public Object getItem(int position) {
        // When a list is set, a position outside it throws, as List.get does.
        return internList == null ? null : internList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InternSignViewHolder internSignViewHolder;
        // Inflates only when no recycled view is passed; otherwise the holder stored in the view's
        // tag is reused, so lookups by id run once per row view.
        if (convertView == null) {
            internSignViewHolder = new InternSignViewHolder();
            // With a null parent, the layout_ attributes on the layout's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.one_baoming_item, null);
            internSignViewHolder.logoView = convertView.findViewById(R.id.bm_img);
            internSignViewHolder.statusView = convertView.findViewById(R.id.sign_status_tv);
            internSignViewHolder.nameView = convertView.findViewById(R.id.bm_name);
            internSignViewHolder.saleView = convertView.findViewById(R.id.sale);
            internSignViewHolder.dateTimeView = convertView.findViewById(R.id.date_time);
            internSignViewHolder.addressView = convertView.findViewById(R.id.address);
            internSignViewHolder.lineUpView = convertView.findViewById(R.id.line_up_tv);
            internSignViewHolder.workAddressView = convertView.findViewById(R.id.work_add);

            convertView.setTag(internSignViewHolder);
        } else {
            internSignViewHolder = (InternSignViewHolder) convertView.getTag();
        }

        // getView is only asked for positions below getCount, so the list is non-null here.
        InternSignBean internSignBean = internList.get(position);
        // A null entry skips binding, so the row keeps what the recycled view showed; a non-null
        // entry must have a non-null status and key, since the string switch below throws on null.
        if (internSignBean != null) {

            // Prefers the practice name and falls back to the position name when it is null or
            // empty; for example, an empty practice name with a position name set shows the
            // position name.
            internSignViewHolder.nameView.setText(!TextUtils.isEmpty(internSignBean.getPracticeName()) ? internSignBean.getPracticeName() : internSignBean.getPositionName());

            // The logo is set only for a non-empty URL string; otherwise the image view is left as
            // it was.
            if (!StringUtils.isEmpty(internSignBean.getLogo())) {
                Uri uri = Uri.parse(internSignBean.getLogo());
                internSignViewHolder.logoView.setImageURI(uri);
            }

            // Visibility is set on each bind because recycled rows are reused as they are; the
            // text joins company and town with a padded bar.
            internSignViewHolder.workAddressView.setVisibility(View.VISIBLE);
            internSignViewHolder.workAddressView.setText(internSignBean.getCompanyName() + "   |   " + internSignBean.getTownName());

            // Maps status keys to labels: new application is "to be viewed", BE_VIEWED is
            // "viewed", INTERVIEW is "go to interview". All four failure keys share the "failed"
            // label. Keys not listed clear the text.
            switch (internSignBean.getStatus().getKey()) {
                case "NEW_APPLY":
                    internSignViewHolder.statusView.setText("待查看");
                    break;

                case "BE_VIEWED":
                    internSignViewHolder.statusView.setText("被查看");
                    break;

                case "INTERVIEW":
                    internSignViewHolder.statusView.setText("去面试");
                    break;

                case "APPLY_FAIL":
                case "CONPANY_APPLY_FAIL":
                case "BE_VIEWED_AUTO_APPLY_FAIL":
                case "AUTO_APPLY_FAIL":
                    internSignViewHolder.statusView.setText("失败");
                    break;

                // Clearing matters because the status view is reused across rows and would
                // otherwise keep an old label.
                default:
                    internSignViewHolder.statusView.setText("");
                    break;
            }

        }

        return convertView;
    }

    /**
     * Holds the row's child views so each is found by id only once per inflated row.
     */
    private class InternSignViewHolder {
        private SimpleDraweeView logoView;
        private TextView statusView, nameView, saleView, dateTimeView, addressView, lineUpView, workAddressView;
    }
}
