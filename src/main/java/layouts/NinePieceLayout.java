/*
 * Builds one of eight collage layouts for nine photos by running the chain of inherited split
 * calls that layoutType picks. The first argument of each call picks a cell by its position among
 * the cells present after the calls before it. Order within a case therefore matters.
 * getThemeCount returns 8 to match cases 0 to 7; any other layoutType reaches default, and no call
 * is made.
 */
package layouts;

import app.templates.TemplateCollageLayout;

import static photo.editor.accident.CustomCollage.CollageLine.HORIZONTAL;
import static photo.editor.accident.CustomCollage.CollageLine.VERTICAL;

/**
 * Straight layouts for nine photos: 8 variants, picked by layoutType.
 */
public final class NinePieceLayout extends TemplateCollageLayout {

    public NinePieceLayout(int layoutType) {
        super(layoutType);
    }

    @Override
    public int getThemeCount() {
        return 8;
    }

    @Override
    public void layout() {
        switch (layoutType) {
            case 0:
                splitGrid(0, 2, 2);
                break;
            case 1:
                addLine(0, HORIZONTAL, 0.5f);
                splitEvenly(0, 4, VERTICAL);
                splitEvenly(4, 5, VERTICAL);
                break;
            case 2:
                addLine(0, HORIZONTAL, 0.5f);
                splitEvenly(0, 5, VERTICAL);
                splitEvenly(5, 4, VERTICAL);
                break;
            case 3:
                addLine(0, VERTICAL, 0.5f);
                splitEvenly(1, 5, HORIZONTAL);
                splitEvenly(0, 4, HORIZONTAL);
                break;
            case 4:
                addLine(0, VERTICAL, 0.5f);
                splitEvenly(1, 4, HORIZONTAL);
                splitEvenly(0, 5, HORIZONTAL);
                break;
            case 5:
                splitEvenly(0, 3, HORIZONTAL);
                addLine(0, VERTICAL, 0.5f);
                splitEvenly(2, 3, VERTICAL);
                splitEvenly(5, 4, VERTICAL);
                break;
            case 6:
                // The second cross goes to position 0 again. After the first cross, that position
                // holds one of its cells, not the original one.
                addCross(0, 0.5f, 0.5f);
                addCross(0, 0.5f, 0.5f);
                addLine(6, VERTICAL, 0.5f);
                addLine(5, HORIZONTAL, 0.5f);
                break;
            case 7:
                // Case 7 is the only case here that passes 1f / 3 to its first line; its other
                // lines are given 0.5f.
                addLine(0, HORIZONTAL, 1f / 3);
                addLine(1, HORIZONTAL, 0.5f);
                splitEvenly(0, 3, VERTICAL);
                addLine(3, VERTICAL, 0.5f);
                splitEvenly(5, 4, VERTICAL);
                break;
            default:
                break;
        }
    }
}
