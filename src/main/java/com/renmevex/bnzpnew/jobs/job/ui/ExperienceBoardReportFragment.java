/*
 * Shows the report list in a two-column staggered grid, with data pushed in by the activity
 * through showItems. When the list is null or empty, the fragment hides the grid and adds a child
 * ErrorFragment into layErr, whose retry asks the activity to reload only the report list
 * (refresh(1)).
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.ExperienceReportAdapter;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ExperienceBoardReportFragment extends BaseFragment {

	List<JumpEntity> items = new ArrayList<>();
	private RecyclerView recyclerView;
	private ExperienceReportAdapter adapter;
	private ViewStub emptyStub;
	private ErrorFragment errorFragment;


	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflates and wires the views only once. Later calls return the cached root view and keep
		// the existing adapter.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.jobs_experience_request_fragment, container, false);
			initViews(rootView);
		}
		return rootView;
	}
	private View rootView;

	void initViews(View v) {
		recyclerView = v.findViewById(R.id.rvExperience);
		emptyStub = v.findViewById(R.id.vsRoot);

		StaggeredGridLayoutManager glm = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(glm);
		adapter = new ExperienceReportAdapter(getContext(),items);
		recyclerView.setAdapter(adapter);
		// If data arrived before the views existed, showItems has already stored it in items.
		// Otherwise this still-empty list makes the error view appear.
		checkEmpty(items);

	}

	void showItems(List<JumpEntity> list) {
		// Stored even before the views exist, so initViews can build the adapter from it later.
		this.items = list;
		if (recyclerView != null && adapter != null) {
			// A null or empty list leaves the previous rows in the adapter and only leads to
			// checkEmpty showing the error view.
			if(list != null && list.size() > 0){
				adapter.setData(list);
				adapter.notifyDataSetChanged();
				hideError();
			}
		}
		checkEmpty(list);
	}



	private void checkEmpty(List<JumpEntity> jobs){
		if (jobs == null || jobs.isEmpty()) {
			// emptyStub is only set by initViews, so no error view is shown before the fragment's
			// views exist.
			if (emptyStub != null) {
				emptyStub.setVisibility(View.VISIBLE);
				showError(3);
			}
		}
	}

	private void showError(int status){
		if(errorFragment == null){
			errorFragment = new ErrorFragment();
		}
		recyclerView.setVisibility(View.GONE);
		errorFragment.setStatus(status);
		errorFragment.setTextTip(getString(R.string.clickRefresh));
		errorFragment.setListener(new ErrorFragment.RootClickListener() {
			@Override
			public void onClickRoot() {
				// Only retries while the host activity is alive and is an ExperienceBoardActivity.
				if(getActivity() != null &&  getActivity() instanceof ExperienceBoardActivity){
					ExperienceBoardActivity activity  = (ExperienceBoardActivity)getActivity();
					if(!activity.isFinishing() && !activity.isDestroyed()){
						activity.refresh(1);
					}
				}
			}
		});
		// Adds the error fragment only if it is not already attached, since repeated empty results
		// call this method again.
		if(!errorFragment.isAdded()) {
			getChildFragmentManager().beginTransaction().add(R.id.layErr, errorFragment).commitAllowingStateLoss();
		}
	}

	private void hideError(){
		recyclerView.setVisibility(View.VISIBLE);
		if(errorFragment != null && errorFragment.isAdded()){
			getChildFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
		}
	}
}
