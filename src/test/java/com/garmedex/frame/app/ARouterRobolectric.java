/*
 * seedRouteCache reads the app's own version from the PackageManager and asks
 * routeClassesOnClassPath for every class directly in ARouter's routes package. It then commits
 * the version and the class names to ARouter's cache preferences in one edit. The scan walks each
 * resource URL of the package folder and lists either a plain folder or the matching entries of a
 * jar. It hands each file name to add, which keeps only .class names and turns them into fully
 * qualified class names. Nothing is kept between calls: each call scans again and overwrites the
 * stored set.
 */
package com.garmedex.frame.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * ARouter's LogisticsCenter finds its generated route classes by scanning the
 * APK's dex files (ClassUtils.getFileNameByPackageName), which do not exist
 * under Robolectric. When ARouter is not in debug mode and PackageUtils sees
 * the same versionName/versionCode as last time, it reads the class names
 * from its own SharedPreferences cache instead. This helper writes that cache
 * from a scan of the JVM class path - the same list the dex scan would give.
 * Call it before ARouter.init(...).
 */
public final class ARouterRobolectric {
    /**
     * The class path folder and the prefix of every recorded class name both come from this
     * package.
     */
    static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";
    static final String SP_NAME = "SP_AROUTER_CACHE";           // Consts.AROUTER_SP_CACHE_KEY
    static final String KEY_ROUTER_MAP = "ROUTER_MAP";          // Consts.AROUTER_SP_KEY_MAP
    static final String KEY_VERSION_NAME = "LAST_VERSION_NAME"; // Consts.LAST_VERSION_NAME
    static final String KEY_VERSION_CODE = "LAST_VERSION_CODE"; // Consts.LAST_VERSION_CODE

    private ARouterRobolectric() {
    }

    /**
     * Fails with IllegalStateException when the package is unknown or has no versionName;
     * versionCode is read through the deprecated field, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public static void seedRouteCache(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (info.versionName == null) {
            throw new IllegalStateException("AndroidManifest.xml needs android:versionName: "
                    + "ARouter's PackageUtils.isNewVersion calls versionName.equals(...)");
        }
        Set<String> routeClasses = routeClassesOnClassPath(ARouterRobolectric.class.getClassLoader());
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // commit() writes synchronously, unlike apply(), so the values are in place before this
        // method returns and before ARouter.init reads them.
        sp.edit()
                .putStringSet(KEY_ROUTER_MAP, routeClasses)
                .putString(KEY_VERSION_NAME, info.versionName)
                .putInt(KEY_VERSION_CODE, info.versionCode)
                .commit();
    }

    static Set<String> routeClassesOnClassPath(ClassLoader loader) {
        String dir = ROUTES_PACKAGE.replace('.', '/');
        Set<String> names = new HashSet<>();
        try {
            // There is one URL per class path root that holds the folder, so build output folders
            // and jars can both add names.
            Enumeration<URL> urls = loader.getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    // The URL path is percent-encoded, so a space arrives as %20 and must be
                    // decoded before it names a file.
                    File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                    if (files == null) continue;
                    for (File f : files) {
                        add(names, f.getName());
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            // Keeps only direct children: 'dir/X.class' passes, while
                            // 'dir/sub/Y.class' has a slash after the prefix and is skipped; the
                            // entry 'dir/' itself yields an empty name, which add ignores.
                            if (n.startsWith(dir + "/") && n.indexOf('/', dir.length() + 1) < 0) {
                                add(names, n.substring(dir.length() + 1));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }

    private static void add(Set<String> names, String fileName) {
        // Drops folders and other files; for example, 'X.class' becomes ROUTES_PACKAGE + '.X'.
        if (fileName.endsWith(".class")) {
            names.add(ROUTES_PACKAGE + "." + fileName.substring(0, fileName.length() - ".class".length()));
        }
    }
}
