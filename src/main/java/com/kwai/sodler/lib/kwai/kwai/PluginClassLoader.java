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

/**
 * Class lookups go first to the wrapped dex loader, then to each loader in extraLoaders in order.
 * Resources, native libraries and toString are delegated only to the wrapped loader.
 */
public final class PluginClassLoader extends PathClassLoader {
    public static PluginClassLoader instance;
    private static List<ClassLoader> extraLoaders = new CopyOnWriteArrayList<>();
    private final BaseDexClassLoader baseLoader;

    private PluginClassLoader(BaseDexClassLoader loader) {
        // The dex path is empty, so this loader holds no classes of its own. The wrapped loader is
        // the parent.
        super("", loader);
        this.baseLoader = loader;
    }

    /**
     * Only the first call takes effect. Later calls keep the existing instance, even when they
     * pass a different loader. The null check is not synchronized.
     */
    public static void install(BaseDexClassLoader baseDexClassLoader) {
        if (instance == null) {
            instance = new PluginClassLoader(baseDexClassLoader);
        }
    }

    @Override
    protected final Class<?> findClass(String str) throws ClassNotFoundException {
        Throwable th;
        Class<?> cls = null;
        try {
            Class<?> loadClass = this.baseLoader.loadClass(str);
            // Activity subclasses found in the wrapped loader are returned at once. Any other
            // class it finds is also returned, because cls is then non-null.
            if (Activity.class.isAssignableFrom(loadClass)) {
                return loadClass;
            }
            th = null;
            cls = loadClass;
        } catch (Throwable th2) {
            Throwable th3 = th2;
            th = th3;
        }
        // The extra loaders are tried only when the wrapped loader failed. Their failures are
        // swallowed, and the first non-null result wins.
        if (cls == null) {
            Class<?> cls2;
            for (ClassLoader classLoader : extraLoaders) {
                try {
                    cls2 = classLoader.loadClass(str);
                    if (cls2 != null) {
                        return cls2;
                    }
                } catch (Throwable th4) {
                }
            }
            // If every loader fails, the wrapped loader's own ClassNotFoundException is rethrown.
            // Any other throwable is wrapped in a new ClassNotFoundException with the name.
            if (th instanceof ClassNotFoundException) {
                throw ((ClassNotFoundException) th);
            }
            throw new ClassNotFoundException(str, th);
        }
        return cls;
    }

    @Override
    public final String findLibrary(String str) {
        return this.baseLoader.findLibrary(str);
    }

    @Override
    public final URL getResource(String str) {
        return this.baseLoader.getResource(str);
    }

    @Override
    public final InputStream getResourceAsStream(String str) {
        return this.baseLoader.getResourceAsStream(str);
    }

    @Override
    public final Enumeration<URL> getResources(String str) throws IOException {
        return this.baseLoader.getResources(str);
    }

    /**
     * This skips the parent-first delegation of ClassLoader.loadClass and sends every request
     * through findClass.
     */
    @Override
    public final Class<?> loadClass(String str) throws ClassNotFoundException {
        return findClass(str);
    }

    @Override
    public final String toString() {
        return this.baseLoader.toString();
    }
}
