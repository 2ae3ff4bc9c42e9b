/*
 * Builds one of nine collage layouts for seven photos by running the chain of inherited split
 * calls that layoutType picks. The first argument of each call picks a cell by its position among
 * the cells present after the calls before it. Calls within a case cannot be reordered without
 * changing their targets. getThemeCount returns 9 to match cases 0 to 8; any other layoutType
 * reaches default, and no call is made.
 */
package layouts;

import app.templates.TemplateCollageLayout;

import static photo.editor.accident.CustomCollage.CollageLine.HORIZONTAL;
import static photo.editor.accident.CustomCollage.CollageLine.VERTICAL;

/**
 * Straight layouts for seven photos: 9 variants, picked by layoutType.
 */
public final class SevenPieceLayout extends TemplateCollageLayout {

    public SevenPieceLayout(int layoutType) {
        super(layoutType);
    }

    @Override
    public int getThemeCount() {
        return 9;
    }

    @Override
    public void layout() {
        switch (layoutType) {
            case 0:
                addLine(0, HORIZONTAL, 0.5f);
                splitEvenly(0, 3, VERTICAL);
                splitEvenly(3, 4, VERTICAL);
                break;
            case 1:
                addLine(0, HORIZONTAL, 0.5f);
                splitEvenly(0, 4, VERTICAL);
                splitEvenly(4, 3, VERTICAL);
                break;
            case 2:
                addLine(0, VERTICAL, 0.5f);
                splitEvenly(0, 3, HORIZONTAL);
                splitEvenly(1, 4, HORIZONTAL);
                break;
            case 3:
                addLine(0, VERTICAL, 0.5f);
                splitEvenly(1, 3, HORIZONTAL);
                splitEvenly(0, 4, HORIZONTAL);
                break;
            case 4:
                splitEvenly(0, 3, HORIZONTAL);
                addLine(0, VERTICAL, 0.5f);
                splitEvenly(2, 3, VERTICAL);
                addLine(5, VERTICAL, 0.5f);
                break;
            case 5:
                addLine(0, HORIZONTAL, 0.5f);
                // Cases 5 and 6 add the same line, then differ only in whether the grid split goes
                // to position 1 or to position 0.
                splitGrid(1, 1, 2);
                break;
            case 6:
                addLine(0, HORIZONTAL, 0.5f);
                splitGrid(0, 1, 2);
                break;
            case 7:
                addCross(0, 0.5f, 0.5f);
                // Cases 7 and 8 both start with a cross at position 0. The second cross goes to
                // position 1 or 2 of the cells that the first cross leaves.
                addCross(1, 0.5f, 0.5f);
                break;
            case 8:
                addCross(0, 0.5f, 0.5f);
                addCross(2, 0.5f, 0.5f);
                break;
            default:
                break;
        }
    }
}
