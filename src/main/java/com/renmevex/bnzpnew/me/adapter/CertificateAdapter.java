/*
 * Lists certificates by name and, when built as deletable, lets each row be edited and removed.
 * getView binds a cached holder per row. It attaches a DeleteClickListener that calls back into
 * onDeleteClick, and a text watcher that writes typed text into the row's CertificateBean.
 * Deletion either drops an unsaved row at once, or sends a request on a background thread and
 * removes the bean on the UI thread if the server reports success. setData and
 * getCertificateBeanList share the bean list with callers, so their changes and the adapter's
 * edits act on the same list.
 */
package com.renmevex.bnzpnew.me.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.entity.CertificateBean;
import com.renmevex.bnzpnew.me.ui.CertificateListActivity;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.util.ListUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.util.api.NotificationSender;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>证书adapter
 */
public class CertificateAdapter extends BaseAdapter {

    private Context context;

    private List<CertificateBean> certificates = new ArrayList<>();

    /**
     * Fixed at construction. It decides whether rows show the delete icon and accept edits, and
     * whether the last row keeps its bottom line.
     */
    private boolean deletable;

    public CertificateAdapter(Context context, boolean deletable) {
        this.context = context;
        this.deletable = deletable;
    }

    @Override
    public int getCount() {
        return certificates.size();
    }

    @Override
    public Object getItem(int position) {
        return certificates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the certificate's server id, so rows not yet saved (id 0) all report the
        // same id.
        return certificates.get(position).userCertificateId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CertificateViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.me_adapter_certificate, null);
            holder = new CertificateViewHolder();
            holder.bottomLine = convertView.findViewById(R.id.bottow_line);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.delete_icon);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar_circle);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);

            convertView.setTag(holder);
        } else {
            holder = (CertificateViewHolder) convertView.getTag();
        }
        // The holder records the position it was last bound to, so the text watcher writes into
        // whichever bean the recycled row currently shows, not the one it was first created for.
        holder.position = position;
        holder.nameView.setText("" + certificates.get(position).name);
        if (deletable) {//删除按钮
            holder.deleteIcon.setTag(position);
            holder.deleteIcon.setVisibility(View.VISIBLE);
            // A new listener is made on every bind so that the click carries this bind's holder
            // and position.
            holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, holder, position));

            //编辑框监听
            holder.nameView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    certificates.get(holder.position).name = s.toString();
                }
            });

        } else {//无删除按钮
            holder.deleteIcon.setVisibility(View.GONE);
        }
        // Only the last row of a read-only list hides its divider; in deletable mode every row
        // keeps it. For example, with 3 read-only items rows 0 and 1 show the line and row 2 hides
        // it.
        if (position == certificates.size() - 1 && !deletable) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * 删除按钮响应
     */
    final void onDeleteClick(final CertificateViewHolder holder, final int position, View view) {

        //判断是否从服务器删除
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.deleteIcon.setVisibility(View.GONE);
        // An id of 0 means the certificate has no server record, so the row is removed locally and
        // the icon comes back at once. Any other id goes through deleteCertificate, which keeps
        // the spinner showing until the reply arrives.
        if (certificates.get(position).userCertificateId == 0) {
            holder.progressBar.setVisibility(View.GONE);
            holder.deleteIcon.setVisibility(View.VISIBLE);
            removeItem(position);
        } else {
            deleteCertificate(holder, position);
        }
    }

    /**
     * True when the list is non-empty and its last certificate's name equals the empty string,
     * which is the shape of a freshly added blank row.
     */
    public boolean hasAddBlankItem() {
        return !ListUtil.isEmpty(certificates) && certificates.get(getCount() - 1).name.equals("");
    }

    class CertificateViewHolder {
        TextView nameView;
        ImageView deleteIcon;
        ProgressBar progressBar;
        View bottomLine;
        int position;
    }

    public List<CertificateBean> getCertificateBeanList() {
        return certificates;
    }

    public void setData(List<CertificateBean> certificateList) {
        // Keeps the caller's list itself, not a copy.
        this.certificates = certificateList;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Positions past the end are ignored rather than throwing.
        if (certificates.size() > position) {
            certificates.remove(position);
            notifyDataSetChanged();
        }
    }

    public void addItem(CertificateBean data) {
        certificates.add(data);
        notifyDataSetChanged();
    }

    public void UpdateItem(int position, String value) {
        certificates.get(position).name = value;
        notifyDataSetChanged();
    }

    /**
     * 删除证书请求
     */
    private void deleteCertificate(final CertificateViewHolder holder, final int position) {

        // The bean is captured before the request starts, so the later removal targets this object
        // even if rows have shifted while the request was pending.
        final CertificateBean bean = certificates.get(position);
        // The request runs on a new thread and its result comes back through runOnUiThread, which
        // needs the context to be a CertificateListActivity. Views and the list are only changed
        // on that UI-thread path.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The tapped certificate's server id is sent with the request.
                final BaseResult baseResult = NotificationSender.getInstance().delCertificate(context, bean.userCertificateId);
                ((CertificateListActivity) context).runOnUiThread(() -> {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.deleteIcon.setVisibility(View.VISIBLE);

                    // A null result leaves the row in place and shows a fixed toast.
                    if (baseResult == null) {
                        ToastUtil.showCustomizeToast(context, "与服务器失去连接，请稍后重试");
                        return;
                    }

                    // Only a successful result removes the row, removing the certificate that
                    // was tapped.
                    if (baseResult.isSuccess()) {
                        //删除item
                        if (certificates.remove(bean)) {
                            notifyDataSetChanged();
                        }

                        if (!TextUtils.isEmpty(baseResult.getMsg())) {
                            ToastUtil.showCustomizeToast(context, baseResult.getMsg());
                        }
                    } else {
                        // On failure the server's message is shown and the row stays.
                        ToastUtil.showCustomizeToast(context, "" + baseResult.getMsg());
                    }
                });
            }
        }).start();
    }
}
