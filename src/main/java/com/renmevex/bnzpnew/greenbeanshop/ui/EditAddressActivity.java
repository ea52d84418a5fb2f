/*
 * Provides a form that adds a new delivery address or edits an existing one. initView reads an
 * address id extra stored under TAG: a non-zero id sets the edit title and calls fetchAdds, whose
 * result fills the fields and region ids in showAddress. Tapping the area asks the presenter for
 * provinces, which arrive in showAddressPicker. The picker's selection sets provinceId, areaId,
 * townId and regionName. Save runs checkInput and then hands every field to saveAdds, and
 * showSuccess toasts and closes the screen.
 */
package com.renmevex.bnzpnew.greenbeanshop.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.contract.AddressContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.AddressDetailResp;
import com.renmevex.bnzpnew.greenbeanshop.presenter.AddressPresenterImpl;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.validate.ValidateUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/shop/edit/address")
public class EditAddressActivity extends AbsBackActivity<AddressContract.AddressPresenter> implements AddressContract.AddressView  {

	public static final String TAG = EditAddressActivity.class.getSimpleName();

	private TextView nameView;
	private TextView phoneView;
	private TextView selectAreaView;
	private EditText detailEdit;
	/**
	 * Stays empty for a new address and is replaced by the loaded id in showAddress, so saveAdds
	 * receives either "" or the existing id.
	 */
	private String addressId="";
	private cn.addapp.pickers.picker.AddressPicker addressPicker;
	private Button saveButton;
	private String provinceId;
	private String areaId;
	private String townId;
	private String regionName;

	@Override
	protected int getLayoutId() {
		return R.layout.beanshop_activity_add_address;
	}

	@Override
	protected void initView() {
		// Callers such as ConfirmOrderActivity put the int id under TAG; 0 or a missing extra
		// means a new address.
		int extraAddressId = getIntent().getIntExtra(TAG,0);
		if(extraAddressId !=0){
			setTitle("修改收货地址");
		}else {
			setTitle("添加收货地址");
		}
		new AddressPresenterImpl(this,extraAddressId);
		detailEdit = (EditText)findViewById(R.id.address_detail);
		saveButton = (Button)findViewById(R.id.bt_save);
		nameView = (TextView)findViewById(R.id.name);
		phoneView = (TextView)findViewById(R.id.phone);
		selectAreaView = (TextView)findViewById(R.id.select_area);
		List<Province> provinceList = new ArrayList<>();
		selectAreaView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClickTracker.onClick(v);
				presenter.getProvince();
			}
		});

		if (extraAddressId != 0) {
			presenter.fetchAdds();
		}

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClickTracker.onClick(v);
				if(checkInput()){
					// The region ids and regionName come from either the picker or the loaded
					// address; checkInput only verifies regionName.
					presenter.saveAdds(addressId,nameView.getText().toString(),phoneView.getText().toString(),provinceId,areaId,townId,regionName,detailEdit.getText().toString());
				}
			}
		});
	}

	@Override
	public void showAddress(AddressDetailResp addressDetailResp) {
		detailEdit.setText(addressDetailResp.getAddress());
		nameView.setText(addressDetailResp.getConsigneeName());
		phoneView.setText(addressDetailResp.getTel());
		selectAreaView.setText(addressDetailResp.getRegion());
		// The loaded ids are converted to strings so that saving without reopening the picker
		// resends the original region.
		addressId = Integer.toString(addressDetailResp.getAddressId());
		provinceId = Integer.toString(addressDetailResp.getProvinceId());
		areaId = Integer.toString(addressDetailResp.getAreaId());
		townId = Integer.toString(addressDetailResp.getTownId());
		regionName = addressDetailResp.getRegion();

	}

	@Override
	public void showAddressPicker(List<Province> provinceList) {
		// The picker is built once from the first province list and reused; later calls only show
		// it again, so a newly delivered list is not used.
		if(addressPicker!=null){
			if(!addressPicker.isShowing()){
				addressPicker.show();
			}
		}else {
			ArrayList<Province> province = new ArrayList<>();
			province.addAll(provinceList);
			addressPicker = new cn.addapp.pickers.picker.AddressPicker(this, province);
			addressPicker.setCanLoop(false);//不循环
			addressPicker.setHideProvince(false);//不隐藏省份
			addressPicker.setWheelModeEnable(false);//不使用转轮模式
			addressPicker.setSubmitText("确定");//顶部确定按钮文字
			addressPicker.setCancelText("取消");//顶部取消按钮文字
			addressPicker.setOnLinkageListener(new cn.addapp.pickers.listeners.OnLinkageListener() {
				@Override
				public void onAddressPicked(Province province, City city, County county) {
					// A missing level gives an empty id, for example a pick with no county leaves
					// townId as "".
					EditAddressActivity.this.provinceId = province == null?"":province.getAreaId();
					EditAddressActivity.this.areaId = city == null?"":city.getAreaId();
					EditAddressActivity.this.townId= county == null?"":county.getAreaId();
					EditAddressActivity.this.regionName= buildRegionName(province, city, county);
					selectAreaView.setText(EditAddressActivity.this.regionName);
				}
			});
			addressPicker.show();
		}
	}

	@Override
	public void showSuccess() {
		ToastUtils.showShortStr("操作成功");
		finish();
	}

	/**
	 * The checks run in order and only the first failing one is toasted; regionName stays empty
	 * until the picker or a loaded address sets it.
	 */
	private boolean checkInput() {
		boolean result = false;

		if (TextUtils.isEmpty(nameView.getText().toString())) {
			ToastUtils.showShortStr("收货人不能为空");
		} else if (TextUtils.isEmpty(phoneView.getText().toString())) {
			ToastUtils.showShortStr("手机号不能为空");
		} else if (!ValidateUtils.checkMobileNumberPower(phoneView.getText().toString())) {
			ToastUtils.showShortStr("手机号格式错误");
		} else if (TextUtils.isEmpty(detailEdit.getText().toString())) {
			ToastUtils.showShortStr("地址不能为空");
		} else if (TextUtils.isEmpty(regionName)) {
			ToastUtils.showShortStr("地区不能为空");
		} else {
			result = true;
		}

		return result;
	}

	/**
	 * Joins the non-null names without separators, for example a province "A", a city "B" and a
	 * null county give "AB".
	 */
	private String buildRegionName(Province province, City city, County county) {
		StringBuilder stringBuilder = new StringBuilder();
		if (province!=null) {
			stringBuilder.append(province.getAreaName());
		}
		if (city!=null) {
			stringBuilder.append(city.getAreaName());
		}
		if (county!=null) {
			stringBuilder.append(county.getAreaName());
		}
		return stringBuilder.toString();
	}


}
