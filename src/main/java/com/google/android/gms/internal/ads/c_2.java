package com.google.android.gms.internal.ads;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a downloaded text file (a pack's info file).
 */
public final class c_2 {

    /** The file's text, or null when it cannot be read. */
    public static String g(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return f_2.read(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
