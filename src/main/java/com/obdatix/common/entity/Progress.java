/*
 * Mutable record pairing a named file with an integer progress value, a key and a Context; the
 * constructor sets all five public fields, which callers can also change directly.
 */
package com.obdatix.common.entity;

import android.content.Context;
import android.support.annotation.Keep;

import java.io.File;

@Keep
public class Progress {
    public String name;
    public File file;
    public int progress;
    public int key;
    public Context ctx;

    public Progress(String name, File file, int progress,int key,Context ctx) {
        this.name = name;
        this.file = file;
        this.progress = progress;
        this.key = key;
        this.ctx = ctx;
    }
}
