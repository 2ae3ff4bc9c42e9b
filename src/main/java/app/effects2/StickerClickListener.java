/*
 * Forwards a tap on a sticker to the adapter's EffectListener as onStickerSelected, using the
 * position captured when the row was bound.
 */
package app.effects2;

import android.view.View;

public final class StickerClickListener implements View.OnClickListener {

    public final StickerItemAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        adapter.listener.onStickerSelected(position);
    }
    public StickerClickListener(StickerItemAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }
}
