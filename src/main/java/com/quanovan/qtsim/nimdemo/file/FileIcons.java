package com.quanovan.qtsim.nimdemo.file;

import com.quanovan.qtsim.R;

import java.util.Locale;

/**
 * The icon of a file by the extension of its name.
 */
public class FileIcons {

    public static int smallIcon(String fileName) {
        String ext = extension(fileName);
        switch (ext) {
            case "doc":
            case "docx":
                return R.drawable.file_ic_word;
            case "xls":
            case "xlsx":
                return R.drawable.file_ic_excel;
            case "ppt":
            case "pptx":
                return R.drawable.file_ic_ppt;
            case "pdf":
                return R.drawable.file_ic_pdf;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                return R.drawable.file_ic_image;
            default:
                return R.drawable.file_ic_other;
        }
    }

    private static String extension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.US);
    }
}
