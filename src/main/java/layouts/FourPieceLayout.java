/*
 * Builds one of eight collage layouts for four photos by running the inherited split calls that
 * layoutType picks. The first argument of each call picks a cell by its position among the cells
 * present at that moment. getThemeCount returns 8 to match cases 0 to 7; any other layoutType
 * reaches default, and no call is made.
 */
package layouts;

import app.templates.TemplateCollageLayout;

import static photo.editor.accident.CustomCollage.CollageLine.HORIZONTAL;
import static photo.editor.accident.CustomCollage.CollageLine.VERTICAL;

/**
 * Straight layouts for four photos: 8 variants, picked by layoutType.
 */
public final class FourPieceLayout extends TemplateCollageLayout {

    public FourPieceLayout(int layoutType) {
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
                addCross(0, 0.5f, 0.5f);
                break;
            case 1:
                splitEvenly(0, 4, HORIZONTAL);
                break;
            case 2:
                splitEvenly(0, 4, VERTICAL);
                break;
            case 3:
                // Cases 3 and 4 add the same line, then split position 1 or position 0 into three,
                // and that is their only difference. Cases 5 and 6 pair the same way with a
                // vertical line.
                addLine(0, HORIZONTAL, 0.5f);
                splitEvenly(1, 3, VERTICAL);
                break;
            case 4:
                addLine(0, HORIZONTAL, 0.5f);
                splitEvenly(0, 3, VERTICAL);
                break;
            case 5:
                addLine(0, VERTICAL, 0.5f);
                splitEvenly(1, 3, HORIZONTAL);
                break;
            case 6:
                addLine(0, VERTICAL, 0.5f);
                splitEvenly(0, 3, HORIZONTAL);
                break;
            case 7:
                // Case 7 is case 3 with 2f / 3 passed instead of 0.5f.
                addLine(0, HORIZONTAL, 2f / 3);
                splitEvenly(1, 3, VERTICAL);
                break;
            default:
                break;
        }
    }
}
