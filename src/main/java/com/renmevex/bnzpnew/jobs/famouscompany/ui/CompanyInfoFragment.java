/*
 * Shows one image whose URL comes from the fragment arguments; tapping it opens a full-screen
 * viewer with a save option. Instances need to come from getInstance, because loadImage reads the
 * arguments bundle when the view is created. The video flag is stored, but nothing in this class
 * reads it.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.mobile.qtsui.image.QtsViewImage;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoFragment extends Fragment {
	public static final String ARG_URL = "url";
	public static final String ARG_IS_VIDEO = "isvideo";
	private String imageUrl;
	private boolean isVideo = false;

	private ImageView imageView;

	/**
	 * Packs the URL and video flag into the arguments so they are restored with the fragment.
	 */
	public static CompanyInfoFragment getInstance(String imageUrl,boolean isVideo) {
		CompanyInfoFragment fragment = new CompanyInfoFragment();
		Bundle args = new Bundle();
		args.putString(ARG_URL, imageUrl);
		args.putBoolean(ARG_IS_VIDEO,isVideo);
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root view does not get layout params from the
		// container.
		View view = inflater.inflate(R.layout.fragment_company_info, null);
		imageView = view.findViewById(R.id.iv_company_bg);
		loadImage();
		return view;
	}

	private void loadImage() {
		imageUrl = getArguments().getString(ARG_URL);
		isVideo = getArguments().getBoolean(ARG_IS_VIDEO,false);
		ImageLoaderProvider.getLoader().displayImage(imageView, imageUrl);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClickTracker.onClick(v);
				// The viewer receives a one-item list, so index 0 opens that image.
				List<String> urils = new ArrayList<>();
				urils.add(imageUrl);
				QtsViewImage.Companion.with(getActivity())
						.isShowSave(true)
						.images(urils)
						.index(0)
						.show(imageView);

			}
		});
	}
}
