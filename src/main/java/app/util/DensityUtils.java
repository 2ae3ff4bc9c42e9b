package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Screen-density and bitmap sizing helpers of the editing tools.
 */
public final class DensityUtils {

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel. For example, 10 dp at density 2.75 is 27.5, which becomes
        // 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Decodes a drawable resource sampled down toward width x height, then scaled to exactly that size. */
    public static Bitmap decodeScaledResource(Context context, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int sampleSize = 1;
        // Doubles while the halved image still covers the target in both sides. For example,
        // 4000x3000 toward 500x500 stops at 4 (1000x750), since 8 would give a height of 375.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        // Fresh options, so inJustDecodeBounds is off for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        // This final scale ignores the aspect ratio and stretches to exactly width x height.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Scales the bitmap to fit inside width x height, keeping its aspect ratio. */
    public static Bitmap resizeToFit(Bitmap bitmap, int width, int height) {
        // The smaller factor keeps both sides within bounds. For example, 400x200 into 100x100
        // uses 0.25 and gives 100x50.
        float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // At least 1 pixel per side, since createScaledBitmap rejects a zero size.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    /** The original's pixels wherever the cut-out is opaque, transparent elsewhere. */
    public static Bitmap combineBitmaps(Bitmap original, Bitmap cutout) {
        Bitmap result = Bitmap.createBitmap(cutout.getWidth(), cutout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The original is stretched to the cut-out's size first so the pixels line up.
        canvas.drawBitmap(Bitmap.createScaledBitmap(original, cutout.getWidth(), cutout.getHeight(), true), 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the drawn original only where the cut-out has alpha, weighted by that
        // alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(cutout, 0, 0, paint);
        return result;
    }
}
