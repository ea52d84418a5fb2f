/*
 * Click and animation callbacks from the tree layers; GreenBeanTreePresenter implements them and
 * registers itself through setListener on its managers.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.presenter;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTreeInitBean;

public interface TreeClickListener {
    void onClickBean(BeanTreeInitBean.Rewards rewards);

    /*升到最高级的点击事件*/
    void onClickMaxLevel();

    /*清除虫的点击事件*/
    void onClickSick();

    /*复活的点击事件*/
    void onClickRebirth();

    /*等级任务点击弹框*/
    void onClickMission(BeanTreeInitBean.Rules rules);

    /*是否完成植物清虫动画*/
    void setFinishKillPetAnimation(boolean isFinishKillPet);


}
