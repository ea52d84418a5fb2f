/*
 * Shows one list of flash-sale goods for a given type and status. newInstance stores the type as
 * an int argument. onCreateView reads the status, creates the presenter and binds an adapter over
 * the shared flashSales list. lazyLoad then reads the type back as a string and asks the presenter
 * for data, and setViewByData pushes the result into the adapter. setViewByData parses the type
 * field, so it relies on lazyLoad having run first; otherwise parseInt gets null and throws.
 */
package com.renmevex.bnzpnew.greenbeanshop.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.adapter.FlashSaleAdapter2;
import com.renmevex.bnzpnew.greenbeanshop.contract.FlashSaleContract;
import com.renmevex.bnzpnew.greenbeanshop.presenter.FlashSalePresenter;
import com.renmevex.bnzpnew.greenbeanshop.entity.FlashSaleList;
import com.renmevex.bnzpnew.greenbeanshop.widget.LazyFragment;

import java.util.ArrayList;
import java.util.List;

public class PanicBuyingFragment extends LazyFragment<FlashSaleContract.FlashSalePresenter> implements FlashSaleContract.FlashSaleView{
    private String     type;
    private Boolean    viewCreated = false;
    private RecyclerView recyclerView;
    private int status;
    private FlashSaleAdapter2  adapter;
    private List<FlashSaleList> flashSales = new ArrayList<>();

    public static PanicBuyingFragment newInstance(String type, int status) {
        PanicBuyingFragment fragment = new PanicBuyingFragment();
        Bundle bundle = new Bundle();
        // Integer.parseInt throws NumberFormatException if type is not a decimal integer; for
        // example "2" is stored as 2.
        bundle.putInt("type", Integer.parseInt(type));
        bundle.putInt("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        status  = getArguments().getInt("status");
        viewCreated = true;
        new FlashSalePresenter(this);
        View view = inflater.inflate(R.layout.beanshop_panic_buying_fragment,container,false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_panic_buying_goods);
        reset();
        return view;
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        type = String.valueOf(getArguments().getInt("type"));
        // The request is skipped while the inherited presenter field is still null.
        if (presenter != null) {
            presenter.getData(type);
        }
    }

    /**
     * Builds a new adapter over flashSales with the status read from the arguments, so it must run
     * after status is assigned in onCreateView.
     */
    private void reset() {
        adapter = new FlashSaleAdapter2(flashSales,status);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setViewByData(List<FlashSaleList> data) {
        // type is the string written by lazyLoad, parsed back to an int for the adapter.
        adapter.setDatas(data,Integer.parseInt(type));
        adapter.notifyDataSetChanged();
    }
}
