/*
 * Forwards a tap on a certificate row's delete icon to CertificateAdapter.onDeleteClick, with the
 * holder and position captured when the row was bound.
 */
package com.renmevex.bnzpnew.me.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class DeleteClickListener implements View.OnClickListener {
    private final CertificateAdapter adapter;
    private final CertificateAdapter.CertificateViewHolder holder;
    private final int position;

    DeleteClickListener(CertificateAdapter adapter, CertificateAdapter.CertificateViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The click is reported to ClickTracker before the adapter acts on it.
        ClickTracker.onClick(v);
        adapter.onDeleteClick(holder, position, v);
    }
}
