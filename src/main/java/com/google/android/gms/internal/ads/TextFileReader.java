package com.google.android.gms.internal.ads;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a downloaded text file (a pack's info file).
 */
public final class TextFileReader {

    /** The file's text, or null when it cannot be read. */
    public static String read(String path) {
        // The stream closes on both paths; a missing file is an IOException too and gives null.
        try (InputStream in = new FileInputStream(path)) {
            return TextFiles.read(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
