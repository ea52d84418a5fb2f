/*
 * Binds a list of MessageBean items to the rows of a ListView. Inflated rows are reused through a
 * ViewHolder stored as each row's tag. The list is held by reference and can be swapped by
 * setmList, which triggers a redraw; getCount and getItem treat a null list as empty. Each row
 * shows the time and content. The title and logo appear only for message type 2 when both are
 * non-empty, and the notice layout appears only for open types 1 and 2.
 */
package com.renmevex.bnzpnew.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.R;
import com.renmevex.bnzpnew.message.entity.MessageBean;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private Context context;
	private List<MessageBean> messages;

	public MessageAdapter(Context context, List<MessageBean> messages) {
		super();
		this.context = context;
		this.messages = messages;
	}

	public int getCount() {
		if (messages != null)
			return messages.size();
		else
			return 0;
	}

	public Object getItem(int position) {
		if (messages != null)
			return messages.get(position);
		else
			return null;
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay attached to a message when the list
		// changes.
		return position;
	}

	/**
	 * Stores the given list reference and notifies the ListView, so getView runs again for the
	 * visible rows.
	 */
	public void setmList(List<MessageBean> list) {
		messages = list;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// With no recycled row, the layout is inflated once and its child views are cached in a
		// new ViewHolder; a recycled row gets its holder back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.message_item, null);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
			viewHolder.noticeLayout = (RelativeLayout) convertView.findViewById(R.id.layout_noview);
			viewHolder.logoImage = (ImageView) convertView.findViewById(R.id.iv_noti_logo);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_noti_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MessageBean messageBean = messages.get(position);
		if (messageBean != null) {
			viewHolder.timeText.setText(messageBean.getCreateTime());
			viewHolder.contentText.setText(messageBean.getContent());
			// Every branch sets visibility explicitly because rows are recycled; a title shown for
			// one message would otherwise stay visible on a reused row.
			if (messageBean.getMsgType() == 2) {
				if (TextUtils.isEmpty(messageBean.getLogo()) || TextUtils.isEmpty(messageBean.getTitle())) {
					viewHolder.titleText.setVisibility(View.GONE);
					viewHolder.logoImage.setVisibility(View.GONE);

				} else {
					viewHolder.titleText.setText(messageBean.getTitle());
					viewHolder.logoImage.setVisibility(View.VISIBLE);
					viewHolder.titleText.setVisibility(View.VISIBLE);
					ImageLoaderProvider.getLoader().displayImage(viewHolder.logoImage,messageBean.getLogo());
				}
			} else {
				viewHolder.titleText.setVisibility(View.GONE);
				viewHolder.logoImage.setVisibility(View.GONE);
			}

			// These are the same two open types the activity's item click listener acts on.
			if (messageBean.getOpenType() == 1 ||
					messageBean.getOpenType() == 2 ) {
				viewHolder.noticeLayout.setVisibility(View.VISIBLE);
			} else {
				viewHolder.noticeLayout.setVisibility(View.GONE);

			}
		}
		return convertView;
	}

	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated.
	 */
	class ViewHolder {
		ImageView logoImage;
		TextView titleText;
		TextView timeText;
		TextView contentText;
		RelativeLayout noticeLayout;
	}

}
