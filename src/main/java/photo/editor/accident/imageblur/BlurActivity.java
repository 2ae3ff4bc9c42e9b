/*
 * Runs a paint-to-blur editor. The bitmap left in AppConfig.bitmap is fitted to the screen width,
 * a blurred copy is made with BlurFilter, and two stacked TouchImageViews show a base image under
 * a mask layer that starts as a copy of the source. Finger strokes erase pixels from the mask so
 * the base shows through: in blur mode the base is the blurred copy, in undo mode the original,
 * and each switch between them first flattens base plus mask into a fresh mask so earlier strokes
 * are kept. Seek bars set brush width and blur strength, and a new strength re-blurs the source
 * when the finger lifts. Saving and finishing both draw base and mask into one bitmap; the save
 * task writes it as a PNG, the other task hands it on through AppConfig.bitmap, and both set the
 * shared busy flag and a window flag that blocks touches while they run.
 */
package photo.editor.accident.imageblur;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.BadTokenException;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import touch.ActionClickListener;

import java.io.File;
import java.io.FileOutputStream;

import zoomview.BitmapSpec;
import zoomview.TouchImageView;

import photo.editor.accident.activities.FaceActivity;
import photo.editor.accident.activities.ProWeldaNia;
import photo.editor.accident.activities.SaveActivity;
import photo.editor.accident.imageblur.blurdrawing.ImageViewTouchAndDraw;

import app.util.AppConfig;
import app.util.BitmapLoader;
import app.util.StorageUtils;

import app.ads.ActivityHost;

import app.effects2.DismissClickListener;
import app.effects2.ActionDialogListener;

import listeners.DialogClickListener;


import filters.BlurFilter;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * Implements the seek bar, touch and click listeners itself, so onClick and the seek bar callbacks
 * branch on view ids to tell their sources apart.
 */
public class BlurActivity extends ActivityHost implements OnSeekBarChangeListener, OnTouchListener, OnClickListener {
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Blurred copy of sourceBitmap at the current strength; it is shown under the mask in blur
     * mode and replaced on every strength change.
     */
    public Bitmap blurredBitmap = null;
    /**
     * Last blur seek bar value; it is raised from 0 to 1 before it is used as the blur strength.
     */
    public int blurProgress = 0;
    /**
     * Stroke width in view pixels; onProgressChanged maps the seek bar's 0 to 70 range to 20 to
     * 90.
     */
    public int brushSize = 30;
    /**
     * The mask and composite bitmaps are created at this size, taken from sourceBitmap after any
     * scaling.
     */
    public int imageHeight = 0;
    public int imageWidth = 0;
    /**
     * Set while a save, finish or share run is in progress; the finish and share paths skip their
     * work when it is already set.
     */
    public boolean busy = false;
    public TextView blurText, undoText, resetText, zoomText, dialogText;
    public ImageView blurImage, undoImage, resetImage, zoomImage;
    public TouchImageView blurImageView, blurOverlayView;
    public RelativeLayout blurOptionsLayout;
    public boolean blurHintShown;
    public boolean undoHintShown;
    public LinearLayout intensityOptions, zoomLayout, progressLayout, blurLayout, undoLayout, resetLayout, shareLayout, brushLayout;
    public BlurFilter blurFilter;
    /**
     * Lets onResume tell the first resume after creation apart from returns from a launched
     * screen.
     */
    public boolean firstResume = true;
    public ImageView cancelButton;
    public TextView saveButton;
    /**
     * True only between setupBrush and the next refreshImages call, which then loads both views
     * through displayImage instead of setImageBitmap.
     */
    public boolean pendingRefresh = false;
    /**
     * When true, touches pan and zoom the views instead of painting on the mask.
     */
    public boolean zoomMode = false;
    /**
     * Scratch bitmap that holds the flattened base and mask during a mode switch.
     */
    public Bitmap compositeBitmap = null;
    /**
     * Result of composeBitmap, sized like sourceBitmap.
     */
    public Bitmap renderedBitmap = null;
    /**
     * Top layer that the brush erases; it starts as a copy of sourceBitmap and is rebuilt from the
     * flattened layers on each mode switch.
     */
    public Bitmap maskBitmap = null;
    public Paint brushPaint;
    /**
     * Draws into maskBitmap; onTouch sets its matrix on every event to map view coordinates to
     * bitmap pixels.
     */
    public Canvas maskCanvas;
    public Bitmap sourceBitmap = null;
    public Path drawPath;
    /**
     * Set by PrepareEditorTask when composing fails; its onPostExecute then closes the screen.
     */
    public boolean lowMemory;
    /**
     * Previous touch point in view coordinates, used as the control point of the next curve
     * segment.
     */
    public float lastX;
    public float lastY;

    // Only asks the VM to collect; the bitmap itself is not recycled here.
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            System.gc();
        }
    }

    /**
     * A null class closes this screen; otherwise the start goes through launchActivity from
     * ActivityHost with request code 0.
     */
    public final void openActivity(Class cls) {
        if (cls == null) {
            finish();
        } else {
            launchActivity(0, this, new Intent(this, cls));
        }
    }

    // Draws the current base image and the mask layer into one bitmap.
    public final Bitmap composeBitmap() {
        // Drops the field's reference to the previous result and asks for a collection before the
        // new full-size bitmap is allocated.
        if (this.renderedBitmap != null && !this.renderedBitmap.isRecycled()) {
            this.renderedBitmap = null;
            System.gc();
        }
        // Sized from sourceBitmap, which matches imageWidth and imageHeight, so both layers are
        // drawn at the origin with no scaling.
        this.renderedBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Config.ARGB_8888);
        // The base is read from the view, so the result holds the blurred image in blur mode or
        // the original in undo mode, with the remaining mask pixels drawn over it.
        Bitmap bitmap = ((BitmapDrawable) this.blurImageView.getDrawable()).getBitmap();
        Canvas canvas = new Canvas();
        canvas.setBitmap(this.renderedBitmap);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, null);
        return this.renderedBitmap;
    }

    // mode 1 shows the blurred image under the mask, mode 2 the original one.
    @SuppressLint("ClickableViewAccessibility")
    public final void refreshImages(int recompose, int mode) {
        Bitmap overlayBitmap;
        Bitmap baseBitmap;
        TouchImageView targetView;
        Bitmap targetBitmap;
        // The first call after setupBrush takes this branch once; recompose is ignored here
        // because the mask is still an untouched copy of the source.
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            // A mode other than 1 or 2 changes nothing in either branch.
            if (mode != 1) {
                if (mode == 2) {
                    targetView = this.blurImageView;
                    targetBitmap = this.sourceBitmap;
                    targetView.displayImage(new BitmapSpec(targetBitmap, 0), true, null);
                    targetView = this.blurOverlayView;
                    targetBitmap = this.maskBitmap;
                    targetView.displayImage(new BitmapSpec(targetBitmap, 0), true, null);
                }
            } else {
                targetView = this.blurImageView;
                targetBitmap = this.blurredBitmap;
                targetView.displayImage(new BitmapSpec(targetBitmap, 0), true, null);
                targetView = this.blurOverlayView;
                targetBitmap = this.maskBitmap;
                targetView.displayImage(new BitmapSpec(targetBitmap, 0), true, null);
            }
        } else {
            // Flattening: whatever the two views show now, base plus partly erased mask, is drawn
            // into compositeBitmap and then copied into a fresh mask. Strokes made over the old
            // base therefore stay visible after the base changes. For example, strokes over the
            // blurred base in mode 1 followed by a switch to mode 2 leave those blurred areas
            // baked into the new mask above the original image.
            if (recompose != 0) {
                baseBitmap = ((BitmapDrawable) this.blurImageView.getDrawable()).getBitmap();
                overlayBitmap = ((BitmapDrawable) this.blurOverlayView.getDrawable()).getBitmap();
                if (this.compositeBitmap != null) {
                    this.compositeBitmap = null;
                    System.gc();
                }
                this.compositeBitmap = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Config.ARGB_8888);
                Canvas canvas = new Canvas();
                canvas.setBitmap(this.compositeBitmap);
                canvas.drawBitmap(baseBitmap, 0.0f, 0.0f, null);
                canvas.drawBitmap(overlayBitmap, 0.0f, 0.0f, null);
                // A new mask is allocated only when one exists, which setupBrush guarantees, so
                // the canvas below targets a fresh, empty bitmap.
                if (this.maskBitmap != null) {
                    this.maskBitmap = null;
                    System.gc();
                    this.maskBitmap = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Config.ARGB_8888);
                }
                // The canvas is rebuilt because the old one still targets the discarded mask;
                // onTouch draws through this canvas.
                this.maskCanvas = new Canvas();
                this.maskCanvas.setBitmap(this.maskBitmap);
                this.maskCanvas.drawBitmap(this.compositeBitmap, 0.0f, 0.0f, null);
            }
            if (mode != 1) {
                if (mode == 2) {
                    this.blurImageView.setImageBitmap(this.sourceBitmap);
                    this.blurOverlayView.setImageBitmap(this.maskBitmap);
                    // The touch listener is attached again after each swap, so painting keeps
                    // reaching onTouch.
                    this.blurOverlayView.setOnTouchListener(this);
                }
            } else {
                this.blurImageView.setImageBitmap(this.blurredBitmap);
                this.blurOverlayView.setImageBitmap(this.maskBitmap);
                this.blurOverlayView.setOnTouchListener(this);
            }
        }
    }

    /**
     * Builds the erasing brush and the first mask, then shows the blurred base under the mask. It
     * must run after sourceBitmap, imageWidth, imageHeight and blurredBitmap are set, as onCreate
     * does.
     */
    public final void setupBrush() {
        this.brushPaint = new Paint();
        // Alpha 0 with DST_IN multiplies the destination alpha by the stroke's alpha, so pixels
        // under a stroke become transparent and the base image below shows through.
        this.brushPaint.setAlpha(0);
        this.brushPaint.setXfermode(new PorterDuffXfermode(Mode.DST_IN));
        this.brushPaint.setAntiAlias(true);
        this.brushPaint.setStyle(Style.STROKE);
        this.brushPaint.setStrokeWidth((float) this.brushSize);
        this.brushPaint.setStrokeJoin(Join.ROUND);
        this.brushPaint.setStrokeCap(Cap.ROUND);
        // The 15-pixel normal blur mask gives the stroke partial coverage near its edge, so the
        // erase fades out instead of cutting a hard line.
        this.brushPaint.setMaskFilter(new BlurMaskFilter(15.0f, Blur.NORMAL));
        this.brushPaint.setFilterBitmap(false);
        this.drawPath = new Path();
        this.maskBitmap = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Config.ARGB_8888);
        this.maskCanvas = new Canvas();
        this.maskCanvas.setBitmap(this.maskBitmap);
        // The mask starts as a full copy of the source, so the screen first looks unedited even
        // though the blurred base lies beneath.
        this.maskCanvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, null);
        // Makes the following refreshImages call load both views through displayImage.
        this.pendingRefresh = true;
        refreshImages(0, 1);
    }

    /**
     * Resets all four tool icons and labels to the normal color, then paints the given pair in the
     * accent color, so only the chosen tool looks selected.
     */
    public final void tintSelected(ImageView imageView, TextView textView) {
        this.blurImage.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), Mode.SRC_IN);
        this.undoImage.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), Mode.SRC_IN);
        this.zoomImage.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), Mode.SRC_IN);
        this.resetImage.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), Mode.SRC_IN);
        this.zoomText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        this.undoText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        this.blurText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        this.resetText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    public final void onBackPressed() {
        // An open options panel is closed first, and only a second back press
        // asks about leaving.
        if (this.blurOptionsLayout.getVisibility() == View.VISIBLE) {
            this.blurOptionsLayout.setVisibility(View.GONE);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("HoldUp! Are You Sure ?");
        builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
        builder.setPositiveButton("I'm Sure", new DialogClickListener(this, 1));
        builder.setNegativeButton("Cancel", new DismissClickListener(1));
        // show can throw BadTokenException when the window is no longer valid; the dialog is then
        // simply not shown.
        try {
            builder.show();
        } catch (BadTokenException e) {
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blurLayout:
                if (!this.blurHintShown) {
                    Toast.makeText(getApplicationContext(), "Drag your finger on image to do Apply Blur.", Toast.LENGTH_LONG).show();
                    this.blurHintShown = true;
                }
                tintSelected(this.blurImage, this.blurText);
                this.zoomMode = false;
                this.intensityOptions.setVisibility(View.VISIBLE);
                this.blurOptionsLayout.setVisibility(View.VISIBLE);
                // Flattens the current layers and puts the blurred copy under the mask, so new
                // strokes reveal blur.
                refreshImages(1, 1);
                return;
            case R.id.done: {
                // Composes the result off the UI thread and then opens the next editor; see
                // PrepareEditorTask.
                new PrepareEditorTask().execute(new String[0]);
                break;
            }
            case R.id.main_cancel: {
                onBackPressed();
                break;

            }
            case R.id.main_save: {
                // SaveImageTask writes a PNG and opens SaveActivity on success.
                new SaveImageTask().execute(new String[0]);
                break;
            }
            case R.id.resetLayout:
                tintSelected(this.resetImage, this.resetText);
                // Uses the platform AlertDialog rather than the androidx one used for the back
                // dialog.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setTitle("Reset Alert !");
                builder.setMessage("It Will Clear Your All Editing From The Image.");
                builder.setPositiveButton("Do It", new ActionDialogListener(1, this, builder));
                builder.setNegativeButton("Cancel", new DialogClickListener(builder, 0));
                builder.show();
                // Runs as soon as the dialog is shown, before the user picks a button.
                refreshImages(1, 1);
                return;
            case R.id.shareLayout:
                if (!this.busy) {
                    this.busy = true;
                    // The composed image is placed in AppConfig.bitmap now, and BlurEditorOpenTask
                    // runs about one second later; busy stays set, so further taps on this tool do
                    // nothing until it is cleared.
                    view.postDelayed(new androidx.activity.BlurEditorOpenTask(this, 2), 1000);
                    AppConfig.bitmap = composeBitmap();
                    return;
                }
                return;
            case R.id.undoLayout:
                if (!this.undoHintShown) {
                    Toast.makeText(getApplicationContext(), "Drag your finger on image to do remove Blur.", Toast.LENGTH_LONG).show();
                    this.undoHintShown = true;
                }
                tintSelected(this.undoImage, this.undoText);
                this.zoomMode = false;
                // Flattens the current layers and puts the original under the mask, so new strokes
                // reveal the unblurred image; the strength slider is hidden in this mode.
                refreshImages(1, 2);
                this.intensityOptions.setVisibility(View.INVISIBLE);
                this.blurOptionsLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.zoomLayout:
                tintSelected(this.zoomImage, this.zoomText);
                // Zoom mode is left only by choosing blur or undo.
                if (!this.zoomMode) {
                    this.zoomMode = true;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    @SuppressLint({"WrongConstant", "ShowToast", "ClickableViewAccessibility"})
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bg_blurelayout);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.dialogText = (TextView) findViewById(R.id.dialogText);
        // Images wider than the screen are scaled down with the aspect ratio kept in integer math:
        // a 2000 x 1500 bitmap on a 1080-pixel-wide screen becomes 1080 x (1500 * 1080) / 2000 =
        // 1080 x 810.
        int maxWidth = BitmapLoader.getScreenWidth(this);
        try {
            if (AppConfig.bitmap != null) {
                if (AppConfig.bitmap.getWidth() > maxWidth) {
                    AppConfig.bitmap = imaging.BitmapScaler.scale(AppConfig.bitmap, maxWidth, (AppConfig.bitmap.getHeight() * maxWidth) / AppConfig.bitmap.getWidth());
                }
                this.sourceBitmap = AppConfig.bitmap;
            } else {
                Toast.makeText(this, "Can Not Handle This Image. There is Something Wrong !", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected Please Delete Catch Data !!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The shared slot is cleared, so this screen holds the image only through sourceBitmap.
        AppConfig.bitmap = null;
        System.gc();
        AnimationUtils.loadAnimation(this, R.anim.slide_up);
        AnimationUtils.loadAnimation(this, R.anim.slide_down);
        // Stops setup when no bitmap arrived, since every later step needs sourceBitmap.
        if (this.sourceBitmap == null) {
            Toast.makeText(this, "Image not supported", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.imageWidth = this.sourceBitmap.getWidth();
        this.imageHeight = this.sourceBitmap.getHeight();
        this.progressLayout = (LinearLayout) findViewById(R.id.progreebarLL);
        ((ImageView) findViewById(R.id.closeblurOptions)).setOnClickListener(new ActionClickListener(this, 7));
        this.blurOptionsLayout = (RelativeLayout) findViewById(R.id.blur_linearlayout);
        this.intensityOptions = (LinearLayout) findViewById(R.id.intensity_Seekbar_Option);
        this.zoomLayout = (LinearLayout) findViewById(R.id.zoomLayout);
        this.blurLayout = (LinearLayout) findViewById(R.id.blurLayout);
        this.undoLayout = (LinearLayout) findViewById(R.id.undoLayout);
        this.shareLayout = (LinearLayout) findViewById(R.id.shareLayout);
        this.resetLayout = (LinearLayout) findViewById(R.id.resetLayout);
        this.brushLayout = (LinearLayout) findViewById(R.id.brushLayout);
        this.blurImageView = (TouchImageView) findViewById(R.id.blur_image);
        this.blurOverlayView = (TouchImageView) findViewById(R.id.blur_image1);
        // Touches go to the overlay view, the upper of the two stacked views.
        this.blurOverlayView.setOnTouchListener(this);
        this.zoomImage = (ImageView) findViewById(R.id.zoomimage);
        this.blurImage = (ImageView) findViewById(R.id.blurimage);
        this.undoImage = (ImageView) findViewById(R.id.undoimage);
        this.resetImage = (ImageView) findViewById(R.id.resetimage);
        this.cancelButton = (ImageView) findViewById(R.id.main_cancel);
        this.saveButton = (TextView) findViewById(R.id.main_save);
        ((ImageView) findViewById(R.id.done)).setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.zoomText = (TextView) findViewById(R.id.zoomtext);
        this.blurText = (TextView) findViewById(R.id.blurtext);
        this.undoText = (TextView) findViewById(R.id.undotext);
        this.resetText = (TextView) findViewById(R.id.resettext);
        this.blurFilter = new BlurFilter();
        this.zoomLayout.setOnClickListener(this);
        this.blurLayout.setOnClickListener(this);
        this.undoLayout.setOnClickListener(this);
        this.brushLayout.setOnClickListener(this);
        this.resetLayout.setOnClickListener(this);
        this.shareLayout.setOnClickListener(this);
        SeekBar brushSeekBar = (SeekBar) findViewById(R.id.brushsize_seekbar);
        brushSeekBar.setOnSeekBarChangeListener(this);
        // The listener is already attached, so if this changes the progress, onProgressChanged
        // runs and stores the value plus 20 as the brush size.
        brushSeekBar.setProgress(this.brushSize);
        brushSeekBar.setMax(70);
        SeekBar blurSeekBar = (SeekBar) findViewById(R.id.blur_seekbar);
        blurSeekBar.setOnSeekBarChangeListener(this);
        // The strength starts at 50, matching the blur applied below.
        blurSeekBar.setProgress(50);
        blurSeekBar.setMax(70);
        // The blurred copy must exist before setupBrush, whose refreshImages call shows it.
        this.blurredBitmap = this.blurFilter.blur(this.sourceBitmap, 50);
        setupBrush();
        // The screen opens in zoom mode, so first touches pan and zoom until blur or undo is
        // picked.
        tintSelected(this.zoomImage, this.zoomText);
        if (!this.zoomMode) {
            this.zoomMode = true;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        recycleBitmap(this.renderedBitmap);
        recycleBitmap(this.maskBitmap);
        recycleBitmap(this.compositeBitmap);
        recycleBitmap(this.blurredBitmap);
        recycleBitmap(this.sourceBitmap);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int id = seekBar.getId();
        if (id == R.id.blur_seekbar) {
            // Only stored here; the image is re-blurred when the finger lifts, in
            // onStopTrackingTouch.
            this.blurProgress = i;
        } else if (id == R.id.brushsize_seekbar) {
            // Adds 20, so the thinnest brush is 20 pixels; the new width takes effect at the next
            // ACTION_DOWN.
            this.brushSize = i + 20;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // After the first resume, the progress overlay is hidden; PrepareEditorTask leaves it
        // visible when it opens the next screen, so it is cleared when the user comes back.
        if (!this.firstResume) {
            if (this.progressLayout != null) {
                this.progressLayout.setVisibility(View.GONE);
            }
        } else {
            this.firstResume = false;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.blur_seekbar) {
            // Strength 0 is never passed to the filter; the lowest value used is 1.
            if (this.blurProgress == 0) {
                this.blurProgress = 1;
            }
            if (this.sourceBitmap != null) {
                // Blurs from the original each time, not from the previous blur, and keeps a
                // mutable ARGB_8888 copy.
                this.blurredBitmap = this.blurFilter.blur(this.sourceBitmap, this.blurProgress).copy(Config.ARGB_8888, true);
                // Flattens the current layers first, so areas already erased keep the old strength
                // and only new strokes reveal the new one.
                refreshImages(1, 1);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The cast means only ImageViewTouchAndDraw views may carry this listener; both views are
        // switched to matrix scaling here.
        ImageViewTouchAndDraw touchImageView = (ImageViewTouchAndDraw) view;
        touchImageView.setScaleType(ScaleType.MATRIX);
        this.blurImageView.setScaleType(ScaleType.MATRIX);
        float moveY;
        if (!this.zoomMode) {
            // Map touch coordinates from the view onto the mask bitmap.
            Matrix matrix = new Matrix();
            // values[2] and values[5] are the view's translation, inverseValues[0] and
            // inverseValues[4] the inverse of its x and y scale; rotation and skew are not taken
            // into account. With scale 2 and translation (100, 50), a touch at (300, 250) maps to
            // ((300 - 100) * 0.5, (250 - 50) * 0.5) = (100, 100) on the mask.
            Matrix inverse = new Matrix(touchImageView.getImageMatrix());
            matrix.reset();
            float[] values = new float[9];
            inverse.getValues(values);
            inverse.invert(inverse);
            float[] inverseValues = new float[9];
            inverse.getValues(inverseValues);
            matrix.postTranslate(-values[2], -values[5]);
            matrix.postScale(inverseValues[0], inverseValues[4]);
            // The matrix also scales the stroke, so brushSize is measured in view pixels: a width
            // of 30 at zoom 2 covers 15 mask pixels.
            this.maskCanvas.setMatrix(matrix);
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    float downX = motionEvent.getX();
                    float downY = motionEvent.getY();
                    this.drawPath.reset();
                    // Path points stay in view coordinates; the canvas matrix converts them when
                    // they are drawn.
                    this.drawPath.moveTo(downX, downY);
                    this.lastX = downX;
                    this.lastY = downY;
                    // Brush size changes apply from the start of the next stroke.
                    this.brushPaint.setStrokeWidth((float) this.brushSize);
                    break;
                case MotionEvent.ACTION_UP:
                    this.drawPath.reset();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = motionEvent.getX();
                    moveY = motionEvent.getY();
                    float dx = Math.abs(moveX - this.lastX);
                    float dy = Math.abs(moveY - this.lastY);
                    // Moves under one pixel on both axes are ignored and leave lastX and lastY in
                    // place, so small moves add up until they pass the threshold.
                    if (dx >= 1.0f || dy >= 1.0f) {
                        // Each segment is a quadratic curve from the previous midpoint to the new
                        // midpoint, with the last touch point as control, which smooths the
                        // stroke. The path is drawn and then restarted at that midpoint, so the
                        // mask receives one short segment per event.
                        this.drawPath.quadTo(this.lastX, this.lastY, (this.lastX + moveX) / 2.0f, (this.lastY + moveY) / 2.0f);
                        this.maskCanvas.drawPath(this.drawPath, this.brushPaint);
                        this.drawPath.reset();
                        this.drawPath.moveTo((this.lastX + moveX) / 2.0f, (this.lastY + moveY) / 2.0f);
                        this.lastX = moveX;
                        this.lastY = moveY;
                        break;
                    }
                default:
                    break;
            }
            // Setting the bitmap again makes the view show the updated mask.
            touchImageView.setImageBitmap(this.maskBitmap);
            return true;
        }
        // In zoom mode both views get the same event in IMAGE draw mode, so they pan and zoom
        // together; an IllegalArgumentException from gesture handling is swallowed and the event
        // is reported as unhandled.
        try {
            ImageViewTouchAndDraw baseView = (ImageViewTouchAndDraw) this.blurImageView;
            ImageViewTouchAndDraw.DrawMode drawMode = ImageViewTouchAndDraw.DrawMode.IMAGE;
            baseView.setDrawMode(drawMode);
            ImageViewTouchAndDraw overlayView = (ImageViewTouchAndDraw) this.blurOverlayView;
            overlayView.setDrawMode(drawMode);
            this.blurImageView.onTouchEvent(motionEvent);
            return touchImageView.onTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes the composed image as a PNG into the app media folder off the UI thread and blocks
     * touches while it runs; its result is true on failure.
     */
    @SuppressLint("StaticFieldLeak")
    public final class SaveImageTask extends AsyncTask<String, String, Boolean> {
        /**
         * Starts true, so any path that does not complete a successful write reports failure.
         */
        public boolean failed = true;

        @Override
        public final Boolean doInBackground(String... strArr) {
            try {
                if (!BlurActivity.this.busy) {
                    BlurActivity.this.busy = true;
                }
                // composeBitmap runs here on the background thread and reads the base view's
                // drawable.
                Bitmap bitmap = BlurActivity.this.composeBitmap();
                // The millisecond timestamp keeps file names distinct between saves.
                String fileName = "Saved_" + System.currentTimeMillis() + ".png";
                try {
                    File file = StorageUtils.getAppMediaDir(BlurActivity.this);
                    if (file.exists() || file.mkdirs()) {
                        // The full path is kept in AppConfig.imagePath for the next screen.
                        AppConfig.imagePath = file.getPath() + File.separator + fileName;
                        File imageFile = new File(AppConfig.imagePath);
                        if (!imageFile.exists()) {
                            imageFile.createNewFile();
                        }
                        try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                            bitmap.compress(CompressFormat.PNG, 100, fileOutputStream);
                            fileOutputStream.flush();
                        }
                        // Asks the media scanner to index the new file so that it appears in
                        // gallery apps.
                        BlurActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                        this.failed = false;
                    } else {
                        this.failed = true;
                    }
                } catch (Exception e) {
                    this.failed = true;
                } catch (OutOfMemoryError e) {
                    this.failed = true;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                this.failed = true;
            }
            // Returns the failure flag, so true here means the save failed; onPostExecute reads
            // the field instead of this value.
            return this.failed;
        }

        @Override
        public final void onPostExecute(Boolean result) {
            System.gc();
            BlurActivity.this.progressLayout.setVisibility(View.GONE);
            // FLAG_NOT_TOUCHABLE was set in onPreExecute to block touches while saving
            // and must be cleared on both outcomes.
            BlurActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            BlurActivity.this.busy = false;
            if (this.failed) {
                Toast.makeText(BlurActivity.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Success opens SaveActivity through openActivity.
            BlurActivity.this.openActivity(SaveActivity.class);
        }

        @Override
        public final void onPreExecute() {
            BlurActivity.this.progressLayout.setVisibility(View.VISIBLE);
            BlurActivity.this.dialogText.setText(BlurActivity.this.getResources().getString(R.string.saving_image));
            BlurActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public final void onProgressUpdate(String... strArr) {
        }
    }

    /**
     * Hands the composed image to the main editor through AppConfig.bitmap. If memory runs
     * out, this screen closes instead.
     */
    public final class PrepareEditorTask extends AsyncTask<String, String, Boolean> {

        @Override
        public final Boolean doInBackground(String... strArr) {
            try {
                try {
                    if (!BlurActivity.this.busy) {
                        BlurActivity.this.busy = true;
                        // If busy is already set, no new image is composed, and AppConfig.bitmap
                        // keeps whatever it held.
                        AppConfig.bitmap = BlurActivity.this.composeBitmap();
                    }
                    BlurActivity.this.lowMemory = false;
                } catch (OutOfMemoryError e) {
                    BlurActivity.this.lowMemory = true;
                    // The toast is posted to the UI thread; this runs on the background thread.
                    BlurActivity.this.runOnUiThread(() -> Toast.makeText(BlurActivity.this, "Low Memory Detected !", Toast.LENGTH_LONG).show());
                }
            } catch (Throwable t) {
                t.printStackTrace();
                BlurActivity.this.lowMemory = true;
            }
            // Always true; onPostExecute decides by lowMemory instead.
            return Boolean.valueOf(true);
        }

        @Override
        public final void onPostExecute(Boolean result) {
            if (BlurActivity.this.lowMemory) {
                BlurActivity.this.progressLayout.setVisibility(View.GONE);
                BlurActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Toast.makeText(BlurActivity.this, BlurActivity.this.getResources().getString(R.string.import_error), Toast.LENGTH_LONG).show();
                BlurActivity.this.finish();
                return;
            }
            BlurActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // busy is cleared here, as the save task does after saving, so the tool can be used
            // again after returning; the low-memory path above closes the screen instead.
            BlurActivity.this.busy = false;
            FaceActivity.isEditorOpen = true;
            BlurActivity.this.openActivity(ProWeldaNia.class);
        }

        @Override
        public final void onPreExecute() {
            // Shows the progress overlay and blocks touches until onPostExecute; on success the
            // overlay stays up and onResume hides it later.
            BlurActivity.this.progressLayout.setVisibility(View.VISIBLE);
            BlurActivity.this.dialogText.setText(BlurActivity.this.getResources().getString(R.string.saving_image));
            BlurActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public final void onProgressUpdate(String... strArr) {
        }
    }
}
