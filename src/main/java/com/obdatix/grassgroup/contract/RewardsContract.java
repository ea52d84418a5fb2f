/*
 * Pairs the rewards presenter, which pages reward records and fetches the settlement help entity,
 * with the view that shows each income page with a has-more flag and handles the help entity.
 */
package com.obdatix.grassgroup.contract;

import com.obdatix.grassgroup.entity.GrassGroupRewardsEntity;
import com.obdatix.grassgroup.entity.GrassGroupUrlEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public interface RewardsContract {
    interface RewardsPresenter extends Presenter{
        void requestRewardsList(boolean isRefresh,int page,int rows);

        void requestSettleHelpHtml();
    }

    interface RewardsView extends MvpView<RewardsPresenter>{
        void showIncomeList(List<GrassGroupRewardsEntity> rewardsEntities, boolean hasMore);

        void handleSettleHelpHtml(GrassGroupUrlEntity entity);
    }
}
