/*
 * Pager adapter that builds one ClockinCardFragment per card, turning the pager position into a
 * card-list index with LoopViewPager.toRealPosition; fragment state is handled by
 * FragmentStatePagerAdapter.
 */
package com.renmevex.bnzpnew.clockIn.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.renmevex.bnzpnew.clockIn.ui.ClockinCardFragment;
import com.obdatix.common.component.loopviewpager.LoopViewPager;

import java.util.List;

public class ClockInPlanVpAdapter extends FragmentStatePagerAdapter {

    private List<ClockInCardsEntity> cards;

    public ClockInPlanVpAdapter(FragmentManager fm, List<ClockInCardsEntity> cardsEntities) {
        super(fm);
        this.cards = cardsEntities;
    }

    @Override
    public Fragment getItem(int i) {
        // getCount returns the card count, which is the range toRealPosition maps into.
        int realPos = LoopViewPager.toRealPosition(i,getCount());
        return ClockinCardFragment.newInstance(cards.get(realPos));
    }

    @Override
    public int getCount() {
        return cards.size();
    }
}
