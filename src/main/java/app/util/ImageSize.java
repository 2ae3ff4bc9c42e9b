/*
 * Immutable width and height pair; the annotations ask callers for values of at least 1.
 */
package app.util;

import androidx.annotation.IntRange;

public final class ImageSize {
    public final int height;
    public final int width;

    public ImageSize(@IntRange(from = 1) int width, @IntRange(from = 1) int height) {
        this.width = width;
        this.height = height;
    }
}
