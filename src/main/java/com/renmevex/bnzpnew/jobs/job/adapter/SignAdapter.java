/*
 * Binds a list of SignBean sign-up records to list rows and picks each row's status label and
 * visible action buttons from its status, secondStatus and complaint fields. Row buttons and the
 * shared contact popup use small listener classes that call back into the package-private
 * on...Click methods. Those methods open confirmation dialogs, start activities or routes, or run
 * network calls on worker threads and report the result by toast on the UI thread. One PopupWindow
 * and one QTSimpleDialog are created lazily and reused for every row. While the popup is open,
 * background threads step the shared alpha value and post it through the Handler, which applies it
 * to the activity window.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.callback.CallSmsAccess;
import com.renmevex.bnzpnew.jobs.job.contract.SignContract;
import com.renmevex.bnzpnew.jobs.job.dialog.QTSimpleDialog;
import com.renmevex.bnzpnew.jobs.job.entity.SignBean;
import com.renmevex.bnzpnew.jobs.job.ui.SignHandleActivity;
import com.renmevex.bnzpnew.jobs.job.ui.WorkEvalActivity;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.qtsrouterapi.QtsRMethod;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.tracking.hook.ClickTracker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public   class SignAdapter extends BaseAdapter implements Handler.Callback {


	/**
	 * Backing list; setmList stores the caller's list itself, so later addList, removeItem and
	 * clear change that same list object.
	 */
	private List<SignBean> items = new ArrayList<SignBean>();
	private Activity activity;
	private PopupWindow popup;
	private Handler handler;
	/**
	 * Current window alpha, shared by the dimming and restoring threads in showPopup; it starts at
	 * 1.0 and moves in steps of 0.01.
	 */
	private float alpha = 1.0f;
	/**
	 * Views inside the popup, looked up once when the popup is built; showPopup rebinds their
	 * listeners on every call so they act on the current record.
	 */
	private View callView;
	private View smsView;
	private View chatView;
	private View dismissView;
	/**
	 * A single dialog shared by the cancel, hire and remind-pay prompts; each show method resets
	 * its title and positive listener before showing it.
	 */
	private QTSimpleDialog dialog;
	private SignContract.Presenter presenter;
	public SignAdapter(Activity activity, SignContract.Presenter presenter) {

		this.activity = activity;
		// The Handler uses the looper of the thread that builds the adapter, and handleMessage
		// changes the window from that thread, so the adapter is expected to be built on the UI
		// thread.
		handler = new Handler(this);
		this.presenter = presenter;
	}

	public void setmList(List<SignBean> lists) {
		this.items = lists;
		this.notifyDataSetChanged();
	}

	public void addList(List<SignBean> items) {
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	/**
	 * An index at or past the end is ignored, but the list is still told to refresh.
	 */
	public void removeItem(int index) {
		if (items != null && items.size() > index) {
			items.remove(index);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The partJobApplyId of the record is used as the row id.
		return items.get(position).getPartJobApplyId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.baoming_item, null);
			holder.logoImage = convertView.findViewById(R.id.bm_img);
			holder.statusText = convertView.findViewById(R.id.sign_status_tv);
			holder.nameText = convertView.findViewById(R.id.bm_name);
			holder.salaryText = convertView.findViewById(R.id.sale);
			holder.dateText = convertView.findViewById(R.id.date_time);
			holder.addressText = convertView.findViewById(R.id.address);
			holder.typeTitleLayout = convertView.findViewById(R.id.sign_item_type_title_ll);
			holder.seeInterviewText = convertView.findViewById(R.id.see_interview);
			holder.remindHireButton = convertView.findViewById(R.id.tv_WarnSeller);
			holder.remindPayButton = convertView.findViewById(R.id.tv_WarnSellerPay);
			holder.contactCompanyButton = convertView.findViewById(R.id.contact_company_rl);
			holder.cancelButton = convertView.findViewById(R.id.tv_Cancel);
			holder.bottomLayout = convertView.findViewById(R.id.bottom_layout);
			holder.lineUpText = convertView.findViewById(R.id.line_up_tv);
			holder.evalButton = convertView.findViewById(R.id.tv_Eval);
			holder.workAddText = convertView.findViewById(R.id.work_add);
			holder.partLayout = convertView.findViewById(R.id.part_rl);
			holder.recommitButton = convertView.findViewById(R.id.tv_recommit);
			holder.diaryDetailButton = convertView.findViewById(R.id.tv_detail);
			holder.editDiaryButton = convertView.findViewById(R.id.tv_edit);
			holder.complaintFailText = convertView.findViewById(R.id.tv_complaint_fail);
			holder.complaintProcessingText = convertView.findViewById(R.id.tv_complaint_ing);
			holder.complaintSuccessText = convertView.findViewById(R.id.tv_complaint_success);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SignBean sign = items.get(position);
		// Rows are recycled, so each bind resets these visibilities; otherwise a reused row would
		// keep the layout of the record it showed before.
		holder.workAddText.setVisibility(View.GONE);

		//隐藏类型标题
		holder.typeTitleLayout.setVisibility(View.GONE);

		//隐藏面试详情
		holder.seeInterviewText.setVisibility(View.GONE);

		holder.partLayout.setVisibility(View.VISIBLE);

		// 底部操作栏
		holder.bottomLayout.setVisibility(View.VISIBLE);

		// 联系商家
		holder.contactCompanyButton.setVisibility(View.VISIBLE);
		holder.salaryText.setText(StringUtils.subZeroAndDot(sign.getSalary()));
		holder.dateText.setText(sign.getJobDate());
		holder.addressText.setText(sign.getPartJobAddressDetail());
		bindStatus(holder, sign);

		// Listeners are created on every bind so each one holds this row's record and not the
		// record from an earlier use of the view.
		holder.contactCompanyButton.setOnClickListener(new PopupClickListener(this, sign));
		holder.remindPayButton.setOnClickListener(new RemindPayClickListener(this, sign));
		holder.cancelButton.setOnClickListener(new SignBeanInfoClickListener(this, sign));
		holder.remindHireButton.setOnClickListener(new SignBeanDetailClickListener(this, sign));
		holder.evalButton.setOnClickListener(new SignBeanActionClickListener(this, sign));
		holder.recommitButton.setOnClickListener(new SignBeanSubmitClickListener(sign));
		holder.diaryDetailButton.setOnClickListener(new SignBeanCancelClickListener(sign));
		holder.editDiaryButton.setOnClickListener(new SignBeanConfirmClickListener(sign));

		holder.nameText.setText(sign.getPartJobTitle());
		if (!StringUtils.isEmpty(sign.getPartJobLogo())) {
			Uri logoUri = Uri.parse(sign.getPartJobLogo());
			holder.logoImage.setImageURI(logoUri);
		}

		return convertView;
	}

	/**
	 * Hides every optional button and complaint label, sets the label and buttons for the main
	 * status, and then, if a complaint exists, replaces all of that with the complaint view.
	 * Example: status 30 with secondStatus 25 shows "排队中" and hides the bottom bar and contact
	 * button; status 30 with any other secondStatus shows "待录取" with the remind-hire button.
	 */
	private void bindStatus(ViewHolder holder, SignBean sign) {

		int status = sign.getStatus();
		int secondStatus = sign.getSecondStatus();
		final long partJobApplyId = sign.getPartJobApplyId();

		 holder.remindPayButton.setVisibility(View.GONE);  //提醒付工资按钮
		 holder.evalButton.setVisibility(View.GONE);  //评价按钮
		 holder.remindHireButton.setVisibility(View.GONE);  //提醒商家录取按钮
		 holder.editDiaryButton.setVisibility(View.GONE);  //编辑日记按钮
		 holder.diaryDetailButton.setVisibility(View.GONE);  //日记详情按钮
		 holder.recommitButton.setVisibility(View.GONE);  //重新提交日记按钮

		 holder.complaintFailText.setVisibility(View.GONE);  //投诉被驳回控件
		 holder.complaintProcessingText.setVisibility(View.GONE);  //投诉处理中控件
		 holder.complaintSuccessText.setVisibility(View.GONE);  //投诉成功控件

        // A status not listed below changes only what the hiding step above already changed.
        switch (status) {
			case 50:   //已录取
				holder.statusText.setText("已录取");
				holder.remindPayButton.setVisibility(View.VISIBLE);
				holder.contactCompanyButton.setVisibility(View.VISIBLE);

				break;
			case 30:   //待录取
				// Queue state 25 gets no buttons at all, because the whole bottom bar is hidden.
				if (secondStatus == 25) {
					holder.remindHireButton.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
					holder.contactCompanyButton.setVisibility(View.GONE);
				} else {
					holder.remindHireButton.setVisibility(View.VISIBLE);
					holder.contactCompanyButton.setVisibility(View.VISIBLE);
				}

				if (secondStatus == 25) {
					holder.statusText.setText("排队中");
				} else {
					holder.statusText.setText("待录取");
				}
				break;
			case 100:  //待评价

				// Diary codes 140, 150 and 160 show one diary button and leave the label blank;
				// any other second status shows the evaluate button and "待评价".
				boolean isVisibleDetail = bindSecondStatus( holder,  secondStatus);
				if (!isVisibleDetail) {
					//评价按钮
					holder.evalButton.setVisibility(View.VISIBLE);
					holder.contactCompanyButton.setVisibility(View.VISIBLE);
					holder.statusText.setText("待评价");
				} else {
					holder.statusText.setText("");
				}

				break;
			case 110:   //已评价
				holder.statusText.setText("已评价");
				holder.bottomLayout.setVisibility(View.GONE);
				holder.contactCompanyButton.setVisibility(View.GONE);
				break;
			// Codes 10, 120 and 130 are all shown as ended, with no bottom bar.
			case 10:  //已结束
			case 120:
			case 130:

				holder.bottomLayout.setVisibility(View.GONE);
				holder.contactCompanyButton.setVisibility(View.GONE);
				holder.statusText.setText("已结束");

				break;
			default:
				break;
		}

		//此区域内的显示是为了判断用户是否发起投诉及投诉后的处理进度,当用户没投诉时,该区域全隐藏
		int complaint = sign.getComplaintId();
		// This block runs after the status switch so that a complaint overrides every button set
		// there. A complaint status other than 0, 1 or 2 leaves the bottom bar hidden with no
		// label showing.
		if (complaint != 0) {
			//如果当前处于此状态,之前所有可见按钮都隐藏
			holder.remindPayButton.setVisibility(View.GONE);  //提醒付工资按钮
			holder.evalButton.setVisibility(View.GONE);  //评价按钮
			holder.remindHireButton.setVisibility(View.GONE);  //提醒商家录取按钮
			holder.editDiaryButton.setVisibility(View.GONE);  //编辑日记按钮
			holder.diaryDetailButton.setVisibility(View.GONE);  //日记详情按钮
			holder.recommitButton.setVisibility(View.GONE);  //重新提交日记按钮

			holder.complaintFailText.setVisibility(View.GONE);  //投诉被驳回控件
			holder.complaintProcessingText.setVisibility(View.GONE);  //投诉处理中控件
			holder.complaintSuccessText.setVisibility(View.GONE);  //投诉成功控件
			holder.bottomLayout.setVisibility(View.GONE);  //底部

			int complainStatus = sign.getComplaintStatus();
			switch (complainStatus) {
				case 0:
					holder.complaintProcessingText.setVisibility(View.VISIBLE);  //处理中
					// Each complaint label sends its own complaint status code (0, 1 or 2) with
					// the apply id to the presenter.
					holder.complaintProcessingText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ClickTracker.onClick(v);
							presenter.getComplainStatus(0, partJobApplyId);
						}
					});
					holder.bottomLayout.setVisibility(View.VISIBLE);
					break;
				case 1:
					holder.complaintSuccessText.setVisibility(View.VISIBLE);
					holder.complaintSuccessText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ClickTracker.onClick(v);
							presenter.getComplainStatus(1, partJobApplyId);
						}
					});
					holder.bottomLayout.setVisibility(View.VISIBLE);
					break;
				case 2:
					holder.complaintFailText.setVisibility(View.VISIBLE);
					holder.complaintFailText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ClickTracker.onClick(v);
							presenter.getComplainStatus(2, partJobApplyId);
						}
					});
					holder.bottomLayout.setVisibility(View.VISIBLE);
					break;
				default:
					break;
			}
		}
	}

/**
 * 根据二次状态显示日记相关按钮
 * @param holder 控件
 * @param secondStatus 二次状态
 * @return 是否显示了其中一个按钮
 */
	private boolean bindSecondStatus(ViewHolder holder, int secondStatus) {
		// Starts true so that only an unlisted code sets it to false. Example: 150 shows the
		// diary-detail button and returns true; 130 shows nothing and returns false.
		boolean isVisibleDetail = true;
        switch (secondStatus) {
			case 140:
				holder.editDiaryButton.setVisibility(View.VISIBLE);
				break;
			case 150:
				holder.diaryDetailButton.setVisibility(View.VISIBLE);
				break;
			case 160:
				holder.recommitButton.setVisibility(View.VISIBLE);
				break;
			default:
				isVisibleDetail = false;
				break;
		}
		return isVisibleDetail;
	}

	/**
	 * Holds the row's child views, looked up once when the row is inflated and then reused through
	 * the view tag.
	 */
	class ViewHolder {

		SimpleDraweeView logoImage;

		TextView statusText;

		RelativeLayout bottomLayout;

		TextView nameText;

		TextView salaryText;

		TextView dateText;

		TextView addressText;

		TextView lineUpText;

		TextView recommitButton;

		TextView editDiaryButton;

		TextView diaryDetailButton;

		TextView contactCompanyButton;

		TextView cancelButton;

		TextView remindPayButton;

		TextView remindHireButton;

		TextView evalButton;

		TextView seeInterviewText;

		TextView workAddText;

		TextView complaintSuccessText;
		TextView complaintFailText;
		TextView complaintProcessingText;

		LinearLayout typeTitleLayout;

		LinearLayout partLayout;
	}

	/**
	 * Entry points called by the listener classes; the view argument is not used by any of them.
	 */
	final void onPopupClick ( SignBean sign,	View view ){
		showPopup(sign);
	}

	/**
	 * The apply id is turned into a string because the remind-pay dialog and request take a string
	 * id.
	 */
	final void onRemindPayClick ( SignBean sign,	View view ){
		showRemindPayDialog(sign.getPartJobApplyId() + "");
	}

	final void onCancelClick ( SignBean sign,	View view ){
		startCancel(sign.getPartJobApplyId());
	}

	/**
	 * Records analytics event "006" before showing the confirmation dialog.
	 */
	final void onHireClick ( SignBean sign,	View view ){
		recordHireClick(sign.getPartJobApplyId());
	}

	final void onEvalClick ( SignBean sign,	View view ){
		openEvaluate(sign.getPartJobApplyId(),sign.getPartJobLogo(),sign.getPartJobTitle());
	}

	/**
	 * Static because it needs only the record and the router. Opens the diary editor with reEdit
	 * set to true; openDiaryEdit below uses the same route without that flag.
	 */
	static final void openDiaryReEdit ( SignBean sign, View	view ){
		RouteNavigator.newInstance("/jobs/diary/edit")
				.withLong("partJobApplyId", sign.getPartJobApplyId())
				.withLong("partJobId", sign.getPartJobId())
				.withBoolean("reEdit", true)
				.navigation();
	}

	static final void openDiaryDetail ( SignBean sign, View view ) {
		RouteNavigator.newInstance("/jobs/diary/detail")
				.withLong("partJobApplyId", sign.getPartJobApplyId())
				.navigation();
	}

	static final void openDiaryEdit ( SignBean sign, View	view ){
		RouteNavigator.newInstance("/jobs/diary/edit")
				.withLong("partJobApplyId", sign.getPartJobApplyId())
				.withLong("partJobId", sign.getPartJobId())
				.navigation();
	}

	/**
	 * Message 1 carries a Float alpha step from the showPopup threads. Returning false lets the
	 * Handler's own handleMessage run as well.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				setWindowAlpha((Float) msg.obj);
				break;
		}
		return false;
	}

	/**联系商家打开弹窗*/
	private void showPopup(SignBean sign) {

		// The popup is built on the first call only; later calls reuse it and its view fields.
		if (popup == null) {
			View popupView = LayoutInflater.from(activity).inflate(R.layout.notice_company_pop, null);
			popup = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			popup.setFocusable(true);
			// 这样设置下就能获得输入焦点了
			callView = popupView.findViewById(R.id.first);
			smsView = popupView.findViewById(R.id.sec);
			chatView = popupView.findViewById(R.id.thrid);
			dismissView = popupView.findViewById(R.id.foure);
			TextView textView = popupView.findViewById(R.id.tv_contact);
			textView.setVisibility(View.VISIBLE);
			popup.setAnimationStyle(R.style.popupWindowAnimationToDown);
			// On dismiss, a thread raises alpha by 0.01 every 6 ms until it reaches 1.0 and posts
			// each value to the Handler. From 0.5 this is about 50 steps, roughly 300 ms.
			popup.setOnDismissListener(() -> new Thread(() -> {
				while (alpha < 1.0f) {
					try {
						Thread.sleep(6);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Message msg = handler.obtainMessage();
					msg.what = 1;//相当于一个标志的东西
					alpha += 0.01f;
					msg.obj = alpha;    //把要变化的alpha保存到message里面
					handler.sendMessage(msg); //发送处理

				}

			}).start());
		}
		// The call entry is shown only when the record allows calling.
		if (sign.getCall()) {
			callView.setVisibility(View.VISIBLE);
		} else {
			callView.setVisibility(View.GONE);
		}
		// Listeners are rebound on each show so the shared popup acts on this record.
		callView.setOnClickListener(new SignBeanCallClickListener(this, sign));

		smsView.setOnClickListener(new SmsClickListener(this,sign));

		chatView.setOnClickListener(new ChatClickListener(this,sign));
		dismissView.setOnClickListener(new DismissClickListener(this));

		// callView is used only as the anchor that supplies the window token; the popup fills the
		// screen from the bottom.
		popup.showAtLocation(callView, Gravity.BOTTOM, 0, 0);
		// Dims the window by lowering alpha 0.01 every 6 ms until it is no longer above 0.5, which
		// takes about 50 steps from 1.0.
		new Thread(() -> {
			while (alpha > 0.5f) {
				try {
					Thread.sleep(6);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = handler.obtainMessage();
				msg.what = 1;//相当于一个标志的东西
				alpha -= 0.01f;
				msg.obj = alpha;    //把要变化的alpha保存到message里面
				handler.sendMessage(msg); //发送处理

			}
		}).start();
	}

	/**点击了打电话*/
	final void onCallClick (SignBean sign, View view) {
		// With no phone number the popup stays open and a toast explains that the company cannot
		// be contacted. Otherwise the popup is dismissed, and the call is placed only if the
		// activity implements CallSmsAccess.
		String phone = sign.getPartJobMobile();
		if (!TextUtils.isEmpty(phone)) {
			popup.dismiss();
			if(activity instanceof CallSmsAccess) {
				((CallSmsAccess)activity).accessPhoneCall(phone);
			}
		} else {
			ToastUtil.showCustomizeToast(activity, activity.getResources().getString(R.string.can_not_contact_company));
		}
	}

	/**点击了发短信 */
	final void onSmsClick( SignBean sign, View view){
		String phone =sign.getPartJobMobile();
		if (!TextUtils.isEmpty(phone)) {
			popup.dismiss();
			if(activity instanceof CallSmsAccess) {
				((CallSmsAccess)activity).accessSMS(phone);
			}
		} else {
			ToastUtil.showCustomizeToast(activity, activity.getResources().getString(R.string.can_not_contact_company));
		}
	}

	/**点击了发起在线对话*/
	final void onChatClick(SignBean sign, View view){
		// Dismisses first, so the popup is closed even when startChat stops early with a toast.
		popup.dismiss();
		startChat(sign);
	}


	/**点击了取消*/
	final void onDismissClick ( View view){
		// The null check covers a close click that happens before the popup has ever been built.
		if (popup != null) {
			popup.dismiss();
		}
	}


	/**
	 * Changes the alpha of the whole activity window; lower values make it more transparent.
	 */
	private void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}

	/**
	 * All SignHandleActivity launches here use request code 320; only the signType extra tells
	 * them apart.
	 */
	private void startApplyCancel(long id) {
		Intent it = new Intent(activity, SignHandleActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("signType", "applycancel");
		bundle.putLong("jobId", id);
		it.putExtras(bundle);
		activity.startActivityForResult(it, 320);
	}
	/**
	 * Unlike the other launches, this one puts jobId in the bundle as an int.
	 */
	private void startApplyComplete(int id) {
		Intent it = new Intent(activity, SignHandleActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("signType", "applycomplete");
		bundle.putInt("jobId", id);
		it.putExtras(bundle);
		activity.startActivityForResult(it, 320);
	}

	/**取消报名*/
	private void startCancel(long id) {
		Intent it = new Intent(activity, SignHandleActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("signType", "cancel");
		bundle.putLong("jobId", id);
		it.putExtras(bundle);
		activity.startActivityForResult(it, 320);
	}

	/**点击了提醒录取按钮*/
	private void recordHireClick(long id) {
		MobclickAgent.onEvent(activity, "006");
		showHireDialog(id);
	}

	/**
	 * Opens the evaluation screen with request code 325, passing the logo and title for display.
	 */
	private void openEvaluate(long jobId,String logo, String title) {
		Intent it = new Intent(activity, WorkEvalActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong("jobId", jobId);
		bundle.putString("logo", logo);
		bundle.putString("title", title);
		it.putExtras(bundle);
		activity.startActivityForResult(it, 325);
	}


	/**取消报名弹窗*/
	private void showCancelDialog(int position) {
		// Reuses the shared dialog and sets its message, since the hire and remind-pay prompts may
		// have hidden it.
		if (dialog == null) {
			dialog = new QTSimpleDialog(activity);
		}
		dialog.setMsg("确定取消报名?");
		dialog.setTitle("提示");
		dialog.setClickListener(null, new DialogPositionClickListener(this,position));
		dialog.show();
	}

	/**
	 * The position is turned into a string and becomes the first argument of the cancel request in
	 * CancelSignTask.
	 */
	final void onCancelConfirm (int position,	DialogInterface dialog, int which){
		new CancelSignTask().execute(position + "");
	}
	//取消报名
	private class CancelSignTask extends AsyncTask<String, Integer, BaseResult> {
		/**
		 * Runs on the AsyncTask worker thread; a null result is treated below as a connection
		 * failure.
		 */
		@Override
		protected BaseResult doInBackground(String... params) {
			return cancelSign(params);
		}

		protected BaseResult cancelSign(String... params) {
			NotificationSender sender = NotificationSender.getInstance();

			return sender.cancelSign(activity, params[0] + "", "", "");
		}

		/**
		 * onPostExecute runs on the UI thread, so the dismiss and the toasts below are done there.
		 */
		protected void onPostExecute(BaseResult result) {
			onCancelResult(result);
		}

		protected void onCancelResult(BaseResult result) {
			dialog.dismiss();
			// null means there was no response; a response with success false shows the server's
			// error message.
			if (result == null) {
				ToastUtil.showCustomizeToast(activity, activity.getResources().getString(R.string.connect_server_fail_retry));
			} else {
				if (!result.isSuccess()) {
					ToastUtil.showCustomizeToast(activity, result.getErrMsg() + "");
				} else {
					// On success two broadcasts ask the sign-up list and the "me" page to refresh;
					// the second sets refreshNum to true.
					ToastUtil.showCustomizeToast(activity, "取消报名成功!");
					// 成功后，告诉我的报名刷新数据
					BroadcastUtil.sendBroad(activity, "UPDATE_SIGN_FRAGMENT_DATA", null);
					Bundle bundle = new Bundle();
					bundle.putBoolean("refreshNum", true);
					BroadcastUtil.sendBroad(activity, "UPDATE_ME_FRAGMENT_DATA", bundle);
				}
			}
		}
	}

	/**
	 * The message area is hidden only when this method creates the dialog; the title holds the
	 * whole prompt.
	 */
	private void showHireDialog(long id) {
		if (dialog == null) {
			dialog = new QTSimpleDialog(activity);
			dialog.hideMessage();
		}
		dialog.setTitle("确认要商家录取您");
		dialog.setClickListener(null, new DialogIdClickListener(this,id));
		dialog.show();
	}

	/**
	 * Closes the shared dialog, then sends the hire reminder on an AsyncTask.
	 */
	final void onHireConfirm ( long id, DialogInterface dialog, int which){
		this.dialog.cancel();
		new RemindTask().execute(id + "");
	}

	/**
	 * Same result handling as CancelSignTask, but it leaves the dialog alone and sends no refresh
	 * broadcast.
	 */
	private class RemindTask extends AsyncTask<String, Integer, BaseResult> {

		@Override
		protected BaseResult doInBackground(String... params) {
			return remindCompany(params);
		}

		protected BaseResult remindCompany(String... params) {
			NotificationSender sender = NotificationSender.getInstance();
			return sender.RemindComany(activity, params[0] + "");
		}

		protected void onPostExecute(BaseResult result) {
			onRemindResult(result);
		}

		protected void onRemindResult(BaseResult result) {
			if (result == null) {
				ToastUtil.showCustomizeToast(activity, activity.getResources().getString(R.string.connect_server_fail_retry));
			} else {
				if (!result.isSuccess()) {
					ToastUtil.showCustomizeToast(activity, result.getErrMsg() + "");
				} else {
					ToastUtil.showCustomizeToast(activity, "提醒商家成功!");

				}
			}
		}

	}

	/**
	 * 点击了联系商家 打开开始供聊天页面
	 */
	private void startChat(SignBean sign) {
		// Checks in order: the record must exist, the company must have a uuid for chat, and chat
		// login details must be stored.
		if (sign == null) {
			ToastUtil.showCustomizeToast(activity, "无法获取商家信息");
			return;
		}
		if (StringUtils.isEmpty(sign.getCompanyUuid())) {
			ToastUtil.showCustomizeToast(activity, "此商家暂时无法进行在线聊天");
			return;
		}
		// Both the HX username and the password must be non-empty; if not, the user is sent to the
		// login route.
		if (!StringUtils.isEmpty(DBUtil.getHXPassword(activity)) && !StringUtils.isEmpty(DBUtil.getHXUsername(activity))) {
			QtsRMethod.getInstance().call("startP2PSession", activity, sign.getCompanyUuid());

		} else {
			ToastUtil.showCustomizeToast(activity, "请重新登录后,再联系商家");
			RouteNavigator.newInstance("/me/login").navigation(activity);

		}

	}

	/**
	 * Builds the dialog the same way as showHireDialog, but its listener carries the string id for
	 * the pay reminder.
	 */
	private void showRemindPayDialog(String id) {
		if (dialog == null) {
			dialog = new QTSimpleDialog(activity);
			dialog.hideMessage();
		}
		dialog.setTitle("确认提醒商家支付工资");
		dialog.setClickListener(null, new DialogValueClickListener(this,id));
		dialog.show();
	}

	/**
	 * Closes the shared dialog before the reminder request starts.
	 */
	final void onRemindPayConfirm ( String id, DialogInterface dialog, int which){
		this.dialog.cancel();
		remindCompanyPay(id);

	}

	private void remindCompanyPay(final String jobId) {
		// With no network it shows the failure toast at once and sends no request.
		if (!NetworkUtil2.isNetWork(activity)) {
			ToastUtil.showCustomizeToast(activity, activity.getResources().getString(R.string.connect_server_fail_retry));
		} else {

			// The request runs on a plain thread, and the outcome is posted back with
			// runOnUiThread because toasts must be shown on the UI thread.
			new Thread(() -> {

				String applyId = "" + jobId;
				NotificationSender sender = NotificationSender.getInstance();
				final BaseResult resp = sender.remindCompanyPay(activity, applyId);
				activity.runOnUiThread(() -> {
					if (resp == null) {
						ToastUtil.showCustomizeToast(activity, activity.getResources().getString(R.string.connect_server_fail_retry));
					} else {
						if (!resp.isSuccess()) {
							ToastUtil.showCustomizeToast(activity, resp.getErrMsg() + "");
						} else {
							ToastUtil.showCustomizeToast(activity, "提醒商家成功");
						}
					}
				});
			}).start();

		}
	}


	/**
	 * Empties the same list object that setmList stored, then refreshes the rows.
	 */
	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}


}
