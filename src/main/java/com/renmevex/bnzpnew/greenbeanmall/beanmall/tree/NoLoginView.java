/*
 * Fills a container with the logged-out layout and forwards its login and shop clicks to a
 * NoLoginListener. The constructor caches an inflater from the container's context and showNoLogin
 * adds the layout. The listener can be set before or after showNoLogin, because it is read at
 * click time.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.tree;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.quanovan.tracking.hook.ClickTracker;

public class NoLoginView {

    private NoLoginListener listener;
    private ViewGroup container;
    private LayoutInflater inflater;

    public void setListener (NoLoginListener listener) {
        this.listener = listener;
    }

    public NoLoginView(ViewGroup container) {
        this.container = container;
        inflater = LayoutInflater.from(container.getContext());
    }

    public void showNoLogin() {
        // With attachToRoot true, the returned view is the container itself, so the lookups search
        // the whole container; each call adds another copy of the layout.
        View root = inflater.inflate(R.layout.item_tree_no_login, this.container, true);
        TextView tvClickLoginView = root.findViewById(R.id.tv_tree_login);
        ImageView ivClickShopUnLoginView = root.findViewById(R.id.iv_qdshop);
        ivClickShopUnLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (listener != null) {
                    listener.onClickShopUnLogin();
                }
            }
        });
        tvClickLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (listener != null) {
                    listener.onClickLogin();
                }
            }
        });
    }

    public interface NoLoginListener {
        public void onClickLogin();
        public void onClickShopUnLogin();
    }
}
