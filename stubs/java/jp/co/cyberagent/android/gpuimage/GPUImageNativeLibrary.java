package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import photo.editor.accident.myimageview.GpuRenderer;

/**
 * Stand-in for GPUImage's GPUImageNativeLibrary (its native libyuv-decoder, not on the JVM).
 * adjustBitmap reads the frame last drawn on this thread into the bitmap, as the native call
 * reads the current GL surface; frames here are the image as it was given (see GpuRenderer).
 */
public class GPUImageNativeLibrary {

    public static void adjustBitmap(Bitmap bitmap) {
        Bitmap frame = GpuRenderer.drawnFrame.get();
        if (frame != null) {
            new Canvas(bitmap).drawBitmap(frame, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        }
    }
}
