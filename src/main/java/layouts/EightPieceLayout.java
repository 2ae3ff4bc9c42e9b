/*
 * Builds one of eleven collage layouts for eight photos by running the chain of inherited split
 * calls that layoutType picks. The first argument of each call picks a cell by its position among
 * the cells present at that moment. The calls in a case therefore depend on those before them, and
 * reordering them changes which cell each one hits. getThemeCount must stay equal to the number of
 * cases; a layoutType outside 0 to 10 reaches default, and layout() then makes no call.
 */
package layouts;

import app.templates.TemplateCollageLayout;

import static photo.editor.accident.CustomCollage.CollageLine.HORIZONTAL;
import static photo.editor.accident.CustomCollage.CollageLine.VERTICAL;

/**
 * Straight layouts for eight photos: 11 variants, picked by layoutType.
 */
public final class EightPieceLayout extends TemplateCollageLayout {

    public EightPieceLayout(int layoutType) {
        super(layoutType);
    }

    @Override
    public int getThemeCount() {
        return 11;
    }

    @Override
    public void layout() {
        switch (layoutType) {
            case 0:
                splitGrid(0, 3, 1);
                break;
            case 1:
                splitGrid(0, 1, 3);
                break;
            case 2:
                addLine(0, HORIZONTAL, 0.5f);
                splitEvenly(0, 3, VERTICAL);
                splitEvenly(3, 5, VERTICAL);
                break;
            case 3:
                addLine(0, HORIZONTAL, 0.5f);
                splitEvenly(0, 5, VERTICAL);
                splitEvenly(5, 3, VERTICAL);
                break;
            case 4:
                addLine(0, VERTICAL, 0.5f);
                splitEvenly(1, 5, HORIZONTAL);
                splitEvenly(0, 3, HORIZONTAL);
                break;
            case 5:
                addLine(0, VERTICAL, 0.5f);
                splitEvenly(1, 3, HORIZONTAL);
                splitEvenly(0, 5, HORIZONTAL);
                break;
            case 6:
                // The same call is made twice. The second one targets whatever cell sits at
                // position 0 after the first cross, not the original cell.
                addCross(0, 0.5f, 0.5f);
                addCross(0, 0.5f, 0.5f);
                addLine(6, VERTICAL, 0.5f);
                break;
            case 7:
                splitEvenly(0, 3, HORIZONTAL);
                splitEvenly(0, 3, VERTICAL);
                addLine(3, VERTICAL, 0.5f);
                splitEvenly(5, 3, VERTICAL);
                break;
            case 8:
                addLine(0, HORIZONTAL, 0.5f);
                addLine(1, HORIZONTAL, 0.5f);
                splitEvenly(1, 4, VERTICAL);
                splitEvenly(5, 3, VERTICAL);
                break;
            case 9:
                addLine(0, VERTICAL, 0.5f);
                addLine(1, VERTICAL, 0.5f);
                splitEvenly(1, 4, HORIZONTAL);
                splitEvenly(2, 3, HORIZONTAL);
                break;
            case 10:
                // Case 10 splits position 0 twice in a row. Each time, that is whichever cell is
                // first after the previous split.
                splitEvenly(0, 4, HORIZONTAL);
                splitEvenly(0, 3, VERTICAL);
                splitEvenly(5, 3, VERTICAL);
                break;
            default:
                break;
        }
    }
}
