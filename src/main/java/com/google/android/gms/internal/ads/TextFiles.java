package com.google.android.gms.internal.ads;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes the app's cached server answers (one private file per key) and reads bundled
 * asset text.
 */
public final class TextFiles {

    /** The text stored under key, or null when nothing is stored. */
    public static String readCache(Context context, String key) {
        // Each key names a file directly inside the app's private files directory.
        File file = new File(context.getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The text of a bundled asset, or null when it cannot be read. */
    public static String readAsset(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return read(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void writeCache(Context context, String data, String key) {
        // Overwrites any earlier file under key; a failed write is only logged, so callers cannot
        // tell it failed.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), key))) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole stream into memory at once and decodes it as UTF-8.
     */
    static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
