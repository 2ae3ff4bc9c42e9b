/*
 * Builds one of seventeen collage layouts for five photos by running the chain of inherited split
 * calls that layoutType picks. The first argument of each call picks a cell by its position among
 * the cells that exist at that point. A call therefore depends on every call made before it in the
 * same case. getThemeCount returns 17 to match cases 0 to 16; any other layoutType reaches
 * default, and no call is made.
 */
package layouts;

import app.templates.TemplateCollageLayout;

import static photo.editor.accident.CustomCollage.CollageLine.HORIZONTAL;
import static photo.editor.accident.CustomCollage.CollageLine.VERTICAL;

/**
 * Straight layouts for five photos: 17 variants, picked by layoutType.
 */
public final class FivePieceLayout extends TemplateCollageLayout {

    public FivePieceLayout(int layoutType) {
        super(layoutType);
    }

    @Override
    public int getThemeCount() {
        return 17;
    }

    @Override
    public void layout() {
        switch (layoutType) {
            case 0:
                // Case 0 is the only one built from a single splitCell call instead of a chain of
                // lines and strips.
                splitCell(0);
                break;
            case 1:
                splitEvenly(0, 5, HORIZONTAL);
                break;
            case 2:
                splitEvenly(0, 5, VERTICAL);
                break;
            case 3:
                addLine(0, HORIZONTAL, 0.5f);
                addLine(0, VERTICAL, 0.5f);
                splitEvenly(2, 3, VERTICAL);
                break;
            case 4:
                addLine(0, HORIZONTAL, 0.5f);
                splitEvenly(0, 3, VERTICAL);
                addLine(3, VERTICAL, 0.5f);
                break;
            case 5:
                addLine(0, VERTICAL, 0.5f);
                addLine(0, HORIZONTAL, 0.5f);
                splitEvenly(1, 3, HORIZONTAL);
                break;
            case 6:
                addLine(0, VERTICAL, 0.5f);
                splitEvenly(0, 3, HORIZONTAL);
                addLine(1, HORIZONTAL, 0.5f);
                break;
            case 7:
                addCross(0, 0.5f, 0.5f);
                addLine(3, VERTICAL, 0.5f);
                break;
            case 8:
                addCross(0, 0.5f, 0.5f);
                addLine(0, HORIZONTAL, 0.5f);
                break;
            case 9:
                // Cases 9 and 10 differ only in the value passed with the vertical line, 1f / 3
                // against 2f / 3. Cases 11 and 12 pair the same way with a horizontal line, in the
                // other order.
                addLine(0, VERTICAL, 1f / 3);
                splitEvenly(1, 4, HORIZONTAL);
                break;
            case 10:
                addLine(0, VERTICAL, 2f / 3);
                splitEvenly(1, 4, HORIZONTAL);
                break;
            case 11:
                addLine(0, HORIZONTAL, 2f / 3);
                splitEvenly(1, 4, VERTICAL);
                break;
            case 12:
                addLine(0, HORIZONTAL, 1f / 3);
                splitEvenly(1, 4, VERTICAL);
                break;
            case 13:
                addLine(0, HORIZONTAL, 1f / 3);
                // Case 13 passes the same line as case 12 but then splits position 0 instead of
                // position 1.
                splitEvenly(0, 4, VERTICAL);
                break;
            case 14:
                splitEvenly(0, 3, HORIZONTAL);
                addLine(0, VERTICAL, 0.5f);
                addLine(3, VERTICAL, 0.5f);
                break;
            case 15:
                splitEvenly(0, 3, VERTICAL);
                addLine(0, HORIZONTAL, 0.5f);
                addLine(2, HORIZONTAL, 0.5f);
                break;
            case 16:
                // Case 16 differs from case 8 only in adding its horizontal line at position 1
                // instead of position 0.
                addCross(0, 0.5f, 0.5f);
                addLine(1, HORIZONTAL, 0.5f);
                break;
            default:
                break;
        }
    }
}
