/*
 * Hosts the screen that lays stickers over a photo. onCreate takes the bitmap handed over in
 * AppConfig.bitmap, shows it in mainImage, configures the shared download component, and builds
 * the pack strip and sticker grid through loadStickers and initColorPickers. Choosing a pack in
 * onCategorySelected scrolls the strip with SpeedScroller and then does one of three things: shows
 * asset stickers, rebuilds an installed pack from its info.json, or offers a download whose
 * completion runs unzipPack. Choosing a sticker in onStickerSelected adds an EditorItemView to
 * stickerViewContainer and opens the adjust panel, whose seek bars and color pickers act on
 * selectedView. Pack lists and selected positions live in static fields on ProWeldaNia,
 * StickerAdapter and StickerItemAdapter, which several methods read, so changing one affects the
 * others.
 */
package photo.editor.accident.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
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
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.trusted.NoPauseListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ContentLoadCallback;

import app.analytics.CallbackAdapter;
import app.analytics.ResponseCallback;
import app.ads.ActivityHost;
import app.editor.listeners.ToolbarClickListener;
import app.effects2.StickerAdapter;
import app.effects2.StickerItemAdapter;
import app.network.AppConstants;
import app.network.CryptoUtil;
import app.util.AppConfig;
import app.util.StorageUtils;
import app.image.GlideOptions;

import com.bumptech.glide.Glide;

import model.EditorItem;

import server.ContentApiClient;

import com.google.android.gms.internal.ads.c2_2;

import zip.PackUnzipper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import listeners.BitmapSaveCallback;
import listeners.DialogDismissClickListener;
import listeners.FaceActivityResultCallback;
import listeners.FaceFinishClickListener;
import listeners.FaceLayoutListener;
import listeners.MediaScanCompletedListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import download.DownloadListener;
import downloader.DownloadRequest;
import downloader.DownloadRequestBuilder;
import httpclient.HttpClientImpl;
import internal.ComponentConfig;
import internal.RequestQueue;
import database.NoOpDbHelper;

import app.listeners.EffectListener;

import sticker.EditorItemView;
import sticker.StickerInfo;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

import uz.shift.colorpicker.LineColorPicker;

import app.util.PreferenceStore;

public class FaceActivity extends ActivityHost implements View.OnClickListener, ContentLoadCallback, EffectListener {
    /**
     * Set to true when the ediMore button hands the captured frame to ProWeldaNia; nothing in this
     * class sets it back to false.
     */
    public static boolean isEditorOpen = false;
    /**
     * Busy flag. While it is true, onStickerSelected and onCategorySelected return at once and the
     * download button takes its cancel branch. Each download, unzip and info.json failure path
     * clears it, and so does a successful unzip.
     */
    public boolean isDownloading = false;
    public SpeedScroller speedScroller;
    /**
     * downloadId holds what request.start returned for the running pack download, and the cancel
     * branch passes it on. selectedPosition is the last pack chosen, and onResume re-selects it.
     */
    public int downloadId, selectedPosition = 0;
    public final PackUnzipper unzipper = new PackUnzipper();
    public ImageView mainImage, packIcon;
    public TextView stickersCount, dialogText, progressText, infoText, downloadButton;
    public ProgressBar loadingBar, stickerPackProgress;
    /**
     * Filled from the rainbow and rainbow2 arrays by initColorPickers. Index 0 is the color a
     * picker is moved back to when the hue bar leaves zero.
     */
    public int[] stickerColors, filterColors;
    public StickerAdapter packAdapter;
    public LinearLayoutManager layoutManager;
    public FrameLayout mainFrame, stickerViewContainer;
    public boolean firstResume = true;
    /**
     * loadStickers calls fetchAccidentStickers on this client when the stored pack list is
     * missing, stale or unreadable and the device is online.
     */
    public ContentApiClient helper;
    public RecyclerView stickerRecycler, packRecycler;
    public LinearLayout downloadLayout, hueLayout, footer;
    /**
     * loadStickers compares the StickersVersion entry in these preferences with the server version
     * list.
     */
    public PreferenceStore contentLoader;
    /**
     * Points to the .stickers folder under the app media dir. Each downloaded pack gets a
     * subfolder named after the pack, holding the archive file named .zip, info.json, the unpacked
     * images and the cached icon.
     */
    public File stickersDir;
    public RelativeLayout adLayout, frameEditLayout, stickerLayout, stickerEditLayout;
    public LinearLayout progressLayout;
    public SeekBar hueBar, alphaBar;
    public LineColorPicker stickerColorPicker, filterColorPicker, frameColorPicker;
    /**
     * A single slide-up animation shared by all panels; showPanel starts it on whichever panel or
     * footer it reveals.
     */
    public Animation slideUpAnimation;
    /**
     * The sticker view that the adjust panel, both seek bars, clearColorFilter and
     * applyColorFilter act on. It is set when a sticker is created and whenever an existing one
     * reports onSelected.
     */
    public View selectedView;
    public ActivityResultLauncher<Intent> activityLauncher;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If inflation fails the activity is finished, but the method keeps running; the rest of
        // the setup sits inside the outer try below.
        try {
            setContentView(R.layout.activity_face);
        } catch (Exception e) {
            Toast.makeText(this, "Sorry! Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            finish();
        }
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FaceActivityResultCallback(this));
        // Configures the process-wide download component on each creation: 30 s read and connect
        // timeouts, the HTTP client and a no-op database helper. It then initializes the request
        // queue that downloadPack depends on.
        HttpClientImpl client = new HttpClientImpl();
        ComponentConfig config = ComponentConfig.instance;
        config.readTimeout = 30000;
        config.connectTimeout = 30000;
        config.userAgent = "PRDownloader";
        config.httpClient = client;
        config.dbHelper = new NoOpDbHelper();
        RequestQueue.initialize();
        helper = new ContentApiClient(FaceActivity.this);
        try {
            dialogText = findViewById(R.id.dialogText);
            adLayout = findViewById(R.id.AdRL);
            adLayout.setVisibility(View.GONE);
            progressLayout = findViewById(R.id.progreebarLL);
            loadingBar = findViewById(R.id.progressBar);
            loadingBar.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new com.applovin.exoplayer2.ui.FaceLoadingHideTask(this, 1), 1000);
            Bitmap bitmap = null;
            try {
                bitmap = AppConfig.bitmap;
            } catch (OutOfMemoryError e) {
                Toast.makeText(FaceActivity.this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // A missing handover bitmap ends the screen before any editor views are wired.
            if (bitmap == null) {
                Toast.makeText(this, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_LONG).show();
                finish();
            } else {
                // Clears the static handover slot. The local variable keeps the bitmap until it is
                // set on mainImage below.
                AppConfig.bitmap = null;
                System.gc();
                stickerViewContainer = findViewById(R.id.RL_stickerview);
                mainFrame = findViewById(R.id.mainFramLayout);
                stickerRecycler = findViewById(R.id.stickerRecyclerview);
                packRecycler = findViewById(R.id.stickerListRecyclerview);
                stickerPackProgress = findViewById(R.id.stickerpackiconProgressbar);
                packIcon = findViewById(R.id.stickerpackiconIV);
                downloadLayout = findViewById(R.id.downloadstickersLL);
                progressText = findViewById(R.id.stickerProgressTextv);
                infoText = findViewById(R.id.stickerinfoTextv);
                downloadButton = findViewById(R.id.downloadstickers);
                downloadButton.setOnClickListener(this);
                ImageView ivBack = findViewById(R.id.backedit);
                ivBack.setOnClickListener(this);
                ImageView ediMore = findViewById(R.id.ediMore);
                ediMore.setOnClickListener(this);
                TextView saveimage = findViewById(R.id.saveimage);
                saveimage.setOnClickListener(this);
                mainImage = findViewById(R.id.mainIV);
                mainImage.setImageBitmap(bitmap);
                ImageView frameImage = findViewById(R.id.frameIV);
                frameImage.setVisibility(View.GONE);
                ImageView addCuteFrame = findViewById(R.id.Op_sticker_cuteframes);
                addCuteFrame.setOnClickListener(this);
                LinearLayout addFrame = findViewById(R.id.Op_sticker_frames);
                addFrame.setOnClickListener(this);
                LinearLayout addSticker = findViewById(R.id.Op_sticker_face);
                addSticker.setOnClickListener(this);
                ImageView addMoreStickers = findViewById(R.id.addmorestickers);
                addMoreStickers.setOnClickListener(this);
                ImageView clearColorFilter = findViewById(R.id.clearColorFilter);
                clearColorFilter.setOnClickListener(this);
                ImageView closesickeradjust = findViewById(R.id.closesickeradjust);
                closesickeradjust.setOnClickListener(this);
                ImageView closesticker = findViewById(R.id.closesticker);
                closesticker.setOnClickListener(this);
                stickerEditLayout = findViewById(R.id.edistickers);
                hueLayout = findViewById(R.id.hueLL);
                hueLayout.setVisibility(View.VISIBLE);
                stickerLayout = findViewById(R.id.stickerLL);
                footer = findViewById(R.id.mainfooter);
                hueBar = findViewById(R.id.stickerHueBar);
                alphaBar = findViewById(R.id.stickerAlphaBar);
                stickerColorPicker = findViewById(R.id.horizontalPicker);
                filterColorPicker = findViewById(R.id.horizontalPicker2);
                frameColorPicker = findViewById(R.id.horizontalPicker3);
                frameEditLayout = findViewById(R.id.frameeditingRL);
                ImageView closeframeE = findViewById(R.id.closeframeediting);
                closeframeE.setOnClickListener(this);
                speedScroller = new SpeedScroller(this);
                slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
                stickersCount = findViewById(R.id.stickerscount);
                // Once an interstitial has been shown, the sticker counter is made INVISIBLE, so
                // it still takes up its space in the layout.
                if (AppConstants.isInterstitialShown) {
                    stickersCount.setVisibility(View.INVISIBLE);
                }
                stickersCount.setOnClickListener(new ToolbarClickListener(this, 3));
                contentLoader = new PreferenceStore(this);
                stickersDir = new File(StorageUtils.getAppMediaDir(FaceActivity.this), ".stickers/");
                RecyclerView frameRecycler = findViewById(R.id.framesRecyclerview);
                // The order here matters. loadStickers needs helper and contentLoader from above,
                // and it creates the layoutManager and packAdapter that onResume and
                // onCategorySelected use. initColorPickers needs the picker views looked up above,
                // and showPanel needs footer and slideUpAnimation.
                loadStickers();
                initColorPickers();
                showPanel(null);
                // size is half the screen width in pixels, for example 540 on a 1080 px wide
                // display, and it is passed to FaceLayoutListener.
                int size = getResources().getDisplayMetrics().widthPixels / 2;
                mainFrame.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                ViewTreeObserver vto = mainImage.getViewTreeObserver();
                if (vto.isAlive()) {
                    vto.addOnGlobalLayoutListener(new FaceLayoutListener(this, size));
                }
            }
        } catch (Exception e) {
            // Any exception during setup finishes the screen with a toast, so a half-built editor
            // is not left on screen.
            finish();
            Toast.makeText(FaceActivity.this, "Something Went Wrong !! Sorry!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // While the screen is away, both adapters' static selections go back to the first pack;
        // the activity's own selectedPosition field is kept so onResume can restore them.
        StickerAdapter.selectedPosition = 0;
        StickerItemAdapter.selectedPosition = 0;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Written on every resume rather than once in onCreate, so the value is in place even
        // after another screen has changed it.
        AppConfig.featureMode = 1;
        // The progress overlay is left as laid out on the first resume. Later resumes hide it,
        // e.g. after coming back from ProWeldaNia, which ediMore opens with the overlay
        // showing.
        if (!this.firstResume) {
            LinearLayout linearLayout = this.progressLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
        } else {
            this.firstResume = false;
        }
        // Re-selects the last pack; this needs layoutManager from loadStickers and returns early
        // while isDownloading, so both static positions are restored here as well for the running
        // download's callbacks.
        onCategorySelected(selectedPosition);
        StickerAdapter.selectedPosition = selectedPosition;
        StickerItemAdapter.selectedPosition = selectedPosition;
        // The ad area stays hidden on every resume once an interstitial has been shown.
        if (AppConstants.isInterstitialShown) {
            RelativeLayout relativeLayout = this.adLayout;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The background, filter, leak, effect and font callbacks of the implemented interfaces do
     * nothing on this screen.
     */
    @Override
    public final void onBgLoaded(boolean enabled) {
    }

    @Override
    public final void onFiltersLoaded(boolean loading) {
    }

    @Override
    public final void onFilterSelected(int index) {
    }

    @Override
    public final void onLeakSelected(int index) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResult(boolean changed) {
        // Reached through ContentLoadCallback. With changed true, the pack strip is redrawn from
        // whatever ProWeldaNia.stickerItems holds at that moment.
        if (changed) {
            this.packAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onEffectSelected(int count) {
    }

    @Override
    public final void onFontsLoaded(boolean visible) {
    }

    @Override
    public final void onEffectsLoaded(boolean refreshed) {
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onStickerSelected(int position) {
        // The old border is hidden and the footer restored before the busy check, so even a
        // refused tap closes any open panel.
        hideSelectionBorder();
        File file = null;
        showPanel(null);
        if (isDownloading) {
            Toast.makeText(this, "Please Wait For a Sec!", Toast.LENGTH_SHORT).show();
            return;
        }
        StickerInfo stickerInfo = new StickerInfo();
        // stickerMode is a static field on EditorItemView and is reset to 0 before each new
        // sticker view is built.
        EditorItemView.stickerMode = 0;
        // Centres a 140 dp square. With a 1080 px wide container at density 3, 70 dp is 210 px, so
        // x is 330 and the width 420 px.
        stickerInfo.x = (stickerViewContainer.getWidth() / 2) - dpToPx(this, 70);
        stickerInfo.y = (stickerViewContainer.getHeight() / 2) - dpToPx(this, 70);
        stickerInfo.height = dpToPx(this, 140);
        stickerInfo.width = dpToPx(this, 140);
        stickerInfo.rotation = 0.0f;
        if (StickerItemAdapter.selectedPosition <= AppConfig.gridColumns - 1) {
            try {
                stickerInfo.path = "file:///android_asset/" + ProWeldaNia.stickerItems.get(StickerItemAdapter.selectedPosition).stickers.get(position);
            } catch (Exception e) {
                Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // A missing pack entry or index leaves file as null, which sends the code into the
            // archive check below.
            try {
                file = new File(ProWeldaNia.stickerItems.get(StickerItemAdapter.selectedPosition).stickers.get(position));
            } catch (Exception ignored) {
            }
            if (file == null || !file.exists()) {
                // The archive is a file literally named .zip inside the pack folder, which is the
                // name downloadPack requests. If it is also gone, the download panel replaces the
                // grid and no sticker is added.
                File packZip = new File(stickersDir, ProWeldaNia.stickerItems.get(StickerItemAdapter.selectedPosition).name + "/.zip");
                File packDir = new File(stickersDir, ProWeldaNia.stickerItems.get(StickerItemAdapter.selectedPosition).name);
                if (!packZip.exists()) {
                    downloadLayout.setVisibility(View.VISIBLE);
                    stickerRecycler.setVisibility(View.GONE);
                    return;
                }
                unzipPack(packZip, packDir);
                // path is set only when the stored path could be turned into a File; the
                // unzip itself does not change it.
                if (file != null) {
                    stickerInfo.path = file.getPath();
                }
            } else {
                stickerInfo.path = file.getPath();
            }
        }
        // Stickers added here are typed STICKER2, which selects the hue row and stickerColorPicker
        // in the panel setup below; a STICKER type would show filterColorPicker instead.
        stickerInfo.type = "STICKER2";
        EditorItemView stickerView = new EditorItemView(this);
        stickerView.setComponentInfo(stickerInfo);
        stickerViewContainer.addView(stickerView);
        // Only onSelected does any work. Tapping an existing sticker makes it the selection,
        // copies its alpha and hue into the seek bars, and opens the adjust panel with the pickers
        // that match its type.
        stickerView.stickerListener = new EditorItemView.StickerListener() {
            @Override
            public void onDelete() {
            }

            @Override
            public void onEdit() {
            }

            @Override
            public void onTouchStart() {
            }

            @Override
            public void onSelected(View view) {
                hideSelectionBorder();
                selectedView = view;
                if (view instanceof EditorItemView) {
                    // When these setProgress calls change a bar's value, they fire its change
                    // listener. The listener writes the same value back to this view, and a
                    // non-zero hue also moves the matching picker back to its first color.
                    alphaBar.setProgress(((EditorItemView) view).getAlphaProg());
                    hueBar.setProgress(((EditorItemView) FaceActivity.this.selectedView).getHueProg());
                }
                if (stickerEditLayout.getVisibility() == View.GONE) {
                    showPanel(stickerEditLayout);
                }
                if (((EditorItemView) selectedView).getComponentInfo().type.equals("STICKER")) {
                    hueLayout.setVisibility(View.GONE);
                    stickerColorPicker.setVisibility(View.GONE);
                    filterColorPicker.setVisibility(View.VISIBLE);
                    return;
                }
                hueLayout.setVisibility(View.VISIBLE);
                stickerColorPicker.setVisibility(View.VISIBLE);
                filterColorPicker.setVisibility(View.GONE);
            }

            @Override
            public void onTouchEnd() {
            }
        };
        // The new sticker becomes the selection with its border visible, and the panel is set up
        // just as onSelected does for an existing sticker.
        selectedView = stickerView;
        stickerView.setBorderVisibility(true);
        if (stickerEditLayout.getVisibility() == View.GONE) {
            showPanel(stickerEditLayout);
        }
        if (((EditorItemView) selectedView).getComponentInfo().type.equals("STICKER")) {
            hueLayout.setVisibility(View.GONE);
            stickerColorPicker.setVisibility(View.GONE);
            filterColorPicker.setVisibility(View.VISIBLE);
            return;
        }
        hueLayout.setVisibility(View.VISIBLE);
        stickerColorPicker.setVisibility(View.VISIBLE);
        filterColorPicker.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        // Back first closes any open panel. Only when all three panels are closed does it ask for
        // confirmation; FaceFinishClickListener handles the confirm button.
        if (stickerEditLayout.getVisibility() == View.VISIBLE || stickerLayout.getVisibility() == View.VISIBLE || frameEditLayout.getVisibility() == View.VISIBLE) {
            showPanel(null);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("HoldUp! Are You Sure ?");
        builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
        builder.setPositiveButton("I'm Sure", new FaceFinishClickListener(this));
        builder.setNegativeButton("Cancel", new DialogDismissClickListener());
        // show() throws BadTokenException when the window token is no longer valid, for example
        // while the activity is finishing. That case is only logged.
        try {
            builder.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View view) {
        switch (view.getId()) {
            // Both frame entries open frameEditLayout. The cute-frames entry hides
            // frameColorPicker but keeps its space, while the plain frames entry shows the picker.
            case R.id.Op_sticker_cuteframes:
                frameColorPicker.setVisibility(View.INVISIBLE);
                showPanel(frameEditLayout);
                return;
            case R.id.Op_sticker_face:
            case R.id.addmorestickers:
                stickerEditLayout.setVisibility(View.GONE);
                showPanel(stickerLayout);
                return;
            case R.id.Op_sticker_frames:
                frameColorPicker.setVisibility(View.VISIBLE);
                showPanel(frameEditLayout);
                return;
            case R.id.backedit:
                onBackPressed();
                return;
            case R.id.clearColorFilter:
                // Needs selectedView to be an EditorItemView, because the cast here comes before
                // applyColorFilter's own checks. The picker matching the selection's type goes
                // back to position 0, then color 0 is applied, which also zeroes the hue.
                if (((EditorItemView) this.selectedView).getComponentInfo().type.equals("STICKER2")) {
                    this.stickerColorPicker.setSelectedColor(0);
                    this.stickerColorPicker.setSelectedColorPosition(0);
                } else {
                    this.filterColorPicker.setSelectedColor(0);
                    this.filterColorPicker.setSelectedColorPosition(0);
                }
                applyColorFilter(0);
                return;
            case R.id.closeframeediting:
            case R.id.closesickeradjust:
            case R.id.closesticker:
                hideSelectionBorder();
                showPanel(null);
                return;
            case R.id.downloadstickers:
                // The same button starts and cancels. While isDownloading, a press passes
                // downloadId to c2_2.a, clears the flag and restores the Download look and
                // progress text.
                if (this.isDownloading) {
                    c2_2.a(this.downloadId);
                    this.isDownloading = false;
                    this.downloadButton.setBackgroundResource(R.drawable.gradientbg1);
                    this.downloadButton.setText("Download");
                    this.progressText.setText(R.string._02);
                    return;
                }
                // The flag is raised before downloadPack, so an exception thrown while the request
                // is built or started can lower it again in the catch.
                this.isDownloading = true;
                try {
                    downloadPack();
                    this.downloadButton.setBackgroundResource(R.drawable.gradientbg4);
                    this.downloadButton.setText("Cancel");
                    return;
                } catch (Exception e) {
                    this.isDownloading = false;
                    Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.ediMore:
                // Borders and panels are cleared before capturing, so they are not in the image
                // handed to ProWeldaNia through AppConfig.bitmap. The progress overlay shown next
                // stays up until a later onResume hides it.
                hideSelectionBorder();
                showPanel(null);
                this.progressLayout.setVisibility(View.VISIBLE);
                AppConfig.bitmap = ProWeldaNia.captureLayout(this.mainFrame);
                isEditorOpen = true;
                showInterstitialThenLaunch(0, this, new Intent(FaceActivity.this, ProWeldaNia.class));
                return;
            case R.id.saveimage:
                // Saving runs in SaveImageTask off the main thread; doInBackground ignores the
                // empty String array argument.
                new SaveImageTask().execute(new String[0]);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCategorySelected(int position) {
        // While a pack is downloading or unzipping, pack switches are refused, which keeps
        // StickerItemAdapter.selectedPosition on that pack for the download callbacks.
        if (isDownloading) {
            Toast.makeText(this, "Please Wait For a Sec!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Chooses a scroll target so the chosen pack ends up with neighbours in view. A pack
            // at or next to the left edge scrolls one or two items back, and one at or just past
            // the right edge scrolls forward. For example, with items 4 to 8 visible, tapping 5
            // targets 3 and tapping 9 targets 10. Positions 0 and 1 target 0.
            if (layoutManager.findFirstVisibleItemPosition() == position) {
                if (position == 0) {
                    speedScroller.setTargetPosition(0);
                } else if (position == 1) {
                    speedScroller.setTargetPosition(0);
                } else {
                    speedScroller.setTargetPosition(position - 1);
                }
            } else if (layoutManager.findFirstVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    speedScroller.setTargetPosition(0);
                } else if (position == 1) {
                    speedScroller.setTargetPosition(0);
                } else if (position == 2) {
                    speedScroller.setTargetPosition(position - 1);
                } else {
                    speedScroller.setTargetPosition(position - 2);
                }
            } else if (layoutManager.findFirstCompletelyVisibleItemPosition() == position) {
                if (position == 0) {
                    speedScroller.setTargetPosition(0);
                } else if (position == 1) {
                    speedScroller.setTargetPosition(0);
                } else {
                    speedScroller.setTargetPosition(position - 1);
                }
            } else if (layoutManager.findFirstCompletelyVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    speedScroller.setTargetPosition(0);
                } else if (position == 1) {
                    speedScroller.setTargetPosition(0);
                } else if (position == 2) {
                    speedScroller.setTargetPosition(position - 1);
                } else {
                    speedScroller.setTargetPosition(position - 2);
                }
            } else if (layoutManager.findLastVisibleItemPosition() + 1 == position) {
                speedScroller.setTargetPosition(position + 1);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == position) {
                speedScroller.setTargetPosition(position + 2);
            } else {
                if (layoutManager.findLastVisibleItemPosition() == position) {
                    speedScroller.setTargetPosition(position + 1);
                } else if (layoutManager.findLastCompletelyVisibleItemPosition() == position) {
                    speedScroller.setTargetPosition(position + 1);
                }
            }
            // A failed smooth scroll is ignored, so it does not stop the pack switch below.
            try {
                layoutManager.startSmoothScroll(speedScroller);
            } catch (Exception ignored) {
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Null Pointer!", Toast.LENGTH_SHORT).show();
        }
        // Packs below gridColumns come from the assets; later ones are downloaded into stickersDir.
        if (position <= AppConfig.gridColumns - 1) {
            StickerItemAdapter.selectedPosition = position;
            downloadLayout.setVisibility(View.GONE);
            stickerRecycler.setVisibility(View.VISIBLE);
            // Asset packs already carry their sticker lists from loadStickers, so the grid is
            // rebuilt straight away.
            StickerItemAdapter frameAdapter = new StickerItemAdapter(this, position, ProWeldaNia.stickerItems);
            stickerRecycler.setAdapter(frameAdapter);
            StickerAdapter.selectedPosition = position;
            selectedPosition = position;
            // Redrawing the strip lets its highlight follow the new
            // StickerAdapter.selectedPosition.
            packAdapter.notifyDataSetChanged();
            return;
        }
        // For a downloadable pack, both static selections and the field move to the new pack
        // before any file check. downloadPack, unzipPack and readInfoFiles later read the pack
        // name from StickerItemAdapter.selectedPosition.
        StickerItemAdapter.selectedPosition = position;
        stickerPackProgress.setVisibility(View.VISIBLE);
        StickerAdapter.selectedPosition = position;
        selectedPosition = position;
        packAdapter.notifyDataSetChanged();
        File infoFile = new File(stickersDir, ProWeldaNia.stickerItems.get(StickerItemAdapter.selectedPosition).name + "/info.json");
        File packZip = new File(stickersDir, ProWeldaNia.stickerItems.get(StickerItemAdapter.selectedPosition).name + "/.zip");
        // A pack counts as installed only when both info.json and the .zip archive are present.
        // Its sticker list is then rebuilt from info.json instead of being downloaded again.
        if (infoFile.exists() && packZip.exists()) {
            isDownloading = true;
            downloadLayout.setVisibility(View.GONE);
            stickerRecycler.setVisibility(View.VISIBLE);
            ArrayList<String> stickerFiles = readInfoFiles(infoFile.getPath());
            // An empty or unreadable info.json leaves the pack's stickers unchanged and shows a
            // toast, while the grid stays visible.
            if (stickerFiles.size() >= 1) {
                ProWeldaNia.stickerItems.get(position).stickers = stickerFiles;
                StickerItemAdapter frameAdapter = new StickerItemAdapter(this, position, ProWeldaNia.stickerItems);
                stickerRecycler.setAdapter(frameAdapter);
            } else {
                Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
            }
            progressText.setText(getResources().getString(R.string._02));
            isDownloading = false;
            return;
        }
        // An uninstalled pack shows the download panel with the pack's name. Its folder is created
        // here so the icon below has a place to be cached; the result of mkdir is not checked.
        progressText.setVisibility(View.VISIBLE);
        downloadLayout.setVisibility(View.VISIBLE);
        stickerRecycler.setVisibility(View.GONE);
        int pos = StickerItemAdapter.selectedPosition;
        infoText.setText(ProWeldaNia.stickerItems.get(pos).name);
        downloadButton.setBackgroundResource(R.drawable.gradientbg1);
        downloadButton.setText(getResources().getString(R.string.download));
        new File(stickersDir.getPath(), ProWeldaNia.stickerItems.get(pos).name).mkdir();
        File imageFile = new File(stickersDir.getPath() + "/" + ProWeldaNia.stickerItems.get(pos).name + "/a (1).png");
        // The icon is cached as "a (1).png" in the pack folder. If that file exists it is loaded
        // from disk and the spinner is hidden; otherwise thumbUrl is fetched, and
        // BitmapSaveCallback is given the target file.
        if (imageFile.exists()) {
            Glide.with(this).load(imageFile.getPath()).transition(GlideOptions.defaultOptions()).into(packIcon);
            stickerPackProgress.setVisibility(View.GONE);
        } else {
            Glide.with(this).asBitmap().load(ProWeldaNia.stickerItems.get(pos).thumbUrl).listener(new BitmapSaveCallback(this, imageFile)).into(packIcon);
        }
    }

    /**
     * Downloads the selected pack's downloadUrl to stickersDir/<name>/.zip. On success the archive
     * is unzipped into stickersDir/<name>, and on error the busy flag and progress text are reset.
     * Both callbacks look up the pack through StickerItemAdapter.selectedPosition when they run,
     * not when the download starts.
     */
    public final void downloadPack() {
        String url = ProWeldaNia.stickerItems.get(StickerItemAdapter.selectedPosition).downloadUrl;
        String pathDir = stickersDir.getPath() + "/" + ProWeldaNia.stickerItems.get(StickerItemAdapter.selectedPosition).name;
        DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(url, pathDir, ".zip");
        DownloadRequest request = new DownloadRequest(requestBuilder);
        request.onStartOrResumeListener = new androidx.browser.browseractions.ItemInflater();
        request.onPauseListener = new NoPauseListener();
        request.onCancelListener = new androidx.constraintlayout.core.state.NoCancelListener(6);
        request.onProgressListener = new androidx.activity.result.StickerColorProgressListener(this);
        // The returned id is kept in downloadId for the download button's cancel branch.
        this.downloadId = request.start(new DownloadListener() {
            @Override
            public void onError() {
                FaceActivity.this.isDownloading = false;
                Toast.makeText(FaceActivity.this, "Downloading Failed!!", Toast.LENGTH_SHORT).show();
                FaceActivity.this.progressText.setText(FaceActivity.this.getResources().getString(R.string._02));
            }

            @Override
            public void onDownloadComplete() {
                try {
                    // unzipPack handles its own IOException. This catch covers anything else it
                    // throws, such as a bad pack index, and also lowers the busy flag.
                    FaceActivity.this.unzipPack(new File(FaceActivity.this.stickersDir, ProWeldaNia.stickerItems.get(StickerItemAdapter.selectedPosition).name + "/.zip"), new File(FaceActivity.this.stickersDir, ProWeldaNia.stickerItems.get(StickerItemAdapter.selectedPosition).name));
                } catch (Exception e) {
                    e.printStackTrace();
                    FaceActivity.this.isDownloading = false;
                    Toast.makeText(FaceActivity.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    FaceActivity.this.progressText.setText(FaceActivity.this.getResources().getString(R.string._02));
                }
            }
        });
    }

    /**
     * Fills the shared ProWeldaNia.stickerItems and sets up both recyclers and seek bars. The
     * list is rebuilt only when null or shorter than 7 entries; a longer one from an earlier
     * screen is reused as is.
     */
    public final void loadStickers() {
        boolean parsed = true;
        // When versionList holds entry 2 and it differs from the stored StickersVersion
        // (default "1"), only the asset packs are listed, and a fetch starts when online.
        if (AppConstants.versionList.size() > 2 && !AppConstants.versionList.get(2).version.equals(this.contentLoader.preferences.getString("StickersVersion", "1"))) {
            ArrayList<EditorItem> stickerItems = ProWeldaNia.stickerItems;
            if (stickerItems == null || stickerItems.size() < 7) {
                ProWeldaNia.stickerItems = new ArrayList<>();
                // Each folder under assets/stickers2 becomes one pack. For a folder with files a
                // and b, this produces EditorItem("stickers2/<pack>", null, "stickers2/<pack>/a",
                // [that path and "stickers2/<pack>/b"]), with no download URL.
                ArrayList<String> fileNames = listAssetFiles("stickers2");
                for (int i = 0; i < fileNames.size(); i++) {
                    ArrayList<ArrayList<String>> arrayLists = new ArrayList<>();
                    ArrayList<String> emojis = listAssetFiles(fileNames.get(i));
                    arrayLists.add(emojis);
                    ProWeldaNia.stickerItems.add(new EditorItem(fileNames.get(i), null, arrayLists.get(0).get(0), arrayLists.get(0)));
                }
                if (AppConstants.isNetworkAvailable(this)) {
                    helper.fetchAccidentStickers();
                }
            }
        } else {
            ArrayList<EditorItem> stickerItems = ProWeldaNia.stickerItems;
            if (stickerItems == null || stickerItems.size() < 7) {
                ProWeldaNia.stickerItems = new ArrayList<>();
                // These are the same asset packs as in the branch above. Downloadable packs from
                // the cached list are appended after them.
                ArrayList<String> fileNames = listAssetFiles("stickers2");
                for (int i = 0; i < fileNames.size(); i++) {
                    ArrayList<ArrayList<String>> arrayLists = new ArrayList<>();
                    ArrayList<String> emojis = listAssetFiles(fileNames.get(i));
                    arrayLists.add(emojis);
                    ProWeldaNia.stickerItems.add(new EditorItem(fileNames.get(i), null, arrayLists.get(0).get(0), arrayLists.get(0)));
                }
                // secret is the decrypted result of TextFiles.readCache for AppConstants.secretFour. A null
                // result or any crypto exception leaves it null and falls back to a fetch when
                // online.
                String secret = null;
                try {
                    String secretOne = com.google.android.gms.internal.ads.TextFiles.readCache(this, AppConstants.secretFour);
                    if (secretOne != null) {
                        secret = CryptoUtil.decrypt(secretOne);
                    }
                } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                    e.printStackTrace();
                }
                if (secret != null) {
                    try {
                        // Expected shape, as ContentApiClient's stickers response stores it:
                        // {"data":{"main":{<key>:{"name","logolink","ziplink","iconlink"}}}}.
                        // Each pack is downloaded from its ziplink when first chosen.
                        JSONObject jsonObject = new JSONObject(secret);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        JSONObject jsonArrayParent = jsonObject1.getJSONObject("main");
                        JSONArray jsonArray2 = jsonArrayParent.names();
                        if (jsonArray2 != null) {
                            for (int i = 0; i < jsonArray2.length(); i++) {
                                // The name is read outside the inner try, so a missing name ends
                                // the whole parse in the outer catch. A missing ziplink or
                                // iconlink only stops the loop.
                                String parentName = jsonArrayParent.getJSONObject(jsonArray2.getString(i)).getString("name");
                                String zipLink;
                                String iconLink;
                                try {
                                    zipLink = jsonArrayParent.getJSONObject(jsonArray2.getString(i)).getString("ziplink");
                                    iconLink = jsonArrayParent.getJSONObject(jsonArray2.getString(i)).getString("iconlink");
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                    // A broken pack list stops reading the remaining packs.
                                    parsed = false;
                                    break;
                                }

                                // Downloaded packs start with no sticker list; unzipPack or
                                // onCategorySelected fills it from info.json once the pack is
                                // installed.
                                ProWeldaNia.stickerItems.add(new EditorItem(parentName, zipLink, iconLink, null));
                            }
                            if (!parsed && AppConstants.isNetworkAvailable(this)) {
                                helper.fetchAccidentStickers();
                            }
                        } else if (AppConstants.isNetworkAvailable(this)) {
                            helper.fetchAccidentStickers();
                        }
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                        if (AppConstants.isNetworkAvailable(this)) {
                            helper.fetchAccidentStickers();
                        }
                    }
                } else if (AppConstants.isNetworkAvailable(this)) {
                    helper.fetchAccidentStickers();
                }
            }
        }
        this.packRecycler.setHasFixedSize(true);
        // The strip uses a horizontal LinearLayoutManager, kept in layoutManager for
        // onCategorySelected's scroll targeting. The grid has three columns and starts on pack 0.
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.packRecycler.setLayoutManager(this.layoutManager);
        this.packAdapter = new StickerAdapter(this, ProWeldaNia.stickerItems);
        this.packRecycler.setAdapter(this.packAdapter);
        this.stickerRecycler.setHasFixedSize(true);
        this.stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        StickerItemAdapter frameAdapter = new StickerItemAdapter(this, 0, ProWeldaNia.stickerItems);
        this.stickerRecycler.setAdapter(frameAdapter);
        // The hue bar only affects an EditorItemView selection. A non-zero hue moves the picker
        // for the selection's type back to its first color, and any exception thrown inside is
        // ignored.
        this.hueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (!(FaceActivity.this.selectedView == null || !(FaceActivity.this.selectedView instanceof EditorItemView) || ((EditorItemView) FaceActivity.this.selectedView) == null)) {
                        ((EditorItemView) FaceActivity.this.selectedView).setHueProg(progress);
                        if (progress != 0) {
                            if (((EditorItemView) FaceActivity.this.selectedView).getComponentInfo().type.equals("STICKER2")) {
                                FaceActivity.this.stickerColorPicker.setSelectedColor(FaceActivity.this.stickerColors[0]);
                            } else {
                                FaceActivity.this.filterColorPicker.setSelectedColor(FaceActivity.this.filterColors[0]);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The alpha bar writes its progress straight to the selected view and has no effect on the
        // pickers.
        this.alphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            @RequiresApi(api = VERSION_CODES.JELLY_BEAN)
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (!(FaceActivity.this.selectedView == null || !(FaceActivity.this.selectedView instanceof EditorItemView) || ((EditorItemView) FaceActivity.this.selectedView) == null)) {
                        ((EditorItemView) FaceActivity.this.selectedView).setAlphaProg(progress);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public final void initColorPickers() {
        // Copies rainbow into stickerColors and rainbow2 into filterColors, using 0 for any entry
        // that is not a color. Each TypedArray is recycled once it has been copied.
        TypedArray ta = getApplication().getResources().obtainTypedArray(R.array.rainbow);
        this.stickerColors = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            this.stickerColors[i] = ta.getColor(i, 0);
        }
        ta.recycle();
        ta = getApplication().getResources().obtainTypedArray(R.array.rainbow2);
        this.filterColors = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            this.filterColors[i] = ta.getColor(i, 0);
        }
        ta.recycle();
        this.stickerColorPicker.setColors(this.stickerColors);
        this.stickerColorPicker.setSelectedColor(this.stickerColors[0]);
        this.stickerColorPicker.setOnColorChangedListener(new CallbackAdapter(this));
        this.filterColorPicker.setColors(this.filterColors);
        this.filterColorPicker.setSelectedColor(this.filterColors[0]);
        this.filterColorPicker.setOnColorChangedListener(new ResponseCallback(this, 3));
        // The frame picker reuses filterColors and tints frameIV directly, without going through
        // selectedView. The other two pickers report to CallbackAdapter and ResponseCallback, each
        // of which is given this activity.
        this.frameColorPicker.setColors(this.filterColors);
        this.frameColorPicker.setSelectedColor(this.filterColors[0]);
        this.frameColorPicker.setOnColorChangedListener(color -> ((ImageView) findViewById(R.id.frameIV)).setColorFilter(color));
    }

    /**
     * Extracts file into file2, then rebuilds the selected pack's sticker list from
     * stickersDir/<name>/info.json. readInfoFiles also builds its paths from the selected pack, so
     * file2 has to be that pack's folder for the list to match.
     */
    public final void unzipPack(File file, File file2) {
        boolean unzipped = false;
        try {
            PackUnzipper.unzip(file.getPath(), file2.getPath());
            unzipped = true;
        } catch (IOException e) {
            e.printStackTrace();
            this.isDownloading = false;
            Toast.makeText(this, "Something Went Wrong!! Unzipping Failed", Toast.LENGTH_SHORT).show();
            this.progressText.setText(getResources().getString(R.string._02));
        }
        if (unzipped) {
            // Success hides loadingBar, swaps the download panel for the grid and clears the busy
            // flag. An empty list is handled like a failed unzip: the flag drops, a toast is shown
            // and the progress text is reset.
            ArrayList<String> stickerFile = readInfoFiles(stickersDir.getPath() + "/" + ProWeldaNia.stickerItems.get(StickerItemAdapter.selectedPosition).name + "/info.json");
            if (stickerFile.size() >= 1) {
                ProWeldaNia.stickerItems.get(StickerItemAdapter.selectedPosition).stickers = stickerFile;
                StickerItemAdapter frameAdapter = new StickerItemAdapter(this, StickerItemAdapter.selectedPosition, ProWeldaNia.stickerItems);
                stickerRecycler.setAdapter(frameAdapter);
                downloadLayout.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                isDownloading = false;
                progressText.setText(getResources().getString(R.string._02));
                return;
            }
            this.isDownloading = false;
            Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            this.progressText.setText(getResources().getString(R.string._02));
        }
    }

    /**
     * Returns paths relative to the assets root. For example, stickers2 holding x and y gives
     * stickers2/x and stickers2/y. On an IOException the list comes back empty and a toast is
     * shown.
     */
    public final ArrayList<String> listAssetFiles(String str) {
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            String[] list = getAssets().list(str);
            if (list != null) {
                for (String fileName : list) {
                    StringBuilder pathBuilder = new StringBuilder();
                    pathBuilder.append(str);
                    pathBuilder.append(File.separator);
                    pathBuilder.append(fileName);
                    arrayList.add(pathBuilder.toString());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
        }
        return arrayList;
    }

    /**
     * Uses the system display density, not the context that is passed in, and truncates the
     * result. For example, 70 dp at density 2.625 is 183.75, which becomes 183.
     */
    public final int dpToPx(Context context, int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * info.json is a JSON array of file names, and each entry becomes stickersDir/<selected pack
     * name>/<entry>. The folder comes from StickerItemAdapter.selectedPosition, not from str.
     * Malformed JSON is logged and gives an empty list.
     */
    public final ArrayList<String> readInfoFiles(String str) {
        ArrayList<String> pathList = new ArrayList<>();
        String infoJson = com.google.android.gms.internal.ads.TextFileReader.read(str);
        try {
            JSONArray infoArray = new JSONArray(infoJson);
            for (int i = 0; i < infoArray.length(); i++) {
                pathList.add(stickersDir.getPath() + "/" + ProWeldaNia.stickerItems.get(StickerItemAdapter.selectedPosition).name + "/" + infoArray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pathList;
    }

    @SuppressLint("StaticFieldLeak")
    public final class SaveImageTask extends AsyncTask {
        public Bitmap bitmap;
        /**
         * true means the save failed and false means it succeeded. The constructor starts it at
         * true, and only a completed write sets it to false.
         */
        public boolean saved;

        public SaveImageTask() {
            this.saved = true;
        }

        @Override
        public void onPreExecute() {
            hideSelectionBorder();
            showPanel(null);
            progressLayout.setVisibility(View.VISIBLE);
            dialogText.setText(getResources().getString(R.string.saving_image));
            // The window ignores touches until onPostExecute clears the flag.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            try {
                bitmap = ProWeldaNia.captureLayout(mainFrame);
                try {
                    File mediaDir = StorageUtils.getAppMediaDir(FaceActivity.this);
                    // A media dir that neither exists nor can be created counts as a failure.
                    if (!mediaDir.exists() && !mediaDir.mkdirs()) {
                        this.saved = true;
                    } else {
                        // File names have the form Baby_<current time in milliseconds>.png, so two
                        // saves in the same millisecond would share a name.
                        StringBuilder sb = new StringBuilder();
                        sb.append("Baby_");
                        sb.append(System.currentTimeMillis());
                        sb.append(".png");
                        String fileName = sb.toString();
                        StringBuilder pathBuilder = new StringBuilder();
                        pathBuilder.append(mediaDir.getPath());
                        pathBuilder.append(File.separator);
                        pathBuilder.append(fileName);
                        // The path goes into AppConfig.imagePath before the write, so it is set
                        // even if the write then fails.
                        AppConfig.imagePath = pathBuilder.toString();
                        File file = new File(AppConfig.imagePath);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            fileOutputStream.flush();
                        }
                        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new
                        // file so gallery apps can list it.
                        FaceActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        this.saved = false;
                    }
                } catch (Exception | OutOfMemoryError e) {
                    this.saved = true;
                }
            } catch (Throwable th) {
                th.printStackTrace();
                this.saved = true;
            }
            return this.saved;
        }

        @Override
        public void onProgressUpdate(Object[] objArr) {
        }

        @Override
        public void onPostExecute(Object obj) {
            // Whatever the outcome, this drops the task's bitmap reference, hides the overlay and
            // makes the window touchable again.
            this.bitmap = null;

            System.gc();
            progressLayout.setVisibility(View.GONE);
            FaceActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (!this.saved) {
                FaceActivity.this.showInterstitialThenLaunch(0, FaceActivity.this, new Intent(FaceActivity.this, SaveActivity.class));
            } else {
                Toast.makeText(FaceActivity.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Hides the border of the current selection but keeps selectedView, so the seek bars and color
     * filter still act on it.
     */
    public final void hideSelectionBorder() {
        View view = this.selectedView;
        if (view != null && (view instanceof EditorItemView)) {
            ((EditorItemView) view).setBorderVisibility(false);
        }
    }

    /**
     * Writes bitmap as a full-quality PNG and asks MediaScannerConnection to scan the file. A
     * failed createNewFile is only logged, because FileOutputStream creates the file itself when
     * the folder exists. A failed write shows a toast and is rethrown as a bare IOException.
     */
    public final void saveBitmap(Bitmap bitmap, File file) throws IOException {
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream ostream = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
            ostream.flush();
            ostream.close();
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScanCompletedListener());
        } catch (Exception e) {
            Toast.makeText(this, "Saving Failed", Toast.LENGTH_SHORT).show();
            throw new IOException();
        } finally {
            ostream.close();
        }
    }

    public final void applyColorFilter(int color) {
        try {
            // A null selection, or one that is not an EditorItemView, leaves everything unchanged.
            if (!(this.selectedView == null || !(this.selectedView instanceof EditorItemView) || ((EditorItemView) this.selectedView) == null)) {
                ((EditorItemView) this.selectedView).setHueProg(0);
                // Setting the bar to 0 re-enters its listener, which sets hue 0 on the view again
                // and, because the progress is 0, leaves the pickers alone. The view ends up with
                // the tint and a hue of 0.
                this.hueBar.setProgress(0);
                ((EditorItemView) this.selectedView).setStickerColorFilter(color);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Hides all three bottom panels first. With null, the footer comes back and animates only if
     * it was not already visible. Otherwise view slides up and the footer turns INVISIBLE, keeping
     * its space.
     */
    public final void showPanel(View view) {
        stickerEditLayout.setVisibility(View.GONE);
        stickerLayout.setVisibility(View.GONE);
        frameEditLayout.setVisibility(View.GONE);
        if (view == null) {
            if (footer.getVisibility() != View.VISIBLE) {
                footer.setVisibility(View.VISIBLE);
                footer.startAnimation(slideUpAnimation);
            }
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.startAnimation(slideUpAnimation);
        footer.setVisibility(View.INVISIBLE);
    }

}
