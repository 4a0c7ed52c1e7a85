/*
 * Routes class lookups for a wrapped dex class loader. loadClass goes straight to findClass, which
 * asks the wrapped loader first. Only when that throws does it try each loader in extraLoaders, in
 * list order. Resource, native-library and toString calls are all forwarded to the wrapped loader.
 * The shared instance is created by install, and only the first call to install has any effect.
 */
package com.kwai.sodler.lib.kwai.kwai;

import android.app.Activity;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.PathClassLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PluginClassLoader extends PathClassLoader {
    /**
     * Stays null until install runs, and after that it keeps the loader from the first install
     * call.
     */
    public static PluginClassLoader instance;
    /**
     * The copy-on-write list means the loop in findClass walks a snapshot, so loaders added during
     * a lookup do not disturb it.
     */
    private static List<ClassLoader> extraLoaders = new CopyOnWriteArrayList<>();
    private final BaseDexClassLoader baseLoader;

    private PluginClassLoader(BaseDexClassLoader loader) {
        super("", loader);
        this.baseLoader = loader;
    }

    /**
     * A later call with a different loader is ignored, so the first loader passed in stays the one
     * that is wrapped.
     */
    public static void install(BaseDexClassLoader baseDexClassLoader) {
        if (instance == null) {
            instance = new PluginClassLoader(baseDexClassLoader);
        }
    }

    @Override
    protected final Class<?> findClass(String name) throws ClassNotFoundException {
        Throwable error;
        Class<?> cls = null;
        try {
            Class<?> baseClass = this.baseLoader.loadClass(name);
            if (Activity.class.isAssignableFrom(baseClass)) {
                return baseClass;
            }
            error = null;
            cls = baseClass;
        } catch (Throwable e) {
            error = e;
        }
        // cls is still null only when the base loader threw, so the fallback loaders are tried
        // only in that case.
        if (cls == null) {
            // A failure from one fallback loader is swallowed so the next one can still be tried,
            // and the first non-null class found wins.
            for (ClassLoader classLoader : extraLoaders) {
                try {
                    Class<?> extraClass = classLoader.loadClass(name);
                    if (extraClass != null) {
                        return extraClass;
                    }
                } catch (Throwable ignored) {
                }
            }
            // The base loader's own exception is rethrown as is when it is a
            // ClassNotFoundException. Any other throwable, such as a LinkageError, is wrapped as
            // the cause of a new ClassNotFoundException that names the class.
            if (error instanceof ClassNotFoundException) {
                throw ((ClassNotFoundException) error);
            }
            throw new ClassNotFoundException(name, error);
        }
        return cls;
    }

    @Override
    public final String findLibrary(String libname) {
        return this.baseLoader.findLibrary(libname);
    }

    @Override
    public final URL getResource(String name) {
        return this.baseLoader.getResource(name);
    }

    @Override
    public final InputStream getResourceAsStream(String name) {
        return this.baseLoader.getResourceAsStream(name);
    }

    @Override
    public final Enumeration<URL> getResources(String name) throws IOException {
        return this.baseLoader.getResources(name);
    }

    /**
     * Sending loadClass straight to findClass skips the usual parent-first delegation, so every
     * request runs through the lookup order above.
     */
    @Override
    public final Class<?> loadClass(String name) throws ClassNotFoundException {
        return findClass(name);
    }

    @Override
    public final String toString() {
        return this.baseLoader.toString();
    }
}
