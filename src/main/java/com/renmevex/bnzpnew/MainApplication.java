package com.renmevex.bnzpnew;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The Application named in the manifest, as Tinker's annotation processor generates it for
 * {@link MainApplicationLike} (that processor is not served, so this is written by hand): Tinker
 * loads any installed patch, then hands every lifecycle call to the ApplicationLike.
 */
public class MainApplication extends TinkerApplication {

    public MainApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.renmevex.bnzpnew.MainApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
