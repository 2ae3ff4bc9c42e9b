/*
 * Seek bar listener that passes every progress value straight to the puzzle view's
 * setPiecePadding. The start and stop tracking callbacks do nothing.
 */
package app.collage.ui;

import android.widget.SeekBar;

import photo.editor.accident.CollageMaker.CollageMakerActivity;

public final class PiecePaddingListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageMakerActivity activity;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so setting the bar's progress from code also changes the padding.
        this.activity.puzzleView.setPiecePadding(progress);
    }

    public PiecePaddingListener(CollageMakerActivity collageMakerActivity) {
        this.activity = collageMakerActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
