/*
 * Static helpers that delete cached files and WebView cookies, and measure and format folder sizes
 * for display. Deletion walks directories depth-first, removing children before their parent,
 * since only an empty directory can be deleted. deleteFilesByDirectory also removes the matching
 * MediaStore image rows. Sizes are summed recursively from file lengths, and GetFormatFolderSize
 * turns a byte count into a two-decimal KB, MB, GB or TB string. No state is kept between calls.
 */
package com.renmevex.bnzpnew.me.userinfo;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {

    /**
     * 删除文件或目录，并移除媒体库中对应的记录
     *
     * @param file
     * @param context
     */
    public static void deleteFilesByDirectory(File file, Context context) {
        // A null or missing file is a no-op. Every visited path, whether file or directory, gets
        // its own MediaStore delete after the disk delete, matched through the _data column
        // against its absolute path.
        if (file != null && file.exists()) {
            String filePath = file.getAbsolutePath();
            final String[] whereArgs = {filePath};
            if (file.isFile()) {
                file.delete();
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data LIKE ?", whereArgs);
            } else if (file.isDirectory()) {

                File files[] = file.listFiles();
                // listFiles returns null when the directory cannot be read; that case is handled
                // like an empty directory and deleted directly.
                if (files == null || files.length == 0) {
                    file.delete();
                    context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data LIKE ?", whereArgs);
                    return;
                }
                // Children go first so the directory is empty when it is deleted below, because
                // File.delete fails on a non-empty directory. Delete results are ignored, so a
                // child that stays on disk silently leaves its parent in place too.
                for (File child : files) {
                    deleteFilesByDirectory(child, context);
                }
                file.delete();
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data LIKE ?", whereArgs);
                return;
            }
        }
    }

    // 清除webView缓存
    public static void clearWebViewCache(Context context) {
        // createInstance is needed before CookieManager is used on older platform versions, and it
        // is called on every version here.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        // Below API 21 the synchronous removeAllCookie is used. From API 21 removeAllCookies runs
        // asynchronously, and the null callback means nothing waits for it to finish.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookie();
        } else {
            cookieManager.removeAllCookies(null);
        }
    }
    /**
     * 清除（回收）所有缓存
     *
     * @param context
     */
    public static void clearAllCache(Context context) {
        // The cache directories themselves are deleted, not only their contents. The external
        // cache is touched only while shared storage is mounted.
        deleteRecursively(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    /**
     * 清除包名下的缓存文件
     *
     * @param directory
     * @return
     */
    private static boolean deleteRecursively(File directory) {
        boolean success = false;
        // Null gives false. A plain file skips the loop and is deleted directly, and a null list()
        // counts as no children. The first child that fails to delete stops the walk and returns
        // false, leaving the remaining children and this directory on disk.
        if (directory != null && directory.isDirectory()) {
            String[] children = directory.list();
            for (String child : children == null ? new String[0] : children) {
                if (!deleteRecursively(new File(directory, child))) {
                    return success;
                }
            }
        }
        return directory != null && directory.delete();
    }

    /**
     * If file is null or not a readable directory, listFiles yields null and the resulting
     * exception is caught here. The sum gathered so far is returned, which is 0 at that level, so
     * callers never see an exception from inside the walk.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return size;
    }


    /**
     * 获取文件夹的总大小，出错时返回 0
     *
     * @return
     */
    public static long GetFolderSize(File dir) {
        // Does the same walk as getFolderSize, but an exception at this level discards the partial
        // sum and returns 0. A failing subfolder contributes 0 while its siblings still count.
        long size = 0;
        try {
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    size = size + GetFolderSize(file);
                } else {
                    size = size + file.length();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            size = 0;
        }
        return size;
    }

    /**
     * 根据大小进行适配并返回格式化的字符串
     *
     * @param b 字节数
     * @return
     */
    public static String GetFormatFolderSize(double b) {
        // Each unit is the previous one divided by 1024, and the first unit whose next-larger
        // value is below 1 is chosen. For example, 1536 bytes gives k 1.5 with m below 1, so the
        // result is "1.50KB". 5242880 bytes gives m 5.0 with g below 1, so "5.00MB". Anything
        // under 1 MB is shown in KB, so 0 becomes "0.00KB".
        double k = b / 1024;
        double m = k / 1024;
        double g = m / 1024;
        double t = g / 1024;
        String resultStr = "";
        if (m < 1) {
            // Building from Double.toString rounds the shortest decimal form of the double, so
            // HALF_UP to two places acts on the printed digits rather than the binary fraction.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(k));
            BigDecimal bd = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            resultStr = bd.toPlainString() + "KB";
        } else if (g < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(m));
            BigDecimal bd = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            resultStr = bd.toPlainString() + "MB";
        } else if (t < 1) {
            //保留2位小数点
            BigDecimal bigDecimal = new BigDecimal(Double.toString(g));
            BigDecimal bd = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            resultStr = bd.toPlainString() + "GB";
        } else {
            //保留2位小数点
            BigDecimal bigDecimal = new BigDecimal(t);
            BigDecimal bd = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            resultStr = bd.toPlainString() + "TB";
        }
        return resultStr;
    }


}
