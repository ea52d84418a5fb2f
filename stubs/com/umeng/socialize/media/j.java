// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): "j" is the name under which two of the
// code's files (GrassGroupShareActivity, ShareSheetDialogFragment) refer to the web-page media, which
// they build like UMWeb (a URL, then title, thumb and description); it is that same object.
package com.umeng.socialize.media;

public class j extends UMWeb {
    public j(String url) {
        super(url);
    }
}
