/*
 * startFramework has to be called first, and loadBundledClass then installs into the framework it
 * returned. The bundle's class bytes are copied from the test classpath, so loading through the
 * bundle yields a second, distinct Class whose bundle carries the name, vendor and symbolic name
 * headers that tests read back.
 */
package com.ur.urcap.osgi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * Starts a real OSGi framework (Apache Felix) and installs a URCap bundle, built in memory, that
 * holds one class.
 */
public class DemoBundle {

    /** The class that the bundle holds. */
    public static class BundledClass {
    }

    /**
     * Each call uses a new temporary storage directory that is cleaned on first init; the caller
     * owns the returned framework and must stop it.
     */
    public static Framework startFramework() throws Exception {
        Map<String, String> config = new HashMap<>();
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        Framework framework = new FrameworkFactory().newFramework(config);
        framework.start();
        return framework;
    }

    /**
     * Installs the bundle (Demo URCap by Demo Vendor, com.demo.urcap) and loads its class.
     */
    public static Class<?> loadBundledClass(Framework framework) throws Exception {
        Manifest manifest = new Manifest();
        Attributes headers = manifest.getMainAttributes();
        headers.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        headers.putValue(Constants.BUNDLE_MANIFESTVERSION, "2");
        headers.putValue(Constants.BUNDLE_SYMBOLICNAME, "com.demo.urcap");
        headers.putValue(Constants.BUNDLE_NAME, "Demo URCap");
        headers.putValue(Constants.BUNDLE_VENDOR, "Demo Vendor");
        // The resource path comes from the binary class name, for example
        // com.ur.urcap.osgi.DemoBundle$BundledClass becomes
        // com/ur/urcap/osgi/DemoBundle$BundledClass.class.
        String path = BundledClass.class.getName().replace('.', '/') + ".class";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (JarOutputStream jar = new JarOutputStream(bytes, manifest);
                InputStream classFile = BundledClass.class.getClassLoader().getResourceAsStream(path)) {
            jar.putNextEntry(new JarEntry(path));
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read reports end of stream; a missing resource
            // leaves classFile null and the first read throws NullPointerException.
            for (int n; (n = classFile.read(buffer)) > 0; ) {
                jar.write(buffer, 0, n);
            }
        }
        // The location string only identifies the bundle, since its content comes from the
        // in-memory jar; the class is then loaded through the installed bundle.
        return framework.getBundleContext().installBundle("memory:demo", new ByteArrayInputStream(bytes.toByteArray()))
                .loadClass(BundledClass.class.getName());
    }
}
