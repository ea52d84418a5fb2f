// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.api.model.location.LocationProvider: the
// app's provider for location messages. The stand-in kit has no location messages, so it is only kept.
package com.netease.nim.uikit.api.model.location;

public interface LocationProvider {
}
