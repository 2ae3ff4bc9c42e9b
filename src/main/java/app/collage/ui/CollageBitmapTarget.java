package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import photo.editor.accident.CollageMaker.CollageMakerActivity;

/**
 * Puts its loaded bitmap at its path's index in a shared list and hands the list to the puzzle
 * view only once every slot is filled, so the photos keep the order of their paths.
 */
public final class CollageBitmapTarget extends CustomTarget<Bitmap> {
    public final CollageMakerActivity activity;
    public final List bitmaps;
    public final int expectedCount;
    public final int index;

    @Override
    public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        List list = this.bitmaps;
        list.set(this.index, bitmap);
        // Loads finish in any order; the pieces are added once the last empty slot is filled.
        if (!list.contains(null)) {
            // Fewer paths than pieces: bitmaps wrap by index. With 2 bitmaps and 5 pieces the
            // order is 0,1,0,1,0.
            if (CollageMakerActivity.selectedPaths.size() < this.activity.puzzleLayout.getCellCount()) {
                // Fewer images than pieces: repeat the loaded bitmaps in order
                for (int index = 0; index < this.activity.puzzleLayout.getCellCount(); index++) {
                    // expectedCount of 0 would divide by zero here, but the size check is then
                    // reached only with an empty list.
                    this.activity.puzzleView.addPiece((Bitmap) this.bitmaps.get(index % this.expectedCount));
                }
                return;
            }
            this.activity.puzzleView.addPieces(this.bitmaps);
        }
    }

    public CollageBitmapTarget(CollageMakerActivity collageMakerActivity, int width, int height, List arrayList, int expectedCount, int index) {
        super(width, height);
        this.activity = collageMakerActivity;
        this.bitmaps = arrayList;
        this.expectedCount = expectedCount;
        this.index = index;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }
}
