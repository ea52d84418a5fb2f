// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.api.model.main.CustomPushContentProvider:
// the app's push text for sent messages. The stand-in sends no push, so it is only kept.
package com.netease.nim.uikit.api.model.main;

public interface CustomPushContentProvider {
}
