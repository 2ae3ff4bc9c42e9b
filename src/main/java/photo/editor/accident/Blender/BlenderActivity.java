/*
 * Lets the user place an image as a draggable, scalable sticker over a chosen background, adjust
 * it through the alpha and blur bars, and then either render the composite for further editing or
 * save it as a PNG. onCreate builds the background list from paired assets, then from stored data
 * or a server fetch. It wires the panels and listeners, then turns the static AppConfig.bitmap
 * into the first sticker. Choosing a background goes through onPositionSelected into
 * backgroundImage, while selectedSticker tracks the sticker last added or tapped. Both AsyncTasks
 * draw mainLayout into an ARGB_8888 bitmap, block touches while they run, and pass their result on
 * through AppConfig before opening the next screen.
 */
package photo.editor.accident.Blender;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.internal.ads.TextFiles;

import app.image.GlideOptions;

import callbacks.ContentLoadCallback;
import app.blender.BackgroundItem;
import server.ContentApiClient;
import imaging.BitmapScaler;
import app.util.AppConfig;
import app.util.BitmapLoader;
import app.util.StorageUtils;
import touch.DragTouchListener;
import app.ads.ActivityHost;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import clicks.BlendPanelClickListener;

import app.editor.listeners.AlphaSeekBarListener;
import app.editor.listeners.BackgroundLoadTarget;
import app.editor.listeners.BitmapResultCallback;
import app.editor.listeners.BlurSeekBarListener;
import app.editor.listeners.ButtonClickListener;
import app.editor.listeners.CancelListener;
import app.editor.listeners.CropResultCallback;
import app.editor.listeners.DeleteClickListener;
import app.editor.listeners.DoneClickListener;
import app.editor.listeners.ExitConfirmListener;
import app.editor.listeners.ImageResultCallback;
import app.editor.listeners.MainOptionClickListener;
import app.editor.listeners.MultiActionClickListener;
import app.editor.listeners.PickBackgroundClickListener;
import app.editor.listeners.PickImageClickListener;
import app.editor.listeners.PickImageResultCallback;
import app.editor.listeners.SaveClickListener;
import app.editor.listeners.SelectionCallback;
import app.editor.listeners.SlowSmoothScroller;
import app.editor.listeners.StickerState;
import app.editor.listeners.ToolbarClickListener;

import app.effects.EffectsAdapter;

import app.network.AppConstants;
import app.network.CryptoUtil;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.accident.activities.FaceActivity;
import photo.editor.accident.activities.ProWeldaNia;
import photo.editor.accident.activities.SaveActivity;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * Acts as the SelectionCallback that receives tapped sticker views and as the ContentLoadCallback
 * told when server content arrives. Most views are public fields so the listener classes
 * constructed with this activity can reach them.
 */
public class BlenderActivity extends ActivityHost implements SelectionCallback, ContentLoadCallback {
    /**
     * Static, so it outlives a single activity and is reused by later instances in the same
     * process. onPositionSelected treats indices 0 to 2 as asset paths and passes every higher
     * index's bgLink to Glide unchanged.
     */
    public static ArrayList<BackgroundItem> backgrounds = new ArrayList<>();
    public TextView dialogText;
    public FrameLayout stickerLayout;
    public TextView selectedStatusText;
    public LinearLayout blenderLayout;
    public TextView saveText;
    public SeekBar blurBar;
    /**
     * maxWidth is the screen width from BitmapLoader and caps the width of the incoming bitmap.
     * stickerCounter is incremented before each use, so the first sticker gets id 1, the second id
     * 2, and so on.
     */
    public int maxWidth,stickerCounter = 0;
    public ArrayList<String> backgroundPaths;
    public boolean importFailed;
    public TextView optionText;
    public FrameLayout mainLayout,saveLayout;
    public SeekBar alphaBar;
    public ProgressBar progressBar;
    public LinearLayout backimgs, picbglayout;
    public RecyclerView backgroundList;
    public EffectsAdapter effectsAdapter;
    public ImageView downRL, backgroundImage;
    public StickerState selectedSticker;
    public ImageView doneButton;
    public ImageView backButton;
    public SlowSmoothScroller smoothScroller;
    public LinearLayout alphaLayout,pickImageLayout,mainOptionLayout;
    public LinearLayout deleteLayout,backgroundLayout;
    public LinearLayout progressLayout;
    public LinearLayoutManager layoutManager;
    public ContentApiClient interstitialHelper;
    public ActivityResultLauncher<Intent> saveLauncher,editorLauncher,cropLauncher,backgroundLauncher;
    /**
     * When layoutCentered is true, the next background change first resets mainLayout and
     * stickerLayout to centered MATCH_PARENT. isLoading rejects further selections while a
     * background is loading.
     */
    public boolean layoutCentered = false,isLoading=false;
    /**
     * Index of the shown background. It starts at 0, so the onPositionSelected(0) call at the end
     * of onCreate returns at once; the first background is instead loaded directly in onCreate.
     */
    public int currentIndex=0;

    // Scrolls the background list so the selected item and its neighbours stay visible
    public static void scrollToCurrent(BlenderActivity activity) {

        try {

            // The branches are tried in order and only the first match sets a target. Near the
            // left edge the target is one or two items before currentIndex, never below 0. Near
            // the right edge it is one or two items after. Example: first visible 5 and
            // currentIndex 6 take the second branch, giving target 4. If no branch matches, the
            // scroller keeps its previous target.
            if (activity.layoutManager.findFirstVisibleItemPosition() == activity.currentIndex) {
                if (activity.currentIndex == 0) {
                    activity.smoothScroller.setTargetPosition(activity.currentIndex);
                } else if (activity.currentIndex == 1) {
                    activity.smoothScroller.setTargetPosition(0);
                } else {
                    activity.smoothScroller.setTargetPosition(activity.currentIndex - 1);
                }

            } else if ((activity.layoutManager.findFirstVisibleItemPosition() + 1) == activity.currentIndex) {
                if (activity.currentIndex == 0) {
                    activity.smoothScroller.setTargetPosition(activity.currentIndex);
                } else if (activity.currentIndex == 1) {
                    activity.smoothScroller.setTargetPosition(0);
                } else if (activity.currentIndex == 2) {
                    activity.smoothScroller.setTargetPosition(activity.currentIndex - 1);
                } else {
                    activity.smoothScroller.setTargetPosition(activity.currentIndex - 2);
                }

            } else if (activity.layoutManager.findFirstCompletelyVisibleItemPosition() == activity.currentIndex) {
                if (activity.currentIndex == 0) {
                    activity.smoothScroller.setTargetPosition(activity.currentIndex);
                } else if (activity.currentIndex == 1) {
                    activity.smoothScroller.setTargetPosition(0);
                } else {
                    activity.smoothScroller.setTargetPosition(activity.currentIndex - 1);
                }
            } else if ((activity.layoutManager.findFirstCompletelyVisibleItemPosition() + 1) == activity.currentIndex) {
                if (activity.currentIndex == 0) {
                    activity.smoothScroller.setTargetPosition(activity.currentIndex);
                } else if (activity.currentIndex == 1) {
                    activity.smoothScroller.setTargetPosition(0);
                } else if (activity.currentIndex == 2) {
                    activity.smoothScroller.setTargetPosition(activity.currentIndex - 1);
                } else {
                    activity.smoothScroller.setTargetPosition(activity.currentIndex - 2);
                }
            } else if ((activity.layoutManager.findLastVisibleItemPosition() + 1) == activity.currentIndex) {
                // Example: last visible 7 and currentIndex 8 give target 9, pulling one more item
                // into view. The target is not checked against the item count.
                activity.smoothScroller.setTargetPosition(activity.currentIndex + 1);
            } else if ((activity.layoutManager.findLastCompletelyVisibleItemPosition() + 1) == activity.currentIndex) {
                activity.smoothScroller.setTargetPosition(activity.currentIndex + 2);
            } else if (activity.layoutManager.findLastVisibleItemPosition() == activity.currentIndex) {
                activity.smoothScroller.setTargetPosition(activity.currentIndex + 1);
            } else if (activity.layoutManager.findLastCompletelyVisibleItemPosition() == activity.currentIndex) {
                activity.smoothScroller.setTargetPosition(activity.currentIndex + 1);
            }

        } catch (NumberFormatException e) {
            return;
        }

        // Runs whatever the branches above chose. Any exception is discarded, so a failed scroll
        // simply leaves the list where it is.
        try {
            activity.layoutManager.startSmoothScroll(activity.smoothScroller);
        } catch (Exception e) {
        }

    }

    @Override
    public final void onPositionSelected(int i) {
        // A tap during a load, or a tap on the background already shown, is ignored, so only one
        // Glide request runs at a time.
        if (isLoading) return;
        if (currentIndex == i) return;
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);

        // Undoes the sizing applied elsewhere while layoutCentered is set. The same params object
        // is given to both layouts so they stay the same size.
        if (layoutCentered) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            mainLayout.setLayoutParams(params);
            stickerLayout.setLayoutParams(params);
            mainLayout.invalidate();
            stickerLayout.invalidate();
            layoutCentered = false;
        }

        // Entries 0 to 2 are asset paths, so the selection state is updated and the spinner hidden
        // at once. Higher entries are loaded with full disk caching, and BackgroundLoadTarget gets
        // this activity and the index. This method then leaves currentIndex,
        // EffectsAdapter.selectedPosition, isLoading and the progress bar unchanged.
        if (i <= 2) {
            Glide.with(BlenderActivity.this).load("file:///android_asset/" + backgrounds.get(i).bgLink).transition(GlideOptions.defaultOptions()).into(backgroundImage);
            currentIndex = i;
            EffectsAdapter.selectedPosition = i;
            isLoading = false;
            effectsAdapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        } else {
            Glide.with(BlenderActivity.this).load(backgrounds.get(i).bgLink).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(GlideOptions.defaultOptions()).listener(new BackgroundLoadTarget(this, i))
                    .into(backgroundImage);
        }
    }

    /**
     * A null class closes the screen. Any other class is started through
     * ActivityHost.launchActivity with request code 0.
     */
    public final void openActivity(Class<?> cls) {
        if (cls == null) {
            finish();
        } else {
            launchActivity(0,BlenderActivity.this, new Intent(this, cls));
        }
    }

    /**
     * Returns one "dir/name" entry per asset, for example "bgs/a.jpg". A null listing yields an
     * empty list. On IOException the activity is told to finish, but the partly filled list is
     * still returned.
     */
    public final ArrayList<String> listAssetPaths(String str) {
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            String[] list = getAssets().list(str);
            if (list != null) {
                for (String str2 : list) {
                    arrayList.add(str + File.separator + str2);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Oppes.. Something Went Wrong Sorry !", Toast.LENGTH_LONG).show();
            finish();
        }
        return arrayList;
    }

    /**
     * Pairs the i-th "bgs" entry, used as bgLink, with the i-th "tbgs" entry, used as the
     * thumbnail, so both folders must list their files in matching order. Example: three files in
     * each give OBG-1 to OBG-3. If the counts differ, a toast is shown and null is returned.
     */
    public final ArrayList<BackgroundItem> loadBackgrounds() {
        ArrayList<String> listAssetPaths = listAssetPaths("tbgs");
        ArrayList<String> listAssetPaths2 = listAssetPaths("bgs");
        int index = 0;
        if (listAssetPaths2.size() == listAssetPaths.size()) {
            ArrayList<BackgroundItem> arrayList = new ArrayList<>();
            while (index < listAssetPaths2.size()) {
                BackgroundItem bgItem = new BackgroundItem("OBG-" + (index + 1), listAssetPaths2.get(index), listAssetPaths.get(index));
                arrayList.add(bgItem);
                index++;
            }
            return arrayList;
        }
        Toast.makeText(BlenderActivity.this, "Error On Background Loading!!", Toast.LENGTH_SHORT).show();
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void addSticker(Bitmap bitmap) {
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bitmap);

        // 200 dp is converted with the system density. For example, density 2.75 gives a 550 by
        // 550 px view centered in stickerLayout.
        final float dimension = 200;

        final float scale = Resources.getSystem().getDisplayMetrics().density;
        int pixels = (int) (scale * dimension);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(pixels, pixels, Gravity.CENTER);
        imageView.setLayoutParams(params);

        int counter = stickerCounter + 1;

        // The counter doubles as the view id and the StickerState id, and updateSelectionUi shows
        // it to the user.
        stickerCounter = counter;

        imageView.setId(counter);

        // The new sticker becomes the selected one, so the alpha and blur bars below show its
        // values.
        StickerState sticker = (selectedSticker = new StickerState(counter, bitmap, bitmap, 1, 255));

        // Dragging and pinch scaling are enabled, and the scale cannot shrink below 0.1.
        DragTouchListener listener = new DragTouchListener(this);
        listener.scaleEnabled = true;
        listener.minimumScale = 0.1f;
        imageView.setOnTouchListener(listener);

        // callback(View) reads this tag back, so each sticker view must carry its StickerState.
        imageView.setTag(sticker);
        stickerLayout.addView(imageView);

        updateSelectionUi();

        // Adding a sticker opens the alpha and option panels and hides the background picker.
        alphaLayout.setVisibility(View.VISIBLE);
        mainOptionLayout.setVisibility(View.VISIBLE);
        mainOptionLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
        backgroundLayout.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public final void updateSelectionUi() {
        // Requires selectedSticker to be non-null; both callers set it just before this call.
        selectedStatusText.setText("Image No (" + selectedSticker.id + ") Is Selected !!");
        alphaBar.setProgress(selectedSticker.alpha);
        blurBar.setProgress(selectedSticker.blur);
    }

    @Override
    public void callback(View view) {
        // Casts the tag that addSticker stored; a view carrying any other tag would throw
        // ClassCastException here.
        selectedSticker = (StickerState) view.getTag();
        updateSelectionUi();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with request code 248 is passed back to the caller, and this screen
        // then closes; other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 248) {
            setResult(Activity.RESULT_OK);
            finish();
        }

    }

    @Override
    public final void onBackPressed() {
        // The first back press only closes the option panels with a slide-down. Only a press with
        // those panels hidden asks for exit confirmation.
        if (mainOptionLayout.getVisibility() == View.VISIBLE) {
            mainOptionLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down));
            alphaLayout.setVisibility(View.GONE);
            backgroundLayout.setVisibility(View.GONE);
            mainOptionLayout.setVisibility(View.GONE);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(BlenderActivity.this);
        builder.setTitle("HoldUp! Are You Sure ?");
        builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
        builder.setPositiveButton("I'm Sure", new ExitConfirmListener(this));
        builder.setNegativeButton("Cancel", new CancelListener());

        // show() throws BadTokenException once the window is no longer valid, for example while
        // the activity is finishing; the dialog is then skipped.
        try {
            builder.show();

        } catch (WindowManager.BadTokenException unused) {

        }

    }

    @Override
    public final void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.activity_blender);

        try {
            maxWidth = BitmapLoader.getScreenWidth(this);
            BitmapLoader.getScreenHeight(this);
        } catch (Exception unused) {
            Toast.makeText(this, "Oops Something Went Wrong Dear Sorry !!", Toast.LENGTH_LONG).show();
            finish();
        }

        // Each launcher gets its own result callback class and is registered during onCreate,
        // before the activity starts, as AndroidX requires.
        backgroundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CropResultCallback(this));
        saveLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImageResultCallback(this));
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PickImageResultCallback(this));
        editorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BitmapResultCallback(this));
        backgroundPaths = new ArrayList<>();
        backgroundLayout = (LinearLayout) findViewById(R.id.backgroundLayout);
        backgroundList = (RecyclerView) findViewById(R.id.gridBackground);

        try {
            // Lists the same "bgs" folder that loadBackgrounds reads, so entry 0 here matches
            // backgrounds entry 0.
            backgroundPaths = listAssetPaths("bgs");
        } catch (NullPointerException e) {
            Toast.makeText(BlenderActivity.this, "Ohh Dear There is Something Wrong, May Be Your Device Has Low Memory Sorry !", Toast.LENGTH_LONG).show();
            finish();
        }

        if (backgroundPaths == null) {
            Toast.makeText(BlenderActivity.this, "Ohh Dear There is Something Wrong, May Be Your Device Has Low Memory Sorry !", Toast.LENGTH_LONG).show();
            finish();
        }

        interstitialHelper = new ContentApiClient(this);

        getSharedPreferences("mypref", MODE_PRIVATE);

        // Both branches rebuild backgrounds only when it is null or has fewer than 3 entries, so a
        // list filled earlier in this process is reused. With a non-empty versionList, only the
        // assets are loaded and the server fetch is requested. Otherwise the stored data is tried
        // first.
        if (AppConstants.versionList.size() != 0) {
            if (backgrounds == null || backgrounds.size() < 3) {
                backgrounds = new ArrayList<>();
                backgrounds = loadBackgrounds();
                if (AppConstants.isNetworkAvailable(this)) {
                    interstitialHelper.fetchBgApi();
                }
            }
        } else {
            if (backgrounds == null || backgrounds.size() < 3) {
                backgrounds = new ArrayList<>();
                backgrounds = loadBackgrounds();

                // Asset backgrounds are followed by the entries decoded from the stored data
                String decryptData;
                try {
                    // A null string from TextFiles.readCache, or any decryption exception, leaves
                    // decryptData null, which leads to a server fetch when a network is available.
                    final String decodeBase64 = TextFiles.readCache(this, AppConstants.secretOne);
                    if (decodeBase64 != null) {
                        decryptData = CryptoUtil.decrypt(decodeBase64);
                    } else {
                        decryptData = null;
                    }
                } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e5) {
                    e5.printStackTrace();
                    decryptData = null;
                }

                if (decryptData != null) {
                    boolean added = false;
                    try {
                        // Expected shape: "data" maps group names to objects, and each group maps
                        // keys to entries. The "id" value is required but discarded. Entries
                        // appended before an exception stay in backgrounds.
                        JSONObject jSONObject = new JSONObject(decryptData).getJSONObject("data");
                        JSONArray names = jSONObject.names();
                        if (names != null) {
                            boolean complete = true;
                            for (int i = 0; i < names.length(); i++) {
                                JSONObject jSONObject2 = jSONObject.getJSONObject(names.getString(i));
                                JSONArray names2 = jSONObject2.names();
                                // org.json returns null names for an empty object, so an empty
                                // group stops the loop and marks the data incomplete.
                                if (names2 == null) {
                                    complete = false;
                                    break;
                                }
                                // Every key of a group is read as a background entry; each
                                // entry must carry "name", "bglink", "bgthumblink" and "id", or
                                // the JSONException ends the whole parse.
                                for (int i2 = 0; i2 < names2.length(); i2++) {
                                    String name = jSONObject2.getJSONObject(names2.getString(i2)).getString("name");
                                    String bgLink = jSONObject2.getJSONObject(names2.getString(i2)).getString("bglink");
                                    String bgThumbLink = jSONObject2.getJSONObject(names2.getString(i2)).getString("bgthumblink");
                                    jSONObject2.getJSONObject(names2.getString(i2)).getString("id");
                                    backgrounds.add(new BackgroundItem(name, bgLink, bgThumbLink));
                                }
                            }
                            added = complete;
                        }
                    } catch (JSONException e4) {
                        added = false;
                    }
                    // The background list is fetched from the server only when the stored entries
                    // could not all be added and a network is available.
                    if (!added && AppConstants.isNetworkAvailable(this)) {
                        interstitialHelper.fetchBgApi();
                    }
                } else if (AppConstants.isNetworkAvailable(this)) {
                    interstitialHelper.fetchBgApi();
                }
            }
        }

        // The adapter holds the backgrounds list object itself. onBgLoaded refreshes the adapter
        // when server content arrives.
        backgroundList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        backgroundList.setLayoutManager(layoutManager);
        EffectsAdapter effectsAdapter = new EffectsAdapter(this, backgrounds);
        this.effectsAdapter = effectsAdapter;
        backgroundList.setAdapter(effectsAdapter);
        // Reused by scrollToCurrent for every scroll; only its target position changes.
        smoothScroller = new SlowSmoothScroller(this);

        dialogText = (TextView) findViewById(R.id.dialogText);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mainLayout = (FrameLayout) findViewById(R.id.mainRL);
        saveLayout = (FrameLayout) findViewById(R.id.savemainRL);
        doneButton = (ImageView) findViewById(R.id.done);
        saveText = (TextView) findViewById(R.id.save);
        backButton = (ImageView) findViewById(R.id.back);
        stickerLayout = (FrameLayout) findViewById(R.id.flSticker);
        backgroundImage = (ImageView) findViewById(R.id.background_image_view);
        pickImageLayout = (LinearLayout) findViewById(R.id.picimage);
        selectedStatusText = (TextView) findViewById(R.id.selectedstatus_tv);
        final LinearLayout bottomToolbar = (LinearLayout) findViewById(R.id.bottumoptions);
        blenderLayout = (LinearLayout) findViewById(R.id.blender);
        backimgs = (LinearLayout) findViewById(R.id.backimg);
        picbglayout = (LinearLayout) findViewById(R.id.picbg);
        downRL = (ImageView) findViewById(R.id.downRL);

        try {
            // Shows the first asset background directly, because the later onPositionSelected(0)
            // returns without loading anything.
            Glide.with(BlenderActivity.this).load("file:///android_asset/" + this.backgroundPaths.get(0)).transition(GlideOptions.defaultOptions()).into(backgroundImage);
        } catch (NullPointerException e) {
            Toast.makeText(BlenderActivity.this, "Something Wasn't Right !! Sorry ", Toast.LENGTH_LONG).show();
            finish();
        }

        progressLayout = (LinearLayout) findViewById(R.id.progreebarLL);

        mainOptionLayout = (LinearLayout) findViewById(R.id.MainOptionLL);
        mainOptionLayout.setOnClickListener(new MainOptionClickListener());
        alphaLayout = (LinearLayout) findViewById(R.id.imageAlphaLayout);
        optionText = (TextView) findViewById(R.id.optionTV);
        LinearLayout duplicatelayout = (LinearLayout) findViewById(R.id.imageDuplicate);
        deleteLayout = (LinearLayout) findViewById(R.id.imageDelete);
        blurBar = (SeekBar) findViewById(R.id.imageSideBlurBar);

        doneButton.setOnClickListener(new DoneClickListener(this, 0));
        saveText.setOnClickListener(new SaveClickListener(this, 0));

        backButton.setOnClickListener(new androidx.navigation.ScreenClickListener(BlenderActivity.this, 1));

        pickImageLayout.setOnClickListener(new PickImageClickListener(this, 0));

        picbglayout.setOnClickListener(new PickBackgroundClickListener(this, 0));

        blenderLayout.setOnClickListener(new BlendPanelClickListener(this, 1));

        backimgs.setOnClickListener(new ButtonClickListener(this, 0));

        downRL.setOnClickListener(new ToolbarClickListener(this, 0));

        alphaBar = (SeekBar) findViewById(R.id.imageAlphaBar);
        alphaBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));

        blurBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this));

        ((LinearLayout) findViewById(R.id.imageDuplicate)).setOnClickListener(new MultiActionClickListener(this, 0));

        deleteLayout.setOnClickListener(new DeleteClickListener(this, 0));

        // The image to blend is handed over through the static AppConfig.bitmap; without it
        // the activity closes.
        if (AppConfig.bitmap == null) {
            Toast.makeText(BlenderActivity.this, "Can Not Handle The Image Please Try Another One !!", Toast.LENGTH_LONG).show();
            finish();
        }

        try {
            // The height is scaled in proportion to the width. Example: 2160 by 2880 with maxWidth
            // 1080 gives 1080 by 1440. Any exception keeps the bitmap unscaled.
            if (AppConfig.bitmap.getWidth() > maxWidth) {
                AppConfig.bitmap = BitmapScaler.scale(AppConfig.bitmap, maxWidth, (AppConfig.bitmap.getHeight() * maxWidth) / AppConfig.bitmap.getWidth());
            }
        } catch (Exception ignored) {
        }

        addSticker(AppConfig.bitmap);
        // The sticker view now holds the bitmap, so the static reference is cleared and
        // AppConfig.bitmap is free for the later hand-off from LoadImageTask.
        AppConfig.bitmap = null;
        System.gc();
        onPositionSelected(0);
    }

    /**
     * The first onResume only clears this flag. Later ones hide progressLayout, which the tasks
     * leave visible when they open another screen.
     */
    public boolean firstResume=true;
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

    /**
     * Renders mainLayout into a bitmap and hands it to ProWeldaNia through
     * AppConfig.bitmap.
     */
    public final class LoadImageTask extends AsyncTask {

        @Override
        public final void onPostExecute(Object obj) {

            // importFailed is written in doInBackground, and AsyncTask runs onPostExecute after it
            // on the UI thread, so the value is settled by now.
            if (importFailed) {
                progressLayout.setVisibility(View.GONE);
                // FLAG_NOT_TOUCHABLE is set in onPreExecute to block touches while
                // rendering and must be cleared on every exit path.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Toast.makeText(BlenderActivity.this, getResources().getString(R.string.import_error), Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            // Touches are re-enabled before the next screen opens, so this screen is responsive
            // again on return.
            FaceActivity.isEditorOpen = true;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            openActivity(ProWeldaNia.class);
        }

        @Override
        public final void onPreExecute() {
            // Touches stay blocked from here until onPostExecute, so the layout cannot change
            // while it is being drawn.
            progressLayout.setVisibility(View.VISIBLE);
            dialogText.setText(getResources().getString(R.string.saving_image));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            try {
                try {
                    View mainLayout = BlenderActivity.this.mainLayout;
                    // The bitmap is sized to mainLayout's current measured size. A zero width or
                    // height makes createBitmap throw, and the outer Throwable catch turns that
                    // into importFailed.
                    Bitmap bitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);

                    mainLayout.draw(canvas);

                    AppConfig.bitmap = bitmap;

                    importFailed = false;
                } catch (OutOfMemoryError outOfMemoryError) {
                    // doInBackground runs off the UI thread, so the toast is posted to it.
                    runOnUiThread(() -> Toast.makeText(BlenderActivity.this, "Low Memory In Your Smart Phone Please Clear Catch Data !!", Toast.LENGTH_SHORT).show());

                    importFailed = true;
                }
            } catch (Throwable unused) {
                unused.printStackTrace();
                importFailed = true;
            }

            // The return value is not used; onPostExecute decides from importFailed.
            return Boolean.TRUE;
        }

        @Override
        public final void onProgressUpdate(Object[] objArr) {
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class SaveImageTask extends AsyncTask {
        /**
         * Starts as true, so every path that does not reach the end of a successful write reports
         * failure.
         */
        public boolean saveFailed;

        public SaveImageTask() {
            this.saveFailed = true;
        }

        @Override
        public final void onPostExecute(Object obj) {
            System.gc();

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            // On success, progressLayout stays visible while SaveActivity opens; onResume hides it
            // on return.
            if (!saveFailed) {
                openActivity(SaveActivity.class);

                return;
            }

            progressLayout.setVisibility(View.GONE);
            Toast.makeText(BlenderActivity.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public final void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
            dialogText.setText(getResources().getString(R.string.saving_image));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            try {
                Bitmap bitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                mainLayout.draw(new Canvas(bitmap));

                // Timestamp in milliseconds, for example Saved_1700000000000.png, so repeated
                // saves get distinct names.
                String imageName = "Saved_" + System.currentTimeMillis() + ".png";

                try {
                    File outputMediaFile = StorageUtils.getAppMediaDir(BlenderActivity.this);

                    // Fails only when the directory is missing and mkdirs cannot create it.
                    if (!(outputMediaFile.exists() || outputMediaFile.mkdirs())) {
                        saveFailed = true;
                    } else {
                        // The full path is stored in the static AppConfig.imagePath, where other
                        // code can find the saved file.
                        AppConfig.imagePath = outputMediaFile.getPath() + File.separator + imageName;
                        File imageFile = new File(AppConfig.imagePath);

                        if (!imageFile.exists()) {
                            imageFile.createNewFile();
                        }

                        // try-with-resources closes the stream even when compress throws. PNG is
                        // lossless, so the quality value 100 has no effect.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            fileOutputStream.flush();
                        }

                        // Asks the media scanner to index the new file so it appears in gallery
                        // apps.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));

                        saveFailed = false;
                    }

                } catch (Exception | OutOfMemoryError e) {
                    saveFailed = true;
                }
            } catch (Throwable unused) {
                unused.printStackTrace();
                saveFailed = true;
            }

            // Returns the flag boxed as a Boolean; onPostExecute reads the field instead.
            return saveFailed;
        }

        @Override
        public final void onProgressUpdate(Object[] objArr) {
        }
    }

    /**
     * ContentLoadCallback requires this method; this screen ignores the event.
     */
    @Override
    public final void onFiltersLoaded(boolean z) {
    }

    @Override
    public final void onBgLoaded(boolean z) {
        // Redraws the background list so entries added after the server fetch appear; a false
        // result changes nothing.
        if (z) {
            effectsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * ContentLoadCallback requires this method; this screen ignores the event.
     */
    @Override
    public final void onFontsLoaded(boolean z) {
    }

    /**
     * ContentLoadCallback requires this method; this screen ignores the event.
     */
    @Override
    public final void onEffectsLoaded(boolean z) {
    }

    /**
     * Interface method with no effect here.
     */
    @Override
    public final void onResult(boolean z) {
    }
}
