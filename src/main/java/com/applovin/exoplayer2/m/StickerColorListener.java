package com.applovin.exoplayer2.m;

import colorpicker.ColorListener;
import photo.editor.accident.activities.ProWeldaNia;

/**
 * The editor's main sticker colour row: a touched colour tints the selected sticker.
 */
public final class StickerColorListener implements ColorListener {
    public final ProWeldaNia activity;

    public StickerColorListener(ProWeldaNia activity) {
        this.activity = activity;
    }

    /**
     * The packed colour int goes to the activity unchanged; nothing here checks whether a sticker
     * is selected.
     */
    @Override
    public void onColorSelected(int color) {
        activity.applyStickerColor(color);
    }
}
