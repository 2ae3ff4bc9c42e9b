/*
 * Decodes an image from a content Uri into a bitmap whose longer side fits the requested size,
 * turns it upright using its EXIF orientation, and caches the display size. decodeSampledBitmap
 * first reads only the bounds and picks an inSampleSize, then decodes. It builds one Matrix for
 * any further downscale and the rotation, and applies it in a single createBitmap.
 * getRealPathFromUri supplies the file path that ExifInterface needs. The two screen getters share
 * static fields that are filled together on the first call.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.FileDescriptor;
import java.io.IOException;

public final class BitmapLoader {
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    public BitmapLoader() {
    }

    /**
     * Returns null on any exception or OutOfMemoryError, including a Uri that cannot be opened;
     * the descriptor is closed when the try block ends.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, float reqWidth, float reqHeight) throws IOException {
        try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
            FileDescriptor fd;
            if (parcelFileDescriptor != null) {
                fd = parcelFileDescriptor.getFileDescriptor();
            } else {
                fd = null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass decodes bounds only, filling outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fd, null, options);

            BitmapFactory.Options options2 = new BitmapFactory.Options();
            // The larger requested side becomes the target for the image's longer side.
            int max = (int) (reqWidth <= reqHeight ? reqHeight : reqWidth);
            int max2 = Math.max(options.outWidth, options.outHeight);
            // largest sample size that keeps the longer side at least max pixels
            int sampleSize;
            // Example: a target of 1000 and a 4000-pixel longer side stop at 5, since 5000 > 4000,
            // and step back to 4. A source smaller than the target ends at 0, which becomes 1
            // below.
            for (sampleSize = 1; sampleSize < Integer.MAX_VALUE; sampleSize++) {
                if (sampleSize * max > max2) {
                    sampleSize--;
                    break;
                }
            }
            options2.inSampleSize = sampleSize > 0 ? sampleSize : 1;
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options2);
            Matrix matrix = new Matrix();
            // Sampling only shrinks in whole steps, so a bitmap still over the target is scaled
            // further by the matrix.
            if (bitmap.getWidth() > max || bitmap.getHeight() > max) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                options2 = new BitmapFactory.Options();
                float ratio;
                if (width > height || height <= width) {
                    ratio = (float) max / width;
                } else {
                    ratio = (float) max / height;
                }
                // Adding 0.5 before truncating rounds to the nearest pixel; for 1200 x 800 and a
                // target of 1000 the ratio is 1000/1200, which gives 1000 x 667.
                options2.outWidth = (int) (width * ratio + 0.5f);
                options2.outHeight = (int) (height * ratio + 0.5f);
                matrix.postScale((float) options2.outWidth / bitmap.getWidth(), (float) options2.outHeight / bitmap.getHeight());
            }

            String realPathFromUri = getRealPathFromUri(context, uri);
            // Build.VERSION.SDK is the API level as a string; EXIF is read only above level 4.
            if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.DONUT) {
                int orientation = 0;

                try {
                    // Orientation is read from the resolved path; any failure, such as a path that
                    // is not a file, leaves orientation at 0 and the image unrotated.
                    String attribute = (new ExifInterface(realPathFromUri)).getAttribute(ExifInterface.TAG_ORIENTATION);
                    if (!TextUtils.isEmpty(attribute)) {
                        int value = Integer.parseInt(attribute);
                        // EXIF values 3, 6 and 8 map to 180, 90 and 270 degrees; all other values
                        // leave it at 0.
                        if (value != 3) {
                            if (value != 6) {
                                if (value == 8) {
                                    orientation = 270;
                                }
                            } else {
                                orientation = 90;
                            }
                        } else {
                            orientation = 180;
                        }
                    }
                } catch (Exception e) {
                }
                if (orientation != 0) {
                    // The rotation is appended after the scale, so both apply in the one
                    // createBitmap call.
                    matrix.postRotate(orientation);
                }
            }

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            return bitmap;
        } catch (OutOfMemoryError|Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns -1 for a null context. Otherwise the context must be an Activity, and the first call
     * caches both width and height, so later calls ignore the context.
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return -1;
        } else {
            if (screenWidth == 0) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
            }

            return screenWidth;
        }
    }

    /**
     * Fills the same cache as getScreenWidth, so whichever getter runs first sets both values.
     */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return -1;
        } else {
            if (screenHeight == 0) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
            }

            return screenHeight;
        }
    }

    /**
     * Reads the MediaStore DATA column of the first row. With no cursor it falls back to the Uri
     * path, and on any exception to the whole Uri string.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        try (Cursor query = context.getContentResolver().query(uri, null, null, null, null)) {
            if (query == null) {
                return uri.getPath();
            } else {
                query.moveToFirst();
                return query.getString(query.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return uri.toString();
        }
    }
}
