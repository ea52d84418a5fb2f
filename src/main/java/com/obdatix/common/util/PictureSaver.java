/*
 * Saves a remote image to external storage using Fresco, which must already be initialized. It
 * first looks for the image's encoded bytes in Fresco's disk caches, checking the main cache and
 * then the small-image cache. On a hit, the cached file is copied byte for byte to the target. On
 * a miss, the image is fetched and decoded through the pipeline and the bitmap is written as JPEG
 * at quality 100. savePicture targets "DownLoadImgFile" at the storage root and savePictureToAlbum
 * targets DCIM/Camera. Each successful save toasts and broadcasts a media scan for the new file.
 */
package com.obdatix.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class PictureSaver {
    /**
     * Computed once, when the class loads, from the external storage path.
     */
    private static final String downloadDir = Environment.getExternalStorageDirectory().getPath() + "/DownLoadImgFile";

    public static void savePicture(Uri uri, String fileName, Context context){
        File tempFile = new File(downloadDir);
        if (!tempFile.exists()) {
            //文件不存在，则创建文件夹
            tempFile.mkdir();
        }
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        // The disk caches store undecoded bytes, so the lookup uses the encoded cache key built
        // from the same URI, not the decoded-image key.
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
        File image = getCachedImageOnDisk(cacheKey);
        if (image == null) {
            // Passing a null location makes downloadImage fall back to downloadDir.
            downloadImage(uri, null, fileName, context);
        } else {
            // The cached file is copied as is, without re-encoding, so the saved bytes keep
            // whatever format the server sent, whatever extension fileName carries.
            copyFile(image, tempFile, fileName, context);
        }

    }

    /**
     * Returns null when the key is null or found in neither cache. The main cache is tried first,
     * and the small-image cache only when the main one lacks the key. The cast assumes the disk
     * caches return file-backed resources.
     */
    public static File getCachedImageOnDisk(CacheKey cacheKey) {
        File localFile = null;
        if (cacheKey != null) {
            FileCache mainFileCache = ImagePipelineFactory.getInstance().getMainFileCache();
            if (mainFileCache.hasKey(cacheKey)) {
                BinaryResource resource = mainFileCache.getResource(cacheKey);
                if (resource != null) {
                    localFile = ((FileBinaryResource) resource).getFile();
                }
            } else if (ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
                BinaryResource resource = ImagePipelineFactory.getInstance().getSmallImageFileCache().getResource(cacheKey);
                if (resource != null) {
                    localFile = ((FileBinaryResource) resource).getFile();
                }
            }
        }
        return localFile;
    }

    /**
     * Copies sourceFile into targetFile/desFileName, overwriting any existing file. It returns
     * false on an I/O error, although neither caller shown reads the result.
     */
    private static boolean copyFile(File sourceFile, File targetFile, String desFileName, Context context) {
        boolean flag = false;

        FileInputStream input = null;
        FileChannel inputChannel = null;
        FileOutputStream output = null;
        FileChannel outputChannel = null;
        try {
            input = new FileInputStream(sourceFile);
            inputChannel = input.getChannel();
            File outputFile = new File(targetFile, desFileName);
            output = new FileOutputStream(outputFile);
            outputChannel = output.getChannel();
            // transferTo copies from offset 0 through the current size of the cached file in a
            // single call.
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);

            ToastUtil.showCustomizeToast(context,"保存成功");
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outputFile)));
        } catch (IOException e) {
            // The finally block still runs before this return, so any opened streams are closed on
            // failure too.
            return flag;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (inputChannel != null) {
                    inputChannel.close();
                }
                if (output != null) {
                    output.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return flag;
            }
        }
        // 仅在复制完成且所有流成功关闭后才算成功
        flag = true;
        return flag;
    }

    /**
     * A null downloadLocation means downloadDir. CallerThreadExecutor runs the callbacks on
     * whichever thread delivers the result, with no switch to the main thread.
     */
    private static void downloadImage(Uri uri, final File downloadLocation, final String targetName, final Context context) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(true).build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // A null bitmap shows a failure toast and writes nothing.
                if (bitmap == null) {
                    ToastUtil.showCustomizeToast(context,"保存图片失败,无法下载图片");
                    return;
                }
                File targetFile = downloadLocation;
                if (targetFile == null){
                    targetFile = new File(downloadDir);
                }
                if (!targetFile.exists()) {
                    targetFile.mkdir();
                }
                // targetName is used exactly as given; no ".jpg" is appended here.
                File file = new File(targetFile, targetName);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    assert bitmap != null;
                    // The write happens inside the callback, because a bitmap delivered to
                    // BaseBitmapDataSubscriber is only valid while onNewResultImpl runs.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    ToastUtil.showCustomizeToast(context,"保存成功");
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
            }
        }, CallerThreadExecutor.getInstance());
    }

    public static void savePictureToAlbum(Uri uri, String fileName, Context context){
        // The path ends in a separator. mkdir below creates only the final "Camera" directory, so
        // DCIM must already exist.
        String targetDirectory = Environment.getExternalStorageDirectory()+ File.separator+
                Environment.DIRECTORY_DCIM+ File.separator+"Camera"+File.separator;
        File dirFile = new File(targetDirectory);
        if (!dirFile.exists()){
            dirFile.mkdir();
        }
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
        File image = getCachedImageOnDisk(cacheKey);
        if (image == null) {
            downloadImage(uri,dirFile, fileName, context);
        } else {
            copyFile(image, dirFile, fileName, context);
        }
    }
}
