/*
 * Lets the user pick one or more stores for a part-time job on a Baidu map and apply to all of
 * them at once. initView reads the job type id, the apply source and the job detail from the
 * intent, binds the views and asks the presenter for the store list. showMultiStore receives that
 * list, and initMarkers draws one marker per store. Each marker tap adds the store to
 * selectedStores or removes it, and the bottom strip of names is rebuilt. The next button swaps
 * that strip for a confirmation panel, where to_save joins the chosen account ids and submits
 * them; signMultiStoreResult then sends refresh broadcasts and opens the success page.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.contract.MultiStoreContract;
import com.renmevex.bnzpnew.jobs.job.dialog.QTSimpleDialog;
import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.entity.MultiStoreEntity;
import com.renmevex.bnzpnew.jobs.job.entity.StoreEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.renmevex.bnzpnew.jobs.job.presenter.MultiStorePresenter;
import com.obdatix.common.util.AnimationUtil;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.TextHelper;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/jobs/choose_store")
public class ChooseStoreActivity extends AbsBackActivity<MultiStoreContract.MultiStorePresenter> implements BaiduMap.OnMarkerClickListener,MultiStoreContract.MultiStoreView {
    private Context context;
	private MapView mapView; //展示地图
	private BaiduMap baiduMap;
	/**
	 * Holds the options for the marker that onMarkerClick adds back after it removes the tapped
	 * one.
	 */
	private MarkerOptions markerOptions;
	/**
	 * Marker bitmaps rendered from locationView and selectView in initMarkers; a tap swaps a
	 * marker between these two icons.
	 */
	private BitmapDescriptor normalIcon; 
	private BitmapDescriptor selectedIcon;
	private View locationView;//地图上默认的定位标志
	private View selectView;//地图上选中门店后的定位标志
	private View addressInfoView;//展示完整地址
	private TextView infoName;//完整地址名
	private TextView infoAddress;//完整地址详情
    /**
     * Holds one position per store, in the same order as stores, so indexOf on a tapped position
     * gives that store's index; stores at identical coordinates resolve to the first of them.
     */
    private List<LatLng> allLatLngs = new ArrayList<LatLng>();
	/**
	 * Positions currently shown as selected; kept in step with selectedStores, which is the list
	 * that is displayed and submitted.
	 */
	private List<LatLng> selectedLatLngs = new ArrayList<LatLng>();
	private LinearLayout storeListView;//界面下方选中的门店的外边容器层
	private LinearLayout selectedStoreContainer;//门店名称的直接外层容器，和storeListView一同出现和消失
	private ScrollView scrollView;//存放多个门店名称的容器
	private LinearLayout signView;//用户选择完门店后确认的界面
	private QTSimpleDialog dialog;
	private SimpleDraweeView companyLogo;
	private SimpleDraweeView fitIcon;
	private TextView jobTitle;
	private TextView jobPay;
	private LinearLayout signStoreContainer;//确认界面门店展示外边容器
	private EditText remarkEdit;//留言
	private TextView remainingCountText;//剩余可报名次数
	private TextView agreeText;//同意勾选
	private TextView saveText;//确定按钮
	private WorkDetailEntity workDetail;//兼职详情
	private MultiStoreEntity multiStoreEntity;
	private List<StoreEntity> stores;
	/**
	 * Null until the first marker is selected, when onMarkerClick creates it.
	 */
	private List<StoreEntity> selectedStores;//用户选中了的门店
	private String remark = "";//用户输入的留言
    private long partJobTypeId;//兼职类型ID
    private String applySourceType="OTHER";
	/**
	 * Starts true; each to_Agree call flips it and enables or greys out the save button to match,
	 * and to_save returns early while it is false.
	 */
	private boolean agreed = true;//同意

	@Override
	protected int getLayoutId() {
		return R.layout.jobs_activity_choose_store;
	}

	@Override
	protected void initView() {
        context = this;
        setTitle("选择门店");
        if (getActionBar() != null) {
            getActionBar().setDisplayShowTitleEnabled(false);
        }
		// Without extras there is no job type to load stores for, so the screen closes at once;
		// mapView is still null then, which is why onDestroy checks it.
		Bundle extras = getIntent().getExtras();
		if(extras == null){
			ToastUtil.showCustomizeToast(context, "数据丢失");
			finish();
			return;
		} else {
            partJobTypeId = extras.getLong("partJobTypeId",0);
            applySourceType = extras.getString("applySourceType","OTHER");
            workDetail = (WorkDetailEntity) extras.getSerializable("detail");
		}
		
		// A missing partJobTypeId reads as the default 0 and is treated as lost data.
		if(partJobTypeId == 0){
			ToastUtil.showCustomizeToast(context, "数据丢失");
			finish();
			return;
		}

        storeListView = (LinearLayout) findViewById(R.id.choose_store_list_view);
        selectedStoreContainer = (LinearLayout) findViewById(R.id.choose_store_list_ll);
		scrollView = (ScrollView) findViewById(R.id.choose_scroll_view);
		TextView nextBtn = (TextView) findViewById(R.id.choose_store_next_btn);
		// The listener reads signView and signStoreContainer, which are assigned further down;
		// this works because clicks only arrive after initView has returned. Each click rebuilds
		// the confirmation list from selectedStores and locks map gestures while the panel is
		// open.
		nextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ClickTracker.onClick(view);
				storeListView.setVisibility(View.GONE);
				storeListView.startAnimation(AnimationUtil.getFallOutAnimation());
				signStoreContainer.removeAllViews();
				signStoreContainer.addView(createStoreLayout(selectedStores));//报名确认界面的门店名称展示

				signView.setVisibility(View.VISIBLE);
				signView.startAnimation(AnimationUtil.getRiseInAnimation());
				baiduMap.getUiSettings().setAllGesturesEnabled(false);//地图手势失效
			}
		});
        //确认界面的布局实例化
        signView = (LinearLayout) findViewById(R.id.choose_store_sign_view);
		companyLogo = (SimpleDraweeView) findViewById(R.id.choose_store_company_logo);
		jobTitle = (TextView) findViewById(R.id.choose_store_job_title);
		jobPay = (TextView) findViewById(R.id.choose_store_job_pay);
		// Undoes the next button: hides the panel, shows the name strip again and re-enables map
		// gestures; onKeyDown does the same for the back key.
		findViewById(R.id.choose_store_sign_close_iv).setOnClickListener(new View.OnClickListener() {//确认界面关闭键

			@Override
			public void onClick(View v) {
				ClickTracker.onClick(v);
				signView.setVisibility(View.GONE);
				signView.startAnimation(AnimationUtil.getFallOutAnimation());

				storeListView.setVisibility(View.VISIBLE);
				storeListView.startAnimation(AnimationUtil.getRiseInAnimation());
				baiduMap.getUiSettings().setAllGesturesEnabled(true);
			}
		});

		signStoreContainer = (LinearLayout) findViewById(R.id.choose_store_list_sign_ll);
		remarkEdit = (EditText) findViewById(R.id.et_remark);
		agreeText = (TextView) findViewById(R.id.tv_agree);
		saveText = (TextView) findViewById(R.id.tv_save);
		remainingCountText = (TextView) findViewById(R.id.remaining_apply_count);

		//用于生成地图标记图标的View
		locationView = getLayoutInflater().inflate(R.layout.choose_store_location_view, null);
		fitIcon = (SimpleDraweeView) locationView.findViewById(R.id.choose_store_fit_icon);
		selectView = getLayoutInflater().inflate(R.layout.choose_store_select_view, null);
		addressInfoView = getLayoutInflater().inflate(R.layout.choose_store_addr_info, null);
		infoName = (TextView) addressInfoView.findViewById(R.id.choose_store_info_name);
		infoAddress = (TextView) addressInfoView.findViewById(R.id.choose_store_info_address);

		mapView = (MapView) findViewById(R.id.mapView);
		mapView.showZoomControls(false);//缩放控件不可见
        baiduMap = mapView.getMap();
        baiduMap.setTrafficEnabled(false);//地图不显示交通信息


        // Created before the request below, which goes through presenter; the store list arrives
        // later in showMultiStore.
        new MultiStorePresenter(this);
		presenter.getMultiStoreLocations(String.valueOf(partJobTypeId));//请求网络数据
	}
	/**
	 * Lays out store names in wrapped rows: each name joins the current horizontal row while the
	 * running width fits in parentWidth (screen width less 30dp); otherwise the row is closed and
	 * a new one starts with that name. Example: with parentWidth 990px and names measuring 400,
	 * 400 and 300, the first row holds 400+400=800, the third name brings the total to 1100, so it
	 * starts a second row at 300.
	 */
	private View createStoreLayout(List<StoreEntity> storesCreated) {
		LinearLayout parentLayout = new LinearLayout(context);
		parentLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout lineLayout = new LinearLayout(context);

		int parentWidth = ScreenUtil2.getScreenWidth(context) - ScreenUtil2.dp2px(context, 30);
		int index = 0;
		float calculateWidth = 0;
		for (final StoreEntity curStore : storesCreated) {
			//创建一门店名称控件
			FrameLayout itemLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.practice_text1, null);
			TextView storeName = (TextView) itemLayout.findViewById(R.id.brightSpot_tv);
			storeName.setText(curStore.getCompanyName());
			// Width of one chip: measured text plus padding, plus scaleX for each gap between
			// characters, plus the left and right margins from the item layout.
			float itemWidth = TextHelper.GetAllTextViewWidth(storeName) + storeName.getPaddingLeft() + storeName.getPaddingRight();
			//判断同一个LinearLayout里的控件能否显示下
			float scaleMargin = storeName.getScaleX() * (curStore.getCompanyName().length() - 1);
			itemWidth += scaleMargin;
			itemWidth += ((FrameLayout.LayoutParams) storeName.getLayoutParams()).leftMargin;
			itemWidth += ((FrameLayout.LayoutParams) storeName.getLayoutParams()).rightMargin;
			calculateWidth += itemWidth;
			index++;

			if(parentWidth >= calculateWidth){
				lineLayout.addView(itemLayout);
			} else if(parentWidth < calculateWidth){
				parentLayout.addView(lineLayout);
				lineLayout = new LinearLayout(context);
				lineLayout.addView(itemLayout);
				calculateWidth = itemWidth;
			}

			// The last row is added only here, after the final name, because rows are otherwise
			// added only when they overflow.
			if (index == storesCreated.size()){
				parentLayout.addView(lineLayout);
			}
		}

		// With more than four rows the container scrolls to the bottom; the scroll is posted so it
		// runs after the new rows have been laid out.
		if(parentLayout.getChildCount() > 4){
			scrollView.post(new Runnable() {

				@Override
				public void run() {
					scrollView.fullScroll(scrollView.FOCUS_DOWN);
				}
			});
		}

		return parentLayout;
	}


	/**
	 * 初始化地图上的门店标记，默认显示的是第一个门店的位置
	 */
	private void initMarkers(){
		// The icons are snapshots of the template views taken here, so fitIcon must already hold
		// the logo; showMultiStore sets it before it calls this method.
		normalIcon = BitmapDescriptorFactory.fromView(locationView);
		selectedIcon = BitmapDescriptorFactory.fromView(selectView);
		// An empty store list closes the screen, since there is nothing to choose.
		if(stores == null || stores.size() == 0){
			finish();
			ToastUtil.showCustomizeToast(context, "数据丢失");
			return;
		}

        for (StoreEntity store : stores) {
        	LatLng mLatLng = new LatLng(store.getLatitude(), store.getLongitude());
			allLatLngs.add(mLatLng);
			markerOptions = new MarkerOptions().position(mLatLng).icon(normalIcon);
            baiduMap.addOverlay(markerOptions);
        }

        baiduMap.setOnMarkerClickListener(this);

        // The camera starts centred on the first store at zoom 16 rather than fitting all the
        // markers.
        LatLng defaultLatLng = new LatLng(stores.get(0).getLatitude(),stores.get(0).getLongitude());
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(defaultLatLng).zoom(16f).build());
        baiduMap.setMapStatus(mapStatusUpdate);
	}



	/**
	 * Toggles the tapped store between selected and unselected. A marker's icon is not changed in
	 * place: the marker is removed, and a new one with the other icon is added at the end through
	 * markerOptions. A tap is refused while the confirmation panel is up, when no applications are
	 * left today, for a store already applied to, and when the selection already equals the
	 * balance. Every path returns false.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		//进入确认报名界面后可视化地图点击无效
		if(signView.getVisibility() == View.VISIBLE){
            return false;
        }
		if(multiStoreEntity.getApplyBalance() < 1){
            ToastUtils.showShortStr("今日投递机会已用尽");
            return false;
        }
		LatLng curLatLng = marker.getPosition();
		// A position not found in allLatLngs skips the whole block and nothing changes.
		if(allLatLngs.contains(curLatLng)){	//当前已选中的marker点的数据与公司地址集合中是一致的
			int curIndex = allLatLngs.indexOf(curLatLng);
			if (stores.get(curIndex).isHasApply() == true) {
				ToastUtils.showShortStr("您已报名过该门店");
				return false;
			}
			// Already selected: switch back to the normal icon and drop the store from both
			// selection lists.
			if (selectedLatLngs.contains(curLatLng)) {
				marker.remove();
				markerOptions = new MarkerOptions().position(curLatLng).icon(normalIcon).animateType(MarkerOptions.MarkerAnimateType.grow);
				selectedLatLngs.remove(curLatLng);
				//从选中的地址集合中也需要移除
    			baiduMap.hideInfoWindow();//将显示的公司地点详情消失
    			//再次点击后门店名称展示的底部布局需要更新

	    		if(selectedStores != null && selectedStores.size() > 0){
	    			selectedStores.remove(stores.get(curIndex));
	    		}
			} else {//地图上选中的门店增加
				// Example: with a balance of 3 and three stores already chosen, a fourth tap is
				// refused here; after the second store is chosen, the check below shows the
				// one-more hint.
				if(selectedStores != null && selectedStores.size() == multiStoreEntity.getApplyBalance()){
					ToastUtils.showShortStr("今天最多只能选" + multiStoreEntity.getApplyBalance() + "个门店哦");
					return false;
				}
				
                marker.remove();
    			markerOptions = new MarkerOptions().position(curLatLng).icon(selectedIcon).animateType(MarkerOptions.MarkerAnimateType.grow);
    			selectedLatLngs.add(curLatLng);
    			
    			//显示门店名称和地址详情
				infoName.setText(stores.get(curIndex).getCompanyName());
				infoAddress.setText(stores.get(curIndex).getAddress());
				// The info window is raised 56dp above the marker position.
				InfoWindow mInfoWindow = new InfoWindow(addressInfoView, curLatLng, -ScreenUtil2.dp2px(context, 56));
				baiduMap.showInfoWindow(mInfoWindow);
				//记录选中的门店
				if(selectedStores == null){
					selectedStores = new ArrayList<StoreEntity>();
				}
				selectedStores.add(stores.get(curIndex));
				if(selectedStores.size() == multiStoreEntity.getApplyBalance() - 1){
					ToastUtils.showShortStr("还能再选一个哟~");
				}

			}
			
			// The name strip is shown only while something is selected, and it is rebuilt from
			// selectedStores after every change.
			if(selectedLatLngs.size() > 0){
                if(storeListView.getVisibility() == View.GONE){
                    storeListView.setVisibility(View.VISIBLE);
                    storeListView.startAnimation(AnimationUtil.getRiseInAnimation());
                }
                //创建选中了的门店名称
                selectedStoreContainer.removeAllViews();
                selectedStoreContainer.addView(createStoreLayout(selectedStores));

            } else {
                if(storeListView.getVisibility() == View.VISIBLE){
                    storeListView.setVisibility(View.GONE);
                    storeListView.startAnimation(AnimationUtil.getFallOutAnimation());
                }
            }

			// Adds the replacement marker that either branch built.
			baiduMap.addOverlay(markerOptions);
		}
		return false;
	}


	/**
	 * 协议说明
	 */
	public void AgreeToweb(View view) {
		// Opens the agreement page in the shared web screen through the router.
		RouteNavigator.newInstance("/common/baseweb")
				.withString("prdUrl","http://static.example/shixixieyi/")
				.withString("title","学生兼职协议")
				.navigation(this);
	}

	/**
	 *是否同意协议
	 */
	public void to_Agree(View view) {
		if (agreed == true) {
			saveText.setClickable(false);
			saveText.setBackgroundResource(R.drawable.greybg_eval_shape);
			Drawable imgUnAgree = getResources().getDrawable(R.drawable.signanogree);
			agreeText.setCompoundDrawablesWithIntrinsicBounds(imgUnAgree, null, null, null);
			agreed = false;
		} else {
			saveText.setClickable(true);
			saveText.setBackgroundResource(R.drawable.heightgreen_shape);
			Drawable imgUnAgree = getResources().getDrawable(R.drawable.signagree);
			agreeText.setCompoundDrawablesWithIntrinsicBounds(imgUnAgree, null, null, null);
			agreed = true;
		}
	}

	/**
	 * 提交所选门店的报名
	 */

	public void to_save(View view) {
		// Checks run in this order: a selection, applications left today, a job detail with a
		// non-zero job id, agreement, then network; any failure returns without submitting.
		if(selectedStores == null || selectedStores.size() < 1){
            ToastUtils.showShortStr("请选择门店后再确认报名");
            return;
		}
		if(multiStoreEntity.getApplyBalance() < 1){
            ToastUtils.showShortStr("今日投递机会已用尽");
            return;
        }
		if (workDetail == null || workDetail.getPartJobId() == 0) {
			return;
		}

		if (agreed == false) {
			return;
		}

		if(!NetworkUtil2.isNetWork(context)){
			ToastUtils.showShortStr("网络异常，请检查网络后重试");
			return;
		}

		if (remarkEdit != null) {
			remark = remarkEdit.getText().toString();
		}

		// Joins the account ids with commas and drops the trailing one; for example, ids 12 and 34
		// give "12,34".
		StringBuffer accountIds = new StringBuffer();
		for (StoreEntity storeEntity : selectedStores) {
			accountIds.append(storeEntity.getAccountId()).append(",");
		}

		if (accountIds.length() > 0) {
			accountIds.deleteCharAt(accountIds.lastIndexOf(","));
		}

		// Three positions are passed as empty strings; the response comes back in
		// signMultiStoreResult.
		presenter.signMultiStore(String.valueOf(partJobTypeId),remark,applySourceType,"",
				String.valueOf(workDetail.getCompany().getCompanyId()),accountIds.toString(),"","");
	}

	/**
	 * 显示提示对话框
	 */
	private void showDialog(String message) {
		// Created once and reused; the title and the confirm listener are set again on every call.
		if (dialog == null) {
			dialog = new QTSimpleDialog(context);
			dialog.hideCancel();
			dialog.hideMessage();
		}
		dialog.setTitle(message);
		dialog.setClickListener(null, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ClickTracker.onClick(this,dialog,which);
				ChooseStoreActivity.this.dialog.cancel();
			}
		});
		dialog.show();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		// Back while the confirmation panel is open returns to store selection, like the close
		// icon, instead of leaving the screen.
		if(keyCode == KeyEvent.KEYCODE_BACK){
            if(signView.getVisibility() == View.VISIBLE){
                signView.setVisibility(View.GONE);
                signView.startAnimation(AnimationUtil.getFallOutAnimation());

                storeListView.setVisibility(View.VISIBLE);
                storeListView.startAnimation(AnimationUtil.getRiseInAnimation());
                baiduMap.getUiSettings().setAllGesturesEnabled(true);
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }

		return result;
	}

	@Override
	protected void onPause() {
		// The map view is kept in step with the activity lifecycle.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
    protected void onDestroy() {
        //在activity执行onDestroy时销毁地图
		if(mapView != null)
			mapView.onDestroy();
        super.onDestroy();
    }

	@Override
	public void finish() {
		super.finish();
		System.gc();
	}

	@Override
	public void showMultiStore(MultiStoreEntity multiStoreEntity) {
		this.multiStoreEntity = multiStoreEntity;
		// A null result returns before initMarkers, so the map stays empty and the screen stays
		// open.
		if(multiStoreEntity == null){
			return;
		}
		
		this.stores = this.multiStoreEntity.getStores();
		// A balance of -1 keeps the remaining-count text hidden; any other value is formatted into
		// it.
		if(this.multiStoreEntity.getApplyBalance() != -1){
			String format = context.getResources().getString(R.string.remaining_apply_count);
			String text = String.format(format, String.valueOf(this.multiStoreEntity.getApplyBalance()));
			remainingCountText.setText(text);
			remainingCountText.setVisibility(View.VISIBLE);
		}

		// The logo goes both into the confirmation header and into the marker template, before
		// initMarkers renders that template.
		if(!TextUtils.isEmpty(this.multiStoreEntity.getCompanyLogo())){
			Uri logo = Uri.parse(this.multiStoreEntity.getCompanyLogo());
			companyLogo.setImageURI(logo);
			fitIcon.setImageURI(logo);
		}
		jobTitle.setText(this.multiStoreEntity.getPartJobTitle());
		jobPay.setText(this.multiStoreEntity.getSalary());
		initMarkers();
	}

	@Override
	public void signMultiStoreResult(ApplyResponseParam applyResult) {

		// A null result skips the broadcasts and the success page and only closes the screen.
		if (applyResult != null) {
			Bundle params = new Bundle();
			params.putSerializable("workdetail", workDetail);
			params.putInt("success_count", applyResult.getSuccessCount());
			params.putLong("partJobApplyId", applyResult.getPartJobApplyId());
			params.putLong("partJobId", workDetail.getPartJobId());
			// The resume reminder is passed on only when isHasRemuse is false.
			if (!applyResult.isHasRemuse()) {
				params.putString("remindAddResume", applyResult.getRemindAddResume());
			}
			//刷新签到页面数据
			BroadcastUtil.sendBroad(context,"UPDATE_SIGN_FRAGMENT_DATA",null);
			//刷新个人中心页面报名数量
			params.putBoolean("refreshNum",true);
			// This bundle, now with refreshNum set, goes with this broadcast and is then also
			// passed to the success page.
			BroadcastUtil.sendBroad(context,"UPDATE_ME_FRAGMENT_DATA",params);
			
			RouteNavigator.newInstance("/jobs/sign_success")
					.withBundle(params)
					.navigation(context);
		}
		finish();
		
	}
	
}
