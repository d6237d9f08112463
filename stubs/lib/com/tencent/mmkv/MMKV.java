// Stand-in for MMKV (served only with a native .so that can't load on the JVM): a key-value store
// per id, kept in memory and written to "<rootDir>/<id>.properties" on every change, so values
// survive a restart of the app. Only the members this app calls.
package com.tencent.mmkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("MMKV: cannot read " + file, e);
            }
        }
    }

    /** Sets the folder holding the stores and creates it; returns it. */
    public static String initialize(String rootDir) {
        synchronized (instances) {
            if (!rootDir.equals(MMKV.rootDir)) {
                instances.clear();
            }
            MMKV.rootDir = rootDir;
            new File(rootDir).mkdirs();
        }
        return rootDir;
    }

    /** The store with this id, loaded from its file the first time. */
    public static MMKV mmkvWithID(String mmapID) {
        synchronized (instances) {
            if (rootDir == null) {
                throw new IllegalStateException("MMKV: call MMKV.initialize() first");
            }
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, mmapID + ".properties"));
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    /** Stores the value (a null value removes the key); true once it is written to the file. */
    public boolean encode(String key, String value) {
        synchronized (values) {
            if (value == null) {
                values.remove(key);
            } else {
                values.setProperty(key, value);
            }
            return write();
        }
    }

    public boolean encode(String key, boolean value) {
        return encode(key, Boolean.toString(value));
    }

    public boolean encode(String key, int value) {
        return encode(key, Integer.toString(value));
    }

    public boolean encode(String key, long value) {
        return encode(key, Long.toString(value));
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        synchronized (values) {
            return values.getProperty(key, defaultValue);
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String value = decodeString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public int decodeInt(String key, int defaultValue) {
        String value = decodeString(key, null);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public long decodeLong(String key, long defaultValue) {
        String value = decodeString(key, null);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    /** Writes the whole store to a temporary file, then moves it over the old one. */
    private boolean write() {
        File parent = file.getParentFile();
        File tmp = new File(parent, file.getName() + ".tmp");
        try {
            parent.mkdirs();
            try (OutputStream out = new FileOutputStream(tmp)) {
                values.store(out, null);
            }
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
