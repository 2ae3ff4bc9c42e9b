/*
 * Builds one of six layouts in which one photo is repeated in each cell, by running the split
 * calls that layoutType picks. Case 0 makes no call at all. Any layoutType outside 0 to 5 reaches
 * default, so it is laid out the same way as case 0.
 */
package layouts;

import app.templates.TemplateCollageLayout;

import static photo.editor.accident.CustomCollage.CollageLine.HORIZONTAL;
import static photo.editor.accident.CustomCollage.CollageLine.VERTICAL;

/**
 * Straight layouts for one photo, repeated in each cell: 6 variants, picked by layoutType.
 */
public final class OnePieceLayout extends TemplateCollageLayout {

    public OnePieceLayout(int layoutType) {
        super(layoutType);
    }

    @Override
    public int getThemeCount() {
        return 6;
    }

    @Override
    public void layout() {
        switch (layoutType) {
            case 0:
                break;
            case 1:
                addLine(0, HORIZONTAL, 0.5f);
                break;
            case 2:
                addLine(0, VERTICAL, 0.5f);
                break;
            case 3:
                addCross(0, 0.5f, 0.5f);
                break;
            case 4:
                splitEvenly(0, 3, VERTICAL);
                break;
            case 5:
                // Case 5 uses the single splitCell call on position 0 instead of lines.
                splitCell(0);
                break;
            default:
                break;
        }
    }
}
