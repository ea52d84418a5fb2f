package com.quanovan.qimageloader.glide;

import android.app.Application;

import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

/**
 * Glide finds the app's generated module, so the request managers it hands out are the app's
 * GlideRequests that GlideHelper (and every GlideImageLoader call) casts to.
 */
@RunWith(StartRunner.class)
public class GlideHelperTest {

    @Test
    public void glideHandsOutTheAppsRequestManager() {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(GlideHelper.with(app));
    }
}
