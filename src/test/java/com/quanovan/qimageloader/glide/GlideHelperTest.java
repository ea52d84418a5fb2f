package com.quanovan.qimageloader.glide;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;

/**
 * Glide finds the app's generated module, so the request managers it hands out are the app's
 * GlideRequests that GlideHelper (and every GlideImageLoader call) casts to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideHelperTest {

    @Test
    public void glideHandsOutTheAppsRequestManager() {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(GlideHelper.with(app));
    }
}
