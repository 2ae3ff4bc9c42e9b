/*
 * Redraws the selected sticker with a soft, faded edge once the user lets go of the blur seek bar;
 * progress changes while dragging do nothing. On release it finds the sticker layout's ImageView
 * child whose StickerState tag id matches the activity's selected sticker. It draws a blurred
 * rectangle on a new bitmap the size of the original, then draws the original over it in SRC_IN
 * mode. Only the original's pixels that fall inside the mask survive, fading where the mask fades.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import photo.editor.accident.Blender.BlenderActivity;

/**
 * Seek bar listener for blur intensity adjustment.
 * Creates blurred versions of stickers using Canvas, Paint, and BlurMaskFilter.
 */
public final class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BlenderActivity activity;

    public BlurSeekBarListener(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int blurValue = seekBar.getProgress();
        // Update the selected sticker Bitmap with its blur intensity
        int childCount = activity.stickerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = activity.stickerLayout.getChildAt(i);
            if (child instanceof ImageView) {
                StickerState stickerState = (StickerState) child.getTag();
                if (stickerState.id == activity.selectedSticker.id) {
                    Bitmap originalBitmap = activity.selectedSticker.originalBitmap;
                    // BlurMaskFilter requires a positive radius, so a progress of 0 is raised to 1
                    // and the stored blur is never 0.
                    int blurRadius = (blurValue == 0) ? 1 : blurValue;
                    ImageView stickerImageView = (ImageView) child;
                    
                    Bitmap bitmap = Bitmap.createBitmap(
                        originalBitmap.getWidth(),
                        originalBitmap.getHeight(),
                        originalBitmap.getConfig()
                    );
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setMaskFilter(new BlurMaskFilter((float) blurRadius, BlurMaskFilter.Blur.NORMAL));
                    Path path = new Path();
                    // The rectangle is inset by the radius on every side: on a 200×100 original
                    // with radius 10 it runs from (10,10) to (190,90), and the blur fades it
                    // toward the edges.
                    path.moveTo((float) blurRadius, (float) blurRadius);
                    path.lineTo((float) (canvas.getWidth() - blurRadius), (float) blurRadius);
                    path.lineTo((float) (canvas.getWidth() - blurRadius), (float) (canvas.getHeight() - blurRadius));
                    path.lineTo((float) blurRadius, (float) (canvas.getHeight() - blurRadius));
                    path.lineTo((float) blurRadius, (float) blurRadius);
                    path.close();
                    canvas.drawPath(path, paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    // SRC_IN keeps the original's colors only where the blurred rectangle already
                    // has alpha, so the softness comes from the mask and not from blurring the
                    // picture itself. Each release starts again from originalBitmap, so repeated
                    // blurs do not stack.
                    canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, paint);
                    stickerImageView.setImageBitmap(bitmap);
                    activity.selectedSticker.blur = blurRadius;
                    child.setTag(new StickerState(
                        activity.selectedSticker.id,
                        activity.selectedSticker.bitmap,
                        activity.selectedSticker.originalBitmap,
                        blurRadius,
                        activity.selectedSticker.alpha
                    ));
                }
            }
        }
    }
}
