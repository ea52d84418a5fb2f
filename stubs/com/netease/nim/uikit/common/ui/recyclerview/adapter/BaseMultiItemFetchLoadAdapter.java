// Stand-in for the NetEase IM UI kit's
// com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter: the base of the
// kit's message list adapter, handed to each message view holder.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

public abstract class BaseMultiItemFetchLoadAdapter {
}
