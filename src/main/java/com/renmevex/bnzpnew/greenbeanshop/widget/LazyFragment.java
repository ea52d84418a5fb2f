/*
 * Defers a fragment's first load until it is both shown and has a view, and reports visibility
 * changes to subclasses. setUserVisibleHint and onViewCreated run the same check, so whichever
 * comes last triggers lazyLoad once, before onVisibleChanged(true). State is cleared only in
 * onCreate and onDestroy. The first view is therefore kept across view recreation and handed to
 * super while useCachedView is set.
 */
package com.renmevex.bnzpnew.greenbeanshop.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Fragment 懒加载基础类
 * 请不要在此类中修改或添加代码！
 * 继承 lazyLoad() 实现懒加载
 * 继承 onVisibleChanged() 获取 Fragment 可见状态
 */

public class LazyFragment<T extends Presenter> extends AbsFragment<T> {
    private static final String TAG = LazyFragment.class.getSimpleName();
    private boolean needLoad;
    private boolean visibleToUser;
    private View rootView;
    private boolean useCachedView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the first view reach only super; onViewCreated reads the hint
        // later.
        if (rootView == null) return;
        if (needLoad && isVisibleToUser) {
            lazyLoad();
            needLoad = false;
        }
        // Becoming visible is reported every time, even when already visible; becoming hidden is
        // reported only on a real change.
        if (isVisibleToUser) {
            onVisibleChanged(true);
            visibleToUser = true;
        } else {
            if (visibleToUser) {
                visibleToUser = false;
                onVisibleChanged(false);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reset();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only the first view is recorded. Later views of the same instance are replaced by it
        // while useCachedView is true.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (needLoad) {
                    lazyLoad();
                    needLoad = false;
                }
                onVisibleChanged(true);
                visibleToUser = true;
            }
        }
        super.onViewCreated(useCachedView ? rootView : view, savedInstanceState);
    }

    /**
     * 可见状态改变时调用
     * @param isVisible false 不可见，否则可见
     */
    protected void onVisibleChanged(boolean isVisible) {
    }

    /**
     * 开始懒加载时调用
     */
    protected void lazyLoad() {

    }

    /**
     * 当前Fragment是否可见
     */
    protected boolean isVisibleToUser() {
        return visibleToUser;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        reset();
    }

    private void reset() {
        needLoad = true;
        visibleToUser = false;
        rootView = null;
        useCachedView = true;
    }

    /**
     * 框架对rootView有缓存,默认直接使用缓存的rootView
     */
    protected void setUseCachedView(boolean useCachedView) {
        this.useCachedView = useCachedView;
    }
}
