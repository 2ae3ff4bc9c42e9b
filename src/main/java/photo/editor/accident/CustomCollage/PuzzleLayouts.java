package photo.editor.accident.CustomCollage;

import app.collage.OnePieceSlantLayout;
import app.collage.ThreePieceSlantLayout;
import app.collage.TwoPieceSlantLayout;
import layouts.EightPieceLayout;
import layouts.FivePieceLayout;
import layouts.FourPieceLayout;
import layouts.NinePieceLayout;
import layouts.OnePieceLayout;
import layouts.SevenPieceLayout;
import layouts.SixPieceLayout;
import layouts.ThreePieceLayout;
import layouts.TwoPieceLayout;

/**
 * Builds a collage layout. type 0 is a slant layout, which exists for one to three photos; any
 * other type a straight layout for one to nine photos. theme picks the variant.
 */
public final class PuzzleLayouts {
    private PuzzleLayouts() {
    }

    /**
     * theme is passed on unchecked; each layout decides what an unknown one does.
     */
    public static CollageLayout get(int type, int pieceCount, int theme) {
        if (type == 0) {
            switch (pieceCount) {
                case 2:
                    return new TwoPieceSlantLayout(theme);
                case 3:
                    return new ThreePieceSlantLayout(theme);
                // Only 2 and 3 have their own slant classes; any other count, 0 or negative
                // included, gets the one-piece slant layout.
                default:
                    return new OnePieceSlantLayout(theme);
            }
        }
        switch (pieceCount) {
            case 2:
                return new TwoPieceLayout(theme);
            case 3:
                return new ThreePieceLayout(theme);
            case 4:
                return new FourPieceLayout(theme);
            case 5:
                return new FivePieceLayout(theme);
            case 6:
                return new SixPieceLayout(theme);
            case 7:
                return new SevenPieceLayout(theme);
            case 8:
                return new EightPieceLayout(theme);
            case 9:
                return new NinePieceLayout(theme);
            // Counts outside 2 to 9, including 1, 0 and negatives, get the one-photo layout.
            default:
                return new OnePieceLayout(theme);
        }
    }
}
