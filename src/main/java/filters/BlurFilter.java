package filters;

import android.graphics.Bitmap;

/**
 * Blurs a whole bitmap in plain Java (no RenderScript, so any radius works; the blur tool goes up
 * to 70). Three box-blur passes in each direction approximate a Gaussian blur whose reach is about
 * the radius. The source is left untouched; the result is a new mutable ARGB_8888 bitmap of the
 * same size.
 */
public class BlurFilter {

    public Bitmap blur(Bitmap source, int radius) {
        // Copying first means even a radius below 1 returns a new bitmap, never the source itself.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return result;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        // Three passes of a box of this radius spread about as far as a Gaussian with sigma of
        // 0.4 * radius, the look of a stack blur of the given radius.
        int box = Math.max(1, (radius * 2 + 2) / 5);
        // Rows go into buffer, then columns back into pixels, so pixels holds the result after
        // each pass. Radius 10 gives box 4, a 9-pixel window.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, box, true);
            boxBlur(buffer, pixels, width, height, box, false);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One box pass along rows (horizontal) or columns, reading src and writing dst. Each output
     * pixel is the mean of the 2*box+1 pixels around it, edges repeated, channel by channel.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int box, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        int window = box * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            int sumA = 0, sumR = 0, sumG = 0, sumB = 0;
            for (int k = -box; k <= box; k++) {
                // Primes the window for pixel 0 with offsets -box to box; those before the line's
                // start repeat its first pixel.
                int c = src[start + clamp(k, length) * step];
                // The unsigned shift keeps alpha in 0 to 255; a signed shift would go negative for
                // alpha of 128 or more.
                sumA += c >>> 24;
                sumR += (c >> 16) & 0xff;
                sumG += (c >> 8) & 0xff;
                sumB += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division floors each mean, so values can drift slightly down over the
                // passes.
                dst[start + i * step] = ((sumA / window) << 24) | ((sumR / window) << 16) | ((sumG / window) << 8) | (sumB / window);
                // Slide the window one step: drop the pixel leaving at i - box and add the one
                // entering at i + box + 1.
                int out = src[start + clamp(i - box, length) * step];
                int in = src[start + clamp(i + box + 1, length) * step];
                sumA += (in >>> 24) - (out >>> 24);
                sumR += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sumG += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sumB += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }
}
