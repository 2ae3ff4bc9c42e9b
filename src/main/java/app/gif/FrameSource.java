/*
 * Declares a source of decoded frames that returns the bitmap at the current index, steps forward,
 * and reports the frame count, raw data and pixel size.
 */
package app.gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface FrameSource {

    @Nullable
    Bitmap getNextFrame();
    void advance();
    int getCurrentIndex();
    void clear();
    int getFrameCount();

    @NonNull
    ByteBuffer getData();

    int getWidth();
    int getHeight();

    interface FrameListener {
    }
}
