/*
 * Checks that PluginClassLoader.install keeps only the first loader it is given. It also checks
 * that the installed instance sends class, resource and native library lookups to that wrapped
 * loader, and that a missing class fails with the wrapped loader's own message.
 */
package com.kwai.sodler.lib.kwai.kwai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import dalvik.system.PathClassLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginClassLoaderTest {
    @Test
    public void installedOnceAndDelegatesToTheWrappedLoader() throws Exception {
        // The overridden findLibrary returns a recognisable path, so the later assertion proves
        // the lookup reached this loader and not a default one.
        PathClassLoader wrapped = new PathClassLoader("", getClass().getClassLoader()) {
            @Override
            public String findLibrary(String name) {
                return "/plugin/lib" + name + ".so";
            }
        };
        // instance is static and shared across tests, so it is cleared first to make this install
        // the first one.
        PluginClassLoader.instance = null;
        PluginClassLoader.install(wrapped);
        PluginClassLoader loader = PluginClassLoader.instance;
        // A second install with a different loader must leave the first instance in place.
        PluginClassLoader.install(new PathClassLoader("", null));
        assertSame(loader, PluginClassLoader.instance);

        assertSame(String.class, loader.loadClass("java.lang.String"));
        assertSame(wrapped.loadClass(getClass().getName()), loader.loadClass(getClass().getName()));
        String resource = getClass().getName().replace('.', '/') + ".class";
        assertNotNull(loader.getResource(resource));
        assertEquals(wrapped.getResource(resource), loader.getResource(resource));
        assertEquals("/plugin/libx.so", loader.findLibrary("x"));

        // The wrapped loader's message for the missing class is captured so the installed loader's
        // failure can be compared with it exactly.
        String expected = null;
        try {
            wrapped.loadClass("no.Such");
        } catch (ClassNotFoundException e) {
            expected = e.getMessage();
        }
        try {
            loader.loadClass("no.Such");
            fail();
        } catch (ClassNotFoundException e) {
            assertNotNull(expected);
            assertEquals(expected, e.getMessage());
        }
    }
}
