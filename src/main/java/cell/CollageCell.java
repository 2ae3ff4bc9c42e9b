package cell;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import photo.editor.accident.CustomCollage.CollageLine;

/**
 * One cell of a collage layout: the four-sided area between its left, top, right and bottom
 * lines. Straight layouts give rectangles, slant layouts any convex quadrilateral. The cell keeps
 * its raw corners and, for drawing and touch, the corners moved inwards by padding, with the
 * corners rounded by radian.
 */
public class CollageCell {
    /**
     * After any of these lines moves, update() must run again or the corners, box and path go
     * stale.
     */
    public CollageLine left;
    public CollageLine top;
    public CollageLine right;
    public CollageLine bottom;
    /** Raw corners: left-top, right-top, right-bottom, left-bottom. */
    public final PointF[] corners = new PointF[4];
    /** Corners after the padding, in the same order. */
    public final PointF[] paddedCorners = new PointF[4];
    public float padding;
    public float radian;
    /**
     * The getters return these objects themselves, and every update() overwrites them in place.
     */
    private final RectF areaRect = new RectF();
    private final Path areaPath = new Path();

    public CollageCell(CollageLine left, CollageLine top, CollageLine right, CollageLine bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        update();
    }

    public void setPadding(float padding) {
        this.padding = padding;
        update();
    }

    public void setRadian(float radian) {
        this.radian = radian;
        update();
    }

    /** Recomputes corners, padded corners, bounding rectangle and clip path from the lines. */
    public void update() {
        // Each corner is where two neighbouring lines cross, in the order of the corners array.
        corners[0] = left.intersect(top);
        corners[1] = top.intersect(right);
        corners[2] = right.intersect(bottom);
        corners[3] = bottom.intersect(left);
        // The corner average lies inside any convex quadrilateral, so it tells each line which
        // side is inward.
        float cx = (corners[0].x + corners[1].x + corners[2].x + corners[3].x) / 4f;
        float cy = (corners[0].y + corners[1].y + corners[2].y + corners[3].y) / 4f;
        float[] l = inset(left, cx, cy);
        float[] t = inset(top, cx, cy);
        float[] r = inset(right, cx, cy);
        float[] b = inset(bottom, cx, cy);
        // The padded corners are where the moved lines cross, in the same order.
        paddedCorners[0] = CollageLine.intersect(l[0], l[1], l[2], l[3], t[0], t[1], t[2], t[3]);
        paddedCorners[1] = CollageLine.intersect(t[0], t[1], t[2], t[3], r[0], r[1], r[2], r[3]);
        paddedCorners[2] = CollageLine.intersect(r[0], r[1], r[2], r[3], b[0], b[1], b[2], b[3]);
        paddedCorners[3] = CollageLine.intersect(b[0], b[1], b[2], b[3], l[0], l[1], l[2], l[3]);
        // The box starts at the first corner, not empty, since a union with (0, 0, 0, 0) would
        // also take in the origin.
        areaRect.set(paddedCorners[0].x, paddedCorners[0].y, paddedCorners[0].x, paddedCorners[0].y);
        for (int i = 1; i < 4; i++) {
            areaRect.union(paddedCorners[i].x, paddedCorners[i].y);
        }
        buildPath();
    }

    // The line moved by padding towards the point (cx, cy), as x1, y1, x2, y2.
    private float[] inset(CollageLine line, float cx, float cy) {
        float dx = line.end.x - line.start.x;
        float dy = line.end.y - line.start.y;
        float length = (float) Math.hypot(dx, dy);
        // A zero-length line has no normal and is not moved.
        float nx = length == 0f ? 0f : -dy / length;
        float ny = length == 0f ? 0f : dx / length;
        // Flips the normal when it points away from the centre. For example, a left edge from
        // (0,0) to (0,100) with centre (50,50) first gets (-1,0) with a dot product of -50. It
        // flips to (1,0), and padding 10 moves the edge to x = 10.
        if (nx * (cx - line.start.x) + ny * (cy - line.start.y) < 0f) {
            nx = -nx;
            ny = -ny;
        }
        return new float[]{line.start.x + nx * padding, line.start.y + ny * padding,
                line.end.x + nx * padding, line.end.y + ny * padding};
    }

    // Straight edges between the padded corners; each corner is cut at radian (at most half of
    // the shorter edge next to it) and bent with a quadratic curve through the corner.
    private void buildPath() {
        areaPath.reset();
        // Without rounding the path is the plain padded quadrilateral.
        if (radian <= 0f) {
            areaPath.moveTo(paddedCorners[0].x, paddedCorners[0].y);
            for (int i = 1; i < 4; i++) {
                areaPath.lineTo(paddedCorners[i].x, paddedCorners[i].y);
            }
            areaPath.close();
            return;
        }
        for (int i = 0; i < 4; i++) {
            PointF previous = paddedCorners[(i + 3) % 4];
            PointF corner = paddedCorners[i];
            PointF next = paddedCorners[(i + 1) % 4];
            // from lies on the incoming edge and to on the outgoing one, both radian away from the
            // corner.
            PointF from = towards(corner, previous, radian);
            PointF to = towards(corner, next, radian);
            if (i == 0) {
                areaPath.moveTo(from.x, from.y);
            } else {
                // This lineTo draws the straight part of the edge, from the previous curve's end
                // to this cut point.
                areaPath.lineTo(from.x, from.y);
            }
            areaPath.quadTo(corner.x, corner.y, to.x, to.y);
        }
        // Closing joins the last curve back to the first cut point.
        areaPath.close();
    }

    private static PointF towards(PointF from, PointF to, float distance) {
        float length = (float) Math.hypot(to.x - from.x, to.y - from.y);
        // Coincident corners return the corner itself, which avoids dividing by zero.
        if (length == 0f) {
            return new PointF(from.x, from.y);
        }
        // For example, radian 30 on a 40-long edge cuts 20 from each end, so the two curves meet
        // but never overlap.
        float d = Math.min(distance, length / 2f);
        return CollageLine.lerp(from, to, d / length);
    }

    /** A point of the raw area: u runs from the left to the right edge, v from top to bottom. */
    public PointF pointAt(float u, float v) {
        // Interpolates along the top and bottom edges, then between them. With u and v in 0..1 the
        // point stays inside the raw corners.
        PointF upper = CollageLine.lerp(corners[0], corners[1], u);
        PointF lower = CollageLine.lerp(corners[3], corners[2], u);
        return CollageLine.lerp(upper, lower, v);
    }

    /**
     * The centre of the padded bounding box, not of the raw corners.
     */
    public float centerX() {
        return areaRect.centerX();
    }

    public float centerY() {
        return areaRect.centerY();
    }

    /** The bounding rectangle of the padded area. */
    public RectF getAreaRect() {
        return areaRect;
    }

    public Path getAreaPath() {
        return areaPath;
    }

    /**
     * Uses the raw corners, so padding does not count.
     */
    public float top() {
        return Math.min(corners[0].y, corners[1].y);
    }

    public float left() {
        return Math.min(corners[0].x, corners[3].x);
    }

    /** Whether (x, y) lies inside the padded area. */
    public boolean contains(float x, float y) {
        // The point is inside when it is on one side of all four straight padded edges, in either
        // winding. A zero cross product (on an edge) counts as inside, and the rounded corners are
        // not considered.
        boolean positive = false;
        boolean negative = false;
        for (int i = 0; i < 4; i++) {
            PointF a = paddedCorners[i];
            PointF b = paddedCorners[(i + 1) % 4];
            float cross = (b.x - a.x) * (y - a.y) - (b.y - a.y) * (x - a.x);
            if (cross > 0f) {
                positive = true;
            } else if (cross < 0f) {
                negative = true;
            }
        }
        return !(positive && negative);
    }
}
