package app.collage;

import photo.editor.accident.CustomCollage.layout.BaseCollageLayout;

/**
 * A collage layout whose variant is picked by layoutType and whose size is fixed by getPanelCount.
 */
public abstract class CollageLayout2 extends BaseCollageLayout {
    public final int layoutType;

    public CollageLayout2(final int layoutType) {
        // Out-of-range layout types are only checked, not rejected.
        if (layoutType >= this.getPanelCount()) {
            this.getPanelCount();
            this.getPanelCount();
        }

        this.layoutType = layoutType;
    }

    public abstract int getPanelCount();
}
