/*
 * Fragment that shows an error placeholder whose image and title follow a status code, with
 * optional custom content text and image. Setters may run before the view exists: they store
 * values in fields and apply them at once only when emptyView is already bound, and bindViews
 * replays the stored values when the view is created. A tap anywhere on the root layout goes to an
 * optional RootClickListener.
 */
package com.obdatix.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatix.common.R;
import com.obdatix.lib.base.BaseFragment;
import com.obdatix.mobile.qtsui.layout.QtsEmptyView;
import com.quanovan.tracking.hook.ClickTracker;

public class ErrorFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private QtsEmptyView emptyView;
    private String tipText = null;
    /**
     * -1 means no custom image. bindViews applies any other value, but setImageResource applies it
     * at once only when it is above zero.
     */
    private int imageResource = -1;

    private RootClickListener listener;

    // 1: server error, 2: no network, 3: empty data
    private int status = 2;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.common_frag_error, container, false);
        bindViews(v);
        return v;
    }

    private void bindViews(View v) {
        rootView = v.findViewById(R.id.lay_error_root);
        emptyView = (QtsEmptyView) v.findViewById(R.id.empty);
        rootView.setOnClickListener(this);
        if (tipText != null) {
            emptyView.setContent(tipText);
        }else {
            // An empty string clears any content text the layout may hold when no tip was set.
            emptyView.setContent("");
        }
        if(-1 != imageResource){
            emptyView.setImage(imageResource);
        }
        // Runs last, so for status 1 to 3 its image replaces the custom image applied just above;
        // only the content text keeps the custom value.
        updateStatusView();
    }


    public void setImageResource(int resource) {
        this.imageResource = resource;
        if (imageResource > 0 && emptyView != null) {
            emptyView.setImage(imageResource);
        }
    }

    public void setTextTip(String tip) {
        this.tipText = tip;
        if (emptyView != null) {
            emptyView.setContent(tipText);
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Only taps on the root layout reach the listener, and they are dropped when no listener
        // is set.
        if (v == rootView) {
            if (null != listener)
                listener.onClickRoot();
        }
    }

    public void setStatus(int status) {
        this.status = status;
        // The show methods call getString, which needs an attached fragment. Before the view
        // exists the status is only stored, and bindViews applies it later.
        if(emptyView != null && getContext()!= null){
            updateStatusView();
        }
    }

    private void updateStatusView() {
        switch (status){
            case 1:
                showServerError();
                break;
            case 2:
                showNoNet();
                break;
            case 3:
                showEmptyData();
                break;
            // Any other value leaves the image and title as they were.
            default:
        }
    }

    private void showServerError(){
        emptyView.setImage(R.drawable.sever_error);
        emptyView.setTitle(getString(R.string.severError));
    }
    private void showEmptyData(){
        emptyView.setImage(R.drawable.data_empty);
        emptyView.setTitle(getString(R.string.emptyData));
    }
    private void showNoNet(){
        emptyView.setImage(R.drawable.no_net);
        emptyView.setTitle(getString(R.string.noNetError));
    }


    public RootClickListener getListener() {
        return listener;
    }

    public void setListener(RootClickListener listener) {
        this.listener = listener;
    }

    public interface RootClickListener {
        void onClickRoot();
    }
}
