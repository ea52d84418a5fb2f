package com.renmevex.bnzpnew.greenbeanshop.presenter;

import com.renmevex.bnzpnew.greenbeanshop.contract.RecommendContract;

/**
 * Recommend presenter that does nothing.
 */
public class EmptyRecommendPresenter implements RecommendContract.RecommendPresenter {
    /**
     * Holds no view, so both methods return at once with no effect.
     */
    @Override
    public void task() {
        //nothing to do
    }

    @Override
    public void fetchRecommend() {
        //nothing to do
    }
}
