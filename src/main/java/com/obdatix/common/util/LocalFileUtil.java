/*
 * Stores and restores objects with Java serialization in app-private files, saves bitmaps as JPEG
 * files on external storage, and parses a region list from a bundled JSON asset. SaveLocalFile and
 * GetLocalFile work with any file name. The typed helpers use the fixed names "workListHeader.s",
 * "workclass.s" and "internFilterData.s", and the last two each have a matching save and get. Each
 * image save toasts the result of compress and then broadcasts a media-scanner intent for the new
 * file. Errors are printed and swallowed, so a failed read yields null, or an empty list for
 * regions.
 */
package com.obdatix.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.obdatix.common.entity.InternFilterBean;
import com.obdatix.common.entity.RegionProvinceBean;
import com.obdatix.common.entity.WorkListHeaderEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地文件处理函数，目录位置为/data/data/包名/files/
 */

public class LocalFileUtil {
    //保存本地缓存
    public static void SaveLocalFile(Context con, Object data, String LocalFileName) {
        // Opens the file with MODE_PRIVATE, which replaces any earlier content. data must be
        // Serializable or null; otherwise writeObject throws, and the exception is only printed.
        FileOutputStream out = null;
        ObjectOutputStream oos = null;
        try {
            out = con.openFileOutput(LocalFileName, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(out);
            oos.writeObject(data);
            out.close();
            oos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //读取本地文件
    public static Object GetLocalFile(Context con, String LocalFileName) {
        // Both streams stay null if opening fails, so the finally block closes only what was
        // actually opened.
        FileInputStream in = null;
        ObjectInputStream ois = null;
        // data stays null when the file is missing (silently), unreadable or of an unknown class,
        // so a null result cannot tell "absent" apart from "stored null".
        Object data = null;
        try {
             in = con.openFileInput(LocalFileName);
             ois = new ObjectInputStream(in);
             data = ois.readObject();
        } catch (FileNotFoundException e) {
            // 文件不存在时返回null
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Overwrites the file with a serialized null instead of deleting it. A later GetLocalFile on
     * this name therefore returns null while the file still exists.
     */
    public static void CleanFile(Context con, String LocalFileName) {
        SaveLocalFile(con, null, LocalFileName);
    }

    /**
     * Writes "workListHeader.s". GetLocalWorkClass reads "workclass.s", not this file, even though
     * both hold a WorkListHeaderEntity.
     */
    public static void saveLocalWorkListHeadData(Context con, WorkListHeaderEntity data) {
        FileOutputStream fos;
        ObjectOutputStream os;
        try {
            fos = con.openFileOutput("workListHeader.s", Context.MODE_PRIVATE);
            os = new ObjectOutputStream(fos);
            os.writeObject(data);
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs with GetLocalWorkClass through the file name "workclass.s"; both names must stay in
     * step.
     */
    public static void SaveLocalWorkClass(Context con, WorkListHeaderEntity data) {
        FileOutputStream fos;
        try {
            fos = con.openFileOutput("workclass.s", Context.MODE_PRIVATE);
            ObjectOutputStream out = new ObjectOutputStream(fos);
            out.writeObject(data);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static WorkListHeaderEntity GetLocalWorkClass(Context con) {
        WorkListHeaderEntity data = null;
        FileInputStream fis;
        ObjectInputStream ois;
        try {
            fis = con.openFileInput("workclass.s");
            ois = new ObjectInputStream(fis);
            // The cast needs the file to hold a WorkListHeaderEntity. A ClassCastException is not
            // among the caught types and would propagate to the caller.
            data = (WorkListHeaderEntity) ois.readObject();
        } catch (ClassNotFoundException | IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Pairs with getInternFilterData through "internFilterData.s"; each save replaces the previous
     * filter.
     */
    public static void saveInternFilterData(Context con, InternFilterBean data) {
        FileOutputStream fos;
        ObjectOutputStream os;
        try {
            fos = con.openFileOutput("internFilterData.s", Context.MODE_PRIVATE);
            os = new ObjectOutputStream(fos);
            os.writeObject(data);
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static InternFilterBean getInternFilterData(Context con) {
        InternFilterBean data = null;
        FileInputStream fis;
        ObjectInputStream ois;
        try {
            fis = con.openFileInput("internFilterData.s");
            ois = new ObjectInputStream(fis);
            data = (InternFilterBean) ois.readObject();
        } catch (ClassNotFoundException | IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Writes "<fileName>.jpg" under "ImgFile" at the external storage root, at JPEG quality 50.
     * mkdir creates only that last directory, and an existing file with the same name is
     * overwritten.
     */
    public static void saveImageToGallery(final Context context, Bitmap bmp,String fileName) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "ImgFile");

        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String jpgName = fileName+".jpg";
        File file = new File(appDir, jpgName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            int quality = 50;
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            if(isSuccess){
                ToastUtil.showCustomizeToast(context,"保存成功");
            }else{
                ToastUtil.showCustomizeToast(context,"保存失败");
            }

            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sent after the try block, so the scan request goes out even when compression failed or
        // an IOException was caught.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Saves into DCIM/Camera at JPEG quality 100. The file name comes from the current time, so
     * different saves usually get different names.
     */
    public static void saveImageToLocal(final Context context, final Bitmap bitmap) {
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        File appDir = new File(filePath + "/Camera");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The millisecond timestamp is the only source of uniqueness, so two saves within the same
        // millisecond would share one name.
        String fileNames = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileNames);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            int quality = 100;
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                ToastUtil.showCustomizeToast(context, "保存成功");
            } else {
                ToastUtil.showCustomizeToast(context, "保存失败");
            }
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * 获取省市区assets列表
     */
    public static List<RegionProvinceBean> getAssetsRegion(Context context){
        // Reads assets/region.json as UTF-8 and parses the text with fastjson into
        // RegionProvinceBean objects.
        InputStreamReader inputStreamReader = null;
        BufferedReader bufReader = null;
        // Starts as an empty list, which is returned unchanged if opening or reading the asset
        // throws.
        List<RegionProvinceBean>  regionList=new ArrayList<>();
        try {
            inputStreamReader = new InputStreamReader(context.getAssets().open("region.json"),"UTF-8");
            bufReader = new BufferedReader(inputStreamReader);
            String line;
            StringBuilder builder = new StringBuilder();
            // Lines are joined without their line breaks. That is harmless for JSON, where
            // newlines between tokens are only whitespace.
            while((line = bufReader.readLine()) != null){
                builder.append(line);
            }
            bufReader.close();
            inputStreamReader.close();
            regionList = JSON.parseArray(builder.toString(),RegionProvinceBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null){
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStreamReader != null){
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return regionList;
    }
}
