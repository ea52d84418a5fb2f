// Replaces PictureFileProvider of the open PictureSelector library (com.luck.picture.lib; the
// served build takes androidx fragments only): the file provider the manifest declares for it.
package com.luck.picture.lib;

import android.support.v4.content.FileProvider;

public class PictureFileProvider extends FileProvider {
}
