/*
 * Builds one of twelve collage layouts for six photos by running the chain of inherited split
 * calls that layoutType picks. The first argument of each call picks a cell by its position among
 * the cells that exist when the call is made. Each call therefore depends on the ones before it in
 * its case. getThemeCount returns 12 to match cases 0 to 11; any other layoutType reaches default,
 * and no call is made.
 */
package layouts;

import app.templates.TemplateCollageLayout;

import static photo.editor.accident.CustomCollage.CollageLine.HORIZONTAL;
import static photo.editor.accident.CustomCollage.CollageLine.VERTICAL;

/**
 * Straight layouts for six photos: 12 variants, picked by layoutType.
 */
public final class SixPieceLayout extends TemplateCollageLayout {

    public SixPieceLayout(int layoutType) {
        super(layoutType);
    }

    @Override
    public int getThemeCount() {
        return 12;
    }

    @Override
    public void layout() {
        switch (layoutType) {
            case 0:
                splitGrid(0, 2, 1);
                break;
            case 1:
                splitGrid(0, 1, 2);
                break;
            case 2:
                addLine(0, HORIZONTAL, 0.5f);
                splitEvenly(1, 4, VERTICAL);
                // The last line goes to position 0 only after position 1 has been split into four.
                // It therefore targets whichever cell is first at that point, and cases 3 to 5
                // follow the same order.
                addLine(0, VERTICAL, 0.5f);
                break;
            case 3:
                addLine(0, HORIZONTAL, 0.5f);
                splitEvenly(0, 4, VERTICAL);
                addLine(4, VERTICAL, 0.5f);
                break;
            case 4:
                addLine(0, VERTICAL, 0.5f);
                splitEvenly(1, 4, HORIZONTAL);
                addLine(0, HORIZONTAL, 0.5f);
                break;
            case 5:
                addLine(0, VERTICAL, 0.5f);
                splitEvenly(0, 4, HORIZONTAL);
                addLine(1, HORIZONTAL, 0.5f);
                break;
            case 6:
                addLine(0, HORIZONTAL, 2f / 3);
                splitEvenly(1, 5, VERTICAL);
                break;
            case 7:
                addLine(0, VERTICAL, 2f / 3);
                splitEvenly(1, 5, HORIZONTAL);
                break;
            case 8:
                splitEvenly(0, 3, HORIZONTAL);
                splitEvenly(0, 3, VERTICAL);
                addLine(4, VERTICAL, 0.5f);
                break;
            case 9:
                addCross(0, 0.5f, 0.5f);
                addLine(0, VERTICAL, 0.5f);
                addLine(4, VERTICAL, 0.5f);
                break;
            case 10:
                addLine(0, HORIZONTAL, 2f / 3);
                // Case 10 passes 2f / 3 to two lines of opposite direction, both at position 0. It
                // then works on positions 1 and 3 of the cells they leave.
                addLine(0, VERTICAL, 2f / 3);
                addLine(1, HORIZONTAL, 0.5f);
                splitEvenly(3, 3, VERTICAL);
                break;
            case 11:
                // Case 11 splits position 1 before position 0, each into three, after the first
                // line.
                addLine(0, VERTICAL, 1f / 3);
                splitEvenly(1, 3, HORIZONTAL);
                splitEvenly(0, 3, HORIZONTAL);
                break;
            default:
                break;
        }
    }
}
