package com.quanovan.qtsim.nimdemo.session;

import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * The default provider for location messages: the app sends none, so it adds nothing to the
 * kit's own handling.
 */
public class NimDemoLocationProvider implements LocationProvider {
}
