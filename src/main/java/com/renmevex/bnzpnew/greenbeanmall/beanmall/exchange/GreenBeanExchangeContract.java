/*
 * Contract between the bean exchange page's presenter and its view. The presenter side declares
 * requests for vote entries, sign-in, sharing, bean categories and goods, tasks, balance, clock-in
 * data and mini codes. The view side declares display callbacks that take the entity types for
 * that data, plus loading controls. Every presenter method returns void, so no result comes back
 * as a return value, and data has to reach the screen through ExchangeView.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTaskEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ClockInCardsEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeFirstScreenEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeMallClassEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeRankingEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeSecondScreenEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.HomePageVoteMode;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.SignEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.SignResultEntity;
import com.obdatix.common.entity.BaseGoodEntity;
import com.obdatix.common.entity.DuiBaEntity;
import com.renmevex.bnzpnew.clockIn.entity.MiniCodeEntity;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class GreenBeanExchangeContract {

    /**
     * Extends the shared Presenter base; implementations are bound to an ExchangeView through
     * MvpView's type parameter.
     */
    public interface ExchangePresenter extends Presenter {

        /**
         * Takes no arguments; the view callback that accepts vote entry data is showVoteIndex,
         * with a HomePageVoteMode.
         */
        void getVoteIndex();

        /**
         * The int type is passed as given; nothing in this contract restricts its values.
         */
        void getTaskList(int type);

        /**
         * 获取青豆
         */

        void getBeanBalance();

        /**
         * 签到
         */
        void sign();

        /**
         * 获取签到数据
         */
        void getSignData();

        /**
         * 获取打卡图片
         */
        void getAttendancePicture();

        /**
         * 调起分享
         *
         * @param entity    分享实体
         * @param platform  平台
         */
        void doShare(SignResultEntity entity, SHARE_MEDIA platform);

        /**
         * No arguments; the view's showUserTask accepts an ExchangeFirstScreenEntity.
         */
        void getUserTask();

        /**
         * No arguments, separate from getTaskList, which takes a type.
         */
        void getBeanTask();

        /***
         * 获取绿色青豆分类列表
         */
        void getBeanClass();


        /**
         * 获取绿色分类列表
         *
         * @param classId 分类id
         * @param sort    排序方式
         */
        void getBeanGoodsList(String classId, int sort, boolean hasBiggerImage);

        /**
         * Both strings are passed through as given; the contract adds no rule for either.
         */
        void getExchangeTask(String url, String verification);

        /**
         * 获取二维码链接
         */
        void getMiniQRCodeUrl(String path, String urlKey);

        /**
         * 初始化页面数据
         */
        void initData();

        /**
         * 获取打卡数据
         */
        void getClockinData();

        /**
         * 去投票，获取投票结果
         */
        void gotoVote(String activityId, String optionId, String beanCount);
    }

    /**
     * Receives entity types for sign-in, sharing, bean categories and goods, tasks, balance,
     * banner, vote entry, clock-in and mini codes, and has three loading controls: showLoading,
     * hideLoading and setLoadingStatus.
     */
    public interface ExchangeView extends MvpView<ExchangePresenter> {

        /**
         * 显示签到数据
         *
         * @param signEntity 签到数据实体
         */
        void showSignData(SignEntity signEntity);

        /**
         * 打卡
         */
        void showAttendancePicture(String url);

        /**
         * Takes no arguments; it is the only share-related callback besides showSignResult.
         */
        void closeSharePopupWindow();

        /**
         * 签到结果
         *
         * @param result 签到结果
         */
        void showSignResult(SignResultEntity result);

        /**
         * 绿色青豆分类
         *
         * @param exchangeTopTypes 顶部分类
         */
        void showBeanClass(List<ExchangeMallClassEntity> exchangeTopTypes);

        /**
         * 显示青豆商品列表
         *
         * @param beanGoodsList 绿色青豆榜单
         * @param loadType      加载类型
         */
        void showBeanGoodsList(List<ExchangeRankingEntity> beanGoodsList, int loadType);

        /**
         * Takes a BeanTaskEntity, a different type from the ExchangeFirstScreenEntity given to
         * showUserTask.
         */
        void showTaskList(BeanTaskEntity beanTask);

        /**
         * Takes common BaseGoodEntity items, unlike showBeanGoodsList, which takes
         * ExchangeRankingEntity items plus a load type.
         */
        void showGoods(List<BaseGoodEntity> goods);

        /**
         * @param taskNum 青豆个数
         */
        void showBeanBalance(BaseResponse taskNum);

        /**
         * Banner数据
         */
        void showBannerView(ExchangeSecondScreenEntity shuffle);

        /**
         * One ExchangeFirstScreenEntity, not a list.
         */
        void showUserTask(ExchangeFirstScreenEntity task);

        /**
         * @param entity 兑吧参数
         */
        void showDuiBaEntity(DuiBaEntity entity);

        /**
         * Loading
         */
        void showLoading();

        /**
         * close loading
         */
        void hideLoading();


        /**
         * 投票入口信息
         */
        void showVoteIndex(HomePageVoteMode data);

        /**
         * 完成投票结果
         */
        void showGotoVoteResult(BaseResponse<Object> data);

        /**
         * 显示打卡数据
         */
        void showClockinData(List<ClockInCardsEntity> clockinEntities);

        /**
         * 获取到code
         *
         * @param miniCodeEntity code实体类
         */
        void transMiniCodeUrl(MiniCodeEntity miniCodeEntity);

        /**
         * 控制loading
         */
        void setLoadingStatus();
    }
}
