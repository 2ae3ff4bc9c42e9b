/*
 * Implements an image view that edits a bitmap in place with four tools chosen by mode: a freehand
 * eraser (1), a color-similarity fill that clears a region on a background task (2), a closed
 * lasso whose inside is either cleared or kept alone (3), and a freehand brush that paints back
 * pixels of the first image set (4). Touches and commits draw into workBitmap through drawCanvas,
 * while onDraw paints the cursors over the displayed image. New strokes, first lasso commits and
 * fills add one entry at historyIndex + 1 to five parallel history lists and drop every entry
 * after it; a refill after a fill swaps that entry's region instead. replayHistory redraws entries
 * 0 through historyIndex onto the canvas. setImageBitmap must run before any tool is used, since
 * it creates workBitmap and drawCanvas.
 */
package photo.editor.accident.MagicEraser;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Vector;

import app.editor.listeners2.RefreshRunnable;
import app.editor.listeners2.TouchEventRunnable;
import trending.photo.editor.AccidentPrankPhotoEditor.R;
import app.util.DensityUtils;

/**
 * Acts as its own OnTouchListener, registered through setTouchEnabled. Its state is public fields
 * read and written by the view and by its two inner fill tasks.
 */
public final class MagicEraserView extends AppCompatImageView implements View.OnTouchListener {
    /**
     * Active tool: 1 freehand clear, 2 color fill, 3 lasso, 4 freehand restore from
     * originalBitmap. onDraw, onTouch and createEraserPaint branch on these values.
     */
    public int mode = 1;
    /**
     * Color under the last fill tap, set in onTouch just before MagicSelectTask starts; being
     * static, it is shared by every instance.
     */
    public static int lastPickedColor;
    /**
     * Largest per-channel difference isSimilarColor accepts; with 30, a red of 100 matches any red
     * from 70 to 130.
     */
    public int threshold = 30;
    /**
     * Fill history: at each index, the cleared pixel coordinates for a mode 2 entry and null for
     * stroke and lasso entries.
     */
    public final ArrayList<Vector<Point>> regions;
    /**
     * Stroke width recorded per history entry; replayHistory rebuilds the paint from it.
     */
    public final ArrayList<Integer> brushSizes = new ArrayList<>();
    /**
     * Brush width in pixels for new strokes and for the mode 1/4 cursor circle; the constructor
     * and setRadius fill it from dp values.
     */
    public int brushSize = 18;
    public int brushSizePx = 18;
    /**
     * Copy of the first non-null bitmap passed to setImageBitmap; later calls never replace it, so
     * mode 4 strokes always restore from this image.
     */
    public Bitmap originalBitmap;
    /**
     * Path of each history entry, empty for fill entries. paths, brushSizes, modes, regions and
     * eraseFlags always grow and shrink together at the same index.
     */
    public final ArrayList<Path> paths = new ArrayList<>();
    /**
     * Index of the newest applied history entry, or -1 when none is applied; entries after it are
     * dropped by the next new edit.
     */
    public int historyIndex = -1;
    /**
     * True once a lasso has been closed on touch up; commitPath needs it, and setMODE clears it
     * when leaving mode 3.
     */
    public boolean pathReady = false;
    /**
     * While false in mode 3, onDraw paints the dashed lasso outline.
     */
    public boolean previewHidden = true;
    public final Path freehandPath = new Path();
    public Paint cursorPaint = new Paint();
    public Paint previewPaint = new Paint();
    public final int cursorStrokeWidth = DensityUtils.dpToPx(getContext(), 2);
    /**
     * Working point in view coordinates, already shifted up by offsetPx from the finger; the fill
     * also uses it directly as a bitmap pixel position.
     */
    public float touchX = 100;
    public float touchY = 100;
    public int imageWidth, imageHeight;
    /**
     * Canvas backed by workBitmap; strokes, lasso edits and replays draw through it. Each
     * setImageBitmap makes a new one.
     */
    public Canvas drawCanvas;
    /**
     * Start pixel of a fill, set in onTouch and read by both fill tasks.
     */
    public Point seedPoint;
    /**
     * Editable bitmap the view shows; getFinalBitmap hands out a copy of it.
     */
    public Bitmap workBitmap = null;
    /**
     * Snapshot taken by MagicSelectTask before it fills; MagicRefillTask fills again from it.
     * Freed when leaving mode 2.
     */
    public Bitmap previousBitmap = null;
    /**
     * Pixels from before the current lasso was first committed, so a second commitPath on the same
     * lasso can start over from them.
     */
    public Bitmap savedBitmap = null;
    public Paint overlayPaint = new Paint();
    /**
     * Last lasso choice: true clears the inside of the lasso, false keeps only the inside. Each
     * new history entry stores it.
     */
    public boolean eraseFlag = true;
    /**
     * Set while a fill task runs so further taps start no second task; onPostExecute clears it.
     */
    public boolean busy = false;
    /**
     * True from lasso touch-down until the first commit; decides whether commitPath adds a history
     * entry or redoes the newest one.
     */
    public boolean pendingPath = false;
    public ProgressDialog progressDialog;
    public boolean touchEnabled = true;
    /**
     * Set by every mode 1/4 touch so the next onDraw draws activePath into workBitmap.
     */
    public boolean pathDirty = false;
    /**
     * Lasso start point; touch up draws a line back to it to close the shape.
     */
    public float startX;
    public float startY;
    /**
     * Lasso outline being drawn; a new one is made on each touch-down.
     */
    public Path previewPath = new Path();
    public final ArrayList<Boolean> eraseFlags = new ArrayList<>();
    public final ArrayList<Integer> modes = new ArrayList<>();
    /**
     * Always 1 here, so each division by density leaves the value unchanged.
     */
    public final float density;
    /**
     * offset is the dp value from setOffset; offsetPx is its pixel form, the distance the working
     * point sits above the finger.
     */
    public int offsetPx = 200;
    public int offset = 200;
    public Context context;
    /**
     * Current freehand stroke; reset after onTouch stores a copy in history on touch up.
     */
    public Path activePath;
    /**
     * Replaced by createEraserPaint before each stroke commit and each replayed stroke.
     */
    public Paint eraserPaint;
    /**
     * Wherever it is used it is cast to EraserListener, so it must be one.
     */
    public EraserActionListener actionListener;
    /**
     * Diameter of the fill and lasso cursor ring: 50 dp in pixels.
     */
    public int cursorSize;
    /**
     * Set by setRadius, setOffset and a finished fill; the next onDraw then skips committing a
     * pending stroke once and clears the flag.
     */
    public boolean layoutDirty;

    // Constructor
    public MagicEraserView(EraserActivity activity) {
        // Takes an EraserActivity as context; sizes given in dp are turned into pixels before the
        // paints that use them are set up.
        super(activity);
        density = 1;
        activePath = new Path();
        eraserPaint = new Paint();
        cursorSize = 18;
        layoutDirty = false;
        regions = new ArrayList<>();
        context = activity;
        setFocusable(true);
        setFocusableInTouchMode(true);
        brushSize = DensityUtils.dpToPx(getContext(), brushSize);
        brushSizePx = DensityUtils.dpToPx(getContext(), brushSize);
        cursorSize = DensityUtils.dpToPx(getContext(), 50);
        DensityUtils.dpToPx(getContext(), 50);

        // An erasing paint: CLEAR makes covered pixels transparent whatever the color, and round
        // caps and joins give strokes smooth ends.
        eraserPaint.setAlpha(0);
        eraserPaint.setColor(0);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        eraserPaint.setXfermode(porterDuffXfermode);
        eraserPaint.setAntiAlias(true);
        eraserPaint.setStrokeWidth(brushSizePx / 1.0f);
        // Solid red outline for the cursor rings.
        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setColor(Color.RED);
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeJoin(Paint.Join.MITER);
        cursorPaint.setStrokeWidth(cursorStrokeWidth / 1.0f);
        // Red dashed outline for the lasso preview, 10 px drawn and 20 px skipped.
        previewPaint = new Paint();
        previewPaint.setAntiAlias(true);
        previewPaint.setColor(Color.RED);
        previewPaint.setAntiAlias(true);
        previewPaint.setStyle(Paint.Style.STROKE);
        previewPaint.setStrokeJoin(Paint.Join.MITER);
        previewPaint.setStrokeWidth(cursorStrokeWidth / 1.0f);
        previewPaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
    }


    // Trim history
    public final void trimHistory() {
        // Drops redo entries from all five lists together. The loop reads the size again after
        // each removal, so with 5 entries and historyIndex 2 it removes index 3 twice and stops at
        // size 3.
        for (int i = paths.size(); i > historyIndex + 1; i = paths.size()) {
            paths.remove(historyIndex + 1);
            brushSizes.remove(historyIndex + 1);
            modes.remove(historyIndex + 1);
            regions.remove(historyIndex + 1);
            eraseFlags.remove(historyIndex + 1);
        }
        // After the history change, a RefreshRunnable is posted to the activity's UI thread.
        if (actionListener != null) {
            EraserListener listener = (EraserListener) actionListener;
            RefreshRunnable runnable = new RefreshRunnable();
            listener.eraserActivity.runOnUiThread(runnable);
        }
    }

    /**
     * Null is ignored. The shown bitmap is always a new bitmap with the passed pixels drawn in, so
     * the passed bitmap is never drawn on; commitPath relies on this to reuse savedBitmap. The
     * touch listener is set again while touch is enabled.
     */
    @Override
    public void setImageBitmap(Bitmap b) {
        if (b != null) {
            if (originalBitmap == null) {
                originalBitmap = b.copy(b.getConfig(), true);
            }
            imageWidth = b.getWidth();
            imageHeight = b.getHeight();
            workBitmap = Bitmap.createBitmap(imageWidth, imageHeight, b.getConfig());
            drawCanvas = new Canvas();
            drawCanvas.setBitmap(workBitmap);
            drawCanvas.drawBitmap(b, 0.0f, 0.0f, null);
            if (touchEnabled) {
                setTouchEnabled(true);
            }
            super.setImageBitmap(workBitmap);
        }
    }

    // Set up touch for eraser functionality
    public final void setTouchEnabled(boolean enabled) {
        // Passing false removes the listener, so onTouch gets no more events.
        touchEnabled = enabled;
        if (enabled) {
            setOnTouchListener(this);
        } else {
            setOnTouchListener(null);
        }
    }

    // Set mode
    public void setMODE(int newMode) {
        // Leaving mode 2 frees the fill snapshot, so MagicRefillTask needs a fill made since the
        // last switch into mode 2.
        mode = newMode;
        if (newMode != 2 && previousBitmap != null) {
            previousBitmap.recycle();
            previousBitmap = null;
        }
        // Leaving mode 3 hides the lasso and frees its snapshot, so commitPath shows the
        // draw-a-path warning until a new lasso is closed.
        if (newMode != 3) {
            previewHidden = true;
            pathReady = false;
            if (savedBitmap != null) {
                savedBitmap.recycle();
                savedBitmap = null;
            }
        }
    }

    // Commit a path
    @SuppressLint("WrongConstant")
    public final void commitPath(boolean shouldErase) {
        // The choice is stored before the pathReady check, so it is kept even when only the
        // warning is shown.
        eraseFlag = shouldErase;
        if (pathReady) {
            // First commit of this lasso: snapshot the pixels, apply the lasso, and insert an
            // entry at historyIndex + 1 with the current mode and a null region.
            if (pendingPath) {
                savedBitmap = workBitmap.copy(workBitmap.getConfig(), true);
                drawPathToMask(previewPath, eraseFlag);
                // A copy of the path is stored, so history keeps its own path after previewPath is
                // replaced.
                paths.add(historyIndex + 1, new Path(previewPath));
                brushSizes.add(historyIndex + 1, brushSize);
                modes.add(historyIndex + 1, mode);
                regions.add(historyIndex + 1, null);
                eraseFlags.add(historyIndex + 1, eraseFlag);
                historyIndex++;
                // trimHistory runs after historyIndex moves, so it drops exactly the entries after
                // the new one.
                trimHistory();
                invalidate();
                pendingPath = false;
            } else {
                // Re-commit of the same lasso: the pre-lasso snapshot is restored and the path is
                // redrawn. No new entry is added here; the entry's flag is replaced.
                setImageBitmap(savedBitmap);
                drawPathToMask(previewPath, eraseFlag);
                eraseFlags.set(historyIndex, eraseFlag);
            }
        } else {
            // No closed lasso yet: a warning toast only, with no change to pixels or history.
            Toast.makeText(context, context.getResources().getString(R.string.warn_draw_path), Toast.LENGTH_SHORT).show();
        }
    }

    // Set brush size
    public void setRadius(int value) {
        // Example: if dpToPx maps 10 to 30, both fields become 30 because density is 1.
        // layoutDirty makes the next onDraw skip committing a pending stroke.
        brushSizePx = DensityUtils.dpToPx(getContext(), value);
        brushSize = (int) (brushSizePx / density);
        layoutDirty = true;
    }

    // Set threshold
    public void setThreshold(int value) {
        // Only fills run after this use the new value; recorded regions are point lists and replay
        // with their old extent.
        threshold = value;
        if (historyIndex >= 0) {
            modes.get(historyIndex);
        }
    }

    // Set offset
    public void setOffset(int value) {
        // The dp value is kept for getOffset and converted to pixels for the touch shift and the
        // cursor dot.
        offset = value;
        offsetPx = (int) (DensityUtils.dpToPx(context, offset) / density);
        layoutDirty = true;
    }

    // Set action listener
    public void setActionListener(EraserActionListener listener) {
        actionListener = listener;
    }

    // Set undo/redo listener
    public void setUndoRedoListener(UndoRedoListener listener) {
    }

    // Draw a path on the mask, erasing or adding
    public final void drawPathToMask(Path path, boolean erase) {
        // erase true: a transparent fill drawn with SRC_IN leaves zero alpha everywhere the path
        // covers, clearing the lasso's inside and leaving the rest as it was.
        if (erase) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.TRANSPARENT);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            drawCanvas.drawPath(path, paint);
        } else {
            // erase false keeps only the inside: the pixels are copied, the whole bitmap is
            // cleared, the path is filled opaque, and the copy is drawn back with SRC_IN so it
            // survives only where the filled path left alpha.
            Bitmap copy = workBitmap.copy(workBitmap.getConfig(), true);
            new Canvas(copy).drawBitmap(workBitmap, 0.0f, 0.0f, null);
            drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            drawCanvas.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            drawCanvas.drawBitmap(copy, 0.0f, 0.0f, paint);
            // The copy is needed only for this call.
            copy.recycle();
        }
        previewHidden = true;
    }

    // Replay history
    public final void replayHistory() {
        // Iterate through the items in history and redraw them.
        for (int i = 0; i <= historyIndex; i++) {
            // Draws on top of the current workBitmap without clearing it first. Stroke entries get
            // a paint rebuilt from their stored mode and width, so clears and restores repeat as
            // first drawn.
            if (modes.get(i) == 1 || modes.get(i) == 4) {
                activePath = new Path(paths.get(i));
                eraserPaint = createEraserPaint(modes.get(i), brushSizes.get(i));
                drawCanvas.drawPath(activePath, eraserPaint);
                activePath.reset();
            }
            if (modes.get(i) == 2) {
                // Fill entries clear their recorded pixels directly instead of filling again, so
                // the current threshold has no effect here. The region is not null for mode 2,
                // since both fill tasks store a point list.
                Vector<Point> regionPoints = regions.get(i);
                int[] pixels = new int[imageWidth * imageHeight];
                workBitmap.getPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
                for (int j = 0; j < regionPoints.size(); j++) {
                    Point p = regionPoints.get(j);
                    int index = pixelIndex(p.x, p.y, imageWidth);
                    pixels[index] = Color.TRANSPARENT;
                }
                workBitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
            }
            if (modes.get(i) == 3) {
                // Lasso entries are reapplied with their stored keep-or-clear choice.
                drawPathToMask(new Path(paths.get(i)), eraseFlags.get(i));
            }
        }
    }

    // Create eraser paint
    public final Paint createEraserPaint(int shapeMode, int size) {
        // Builds a new paint on each call and also stores it in eraserPaint. Mode 1 clears pixels
        // under the stroke. Mode 4 fills the stroke from originalBitmap through a repeating shader
        // anchored at the canvas origin, so when both bitmaps share a size each pixel gets back
        // its own first color. Other modes get a plain stroke paint.
        eraserPaint = new Paint();
        eraserPaint.setAlpha(0);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setAntiAlias(true);
        eraserPaint.setStrokeWidth(size);
        if (shapeMode == 1) {
            eraserPaint.setColor(Color.TRANSPARENT);
            PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            eraserPaint.setXfermode(porterDuffXfermode);
        }
        if (shapeMode == 4) {
            eraserPaint.setColor(Color.WHITE);
            BitmapShader bmShader = new BitmapShader(originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            eraserPaint.setShader(bmShader);
        }
        return eraserPaint;
    }

    // Flood-fills the region of the picked color and records it in history
    public final class MagicSelectTask extends AsyncTask {
        /**
         * Picked ARGB color the fill matches against; when it is transparent the task does
         * nothing.
         */
        public final int targetColor;

        public MagicSelectTask(int argb) {
            targetColor = argb;
        }

        /**
         * Every cleared coordinate in fill order; copied into regions when the fill ends.
         */
        public Vector<Point> filledPixels;

        // Check if two colors are similar based on a threshold
        public final boolean isSimilarColor(int color1, int color2) {
            // Transparent means the int 0 exactly; partly transparent pixels still compare by RGB,
            // and alpha is otherwise ignored. Example with threshold 30: (100,100,100) and
            // (120,90,130) differ by 20, 10 and 30, so they match; one more in any channel would
            // not.
            if (color1 == Color.TRANSPARENT || color2 == Color.TRANSPARENT)
                return false;
            if (color1 == color2)
                return true;
            int redDiff = Math.abs(Color.red(color1) - Color.red(color2));
            int greenDiff = Math.abs(Color.green(color1) - Color.green(color2));
            int blueDiff = Math.abs(Color.blue(color1) - Color.blue(color2));
            return redDiff <= threshold && greenDiff <= threshold && blueDiff <= threshold;
        }

        /**
         * Runs off the UI thread between onPreExecute and onPostExecute. It fills on an int array
         * copy of the pixels, writes the array back with one setPixels call, then records a mode 2
         * history entry.
         */
        @Override
        public final Object doInBackground(Object[] params) {
            // Magic Select (Flood Fill) Algorithm
            if (targetColor != Color.TRANSPARENT) {
                filledPixels = new Vector<>();
                // Snapshot for MagicRefillTask, taken before any pixel changes.
                previousBitmap = workBitmap.copy(workBitmap.getConfig(), true);
                Bitmap target = workBitmap;
                // A new Point, so the scan, which moves the queued point, leaves seedPoint
                // untouched.
                Point point = new Point(seedPoint.x, seedPoint.y);
                if (targetColor != 0) {
                    int[] pixels = new int[imageWidth * imageHeight];
                    target.getPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
                    // FIFO queue of row seeds; each polled seed that still matches clears its
                    // whole matching run.
                    Queue<Point> queue = new LinkedList<>();
                    queue.add(point);
                    while (queue.size() > 0) {
                        Point currentPoint = queue.poll();
                        // This is a scanline fill. From each queued point it walks left and then
                        // right, clears the matching pixels, and queues matching pixels directly
                        // above and below. Cleared pixels become transparent, so isSimilarColor
                        // stops them from being queued again.
                        int currentColor = pixels[pixelIndex(currentPoint.x, currentPoint.y, imageWidth)];
                        // A seed queued earlier may have been cleared by another run since; it
                        // fails this test and is skipped.
                        if (isSimilarColor(currentColor, targetColor)) {
                            int x = currentPoint.x;
                            // The right walk starts one past the seed, since the left walk covers
                            // the seed itself.
                            Point pointRight = new Point(x + 1, currentPoint.y);
                            // The walk stops at x > 0, so column 0 is not tested in this loop. The
                            // step after the loop clears the stop pixel only when it matches and
                            // its y is strictly inside the range.
                            while (currentPoint.x > 0) {
                                int colorToCheck = pixels[pixelIndex(currentPoint.x, currentPoint.y, imageWidth)];
                                if (isSimilarColor(colorToCheck, targetColor)) {
                                    pixels[pixelIndex(currentPoint.x, currentPoint.y, imageWidth)] = Color.TRANSPARENT;
                                    filledPixels.add(new Point(currentPoint.x, currentPoint.y));
                                    // Neighbours are tested before queueing, so only matching
                                    // pixels enter the queue, though one pixel can be queued more
                                    // than once before it is cleared.
                                    if (currentPoint.y > 0 && isSimilarColor(pixels[pixelIndex(currentPoint.x, currentPoint.y - 1, imageWidth)], targetColor)) {
                                        queue.add(new Point(currentPoint.x, currentPoint.y - 1));
                                    }
                                    if (currentPoint.y < imageHeight - 1 && isSimilarColor(pixels[pixelIndex(currentPoint.x, currentPoint.y + 1, imageWidth)], targetColor)) {
                                        queue.add(new Point(currentPoint.x, currentPoint.y + 1));
                                    }
                                    currentPoint.x--;
                                } else {
                                    break;
                                }
                            }
                            if (currentPoint.y > 0 && currentPoint.y < imageHeight && isSimilarColor(pixels[pixelIndex(currentPoint.x, currentPoint.y, imageWidth)], targetColor)) {
                                pixels[pixelIndex(currentPoint.x, currentPoint.y, imageWidth)] = Color.TRANSPARENT;
                                filledPixels.add(new Point(currentPoint.x, currentPoint.y));
                            }
                            // Runs until the first non-matching pixel or the right edge.
                            while (pointRight.x < imageWidth) {
                                int colorToCheck = pixels[pixelIndex(pointRight.x, pointRight.y, imageWidth)];
                                if (isSimilarColor(colorToCheck, targetColor)) {
                                    pixels[pixelIndex(pointRight.x, pointRight.y, imageWidth)] = Color.TRANSPARENT;
                                    filledPixels.add(new Point(pointRight.x, pointRight.y));
                                    if (pointRight.y > 0 && isSimilarColor(pixels[pixelIndex(pointRight.x, pointRight.y - 1, imageWidth)], targetColor)) {
                                        queue.add(new Point(pointRight.x, pointRight.y - 1));
                                    }
                                    if (pointRight.y < imageHeight - 1 && isSimilarColor(pixels[pixelIndex(pointRight.x, pointRight.y + 1, imageWidth)], targetColor)) {
                                        queue.add(new Point(pointRight.x, pointRight.y + 1));
                                    }
                                    pointRight.x++;
                                } else {
                                    break;
                                }
                            }
                            if (pointRight.y > 0 && pointRight.y < imageHeight && pointRight.x < imageWidth && isSimilarColor(pixels[pixelIndex(pointRight.x, pointRight.y, imageWidth)], targetColor)) {
                                pixels[pixelIndex(pointRight.x, pointRight.y, imageWidth)] = Color.TRANSPARENT;
                                filledPixels.add(new Point(pointRight.x, pointRight.y));
                            }
                        }
                    }
                    // workBitmap changes only here, once the whole fill is done.
                    target.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
                }

                // Save the critical stuff to History
                paths.add(historyIndex + 1, new Path());
                // The entry stores a copy of the region with an empty path and the current width
                // and eraseFlag; replayHistory uses only the region.
                brushSizes.add(historyIndex + 1, brushSize);
                modes.add(historyIndex + 1, 2);
                Vector<Point> clonedPoints = new Vector<>(filledPixels);
                regions.add(historyIndex + 1, clonedPoints);
                eraseFlags.add(historyIndex + 1, eraseFlag);
                historyIndex++;

                // As we are creating the new path clear forward history
                for (int i = paths.size(); i > historyIndex + 1; i = paths.size()) {
                    paths.remove(historyIndex + 1);
                    brushSizes.remove(historyIndex + 1);
                    modes.remove(historyIndex + 1);
                    regions.remove(historyIndex + 1);
                    eraseFlags.remove(historyIndex + 1);
                }

                // Posted to the UI thread because this method runs in the background.
                if (actionListener != null) {
                    EraserListener listener = (EraserListener) actionListener;
                    RefreshRunnable runnable = new RefreshRunnable();
                    listener.eraserActivity.runOnUiThread(runnable);
                }

                // Makes the next onDraw skip a pending stroke commit once.
                layoutDirty = true;
                paths.size();
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object o) {
            // Runs on the UI thread: closes the dialog from onPreExecute, redraws, and lets the
            // next tap start a fill. It also runs when the picked color was transparent and
            // nothing was filled.
            progressDialog.dismiss();
            invalidate();
            busy = false;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable dialog stays up while the fill runs.
            progressDialog = new ProgressDialog(MagicEraserView.this.getContext());
            progressDialog.setMessage(context.getResources().getString(R.string.loading) + "...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    // Repeats the flood fill on the bitmap saved before the last magic selection
    public final class MagicRefillTask extends AsyncTask {
        /**
         * Pixels cleared by this refill; they replace or join the history regions when done.
         */
        public Vector<Point> filledPixels;
        public final int targetColor;

        public MagicRefillTask(int argb) {
            targetColor = argb;
        }

        // Clear forward history
        public final void clearForwardHistory() {
            // The same trimming as trimHistory, without posting a refresh.
            for (int i = paths.size(); i > historyIndex + 1; i = paths.size()) {
                paths.remove(historyIndex + 1);
                brushSizes.remove(historyIndex + 1);
                modes.remove(historyIndex + 1);
                regions.remove(historyIndex + 1);
                eraseFlags.remove(historyIndex + 1);
            }
        }

        // Check if two colors are similar based on a threshold
        public final boolean isSimilarColor(int color1, int color2) {
            // Same rule as MagicSelectTask.isSimilarColor, reading the current threshold.
            if (color1 == Color.TRANSPARENT || color2 == Color.TRANSPARENT)
                return false;
            if (color1 == color2)
                return true;
            int redDiff = Math.abs(Color.red(color1) - Color.red(color2));
            int greenDiff = Math.abs(Color.green(color1) - Color.green(color2));
            int blueDiff = Math.abs(Color.blue(color1) - Color.blue(color2));
            return redDiff <= threshold && greenDiff <= threshold && blueDiff <= threshold;
        }

        /**
         * Needs previousBitmap and seedPoint from an earlier MagicSelectTask. The scan is the
         * same, but it reads the pre-fill snapshot, so the same seed with a new threshold can grow
         * or shrink the region.
         */
        @Override
        public final Object doInBackground(Object[] params) {
            if (targetColor != Color.TRANSPARENT) {
                filledPixels = new Vector<>();
                Point point = new Point(seedPoint.x, seedPoint.y);
                if (targetColor != 0) {
                    int[] pixels = new int[imageWidth * imageHeight];
                    // The array starts from the snapshot, so the setPixels below replaces all of
                    // workBitmap's pixels and the earlier fill's clearing is replaced by this one.
                    previousBitmap.getPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
                    Queue<Point> queue = new LinkedList<>();
                    queue.add(point);
                    while (queue.size() > 0) {
                        Point currentPoint = queue.poll();
                        int currentColor = pixels[pixelIndex(currentPoint.x, currentPoint.y, imageWidth)];
                        if (isSimilarColor(currentColor, targetColor)) {
                            int x = currentPoint.x;
                            Point pointRight = new Point(x + 1, currentPoint.y);
                            while (currentPoint.x > 0) {
                                int colorToCheck = pixels[pixelIndex(currentPoint.x, currentPoint.y, imageWidth)];
                                if (isSimilarColor(colorToCheck, targetColor)) {
                                    pixels[pixelIndex(currentPoint.x, currentPoint.y, imageWidth)] = Color.TRANSPARENT;
                                    filledPixels.add(new Point(currentPoint.x, currentPoint.y));
                                    if (currentPoint.y > 0 && isSimilarColor(pixels[pixelIndex(currentPoint.x, currentPoint.y - 1, imageWidth)], targetColor)) {
                                        queue.add(new Point(currentPoint.x, currentPoint.y - 1));
                                    }
                                    if (currentPoint.y < imageHeight - 1 && isSimilarColor(pixels[pixelIndex(currentPoint.x, currentPoint.y + 1, imageWidth)], targetColor)) {
                                        queue.add(new Point(currentPoint.x, currentPoint.y + 1));
                                    }
                                    currentPoint.x--;
                                } else {
                                    break;
                                }
                            }
                            if (currentPoint.y > 0 && currentPoint.y < imageHeight && isSimilarColor(pixels[pixelIndex(currentPoint.x, currentPoint.y, imageWidth)], targetColor)) {
                                pixels[pixelIndex(currentPoint.x, currentPoint.y, imageWidth)] = Color.TRANSPARENT;
                                filledPixels.add(new Point(currentPoint.x, currentPoint.y));
                            }
                            while (pointRight.x < imageWidth) {
                                int colorToCheck = pixels[pixelIndex(pointRight.x, pointRight.y, imageWidth)];
                                if (isSimilarColor(colorToCheck, targetColor)) {
                                    pixels[pixelIndex(pointRight.x, pointRight.y, imageWidth)] = Color.TRANSPARENT;
                                    filledPixels.add(new Point(pointRight.x, pointRight.y));
                                    if (pointRight.y > 0 && isSimilarColor(pixels[pixelIndex(pointRight.x, pointRight.y - 1, imageWidth)], targetColor)) {
                                        queue.add(new Point(pointRight.x, pointRight.y - 1));
                                    }
                                    if (pointRight.y < imageHeight - 1 && isSimilarColor(pixels[pixelIndex(pointRight.x, pointRight.y + 1, imageWidth)], targetColor)) {
                                        queue.add(new Point(pointRight.x, pointRight.y + 1));
                                    }
                                    pointRight.x++;
                                } else {
                                    break;
                                }
                            }
                            if (pointRight.y > 0 && pointRight.y < imageHeight && pointRight.x < imageWidth && isSimilarColor(pixels[pixelIndex(pointRight.x, pointRight.y, imageWidth)], targetColor)) {
                                pixels[pixelIndex(pointRight.x, pointRight.y, imageWidth)] = Color.TRANSPARENT;
                                filledPixels.add(new Point(pointRight.x, pointRight.y));
                            }
                        }
                    }
                    workBitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
                }

                // When the latest entry is a fill at the end of history, the new region replaces
                // that entry's region, so all five history lists keep the same length.
                int index = historyIndex;
                // With no history yet, the region becomes entry 0.
                if (index < 0) {
                    index++;
                    paths.add(index, new Path());
                    brushSizes.add(historyIndex + 1, brushSize);
                    modes.add(historyIndex + 1, 2);
                    regions.add(historyIndex + 1, new Vector<>(filledPixels));
                    eraseFlags.add(historyIndex + 1, eraseFlag);
                    historyIndex++;
                    clearForwardHistory();
                } else if (modes.get(index) == 2 && historyIndex == modes.size() - 1) {
                    // A refill right after a fill at the end of history only swaps the region, so
                    // repeated refills leave one history entry.
                    regions.set(historyIndex, new Vector<>(filledPixels));
                } else {
                    // After a stroke or lasso entry, or with redo entries ahead, the refill
                    // becomes a new entry and the entries after it are dropped.
                    paths.add(historyIndex + 1, new Path());
                    brushSizes.add(historyIndex + 1, brushSize);
                    modes.add(historyIndex + 1, 2);
                    regions.add(historyIndex + 1, new Vector<>(filledPixels));
                    eraseFlags.add(historyIndex + 1, eraseFlag);
                    historyIndex++;
                    clearForwardHistory();
                }
                paths.size();
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object o) {
            // Same UI-thread cleanup as in MagicSelectTask.
            progressDialog.dismiss();
            invalidate();
            busy = false;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MagicEraserView.this.getContext());
            progressDialog.setMessage(context.getResources().getString(R.string.loading) + "...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    // Mode of the latest history entry
    public int getLastChangeMode() {
        // 0 means no applied entry; otherwise the tool mode of the newest one.
        return historyIndex < 0 ? 0 : modes.get(historyIndex);
    }

    // Get the final bitmap
    public Bitmap getFinalBitmap() {
        // A mutable copy, so later edits to workBitmap do not reach the caller.
        return workBitmap.copy(workBitmap.getConfig(), true);
    }

    // Get the offset
    public int getOffset() {
        return offset;
    }

    // Draw on canvas
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before setImageBitmap has made drawCanvas, only the plain image is drawn.
        if (drawCanvas == null) {
            return;
        }

        // Commit the pending stroke to the bitmap unless a size or offset change is pending
        if (!layoutDirty) {
            // activePath holds the whole stroke so far and is drawn again in full each time; in
            // mode 1, clearing already cleared pixels gives the same result. The paint is rebuilt
            // from the current mode and width.
            if (pathDirty) {
                eraserPaint = createEraserPaint(mode, brushSize);
                drawCanvas.drawPath(activePath, eraserPaint);
                pathDirty = false;
            }
        }

        // Fill cursor: a ring of cursorSize at the working point with a crosshair, and a 7 dp dot
        // offsetPx below it at the finger. The integer halving drops a remainder, so 151 px gives
        // radius 75.
        if (mode == 2) {
            overlayPaint = new Paint();
            overlayPaint.setColor(Color.RED);
            cursorPaint.setStrokeWidth(cursorStrokeWidth / density);
            canvas.drawCircle(touchX, touchY, cursorSize / 2, cursorPaint);
            canvas.drawCircle(touchX, touchY + offsetPx, DensityUtils.dpToPx(getContext(), 7) / density, overlayPaint);
            overlayPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 1) / density);
            canvas.drawLine(touchX - cursorSize / 2, touchY, touchX + cursorSize / 2, touchY, overlayPaint);
            canvas.drawLine(touchX, touchY - cursorSize / 2, touchX, touchY + cursorSize / 2, overlayPaint);
            previewHidden = true;
        }
        // Same cursor as mode 2, plus the dashed lasso while previewHidden is false.
        if (mode == 3) {
            overlayPaint = new Paint();
            overlayPaint.setColor(Color.RED);
            cursorPaint.setStrokeWidth(cursorStrokeWidth / density);
            canvas.drawCircle(touchX, touchY, cursorSize / 2, cursorPaint);
            canvas.drawCircle(touchX, touchY + offsetPx, DensityUtils.dpToPx(getContext(), 7) / density, overlayPaint);
            overlayPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 1) / density);
            canvas.drawLine(touchX - cursorSize / 2, touchY, touchX + cursorSize / 2, touchY, overlayPaint);
            canvas.drawLine(touchX, touchY - cursorSize / 2, touchX, touchY + cursorSize / 2, overlayPaint);
            if (!previewHidden) {
                previewPaint.setStrokeWidth(cursorStrokeWidth / density);
                canvas.drawPath(previewPath, previewPaint);
            }
        }

        // The ring's diameter is the brush width, so it marks the area the stroke will cover.
        if (mode == 1 || mode == 4) {
            overlayPaint = new Paint();
            overlayPaint.setColor(Color.RED);
            cursorPaint.setStrokeWidth(cursorStrokeWidth / density);
            canvas.drawCircle(touchX, touchY, brushSize / 2, cursorPaint);
            canvas.drawCircle(touchX, touchY + offsetPx, DensityUtils.dpToPx(getContext(), 7) / density, overlayPaint);
        }
        // Cleared after every frame, so a size or offset change holds back the stroke commit for
        // one frame only.
        layoutDirty = false;
    }


    //The on touch event handler
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        // The raw action is compared without masking, so a second finger's pointer events match
        // none of the down, move or up cases below.
        int action = motionEvent.getAction();

        // Every event goes to the listener on the UI thread before the tool handles it.
        if (actionListener != null) {
            EraserListener listener = (EraserListener) actionListener;
            TouchEventRunnable runnable = new TouchEventRunnable(listener, motionEvent.getAction());
            listener.eraserActivity.runOnUiThread(runnable);
        }

        // Handle touch based on current tool mode
        if (mode == 2) {
            // Magic select (Flood fill) touch handling
            previewHidden = false;
            // touchY is shifted up by offsetPx so the working point sits above the finger.
            touchX = motionEvent.getX();
            touchY = motionEvent.getY() - offsetPx;
            if (action == MotionEvent.ACTION_DOWN) {
                invalidate();
            } else if (action == MotionEvent.ACTION_UP) {
                // A release outside the bitmap starts no fill. View coordinates are used as bitmap
                // pixel coordinates as they are.
                if (touchX >= 0 && touchY >= 0 && touchX < workBitmap.getWidth() && touchY < workBitmap.getHeight()) {
                    seedPoint = new Point((int) touchX, (int) touchY);
                    lastPickedColor = workBitmap.getPixel((int) touchX, (int) touchY);
                    // While a fill runs, further taps only move the cursor.
                    if (!busy) {
                        busy = true;
                        new MagicSelectTask(lastPickedColor).execute(new Void[0]);
                    }
                }
                invalidate();
            } else if (action == MotionEvent.ACTION_MOVE) {
                invalidate();
            }
        }

        if (mode == 3) {
            // Lasso path touch handling
            touchX = motionEvent.getX();
            touchY = motionEvent.getY() - offsetPx;
            if (action == MotionEvent.ACTION_DOWN) {
                // A new lasso, so the next commitPath takes a snapshot and adds an entry.
                pendingPath = true;
                previewHidden = false;
                startX = touchX;
                startY = touchY;
                previewPath = new Path();
                previewPath.moveTo(touchX, touchY);
                invalidate();
            } else if (action != MotionEvent.ACTION_UP) {
                // Actions other than move and up, such as cancel, are not consumed.
                if (action != MotionEvent.ACTION_MOVE) {
                    return false;
                }
                previewPath.lineTo(touchX, touchY);
                invalidate();
            } else {
                // Up closes the outline back to its start so the filled area is well defined;
                // pathReady then lets commitPath run.
                previewPath.lineTo(touchX, touchY);
                previewPath.lineTo(startX, startY);
                pathReady = true;
                invalidate();
                if (actionListener != null) {
                    EraserListener listener = (EraserListener) actionListener;
                    RefreshRunnable runnable = new RefreshRunnable();
                    listener.eraserActivity.runOnUiThread(runnable);
                }
            }
        }

        if (mode == 1 || mode == 4) {
            // Freehand eraser or brush touch handling
            touchX = motionEvent.getX();
            touchY = motionEvent.getY() - offsetPx;
            // Set on every event, so each onDraw draws the stroke into workBitmap.
            pathDirty = true;
            if (action == MotionEvent.ACTION_DOWN) {
                eraserPaint.setStrokeWidth(brushSize);
                // Each touch-down starts a new stroke path, while freehandPath keeps collecting
                // every stroke and is not reset here.
                activePath = new Path();
                activePath.moveTo(touchX, touchY);
                freehandPath.moveTo(touchX, touchY);
                invalidate();
            } else if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    return false;
                }
                freehandPath.lineTo(touchX, touchY);
                activePath.lineTo(touchX, touchY);
                invalidate();
            } else {
                freehandPath.lineTo(touchX, touchY);
                activePath.lineTo(touchX, touchY);
                invalidate();
                // On touch up the stroke is stored as a copy with the current width and mode; the
                // region is null for strokes.
                paths.add(historyIndex + 1, new Path(activePath));
                brushSizes.add(historyIndex + 1, brushSize);
                modes.add(historyIndex + 1, mode);
                regions.add(historyIndex + 1, null);
                eraseFlags.add(historyIndex + 1, eraseFlag);
                activePath.reset();
                historyIndex++;

                // Called after historyIndex moves, so only entries after the new one are dropped.
                this.trimHistory();
            }
        }

        // Returning true consumes the event, so the view keeps getting the rest of the gesture.
        return true;
    }

    // Utility function for pixel indexing
    public static int pixelIndex(int posX, int posY, int width) {
        // Rows are stored one after another: with width 100, (5, 3) gives 305. The fills probe
        // y + 1 only above the last row, so every index stays in range.
        return posX + (posY * width);
    }

    // Listener type accepted by setUndoRedoListener
    public interface UndoRedoListener {
    }

    // Listener notified of touches and history changes
    public interface EraserActionListener {
    }

}
