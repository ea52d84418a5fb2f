// Stand-in for the NetEase IM UI kit's
// com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase: the base of a message row. bind
// inflates the subclass's content layout for a message and wires the row click; the stand-in IM
// service has no messages, so only a test binds one.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    public View bind(ViewGroup parent, IMMessage msg) {
        context = parent.getContext();
        message = msg;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
            inflateContentView();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick();
                }
            });
        }
        bindContentView();
        return view;
    }

    protected void onItemClick() {
    }

    /** Background of a received message's bubble; 0 for none. */
    protected int leftBackground() {
        return 0;
    }

    /** Background of a sent message's bubble; 0 for none. */
    protected int rightBackground() {
        return 0;
    }

    /** True for rows shown centred, without avatar or bubble. */
    protected boolean isMiddleItem() {
        return false;
    }

    protected MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }
}
