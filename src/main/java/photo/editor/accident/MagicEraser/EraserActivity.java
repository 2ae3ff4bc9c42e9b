/*
 * Runs the magic-eraser screen, where the user removes parts of a picked photo over a changeable
 * backdrop before moving on to FeatherActivity. onCreate binds the views and calls init, which
 * sizes the work area, shows the first backdrop and starts LoadImageTask. That task decodes the
 * image off the UI thread, then builds the MagicEraserView and a tinted mask inside mainRelative;
 * the tool buttons only work after it finishes. Clicks in onClick switch the view's mode and the
 * visible seek-bar panel, and SaveImageTask hands the result to FeatherActivity through
 * SharedState. The hasError field carries each task's outcome from its background step to
 * onPostExecute.
 */
package photo.editor.accident.MagicEraser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.editor.listeners.PickBackgroundClickListener;
import app.editor.listeners.PickImageClickListener;
import app.editor.listeners.SaveClickListener;

import app.editor.listeners2.DismissClickListener;
import app.editor.listeners2.ActivityDismissListener;
import app.editor.listeners2.EraserRadiusListener;
import app.editor.listeners2.EraserOffsetListener;
import app.editor.listeners2.EraserThresholdListener;

import app.util.AppConfig;
import app.util.BitmapLoader;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

import state.SharedState;

import touch.DragTouchListener;

import app.util.DensityUtils;

import app.ads.ActivityHost;

public class EraserActivity extends ActivityHost implements View.OnClickListener {
    /**
     * Static, so the value outlives one activity and is shared by every instance; init sets it
     * back to 1 each time the screen is built. It names the backdrop that the next cycleBackground
     * call will show, kept in the range 1 to 6.
     */
    public static int bgIndex = 6;

    public ImageView cancelButton, undoButton, redoButton, saveButton, eraseIcon, autoIcon, lassoIcon, restoreIcon, zoomIcon,closeOptionsButton;
    public ImageView bgButton;
    public ImageView backgroundImage;
    public TextView autoText, eraseText, restoreText, zoomText, lassoText, insideCutText, outsideCutText,dialogText;
    public LinearLayout autoLayout, eraseLayout, zoomLayout,progressLayout, lassoLayout, restoreLayout;
    public RelativeLayout seekContainer;
    public SeekBar offsetSeekBar, thresholdSeekBar, autoOffsetSeekBar, lassoOffsetSeekBar, radiusSeekBar;
    public LinearLayout thresholdLayout, offsetLayout, lassoCutLayout;
    public RelativeLayout mainRelative;
    public ImageView maskImage;
    /**
     * Work-area size in pixels, set in init and used both to scale backdrops and to fit the loaded
     * image. screenHeight is the display height minus 120 dp, not the full height.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Created only in LoadImageTask.onPostExecute, together with maskImage, so any method that
     * touches either view needs that task to have finished first.
     */
    public MagicEraserView eraserView;
    public Bitmap sourceBitmap = null;
    /**
     * Written by whichever task ran last, LoadImageTask or SaveImageTask, and read in that task's
     * onPostExecute. The doInBackground return value is always true and is ignored.
     */
    public boolean hasError = false;
    /**
     * Stays true until the first onResume, which comes right after onCreate while the load is
     * still running, so that first call must leave the progress layout showing.
     */
    public boolean firstResume = true;

    /**
     * Returns to the zoom state. The tool icons are reset, the eraser view stops taking touches,
     * and the container gets a DragTouchListener instead. Mode 0 is the value paired with this
     * state, and it is the one LoadImageTask sets at the end of loading. All tool panels are
     * hidden.
     */
    public final void resetLayout() {
        highlightTool(zoomIcon, zoomText);
        eraserView.setTouchEnabled(false);
        maskImage.setVisibility(View.GONE);
        mainRelative.setOnTouchListener(new DragTouchListener());

        eraserView.setMODE(0);
        eraserView.invalidate();

        seekContainer.setVisibility(View.GONE);
        offsetLayout.setVisibility(View.GONE);
        thresholdLayout.setVisibility(View.GONE);
        lassoCutLayout.setVisibility(View.GONE);
    }

    /**
     * Back first closes an open tool panel and returns to the zoom state. Only when no panel is
     * showing does it ask whether to leave.
     */
    @Override
    public final void onBackPressed() {
        if (seekContainer.getVisibility()==View.VISIBLE)
        {
            resetLayout();
        }
        else
        {
            showExitDialog();
        }
    }

    /**
     * The positive button closes the activity through ActivityDismissListener. The negative button
     * only dismisses the dialog, so the user stays on this screen.
     */
    public void showExitDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("HoldUp! Are You Sure ?");
        builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
        builder.setPositiveButton("I'm Sure", new ActivityDismissListener(this,0));

        builder.setNegativeButton("Cancel", new DismissClickListener(0));

        try {
            builder.show();
        } catch (WindowManager.BadTokenException e) {
            // the activity window is no longer valid, so the dialog is skipped
        }
    }



    /**
     * A null class finishes this activity instead of opening another. FeatherActivity is the only
     * target that receives the shared image URI as intent data.
     */
    public final void openScreen(Class<?> activity) {
        if (activity == null) {
            EraserActivity.this.finish();
        } else {
            if (activity == FeatherActivity.class) {

                Intent intent = new Intent(this, FeatherActivity.class);
                intent.setData(SharedState.imageUri);
                launchActivity(0, this,intent);
            } else {
                launchActivity(0, this,new Intent(this, activity));
            }
        }
    }


    /**
     * Each tool case shows the panel, turns on touches in the eraser view and sets mainRelative's
     * touch listener to null, so drags go to the eraser and no longer move the container. Modes 1
     * to 4 pair with the erase, auto, lasso and restore buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.auto_btn_lay:
                seekContainer.setVisibility(View.VISIBLE);
                highlightTool(autoIcon, autoText);
                eraserView.setTouchEnabled(true);
                maskImage.setVisibility(View.GONE);
                // Every offset bar stores the view's offset shifted up by 150, so an offset of 0
                // shows as progress 150 and −30 shows as 120. Each tool syncs its own bar from the
                // view, so switching tools keeps the offset the same. The shared offset listener
                // gets the change with fromUser false.
                autoOffsetSeekBar.setProgress(eraserView.getOffset() + 150);
                offsetLayout.setVisibility(View.GONE);
                // The auto tool shows the threshold panel rather than the offset panel, even
                // though its offset bar was just synced.
                thresholdLayout.setVisibility(View.VISIBLE);
                lassoCutLayout.setVisibility(View.GONE);
                mainRelative.setOnTouchListener(null);
                eraserView.setMODE(2);
                eraserView.invalidate();
                break;

            case R.id.erase_btn_rel:
                seekContainer.setVisibility(View.VISIBLE);
                highlightTool(eraseIcon, eraseText);
                eraserView.setTouchEnabled(true);
                mainRelative.setOnTouchListener(null);
                maskImage.setVisibility(View.GONE);
                eraserView.setMODE(1);
                eraserView.invalidate();
                offsetSeekBar.setProgress(eraserView.getOffset() + 150);
                offsetLayout.setVisibility(View.VISIBLE);
                thresholdLayout.setVisibility(View.GONE);
                lassoCutLayout.setVisibility(View.GONE);
                break;
            case R.id.lasso_btn_lay:
                seekContainer.setVisibility(View.VISIBLE);
                highlightTool(lassoIcon, lassoText);
                maskImage.setVisibility(View.GONE);
                eraserView.setTouchEnabled(true);
                mainRelative.setOnTouchListener(null);
                eraserView.setMODE(3);
                eraserView.invalidate();
                lassoOffsetSeekBar.setProgress(eraserView.getOffset() + 150);
                offsetLayout.setVisibility(View.GONE);
                thresholdLayout.setVisibility(View.GONE);
                lassoCutLayout.setVisibility(View.VISIBLE);
                break;
            // Restore is the only tool that shows maskImage. That green-tinted copy sits under the
            // eraser view and shows the user what can be brought back.
            case R.id.restore_btn_lay:
                seekContainer.setVisibility(View.VISIBLE);
                highlightTool(restoreIcon, restoreText);
                eraserView.setTouchEnabled(true);
                mainRelative.setOnTouchListener(null);
                eraserView.setMODE(4);
                eraserView.invalidate();
                maskImage.setVisibility(View.VISIBLE);
                offsetLayout.setVisibility(View.VISIBLE);
                lassoCutLayout.setVisibility(View.GONE);
                thresholdLayout.setVisibility(View.GONE);
                break;
            case R.id.zoom_btn_lay:
                resetLayout();
                break;
            case R.id.closeeraseoptions:
                resetLayout();
                break;
            case R.id.btn_bg:
                cycleBackground();
                break;
            // Ends the lasso path by passing false to commitPath; the inside-cut case below passes
            // true. Both stop any animation running on the two cut labels.
            case R.id.outside_cut_lay:
                eraserView.commitPath(false);
                insideCutText.clearAnimation();
                outsideCutText.clearAnimation();
                break;
            case R.id.inside_cut_lay:
                eraserView.commitPath(true);
                insideCutText.clearAnimation();
                outsideCutText.clearAnimation();
                break;
        }
    }

    /**
     * Moves one step through the six backdrops. Index k shows backdrop k−1 and puts backdrop k on
     * the button as a preview of the next one, with tbg standing in for 0 and 6. For example,
     * bgIndex 3 shows tbg3 and sets the index to 4. bgIndex 6 shows tbg and wraps to 1. Any value
     * outside 1 to 6 does nothing. Each branch clears the ImageView before decoding the new scaled
     * bitmap.
     */
    public final void cycleBackground() {
        if (bgIndex == 1) {
            bgIndex = 2;
            backgroundImage.setImageBitmap(null);
            Bitmap rotatedBitmap =
                    DensityUtils.decodeScaledResource(this, R.drawable.tbg1, screenWidth, screenHeight);
            backgroundImage.setImageBitmap(rotatedBitmap);
            bgButton.setImageResource(R.drawable.tbg2);

        } else if (bgIndex == 2) {
            bgIndex = 3;
            backgroundImage.setImageBitmap(null);
            Bitmap rotatedBitmap =
                    DensityUtils.decodeScaledResource(this, R.drawable.tbg2,  screenWidth, screenHeight);
            backgroundImage.setImageBitmap(rotatedBitmap);
            bgButton.setImageResource(R.drawable.tbg3);

        } else if (bgIndex == 3) {
            bgIndex = 4;
            backgroundImage.setImageBitmap(null);
            Bitmap rotatedBitmap =
                    DensityUtils.decodeScaledResource(this, R.drawable.tbg3, screenWidth, screenHeight);
            backgroundImage.setImageBitmap(rotatedBitmap);
            bgButton.setImageResource(R.drawable.tbg4);
        }  else if (bgIndex == 4) {
            bgIndex = 5;
            backgroundImage.setImageBitmap(null);
            Bitmap rotatedBitmap =
                    DensityUtils.decodeScaledResource(this, R.drawable.tbg4,  screenWidth, screenHeight);
            backgroundImage.setImageBitmap(rotatedBitmap);
            bgButton.setImageResource(R.drawable.tbg5);
        }  else if (bgIndex == 5) {
            bgIndex = 6;
            backgroundImage.setImageBitmap(null);
            Bitmap rotatedBitmap =
                    DensityUtils.decodeScaledResource(this, R.drawable.tbg5, screenWidth, screenHeight);
            backgroundImage.setImageBitmap(rotatedBitmap);
            bgButton.setImageResource(R.drawable.tbg);
        } else if (bgIndex == 6) {
            bgIndex = 1;
            backgroundImage.setImageBitmap(null);
            Bitmap rotatedBitmap =
                    DensityUtils.decodeScaledResource(this, R.drawable.tbg, screenWidth, screenHeight);
            backgroundImage.setImageBitmap(rotatedBitmap);
            bgButton.setImageResource(R.drawable.tbg1);
        }
    }

    /**
     * All five icons and labels are first set to the neutral color, and only then is the chosen
     * pair set to the accent. The chosen pair is one of the five, so reversing the order would
     * wipe out the highlight.
     */
    public final void highlightTool(ImageView icon, TextView text) {
        autoIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        lassoIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        restoreIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        eraseIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        zoomIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);

        autoText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        lassoText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        restoreText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        eraseText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        zoomText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));

        icon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        text.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Views are bound before init runs, because init sets backgrounds and click listeners on
     * several of them. The progress layout is shown at once and stays up until the load task hides
     * it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_eraser);
        dialogText=(TextView) findViewById(R.id.dialogText);
        autoLayout = (LinearLayout) findViewById(R.id.auto_btn_lay);
        eraseLayout = (LinearLayout) findViewById(R.id.erase_btn_rel);
        restoreLayout = (LinearLayout) findViewById(R.id.restore_btn_lay);
        lassoLayout = (LinearLayout) findViewById(R.id.lasso_btn_lay);
        zoomLayout = (LinearLayout) findViewById(R.id.zoom_btn_lay);
        progressLayout = (LinearLayout) findViewById(R.id.progreebarLL);
        closeOptionsButton=(ImageView) findViewById(R.id.closeeraseoptions);

        seekContainer = (RelativeLayout) findViewById(R.id.rel_seek_container);
        mainRelative = (RelativeLayout) findViewById(R.id.main_rel);

        thresholdLayout = (LinearLayout) findViewById(R.id.lay_threshold_seek);
        offsetLayout = (LinearLayout) findViewById(R.id.lay_offset_seek);
        lassoCutLayout = (LinearLayout) findViewById(R.id.lay_lasso_cut);
        insideCutText = (TextView) findViewById(R.id.inside_cut_lay);
        outsideCutText = (TextView) findViewById(R.id.outside_cut_lay);

        autoIcon = (ImageView) findViewById(R.id.auto_btn);
        eraseIcon = (ImageView) findViewById(R.id.erase_btn);
        restoreIcon = (ImageView) findViewById(R.id.restore_btn);

        lassoIcon = (ImageView) findViewById(R.id.lasso_btn);
        zoomIcon = (ImageView) findViewById(R.id.zoom_btn);
        bgButton = (ImageView) findViewById(R.id.btn_bg);

        // Clips the backdrop button's content to its outline, so the preview image follows the
        // button's background shape.
        bgButton.setClipToOutline(true);
        backgroundImage = (ImageView) findViewById(R.id.tbg_img);

        offsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar);
        autoOffsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar1);
        lassoOffsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar2);
        radiusSeekBar = (SeekBar) findViewById(R.id.radius_seekbar);
        thresholdSeekBar = (SeekBar) findViewById(R.id.threshold_seekbar);

        autoText = (TextView) findViewById(R.id.txt_auto);
        eraseText = (TextView) findViewById(R.id.txt_erase);
        restoreText = (TextView) findViewById(R.id.txt_restore);
        lassoText = (TextView) findViewById(R.id.txt_lasso);
        zoomText = (TextView) findViewById(R.id.txt_zoom);

        cancelButton = (ImageView) findViewById(R.id.main_cancel);
        undoButton = (ImageView) findViewById(R.id.undo_eraser);
        redoButton = (ImageView) findViewById(R.id.redo_eraser);
        saveButton = (ImageView) findViewById(R.id.main_save);

        progressLayout.setVisibility(View.VISIBLE);

        init();
        autoLayout.setOnClickListener(this);
        eraseLayout.setOnClickListener(this);
        restoreLayout.setOnClickListener(this);
        lassoLayout.setOnClickListener(this);
        zoomLayout.setOnClickListener(this);
        bgButton.setOnClickListener(this);
        closeOptionsButton.setOnClickListener(this);
        insideCutText.setOnClickListener(this);
        outsideCutText.setOnClickListener(this);

        // one listener shared by the three offset seek bars
        EraserOffsetListener offsetListener = new EraserOffsetListener(this);

        offsetSeekBar.setOnSeekBarChangeListener(offsetListener);
        autoOffsetSeekBar.setOnSeekBarChangeListener(offsetListener);
        lassoOffsetSeekBar.setOnSeekBarChangeListener(offsetListener);
        radiusSeekBar.setOnSeekBarChangeListener(new EraserRadiusListener(this));
        thresholdSeekBar.setOnSeekBarChangeListener(new EraserThresholdListener(this));
    }

    /**
     * Reads the display size through the legacy getDefaultDisplay metrics. For example, if
     * dpToPx(this, 120) returns 360 on a 2000 px tall display, screenHeight is 1640.
     */
    public final void init() {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int heightPixels = localDisplayMetrics.heightPixels;
        screenWidth = localDisplayMetrics.widthPixels;
        screenHeight = heightPixels - DensityUtils.dpToPx(this, 120);


        // Setting 1 and then cycling shows tbg1, puts tbg2 on the button and leaves bgIndex at 2.
        // The next lines decode tbg1 again into the same ImageView.
        bgIndex = 1;
        cycleBackground();

        Bitmap rotatedBitmap =
                DensityUtils.decodeScaledResource(this, R.drawable.tbg1, screenWidth, screenHeight);
        backgroundImage.setImageBitmap(rotatedBitmap);

        // The picked image URI is copied into SharedState, where the load task and openScreen read
        // it.
        SharedState.imageUri = AppConfig.imageUri;

        // hasError is cleared before the task starts, so a failure left from an earlier run can't
        // finish the activity.
        hasError = false;
        EraserActivity.LoadImageTask loadImageTask = new EraserActivity.LoadImageTask();
        loadImageTask.execute(new String[0]);

        // Each of the four top buttons gets a listener that takes this activity and an int code.
        // The codes are passed to the listener constructors as they are.
        cancelButton.setOnClickListener(new SaveClickListener(this, 2));
        undoButton.setOnClickListener(new androidx.navigation.ScreenClickListener(this, 3));
        redoButton.setOnClickListener(new PickImageClickListener(this, 1));
        saveButton.setOnClickListener(new PickBackgroundClickListener(this, 1));
    }


    /**
     * Later resumes, such as coming back from FeatherActivity after a save, hide the progress
     * layout. The save's success path leaves that layout visible.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!firstResume) {
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
        } else {
            firstResume = false;
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    /**
     * The image is loaded off the UI thread. The window ignores touches from onPreExecute until
     * onPostExecute, so no tool can be used before eraserView exists.
     */
    public final class LoadImageTask extends AsyncTask<String, String, Boolean> {
        public LoadImageTask() {
        }

        @Override
        protected Boolean doInBackground(String... par) {

            try {
                // Decodes with a square bound equal to the larger screen side, then corrects the
                // size to fit the work area in the next step.
                sourceBitmap = BitmapLoader.decodeSampledBitmap(EraserActivity.this, SharedState.imageUri, Math.max(screenWidth, screenHeight), Math.max(screenWidth, screenHeight));
                // Resizes when either side is too big, or when both sides are too small. With a
                // 1080x1640 area, 1200x900 and 800x600 are resized, but 1080x1000 is kept because
                // its width already matches. A null decode throws here, and the catch sets
                // hasError.
                if (sourceBitmap.getWidth() > screenWidth || sourceBitmap.getHeight() > screenHeight || (sourceBitmap.getWidth() < screenWidth && sourceBitmap.getHeight() < screenHeight)) {
                    sourceBitmap = DensityUtils.resizeToFit(sourceBitmap, screenWidth, screenHeight);
                }


                if (sourceBitmap == null) {
                    hasError = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                hasError = true;
            }

            return true;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On failure the untouchable flag isn't cleared, but the activity finishes right after
            // the toast.
            if (hasError) {
                Toast.makeText(EraserActivity.this, getResources().getString(R.string.import_error), Toast.LENGTH_LONG).show();
                EraserActivity.this.finish();
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                eraserView = new MagicEraserView(EraserActivity.this);
                maskImage = new ImageView(EraserActivity.this);
                eraserView.setImageBitmap(sourceBitmap);
                // This local name hides the field for the rest of the method. Both refer to the
                // same bitmap.
                Bitmap sourceBitmap = EraserActivity.this.sourceBitmap;
                // translucent green copy of the image, shown in restore mode
                Bitmap b = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
                Canvas canvas = new Canvas(b);
                Paint paint = new Paint();
                paint.setColor(Color.GREEN);
                // An alpha of 80 out of 255 gives the green fill about 31% coverage over the
                // copied image.
                paint.setAlpha(80);
                canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
                canvas.drawPaint(paint);
                maskImage.setImageBitmap(b);
                eraserView.setTouchEnabled(false);
                eraserView.setMODE(0);
                eraserView.invalidate();
                // Sets the starting slider values before the views are attached. The offset bar
                // uses the same plus-150 scale that onClick relies on.
                offsetSeekBar.setProgress(225);
                radiusSeekBar.setProgress(18);
                thresholdSeekBar.setProgress(20);
                View mainRelativeParent = findViewById(R.id.main_rel_parent);
                RelativeLayout.LayoutParams cParams = (RelativeLayout.LayoutParams) mainRelativeParent.getLayoutParams();
                // Clears whatever the container held and restores its scale to 1, so a fresh load
                // starts from an unzoomed state.
                mainRelative.removeAllViews();
                mainRelative.setScaleX(1);
                mainRelative.setScaleY(1);
                // maskImage is added first so that it draws under eraserView. In restore mode it
                // shows through wherever the eraser view is transparent.
                mainRelative.addView(maskImage);
                mainRelative.addView(eraserView);
                // Sets the parent's layout params again without changing them, which makes the
                // parent lay out once more around the new children.
                mainRelativeParent.setLayoutParams(cParams);
                eraserView.invalidate();
                maskImage.setVisibility(View.GONE);
                sourceBitmap.recycle();
                eraserView.setActionListener(new EraserListener(EraserActivity.this));
                // resetLayout is called last because it needs both new views and puts the screen
                // into the zoom state.
                resetLayout();
                progressLayout.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * This takes the final bitmap from the eraser view, stores it in SharedState.cutoutBitmap and
     * opens FeatherActivity. On failure the user stays here with a message.
     */
    public final class SaveImageTask extends AsyncTask<String, String, Boolean> {

        /**
         * getFinalBitmap runs on the background thread. hasError is set on both paths because it
         * may still hold the result of an earlier task.
         */
        @Override
        protected Boolean doInBackground(String... par) {
            try {

                Bitmap myBitmap = eraserView.getFinalBitmap();

                if (myBitmap != null) {
                    hasError = false;
                    SharedState.cutoutBitmap = myBitmap;
                } else {
                    hasError = true;
                }

            } catch (Throwable e) {
                e.printStackTrace();
                hasError = true;
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On failure the progress is hidden and touches are re-enabled, so the user can keep
            // editing and save again.
            if (hasError) {
                progressLayout.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Toast.makeText(EraserActivity.this, getResources().getString(R.string.import_error), Toast.LENGTH_LONG).show();
            } else {
                // On success the progress layout stays visible while FeatherActivity opens.
                // onResume hides it if the user comes back.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                EraserActivity.this.openScreen(FeatherActivity.class);
            }
        }

        @Override
        protected void onPreExecute() {
            // Reuses the loading overlay with a saving message. Touches are blocked so the image
            // can't change while getFinalBitmap reads it.
            progressLayout.setVisibility(View.VISIBLE);
            dialogText.setText(getResources().getString(R.string.saving_image));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
