package app.editor.listeners;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.FileDescriptor;
import java.io.IOException;

import photo.editor.accident.Blender.BlenderActivity;

/**
 * Utility for loading and scaling bitmaps from URIs.
 * Handles image rotation, scaling, and error handling.
 */
public final class BitmapLoader {
    
    /**
     * Loads a bitmap from URI with automatic scaling to fit the larger of target width/height.
     * Handles EXIF rotation.
     */
    public static Bitmap loadScaledBitmap(BlenderActivity activity, Uri uri, float widthInPixels, float heightInPixels) throws IOException {
        try (ParcelFileDescriptor fileDescriptor = activity.getContentResolver().openFileDescriptor(uri, "r")) {
            FileDescriptor fd = fileDescriptor.getFileDescriptor();
            
            // First decode with inJustDecodeBounds=true to check dimensions
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fd, null, options);
            
            // Calculate and set sample size for memory optimization
            BitmapFactory.Options SampleOptions = new BitmapFactory.Options();
            // The larger requested dimension is the limit for both sides of the image.
            int longestSide = (int) (heightInPixels > widthInPixels ? heightInPixels : widthInPixels);
            int i = 1;
            int inSampleSize = Integer.MAX_VALUE;
            // Finds the largest sample factor that keeps the decoded longest side at least at the
            // limit. For example, a 4000 px image with a 1080 limit gives a factor of 3. Images
            // smaller than the limit use 1.
            while (i < Integer.MAX_VALUE) {
                if (i * longestSide > Math.max(options.outWidth, options.outHeight)) {
                    inSampleSize = i - 1;
                    break;
                }
                i++;
            }
            if (inSampleSize <= 0) {
                inSampleSize = 1;
            }
            SampleOptions.inSampleSize = inSampleSize;
            
            // Decode the sampled bitmap
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fd, null, SampleOptions);
            // decodeFileDescriptor can return null for data that cannot be decoded; the
            // NullPointerException that follows is caught below and null is returned.
            int iWidth = bitmap.getWidth();
            int iHeight = bitmap.getHeight();
            Matrix m = new Matrix();
            
            // Scale bitmap if needed
            if ((iWidth > longestSide) || (iHeight > longestSide)) {
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                int width;
                int height;
                // The condition reduces to iWidth >= iHeight, so the width is scaled to
                // longestSide. Otherwise the height is. The aspect ratio is kept and each result
                // is rounded by adding 0.5.
                if (iWidth > iHeight || iHeight <= iWidth) {
                    width = (int) ((longestSide / (float) iWidth) * iWidth + 0.5f);
                    height = (int) ((longestSide / (float) iWidth) * iHeight + 0.5f);
                } else {
                    width = (int) ((longestSide / (float) iHeight) * iWidth + 0.5f);
                    height = (int) ((longestSide / (float) iHeight) * iHeight + 0.5f);
                }
                options2.outWidth = width;
                options2.outHeight = height;
                m.postScale(((float) options2.outWidth) / ((float) bitmap.getWidth()), ((float) options2.outHeight) / ((float) bitmap.getHeight()));
            }
            
            // Handle rotation from EXIF data
            int rotate = 0;
            String filePath = BitmapLoader.resolveImagePath(activity, uri);
            // SDK is parsed as an integer, so an unexpected value throws and ends up in the catch,
            // which returns null.
            if (new Integer(Build.VERSION.SDK).intValue() > 4) {
                try {
                    ExifInterface exif = new ExifInterface(filePath);
                    String orientation = exif.getAttribute("Orientation");
                    if (!TextUtils.isEmpty(orientation)) {
                        int orientationValue = Integer.parseInt(orientation);
                        // Only the EXIF codes for 180, 90 and 270 degree rotation are handled.
                        // Mirrored orientations are left unrotated.
                        if (orientationValue == 3) {
                            rotate = 180;
                        } else if (orientationValue == 6) {
                            rotate = 90;
                        } else if (orientationValue == 8) {
                            rotate = 270;
                        }
                    }
                } catch (Exception e) {
                    // Continue without rotation on EXIF read failure
                }
            }
            
            // Apply rotation if needed
            if (rotate != 0) {
                m.postRotate((float) rotate);
            }
            
            // Scaling and rotation are done in one filtered pass on the sampled bitmap.
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            return bitmap2;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Resolves a file path from a content URI.
     */
    public static String resolveImagePath(BlenderActivity activity, Uri uri) {
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            // If the provider returns no cursor, the raw URI path is used, which may not be a real
            // file; the EXIF read then fails and the image is not rotated.
            if (cursor == null) {
                return uri.getPath();
            }
            cursor.moveToFirst();
            // When there is no "_data" column, getColumnIndex returns -1, getString throws, and
            // the catch below returns the URI string instead; the cursor is closed either way.
            String valueOf = cursor.getString(cursor.getColumnIndex("_data"));
            return valueOf;
        } catch (Exception e2) {
            e2.printStackTrace();
            return uri.toString();
        }
    }
}
