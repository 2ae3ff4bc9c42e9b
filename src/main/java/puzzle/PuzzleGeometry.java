package puzzle;

import android.graphics.Matrix;
import android.graphics.RectF;

import photo.editor.accident.CustomCollage.PuzzlePiece;

/**
 * Matrix and rectangle arithmetic for collage pieces.
 */
public final class PuzzleGeometry {
    /** A scratch matrix shared by the callers on the main thread; reset it before each use. */
    public static final Matrix tempMatrix = new Matrix();
    /**
     * One buffer serves both readers; the synchronized blocks keep two callers from overwriting
     * each other's values.
     */
    private static final float[] VALUES = new float[9];

    private PuzzleGeometry() {
    }

    /** The scale of matrix along its own x axis, whatever its rotation. */
    public static float getMatrixScale(Matrix matrix) {
        synchronized (VALUES) {
            matrix.getValues(VALUES);
            // The length of the first column. For example, scale 2 turned 90° stores scaleX 0 and
            // skewY 2, giving 2.
            return (float) Math.hypot(VALUES[Matrix.MSCALE_X], VALUES[Matrix.MSKEW_Y]);
        }
    }

    /** The rotation of matrix in degrees. */
    public static float getMatrixAngle(Matrix matrix) {
        synchronized (VALUES) {
            matrix.getValues(VALUES);
            // atan2 of skewY and scaleX gives the angle in -180..180 degrees.
            return (float) Math.toDegrees(Math.atan2(VALUES[Matrix.MSKEW_Y], VALUES[Matrix.MSCALE_X]));
        }
    }

    /**
     * The smallest scale at which the piece's bitmap, turned by the piece's angle, still covers
     * its whole area: the area turned back by that angle must fit in the bitmap.
     */
    public static float getMinScale(PuzzlePiece piece) {
        Matrix unrotate = new Matrix();
        unrotate.setRotate(-piece.getMatrixAngle());
        float[] corners = getCornerPoints(piece.area.getAreaRect());
        unrotate.mapPoints(corners);
        RectF needed = trapToRect(corners);
        // The larger ratio, so both sides are covered. For example, a 200x100 need over a 400x100
        // bitmap gives max(0.5, 1) = 1.
        return Math.max(needed.width() / piece.bitmap.getWidth(), needed.height() / piece.bitmap.getHeight());
    }

    /** The corners of rect as x, y pairs: left-top, right-top, right-bottom, left-bottom. */
    public static float[] getCornerPoints(RectF rect) {
        return new float[]{rect.left, rect.top, rect.right, rect.top,
                rect.right, rect.bottom, rect.left, rect.bottom};
    }

    /** The smallest upright rectangle around the points (x, y pairs). */
    public static RectF trapToRect(float[] points) {
        // The rect starts inverted, so any point replaces it; an empty array returns it still
        // inverted and infinite.
        RectF rect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            // Rounding to 0.1 turns float noise from mapPoints, such as 99.99997, into 100.0
            // before the bounds are taken.
            float x = Math.round(points[i - 1] * 10f) / 10f;
            float y = Math.round(points[i] * 10f) / 10f;
            rect.left = Math.min(rect.left, x);
            rect.top = Math.min(rect.top, y);
            rect.right = Math.max(rect.right, x);
            rect.bottom = Math.max(rect.bottom, y);
        }
        return rect;
    }
}
