package com.obdatix.lib.base;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base fragment, bound to the Rx lifecycle.
 */
public abstract class BaseFragment extends RxFragment {
}
