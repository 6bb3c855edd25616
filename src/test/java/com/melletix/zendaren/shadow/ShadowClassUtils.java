/*
 * Lists the classes that sit directly in a package by asking the class loader for every resource
 * root of that package's directory and collecting the .class entries from each root. A root can be
 * a plain directory or a jar. ARouter's route discovery takes this set in place of its dex scan,
 * so the generated route tables on the test class path are found. The LinkedHashSet keeps the
 * order in which names are first seen and drops a name that is found under more than one root.
 */
package com.melletix.zendaren.shadow;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part of ARouter's route discovery: on a device ARouter scans the APK's dex files for
 * its generated route tables; here they are listed from the class path.
 */
@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowClassUtils {

    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        // Resource lookups use slash paths, e.g. "a.b.c" becomes "a/b/c".
        String dir = packageName.replace('.', '/');
        Set<String> names = new LinkedHashSet<>();
        Enumeration<URL> roots = ShadowClassUtils.class.getClassLoader().getResources(dir);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files;
                try {
                    files = new File(url.toURI()).listFiles();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                // listFiles gives null when the path is not a readable directory; that root is
                // skipped rather than failing the scan.
                if (files == null) continue;
                for (File f : files) {
                    String n = f.getName();
                    if (f.isFile() && n.endsWith(".class")) {
                        // Only files directly in the directory are counted, and subdirectories are
                        // not entered. The 6 strips ".class", e.g. "Foo.class" gives "a.b.c.Foo".
                        names.add(packageName + "." + n.substring(0, n.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarURLConnection c = (JarURLConnection) url.openConnection();
                // With caching off, getJarFile returns a JarFile that is not shared with other
                // users of the URL, so closing it in try-with-resources cannot close one the class
                // loader is still reading.
                c.setUseCaches(false);
                try (JarFile jar = c.getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        // The indexOf test rejects any slash after the package prefix, which keeps
                        // out subpackages: with dir "a/b", "a/b/C.class" passes and
                        // "a/b/c/D.class" does not.
                        if (n.startsWith(dir + "/") && n.endsWith(".class") && n.indexOf('/', dir.length() + 1) < 0) {
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        return names;
    }
}
