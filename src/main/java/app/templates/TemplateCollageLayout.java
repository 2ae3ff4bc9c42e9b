package app.templates;

import straight.StraightCollageLayout;

/**
 * A straight layout for a fixed number of photos; layoutType picks one of getThemeCount()
 * variants. A value out of range leaves the single uncut cell.
 */
public abstract class TemplateCollageLayout extends StraightCollageLayout {
    public final int layoutType;

    public TemplateCollageLayout(int layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * How many variants layoutType can choose between.
     */
    public abstract int getThemeCount();
}
