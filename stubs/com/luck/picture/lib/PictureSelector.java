// Replaces PictureSelector of the open PictureSelector library (com.luck.picture.lib): the served
// build (v2.7.3-rc10) takes androidx fragments only, while this app's screens are support-library
// fragments. This one opens the system gallery or camera for the given activity or fragment, which
// gets the answer in onActivityResult; obtainMultipleResult turns that answer into the pictures.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /**
     * The request waiting for its answer; obtainMultipleResult reads and clears it.
     */
    static PictureSelectionModel pending;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    Context getContext() {
        return activity != null ? activity : fragment.getContext();
    }

    void startForResult(Intent intent, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The pictures of the last request: the photo just taken, or the gallery picks (at most the
     * number asked for). Empty when nothing came back.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel request = pending;
        pending = null;
        if (request == null) {
            return result;
        }
        if (request.camera) {
            if (request.cameraFile != null && request.cameraFile.length() > 0) {
                result.add(new LocalMedia(request.prepare(request.cameraFile)));
            }
            return result;
        }
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= request.maxSelectNum) {
                break;
            }
            java.io.File copy = request.copyToCache(uri);
            if (copy != null) {
                result.add(new LocalMedia(request.prepare(copy)));
            }
        }
        return result;
    }
}
