package app.util;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Mutable static state shared across screens for the life of the process.
 */
public final class AppConfig {

    public static ArrayList<String> selectedImagePaths = new ArrayList<String>();
    /** The feature chosen on the home screen, which decides where a picked photo goes. */
    public static int featureMode = 1;
    public static Bitmap bitmap;
    public static Uri imageUri;
    public static String imageUriString;
    public static boolean imagePicked;
    public static String imagePath;
    public static boolean isDirty;

    public static final int gridColumns = 3;
    public static final int itemLimit = 19;
}
