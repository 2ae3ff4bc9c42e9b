package app.collage;

import photo.editor.accident.CustomCollage.layout.BaseCollageLayout;

/**
 * A collage layout whose variant is picked by layoutType and whose range is fixed by getThemeCount.
 */
public abstract class SlantTemplateLayout extends BaseCollageLayout {
    public final int layoutType;

    public SlantTemplateLayout(final int layoutType) {
        // Out-of-range layout types are only checked, not rejected.
        if (layoutType >= this.getThemeCount()) {
            this.getThemeCount();
            this.getThemeCount();
        }

        this.layoutType = layoutType;
    }

    /**
     * Called from the constructor before subclass fields are set, so it must return a constant, as
     * each subclass does.
     */
    public abstract int getThemeCount();
}
