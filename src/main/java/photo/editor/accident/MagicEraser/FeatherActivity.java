/*
 * Takes the cutout bitmap left in SharedState, shows it over a cycling background, and then either
 * saves it or crops it for blending. applyFeatherMask builds a softened cutout from originalBitmap
 * and the seek bar value, taking its colour from maskBitmap, a copy of the source photo decoded
 * from SharedState.imageUri. Saving runs on SaveTask, which picks PNG or JPEG from pngFormat,
 * re-decodes the photo at targetWidth, writes into the app media folder and then opens
 * SaveActivity with the path in AppConfig.imagePath. CropTask trims transparent margins into
 * AppConfig.bitmap and opens BlenderActivity. Both tasks block touches while they run and report
 * their outcome through the shared saveFailed field.
 */
package photo.editor.accident.MagicEraser;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import common.FeatherCancelClickListener;

import photo.editor.accident.Blender.BlenderActivity;
import photo.editor.accident.activities.SaveActivity;

import app.editor.listeners2.EmptyDismissListener;
import app.editor.listeners2.FeatherDismissListener;
import app.editor.listeners2.FeatherResetListener;
import app.editor.listeners2.ActivityRefreshRunnable;
import app.editor.listeners2.FeatherSaveListener;
import app.editor.listeners2.FeatherCancelListener;
import app.editor.listeners2.FeatherSeekListener;

import app.util.AppConfig;
import app.util.BitmapLoader;
import app.util.StorageUtils;

import touch.ToolbarClickListener;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

import state.SharedState;

import touch.DragTouchListener;

import app.util.DensityUtils;

import app.ads.ActivityHost;

public class FeatherActivity extends ActivityHost implements View.OnClickListener {
    public ImageView tbgImage;
    public ImageView mainImage;
    public ImageView bgTransparentButton;
    public RelativeLayout rootLayout;
    public TextView saveJpgButton;
    public TextView savePngButton;
    public TextView addBgButton;
    public LinearLayout mainLayout;
    public LinearLayout optionLayout;
    public LinearLayout logoLayout;
    /**
     * Index from 1 to 6 of the next background cycleBackground will show; the first call from
     * onCreate shows tbg1 and leaves it at 2.
     */
    public int bgState = 1;
    public final int defaultBgRes = R.drawable.tbg1;
    /**
     * These three flags are set to true together by every save or crop click;
     * showSaveOptionsDialog gives a resolution option a click listener only when its flag is set.
     */
    public boolean maxResolutionEnabled;
    public boolean highResolutionEnabled;
    public boolean normalResolutionEnabled;
    /**
     * Chooses PNG or JPEG in SaveTask; onClick sets it right after opening the dialog, which is
     * still before the user can pick a size.
     */
    public boolean pngFormat = true;
    public static final int RESULT_CODE = 0;
    /**
     * Only onBackPressed reads it; while it is true, Back returns from the option panel to the
     * main panel instead of asking to exit.
     */
    public boolean inEnhancementMode = false;
    /**
     * Snapshot of logoLayout taken on each JPEG click; saveAsJpeg may shrink it and recycles it
     * after writing, so it has to be captured again before every JPEG save.
     */
    public Bitmap watermarkBitmap = null;
    /**
     * Source photo decoded from SharedState.imageUri; applyFeatherMask rescales it in place to the
     * size of the bitmap being feathered and uses its colours.
     */
    public Bitmap maskBitmap;
    /**
     * Despite its name, the save methods set this to true after a successful write, and it stops
     * the shrink-and-retry recursion. SaveTask clears it before the save and turns it round once
     * the save returns, so onPostExecute sees true when nothing was written.
     */
    public boolean saveFailed = false;
    public LinearLayout progressLayout;
    public SeekBar smoothSeekBar;
    public ImageView cancelButton;
    public ImageView saveButton;
    public TextView titleText;
    public TextView progressText;
    /**
     * Screen height less 105 dp; backgrounds are decoded to this height.
     */
    public int previewHeight;
    public int screenWidth;
    public String savedPath;
    /**
     * Width bound that SaveTask passes to the save methods; init starts it at the screen width.
     */
    public int targetWidth;
    public SharedPreferences prefs;
    /**
     * Bitmap that is shown and saved; it equals originalBitmap at smoothness 0 and is replaced by
     * a resized composite while a save runs.
     */
    public Bitmap resultBitmap = null;
    /**
     * Unfeathered cutout taken over from SharedState.cutoutBitmap; every rebuild of resultBitmap
     * starts from it.
     */
    public Bitmap originalBitmap = null;
    /**
     * Lets onResume tell the first resume apart from a return from another screen.
     */
    public boolean firstResume = true;

    /**
     * Views must be looked up before init, which uses rootLayout, smoothSeekBar and the toolbar
     * buttons; cycleBackground comes last because it needs the screen sizes that init stores.
     */
    @Override
    @SuppressLint("NewApi")
    public final void onCreate(Bundle onCreate) {
        super.onCreate(onCreate);
        setContentView(R.layout.activity_feather);

        this.progressText = (TextView) findViewById(R.id.dialogText);
        this.progressLayout = (LinearLayout) findViewById(R.id.progreebarLL);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.tbgImage = (ImageView) findViewById(R.id.tbg_img);
        this.mainImage = (ImageView) findViewById(R.id.main_img);
        this.rootLayout = (RelativeLayout) findViewById(R.id.main_rel);
        this.logoLayout = (LinearLayout) findViewById(R.id.logo_ll);
        this.smoothSeekBar = (SeekBar) findViewById(R.id.seekbar);
        TextView bgColorText = (TextView) findViewById(R.id.txt_bgColor);
        TextView smoothText = (TextView) findViewById(R.id.txtsmooth);
        this.bgTransparentButton = (ImageView) findViewById(R.id.imgbgtransparent);
        // setClipToOutline exists from API 21; the NewApi suppression on onCreate silences the
        // lint check for it.
        this.bgTransparentButton.setClipToOutline(true);
        this.saveJpgButton = (TextView) findViewById(R.id.imgsaveJpg);
        this.addBgButton = (TextView) findViewById(R.id.imgaddBG);
        this.savePngButton = (TextView) findViewById(R.id.imgsavePng);
        this.mainLayout = (LinearLayout) findViewById(R.id.rlmain);
        this.optionLayout = (LinearLayout) findViewById(R.id.rloption);
        this.cancelButton = (ImageView) findViewById(R.id.main_cancel);
        this.saveButton = (ImageView) findViewById(R.id.main_save);
        this.titleText = (TextView) findViewById(R.id.maintextview);

        init();

        this.bgTransparentButton.setOnClickListener(this);
        DragTouchListener dragListener = new DragTouchListener();
        dragListener.dragEnabled = true;
        this.mainImage.setOnTouchListener(dragListener);
        this.smoothSeekBar.setOnSeekBarChangeListener(new FeatherSeekListener(this));

        this.saveJpgButton.setOnClickListener(this);
        this.savePngButton.setOnClickListener(this);
        this.addBgButton.setOnClickListener(this);

        cycleBackground();
    }

    /**
     * Advances a six-step ring: state n shows background tbg n (state 6 shows tbg) and puts the
     * following drawable on the button, so the button previews what the next tap brings. Example:
     * in state 3 it shows tbg3, puts tbg4 on the button and moves to state 4.
     */
    public final void cycleBackground() {
        int state = this.bgState;
        if (state == 1) {
            this.bgState = 2;
            // Clearing the view first drops its reference to the old bitmap before the new one is
            // decoded.
            this.tbgImage.setImageBitmap(null);
            this.tbgImage.setImageBitmap(DensityUtils.decodeScaledResource(this, R.drawable.tbg1, this.screenWidth, this.previewHeight));
            this.bgTransparentButton.setImageResource(R.drawable.tbg2);
        } else if (state == 2) {
            this.bgState = 3;
            this.tbgImage.setImageBitmap(null);
            this.tbgImage.setImageBitmap(DensityUtils.decodeScaledResource(this, R.drawable.tbg2, this.screenWidth, this.previewHeight));
            this.bgTransparentButton.setImageResource(R.drawable.tbg3);
        } else if (state == 3) {
            this.bgState = 4;
            this.tbgImage.setImageBitmap(null);
            this.tbgImage.setImageBitmap(DensityUtils.decodeScaledResource(this, R.drawable.tbg3, this.screenWidth, this.previewHeight));
            this.bgTransparentButton.setImageResource(R.drawable.tbg4);
        } else if (state == 4) {
            this.bgState = 5;
            this.tbgImage.setImageBitmap(null);
            this.tbgImage.setImageBitmap(DensityUtils.decodeScaledResource(this, R.drawable.tbg4, this.screenWidth, this.previewHeight));
            this.bgTransparentButton.setImageResource(R.drawable.tbg5);
        } else if (state == 5) {
            this.bgState = 6;
            this.tbgImage.setImageBitmap(null);
            this.tbgImage.setImageBitmap(DensityUtils.decodeScaledResource(this, R.drawable.tbg5, this.screenWidth, this.previewHeight));
            this.bgTransparentButton.setImageResource(R.drawable.tbg);
        } else if (state == 6) {
            this.bgState = 1;
            this.tbgImage.setImageBitmap(null);
            this.tbgImage.setImageBitmap(DensityUtils.decodeScaledResource(this, R.drawable.tbg, this.screenWidth, this.previewHeight));
            this.bgTransparentButton.setImageResource(R.drawable.tbg1);
        }
    }

    /**
     * Returns a bitmap of the same size whose alpha is the input's alpha, blurred by radius and
     * pulled inward: the blur is shrunk by radius on every side and redrawn at (radius, radius).
     * Example: 500 x 400 with radius 10 gives a 480 x 380 blur inside a 10 px transparent border.
     * radius must be above 0 for BlurMaskFilter and below half the smaller side, or the scaled
     * size is not positive and createScaledBitmap throws.
     */
    public static Bitmap blurAlphaMask(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // extractAlpha yields an alpha-only bitmap; drawn with a plain Paint, its pixels take the
        // paint colour, black by default, so only their alpha carries information.
        Bitmap extractAlpha = bitmap.extractAlpha();

        Canvas canvas = new Canvas();
        canvas.setBitmap(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(extractAlpha, 0.0f, 0.0f, paint);

        Bitmap processedOutput = Bitmap.createBitmap(output.getWidth(), output.getHeight(), output.getConfig());
        Bitmap scaledOutput = Bitmap.createScaledBitmap(output, output.getWidth() - (radius * 2), output.getHeight() - (radius * 2), true);

        Canvas finalCanvas = new Canvas();
        finalCanvas.setBitmap(processedOutput);
        finalCanvas.drawBitmap(scaledOutput, radius, radius, null);

        return processedOutput;
    }

    /**
     * Draws the blurred alpha first and then maskBitmap with SRC_IN, which keeps maskBitmap's
     * colours only where that alpha is, so the cutout's edges fade out over roughly radius pixels.
     * Any exception, such as a radius the blur rejects, is swallowed, and the still-empty bitmap
     * at the input's size is returned.
     */
    public final Bitmap applyFeatherMask(Bitmap bitmap, int radius) {
        // Create a new bitmap to hold the result
        Bitmap processedOutput = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        try {
            // Scale the mask bitmap to match the input bitmap size
            this.maskBitmap = Bitmap.createScaledBitmap(this.maskBitmap, bitmap.getWidth(), bitmap.getHeight(), false);

            // Generate the blurred alpha mask
            Bitmap blurredMask = FeatherActivity.blurAlphaMask(bitmap, radius);

            // Draw the blurred mask onto the new bitmap
            Canvas canvas = new Canvas();
            canvas.setBitmap(processedOutput);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(blurredMask, 0.0f, 0.0f, paint);

            // Apply the mask using SRC_IN blend mode
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, paint);

            // Recycle the blurred mask
            blurredMask.recycle();

        } catch (Exception e) {
            // Handle exceptions but do nothing specific
        }

        return processedOutput;
    }

    /**
     * Re-decodes the source photo to fit maxWidth in both directions, scales resultBitmap to that
     * size and merges the two with DensityUtils.combineBitmaps. It then flattens the result onto
     * white, stamps the watermark and writes a quality-100 JPEG. On any error it restores
     * resultBitmap and calls itself with 90% of maxWidth (1000, 900, 810, ...) while
     * normalResolutionEnabled is false, saveFailed is still false and maxWidth is above 1.
     */
    public final void saveAsJpeg(File outputFile, int maxWidth) {
        Bitmap decodedBitmap = null;
        try {
            // Decode and scale the bitmap to the specified max width
            decodedBitmap = BitmapLoader.decodeSampledBitmap(this, SharedState.imageUri, maxWidth, maxWidth);

            // Get the dimensions of the decoded bitmap
            float decodedWidth = decodedBitmap.getWidth();
            float decodedHeight = decodedBitmap.getHeight();

            float watermarkWidth = this.watermarkBitmap.getWidth();
            float watermarkHeight = this.watermarkBitmap.getHeight();
            float watermarkAspectRatio = watermarkWidth / watermarkHeight;
            float watermarkInverseRatio = watermarkHeight / watermarkWidth;

            // Scale the result bitmap to match the decoded bitmap
            this.resultBitmap = Bitmap.createScaledBitmap(this.resultBitmap, decodedBitmap.getWidth(), decodedBitmap.getHeight(), true);
            // From here on, resultBitmap is the composite at decoded size, which is why it is
            // rebuilt from originalBitmap after the write.
            this.resultBitmap = DensityUtils.combineBitmaps(decodedBitmap, this.resultBitmap);
            decodedBitmap.recycle();

            // Resize the watermark if it's larger than the decoded bitmap
            if (watermarkWidth > decodedWidth) {
                this.watermarkBitmap = Bitmap.createScaledBitmap(this.watermarkBitmap, (int) decodedWidth, (int) (watermarkInverseRatio * decodedWidth), false);
            } else if (watermarkHeight > decodedHeight) {
                this.watermarkBitmap = Bitmap.createScaledBitmap(this.watermarkBitmap, (int) (watermarkAspectRatio * decodedHeight), (int) decodedHeight, false);
            }

            // Create a new bitmap to hold the final result
            Bitmap finalBitmap = Bitmap.createBitmap(this.resultBitmap.getWidth(), this.resultBitmap.getHeight(), this.resultBitmap.getConfig());
            Canvas canvas = new Canvas(finalBitmap);
            // Opaque white, because JPEG has no alpha and transparent areas would otherwise
            // be written as black.
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(this.resultBitmap, 0.0f, 0.0f, null);
            // The watermark goes in the bottom-right corner and is left out once the isAdsDisabled
            // preference is true.
            if (!this.prefs.getBoolean("isAdsDisabled", false)) {
                canvas.drawBitmap(this.watermarkBitmap, decodedWidth - this.watermarkBitmap.getWidth(), decodedHeight - this.watermarkBitmap.getHeight(), null);
            }

            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }

            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            finalBitmap.recycle();
            this.watermarkBitmap.recycle();
            this.saveFailed = true;
            // Asks the media scanner to index the new file so that gallery apps list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(this.savedPath))));

            try {
                decodedBitmap.recycle();
                // Update resultBitmap to maintain consistency
                if (this.smoothSeekBar.getProgress() == 0) {
                    this.resultBitmap = this.originalBitmap;
                } else {
                    this.resultBitmap = applyFeatherMask(this.originalBitmap, this.smoothSeekBar.getProgress());
                }

                // Retry at 90% of the size while nothing has been saved
                if (!normalResolutionEnabled && !this.saveFailed) {
                    saveAsJpeg(outputFile, (int) (maxWidth * 0.9f));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (OutOfMemoryError e1) {
            e1.printStackTrace();
            e1.getMessage();

            if (decodedBitmap != null) {
                decodedBitmap.recycle();
            }
            // Update resultBitmap to maintain consistency
            if (this.smoothSeekBar.getProgress() == 0) {
                this.resultBitmap = this.originalBitmap;
            } else {
                this.resultBitmap = applyFeatherMask(this.originalBitmap, this.smoothSeekBar.getProgress());
            }

            if (!normalResolutionEnabled && !this.saveFailed && maxWidth > 1) {
                saveAsJpeg(outputFile, (int) (maxWidth * 0.9f));
            }
        } catch (Throwable e2) {
            if (decodedBitmap != null) {
                decodedBitmap.recycle();
            }
            // Update resultBitmap to maintain consistency
            if (this.smoothSeekBar.getProgress() == 0) {
                this.resultBitmap = this.originalBitmap;
            } else {
                this.resultBitmap = applyFeatherMask(this.originalBitmap, this.smoothSeekBar.getProgress());
            }

            if (!normalResolutionEnabled && !this.saveFailed && maxWidth > 1) {
                saveAsJpeg(outputFile, (int) (maxWidth * 0.9f));
            }
        }
    }

    /**
     * Follows the same flow as saveAsJpeg but without the white fill or the watermark, so
     * transparent areas stay transparent in the written PNG.
     */
    public final void saveAsPng(File outputFile, int maxWidth) {
        Bitmap decodedBitmap = null;
        try {
            // Decode and scale the bitmap to the specified max width
            decodedBitmap = BitmapLoader.decodeSampledBitmap(this, SharedState.imageUri, maxWidth, maxWidth);

            // Scale the result bitmap and combine it with the decoded bitmap
            this.resultBitmap = Bitmap.createScaledBitmap(this.resultBitmap, decodedBitmap.getWidth(), decodedBitmap.getHeight(), true);
            this.resultBitmap = DensityUtils.combineBitmaps(decodedBitmap, this.resultBitmap);
            decodedBitmap.recycle();

            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }

            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
            // PNG is lossless, so the quality argument of 100 has no effect here.
            this.resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            this.saveFailed = true;
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(this.savedPath))));

            try {
                decodedBitmap.recycle();
                // Update resultBitmap to maintain consistency
                if (this.smoothSeekBar.getProgress() == 0) {
                    this.resultBitmap = this.originalBitmap;
                } else {
                    this.resultBitmap = applyFeatherMask(this.originalBitmap, this.smoothSeekBar.getProgress());
                }

                // Retry at 90% of the size while nothing has been saved
                if (!normalResolutionEnabled && !this.saveFailed) {
                    saveAsPng(outputFile, (int) (maxWidth * 0.9f));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (OutOfMemoryError e1) {
            e1.printStackTrace();
            e1.getMessage();

            if (decodedBitmap != null) {
                decodedBitmap.recycle();
            }
            // Update resultBitmap to maintain consistency
            if (this.smoothSeekBar.getProgress() == 0) {
                this.resultBitmap = this.originalBitmap;
            } else {
                this.resultBitmap = applyFeatherMask(this.originalBitmap, this.smoothSeekBar.getProgress());
            }

            if (!normalResolutionEnabled && !this.saveFailed && maxWidth > 1) {
                saveAsPng(outputFile, (int) (maxWidth * 0.9f));
            }
        } catch (Throwable e2) {
            if (decodedBitmap != null) {
                decodedBitmap.recycle();
            }
            // Update resultBitmap to maintain consistency
            if (this.smoothSeekBar.getProgress() == 0) {
                this.resultBitmap = this.originalBitmap;
            } else {
                this.resultBitmap = applyFeatherMask(this.originalBitmap, this.smoothSeekBar.getProgress());
            }

            if (!normalResolutionEnabled && !this.saveFailed && maxWidth > 1) {
                saveAsPng(outputFile, (int) (maxWidth * 0.9f));
            }
        }
    }

    /**
     * Offers three sizes taken from the source photo's full dimensions: full size, 60% and 40%.
     * For example, 4000 x 3000 gives 2400 x 1800 and 1600 x 1200. The chosen width and height go
     * to that option's listener, and an option gets no listener unless its enabled flag is set.
     */
    public final void showSaveOptionsDialog() {
        String imagePath = BitmapLoader.getRealPathFromUri(this, SharedState.imageUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; both are -1
        // if the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int maxWidth = options.outWidth;
        int maxHeight = options.outHeight;
        int highResWidth = (int) (maxWidth * 0.6f);
        int highResHeight = (int) (maxHeight * 0.6f);
        int normalResWidth = (int) (maxWidth * 0.4f);
        int normalResHeight = (int) (maxHeight * 0.4f);
        Dialog dialog = new Dialog(this);
        // FEATURE_NO_TITLE must be requested before setContentView, or the
        // call throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_save);

        TextView maxResolutionText = dialog.findViewById(R.id.btn_add_bg);
        maxResolutionText.setText(getResources().getString(R.string.max_resol) + "\n\n" + maxWidth + " x " + maxHeight);
        maxResolutionText.setGravity(Gravity.CENTER);
        maxResolutionText.setTextSize(16.0f);
        if (this.maxResolutionEnabled) {
            maxResolutionText.setOnClickListener(new FeatherSaveListener(this, dialog, maxWidth, maxHeight));
            maxResolutionText.setTextColor(Color.WHITE);
        } else {
            maxResolutionText.setTextColor(Color.parseColor("#ffffff"));
        }

        TextView highResolutionText = dialog.findViewById(R.id.btn_save_png);
        highResolutionText.setText(getResources().getString(R.string.high_resol) + "\n\n" + highResWidth + " x " + highResHeight);
        highResolutionText.setGravity(Gravity.CENTER);
        highResolutionText.setTextSize(16.0f);
        if (this.highResolutionEnabled) {
            highResolutionText.setOnClickListener(new FeatherResetListener(this, dialog, highResWidth, highResHeight));
            highResolutionText.setTextColor(Color.WHITE);
        } else {
            highResolutionText.setTextColor(Color.parseColor("#ffffff"));
        }

        TextView normalResolutionText = dialog.findViewById(R.id.btn_save_jpg);
        // The normal option shows only its label; its 40% size is passed to the listener but not
        // displayed.
        normalResolutionText.setText("\n" + getResources().getString(R.string.normal_resol) + "\n");
        normalResolutionText.setGravity(Gravity.CENTER);
        normalResolutionText.setTextSize(16.0f);
        if (this.normalResolutionEnabled) {
            normalResolutionText.setOnClickListener(new FeatherCancelListener(this, dialog, normalResWidth, normalResHeight));
            normalResolutionText.setTextColor(Color.WHITE);
        } else {
            normalResolutionText.setTextColor(Color.parseColor("#ffffff"));
        }

        dialog.show();
    }

    /**
     * Runs the save off the UI thread; the Boolean result is always TRUE, and the real outcome
     * reaches onPostExecute through saveFailed.
     */
    public final class SaveTask extends AsyncTask<String, String, Boolean> {
        @Override
        public final Boolean doInBackground(String... savePath) {
            try {
                File outputFile = StorageUtils.getAppMediaDir(FeatherActivity.this);
                // mkdirs is tried only when the folder is missing; if it fails, nothing is written
                // and saveFailed stays true, which onPostExecute reads as failure.
                if (!outputFile.exists() && !outputFile.mkdirs()) {
                    FeatherActivity.this.saveFailed = true;
                    Toast.makeText(FeatherActivity.this.getApplicationContext(), "Can't create directory to save image.", Toast.LENGTH_LONG).show();

                } else {
                    String baseName = "_" + System.currentTimeMillis();
                    String fileName;
                    if (FeatherActivity.this.pngFormat) {
                        fileName = baseName + ".png";
                    } else {
                        fileName = baseName + ".jpg";
                    }

                    File imageFile = new File(outputFile.getPath(), fileName);
                    // savedPath is set before saving because the media-scan broadcasts and
                    // navigate read it.
                    FeatherActivity.this.savedPath = outputFile.getPath() + "/" + fileName;
                    outputFile.getPath();
                    // The save methods set the flag to true once the file is written.
                    FeatherActivity.this.saveFailed = false;

                    if (FeatherActivity.this.pngFormat) {
                        FeatherActivity.this.saveAsPng(imageFile, FeatherActivity.this.targetWidth);
                    } else {
                        FeatherActivity.this.saveAsJpeg(imageFile, FeatherActivity.this.targetWidth);
                    }

                    try {
                        FeatherActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(FeatherActivity.this.savedPath)));
                    } catch (Exception e) {
                    }
                    // The save methods leave this true on success, so it is turned round here:
                    // onPostExecute sees true when no file was written.
                    FeatherActivity.this.saveFailed = !FeatherActivity.this.saveFailed;
                }
            } catch (Throwable th) {
                th.printStackTrace();
                // Set after any throwable so that onPostExecute reports failure; no inversion
                // happens on this path.
                FeatherActivity.this.saveFailed = true;
            }
            return Boolean.TRUE;
        }

        @Override
        public final void onPreExecute() {
            // Runs on the UI thread before doInBackground and shows the progress panel with the
            // saving text.
            FeatherActivity.this.progressLayout.setVisibility(View.VISIBLE);
            FeatherActivity.this.progressText.setText(FeatherActivity.this.getResources().getString(R.string.saving_image));
            // FLAG_NOT_TOUCHABLE blocks input while the save runs and is cleared on
            // both outcomes in onPostExecute.
            FeatherActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public final void onProgressUpdate(String... progress) {
        }

        @Override
        public final void onPostExecute(Boolean b) {
            // On success the progress panel stays visible while SaveActivity opens; onResume hides
            // it when the user comes back.
            if (FeatherActivity.this.saveFailed) {
                FeatherActivity.this.progressLayout.setVisibility(View.GONE);
                FeatherActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Toast.makeText(FeatherActivity.this, FeatherActivity.this.getResources().getString(R.string.resolution_error_title), Toast.LENGTH_LONG).show();
                return;
            }
            FeatherActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            FeatherActivity.this.navigate(SaveActivity.class);
        }
    }

    /**
     * A null class finishes the activity, and BlenderActivity gets the source photo URI as its
     * intent data. Any other class opens SaveActivity after savedPath is stored in
     * AppConfig.imagePath.
     */
    public final void navigate(Class<?> targetClass) {
        if (targetClass == null) {
            finish();
        } else if (targetClass == BlenderActivity.class) {
            Intent intent = new Intent(this, BlenderActivity.class);
            intent.setData(SharedState.imageUri);
            launchActivity(0, this, intent);
        } else {
            Intent intent = new Intent(this, SaveActivity.class);
            AppConfig.imagePath = this.savedPath;
            launchActivity(0, this, intent);
        }
    }

    /**
     * Takes over the cutout: originalBitmap and resultBitmap both point to it and the shared slot
     * is cleared. maskBitmap is decoded from the URI already in SharedState, before that field is
     * replaced by this activity's intent data at the end. Exceptions in this step are only logged.
     */
    public final void init() {
        try {
            if (SharedState.imageUri == null) {
                Toast.makeText(this, "Something Want wrong !!", Toast.LENGTH_SHORT).show();
                finish();
            }
            if (SharedState.cutoutBitmap == null) {
                Toast.makeText(this, "Something Want wrong !!", Toast.LENGTH_SHORT).show();
                finish();
            }
            // The cutout's width is passed as both decode bounds; applyFeatherMask later scales
            // the mask to the exact size it needs.
            this.maskBitmap = BitmapLoader.decodeSampledBitmap(this, SharedState.imageUri, SharedState.cutoutBitmap.getWidth(), SharedState.cutoutBitmap.getWidth());
            this.originalBitmap = SharedState.cutoutBitmap;
            this.resultBitmap = this.originalBitmap;
            SharedState.cutoutBitmap = null;
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        // Backgrounds are decoded to screenWidth x previewHeight, so both values must be set
        // before the first cycleBackground call.
        this.previewHeight = screenHeight - DensityUtils.dpToPx(this, 105);
        this.targetWidth = this.screenWidth;
        // View.post queues the runnable on the UI thread's message queue, so it runs after
        // onCreate returns.
        this.rootLayout.post(new ActivityRefreshRunnable(this, 0));
        this.smoothSeekBar.setProgress(0);
        SharedState.imageUri = getIntent().getData();
        this.cancelButton.setOnClickListener(new FeatherCancelClickListener(this, 2));
        this.saveButton.setOnClickListener(new ToolbarClickListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        // Back first leaves the option panel if it is open; only from the main panel does it ask
        // before leaving.
        if (this.inEnhancementMode) {
            this.mainLayout.setVisibility(View.VISIBLE);
            this.optionLayout.setVisibility(View.GONE);
            this.titleText.setText("Image Enhancement");
            this.inEnhancementMode = false;
            this.saveButton.setVisibility(View.VISIBLE);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("HoldUp! Are You Sure ?");
        builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
        builder.setPositiveButton("I'm Sure", new FeatherDismissListener(this));
        builder.setNegativeButton("Cancel", new EmptyDismissListener());
        // show throws BadTokenException when the window can no longer host a dialog; the prompt is
        // then dropped.
        try {
            builder.show();
        } catch (WindowManager.BadTokenException e) {
        }
    }

    /**
     * Crops resultBitmap in the background and hands the result to BlenderActivity through
     * AppConfig.bitmap. Unlike SaveTask, it uses saveFailed directly: false on success, true after
     * an OutOfMemoryError.
     */
    public final class CropTask extends AsyncTask<String, String, Boolean> {
        @Override
        public final Boolean doInBackground(String... params) {
            try {
                AppConfig.bitmap = FeatherActivity.cropToContent(FeatherActivity.this.resultBitmap);
                FeatherActivity.this.saveFailed = false;
            } catch (OutOfMemoryError e) {
                FeatherActivity.this.saveFailed = true;
                // Toasts must be shown from the UI thread, so the message is posted there from the
                // worker thread.
                FeatherActivity.this.runOnUiThread(() -> Toast.makeText(FeatherActivity.this, "Low Memory Detected In Your SmartPhone !!", Toast.LENGTH_LONG).show());
            }
            return Boolean.TRUE;
        }

        @Override
        public final void onPreExecute() {
            FeatherActivity.this.progressLayout.setVisibility(View.VISIBLE);
            FeatherActivity.this.progressText.setText(FeatherActivity.this.getResources().getString(R.string.saving_image));
            FeatherActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public final void onProgressUpdate(String... progress) {
        }

        @Override
        public final void onPostExecute(Boolean result) {
            // On failure the activity closes after touches are re-enabled, while SaveTask's
            // failure path keeps it open.
            if (FeatherActivity.this.saveFailed) {
                FeatherActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                FeatherActivity.this.progressLayout.setVisibility(View.GONE);
                Toast.makeText(FeatherActivity.this, FeatherActivity.this.getResources().getString(R.string.import_error), Toast.LENGTH_LONG).show();
                FeatherActivity.this.finish();
                return;
            }
            FeatherActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            FeatherActivity.this.navigate(BlenderActivity.class);
        }
    }

    // Crops the bitmap to the bounds of its non-transparent pixels
    public static Bitmap cropToContent(Bitmap bitmap) {
        // Four scans find the box. The first column with a non-zero pixel gives x, and the first
        // such row, scanned from column x, gives y. The last such column and row, found by
        // scanning backwards, give the exclusive right and bottom edges, held in left and top
        // despite their names. Example: a 10 x 10 bitmap with pixels only at (2,3) and (6,7) gives
        // x 2, y 3, left 7 and top 8, so the crop is 5 x 5 at (2,3).
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        int x = 0;
        int y = 0;
        int left = bitmap.getWidth();
        int top = bitmap.getHeight();
        // Holds every pixel as a 4-byte int, so a 2000 x 2000 bitmap needs 16 MB here; CropTask
        // catches the OutOfMemoryError this can cause.
        int[] pixels = new int[imageWidth * imageHeight];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int leftScan = 0;
        while (true) {
            if (leftScan >= bitmap.getWidth()) {
                break;
            }
            boolean breakLoop = false;
            for (int row = 0; row < bitmap.getHeight(); row++) {
                // A pixel counts as content whenever its ARGB value is not 0.
                if (pixels[(bitmap.getWidth() * row) + leftScan] != 0) {
                    x = leftScan;
                    breakLoop = true;
                    break;
                }
            }
            if (breakLoop) break;
            leftScan++;
        }
        int topScan = 0;
        while (true) {
            if (topScan >= bitmap.getHeight()) {
                break;
            }
            boolean breakLoop = false;
            int col = x;
            while (true) {
                if (col >= bitmap.getWidth()) {
                    break;
                }
                if (pixels[(bitmap.getWidth() * topScan) + col] != 0) {
                    y = topScan;
                    breakLoop = true;
                    break;
                }
                col++;
            }
            if (breakLoop) {
                break;
            }
            topScan++;
        }
        int rightScan = bitmap.getWidth() - 1;
        while (true) {
            // Stopping at x keeps the right edge from crossing the left one. When there is no
            // content at all, left and top keep their full-size starting values and the whole
            // bitmap is returned.
            if (rightScan < x) {
                break;
            }
            boolean breakLoop = false;
            int row = bitmap.getHeight() - 1;
            while (true) {
                if (row < y) {
                    break;
                }
                if (pixels[(bitmap.getWidth() * row) + rightScan] != 0) {
                    left = rightScan + 1;
                    breakLoop = true;
                    break;
                }
                row--;
            }
            if (breakLoop) {
                break;
            }
            rightScan--;
        }
        int bottomScan = bitmap.getHeight() - 1;
        while (true) {
            if (bottomScan < y) {
                break;
            }
            boolean breakLoop = false;
            int col = bitmap.getWidth() - 1;
            while (true) {
                if (col < x) {
                    break;
                }
                if (pixels[(bottomScan * bitmap.getWidth()) + col] != 0) {
                    top = bottomScan + 1;
                    breakLoop = true;
                    break;
                }
                col--;
            }
            if (breakLoop) {
                break;
            }
            bottomScan--;
        }
        return Bitmap.createBitmap(bitmap, x, y, left - x, top - y);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Each save or crop choice enables all three resolution options and marks its own button
        // as selected.
        switch (view.getId()) {
            case R.id.imgaddBG:
                this.maxResolutionEnabled = true;
                this.highResolutionEnabled = true;
                this.normalResolutionEnabled = true;
                this.saveJpgButton.setSelected(false);
                this.savePngButton.setSelected(false);
                this.addBgButton.setSelected(true);
                new CropTask().execute(new String[0]);
                return;
            case R.id.imgbgtransparent:
                cycleBackground();
                return;
            case R.id.imgsaveJpg:
                this.maxResolutionEnabled = true;
                this.highResolutionEnabled = true;
                this.normalResolutionEnabled = true;
                this.saveJpgButton.setSelected(true);
                this.savePngButton.setSelected(false);
                this.addBgButton.setSelected(false);
                // The logo panel is made visible just long enough to render its drawing cache, and
                // the snapshot is taken before caching is switched off again.
                this.logoLayout.setVisibility(View.VISIBLE);
                this.logoLayout.setDrawingCacheEnabled(true);
                this.watermarkBitmap = Bitmap.createBitmap(this.logoLayout.getDrawingCache());
                this.logoLayout.setDrawingCacheEnabled(false);
                this.logoLayout.setVisibility(View.INVISIBLE);
                showSaveOptionsDialog();
                this.pngFormat = false;
                return;
            case R.id.imgsavePng:
                this.maxResolutionEnabled = true;
                this.highResolutionEnabled = true;
                this.normalResolutionEnabled = true;
                this.saveJpgButton.setSelected(false);
                this.savePngButton.setSelected(true);
                this.addBgButton.setSelected(false);
                showSaveOptionsDialog();
                this.pngFormat = true;
                return;
            default:
                return;
        }
    }

    /**
     * The first resume follows onCreate and only clears the flag. Any later resume, such as a
     * return from SaveActivity, hides the progress panel that a successful save left showing.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!this.firstResume) {
            View view = this.progressLayout;
            if (view != null) {
                view.setVisibility(View.GONE);
                return;
            }
            return;
        }
        this.firstResume = false;
    }

    /**
     * Both onCreateView overrides only pass through to the superclass.
     */
    @Override
    public final View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public final View onCreateView(View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }
}
