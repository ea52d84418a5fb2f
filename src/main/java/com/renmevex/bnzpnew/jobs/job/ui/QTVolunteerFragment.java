/*
 * Shows one volunteer tab as a vertical list of jump entries with a footer entry. getFragment
 * packs the list and footer into the fragment arguments under DATASET_KEY and FOOTER_KEY.
 * onViewCreated reads them back into a QtvFooterAdapter, and a tapped item is opened through
 * JumpUtil.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.QtvFooterAdapter;
import com.renmevex.bnzpnew.jobs.job.contract.FetchListContract;
import com.renmevex.bnzpnew.jobs.job.presenter.VolunteerFragmentPresenter;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;

import java.util.ArrayList;

public class QTVolunteerFragment extends AbsFragment<FetchListContract.Presenter> implements FetchListContract.View2 {
    /**
     * The argument key is the class's simple name, so getFragment and onViewCreated must share
     * this constant.
     */
    public static final String DATASET_KEY = QTVolunteerFragment.class.getSimpleName();
    public static final String FOOTER_KEY = "FOOTER";
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private QtvFooterAdapter adapter;


    /**
     * The arguments Bundle keeps the list and footer available if the system recreates the
     * fragment.
     */
    public static final QTVolunteerFragment getFragment(ArrayList<JumpEntity> dataset, JumpEntity entity) {
        QTVolunteerFragment fragment = new QTVolunteerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(DATASET_KEY, dataset);
        bundle.putParcelable(FOOTER_KEY, entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is constructed with this view before the layout is inflated; the instance
        // is not kept here.
        new VolunteerFragmentPresenter(this);
        return inflater.inflate(R.layout.fragment_qt_volunteer, container, false);
    }

    @Override public void onViewCreated(View view,@Nullable  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new QtvFooterAdapter();
        adapter.setOnItemClick(jmp -> {
            JumpUtil.jump(getContext(), jmp);
        });
        // The footer is read only when a list is present, so a fragment with no list shows no
        // footer either.
        if (getArguments() != null && getArguments().getParcelableArrayList(DATASET_KEY) != null) {
            adapter.updateDataSet(getArguments().getParcelableArrayList(DATASET_KEY));
            adapter.setFooterData(getArguments().getParcelable(FOOTER_KEY));
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }
}
