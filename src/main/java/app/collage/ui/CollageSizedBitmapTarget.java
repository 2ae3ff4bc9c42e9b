/*
 * Glide target that appends each loaded bitmap to a list shared by several targets. When the list
 * reaches expectedCount, it hands the photos to the activity's puzzle view. Bitmaps are kept in
 * the order their loads finish, not the order of their paths.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import photo.editor.accident.CollageMaker.CollageMakerActivity;

public final class CollageSizedBitmapTarget extends CustomTarget<Bitmap> {
    public final CollageMakerActivity activity;
    public final List bitmaps;
    public final int expectedCount;
    public final int[] pieceSizes;

    @Override
    public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        List list = this.bitmaps;
        list.add(bitmap);
        // Exact equality makes the hand-off run only once, on the load that brings the list to
        // expectedCount.
        if (list.size() == this.expectedCount) {
            // This compares the length of pieceSizes, not the bitmap count, with the layout's cell
            // count. Example: expectedCount 2, pieceSizes of length 2 and 4 cells, so the loop
            // adds bitmaps 0, 1, 0, 1.
            if (this.pieceSizes.length < this.activity.puzzleLayout.getCellCount()) {
                // Fewer entries than pieces: repeat the loaded bitmaps in order
                for (int index = 0; index < this.activity.puzzleLayout.getCellCount(); index++) {
                    this.activity.puzzleView.addPiece((Bitmap) this.bitmaps.get(index % this.expectedCount));
                }
                return;
            }
            this.activity.puzzleView.addPieces(this.bitmaps);
        }
    }

    public CollageSizedBitmapTarget(CollageMakerActivity collageMakerActivity, int width, int height, List arrayList, int expectedCount, int[] pieceSizes) {
        super(width, height);
        this.activity = collageMakerActivity;
        this.bitmaps = arrayList;
        this.expectedCount = expectedCount;
        this.pieceSizes = pieceSizes;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }
}
