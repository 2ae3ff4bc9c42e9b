package photo.editor.accident.CustomCollage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import cell.CollageCell;
import puzzle.PuzzleGeometry;

/**
 * One photo of a collage, shown in its area (cell) through matrix, which maps bitmap pixels to
 * view coordinates. The area clips the photo, so the photo should always cover it.
 */
public class PuzzlePiece {
    public Bitmap bitmap;
    public String path;
    public CollageCell area;
    public final Matrix matrix = new Matrix();
    /** The matrix as it was at the last record(), the start of a drag or pinch. */
    public final Matrix previousMatrix = new Matrix();
    /** Bitmap corners, left-top, right-top, right-bottom, left-bottom, as x, y pairs. */
    public final float[] srcPoints;
    /** The same corners mapped by matrix, filled on demand. */
    public final float[] dstPoints = new float[8];
    public final RectF mappedBound = new RectF();
    public final PointF mappedCenter = new PointF();

    public PuzzlePiece(Bitmap bitmap, CollageCell area) {
        this.bitmap = bitmap;
        this.area = area;
        this.srcPoints = new float[]{0f, 0f, bitmap.getWidth(), 0f,
                bitmap.getWidth(), bitmap.getHeight(), 0f, bitmap.getHeight()};
    }

    public void setBitmap(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
        srcPoints[2] = bitmap.getWidth();
        srcPoints[4] = bitmap.getWidth();
        srcPoints[5] = bitmap.getHeight();
        srcPoints[7] = bitmap.getHeight();
    }

    /** Scales the photo to just cover its area, centred in it, upright (like centre crop). */
    public void fillArea() {
        RectF rect = area.getAreaRect();
        float scale = Math.max(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(rect.centerX() - bitmap.getWidth() * scale / 2f,
                rect.centerY() - bitmap.getHeight() * scale / 2f);
        record();
    }

    /**
     * Keeps the photo's turn but scales it up if it became too small for its area, and shifts it
     * so it covers the area again.
     */
    public void coverArea() {
        float minScale = PuzzleGeometry.getMinScale(this);
        float scale = PuzzleGeometry.getMatrixScale(matrix);
        if (scale < minScale) {
            mapBound();
            matrix.postScale(minScale / scale, minScale / scale, mappedCenter.x, mappedCenter.y);
        }
        float angle = getMatrixAngle();
        Matrix turn = new Matrix();
        turn.setRotate(-angle);
        matrix.mapPoints(dstPoints, srcPoints);
        float[] piecePoints = dstPoints.clone();
        float[] areaPoints = PuzzleGeometry.getCornerPoints(area.getAreaRect());
        turn.mapPoints(piecePoints);
        turn.mapPoints(areaPoints);
        RectF pieceRect = PuzzleGeometry.trapToRect(piecePoints);
        RectF areaRect = PuzzleGeometry.trapToRect(areaPoints);
        // In the turned-back frame: a gap on the left or top is a positive difference, one on the
        // right or bottom a negative one; the sum is the shift needed, turned back to the screen.
        float[] shift = {
                Math.max(0f, pieceRect.left - areaRect.left) + Math.min(0f, pieceRect.right - areaRect.right),
                Math.max(0f, pieceRect.top - areaRect.top) + Math.min(0f, pieceRect.bottom - areaRect.bottom)};
        turn.setRotate(angle);
        turn.mapVectors(shift);
        translate(-shift[0], -shift[1]);
    }

    public void record() {
        previousMatrix.set(matrix);
    }

    /** Fills mappedBound with the bounds of the mapped bitmap, and mappedCenter with its centre. */
    public void mapBound() {
        matrix.mapRect(mappedBound, new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight()));
        mappedCenter.set(mappedBound.centerX(), mappedBound.centerY());
    }

    public float getMatrixAngle() {
        return PuzzleGeometry.getMatrixAngle(matrix);
    }

    /** Moves the photo by dx, dy on top of whatever the matrix already does. */
    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    /** Drag: the recorded matrix moved by dx, dy. */
    public void moveFromRecord(float dx, float dy) {
        matrix.set(previousMatrix);
        matrix.postTranslate(dx, dy);
    }

    /** Pinch: the recorded matrix scaled by scale about from, then moved from from to to. */
    public void zoomFromRecord(float scale, PointF from, PointF to) {
        matrix.set(previousMatrix);
        matrix.postScale(scale, scale, from.x, from.y);
        matrix.postTranslate(to.x - from.x, to.y - from.y);
    }

    public boolean contains(float x, float y) {
        return area.contains(x, y);
    }

    /** Draws the photo clipped to the area's path. */
    public void draw(Canvas canvas, Paint paint) {
        canvas.save();
        canvas.clipPath(area.getAreaPath());
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }
}
