/*
 * Shows the experience list in a two-column grid with symmetric side margins, fed by the activity
 * through showItems. Unlike the report fragment, every list it receives goes to the adapter, even
 * an empty one. When the list is empty, it hides the grid and puts an ErrorFragment into layErr,
 * whose retry asks the activity to reload only this list (refresh(0)).
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.ExperienceHistoryAdapter2;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ExperienceBoardRequestFragment extends BaseFragment {

	List<JumpEntity> items = new ArrayList<>();
	private View rootView;
	private RecyclerView recyclerView;
	private ExperienceHistoryAdapter2 adapter;
	private ErrorFragment errorFragment;
	private ViewStub emptyStub;
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflates and wires the views only once per fragment instance, and then reuses the cached
		// root.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.jobs_experience_request_fragment, container, false);
			initViews(rootView);
		}
		return rootView;
	}

	void initViews(View v) {
		recyclerView = v.findViewById(R.id.rvExperience);
		emptyStub = v.findViewById(R.id.vsRoot);

		GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
		glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Item rows take one of two columns, and any adapter position past the item count
				// spans both. With 5 items, positions 0 to 4 take one column each and position 5
				// is full width. items is reassigned in showItems, so this lookup always sees the
				// current list.
				return position < items.size() ? 1 : 2;
			}
		});
		recyclerView.setLayoutManager(glm);
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Even positions sit in the left column, with 16dp on the outer left and 8dp
				// inside. Odd positions mirror this, giving a 16dp gap between columns.
				if (parent.getChildAdapterPosition(view) % 2 == 0) {
					outRect.right = ScreenUtil2.dp2px(view.getContext(), 8);
					outRect.left = ScreenUtil2.dp2px(view.getContext(), 16);
				} else {
					outRect.right = ScreenUtil2.dp2px(view.getContext(), 16);
					outRect.left = ScreenUtil2.dp2px(view.getContext(), 8);
				}
			}
		});
		adapter = new ExperienceHistoryAdapter2(items);
		adapter.setNeedShowHistoryButton(true);
		recyclerView.setAdapter(adapter);
		// Shows the error view at once if no data has been stored yet.
		checkEmpty(items);

	}

	void showItems(List<JumpEntity> list) {
		this.items = list;
		if (recyclerView != null && adapter != null) {
			// The list goes to the adapter even when it is empty, so stale rows are cleared before
			// checkEmpty shows the error view.
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			hideError();
		}
		checkEmpty(list);
	}



	private void checkEmpty(List<JumpEntity> jobs){
		if (jobs == null || jobs.isEmpty()) {
			if (emptyStub != null) {
				// emptyStub is only set after initViews, which keeps showError from touching a
				// recyclerView that has not been set yet.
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
				if(getActivity() != null &&  getActivity() instanceof ExperienceBoardActivity){
					ExperienceBoardActivity activity  = (ExperienceBoardActivity)getActivity();
					if(!activity.isFinishing() && !activity.isDestroyed()){
						activity.refresh(0);
					}
				}
			}
		});
		if(!errorFragment.isAdded()) {
			// Attaches the error view only if it is not already attached.
			getChildFragmentManager().beginTransaction().replace(R.id.layErr, errorFragment).commitAllowingStateLoss();
		}
	}

	private void hideError(){
		// The list is made visible again only when an error fragment has been created before.
		if(errorFragment != null){
			recyclerView.setVisibility(View.VISIBLE);
			if(errorFragment.isAdded()) {
				getChildFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
			}
		}
	}
}
