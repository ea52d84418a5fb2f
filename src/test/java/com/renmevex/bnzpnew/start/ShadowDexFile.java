package com.renmevex.bnzpnew.start;

import com.renmevex.bnzpnew.BuildConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

/**
 * The APK's dex as the start's device has it: Robolectric runs the app from class files, so a
 * DexFile opened on the package code path lists nothing (its native list is null). This shadow
 * lists the class names of the app's class folder (the app's classes and the AARs' classes, what
 * the APK's dex would hold), so code that scans the dex for its generated classes (QtsRMethod's
 * route maps under com.obdatix.lib.router.map) finds them as on a device.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    private static List<String> classNames;

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(appClassNames());
    }

    /** The class names under the class folder that holds the app's BuildConfig, found once. */
    static synchronized List<String> appClassNames() {
        if (classNames == null) {
            List<String> names = new ArrayList<>();
            String resource = BuildConfig.class.getName().replace('.', '/') + ".class";
            URL url = ShadowDexFile.class.getClassLoader().getResource(resource);
            if (url != null && "file".equals(url.getProtocol())) {
                try {
                    String path = URLDecoder.decode(url.getPath(), "UTF-8");
                    File root = new File(path.substring(0, path.length() - resource.length()));
                    collect(root, "", names);
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            Collections.sort(names);
            classNames = Collections.unmodifiableList(names);
        }
        return classNames;
    }

    private static void collect(File dir, String prefix, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                collect(file, prefix + name + ".", names);
            } else if (name.endsWith(".class")) {
                names.add(prefix + name.substring(0, name.length() - ".class".length()));
            }
        }
    }
}
