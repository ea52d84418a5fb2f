/*
 * Runs the custom navigation registered on RouteNavigator, and does nothing when none has been
 * set.
 */
package com.obdatix.lib.qtsrouterapi.route.util;

import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

public class CustomJump {

    public static void jumpToCustom(){
        if (RouteNavigator.getCustomNavigation()!=null){
            RouteNavigator.getCustomNavigation().performCustomNavigation();
        }
    }
}
