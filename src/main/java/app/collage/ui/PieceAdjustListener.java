/*
 * Seek bar listener whose meaning depends on the activity's selectedMode at each change. Mode 1
 * sets the puzzle view's line size, mode 2 calls setPieceRadian, and any other mode ignores the
 * change.
 */
package app.collage.ui;

import android.widget.SeekBar;

import photo.editor.accident.CollageMaker.CollageMakerActivity;

public final class PieceAdjustListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageMakerActivity activity;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The mode is read on every change, so switching modes redirects the same seek bar without
        // registering a new listener.
        int mode = this.activity.selectedMode;
        if (mode != 1) {
            if (mode == 2) {
                this.activity.puzzleView.setPieceRadian(progress);
                return;
            }
            return;
        }
        this.activity.puzzleView.setLineSize(progress);
    }

    public PieceAdjustListener(CollageMakerActivity collageMakerActivity) {
        this.activity = collageMakerActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
