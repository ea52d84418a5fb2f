package com.renmevex.bnzpnew.start;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Registers ARouter's route tables as the Android build's ARouter plugin does: it finds the
 * classes arouter-compiler generated (and the libraries bring) in com.alibaba.android.arouter.routes
 * and hands each Root, Interceptors and Providers class to LogisticsCenter's register, the call
 * the plugin writes into loadRouterMap. Under Robolectric there is no dex for ARouter's own scan.
 * Run it before ARouter.init (the start does it before the Application is created); the groups it
 * adds stay when init finds nothing.
 */
public final class RouteTables {

    static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";

    private RouteTables() {
    }

    /** Returns the registered class names. */
    public static List<String> register() throws Exception {
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        List<String> names = new ArrayList<>();
        for (String name : find(RouteTables.class.getClassLoader())) {
            String simple = name.substring(ROUTES_PACKAGE.length() + 1);
            if (simple.startsWith("ARouter$$Root$$") || simple.startsWith("ARouter$$Interceptors$$")
                    || simple.startsWith("ARouter$$Providers$$")) {
                register.invoke(null, name);
                names.add(name);
            }
        }
        return names;
    }

    /** The top-level class names in the routes package, from every class path entry. */
    static TreeSet<String> find(ClassLoader loader) throws IOException {
        String dir = ROUTES_PACKAGE.replace('.', '/');
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> urls = loader.getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                if (files == null) continue;
                for (File file : files) {
                    add(names, file.getName());
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) url.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(dir + "/") && entry.indexOf('/', dir.length() + 1) < 0) {
                            add(names, entry.substring(dir.length() + 1));
                        }
                    }
                }
            }
        }
        return names;
    }

    private static void add(TreeSet<String> names, String fileName) {
        if (fileName.endsWith(".class") && fileName.startsWith("ARouter$$")) {
            String simple = fileName.substring(0, fileName.length() - ".class".length());
            // anonymous inner classes (ARouter$$Group$$x$1) are not tables
            if (!simple.matches(".*\\$\\d+$")) {
                names.add(ROUTES_PACKAGE + "." + simple);
            }
        }
    }
}
