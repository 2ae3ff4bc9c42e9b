/*
 * Shows a photo handed over through AppConfig.bitmap inside a screen-wide square frame, and lets
 * the user change what fills the square behind it: a blur of the photo, a color tint, a gradient
 * or a tiled pattern, plus a border color and padding around the photo. showPanel shows at most
 * one option panel at a time. The FilterListener callbacks from the horizontal lists update
 * backgroundImage or squareImage and then move their list through smoothScrollToItem, using the
 * one shared SmoothScrollerSpeed. State crosses screens through statics: AppConfig carries bitmaps
 * and paths, and the adapters' selectedPosition fields and FilterSelection.selectedFilter are
 * reset here when another background kind is picked. Exporting renders squareFrame with
 * captureLayout inside one of two AsyncTasks, which block touch while they run and then open the
 * next activity through openActivity.
 */
package photo.editor.accident.SquareShapeImageEditing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filters.ColorFilterAdapter;
import app.filters.FilterSelection;
import app.filters.PatternAdapter;
import app.filters.TextFilterAdapter;

import app.ads.ActivityHost;

import app.listeners.FilterListener;
import callbacks.BackgroundPickCallback;
import callbacks.SecondLauncherResultCallback;

import app.click.ActionClickListener;

import com.bumptech.glide.Glide;

import app.editor.listeners2.ActivityDismissListener;
import app.editor.listeners2.DismissClickListener;

import app.image.GlideOptions;

import gestures.SquareImageTouchListener;

import imaging.BitmapScaler;

import app.editor.listeners.ButtonClickListener;
import app.editor.listeners.DeleteClickListener;
import app.editor.listeners.PickImageClickListener;
import app.editor.listeners.MultiActionClickListener;
import app.editor.listeners.PickBackgroundClickListener;
import app.editor.listeners.SaveClickListener;
import app.editor.listeners.ToolbarClickListener;

import app.collage.ui.MenuActionListener;

import options.EnhanceClickListener;
import options.RandomGradientClickListener;

import photo.editor.accident.activities.FaceActivity;
import photo.editor.accident.activities.ProWeldaNia;
import photo.editor.accident.activities.SaveActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import touch.BackgroundsClickListener;
import touch.DispatchClickListener;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

import app.util.AppConfig;
import app.util.BitmapLoader;
import app.util.StorageUtils;

public class SqurepicActivity extends ActivityHost implements FilterListener {

    /**
     * Passed as the first argument of the inherited showInterstitialThenLaunch in openActivity.
     */
    public static final int NO_EXTRA = 0;
    /**
     * Filled from R.array.androidcolors in onCreate before any adapter is built. The color and
     * border lists share it, and their callbacks index it by list position. If loading throws, it
     * stays null.
     */
    public int[] colorPalette;
    public LinearLayoutManager borderLayoutManager;
    public LinearLayout progressLayout;
    public TextView dialogText;
    public FrameLayout squareFrame;
    /**
     * Holds the photo. Its background color shows through the padding set by paddingSeekBar, which
     * is how the border color becomes visible.
     */
    public ImageView squareImage;
    public GradientDrawable gradientDrawable;
    public ImageView backgroundImage, backButton, doneButton, originalImageIcon, closeAdjustIcon;
    public RecyclerView colorRecycler, borderColorRecycler, patternRecycler;
    public int maxWidth, maxHeight;
    public LinearLayout addBgLayout, enhanceOption, blurOption, colorOption, gradientOption, patternOption, bgsOption;
    public SeekBar blurSeekBar, paddingSeekBar;
    public TextView saveText;
    public LinearLayoutManager colorLayoutManager;
    public Animation slideUpAnimation;
    public LinearLayoutManager patternLayoutManager;
    public RelativeLayout optionContainer;
    public ColorFilterAdapter colorAdapter;
    public PatternAdapter patternAdapter;
    /**
     * One scroller shared by the color, border and pattern lists. It is created as the last step
     * of onCreate.
     */
    public SmoothScrollerSpeed smoothScroller;
    public LinearLayout mainOptionLayout, colorLayout, gradientLayout, patternLayout, cuteBgLayout, blurBgLayout, borderColorLayout;
    /**
     * originalBitmap is the photo after any downscale in onCreate, and every blur is computed from
     * it. displayBitmap is what squareImage shows.
     */
    public Bitmap originalBitmap, displayBitmap;
    public LinearLayoutCompat newGradientButton, randomGradientButton;
    public ActivityResultLauncher<Intent> activityLauncher;
    public ActivityResultLauncher<Intent> secondActivityLauncher;
    /**
     * Lets onResume skip the first resume after onCreate and hide the progress overlay on each
     * later one.
     */
    public boolean firstResume = true;
    /**
     * Holds 81 pattern drawables, ptn0 to ptn80. PatternAdapter receives this array, and
     * onPatternSelected indexes it with the tapped list position.
     */
    public final int[] patternResIds = new int[]{
            R.drawable.ptn0, R.drawable.ptn1,
            R.drawable.ptn2, R.drawable.ptn3,
            R.drawable.ptn4, R.drawable.ptn5,
            R.drawable.ptn6, R.drawable.ptn7,
            R.drawable.ptn8, R.drawable.ptn9,
            R.drawable.ptn10, R.drawable.ptn11,
            R.drawable.ptn12, R.drawable.ptn13,
            R.drawable.ptn14, R.drawable.ptn15,
            R.drawable.ptn16, R.drawable.ptn17,
            R.drawable.ptn18, R.drawable.ptn19,
            R.drawable.ptn20, R.drawable.ptn21,
            R.drawable.ptn22, R.drawable.ptn23,
            R.drawable.ptn24, R.drawable.ptn25,
            R.drawable.ptn26, R.drawable.ptn27,
            R.drawable.ptn28, R.drawable.ptn29,
            R.drawable.ptn30, R.drawable.ptn31,
            R.drawable.ptn32, R.drawable.ptn33,
            R.drawable.ptn34, R.drawable.ptn35,
            R.drawable.ptn36, R.drawable.ptn37,
            R.drawable.ptn38, R.drawable.ptn39,
            R.drawable.ptn40, R.drawable.ptn41,
            R.drawable.ptn42, R.drawable.ptn43,
            R.drawable.ptn44, R.drawable.ptn45,
            R.drawable.ptn46, R.drawable.ptn47,
            R.drawable.ptn48, R.drawable.ptn49,
            R.drawable.ptn50, R.drawable.ptn51,
            R.drawable.ptn52, R.drawable.ptn53,
            R.drawable.ptn54, R.drawable.ptn55,
            R.drawable.ptn56, R.drawable.ptn57,
            R.drawable.ptn58, R.drawable.ptn59,
            R.drawable.ptn60, R.drawable.ptn61,
            R.drawable.ptn62, R.drawable.ptn63,
            R.drawable.ptn64, R.drawable.ptn65,
            R.drawable.ptn66, R.drawable.ptn67,
            R.drawable.ptn68, R.drawable.ptn69,
            R.drawable.ptn70, R.drawable.ptn71,
            R.drawable.ptn72, R.drawable.ptn73,
            R.drawable.ptn74, R.drawable.ptn75,
            R.drawable.ptn76, R.drawable.ptn77,
            R.drawable.ptn78, R.drawable.ptn79,
            R.drawable.ptn80
    };
    /**
     * Selects one of the eight GradientDrawable directions in applyGradient. Starts at 1, top to
     * bottom.
     */
    public int gradientOrientation = 1;
    /**
     * Fixed at two entries, the start and end colors handed to GradientDrawable. applyGradient
     * reads whatever they hold at call time.
     */
    public final int[] gradientColorsArray = new int[2];

    /**
     * Sizes the output from the layout params, not the measured size. onCreate sets squareFrame's
     * params to screenWidth by screenWidth, so on a 1080-pixel-wide screen the result is
     * 1080x1080. The view is laid out again at its current bounds and then drawn into the bitmap.
     * Both AsyncTasks call this from doInBackground.
     */
    public static Bitmap captureLayout(final FrameLayout view) {
        final Bitmap result = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return result;
    }

    /**
     * Maps orientation values 1 to 8 clockwise in 45-degree steps: 1 is TOP_BOTTOM, 3 is
     * RIGHT_LEFT, 5 is BOTTOM_TOP, 7 is LEFT_RIGHT, and the even values are the diagonals between
     * them. Any other value leaves gradientDrawable as it was before the styling below.
     */
    public void applyGradient() {
        if (gradientOrientation == 1) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColorsArray);
        } else if (gradientOrientation == 2) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, gradientColorsArray);
        } else if (gradientOrientation == 3) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, gradientColorsArray);
        } else if (gradientOrientation == 4) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, gradientColorsArray);
        } else if (gradientOrientation == 5) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColorsArray);
        } else if (gradientOrientation == 6) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColorsArray);
        } else if (gradientOrientation == 7) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColorsArray);
        } else if (gradientOrientation == 8) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, gradientColorsArray);
        }
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setGradientRadius(300.0f);
        gradientDrawable.setCornerRadius(0.0f);
        // Glide replaces whatever backgroundImage showed with the new drawable. The current color
        // filter stays on the view.
        Glide.with(SqurepicActivity.this).load(gradientDrawable).transition(GlideOptions.defaultOptions()).into(backgroundImage);
    }

    /**
     * All six sub-panels are hidden first, so at most one is ever visible. Passing null returns to
     * the main menu. Otherwise the main menu becomes INVISIBLE rather than GONE; onBackPressed
     * relies on exactly that state to know a sub-panel is open.
     */
    public void showPanel(final View root) {
        gradientLayout.setVisibility(View.GONE);
        borderColorLayout.setVisibility(View.GONE);
        colorLayout.setVisibility(View.GONE);
        blurBgLayout.setVisibility(View.GONE);
        patternLayout.setVisibility(View.GONE);
        cuteBgLayout.setVisibility(View.GONE);
        if (root == null) {
            mainOptionLayout.setVisibility(View.VISIBLE);
            optionContainer.setVisibility(View.GONE);
        } else {
            mainOptionLayout.setVisibility(View.INVISIBLE);
            root.setVisibility(View.VISIBLE);
            optionContainer.setVisibility(View.VISIBLE);
            // The slide-up animation replays on every panel switch, because startAnimation runs
            // each time a non-null panel is shown.
            optionContainer.startAnimation(slideUpAnimation);
        }
    }

    /**
     * Passing null finishes this activity instead of launching anything.
     */
    public void openActivity(final Class activity) {
        if (activity == null) {
            finish();
        } else {
            showInterstitialThenLaunch(NO_EXTRA, this, new Intent(this, activity));
        }
    }

    /**
     * Chooses a scroll target so the tapped item does not sit at the edge of the list. If it is
     * the first (or first fully) visible item, or the one after it, the target is one or two
     * positions earlier, clamped at 0. If it is the last (or last fully) visible item, or the one
     * after it, the target is one or two later. Example: with first visible 5, tapping 6 targets
     * 4; with last visible 10, tapping 11 targets 12. An index matching no branch keeps the
     * scroller's previous target before the scroll starts.
     */
    public void smoothScrollToItem(int index, LinearLayoutManager layoutManager) {
        try {
            // The "visible" checks come before the "completely visible" ones, so a partly shown
            // first item takes the first branch.
            if (layoutManager.findFirstVisibleItemPosition() == index) {
                // Indexes 0 and 1 both map to 0, which keeps the target from going negative.
                if (index == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (index == 1) {
                    smoothScroller.setTargetPosition(0);
                } else {
                    smoothScroller.setTargetPosition(index - 1);
                }
            } else if (layoutManager.findFirstVisibleItemPosition() + 1 == index) {
                if (index == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (index == 1) {
                    smoothScroller.setTargetPosition(0);
                } else if (index == 2) {
                    smoothScroller.setTargetPosition(index - 1);
                } else {
                    smoothScroller.setTargetPosition(index - 2);
                }
            } else if (layoutManager.findFirstCompletelyVisibleItemPosition() == index) {
                if (index == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (index == 1) {
                    smoothScroller.setTargetPosition(0);
                } else {
                    smoothScroller.setTargetPosition(index - 1);
                }
            } else if (layoutManager.findFirstCompletelyVisibleItemPosition() + 1 == index) {
                if (index == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (index == 1) {
                    smoothScroller.setTargetPosition(0);
                } else if (index == 2) {
                    smoothScroller.setTargetPosition(index - 1);
                } else {
                    smoothScroller.setTargetPosition(index - 2);
                }
            } else if (layoutManager.findLastVisibleItemPosition() + 1 == index) {
                smoothScroller.setTargetPosition(index + 1);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == index) {
                smoothScroller.setTargetPosition(index + 2);
            } else if (layoutManager.findLastVisibleItemPosition() == index) {
                smoothScroller.setTargetPosition(index + 1);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == index) {
                smoothScroller.setTargetPosition(index + 1);
            }
        } catch (NumberFormatException exception) {
            return;
        }
        // Any exception from starting the scroll is swallowed, so a failed scroll never interrupts
        // the selection that triggered it.
        try {
            layoutManager.startSmoothScroll(smoothScroller);
        } catch (Exception ignored) {
        }
    }

    /**
     * Blurs a copy shrunk to 40% of each side, for example 1080x1350 becomes 432x540. The result
     * stays at that smaller size, and the ImageView scales it up, so a given radius looks stronger
     * than it would at full size. A new RenderScript context is created and destroyed on every
     * call.
     */
    public Bitmap blurBitmap(final Bitmap originalBitmap, final int radius) {
        final Bitmap resultBitmap = Bitmap.createScaledBitmap(originalBitmap, Math.round(originalBitmap.getWidth() * 0.4f), Math.round(originalBitmap.getHeight() * 0.4f), false);
        final Bitmap outBitmap = Bitmap.createBitmap(resultBitmap);
        final RenderScript rs = RenderScript.create(this);
        final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        final Allocation tmpIn = Allocation.createFromBitmap(rs, resultBitmap);
        final Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25. The callers pass 5 to 25.
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outBitmap);
        rs.destroy();
        return outBitmap;
    }

    /**
     * nextInt(256) yields 0 to 255 for each channel, and alpha is fixed at 255, so the color is
     * always opaque.
     */
    public int randomColor() {
        final Random random = new Random();
        final int red = random.nextInt(256);
        final int green = random.nextInt(256);
        final int blue = random.nextInt(256);
        return Color.argb(255, red, green, blue);
    }

    /**
     * Decodes the drawable once and paints it through a BitmapShader that repeats on both axes
     * from the top-left corner. For example, a 200x200 tile fills a 1080x1080 bitmap about 5.4
     * times across and down. A zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException, which is not caught here. On OutOfMemoryError the activity
     * finishes and null is returned.
     */
    public Bitmap createTiledBitmap(int resId, int targetWidth, int targetHeight) {
        Rect rect = new Rect(0, 0, targetWidth, targetHeight);

        Paint paint = new Paint();

        BitmapShader bitmapShader = new BitmapShader(BitmapFactory.decodeResource(getResources(),
                resId, new BitmapFactory.Options()),
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(bitmapShader);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawRect(rect, paint);
        } catch (OutOfMemoryError oofme) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }

        return bitmap;
    }

    @Override
    public void onColorSelected(final int position) {
        // Clears the pattern highlight by resetting the shared static and redrawing the pattern
        // list.
        if (PatternAdapter.selectedPosition != -1) {
            PatternAdapter.selectedPosition = -1;
            patternAdapter.notifyDataSetChanged();
        }
        if (FilterSelection.selectedFilter != -1) {
            FilterSelection.selectedFilter = -1;
        }
        // setColorFilter(int) tints with SRC_ATOP, so the chosen color covers every opaque pixel
        // of the current background rather than replacing the drawable.
        backgroundImage.setColorFilter(colorPalette[position]);
        smoothScrollToItem(position, colorLayoutManager);
    }

    @Override
    public void onPatternSelected(final int position) {
        // Clears the color highlight, mirroring onColorSelected, so a pattern and a color are
        // never both marked.
        if (ColorFilterAdapter.selectedPosition != -1) {
            ColorFilterAdapter.selectedPosition = -1;
            colorAdapter.notifyDataSetChanged();
        }
        if (FilterSelection.selectedFilter != -1) {
            FilterSelection.selectedFilter = -1;
        }
        // A fully transparent tint hides any earlier color choice, so the pattern shows as drawn.
        backgroundImage.setColorFilter(0);
        try {
            // Tiles to the view's current size. A view not yet laid out has size 0, and the
            // resulting exception ends in the catch below.
            Glide.with(SqurepicActivity.this).load(createTiledBitmap(patternResIds[position], backgroundImage.getWidth(), backgroundImage.getHeight())).transition(GlideOptions.defaultOptions()).into(backgroundImage);
        } catch (Exception | OutOfMemoryError ex) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }
        smoothScrollToItem(position, patternLayoutManager);
    }

    @Override
    public void onBorderColorSelected(final int position) {
        // The color is visible only where squareImage's padding or empty area leaves its
        // background uncovered.
        squareImage.setBackgroundColor(colorPalette[position]);
        smoothScrollToItem(position, borderLayoutManager);
    }

    @Override
    public void onBackPressed() {
        // An INVISIBLE main menu means showPanel opened a sub-panel, so Back closes that panel
        // instead of asking to leave.
        if (mainOptionLayout.getVisibility() == View.INVISIBLE) {
            showPanel(null);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(SqurepicActivity.this);
            builder.setTitle("HoldUp! Are You Sure ?");
            builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
            builder.setPositiveButton("I'm Sure", new ActivityDismissListener(this, 1));

            builder.setNegativeButton("Cancel", new DismissClickListener(1));
            builder.show();
        }
    }

    /**
     * The order here matters. The result launchers are registered first, views are looked up, and
     * the incoming bitmap is validated before anything reads it. The palette is loaded before the
     * adapters that take it, the initial blur needs originalBitmap, and the scroller is created
     * last.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_squrepic);

        // registerForActivityResult must run before the activity reaches STARTED, which is why
        // both launchers are registered at the top of onCreate.
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new BackgroundPickCallback(this)
        );

        secondActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new SecondLauncherResultCallback(this)
        );

        newGradientButton = findViewById(R.id.newgradient);
        randomGradientButton = findViewById(R.id.randomgradient);
        dialogText = findViewById(R.id.dialogText);
        progressLayout = findViewById(R.id.progreebarLL);
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        newGradientButton.setOnClickListener(new DispatchClickListener(SqurepicActivity.this, 3));

        randomGradientButton.setOnClickListener(new RandomGradientClickListener(SqurepicActivity.this, 3));

        closeAdjustIcon = findViewById(R.id.closesickeradjust);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        blurBgLayout = findViewById(R.id.blurbg_LL);
        colorLayout = findViewById(R.id.color_LL);
        gradientLayout = findViewById(R.id.gradient_LL);
        patternLayout = findViewById(R.id.pattern_LL);
        cuteBgLayout = findViewById(R.id.cutebg_LL);
        borderColorLayout = findViewById(R.id.border_color_LL);
        paddingSeekBar = findViewById(R.id.padding_seekbar);
        blurSeekBar = findViewById(R.id.blurseekbar);
        optionContainer = findViewById(R.id.optionLL);
        mainOptionLayout = findViewById(R.id.main_optionLL);
        addBgLayout = findViewById(R.id.addbg);
        addBgLayout.setClipToOutline(true);
        addBgLayout.setOnClickListener(new MenuActionListener(SqurepicActivity.this, 3));
        originalImageIcon = findViewById(R.id.original_img_icon);
        originalImageIcon.setClipToOutline(true);
        originalImageIcon.setOnClickListener(new ActionClickListener(this, 3));
        enhanceOption = findViewById(R.id.OP_enhance);
        blurOption = findViewById(R.id.OP_blur);
        colorOption = findViewById(R.id.OP_color);
        gradientOption = findViewById(R.id.OP_gradient);
        bgsOption = findViewById(R.id.OP_bgs);
        patternOption = findViewById(R.id.OP_patturn);
        backButton = findViewById(R.id.back);
        doneButton = findViewById(R.id.done);
        saveText = findViewById(R.id.save);
        colorRecycler = findViewById(R.id.colorHV);
        borderColorRecycler = findViewById(R.id.border_colorHV);
        patternRecycler = findViewById(R.id.patternHV);
        final RecyclerView cuteBgRecycler = findViewById(R.id.cutebgHV);
        squareFrame = findViewById(R.id.squrepicRL);
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Makes the frame a centered square as wide as the screen. captureLayout reads these same
        // params to size exported images.
        squareFrame.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenWidth, Gravity.CENTER));
        backgroundImage = findViewById(R.id.bgsqureimgview);
        squareImage = findViewById(R.id.squreimgview);
        squareImage.setOnTouchListener(new SquareImageTouchListener());
        try {
            this.originalBitmap = AppConfig.bitmap;
        } catch (OutOfMemoryError oofme) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A null bitmap means no image was handed over, so the screen closes before any view tries
        // to use it.
        if (this.originalBitmap == null) {
            Toast.makeText(this, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        maxWidth = BitmapLoader.getScreenWidth(this);
        maxHeight = BitmapLoader.getScreenHeight(this);
        // Downscales wide photos to screen width while keeping the aspect ratio. For 2160x2700
        // with maxWidth 1080, the height is 1080*2700/2160 = 1350.
        if (this.originalBitmap.getWidth() > maxWidth) {
            this.originalBitmap = BitmapScaler.scale(this.originalBitmap, maxWidth, maxWidth * this.originalBitmap.getHeight() / this.originalBitmap.getWidth());
        }
        displayBitmap = originalBitmap;
        squareImage.setImageBitmap(displayBitmap);
        // Drops the static handoff reference once this activity holds its own.
        AppConfig.bitmap = null;
        System.gc();
        saveText.setOnClickListener(new SaveClickListener(SqurepicActivity.this, 4));
        closeAdjustIcon.setOnClickListener(v -> showPanel(null));
        backButton.setOnClickListener(new PickImageClickListener(SqurepicActivity.this, 3));
        doneButton.setOnClickListener(new PickBackgroundClickListener(SqurepicActivity.this, 3));
        enhanceOption.setOnClickListener(new EnhanceClickListener(SqurepicActivity.this, 3));
        blurOption.setOnClickListener(new ButtonClickListener(SqurepicActivity.this, 2));
        colorOption.setOnClickListener(new ToolbarClickListener(SqurepicActivity.this, 2));
        gradientOption.setOnClickListener(new MultiActionClickListener(SqurepicActivity.this, 1));
        patternOption.setOnClickListener(new DeleteClickListener(SqurepicActivity.this, 3));
        bgsOption.setOnClickListener(new BackgroundsClickListener(SqurepicActivity.this, 3));
        try {
            // Colors missing from the typed array default to 0. If anything here throws,
            // colorPalette stays null and the adapters below receive null.
            final TypedArray ta = this.getApplication().getResources().obtainTypedArray(R.array.androidcolors);
            final int[] colors = new int[ta.length()];
            for (int i = 0; i < ta.length(); ++i) {
                colors[i] = ta.getColor(i, 0);
            }
            // The TypedArray must be recycled after its values are copied.
            ta.recycle();
            colorPalette = colors;
        } catch (Exception ignored) {
        }
        colorLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        colorRecycler.setHasFixedSize(true);
        colorRecycler.setLayoutManager(colorLayoutManager);
        // The adapter gets this activity, which implements FilterListener, along with the palette,
        // so taps can come back as onColorSelected positions.
        colorAdapter = new ColorFilterAdapter(this, colorPalette);
        colorRecycler.setAdapter(colorAdapter);
        paddingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }

            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Sets equal padding in pixels on all four sides. Progress 20 leaves a 20-pixel
                // band where the border color shows.
                squareImage.setPadding(progress, progress, progress, progress);
            }
        });
        borderLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        borderColorRecycler.setHasFixedSize(true);
        borderColorRecycler.setLayoutManager(borderLayoutManager);
        // The border list reuses the same palette. Its positions arrive in onBorderColorSelected
        // and index colorPalette.
        TextFilterAdapter textBorderColorAdapter = new TextFilterAdapter(this, colorPalette);
        borderColorRecycler.setAdapter(textBorderColorAdapter);
        patternLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        patternRecycler.setHasFixedSize(true);
        patternRecycler.setLayoutManager(patternLayoutManager);
        patternAdapter = new PatternAdapter(this, patternResIds);
        patternRecycler.setAdapter(patternAdapter);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }

            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            // Each step recomputes the blur on the UI thread from originalBitmap, not from the
            // last result. Progress p gives radius (p+1)*5, so p=0 gives 5 and p=4 gives 25.
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Clears any color tint so the blur shows unchanged.
                backgroundImage.setColorFilter(0);
                backgroundImage.setImageBitmap(blurBitmap(originalBitmap, (progress + 1) * 5));
            }
        });
        Bitmap toCache = null;
        try {
            // Starts the background as the strongest blur, radius 25. The same bitmap also becomes
            // the thumbnail in originalImageIcon.
            toCache = blurBitmap(originalBitmap, 25);
        } catch (Exception ex) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Glide.with(SqurepicActivity.this).load(toCache).transition(GlideOptions.defaultOptions()).into(backgroundImage);
        Glide.with(SqurepicActivity.this).load(toCache).into(originalImageIcon);
        System.gc();
        // Starts with no tint.
        backgroundImage.setColorFilter(0);
        // Opens on the main menu with every sub-panel hidden.
        showPanel(null);
        smoothScroller = new SmoothScrollerSpeed(this);
    }

    @Override
    public void onDestroy() {
        // The static selection outlives this activity, so it is reset to keep a new screen from
        // starting with a pattern highlighted.
        PatternAdapter.selectedPosition = -1;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume because the shared static can be changed while another screen is
        // in front.
        AppConfig.featureMode = 3;
        // Both export tasks leave the progress overlay visible when they open the next activity.
        // This hides it once the user comes back.
        if (!firstResume) {
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
        } else {
            firstResume = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates. Results from the two launchers go to the callbacks registered in
        // onCreate.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Captures the square into AppConfig.bitmap and then opens ProWeldaNia. failed starts
     * true, so only a completed capture clears it. onPreExecute sets FLAG_NOT_TOUCHABLE and
     * onPostExecute clears it on both paths.
     */
    @SuppressLint("StaticFieldLeak")
    public final class PrepareBitmapTask extends AsyncTask<String, String, Boolean> {
        public boolean failed;

        public PrepareBitmapTask() {
            failed = true;
        }

        @Override
        public Boolean doInBackground(final String... params) {
            try {
                // Runs on the background thread. On success the frame image is published through
                // the static AppConfig.bitmap.
                AppConfig.bitmap = SqurepicActivity.captureLayout(squareFrame);
                this.failed = false;
            } catch (Exception | OutOfMemoryError oofme) {
                this.failed = true;
            } catch (Throwable e) {
                e.printStackTrace();
                this.failed = true;
            }
            return failed;
        }

        @Override
        public void onPostExecute(final Boolean aBoolean) {
            System.gc();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // onPostExecute checks the field rather than its argument. On failure the overlay is
            // hidden; on success it stays until onResume runs after the user returns.
            if (this.failed) {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(SqurepicActivity.this, "Fail On Saving Image Please Clear Catch Data", Toast.LENGTH_LONG).show();
            } else {
                System.gc();
                FaceActivity.isEditorOpen = true;
                openActivity(ProWeldaNia.class);
            }
        }

        @Override
        public void onPreExecute() {

            progressLayout.setVisibility(View.VISIBLE);
            dialogText.setText(getResources().getString(R.string.saving_image));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public void onProgressUpdate(final String... values) {
        }
    }

    /**
     * Renders the square, writes it as a PNG in the app media directory, stores the path in
     * AppConfig.imagePath and then opens SaveActivity. Touch is blocked from onPreExecute until
     * onPostExecute. failed starts true and is cleared only once the file is written and the scan
     * broadcast is sent.
     */
    @SuppressLint("StaticFieldLeak")
    public final class SaveImageTask extends AsyncTask<String, String, Boolean> {
        public boolean failed;
        public Bitmap finalBitmap;

        public SaveImageTask() {
            this.failed = true;
        }

        @Override
        public Boolean doInBackground(final String... aurl) {
            try {
                this.finalBitmap = SqurepicActivity.captureLayout(squareFrame);
                try {
                    final File storageDir = StorageUtils.getAppMediaDir(SqurepicActivity.this);

                    // If the directory is missing and cannot be created, nothing is written and
                    // failed stays true.
                    if (!storageDir.exists() && !storageDir.mkdirs()) {
                        this.failed = true;
                    } else {
                        // Uses the current time in milliseconds in the name, so each save makes a
                        // new file.
                        final String fname = "Baby_" + System.currentTimeMillis() + ".png";
                        // The path is published before the write, so it is already set if a later
                        // step fails.
                        AppConfig.imagePath = storageDir.getPath() + File.separator + fname;
                        final File file = new File(AppConfig.imagePath);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // try-with-resources closes the stream even if compress throws. PNG is
                        // lossless, so the quality value 100 is ignored.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            this.finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            fileOutputStream.flush();
                        }
                        // Asks the media scanner to index the new file so gallery apps can list
                        // it.
                        SqurepicActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        this.failed = false;
                    }
                } catch (Exception | OutOfMemoryError oofme) {
                    this.failed = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                this.failed = true;
            }
            return this.failed;
        }

        @Override
        public void onPostExecute(final Boolean aBoolean) {
            // Drops the full-size capture so it can be collected before the next screen opens.
            this.finalBitmap = null;
            System.gc();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (!this.failed) {
                openActivity(SaveActivity.class);
            } else {
                Toast.makeText(SqurepicActivity.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
                progressLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPreExecute() {
            // Returns the controls to the main menu before saving starts.
            showPanel(null);
            progressLayout.setVisibility(View.VISIBLE);
            dialogText.setText(getResources().getString(R.string.saving_image));
            // Blocks all touches on the window while the save runs. onPostExecute clears the flag
            // on both outcomes.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public void onProgressUpdate(final String... values) {
        }
    }
}
