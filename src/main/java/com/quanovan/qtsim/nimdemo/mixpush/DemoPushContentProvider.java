package com.quanovan.qtsim.nimdemo.mixpush;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;

/**
 * The default push text for sent messages: the SDK's own text.
 */
public class DemoPushContentProvider implements CustomPushContentProvider {
}
