/*
 * Implements the Cache interface with plain files. put writes an entry's data text to a file under
 * the root, get reads it back, remove deletes it, and clear deletes every file directly under the
 * root. All public methods are synchronized on the instance, so calls on one cache run one at a
 * time. initialize creates the root and should come first, since put does not create directories.
 */
package com.gardatia.tool;

import android.util.Log;

import br.com.mibeza.lib.storage.Cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Keeps each entry in a file of its own under the root directory, named after the key, holding the
 * entry's data as UTF-8 text. The entries outlive the process, as the kernel parameters must.
 */
public class DiskBasedCache implements Cache {

    private static final String TAG = "DiskBasedCache";

    private final File mRootDirectory;

    public DiskBasedCache(File rootDirectory) {
        mRootDirectory = rootDirectory;
    }

    @Override
    public synchronized void initialize() {
        // An existing directory is left as it is. A failed mkdirs is only logged, and the puts
        // that follow then fail and are logged too.
        if (!mRootDirectory.exists() && !mRootDirectory.mkdirs()) {
            Log.e(TAG, "Unable to create cache dir " + mRootDirectory.getAbsolutePath());
        }
    }

    @Override
    public synchronized Entry get(String key) {
        File file = getFileForKey(key);
        // A missing file and an unreadable one both give null, so callers see both as no entry.
        if (!file.exists()) {
            return null;
        }
        try {
            // Only data is set on the new Entry.
            Entry entry = new Entry();
            entry.data = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return entry;
        } catch (IOException e) {
            Log.e(TAG, "Unable to read " + file.getAbsolutePath(), e);
            return null;
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        File file = getFileForKey(key);
        try {
            // Files.write creates or truncates the file, so put replaces the earlier entry for the
            // key. An I/O failure is logged, not thrown.
            Files.write(file.toPath(), entry.data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "Unable to write " + file.getAbsolutePath(), e);
        }
    }

    @Override
    public synchronized void remove(String key) {
        File file = getFileForKey(key);
        if (file.exists() && !file.delete()) {
            Log.e(TAG, "Unable to delete " + file.getAbsolutePath());
        }
    }

    @Override
    public synchronized void clear() {
        File[] files = mRootDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File getFileForKey(String key) {
        // The key becomes the file name as it is, under the root.
        return new File(mRootDirectory, key);
    }
}
