/*
 * A photo editing screen that takes the photo handed over in AppConfig.bitmap, shows it in a
 * GPU-filtered view, and stacks a beauty preset, a lookup filter, seven slider adjustments and a
 * blended light leak on it, with sticker and text views layered above. Each setting has a live
 * field and a saved twin: done buttons copy live to saved, close buttons and back copy saved to
 * live, and applyEffects rebuilds the whole filter chain from the fields after every change. The
 * filter, leak and sticker catalogs start from bundled assets and grow from a decrypted cache or a
 * ContentApiClient fetch. Saving renders offscreen, writes the composed layout as a PNG and opens
 * SaveActivity.
 */
package photo.editor.accident.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

import server.ContentApiClient;
import callbacks.ContentLoadCallback;

import app.ads.ActivityHost;
import app.editor.listeners2.ActivityRefreshRunnable;
import app.effects2.FilterAdapter;
import app.effects2.LeakAdapter;
import app.effects2.ProPhotoScanListener;
import app.effects2.StickerAdapter;
import app.effects2.StickerItemAdapter;
import app.network.AppConstants;
import app.network.CryptoUtil;
import app.weldania.WeldaNiaBinding;
import app.rotation.Rotation;
import app.util.AppConfig;
import app.util.IdentityFilter;
import app.util.BitmapLoader;
import app.util.StorageUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.TextFiles;

import database.NoOpDbHelper;

import download.DownloadListener;

import downloader.DownloadRequest;
import downloader.DownloadRequestBuilder;

import filters.AddBlendFilter;
import filters.BaseFilter;
import filters.ColorDodgeBlendFilter;
import filters.ContrastFilter;
import filters.ExposureFilter;
import filters.FilterGroup;
import filters.HighlightShadowFilter;
import filters.LightenBlendFilter;
import filters.LookupFilter;
import filters.ScreenBlendFilter;
import filters.SharpenFilter;
import filters.TwoInputFilter;
import filters.VignetteFilter;
import filters.WhiteBalanceFilter;

import app.image.GlideOptions;

import httpclient.HttpClientImpl;

import imaging.BitmapScaler;

import internal.ComponentConfig;
import internal.RequestQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import listeners.AlphaSeekBarListener;
import listeners.ConfirmExitListener;
import listeners.DismissListener;
import listeners.EffectLoadCallback;
import listeners.FilterDownloadCallback;
import listeners.HueSeekBarListener;
import listeners.ProPhotoTouchListener;
import listeners.SaveBitmapCallback;

import model.EditorItem;
import model.FilterItem;
import model.LeakItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.accident.myimageview.CustomImageView;
import photo.editor.accident.myimageview.GpuImageHelper;
import photo.editor.accident.myimageview.GpuRenderer;

import render.DeleteImageTask;
import render.PixelBuffer;
import render.ReleaseFilterTask;
import render.SetFilterTask;
import render.SetImageTask;

import app.listeners.EffectListener;

import sticker.EditorItemView;
import sticker.StickerInfo;

import app.util.PreferenceStore;

import touch.RotatableTextView;
import touch.TextStyle;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

import uz.shift.colorpicker.LineColorPicker;

import zip.PackUnzipper;

/**
 * Adapters and ContentApiClient call back into this activity through the two listener interfaces:
 * the *Selected methods react to list taps, and onFiltersLoaded, onEffectsLoaded and onResult
 * react to finished catalog fetches. onClick serves every button that registers this activity as
 * its click listener.
 */
public class ProWeldaNia extends ActivityHost implements View.OnClickListener, EffectListener, ContentLoadCallback {
    /**
     * Static, so the three catalogs outlive one editor instance; setupRecyclers refills a list
     * only when it is null or shorter than a minimum (7 sticker packs, 33 filters, 45 leaks), and
     * otherwise reuses it with any remote entries already appended.
     */
    public static ArrayList<EditorItem> stickerItems = new ArrayList<>();
    public static ArrayList<FilterItem> filterItems = new ArrayList<>();
    public static ArrayList<LeakItem> effectItems = new ArrayList<>();
    /**
     * Shown for every sticker whose type is not "STICKER", which includes pack stickers (STICKER2)
     * and photo stickers (STICKER3); colorPickerSecondary takes its place for type "STICKER". The
     * clearColorFilter button follows the same split.
     */
    public LineColorPicker colorPickerMain;
    public LineColorPicker colorPickerSecondary;
    /**
     * Colour rows read from the rainbow, rainbow2 and rainbow3 array resources in
     * setupColorPickers, one row per picker; the first entry of each is that picker's initial
     * selection.
     */
    public int[] rainbowColors;
    public int[] rainbowColors2;
    public int[] rainbowColors3;
    /**
     * Pixel gap between neighbouring slider ticks, (screenWidth - 2 * thumbSize) / 12, so 13 tick
     * positions span the track; updateSliderLabel moves the value label by this amount per
     * progress step.
     */
    public int sliderStep;
    public LinearLayoutManager stickerLayoutManager;
    /**
     * Half the screen width, where updateSliderLabel anchors progress 6, the neutral point of
     * exposure and temperature.
     */
    public int sliderCenterX;
    public LineColorPicker textColorPicker;
    /**
     * 30 dp rounded to whole pixels, e.g. 90 at density 3.0; the thumb bitmap size and the slider
     * and label margins all derive from it.
     */
    public int thumbSize;
    /**
     * Lookup image of the active beauty preset, decoded by applyPreset; it is null for preset 0 or
     * after a failed decode, which makes applyEffects skip the preset stage.
     */
    public Bitmap presetBitmap;
    public WeldaNiaBinding binding;
    /**
     * Id returned when the sticker download starts; a second tap on the download button passes it
     * to c2_2.a before the button is reset.
     */
    public int downloadId;
    /**
     * cropLauncher is registered in onCreate and the others in registerResultLaunchers, both
     * during onCreate, because ActivityResult launchers have to be registered before the activity
     * is started.
     */
    public ActivityResultLauncher<Intent> cropLauncher;
    public ActivityResultLauncher<Intent> buyLauncher;
    public ActivityResultLauncher<Intent> pickImageLauncher;
    public ActivityResultLauncher<Intent> pickCropLauncher;
    public ActivityResultLauncher<Intent> changeImageLauncher;
    public ActivityResultLauncher<Intent> textLauncher;
    /**
     * Light-leak overlay picture filled by loadLeak; null means no leak stage, and the close, back
     * and reset paths null it before reloading.
     */
    public Bitmap effectBitmap;
    /**
     * App media directory plus .stickers; each remote pack gets a subfolder named after the pack
     * that holds its .zip file, info.json, the unzipped images and the cached icon "a (1).png".
     */
    public File stickerDir;
    /**
     * Sticker view whose border is shown and which the hue, alpha and colour controls act on;
     * replaced by onStickerSelected and by the sticker's own onSelected callback.
     */
    public View selectedSticker;
    /**
     * Text view that the text colour picker and textArtAlphaBar act on; set when a text result
     * adds a new view.
     */
    public View selectedText;
    /**
     * Capture of mainFrameLayout made by SaveImageTask and dropped again in its onPostExecute.
     */
    public Bitmap savedBitmap;
    public FilterAdapter filterAdapter;
    public LeakAdapter effectAdapter;
    public StickerAdapter stickerAdapter;
    /**
     * Screen size in pixels, read in setupRecyclers before loadEditingImage so a photo wider than
     * the screen can be scaled down, and reused later as the decode bound for picked images.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Working photo after the width cap; it is what mainImageView filters and what previewImage
     * shows.
     */
    public Bitmap imageBitmap;
    public LinearLayoutManager filterLayoutManager;
    public LinearLayoutManager effectLayoutManager;
    /**
     * One scroller shared by the filter, leak and sticker lists; each auto-scroll sets a new
     * target on it before starting.
     */
    public LinearSmoothScroller smoothScroller;
    public PreferenceStore preferences;
    /**
     * True while a light-leak catalog fetch is outstanding; Op_lightfx also raises it when the
     * list holds exactly 45 entries and the network is up.
     */
    public boolean needsRefresh;
    public Animation slideUpAnimation;
    /**
     * Starts the filter, light-leak and sticker catalog fetches; it is built in onCreate before
     * setupRecyclers, which may call those fetches.
     */
    public ContentApiClient adHelper;
    /**
     * Slider values kept as raw progress. Exposure and temperature are neutral at 6, the middle of
     * the 13 positions, so they can move both ways; the other settings are neutral at 0.
     * applyEffects adds no filter for a neutral value.
     */
    public int exposure = 6;
    public int contrast = 0;
    public int sharpness = 0;
    public int highlight = 0;
    public int shadow = 0;
    public int temperature = 6;
    /**
     * Which value the adjustment slider writes: 1 exposure, 2 contrast, 3 sharpness, 4 highlight,
     * 5 shadow, 6 temperature, 7 vignette. It is 0 until the adjust panel first opens, and slider
     * moves then change nothing.
     */
    public int adjustMode = 0;
    public int vignette = 0;
    /**
     * Committed copies of the settings. Done buttons copy live values here, close buttons and back
     * copy them back, and the effect-info reset buttons clear both so a reset survives a later
     * close.
     */
    public int savedContrast = 0;
    public int savedExposure = 6;
    public int savedHighlight = 0;
    public int savedShadow = 0;
    public int savedSharpness = 0;
    public int savedTemperature = 6;
    public int savedVignette = 0;
    public int filterIndex = 0;
    public int savedFilterIndex = 0;
    /**
     * 0 none, 1 auto, 2 food, 3 landscape, 4 portrait, matching the preset tabs and the branches
     * of applyPreset.
     */
    public int presetIndex = 0;
    public int savedPresetIndex = 0;
    public int effectIndex = 0;
    public int savedEffectIndex = 0;
    /**
     * Filter strength: filterSeekBar progress divided by 10, e.g. progress 7 gives 0.7; every new
     * filter choice resets it to 1.0.
     */
    public float filterAlpha = 1.0f;
    public float savedFilterAlpha = 1.0f;
    /**
     * Values 1 to 4 select no rotation, 90, 180 or 270 degrees for the leak filter; the
     * rotateLeaks button cycles through them.
     */
    public int effectRotation = 1;
    public int savedEffectRotation = 1;
    /**
     * Flip switches passed along with the rotation to the leak filter; toggled by the flip buttons
     * and never copied into the saved values.
     */
    public boolean flipHorizontal = false;
    public boolean flipVertical = false;
    /**
     * Leak blend rule: 0 lighten, 1 screen, 2 add, 3 colour dodge. Taken from the leak item on
     * selection and cycled by the blendertype button.
     */
    public int blendMode = 0;
    public int savedBlendMode = 0;
    public Bitmap filterBitmap = null;
    /**
     * Set while a filter or leak is being loaded, and by showLoading at startup; filter and leak
     * taps and the filter strength bar do nothing while it holds. applyEffects and the offline
     * branches clear it.
     */
    public boolean busy = false;
    /**
     * True while a sticker pack downloads or unzips; category and sticker taps are refused, and a
     * tap on the download button cancels instead of starting.
     */
    public boolean downloading = false;
    /**
     * Marks a re-render caused by the strength bar, rotation, flip or blend buttons, so
     * applyEffects does not auto-scroll the list to the current item; applyEffects resets it
     * afterwards.
     */
    public boolean forceRender = false;
    /**
     * Read and cleared by the text result handler; when true the returned style is applied to
     * selectedText instead of adding a new text view.
     */
    public boolean pendingTextAdd = false;
    /**
     * True routes the text colour picker and alpha bar to the text itself, false to its
     * background; switchTextBg flips it.
     */
    public boolean textMode = true;
    public final PackUnzipper zipHelper = new PackUnzipper();

    /**
     * Renders the frame into a new ARGB bitmap the size of its layout params, so those must hold
     * positive pixel sizes: fitImageView replaces MATCH_PARENT with the measured size after the
     * first layout pass, and before that createBitmap would receive -1 for both dimensions.
     */
    public static Bitmap captureLayout(FrameLayout frame) {
        Bitmap bitmap = Bitmap.createBitmap(
                frame.getLayoutParams().width,
                frame.getLayoutParams().height,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        // Lays the frame out again at its current bounds before drawing it onto the canvas.
        frame.layout(frame.getLeft(), frame.getTop(), frame.getRight(), frame.getBottom());
        frame.draw(canvas);
        return bitmap;
    }

    /**
     * Builds the three catalog lists and their recycler views. For each catalog, a version string
     * that differs from the one stored in preferences skips the cache: the list is rebuilt from
     * assets and a fresh fetch starts. Otherwise the decrypted cache is parsed and appended after
     * the bundled entries, and a fetch starts only when the cache is missing, unreadable or
     * incomplete. Also loads the photo and attaches the touch and seekbar listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupRecyclers() {
        // Screen size is read first because loadEditingImage caps the photo width at screenWidth.
        screenWidth = BitmapLoader.getScreenWidth(this);
        screenHeight = BitmapLoader.getScreenHeight(this);
        loadEditingImage();

        binding.flipRealPicText.setOnTouchListener(new ProPhotoTouchListener(this));
        preferences = new PreferenceStore(this);
        // Entries 0, 1 and 2 of versionList are compared for filters, light leaks and stickers,
        // each only when the list holds it.
        if (AppConstants.versionList.size() != 0 && !AppConstants.versionList.get(0).version.equals(preferences.preferences.getString("FilterVersion", "1"))) {
            // A list already holding 33 or more entries, kept from an earlier editor through the
            // static field, is reused as is; this matches loadFilter, which treats indices 0 to 32
            // as bundled assets and higher ones as downloads.
            if (filterItems == null || filterItems.size() < 33) {
                filterItems = new ArrayList<>();
                // buildFilterList returns the bundled entries, or null when the filter and
                // thumbnail folders hold different counts.
                filterItems = buildFilterList();

                if (AppConstants.isNetworkAvailable(this)) {
                    adHelper.fetchFiltersApi();
                }
            }
        } else {
            if (filterItems == null || filterItems.size() < 33) {
                filterItems = new ArrayList<>();
                filterItems = buildFilterList();

                String decryptedFilters;
                try {
                    // The cached catalog text is stored encrypted under AppConstants.secretTwo; a
                    // missing cache and any decryption failure both leave decryptedFilters null,
                    // which falls through to a network fetch.
                    String encryptedFilters = TextFiles.readCache(this, AppConstants.secretTwo);
                    if (encryptedFilters != null) {
                        decryptedFilters = CryptoUtil.decrypt(encryptedFilters);
                    } else {
                        decryptedFilters = null;
                    }
                } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
                    e.printStackTrace();
                    decryptedFilters = null;
                }

                if (decryptedFilters != null) {
                    boolean dataLoaded = false;

                    try {
                        // Expected shape: data -> category key -> item key -> {name, filterlink,
                        // thumblink, id}. Entries are appended after the bundled ones, so cached
                        // filters get indices above the bundled range and are loaded from the
                        // .filters folder.
                        JSONObject data = new JSONObject(decryptedFilters);
                        JSONObject data1 = data.getJSONObject("data");
                        JSONArray filtrs = data1.names();
                        if (filtrs != null) {
                            boolean complete = true;
                            for (int i = 0; i < filtrs.length(); i++) {
                                JSONObject filtr = data1.getJSONObject(filtrs.getString(i));

                                JSONArray subArray = filtr.names();
                                // names() is null for an empty category object; that marks the
                                // cache incomplete and triggers a fetch, while entries from
                                // earlier categories stay in the list.
                                if (subArray == null) {
                                    complete = false;
                                    break;
                                }
                                for (int j = 0; j < subArray.length(); j++) {
                                    String name = filtr.getJSONObject(subArray.getString(j)).getString("name");
                                    String iurl = filtr.getJSONObject(subArray.getString(j)).getString("filterlink");
                                    String iurl2 = filtr.getJSONObject(subArray.getString(j)).getString("thumblink");
                                    // The value is discarded, but getString throws JSONException
                                    // when id is missing, so an item without one aborts parsing
                                    // and leaves dataLoaded false.
                                    filtr.getJSONObject(subArray.getString(j)).getString("id");

                                    filterItems.add(new FilterItem(name, iurl, iurl2));
                                }
                            }

                            dataLoaded = complete;
                        }
                    } catch (JSONException ignored) {
                    }

                    // Reached after a malformed, partial or id-less cache; a fetch runs only when
                    // the network is up, otherwise the list keeps whatever was parsed.
                    if (!dataLoaded) {
                        if (AppConstants.isNetworkAvailable(this)) {
                            adHelper.fetchFiltersApi();
                        }
                    }
                } else {
                    if (AppConstants.isNetworkAvailable(this)) {
                        adHelper.fetchFiltersApi();
                    }
                }

            }
        }

        // Horizontal list of filter thumbnails; FilterAdapter.selectedPosition marks the current
        // one and is reset in onDestroy.
        binding.filterRecycler.setHasFixedSize(true);
        filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.filterRecycler.setLayoutManager(filterLayoutManager);
        filterAdapter = new FilterAdapter(this, filterItems);
        binding.filterRecycler.setAdapter(filterAdapter);
        // Replaced by the secondary scroller further down, so the filter, leak and sticker lists all
        // end up scrolling through that one instance.
        smoothScroller = new SpeedScroller(this);

        // Light-leak catalog, version entry 1, with a minimum of 45 entries, matching the 0 to 44
        // asset range in loadLeak.
        if (AppConstants.versionList.size() > 1 && !AppConstants.versionList.get(1).version.equals(preferences.preferences.getString("LightFXVersion", "1"))) {
            if (effectItems == null || effectItems.size() < 45) {
                effectItems = new ArrayList<>();
                effectItems = buildLeakList();

                if (AppConstants.isNetworkAvailable(this)) {
                    // needsRefresh marks a pending light-leak download. onEffectsLoaded clears
                    // it.
                    needsRefresh = true;
                    adHelper.fetchLightLeakApi();
                }
            }
        } else {
            if (effectItems == null || effectItems.size() < 45) {
                effectItems = new ArrayList<>();
                effectItems = buildLeakList();

                String decryptedLights;
                try {
                    String encryptedLights = TextFiles.readCache(this, AppConstants.secretThree);
                    if (encryptedLights != null) {
                        decryptedLights = CryptoUtil.decrypt(encryptedLights);
                    } else {
                        decryptedLights = null;
                    }
                } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                    e.printStackTrace();
                    decryptedLights = null;
                }

                if (decryptedLights != null) {
                    boolean dataLoaded = false;

                    try {
                        // Same layout as the filter cache, with effectlink and an integer
                        // blendertype per item; blendertype becomes the item's blendType, which
                        // onLeakSelected copies into blendMode.
                        JSONObject data = new JSONObject(decryptedLights);
                        JSONObject data1 = data.getJSONObject("data");
                        JSONArray filtrs = data1.names();
                        if (filtrs != null) {
                            boolean complete = true;
                            for (int i = 0; i < filtrs.length(); i++) {
                                JSONObject filtr = data1.getJSONObject(filtrs.getString(i));

                                JSONArray subArray = filtr.names();
                                if (subArray == null) {
                                    complete = false;
                                    break;
                                }
                                for (int j = 0; j < subArray.length(); j++) {
                                    String name = filtr.getJSONObject(subArray.getString(j)).getString("name");
                                    String iurl = filtr.getJSONObject(subArray.getString(j)).getString("effectlink");
                                    String iurl2 = filtr.getJSONObject(subArray.getString(j)).getString("thumblink");
                                    int idd = filtr.getJSONObject(subArray.getString(j)).getInt("blendertype");
                                    filtr.getJSONObject(subArray.getString(j)).getString("id");

                                    effectItems.add(new LeakItem(idd, name, iurl, iurl2));
                                }
                            }

                            dataLoaded = complete;
                        }
                    } catch (JSONException ignored) {
                    }

                    if (!dataLoaded) {
                        if (AppConstants.isNetworkAvailable(this)) {
                            needsRefresh = true;
                            adHelper.fetchLightLeakApi();
                        }
                    }
                } else {
                    if (AppConstants.isNetworkAvailable(this)) {
                        needsRefresh = true;
                        adHelper.fetchLightLeakApi();
                    }
                }
            }
        }

        binding.leaksRecycler.setHasFixedSize(true);
        effectLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.leaksRecycler.setLayoutManager(effectLayoutManager);
        effectAdapter = new LeakAdapter(this, effectItems);
        binding.leaksRecycler.setAdapter(effectAdapter);

        smoothScroller = new SpeedScroller(this);

        // Sticker catalog, version entry 2; here packs are counted, not stickers, with a minimum
        // of 7.
        if (AppConstants.versionList.size() > 2 && !AppConstants.versionList.get(2).version.equals(preferences.preferences.getString("StickersVersion", "1"))) {
            if (stickerItems == null || stickerItems.size() < 7) {
                stickerItems = new ArrayList<>();
                ArrayList<String> stickersList = listAssets("stickers2");

                for (int i = 0; i < stickersList.size(); i++) {
                    ArrayList<ArrayList<String>> icons = new ArrayList<>();
                    icons.add(listAssets(stickersList.get(i)));

                    // icons holds a single listing, so get(0) is the pack's own file list, and
                    // get(0).get(0) needs the folder to contain at least one file.
                    stickerItems.add(new EditorItem(stickersList.get(i), null, icons.get(0).get(0), icons.get(0)));
                }

                if (AppConstants.isNetworkAvailable(this)) {
                    adHelper.fetchAccidentStickers();
                }

            }
        } else {
            if (stickerItems == null || stickerItems.size() < 7) {
                stickerItems = new ArrayList<>();
                ArrayList<String> stickersList = listAssets("stickers2");

                for (int i = 0; i < stickersList.size(); i++) {
                    ArrayList<ArrayList<String>> icons = new ArrayList<>();
                    icons.add(listAssets(stickersList.get(i)));

                    stickerItems.add(new EditorItem(stickersList.get(i), icons.get(0).get(0), icons.get(0).get(0), icons.get(0)));
                }

                String decryptedAppStickers;
                try {
                    String encryptedStickers = TextFiles.readCache(this, AppConstants.secretFour);
                    if (encryptedStickers != null) {
                        decryptedAppStickers = CryptoUtil.decrypt(encryptedStickers);
                    } else {
                        decryptedAppStickers = null;
                    }
                } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                    e.printStackTrace();
                    decryptedAppStickers = null;
                }

                if (decryptedAppStickers != null) {
                    boolean dataLoaded = false;

                    try {
                        // The stickers response as ContentApiClient.fetchAccidentStickers caches it:
                        // data -> main -> key -> {name, logolink, ziplink, iconlink}. Each pack is
                        // downloaded from its ziplink when first chosen.
                        JSONObject data = new JSONObject(decryptedAppStickers);
                        JSONObject data1 = data.getJSONObject("data");
                        JSONObject data2 = data1.getJSONObject("main");
                        JSONArray filtrs = data2.names();
                        if (filtrs != null) {
                            for (int i = 0; i < filtrs.length(); i++) {
                                String name = data2.getJSONObject(filtrs.getString(i)).getString("name");
                                String iurl = data2.getJSONObject(filtrs.getString(i)).getString("ziplink");
                                String icon = data2.getJSONObject(filtrs.getString(i)).getString("iconlink");

                                stickerItems.add(new EditorItem(name, iurl, icon, null));
                            }

                            // Unlike the filter and leak parsers there is no per-pack completeness
                            // check: any readable main object counts as loaded.
                            dataLoaded = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (!dataLoaded) {
                        if (AppConstants.isNetworkAvailable(this)) {
                            adHelper.fetchAccidentStickers();
                        }
                    }
                } else {
                    if (AppConstants.isNetworkAvailable(this)) {
                        adHelper.fetchAccidentStickers();
                    }
                }

            }
        }

        // Both sticker adapters start on pack 0, the first bundled pack, for a fresh editor.
        StickerAdapter.selectedPosition = 0;
        StickerItemAdapter.selectedPosition = 0;

        binding.stickerListRecycler.setHasFixedSize(true);
        stickerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.stickerListRecycler.setLayoutManager(stickerLayoutManager);
        stickerAdapter = new StickerAdapter(this, stickerItems);
        binding.stickerListRecycler.setAdapter(stickerAdapter);

        binding.stickerRecycler.setHasFixedSize(true);
        // Three-column grid of the stickers in the selected pack; onCategorySelected and
        // unzipSticker replace its adapter when the pack changes.
        binding.stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        StickerItemAdapter stickerItemAdapter = new StickerItemAdapter(this, 0, stickerItems);
        binding.stickerRecycler.setAdapter(stickerItemAdapter);

        // Hue and alpha bars act on selectedSticker through these listeners; syncSeekBars loads a
        // sticker's own values into them.
        binding.hueSeekBar.setOnSeekBarChangeListener(new HueSeekBarListener(this));
        binding.stickerAlphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
    }

    /**
     * Rebuilds the whole filter chain from the current fields and hands it to mainImageView.
     * Filters apply in the order added: preset lookup, chosen filter lookup at filterAlpha
     * strength, exposure, contrast, sharpen, highlight/shadow, white balance, vignette, then the
     * light leak blended on top. Settings at their neutral value add nothing. When nothing was
     * added, an IdentityFilter instance is set instead of the empty group. Always clears busy,
     * forceRender and the loading overlay at the end.
     */
    public final void applyEffects() {
        boolean bitmapSet = false;
        FilterGroup imageFilterGroup = new FilterGroup();

        // Added first, so every later stage receives the preset's result.
        if (presetIndex != 0 && presetBitmap != null) {
            TwoInputFilter blend = new LookupFilter();
            blend.setBitmap(presetBitmap);
            imageFilterGroup.addFilter(blend);
            bitmapSet = true;
        }

        if (filterIndex != 0 && filterBitmap != null) {
            LookupFilter blend = new LookupFilter();
            blend.setBitmap(filterBitmap);
            // Intensity is written both to the field and to the shader uniform at
            // intensityLocation.
            blend.intensity = filterAlpha;
            blend.setFloat(blend.intensityLocation, filterAlpha);
            imageFilterGroup.addFilter(blend);

            // Auto-scroll only follows a selection made in the visible filter panel; strength,
            // flip and rotation changes set forceRender to keep the list still.
            if (!forceRender && binding.filterLayout.getVisibility() == View.VISIBLE) {
                try {
                    // Picks a target one or two items beyond the selection when it sits at either
                    // edge, so its neighbour comes into view. Example: first visible item 4 and
                    // filterIndex 5 match the second branch and target 3; last visible item 9 and
                    // filterIndex 10 target 11. Indices 0 and 1 clamp the target to 0, and a
                    // selection well inside the view matches no branch and sets no new target.
                    if (filterLayoutManager.findFirstVisibleItemPosition() == filterIndex) {
                        if (filterIndex == 0) {
                            smoothScroller.setTargetPosition(0);
                        } else if (filterIndex == 1) {
                            smoothScroller.setTargetPosition(0);
                        } else {
                            smoothScroller.setTargetPosition(filterIndex - 1);
                        }
                    } else if (filterLayoutManager.findFirstVisibleItemPosition() + 1 == filterIndex) {
                        if (filterIndex == 0) {
                            smoothScroller.setTargetPosition(0);
                        } else if (filterIndex == 1) {
                            smoothScroller.setTargetPosition(0);
                        } else if (filterIndex == 2) {
                            smoothScroller.setTargetPosition(filterIndex - 1);
                        } else {
                            smoothScroller.setTargetPosition(filterIndex - 2);
                        }
                    } else if (filterLayoutManager.findFirstCompletelyVisibleItemPosition() == filterIndex) {
                        if (filterIndex == 0) {
                            smoothScroller.setTargetPosition(0);
                        } else if (filterIndex == 1) {
                            smoothScroller.setTargetPosition(0);
                        } else {
                            smoothScroller.setTargetPosition(filterIndex - 1);
                        }
                    } else if (filterLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == filterIndex) {
                        if (filterIndex == 0) {
                            smoothScroller.setTargetPosition(0);
                        } else if (filterIndex == 1) {
                            smoothScroller.setTargetPosition(0);
                        } else if (filterIndex == 2) {
                            smoothScroller.setTargetPosition(filterIndex - 1);
                        } else {
                            smoothScroller.setTargetPosition(filterIndex - 2);
                        }
                    } else if (filterLayoutManager.findLastVisibleItemPosition() + 1 == filterIndex) {
                        smoothScroller.setTargetPosition(filterIndex + 1);
                    } else if (filterLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == filterIndex) {
                        smoothScroller.setTargetPosition(filterIndex + 2);
                    } else if (filterLayoutManager.findLastVisibleItemPosition() == filterIndex) {
                        smoothScroller.setTargetPosition(filterIndex + 1);
                    } else if (filterLayoutManager.findLastCompletelyVisibleItemPosition() == filterIndex) {
                        smoothScroller.setTargetPosition(filterIndex + 1);
                    }

                    try {
                        // Any exception from startSmoothScroll is swallowed so a scrolling problem
                        // never blocks the render.
                        filterLayoutManager.startSmoothScroll(smoothScroller);
                    } catch (Exception ignored) {
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            bitmapSet = true;
        }

        // Exposure maps to 1 - (exposure - 6) * 0.1 once the next line flips it: slider 8 gives
        // 1.2 then 0.8, slider 3 gives 0.7 then 1.3. The value handed to ExposureFilter falls as
        // the slider rises.
        if (exposure != 6) {
            float progress = 1.0f + ((exposure - 6) * 0.1f);
            progress = 2.0f - progress;

            ExposureFilter exposureFilter = new ExposureFilter();
            exposureFilter.exposure = progress;
            exposureFilter.setFloat(exposureFilter.exposureLocation, progress);
            imageFilterGroup.addFilter(exposureFilter);

            bitmapSet = true;
        }

        if (contrast != 0) {
            // Contrast maps to 1 + contrast / 10, e.g. 5 gives 1.5.
            float progress = 1.0f + (contrast * 0.1f);
            ContrastFilter contrastFilter = new ContrastFilter();
            contrastFilter.contrast = progress;
            contrastFilter.setFloat(contrastFilter.contrastLocation, progress);
            imageFilterGroup.addFilter(contrastFilter);

            bitmapSet = true;

        }

        if (sharpness != 0) {
            // Sharpness is a tenth of the slider value, e.g. 3 gives 0.3.
            float progress = (sharpness) * 0.1f;
            SharpenFilter sharpnessFilter = new SharpenFilter();
            sharpnessFilter.sharpness = progress;
            sharpnessFilter.setFloat(sharpnessFilter.sharpnessLocation, progress);
            imageFilterGroup.addFilter(sharpnessFilter);
            bitmapSet = true;
        }

        // One filter carries both settings, so when only one is moved the other goes in at its
        // neutral value: highlights 1.0, shadows 0.0. Each step is 0.08, e.g. highlight 5 gives 1
        // - 0.4 = 0.6 and shadow 5 gives 0.4.
        if (highlight != 0 || shadow != 0) {

            float progressHighLight = 1.0f - (highlight * 0.08f);
            float progressShadow = (shadow * 0.08f);

            HighlightShadowFilter shadowHighLightFilter = new HighlightShadowFilter();

            shadowHighLightFilter.highlights = progressHighLight;
            shadowHighLightFilter.setFloat(shadowHighLightFilter.highlightsLocation, progressHighLight);

            shadowHighLightFilter.shadows = progressShadow;
            shadowHighLightFilter.setFloat(shadowHighLightFilter.shadowsLocation, progressShadow);

            imageFilterGroup.addFilter(shadowHighLightFilter);

            bitmapSet = true;

        }
        if (temperature != 6) {
            int ratio = 200; // ratio below the neutral position
            float temperatureValue;
            // Values centre on 5000: below neutral each step is 200, above it 400, e.g. slider 3
            // gives 5000 - 600 = 4400 and slider 9 gives 5000 + 1200 = 6200.
            if (temperature < 6) {

                temperatureValue = (temperature - 6) * ratio + 5000.0f;
            } else {
                ratio = 400;
                temperatureValue = (temperature - 6) * ratio + 5000.0f;
            }
            WhiteBalanceFilter temperatureFilter = new WhiteBalanceFilter();
            temperatureFilter.setTemperature(temperatureValue);
            imageFilterGroup.addFilter(temperatureFilter);
            bitmapSet = true;
        }
        // Centred at (0.5, 0.5) with an all-zero colour array; the third argument falls by 0.01
        // per step, e.g. vignette 10 gives 0.9.
        if (vignette != 0) {
            PointF centerPoint = new PointF();
            centerPoint.x = 0.5f;
            centerPoint.y = 0.5f;
            float[] array = new float[3];
            array[0] = 0.0f;
            array[1] = 0.0f;
            array[2] = 0.0f;
            float valueProgress = 1.0f - (vignette * 0.01f);
            VignetteFilter vignetteFilter = new VignetteFilter(centerPoint, array, valueProgress);
            imageFilterGroup.addFilter(vignetteFilter);
            bitmapSet = true;
        }


        // Needs both a selected leak and a decoded effectBitmap.
        if (effectIndex != 0 && effectBitmap != null) {
            bitmapSet = true;


            TwoInputFilter leakFilter = null;

            // blendMode picks which blend filter combines the overlay with the image.
            if (blendMode == 0) {
                leakFilter = new LightenBlendFilter();
            } else if (blendMode == 1) {
                leakFilter = new ScreenBlendFilter();
            } else if (blendMode == 2) {
                leakFilter = new AddBlendFilter();
            } else if (blendMode == 3) {
                leakFilter = new ColorDodgeBlendFilter();
            }

            if (leakFilter != null) {
                leakFilter.setBitmap(effectBitmap);

                if (effectRotation == 1) {
                    leakFilter.setRotation(Rotation.NORMAL, flipHorizontal, flipVertical);
                } else if (effectRotation == 2) {
                    leakFilter.setRotation(Rotation.ROTATION_90, flipHorizontal, flipVertical);
                } else if (effectRotation == 3) {
                    leakFilter.setRotation(Rotation.ROTATION_180, flipHorizontal, flipVertical);
                } else if (effectRotation == 4) {
                    leakFilter.setRotation(Rotation.ROTATION_270, flipHorizontal, flipVertical);
                }
            }
            imageFilterGroup.addFilter(leakFilter);

            // Same edge-scrolling rule as the filter list, applied to the leak list when its panel
            // is shown.
            if (!forceRender && binding.lightFxLayout.getVisibility() == View.VISIBLE) {
                try {
                    if (effectLayoutManager.findFirstVisibleItemPosition() == effectIndex) {
                        if (effectIndex == 0) {
                            smoothScroller.setTargetPosition(0);
                        } else if (effectIndex == 1) {
                            smoothScroller.setTargetPosition(0);
                        } else {
                            smoothScroller.setTargetPosition(effectIndex - 1);
                        }
                    } else if (effectLayoutManager.findFirstVisibleItemPosition() + 1 == effectIndex) {
                        if (effectIndex == 0) {
                            smoothScroller.setTargetPosition(0);
                        } else if (effectIndex == 1) {
                            smoothScroller.setTargetPosition(0);
                        } else if (effectIndex == 2) {
                            smoothScroller.setTargetPosition(effectIndex - 1);
                        } else {
                            smoothScroller.setTargetPosition(effectIndex - 2);
                        }
                    } else if (effectLayoutManager.findFirstCompletelyVisibleItemPosition() == effectIndex) {
                        if (effectIndex == 0) {
                            smoothScroller.setTargetPosition(0);
                        } else if (effectIndex == 1) {
                            smoothScroller.setTargetPosition(0);
                        } else {
                            smoothScroller.setTargetPosition(effectIndex - 1);
                        }
                    } else if (effectLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == effectIndex) {
                        if (effectIndex == 0) {
                            smoothScroller.setTargetPosition(0);
                        } else if (effectIndex == 1) {
                            smoothScroller.setTargetPosition(0);
                        } else if (effectIndex == 2) {
                            smoothScroller.setTargetPosition(effectIndex - 1);
                        } else {
                            smoothScroller.setTargetPosition(effectIndex - 2);
                        }
                    } else if (effectLayoutManager.findLastVisibleItemPosition() + 1 == effectIndex) {
                        smoothScroller.setTargetPosition(effectIndex + 1);
                    } else if (effectLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == effectIndex) {
                        smoothScroller.setTargetPosition(effectIndex + 2);
                    } else if (effectLayoutManager.findLastVisibleItemPosition() == effectIndex) {
                        smoothScroller.setTargetPosition(effectIndex + 1);
                    } else if (effectLayoutManager.findLastCompletelyVisibleItemPosition() == effectIndex) {
                        smoothScroller.setTargetPosition(effectIndex + 1);
                    }

                    try {
                        effectLayoutManager.startSmoothScroll(smoothScroller);
                    } catch (Exception ignored) {
                    }
                } catch (NumberFormatException ignored) {
                }
            }

        }

        if (bitmapSet) {
            binding.mainImageView.setFilter(imageFilterGroup);
        } else {

            IdentityFilter imageFilter = new IdentityFilter();
            binding.mainImageView.setFilter(imageFilter);
        }

        busy = false;
        forceRender = false;
        binding.loadingLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the lookup image for a filter and re-renders. Indices up to 32 are bundled assets read
     * by path, and index 0 means no filter. Higher indices are files kept under the media folder's
     * .filters directory by filter name and downloaded first when absent. Only the asset and
     * cached-file paths call applyEffects here, which is what clears busy.
     */
    public final void loadFilter(int index) {
        if (index <= 32) {

            InputStream inputStream;
            Bitmap bitmap = null;
            if (index != 0) {
                String filterPath = filterItems.get(index).link;
                AssetManager assetManager = getAssets();
                try {
                    inputStream = assetManager.open(filterPath);
                    try {
                        // Collects garbage before the decode to make room; an OutOfMemoryError
                        // leaves bitmap null, so applyEffects drops the filter stage instead of
                        // crashing.
                        System.gc();
                        bitmap = BitmapFactory.decodeStream(inputStream);

                    } catch (OutOfMemoryError e) {
                        System.gc();
                    }

                    inputStream.close();
                } catch (IOException e) {
                }
                // An unreadable asset likewise ends with a null filterBitmap.
                filterBitmap = bitmap;
            } else {
                filterBitmap = null;
                System.gc();
            }
            applyEffects();
        } else {
            String filterName = filterItems.get(index).name;
            // mkdirs gives the download a folder to write into; the file name is the filter's
            // name, so two items sharing a name share one file.
            File filtersDir = new File(StorageUtils.getAppMediaDir(this), ".filters/");
            filtersDir.mkdirs();
            File filterFile = new File(filtersDir, filterName);

            // A cached file is decoded with default options and rendered straight away.
            if (filterFile.exists()) {
                try {
                    BitmapFactory.Options bfo = new BitmapFactory.Options();
                    filterBitmap = BitmapFactory.decodeFile(filterFile.getPath(), bfo);

                    applyEffects();
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                    Toast.makeText(this, "Error On Filter Loading!!", Toast.LENGTH_SHORT).show();
                }

            } else {
                if (AppConstants.isNetworkAvailable(this)) {
                    // onFilterSelected and the close and back restores set filterIndex before
                    // calling, so it names the same item as index here.
                    String iurl = filterItems.get(filterIndex).link;
                    String idir = filtersDir.getPath();

                    DownloadRequestBuilder download = new DownloadRequestBuilder(iurl, idir, filterName);
                    DownloadRequest downloadRequest = new DownloadRequest(download);
                    downloadRequest.onStartOrResumeListener = () -> { };
                    downloadRequest.onPauseListener = () -> { };
                    downloadRequest.onCancelListener = () -> { };
                    downloadRequest.onProgressListener = (currentBytes, totalBytes) -> { };

                    // FilterDownloadCallback receives the folder and file name; this branch
                    // returns with busy still true and the loading overlay shown.
                    downloadRequest.start(new FilterDownloadCallback(this, filtersDir, filterName));

                } else {
                    // Offline: busy and the overlay are cleared here because no render follows.
                    busy = false;
                    binding.loadingLayout.setVisibility(View.INVISIBLE);

                    Toast.makeText(this, "NO Internet Connection!!", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Mirror of loadFilter for light-leak overlays: indices up to 44 are bundled assets, 0 clears
     * the overlay, and higher ones are files under .leaks named after the item, downloaded through
     * EffectLoadCallback when missing.
     */
    public final void loadLeak(int index) {
        if (index <= 44) {

            InputStream inputStream;
            Bitmap bitmap = null;
            if (index != 0) {
                String effectPath = effectItems.get(index).link;
                AssetManager assetManager = getAssets();
                try {
                    inputStream = assetManager.open(effectPath);
                    try {
                        // Same memory handling as loadFilter: a failed decode or an unreadable
                        // asset leaves effectBitmap null and the leak stage out.
                        System.gc();
                        bitmap = BitmapFactory.decodeStream(inputStream);

                    } catch (OutOfMemoryError e) {
                        System.gc();
                    }

                    inputStream.close();
                } catch (IOException e) {
                }
                effectBitmap = bitmap;
            } else {
                effectBitmap = null;
                System.gc();
            }
            applyEffects();
        } else {
            String effectName = effectItems.get(index).name;
            File effectsDir = new File(StorageUtils.getAppMediaDir(this), ".leaks/");
            effectsDir.mkdirs();
            File effectFile = new File(effectsDir, effectName);
            if (effectFile.exists()) {
                try {
                    BitmapFactory.Options bfo = new BitmapFactory.Options();
                    effectBitmap = BitmapFactory.decodeFile(effectFile.getPath(), bfo);

                    applyEffects();
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                    Toast.makeText(this, "Error On Effect Loading!!", Toast.LENGTH_SHORT).show();
                }

            } else {
                // onLeakSelected sets effectIndex to index first, so both name the same item
                // here.
                if (AppConstants.isNetworkAvailable(this)) {
                    String iurl = effectItems.get(effectIndex).link;
                    String idir = effectsDir.getPath();

                    DownloadRequestBuilder download = new DownloadRequestBuilder(iurl, idir, effectName);
                    DownloadRequest downloadRequest = new DownloadRequest(download);
                    downloadRequest.onStartOrResumeListener = () -> { };
                    downloadRequest.onPauseListener = () -> { };
                    downloadRequest.onCancelListener = () -> { };
                    downloadRequest.onProgressListener = (currentBytes, totalBytes) -> { };

                    downloadRequest.start(new EffectLoadCallback(this, effectsDir, effectName));
                } else {
                    // Offline: busy and the overlay are released here since no render follows.
                    busy = false;
                    binding.loadingLayout.setVisibility(View.INVISIBLE);

                    Toast.makeText(this, "NO Internet Connection!!", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Pins the photo frame and sticker layer to the image view's real size. The frame first fills
     * its parent; after the next layout pass the listener reads mainImageView's measured width and
     * height, gives the frame that size and the sticker layer the same size centred. The listener
     * removes itself, so this runs once per call. captureLayout depends on these explicit sizes.
     */
    public final void fitImageView() {
        binding.mainFrameLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ViewTreeObserver vto = binding.mainImageView.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    binding.mainImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int height = binding.mainImageView.getHeight();
                    int width = binding.mainImageView.getWidth();
                    int gravity = Gravity.CENTER;

                    FrameLayout.LayoutParams nlp = new FrameLayout.LayoutParams(width, height, gravity);
                    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width, height);

                    binding.mainFrameLayout.setLayoutParams(rlp);
                    binding.rlStickerView.setLayoutParams(nlp);
                }
            });
        }
    }

    /**
     * Wires the adjustment tool buttons to onClick and sets up the two seekbars that act
     * immediately rather than through the adjustment slider.
     */
    public final void bindListeners() {

        binding.ivChangeContrastLayout.setOnClickListener(this);
        binding.ivChangeExposureLayout.setOnClickListener(this);
        binding.ivChangeHighlightLayout.setOnClickListener(this);
        binding.ivEditShadowLayout.setOnClickListener(this);
        binding.ivChangeSharpenLayout.setOnClickListener(this);
        binding.ivChangeTemperatureLayout.setOnClickListener(this);
        binding.ivChangeVignetteLayout.setOnClickListener(this);

        binding.filterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignored while a filter load is under way; forceRender keeps applyEffects from
                // scrolling the filter list on every step of the drag.
                if (!busy) {
                    filterAlpha = progress / 10.0f;
                    forceRender = true;

                    applyEffects();
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.textArtAlphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean user) {

                // Routes to the text's alpha or its background's alpha depending on textMode;
                // nothing happens without a selected text view.
                if (selectedText != null && selectedText instanceof RotatableTextView) {
                    if (textMode) {
                        ((RotatableTextView) selectedText).setTextAlpha(progress);
                    } else {
                        ((RotatableTextView) selectedText).setBgAlpha(progress);
                    }
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Startup state: shows the loading overlay, sets busy so filter and leak taps are ignored, and
     * posts an ActivityRefreshRunnable for this activity 1000 ms later. Also resets the sticker
     * panel to its grid, and hides stickersCount when AppConstants.isInterstitialShown is set.
     */
    public final void showLoading() {
        binding.loadingLayout.setVisibility(View.VISIBLE);
        try {
            busy = true;
            new Handler().postDelayed(new ActivityRefreshRunnable(this, 1), 1000L);
        } catch (Exception ignored) {
        }
        binding.downloadStickersLayout.setVisibility(View.GONE);
        binding.stickerRecycler.setVisibility(View.VISIBLE);

        if (AppConstants.isInterstitialShown) {
            binding.stickersCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Takes the photo passed in AppConfig.bitmap, caps its width at screenWidth keeping the aspect
     * ratio, clears the static handoff, then hands the photo to mainImageView and previewImage. A
     * missing or unusable photo shows a toast and calls finish.
     */
    public final void loadEditingImage() {
        try {
            Bitmap bitmap = AppConfig.bitmap;
            if (bitmap != null) {
                imageBitmap = bitmap;
            } else {
                Toast.makeText(ProWeldaNia.this, "Can Not Handle This Image. There is Something Wrong !", Toast.LENGTH_LONG).show();
                finish();
            }
        } catch (OutOfMemoryError e) {
            Toast.makeText(ProWeldaNia.this, "Your Device Has Low Memory Please Clear The Catch Data !!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        try {
            if (imageBitmap == null) {
                Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            if (imageBitmap.getWidth() > screenWidth) {
                Bitmap bitmap = imageBitmap;
                // The new height keeps the ratio: a 2160 x 3840 photo on a 1080-pixel-wide screen
                // becomes 1080 x 1920.
                imageBitmap = BitmapScaler.scale(bitmap, screenWidth, bitmap.getHeight() * screenWidth / imageBitmap.getWidth());
                AppConfig.bitmap = imageBitmap;
            }
        } catch (Exception ignored) {
            Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_LONG).show();
            finish();

        }
        // The static reference is dropped once the photo is held in imageBitmap.
        AppConfig.bitmap = null;
        System.gc();

        if (imageBitmap == null || binding.mainImageView == null) {
            Toast.makeText(ProWeldaNia.this, "Can't Handle This Image !!", Toast.LENGTH_SHORT).show();
            finish();
        }
        try {

            CustomImageView customImageView = binding.mainImageView;
            // The aspect ratio is set and a layout requested before the new image arrives, so the
            // view can size its surface to the photo's shape.
            customImageView.aspectRatio = (float) imageBitmap.getWidth() / imageBitmap.getHeight();
            customImageView.surfaceView.requestLayout();

            GpuImageHelper imageGPU = customImageView.gpuImage;
            GpuRenderer rendrer = imageGPU.renderer;

            // Any previous image is deleted through the renderer's runOnDraw queue and
            // currentBitmap cleared before setImageBitmap hands over the new one.
            rendrer.runOnDraw(new DeleteImageTask(rendrer));
            imageGPU.currentBitmap = null;
            imageGPU.requestRender();

            binding.mainImageView.setImageBitmap(imageBitmap);
        } catch (NullPointerException e) {
            Toast.makeText(ProWeldaNia.this, "Can Not Handle This Image !!", Toast.LENGTH_SHORT).show();
            finish();
        }

        Glide.with(ProWeldaNia.this)
                .load(imageBitmap)
                .into(binding.previewImage);

    }


    /**
     * Downloads the selected pack to stickerDir/<pack name>/.zip and unzips it into
     * stickerDir/<pack name>. Completion reads StickerItemAdapter.selectedPosition again;
     * onCategorySelected and onStickerSelected refuse to act while downloading, so it still
     * names this pack. downloadId is kept for the download button's second tap.
     */
    public final void downloadSticker() {
        String iurl = stickerItems.get(StickerItemAdapter.selectedPosition).downloadUrl;
        String isDir = stickerDir.getPath() + "/" + stickerItems.get(StickerItemAdapter.selectedPosition).name;

        // The archive is stored as a file literally named ".zip" inside the pack folder, which is
        // where onCategorySelected and onStickerSelected look for it.
        DownloadRequestBuilder download = new DownloadRequestBuilder(iurl, isDir, ".zip");
        DownloadRequest downloadRequest = new DownloadRequest(download);

        downloadRequest.onStartOrResumeListener = () -> { };
        downloadRequest.onPauseListener = () -> { };
        downloadRequest.onCancelListener = () -> { };
        downloadRequest.onProgressListener = new androidx.constraintlayout.core.state.StickerDownloadProgressListener(this);

        downloadId = downloadRequest.start(new DownloadListener() {
            @Override
            public final void onError() {
                downloading = false;
                Toast.makeText(ProWeldaNia.this, "Downloading Failed!!", Toast.LENGTH_SHORT).show();
                binding.downloadProgressText.setText(getResources().getString(R.string._02));
                binding.downloadStickersText.setBackgroundResource(R.drawable.gradientbg1);
                binding.downloadStickersText.setText("Download");
            }

            @Override
            public final void onDownloadComplete() {
                try {
                    File zipFile = new File(stickerDir, stickerItems.get(StickerItemAdapter.selectedPosition).name + "/.zip");
                    File folderFile = new File(stickerDir, stickerItems.get(StickerItemAdapter.selectedPosition).name);

                    unzipSticker(zipFile, folderFile);
                } catch (Exception e) {
                    // An exception escaping unzipSticker, outside its own IOException handling,
                    // resets the same state here.
                    e.printStackTrace();

                    downloading = false;
                    Toast.makeText(ProWeldaNia.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    binding.downloadProgressText.setText(getResources().getString(R.string._02));
                }
            }
        });
    }


    /**
     * Greys all five preset tabs, then colours the matching one with colorAccent; a layout that is
     * none of the five leaves all of them grey.
     */
    public final void highlightTab(LinearLayout tabLayout) {

        binding.noneImage.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.noneText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));

        binding.autoImage.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.autoText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));

        binding.foodImage.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.foodText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));

        binding.landscapeImage.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.landscapeText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));

        binding.portraitImage.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.portraitText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));

        if (tabLayout == binding.opNone) {
            binding.noneImage.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            binding.noneText.setTextColor(getResources().getColor(R.color.colorAccent));

        } else if (tabLayout == binding.opAuto) {
            binding.autoImage.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            binding.autoText.setTextColor(getResources().getColor(R.color.colorAccent));

        } else if (tabLayout == binding.opFood) {
            binding.foodImage.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            binding.foodText.setTextColor(getResources().getColor(R.color.colorAccent));

        } else if (tabLayout == binding.opLandscape) {
            binding.landscapeImage.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            binding.landscapeText.setTextColor(getResources().getColor(R.color.colorAccent));

        } else if (tabLayout == binding.opPortrait) {
            binding.portraitImage.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            binding.portraitText.setTextColor(getResources().getColor(R.color.colorAccent));

        }

    }

    /**
     * Ignores taps while busy or on the current item. blendMode comes from the item, so bundled
     * leaks, built with blend type 1, start in screen mode; busy stays set until loadLeak renders
     * or reports no network.
     */
    @Override
    public final void onLeakSelected(int index) {
        if (busy) {
            return;
        }
        if (effectIndex == index) {
            return;
        }

        busy = true;
        binding.loadingLayout.setVisibility(View.VISIBLE);

        blendMode = effectItems.get(index).blendType;
        effectIndex = index;

        effectAdapter.notifyDataSetChanged();
        loadLeak(effectIndex);
    }

    /**
     * Hides every panel, the footer and the header, then shows either the main footer and header
     * (null) or the given panel, each with slideUpAnimation, which must be loaded before the first
     * call.
     */
    public final void showPanel(@Nullable LinearLayout aPanel) {
        binding.mainFooter.setVisibility(View.GONE);
        binding.beautifyLayout.setVisibility(View.GONE);
        binding.textEditingLayout.setVisibility(View.GONE);
        binding.ediStickersLayout.setVisibility(View.GONE);
        binding.headerLayout.setVisibility(View.GONE);
        binding.stickerLayout.setVisibility(View.GONE);
        binding.effectInfoLayout.setVisibility(View.GONE);
        binding.adjustLayout.setVisibility(View.GONE);
        binding.filterLayout.setVisibility(View.GONE);
        binding.stickerTabLayout.setVisibility(View.GONE);
        binding.textLayout.setVisibility(View.GONE);
        binding.lightFxLayout.setVisibility(View.GONE);

        if (aPanel == null) {
            binding.mainFooter.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.VISIBLE);

            binding.mainFooter.startAnimation(slideUpAnimation);
        } else {
            aPanel.startAnimation(slideUpAnimation);
            aPanel.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Moves into an editing context without touching the sticker layer: the footer becomes
     * invisible, the header visible, and the tool panels close. 0 closes text editing for sticker
     * work, any other value closes sticker editing for text work; the caller shows the panel it
     * needs.
     */
    public final void selectMenu(int tabSelectedIndex) {
        binding.effectInfoLayout.setVisibility(View.GONE);

        binding.mainFooter.setVisibility(View.INVISIBLE);
        binding.headerLayout.setVisibility(View.VISIBLE);

        binding.adjustLayout.setVisibility(View.GONE);
        binding.filterLayout.setVisibility(View.GONE);
        binding.lightFxLayout.setVisibility(View.GONE);

        if (tabSelectedIndex == 0) {
            binding.textEditingLayout.setVisibility(View.GONE);

        } else {
            binding.ediStickersLayout.setVisibility(View.GONE);
        }

    }

    /**
     * true edits the text colour, false the background. textMode changes first so the picker and
     * alpha bar act on the new target; the alpha bar is then loaded with the view's current value
     * and the two tabs swap their highlight.
     */
    public final void switchTextBg(boolean textBackground) {
        if (textBackground) {
            textMode = true;

            if (selectedText != null && selectedText instanceof RotatableTextView) {
                try {
                    applyTextColor(((RotatableTextView) selectedText).getTextColor());
                    binding.textArtAlphaBar.setProgress(((RotatableTextView) selectedText).getTextAlpha());
                } catch (Exception ignored) {
                }
            }
            binding.texteditorTV.setBackgroundResource(R.drawable.ripple_effect_text);
            binding.textBGeditorTV.setBackgroundResource(R.drawable.ripple_effect_text_bg_accent);
            try {
                binding.texteditorTV.setTextColor(getResources().getColor(R.color.black));
                binding.textBGeditorTV.setTextColor(getResources().getColor(R.color.colorAccent));
            } catch (Exception ignored) {
            }
        } else {
            textMode = false;

            if (selectedText != null) {
                try {
                    if (selectedText instanceof RotatableTextView) {
                        applyTextColor(((RotatableTextView) selectedText).getBgColor());
                        binding.textArtAlphaBar.setProgress(((RotatableTextView) selectedText).getBgAlpha());
                    }
                } catch (Exception ignored) {
                }
            }

            binding.textBGeditorTV.setBackgroundResource(R.drawable.ripple_effect_text);
            binding.texteditorTV.setBackgroundResource(R.drawable.ripple_effect_text_bg_accent);
            try {
                binding.textBGeditorTV.setTextColor(getResources().getColor(R.color.black));
                binding.texteditorTV.setTextColor(getResources().getColor(R.color.colorAccent));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Refused while a download runs. After the edge scroll, bundled packs (index below
     * AppConfig.gridColumns) show straight from assets. A remote pack with both info.json and .zip
     * present shows from disk; otherwise the download panel appears with the pack's name and icon.
     */
    @Override
    public final void onCategorySelected(int index) {
        if (downloading) {
            Toast.makeText(this, "Please Wait For a Sec!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (stickerLayoutManager.findFirstVisibleItemPosition() == index) {
                if (index == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (index == 1) {
                    smoothScroller.setTargetPosition(0);
                } else {
                    smoothScroller.setTargetPosition(index - 1);
                }

            } else if (stickerLayoutManager.findFirstVisibleItemPosition() + 1 == index) {
                if (index == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (index == 1) {
                    smoothScroller.setTargetPosition(0);
                } else if (index == 2) {
                    smoothScroller.setTargetPosition(index - 1);
                } else {
                    smoothScroller.setTargetPosition(index - 2);
                }

            } else if (stickerLayoutManager.findFirstCompletelyVisibleItemPosition() == index) {
                if (index == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (index == 1) {
                    smoothScroller.setTargetPosition(0);
                } else {
                    smoothScroller.setTargetPosition(index - 1);
                }

            } else if (stickerLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == index) {
                if (index == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (index == 1) {
                    smoothScroller.setTargetPosition(0);
                } else if (index == 2) {
                    smoothScroller.setTargetPosition(index - 1);
                } else {
                    smoothScroller.setTargetPosition(index - 2);
                }

            } else if (stickerLayoutManager.findLastVisibleItemPosition() + 1 == index) {
                smoothScroller.setTargetPosition(index + 1);

            } else if (stickerLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == index) {
                smoothScroller.setTargetPosition(index + 2);

            } else if (stickerLayoutManager.findLastVisibleItemPosition() == index) {
                smoothScroller.setTargetPosition(index + 1);

            } else if (stickerLayoutManager.findLastCompletelyVisibleItemPosition() == index) {
                smoothScroller.setTargetPosition(index + 1);

            }

            try {
                stickerLayoutManager.startSmoothScroll(smoothScroller);
            } catch (Exception ignored) {
            }
        } catch (NumberFormatException e) {
            Toast.makeText(ProWeldaNia.this, "Null Pointer!", Toast.LENGTH_SHORT).show();
        }

        // If gridColumns were 7, indices 0 to 6 would be bundled packs and 7 onward packs from the
        // remote catalog.
        if (index <= AppConfig.gridColumns - 1) {
            StickerItemAdapter.selectedPosition = index;
            binding.downloadStickersLayout.setVisibility(View.GONE);
            binding.stickerRecycler.setVisibility(View.VISIBLE);
            StickerItemAdapter stickerItemAdapter = new StickerItemAdapter(this, index, stickerItems);
            binding.stickerRecycler.setAdapter(stickerItemAdapter);

            StickerAdapter.selectedPosition = index;
            stickerAdapter.notifyDataSetChanged();

        } else {
            binding.stickerPackProgress.setVisibility(View.VISIBLE);

            StickerAdapter.selectedPosition = index;
            stickerAdapter.notifyDataSetChanged();
            // selectedPosition is set before readInfoList, which builds each path from the pack at
            // that position.
            StickerItemAdapter.selectedPosition = index;

            StickerAdapter.selectedPosition = index;

            File infoFile = new File(stickerDir, stickerItems.get(StickerItemAdapter.selectedPosition).name + "/info.json");
            File packZip = new File(stickerDir, stickerItems.get(StickerItemAdapter.selectedPosition).name + "/.zip");
            if (infoFile.exists() && packZip.exists()) {
                downloading = true;

                binding.downloadStickersLayout.setVisibility(View.GONE);
                binding.stickerRecycler.setVisibility(View.VISIBLE);

                ArrayList<String> stickers = readInfoList(infoFile.getPath());

                if (stickers.size() >= 1) {

                    // The paths are stored on the item so onStickerSelected can open them.
                    stickerItems.get(index).stickers = stickers;
                    StickerItemAdapter stickerItemAdapter = new StickerItemAdapter(this, index, stickerItems);
                    binding.stickerRecycler.setAdapter(stickerItemAdapter);
                } else {
                    Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                }

                binding.downloadProgressText.setText(getResources().getString(R.string._02));
                downloading = false;
            } else {
                binding.downloadProgressText.setVisibility(View.VISIBLE);
                binding.downloadStickersLayout.setVisibility(View.VISIBLE);
                binding.stickerRecycler.setVisibility(View.GONE);

                int selectPosition = StickerItemAdapter.selectedPosition;
                binding.stickerInfoText.setText(stickerItems.get(selectPosition).name);

                binding.downloadStickersText.setBackgroundResource(R.drawable.gradientbg1);
                binding.downloadStickersText.setText(getResources().getString(R.string.download));


                File folder = new File(stickerDir.getPath(), stickerItems.get(selectPosition).name);
                // Creates the pack folder so the download and the cached icon have a parent
                // directory.
                folder.mkdir();

                // The pack icon is cached as "a (1).png"; when absent it loads from thumbUrl and
                // SaveBitmapCallback receives that file path, while stickerPackProgress stays
                // visible.
                File previewImage = new File(stickerDir.getPath() + "/" + stickerItems.get(selectPosition).name + "/a (1).png");
                if (previewImage.exists()) {
                    Glide.with(ProWeldaNia.this)
                            .load(previewImage.getPath())
                            .transition(GlideOptions.defaultOptions())
                            .into(binding.stickerPackIcon);
                    binding.stickerPackProgress.setVisibility(View.GONE);
                } else {
                    Glide.with(ProWeldaNia.this)
                            .asBitmap()
                            .load(stickerItems.get(selectPosition).thumbUrl)
                            .listener(new SaveBitmapCallback(this, previewImage))
                            .into(binding.stickerPackIcon);
                }

            }
        }
    }

    /**
     * Reads three colour arrays from resources, with 0 for any entry that is not a colour,
     * recycling each TypedArray; then gives each picker its row, selects its first colour and
     * attaches its listener. Must run after setContentView, since the pickers are found by id.
     */
    public final void setupColorPickers() {
        TypedArray ta = (getApplication()).getResources().obtainTypedArray(R.array.rainbow);
        int[] rainbow = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            rainbow[i] = ta.getColor(i, 0);
        }
        rainbowColors = rainbow;
        ta.recycle();

        TypedArray ta2 = (getApplication()).getResources().obtainTypedArray(R.array.rainbow2);
        int[] rainbow2 = new int[ta2.length()];
        for (int i = 0; i < ta2.length(); i++) {
            rainbow2[i] = ta2.getColor(i, 0);
        }
        rainbowColors2 = rainbow2;
        ta2.recycle();

        TypedArray ta3 = (getApplication()).getResources().obtainTypedArray(R.array.rainbow3);
        int[] rainbow3 = new int[ta3.length()];
        for (int i = 0; i < ta3.length(); i++) {
            rainbow3[i] = ta3.getColor(i, 0);
        }
        rainbowColors3 = rainbow3;
        ta3.recycle();

        colorPickerMain = findViewById(R.id.horizontalPicker);
        colorPickerSecondary = findViewById(R.id.horizontalPicker2);
        textColorPicker = findViewById(R.id.horizontalPicker_text);

        colorPickerMain.setColors(rainbowColors);
        colorPickerMain.setSelectedColor(rainbowColors[0]);
        colorPickerMain.setOnColorChangedListener(new com.applovin.exoplayer2.m.StickerColorListener(this));

        colorPickerSecondary.setColors(rainbowColors2);
        colorPickerSecondary.setSelectedColor(rainbowColors2[0]);
        colorPickerSecondary.setOnColorChangedListener(new androidx.activity.result.StickerColorProgressListener(this));

        textColorPicker.setColors(rainbowColors3);
        textColorPicker.setSelectedColor(rainbowColors3[0]);
        textColorPicker.setOnColorChangedListener(new androidx.activity.result.FontListTextColorListener(this, 6));

    }

    /**
     * Unzips a pack into its folder and, on success, loads the sticker list named in its info.json
     * into the grid. downloading is cleared on every outcome, and an IOException or an empty list
     * shows a toast. The pack read afterwards is the one at StickerItemAdapter.selectedPosition,
     * not one taken from the arguments.
     */
    public final void unzipSticker(File zipFile, File folder) {
        boolean unzipped = true;
        try {
            zipHelper.unzip(zipFile.getPath(), folder.getPath());

        } catch (IOException e) {
            e.printStackTrace();
            unzipped = false;

            downloading = false;
            Toast.makeText(ProWeldaNia.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            binding.downloadProgressText.setText(getResources().getString(R.string._02));
        }


        if (unzipped) {

            ArrayList<String> stickers = readInfoList(stickerDir.getPath() + "/" + stickerItems.get(StickerItemAdapter.selectedPosition).name + "/info.json");
            if (stickers.size() >= 1) {

                stickerItems.get(StickerItemAdapter.selectedPosition).stickers = stickers;

                StickerItemAdapter stickerItemAdapter = new StickerItemAdapter(ProWeldaNia.this, StickerItemAdapter.selectedPosition, stickerItems);
                binding.stickerRecycler.setAdapter(stickerItemAdapter);

                binding.downloadStickersLayout.setVisibility(View.GONE);
                binding.stickerRecycler.setVisibility(View.VISIBLE);
                binding.loadingLayout.setVisibility(View.GONE);

                downloading = false;

                binding.downloadProgressText.setText(getResources().getString(R.string._02));

            } else {
                downloading = false;
                Toast.makeText(ProWeldaNia.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                binding.downloadProgressText.setText(getResources().getString(R.string._02));
            }


        }
    }

    /**
     * Lists one asset folder and returns full asset paths, e.g. folder "leaks" with entry "x.png"
     * gives "leaks/x.png". An IOException shows a toast and returns an empty list.
     */
    public final ArrayList<String> listAssets(String assetPath) {
        ArrayList<String> resultList = new ArrayList<String>();
        try {
            String[] assets = getAssets().list(assetPath);
            if (assets != null) {

                for (String asset : assets) {
                    resultList.add(assetPath + File.separator + asset);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(ProWeldaNia.this, "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
        }
        return resultList;
    }

    /**
     * Pairs the i-th file of filters with the i-th of filterthumbs2, naming them FL-1, FL-2 and so
     * on, so both folders must list in matching order. Differing counts show a toast and return
     * null.
     */
    public final ArrayList<FilterItem> buildFilterList() {
        ArrayList<String> thumbs = listAssets("filterthumbs2");
        ArrayList<String> filters = listAssets("filters");

        if (filters.size() == thumbs.size()) {
            ArrayList<FilterItem> items = new ArrayList<FilterItem>();
            for (int i = 0; i < filters.size(); i++) {
                items.add(new FilterItem("FL-" + (i + 1), filters.get(i), thumbs.get(i)));
            }
            return items;
        } else {
            Toast.makeText(ProWeldaNia.this, "Error On Filter Loading!!", Toast.LENGTH_SHORT).show();
            return null;
        }

    }

    /**
     * One LeakItem per file in the leaks folder, named Leak-1 onward, with blend type 1 and no
     * thumbnail link; an empty folder shows a toast and returns null.
     */
    public final ArrayList<LeakItem> buildLeakList() {

        ArrayList<String> leakAssets = listAssets("leaks");

        if (leakAssets.size() > 0) {
            ArrayList<LeakItem> leakItems = new ArrayList<LeakItem>();
            for (int i = 0; i < leakAssets.size(); i++) {

                leakItems.add(new LeakItem(1, "Leak-" + (i + 1), leakAssets.get(i), null));
            }
            return leakItems;
        } else {
            Toast.makeText(ProWeldaNia.this, "Error On Effect Loading!!", Toast.LENGTH_SHORT).show();
            return null;
        }

    }

    /**
     * Adds a sticker view centred on the sticker layer and selects it. index -2 adds the cropped
     * photo in AppConfig.bitmap as a 200 dp STICKER3; any other index adds that sticker of the
     * selected pack as a 140 dp STICKER2. Any exception ends the method silently.
     */
    @Override
    public final void onStickerSelected(int index) {
        try {
            hideBorders();
            File file = null;
            showPanel(null);

            // The check comes after showPanel, so a refused tap still returns to the main footer.
            if (downloading) {
                Toast.makeText(this, "Please Wait For a Sec!", Toast.LENGTH_SHORT).show();
                return;
            }

            StickerInfo stickerInfo = new StickerInfo();

            if (index == -2) {
                EditorItemView.stickerMode = 1;
                // Centres the box: x is half the layer width minus 100 dp, e.g. 540 - 200 = 340 px
                // on a 1080-pixel layer at density 2.0.
                stickerInfo.x = binding.rlStickerView.getWidth() / 2 - dpToPx(this, 100);
                stickerInfo.y = binding.rlStickerView.getHeight() / 2 - dpToPx(this, 100);
                stickerInfo.width = dpToPx(this, 200);
                stickerInfo.height = dpToPx(this, 200);
                stickerInfo.rotation = 0.0f;
                stickerInfo.bitmap = AppConfig.bitmap;
                stickerInfo.type = "STICKER3";

                // The bitmap now belongs to stickerInfo, so the static handoff is cleared.
                AppConfig.bitmap = null;
                System.gc();
            } else {
                EditorItemView.stickerMode = 0;
                // Same centring with a 140 dp box: 540 - 140 = 400 px on a 1080-pixel layer at
                // density 2.0.
                stickerInfo.x = binding.rlStickerView.getWidth() / 2 - dpToPx(this, 70);
                stickerInfo.y = binding.rlStickerView.getHeight() / 2 - dpToPx(this, 70);
                stickerInfo.width = dpToPx(this, 140);
                stickerInfo.height = dpToPx(this, 140);
                stickerInfo.rotation = 0.0f;


                if (StickerItemAdapter.selectedPosition <= AppConfig.gridColumns - 1) {
                    // Bundled packs hold asset paths, so they are opened through the android_asset
                    // file URL.
                    stickerInfo.path = "file:///android_asset/" + stickerItems.get(StickerItemAdapter.selectedPosition).stickers.get(index);
                } else {

                    try {
                        file = new File(stickerItems.get(StickerItemAdapter.selectedPosition).stickers.get(index));
                    } catch (Exception e) {
                    }


                    // For a remote pack the list holds absolute file paths; if the file is gone
                    // but the pack's .zip remains, the pack is unzipped again, otherwise the
                    // download panel is shown and nothing is added.
                    if (file != null && file.exists()) {

                        stickerInfo.path = file.getPath();

                    } else {

                        File fileZip = new File(stickerDir, stickerItems.get(StickerItemAdapter.selectedPosition).name + "/.zip");
                        File fileFolder = new File(stickerDir, stickerItems.get(StickerItemAdapter.selectedPosition).name);

                        if (!fileZip.exists()) {
                            binding.downloadStickersLayout.setVisibility(View.VISIBLE);
                            binding.stickerRecycler.setVisibility(View.GONE);

                            return;
                        }
                        unzipSticker(fileZip, fileFolder);
                        if (file != null) {

                            stickerInfo.path = file.getPath();

                        }
                    }
                }

                stickerInfo.type = "STICKER2";
            }

            final EditorItemView mSticker = new EditorItemView(ProWeldaNia.this);

            mSticker.setComponentInfo(stickerInfo);
            binding.rlStickerView.addView(mSticker);
            mSticker.stickerListener = new EditorItemView.StickerListener() {

                @Override
                public final void onTouchEnd() {

                    // onTouchStart hides the sticker editing panel while the sticker is touched,
                    // and this brings it back when the touch ends.
                    if (binding.ediStickersLayout.getVisibility() != View.VISIBLE) {
                        binding.ediStickersLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public final void onSelected(View view) {

                    // Selecting a different sticker moves the border, loads its alpha and hue into
                    // the bars and picks the colour picker for its type.
                    if (selectedSticker != view) {
                        hideBorders();

                        selectedSticker = view;
                        mSticker.setBorderVisibility(true);
                        syncSeekBars();

                        if ((((EditorItemView) selectedSticker).getComponentInfo().type).equals("STICKER")) {
                            binding.hueLayout.setVisibility(View.GONE);
                            colorPickerMain.setVisibility(View.GONE);
                            colorPickerSecondary.setVisibility(View.VISIBLE);
                        } else {
                            binding.hueLayout.setVisibility(View.VISIBLE);
                            colorPickerMain.setVisibility(View.VISIBLE);
                            colorPickerSecondary.setVisibility(View.GONE);
                        }

                    }

                    if (binding.ediStickersLayout.getVisibility() == View.GONE) {
                        selectMenu(0);
                        if (selectedText != null && selectedText instanceof RotatableTextView) {
                            ((RotatableTextView) selectedText).setBorderVisibility(false);
                        }
                    }
                }

                @Override
                public final void onTouchStart() {

                    if (binding.ediStickersLayout.getVisibility() == View.VISIBLE) {
                        binding.ediStickersLayout.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public final void onDelete() {
                    // Deleting a sticker returns to the main footer.
                    showPanel(null);
                }

                @Override
                public final void onEdit() {

                }
            };
            // The new sticker starts selected with its values in the seekbars, and the picker
            // choice below mirrors onSelected.
            selectedSticker = mSticker;
            mSticker.setBorderVisibility(true);
            syncSeekBars();

            if (binding.ediStickersLayout.getVisibility() == View.GONE) {
                selectMenu(0);
                binding.ediStickersLayout.setVisibility(View.VISIBLE);
            }
            if ((((EditorItemView) selectedSticker).getComponentInfo().type).equals("STICKER")) {
                binding.hueLayout.setVisibility(View.GONE);
                colorPickerMain.setVisibility(View.GONE);
                colorPickerSecondary.setVisibility(View.VISIBLE);
            } else {
                binding.hueLayout.setVisibility(View.VISIBLE);
                colorPickerMain.setVisibility(View.VISIBLE);
                colorPickerSecondary.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the system display density and truncates: 70 dp at density 2.75 is 192.5, returned as
     * 192.
     */
    public final int dpToPx(Context context, int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Replaces presetBitmap with the lookup drawable for a preset and highlights its tab; it
     * neither changes presetIndex nor renders. Returns false for an index above 4 or when decoding
     * or highlighting throws, including OutOfMemoryError, and by then the old bitmap is already
     * dropped.
     */
    public final boolean applyPreset(int presetIndex) {
        presetBitmap = null;
        System.gc();

        if (presetIndex == 0) {
            try {
                highlightTab(binding.opNone);
                return true;
            } catch (Exception | OutOfMemoryError e) {
                return false;
            }
        }
        if (presetIndex == 1) {
            try {
                presetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b_auto);
                highlightTab(binding.opAuto);
                return true;
            } catch (Exception | OutOfMemoryError e) {
                return false;
            }
        }
        if (presetIndex == 2) {
            try {
                presetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b_food);
                highlightTab(binding.opFood);
                return true;
            } catch (Exception | OutOfMemoryError e) {
                return false;
            }
        }
        if (presetIndex == 3) {
            try {
                presetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b_scene);
                highlightTab(binding.opLandscape);
                return true;
            } catch (Exception | OutOfMemoryError e) {
                return false;
            }
        }
        if (presetIndex == 4) {
            try {
                presetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b_portrait);
                highlightTab(binding.opPortrait);
                return true;
            } catch (Exception | OutOfMemoryError e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Loads the selected sticker's alpha and hue into the two seekbars.
     */
    public final void syncSeekBars() {
        if (selectedSticker instanceof EditorItemView) {
            binding.stickerAlphaSeekBar.setProgress(((EditorItemView) selectedSticker).getAlphaProg());
            binding.hueSeekBar.setProgress(((EditorItemView) selectedSticker).getHueProg());
        }
    }

    /**
     * info.json holds a JSON array of file names; each becomes stickerDir/<pack>/<name>, with the
     * pack taken from StickerItemAdapter.selectedPosition. A parse error returns what was built so
     * far, possibly an empty list.
     */
    public final ArrayList<String> readInfoList(String infoPath) {
        ArrayList<String> listOfStickers = new ArrayList<>();
        String infoString = com.google.android.gms.internal.ads.TextFileReader.read(infoPath);
        try {
            JSONArray stickers = new JSONArray(infoString);

            for (int n = 0; n < stickers.length(); n++) {
                listOfStickers.add(stickerDir.getPath() + "/" + stickerItems.get(StickerItemAdapter.selectedPosition).name + "/" + stickers.get(n).toString());
            }

        } catch (JSONException exe) {
            exe.printStackTrace();
        }
        return listOfStickers;
    }

    /**
     * Sizes the slider thumb and lays out 13 tick marks. On a 1080-pixel screen at density 3.0:
     * thumbSize 90, ticks 30 px square placed 120 px down, sliderStep (1080 - 180) / 12 = 75, and
     * tick left margins 75, 150 and so on up to 975. The slider listener writes the progress into
     * whichever setting adjustMode names and re-renders.
     */
    public final void initSliderTicks() {

        Bitmap sliderTick = BitmapFactory.decodeResource(getResources(), R.drawable.slidersmall);
        thumbSize = (int) (30.0f * getResources().getDisplayMetrics().density + 0.5f);
        binding.sliderThumb.setThumb(new BitmapDrawable(getResources(), BitmapScaler.scale(sliderTick, thumbSize, thumbSize)));

        int tickSize = thumbSize / 3;

        int tickTopMargin = thumbSize + tickSize;
        // screenWidth comes from setupRecyclers, which onCreate runs before this method.
        sliderCenterX = screenWidth / 2;
        sliderStep = (screenWidth - thumbSize * 2) / 12;

        int leftMargin = thumbSize - tickSize / 2;

        // one tick per slider step, 13 positions in total
        for (int i = 0; i < 13; i++) {
            ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(tickSize, tickSize);
            params.setMargins(leftMargin, tickTopMargin, 0, 0);
            ImageView dotTick = new ImageView(ProWeldaNia.this);
            dotTick.setLayoutParams(params);

            dotTick.setImageBitmap(sliderTick);
            binding.rlSlider.addView(dotTick);

            leftMargin += sliderStep;
        }

        binding.sliderThumb.bringToFront();
        binding.sliderThumb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // This listener also runs for programmatic setProgress calls such as
                // updateSliderLabel's, so adjustMode must already name the new setting when the
                // slider is repositioned, or the previous setting would take the new value.
                if (adjustMode == 1) {
                    exposure = seekBar.getProgress();
                } else if (adjustMode == 2) {
                    contrast = seekBar.getProgress();
                } else if (adjustMode == 3) {
                    sharpness = seekBar.getProgress();
                } else if (adjustMode == 4) {
                    highlight = seekBar.getProgress();
                } else if (adjustMode == 5) {
                    shadow = seekBar.getProgress();
                } else if (adjustMode == 6) {
                    temperature = seekBar.getProgress();
                } else if (adjustMode == 7) {
                    vignette = seekBar.getProgress();
                }

                updateSliderLabel(seekBar.getProgress());

                try {
                    // Exceptions while rebuilding the filters are swallowed after a garbage
                    // collection, so the drag keeps working.
                    applyEffects();
                } catch (Exception e) {
                    System.gc();
                }

                if (fromUser) {
                    updateSliderLabel(progress);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /**
     * Back closes the innermost state. The effect info panel returns to the main footer. With no
     * sticker panel open, an open tool panel is cancelled the same way as its close button,
     * restoring saved values, and with nothing open a dialog asks before leaving. With a sticker
     * panel open it clears borders and returns to the footer.
     */
    @Override
    public final void onBackPressed() {
        if (binding.effectInfoLayout.getVisibility() == View.VISIBLE) {
            showPanel(null);
        } else if (binding.stickerLayout.getVisibility() != View.VISIBLE && binding.ediStickersLayout.getVisibility() != View.VISIBLE) {
            if (binding.adjustLayout.getVisibility() == View.VISIBLE) {
                showPanel(null);
                contrast = savedContrast;
                exposure = savedExposure;
                highlight = savedHighlight;
                shadow = savedShadow;
                sharpness = savedSharpness;
                temperature = savedTemperature;
                vignette = savedVignette;
                applyEffects();
                binding.rlStickerView.setVisibility(View.VISIBLE);
            } else if (binding.textEditingLayout.getVisibility() == View.VISIBLE) {
                showPanel(null);
                hideBorders();
            } else if (binding.filterLayout.getVisibility() == View.VISIBLE) {
                showPanel(null);
                binding.filterSeekBar.setVisibility(View.INVISIBLE);
                filterIndex = savedFilterIndex;
                filterAlpha = savedFilterAlpha;
                // When the progress actually changes, the bar's listener renders once with the
                // restored strength before loadFilter reloads the saved filter.
                binding.filterSeekBar.setProgress((int) (filterAlpha * 10.0f));
                FilterAdapter.selectedPosition = filterIndex;
                filterAdapter.notifyDataSetChanged();
                loadFilter(filterIndex);
                binding.previewOverlay.setVisibility(View.GONE);
                binding.rlStickerView.setVisibility(View.VISIBLE);
            } else if (binding.lightFxLayout.getVisibility() == View.VISIBLE) {
                showPanel(null);
                effectIndex = savedEffectIndex;
                effectRotation = savedEffectRotation;
                blendMode = savedBlendMode;
                LeakAdapter.selectedPosition = effectIndex;
                effectAdapter.notifyDataSetChanged();
                // effectBitmap is dropped first, so a restored index of 0 renders with no overlay
                // and any other index is decoded afresh.
                effectBitmap = null;
                System.gc();
                loadLeak(effectIndex);
                binding.previewOverlay.setVisibility(View.GONE);
                binding.rlStickerView.setVisibility(View.VISIBLE);
            } else if (binding.beautifyLayout.getVisibility() == View.VISIBLE) {
                presetIndex = savedPresetIndex;
                applyPreset(presetIndex);
                showPanel(null);
                binding.rlStickerView.setVisibility(View.VISIBLE);
                applyEffects();
                binding.rlStickerView.setVisibility(View.VISIBLE);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(ProWeldaNia.this);

                builder.setTitle("HoldUp! Are You Sure ?");
                builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");

                builder.setPositiveButton("I'm Sure", new ConfirmExitListener(this));
                builder.setNegativeButton("Cancel", new DismissListener());
                try {
                    // A BadTokenException, thrown when the window can no longer host a dialog, is
                    // ignored.
                    builder.show();
                } catch (WindowManager.BadTokenException e) {
                }
            }
        } else {
            hideBorders();
            showPanel(null);
        }
    }

    /**
     * Tool buttons open panels, done buttons commit live values to their saved copies, close
     * buttons restore them, reset buttons in the effect info panel clear both, and the rest cycle
     * leak options, pick images or start saving.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.OP_auto:
                // If this preset is already active the decode is skipped and only the render
                // repeats; a failed decode shows a toast and keeps the old presetIndex.
                if (presetIndex != 1 && !applyPreset(1)) {
                    Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                System.gc();
                presetIndex = 1;
                applyEffects();
                break;
            case R.id.OP_food:
                if (presetIndex != 2 && !applyPreset(2)) {
                    Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                System.gc();
                presetIndex = 2;
                applyEffects();
                break;
            case R.id.OP_landscape:
                if (presetIndex != 3 && !applyPreset(3)) {
                    Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                System.gc();
                presetIndex = 3;
                applyEffects();
                break;
            case R.id.OP_none:
                // No decode is needed: the bitmap is dropped, and the None tab is highlighted
                // after the render.
                if (presetIndex != 0) {
                    presetBitmap = null;
                }
                System.gc();
                presetIndex = 0;
                applyEffects();
                highlightTab(binding.opNone);
                break;
            case R.id.OP_portrait:
                if (presetIndex != 4 && !applyPreset(4)) {
                    Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                System.gc();
                presetIndex = 4;
                applyEffects();
                break;
            // Adding a picture as a sticker: pickImageLauncher decodes it, pickCropLauncher runs
            // the crop screen, and its result calls onStickerSelected(-2).
            case R.id.Op_addimage: {
                hideBorders();
                Intent intentPick2 = new Intent();
                intentPick2.setType("image/*");
                intentPick2.setAction(Intent.ACTION_PICK);
                intentPick2.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intentPick2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // ACTION_PICK when something handles it, otherwise ACTION_GET_CONTENT.
                // isPremium is cleared by the result handler once data comes back.
                if (intentPick2.resolveActivity(getPackageManager()) != null) {
                    pickImageLauncher.launch(intentPick2);
                    AppConstants.isPremium = true;
                    break;
                }
                Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                intent2.setType("image/*");
                pickImageLauncher.launch(intent2);
                AppConstants.isPremium = true;
                break;
            }
            case R.id.Op_adjust:
                hideBorders();
                binding.rlStickerView.setVisibility(View.INVISIBLE);
                binding.adjustTitle.setText(getString(R.string.exposer));
                showPanel(binding.adjustLayout);
                // Opens on exposure; adjustMode is set before updateSliderLabel so the slider
                // listener writes into exposure.
                adjustMode = 1;
                highlightIcon(binding.ivChangeExposure);
                updateSliderLabel(exposure);
                binding.ivChangeExposureLayout.setFocusable(true);
                break;
            case R.id.Op_beautify:
                binding.rlStickerView.setVisibility(View.INVISIBLE);
                hideBorders();
                showPanel(binding.beautifyLayout);
                break;
            // Replacing the photo: changeImageLauncher decodes the pick into AppConfig.bitmap and
            // opens the crop screen through cropLauncher.
            case R.id.Op_changeimage: {
                hideBorders();
                Intent intentPick = new Intent();
                intentPick.setType("image/*");
                intentPick.setAction(Intent.ACTION_PICK);
                intentPick.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intentPick.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                if (intentPick.resolveActivity(getPackageManager()) != null) {
                    changeImageLauncher.launch(intentPick);
                    AppConstants.isPremium = true;
                    break;
                }
                Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                intent2.setType("image/*");
                changeImageLauncher.launch(intent2);
                AppConstants.isPremium = true;
                break;
            }
            case R.id.Op_crop: {
                hideBorders();
                // isDirty is set and the current photo handed over before the crop screen opens.
                AppConfig.isDirty = true;
                AppConfig.bitmap = imageBitmap;
                Intent intent = new Intent(ProWeldaNia.this, CropImageActivitySqurePic.class);
                cropLauncher.launch(intent);
                break;
            }
            case R.id.Op_filter:
                binding.rlStickerView.setVisibility(View.INVISIBLE);
                hideBorders();
                // The strength bar only shows when a filter is already applied.
                if (filterIndex == 0) {
                    binding.filterSeekBar.setVisibility(View.INVISIBLE);
                } else {
                    binding.filterSeekBar.setVisibility(View.VISIBLE);
                }
                showPanel(binding.filterLayout);
                break;
            case R.id.Op_lightfx:
                hideBorders();
                binding.rlStickerView.setVisibility(View.INVISIBLE);
                if (!needsRefresh) {
                    if (effectItems != null && effectItems.size() == 45 && AppConstants.isNetworkAvailable(this)) {
                        needsRefresh = true;
                    }
                }
                showPanel(binding.lightFxLayout);
                break;
            case R.id.Op_sticker:
            case R.id.addmorestickers:
                // Opens the sticker picker over the footer and switches the title to the stickers
                // label.
                binding.titleText.setText(getString(R.string.pro_stickers));
                hideBorders();
                binding.ediStickersLayout.setVisibility(View.GONE);
                binding.textEditingLayout.setVisibility(View.GONE);
                binding.stickerLayout.setVisibility(View.VISIBLE);
                binding.effectInfoLayout.setVisibility(View.GONE);
                binding.stickerLayout.startAnimation(slideUpAnimation);
                binding.mainFooter.setVisibility(View.INVISIBLE);
                break;
            case R.id.Op_text: {
                hideBorders();
                Intent startIntent = new Intent(ProWeldaNia.this, TextActivity.class);
                Bundle bundle = new Bundle();

                // Defaults for a new text box: a centred 200 dp square, white text at alpha 100, a
                // black shadow at 5, a black background at alpha 0 and no rotation.
                bundle.putInt("X", binding.rlStickerView.getWidth() / 2 - dpToPx(this, 100));
                bundle.putInt("Y", binding.rlStickerView.getHeight() / 2 - dpToPx(this, 100));
                bundle.putInt("wi", dpToPx(this, 200));
                bundle.putInt("he", dpToPx(this, 200));
                bundle.putString("text", "");
                bundle.putString("fontName", "");
                bundle.putInt("tColor", Color.WHITE);
                bundle.putInt("tAlpha", 100);
                bundle.putInt("shadowColor", Color.BLACK);
                bundle.putInt("shadowProg", 5);
                bundle.putInt("bgDrawable", 0);
                bundle.putInt("bgColor", Color.BLACK);
                bundle.putInt("bgAlpha", 0);
                bundle.putFloat("rotation", 0.0f);
                bundle.putString("view", "mosaic");
                startIntent.putExtras(bundle);

                textLauncher.launch(startIntent);
                break;
            }
            case R.id.backedit:
                onBackPressed();
                break;
            case R.id.blendertype:
                // Cycles 0 -> 1 -> 2 -> 3 -> 0 through the four blend rules; forceRender keeps the
                // leak list still.
                forceRender = true;
                if (blendMode == 0) {
                    blendMode = 1;
                } else if (blendMode == 1) {
                    blendMode = 2;
                } else if (blendMode == 2) {
                    blendMode = 3;
                } else if (blendMode == 3) {
                    blendMode = 0;
                }
                applyEffects();
                break;
            case R.id.clearColorFilter:
                // Expects selectedSticker to be a sticker view. Types STICKER2 and STICKER3 reset
                // colorPickerMain, any other colorPickerSecondary, matching which picker is shown
                // for them; applyStickerColor(0) then resets hue and colour.
                if (!((EditorItemView) selectedSticker).getComponentInfo().type.equals("STICKER2") && !((EditorItemView) selectedSticker).getComponentInfo().type.equals("STICKER3")) {
                    colorPickerSecondary.setSelectedColor(0);
                    colorPickerSecondary.setSelectedColorPosition(0);
                    applyStickerColor(0);
                    break;
                }
                colorPickerMain.setSelectedColor(0);
                colorPickerMain.setSelectedColorPosition(0);
                applyStickerColor(0);
                break;
            case R.id.cleartextColorFilter:
                // Moves the text picker back to its first colour.
                textColorPicker.setSelectedColor(rainbowColors3[0]);
                textColorPicker.setSelectedColorPosition(0);
                break;
            case R.id.closeadjust:
                showPanel(null);
                // Cancel: every adjustment returns to its committed value and the photo is
                // rendered again.
                contrast = savedContrast;
                exposure = savedExposure;
                highlight = savedHighlight;
                shadow = savedShadow;
                sharpness = savedSharpness;
                temperature = savedTemperature;
                vignette = savedVignette;
                applyEffects();
                binding.rlStickerView.setVisibility(View.VISIBLE);
                break;
            case R.id.closebeautify:
                // Cancel for presets: reloads the committed preset's lookup image and renders
                // again.
                presetIndex = savedPresetIndex;
                applyPreset(presetIndex);
                showPanel(null);
                binding.rlStickerView.setVisibility(View.VISIBLE);
                applyEffects();
                break;
            case R.id.closeeffectinfo:
            case R.id.closesickeradjust:
            case R.id.closesticker:
                binding.titleText.setText(getString(R.string.photo_editor));
                showPanel(null);
                hideBorders();
                binding.rlStickerView.setVisibility(View.VISIBLE);
                break;
            case R.id.closefilter:
                showPanel(null);
                binding.filterSeekBar.setVisibility(View.INVISIBLE);
                // Cancel for filters, the same sequence as back: restore index and strength,
                // reselect in the list and reload the filter.
                filterIndex = savedFilterIndex;
                filterAlpha = savedFilterAlpha;
                binding.filterSeekBar.setProgress((int) (filterAlpha * 10.0f));
                FilterAdapter.selectedPosition = filterIndex;
                filterAdapter.notifyDataSetChanged();
                loadFilter(filterIndex);
                binding.previewOverlay.setVisibility(View.GONE);
                binding.rlStickerView.setVisibility(View.VISIBLE);
                break;
            case R.id.closelightleaks:
                // Cancel for light leaks: the committed index, rotation and blend return, and the
                // overlay is dropped and reloaded.
                effectIndex = savedEffectIndex;
                effectRotation = savedEffectRotation;
                blendMode = savedBlendMode;
                LeakAdapter.selectedPosition = effectIndex;
                effectAdapter.notifyDataSetChanged();
                effectBitmap = null;
                System.gc();
                loadLeak(effectIndex);
                showPanel(null);
                binding.previewOverlay.setVisibility(View.GONE);
                binding.rlStickerView.setVisibility(View.VISIBLE);
                break;
            case R.id.closetextediting:
                hideBorders();
                showPanel(null);
                break;
            case R.id.doneadjust:
                showPanel(null);
                // Commit: the current adjustments become the values that later cancels return to.
                savedContrast = contrast;
                savedExposure = exposure;
                savedHighlight = highlight;
                savedShadow = shadow;
                savedSharpness = sharpness;
                savedTemperature = temperature;
                savedVignette = vignette;
                binding.rlStickerView.setVisibility(View.VISIBLE);
                break;
            case R.id.donebeautify:
                showPanel(null);
                savedPresetIndex = presetIndex;
                binding.rlStickerView.setVisibility(View.VISIBLE);
                break;
            case R.id.donefilter:
                binding.filterSeekBar.setVisibility(View.INVISIBLE);
                showPanel(null);
                savedFilterIndex = filterIndex;
                savedFilterAlpha = filterAlpha;
                binding.previewOverlay.setVisibility(View.GONE);
                binding.rlStickerView.setVisibility(View.VISIBLE);
                break;
            case R.id.donelightleaks:
                showPanel(null);
                // Commits blend, index and rotation; the flip switches have no saved copy.
                savedBlendMode = blendMode;
                savedEffectIndex = effectIndex;
                savedEffectRotation = effectRotation;
                binding.previewOverlay.setVisibility(View.GONE);
                binding.rlStickerView.setVisibility(View.VISIBLE);
                break;
            case R.id.downloadstickers:
                // A tap during a download passes downloadId to c2_2.a and resets the button;
                // otherwise the download starts and the button turns into Cancel. A synchronous
                // exception from downloadSticker shows a toast.
                if (downloading) {
                    c2_2.a(downloadId);
                    downloading = false;
                    binding.downloadStickersText.setBackgroundResource(R.drawable.gradientbg1);
                    binding.downloadStickersText.setText("Download");
                    binding.downloadProgressText.setText(R.string._02);
                    return;
                }
                downloading = true;
                try {
                    downloadSticker();
                    binding.downloadStickersText.setBackgroundResource(R.drawable.gradientbg4);
                    binding.downloadStickersText.setText("Cancel");
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    break;
                }
            case R.id.effectinfo:
                hideBorders();
                binding.titleText.setText(getString(R.string.effects_info));
                // Shows each setting relative to its neutral point: exposure and temperature
                // subtract 6, e.g. exposure 8 reads 2; filter and leak show the item name or None.
                if (presetIndex == 0) {
                    binding.infoBeautyNo.setText(getResources().getString(R.string.none));
                } else if (presetIndex == 1) {
                    binding.infoBeautyNo.setText(getResources().getString(R.string.auto));
                } else if (presetIndex == 2) {
                    binding.infoBeautyNo.setText(getResources().getString(R.string.food));
                } else if (presetIndex == 3) {
                    binding.infoBeautyNo.setText(getResources().getString(R.string.landscape));
                } else if (presetIndex == 4) {
                    binding.infoBeautyNo.setText(getResources().getString(R.string.portrait));
                }
                if (filterIndex == 0) {
                    binding.infoFilterNo.setText("None");
                } else {
                    binding.infoFilterNo.setText(filterItems.get(filterIndex).name);
                }
                if (effectIndex == 0) {
                    binding.infoLightFxNo.setText("None");
                } else {
                    binding.infoLightFxNo.setText(effectItems.get(effectIndex).name);
                }
                if (exposure == 6) {
                    binding.infoExposureNo.setText("0");
                } else {
                    binding.infoExposureNo.setText("" + (exposure - 6));
                }
                binding.infoContrastNo.setText("" + contrast);
                binding.infoSharpnessNo.setText("" + sharpness);

                if (temperature == 6) {
                    binding.infoTempNo.setText("0");
                } else {
                    binding.infoTempNo.setText("" + (temperature - 6));
                }
                binding.infoHighNo.setText("" + highlight);
                binding.infoShadowNo.setText("" + shadow);
                binding.infoVignetteNo.setText("" + vignette);

                binding.effectInfoLayout.setVisibility(View.VISIBLE);
                binding.stickerLayout.setVisibility(View.GONE);
                binding.effectInfoLayout.startAnimation(slideUpAnimation);
                binding.ediStickersLayout.setVisibility(View.GONE);
                break;
            case R.id.fliphorizontal:
                // Flips toggle in place and re-render without scrolling the leak list.
                forceRender = true;
                flipHorizontal = !flipHorizontal;
                applyEffects();
                break;
            case R.id.flipvertical:
                forceRender = true;
                flipVertical = !flipVertical;
                applyEffects();
                break;
            case R.id.infobeautyReset:
                if (presetIndex == 0) {
                    Toast.makeText(this, "Nothing To Reset !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each reset clears both the live and saved value, so a later close or back keeps
                // the reset.
                presetIndex = 0;
                savedPresetIndex = 0;
                binding.infoBeautyNo.setText(getResources().getString(R.string.none));
                highlightTab(binding.opNone);
                applyEffects();
                break;
            case R.id.infocontrastReset:
                if (contrast == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Contrast !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                contrast = 0;
                savedContrast = 0;
                applyEffects();
                binding.infoContrastNo.setText("0");
                break;
            case R.id.infoexposerReset:
                if (exposure == 6) {
                    Toast.makeText(this, "0 Is The Default Value For Exposer !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Exposure and temperature reset to 6, their neutral slider position, which the
                // panel shows as 0.
                exposure = 6;
                savedExposure = 6;
                applyEffects();
                binding.infoExposureNo.setText("0");
                break;
            case R.id.infofilterReset:
                if (filterIndex == 0) {
                    Toast.makeText(this, "Nothing To Reset !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                filterIndex = 0;
                savedFilterIndex = 0;
                filterAlpha = 1.0f;
                savedFilterAlpha = 1.0f;
                applyEffects();
                binding.infoFilterNo.setText("None");
                FilterAdapter.selectedPosition = 0;
                filterAdapter.notifyDataSetChanged();
                break;
            case R.id.infoflightfxReset:
                if (effectIndex == 0) {
                    Toast.makeText(this, "Nothing To Reset !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                effectIndex = 0;
                savedEffectIndex = 0;
                effectRotation = 1;
                savedEffectRotation = 1;
                savedBlendMode = 0;
                blendMode = 0;
                // A leak reset also restores rotation 1 and blend 0 and drops the overlay bitmap.
                effectBitmap = null;
                System.gc();
                applyEffects();
                binding.infoLightFxNo.setText("None");
                LeakAdapter.selectedPosition = 0;
                effectAdapter.notifyDataSetChanged();
                break;
            case R.id.infohighReset:
                if (highlight == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Highlight !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                highlight = 0;
                savedHighlight = 0;
                applyEffects();
                binding.infoHighNo.setText("0");
                break;
            case R.id.infoshadowReset:
                if (shadow == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Shadow !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                binding.infoShadowNo.setText("0");
                shadow = 0;
                savedShadow = 0;
                applyEffects();
                break;
            case R.id.infosharpnessReset:
                if (sharpness == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Sharpness !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                sharpness = 0;
                savedSharpness = 0;
                applyEffects();
                binding.infoSharpnessNo.setText("0");
                break;
            case R.id.infotempReset:
                if (temperature == 6) {
                    Toast.makeText(this, "0 Is The Default Value For Temperature !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                temperature = 6;
                savedTemperature = 6;
                applyEffects();
                binding.infoTempNo.setText("0");
                break;
            case R.id.infovignetteReset:
                if (vignette == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Vignette !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                vignette = 0;
                savedVignette = 0;
                applyEffects();
                binding.infoVignetteNo.setText("0");
                break;
            case R.id.ivchangecontrastLL:
                // As with Op_adjust, the mode changes before updateSliderLabel repositions the
                // slider.
                adjustMode = 2;
                highlightIcon(binding.ivChangeContrast);
                updateSliderLabel(contrast);
                binding.adjustTitle.setText(getString(R.string.contrast));
                break;
            case R.id.ivchangeexposureLL:
                adjustMode = 1;
                highlightIcon(binding.ivChangeExposure);
                updateSliderLabel(exposure);
                binding.adjustTitle.setText(getString(R.string.exposer));
                break;
            case R.id.ivchangehighlightLL:
                adjustMode = 4;
                highlightIcon(binding.ivChangeHighlight);
                updateSliderLabel(highlight);
                binding.adjustTitle.setText(getString(R.string.highlight));
                break;
            case R.id.ivchangesharpenLL:
                adjustMode = 3;
                highlightIcon(binding.ivChangeSharpen);
                updateSliderLabel(sharpness);
                binding.adjustTitle.setText(getString(R.string.sharpness));
                break;
            case R.id.ivchangetemperatureLL:
                adjustMode = 6;
                highlightIcon(binding.ivChangeTemperature);
                updateSliderLabel(temperature);
                binding.adjustTitle.setText(getString(R.string.temperature));
                break;
            case R.id.ivchangevignetteLL:
                highlightIcon(binding.ivChangeVignette);
                adjustMode = 7;
                updateSliderLabel(vignette);
                binding.adjustTitle.setText(getString(R.string.vignette));
                break;
            case R.id.iveditshadowLL:
                adjustMode = 5;
                highlightIcon(binding.ivEditShadow);
                updateSliderLabel(shadow);
                binding.adjustTitle.setText(getString(R.string.shadow));
                break;
            case R.id.rotateLeaks:
                forceRender = true;
                // Cycles rotations 1 -> 2 -> 3 -> 4 -> 1, that is 0, 90, 180 and 270 degrees.
                if (effectRotation == 1) {
                    effectRotation = 2;
                } else if (effectRotation == 2) {
                    effectRotation = 3;
                } else if (effectRotation == 3) {
                    effectRotation = 4;
                } else if (effectRotation == 4) {
                    effectRotation = 1;
                }
                applyEffects();
                break;
            case R.id.saveImage:
                // onPreExecute runs on this thread before the background capture starts.
                new SaveImageTask().execute(new String[0]);
                break;
            case R.id.stickerscount:
                buyLauncher.launch(new Intent(this, BuyActivity.class));
                break;
            case R.id.textBGeditorTV:
                switchTextBg(false);
                break;
            case R.id.texteditorTV:
                switchTextBg(true);
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: the binding and result launchers come first, then the downloader
     * configuration, then the loading state, the listeners and the ContentApiClient that
     * setupRecyclers uses. initSliderTicks needs the screen width setupRecyclers measured,
     * slideUpAnimation must exist before showPanel, and stickerDir is created before any sticker
     * tap can need it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            binding = WeldaNiaBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            cropLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new com.applovin.exoplayer2.a.q_2(this)
            );

            registerResultLaunchers();
        } catch (Exception ignored) {
            Toast.makeText(this, "Sorry! Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            finish();
        }

        // Shared downloader settings: 30-second read and connect timeouts, a fixed user agent,
        // this HTTP client and a NoOpDbHelper; RequestQueue.initialize follows once they are in
        // place.
        HttpClientImpl configNew = new HttpClientImpl();
        ComponentConfig prConfig = ComponentConfig.instance;
        prConfig.readTimeout = 30000;
        prConfig.connectTimeout = 30000;
        prConfig.userAgent = "PRDownloader";
        prConfig.httpClient = configNew;
        prConfig.dbHelper = new NoOpDbHelper();

        RequestQueue.initialize();

        try {
            showLoading();


            bindListeners();
            adHelper = new ContentApiClient(this);

            setupRecyclers();
            initSliderTicks();

            slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);

            fitImageView();

            showPanel(null);

            stickerDir = new File(StorageUtils.getAppMediaDir(this), ".stickers");
            stickerDir.mkdir();

            setupColorPickers();

            highlightTab(binding.opNone);

            // The FaceActivity flag is consumed here: it is reset, and the add, change and crop
            // image options are hidden for this editor.
            if (FaceActivity.isEditorOpen) {
                FaceActivity.isEditorOpen = false;

                binding.addImageOption.setVisibility(View.GONE);
                binding.opChangeImage.setVisibility(View.GONE);
                binding.cropOption.setVisibility(View.GONE);
            }

        } catch (Exception ignored) {
            Toast.makeText(this, "Something Went Wrong!! Sorry!!", Toast.LENGTH_SHORT).show();

            finish();
        }

    }

    @Override
    public final void onDestroy() {
        // Selections live in static adapter fields, so they are reset for the next editor.
        imageBitmap = null;
        System.gc();

        FilterAdapter.selectedPosition = 0;
        LeakAdapter.selectedPosition = 0;
        StickerAdapter.selectedPosition = 0;
        StickerItemAdapter.selectedPosition = 0;
        super.onDestroy();

    }

    /**
     * progressLayout is shown by SaveImageTask and hidden again whenever the activity resumes
     * (or by the task itself when the save fails).
     */
    @Override
    public final void onResume() {
        super.onResume();

        AppConfig.featureMode = 2;
        binding.progressLayout.setVisibility(View.GONE);

    }

    /**
     * Greys the seven adjustment icons and colours the chosen one with colorAccent.
     */
    public final void highlightIcon(ImageView ivThisIconImage) {
        binding.ivChangeContrast.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.ivChangeExposure.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.ivChangeHighlight.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.ivEditShadow.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.ivChangeSharpen.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.ivChangeTemperature.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        binding.ivChangeVignette.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);

        ivThisIconImage.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

    }

    /**
     * Ignores taps while busy or on the current filter. A new filter starts at full strength with
     * the bar at 10, and the bar shows only for a real filter; busy stays set until loadFilter
     * renders or reports no network.
     */
    @Override
    public final void onFilterSelected(int index) {
        if (busy) {
            return;
        }
        if (filterIndex == index) {
            return;
        }
        busy = true;
        if (index == 0) {
            binding.filterSeekBar.setVisibility(View.INVISIBLE);
        } else {
            binding.filterSeekBar.setVisibility(View.VISIBLE);
        }
        binding.loadingLayout.setVisibility(View.VISIBLE);
        filterAlpha = 1.0f;
        binding.filterSeekBar.setProgress(10);
        filterIndex = index;
        filterAdapter.notifyDataSetChanged();
        loadFilter(filterIndex);
    }

    /**
     * Registers the remaining launchers. Picked images are decoded to at most the screen size into
     * AppConfig.bitmap before the crop screen is launched; text results rebuild a TextStyle from
     * the returned extras.
     */
    public final void registerResultLaunchers() {

        buyLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        // After the purchase screen returns OK, stickersCount is hidden when
                        // AppConstants.isInterstitialShown is set.
                        if (result.getResultCode() == RESULT_OK && AppConstants.isInterstitialShown) {
                            binding.stickersCount.setVisibility(View.INVISIBLE);
                        }
                    }
                });

        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null && data.getData() != null) {
                                AppConstants.isPremium = false;

                                // The URI string is kept in AppConfig.imagePath; when decoding
                                // leaves the bitmap null, a toast replaces the crop step.
                                String imagePath = AppConfig.imagePath = data.getData().toString();

                                try {
                                    AppConfig.bitmap = BitmapLoader.decodeSampledBitmap(ProWeldaNia.this, Uri.parse(imagePath), screenWidth, screenHeight);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                if (AppConfig.bitmap != null) {
                                    AppConfig.isDirty = true;
                                    pickCropLauncher.launch(new Intent(ProWeldaNia.this, CropImageActivitySqurePic.class));
                                } else {
                                    Toast.makeText(ProWeldaNia.this, "Fail to add image Sorry!!", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    }
                });

        pickCropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {

                        if (result.getResultCode() == RESULT_OK) {
                            if (AppConfig.bitmap != null) {
                                // -2 tells onStickerSelected to take AppConfig.bitmap as a photo
                                // sticker.
                                onStickerSelected(-2);
                            } else {
                                Toast.makeText(ProWeldaNia.this, "Failed To Add Image!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

        changeImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {

                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null && data.getData() != null) {
                                AppConstants.isPremium = false;

                                Uri imageUri = data.getData();
                                AppConfig.imageUri = imageUri;

                                if (imageUri != null) {

                                    try {

                                        // A null decode or any exception stops here with a toast;
                                        // only a decoded bitmap reaches the crop screen.
                                        if ((AppConfig.bitmap = BitmapLoader.decodeSampledBitmap(ProWeldaNia.this, imageUri, screenWidth, screenHeight)) == null) {
                                            Toast.makeText(ProWeldaNia.this, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();

                                            return;
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(ProWeldaNia.this, "Image Not Found Please Select Another One !!", Toast.LENGTH_SHORT).show();

                                        return;
                                    }
                                    AppConfig.isDirty = true;

                                    Intent intent = new Intent(ProWeldaNia.this, CropImageActivitySqurePic.class);
                                    cropLauncher.launch(intent);
                                }
                            }
                        }

                    }
                });

        textLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {

                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();
                            if (intent != null) {
                                Bundle bundle = intent.getExtras();

                                TextStyle textInfo = new TextStyle();

                                // Every value falls back to a default when the extra is missing,
                                // e.g. 200 dp for width and height and background alpha 255.
                                textInfo.x = bundle.getInt("X", 0);
                                textInfo.y = bundle.getInt("Y", 0);
                                textInfo.width = bundle.getInt("wi", dpToPx(ProWeldaNia.this, 200));
                                textInfo.height = bundle.getInt("he", dpToPx(ProWeldaNia.this, 200));
                                textInfo.text = bundle.getString("text", "");
                                textInfo.fontName = bundle.getString("fontName", "");
                                textInfo.textColor = bundle.getInt("tColor", Color.parseColor("#4149b6"));
                                textInfo.textAlpha = bundle.getInt("tAlpha", 100);
                                textInfo.shadowColor = bundle.getInt("shadowColor", Color.parseColor("#7641b6"));
                                textInfo.shadowProgress = bundle.getInt("shadowProg", 5);
                                textInfo.bgColor = bundle.getInt("bgColor", 0);
                                textInfo.bgDrawable = bundle.getString("bgDrawable", "0");
                                textInfo.bgAlpha = bundle.getInt("bgAlpha", 255);
                                textInfo.rotation = bundle.getFloat("rotation", 0.0f);
                                textInfo.fontPosition = bundle.getInt("fontPosition", 0);

                                RotatableTextView textView = new RotatableTextView(ProWeldaNia.this);

                                // A pending edit updates the text sticker whose Edit was tapped.
                                if (pendingTextAdd) {
                                    pendingTextAdd = false;

                                    ((RotatableTextView) selectedText).setTextInfo(textInfo);
                                } else {
                                    // New text: borders clear, the view joins the sticker layer,
                                    // gets its EditorCallback, and becomes the selected text with
                                    // its border shown.
                                    hideBorders();
                                    binding.rlStickerView.addView(textView);
                                    textView.setTextInfo(textInfo);
                                    textView.textStickerListener = new EditorCallback(ProWeldaNia.this, textView);
                                    selectedText = textView;
                                    textView.setBorderVisibility(true);
                                }

                                // Switches to the text editing panel in text-colour mode.
                                selectMenu(1);
                                binding.textEditingLayout.setVisibility(View.VISIBLE);
                                switchTextBg(true);
                            }
                        } else {
                            // Cancelled or failed: any pending edit is dropped and borders are
                            // hidden.
                            pendingTextAdd = false;
                            hideBorders();
                        }

                    }
                });

    }

    /**
     * Hides the borders of the selected text and sticker views; the selections themselves stay
     * set.
     */
    public final void hideBorders() {

        if (selectedText != null && selectedText instanceof RotatableTextView) {
            ((RotatableTextView) selectedText).setBorderVisibility(false);
        }
        if (selectedSticker != null && selectedSticker instanceof EditorItemView) {
            ((EditorItemView) selectedSticker).setBorderVisibility(false);
        }
    }

    /**
     * Writes a PNG, for which the quality argument has no effect, and asks the media scanner to
     * index the file. A failure shows a toast and rethrows as a bare IOException; the stream is
     * closed in finally as well as after flushing.
     */
    public final void saveBitmap(Bitmap bitmap, File cachePath) throws IOException {
        FileOutputStream stream = new FileOutputStream(cachePath);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();

            MediaScannerConnection.scanFile(this, new String[]{cachePath.getAbsolutePath()}, null, new ProPhotoScanListener(1));

        } catch (Exception e) {
            Toast.makeText(this, "Saving Failed", Toast.LENGTH_SHORT).show();
            throw new IOException();
        } finally {
            stream.close();
        }
    }

    /**
     * Moves the slider to the given progress and positions its value label. Exposure and
     * temperature display progress - 6, the others the raw value. The label's left margin is
     * sliderCenterX - thumbSize + (progress - 6) * sliderStep: with the 1080-pixel example from
     * initSliderTicks, progress 6 gives 450 and progress 8 gives 600.
     */
    public final void updateSliderLabel(int sliderProgress) {

        try {
            // When the value changes, setProgress notifies the slider listener, which writes it
            // into the setting adjustMode names and renders again.
            binding.sliderThumb.setProgress(sliderProgress);
            if (adjustMode == 1) {
                binding.sliderValueText.setText(String.valueOf(sliderProgress - 6));
            } else if (adjustMode == 2) {
                binding.sliderValueText.setText(String.valueOf(sliderProgress));
            } else if (adjustMode == 3) {
                binding.sliderValueText.setText(String.valueOf(sliderProgress));
            } else if (adjustMode == 4) {
                binding.sliderValueText.setText(String.valueOf(sliderProgress));
            } else if (adjustMode == 5) {
                binding.sliderValueText.setText(String.valueOf(sliderProgress));
            } else if (adjustMode == 6) {
                binding.sliderValueText.setText(String.valueOf(sliderProgress - 6));
            } else if (adjustMode == 7) {
                binding.sliderValueText.setText(String.valueOf(sliderProgress));
            }

            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.sliderValueText.getLayoutParams();

            int leftMargin = sliderCenterX - thumbSize + (sliderProgress - 6) * sliderStep;

            int topMargin = (int) (5.0f * getResources().getDisplayMetrics().density + 0.5f);

            layoutParams.setMargins(leftMargin, topMargin, 0, 0);

            binding.sliderValueText.setLayoutParams(layoutParams);
        } catch (Exception ignored) {
            System.gc();
            Toast.makeText(this, "Low Memory Detected Please Clear Catch Data !!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Resets the selected sticker's hue to 0, moves the hue bar to match, then applies the colour
     * filter value.
     */
    public final void applyStickerColor(int colorProgress) {
        try {
            if (selectedSticker != null && selectedSticker instanceof EditorItemView) {
                ((EditorItemView) selectedSticker).setHueProg(0);
                binding.hueSeekBar.setProgress(0);

                ((EditorItemView) selectedSticker).setStickerColorFilter(colorProgress);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends a colour to the selected text or to its background, depending on textMode.
     */
    public final void applyTextColor(int colorValue) {
        try {
            if (selectedText != null && selectedText instanceof RotatableTextView) {
                if (textMode) {
                    ((RotatableTextView) selectedText).setTextColor(colorValue);
                } else {
                    ((RotatableTextView) selectedText).setBgColor(colorValue);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Refreshes the leak list when the fetch succeeded; needsRefresh clears whatever the outcome.
     */
    @Override
    public final void onEffectsLoaded(boolean success) {
        if (success) {
            effectAdapter.notifyDataSetChanged();
        }
        needsRefresh = false;
    }

    @Override
    public final void onBgLoaded(boolean success) {
    }

    @Override
    public final void onFontsLoaded(boolean success) {
    }

    @Override
    public final void onEffectSelected(int index) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Sticker catalog result: the pack list is refreshed on success.
     */
    @Override
    public final void onResult(boolean success) {
        if (success) {
            stickerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFiltersLoaded(boolean success) {
        if (success) {
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Saves the edited picture. onPreExecute, on the main thread, renders the filtered photo
     * offscreen and shows it in previewImage while mainImageView is hidden; doInBackground
     * captures mainFrameLayout and writes it as a PNG; onPostExecute restores the views and opens
     * SaveActivity or reports the failure.
     */
    @SuppressLint("StaticFieldLeak")
    public final class SaveImageTask extends AsyncTask<String, String, Boolean> {
        /**
         * Starts true, so any path that does not finish a write counts as a failure; onPostExecute
         * reads this field.
         */
        public boolean saveFailed = true;

        @Override
        public final Boolean doInBackground(String... params) {
            try {

                savedBitmap = captureLayout(binding.mainFrameLayout);


                // A unique name from the current time in milliseconds, Saved_<millis>.png, placed
                // in the app media directory.
                String filename = "Saved_" + System.currentTimeMillis() + ".png";

                try {
                    File directory = StorageUtils.getAppMediaDir(ProWeldaNia.this);

                    if (!directory.exists() && !directory.mkdirs()) {
                        saveFailed = true;
                    } else {
                        // The full path is stored in AppConfig.imagePath before the file is
                        // written.
                        AppConfig.imagePath = directory.getPath() + File.separator + filename;
                        File mypath = new File(AppConfig.imagePath);
                        if (!mypath.exists()) {
                            mypath.createNewFile();
                        }
                        try (FileOutputStream fos = new FileOutputStream(mypath)) {
                            savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                        }
                        // The scan broadcast asks the media scanner to pick up the new file.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mypath)));

                        saveFailed = false;

                    }
                } catch (Exception | OutOfMemoryError ignored) {
                    saveFailed = true;
                }


            } catch (Throwable throwable) {
                throwable.printStackTrace();
                saveFailed = true;
            }
            return saveFailed;
        }

        @Override
        public final void onPostExecute(Boolean arg) {
            // Undoes onPreExecute: the GL view and flip control return, previewImage shows the
            // unfiltered photo again, the capture is dropped and touches are accepted again.
            binding.mainImageView.setVisibility(View.VISIBLE);
            binding.flipRealPicText.setVisibility(View.VISIBLE);
            Glide.with(ProWeldaNia.this)
                    .load(imageBitmap)
                    .into(binding.previewImage);

            savedBitmap = null;
            System.gc();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            if (!saveFailed) {
                // Success moves on to SaveActivity through showInterstitialThenLaunch from
                // ActivityHost.
                showInterstitialThenLaunch(0, ProWeldaNia.this, new Intent(ProWeldaNia.this, SaveActivity.class));
            } else {
                Toast.makeText(ProWeldaNia.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
                binding.progressLayout.setVisibility(View.GONE);
            }

        }

        @Override
        public final void onPreExecute() {
            // Selection borders and the strength bar are hidden before rendering.
            hideBorders();
            binding.flipRealPicText.setVisibility(View.GONE);
            binding.filterSeekBar.setVisibility(View.INVISIBLE);

            GpuImageHelper gpuImage = binding.mainImageView.getGPUImage();
            Bitmap bitmap = gpuImage.currentBitmap;

            // When the view has a surface or texture view, image deletion and filter release are
            // queued on the on-screen renderer, a render is requested, and this thread then waits
            // on gpuImage.filter's monitor; the wait ends only when that object is notified.
            if (gpuImage.surfaceView != null || gpuImage.textureView != null) {

                GpuRenderer gpuRenderer = gpuImage.renderer;
                gpuRenderer.runOnDraw(new DeleteImageTask(gpuRenderer));
                gpuImage.renderer.runOnDraw(new ReleaseFilterTask(gpuImage));
                synchronized (gpuImage.filter) {

                    gpuImage.requestRender();

                    try {
                        gpuImage.filter.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // render the current filter into an offscreen buffer to grab the result bitmap
            GpuRenderer gpuRenderer = new GpuRenderer(gpuImage.filter);
            // The offscreen renderer copies the on-screen flips and scale type but always uses no
            // rotation.
            gpuRenderer.flipHorizontal = gpuImage.renderer.flipHorizontal;
            gpuRenderer.flipVertical = gpuImage.renderer.flipVertical;
            gpuRenderer.rotation = Rotation.NORMAL;
            gpuRenderer.adjustImageScaling();
            gpuRenderer.scaleType = gpuImage.scaleType;

            // The buffer is sized to currentBitmap, which must be non-null at this point.
            int previousWidth = bitmap.getWidth();
            int previousHeight = bitmap.getHeight();
            PixelBuffer pixelBuffer = new PixelBuffer(previousWidth, previousHeight);

            pixelBuffer.renderer = gpuRenderer;
            // Surface setup and drawing happen only when this thread's name equals
            // pixelBuffer.threadOwner; on any other thread result stays null.
            if (Thread.currentThread().getName().equals(pixelBuffer.threadOwner)) {
                GLSurfaceView.Renderer renderer = pixelBuffer.renderer;
                renderer.onSurfaceCreated(pixelBuffer.gl, pixelBuffer.eglConfig);
                pixelBuffer.renderer.onSurfaceChanged(pixelBuffer.gl, previousWidth, previousHeight);
            }
            gpuRenderer.runOnDraw(new SetImageTask(gpuRenderer, bitmap));

            Bitmap result;
            if (pixelBuffer.renderer == null || !Thread.currentThread().getName().equals(pixelBuffer.threadOwner)) {
                result = null;
            } else {
                // Two frames are drawn before the pixels are read into a fresh ARGB bitmap through
                // GPUImageNativeLibrary.adjustBitmap.
                pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
                pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
                pixelBuffer.bitmap = Bitmap.createBitmap(previousWidth, previousHeight, Bitmap.Config.ARGB_8888);
                GPUImageNativeLibrary.adjustBitmap(pixelBuffer.bitmap);
                result = pixelBuffer.bitmap;
            }

            // Teardown: the filter is destroyed, the image deletion queued and drawn out, then the
            // EGL surface and context are unbound and destroyed and the display terminated.
            gpuImage.filter.destroy();
            gpuRenderer.runOnDraw(new DeleteImageTask(gpuRenderer));

            pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
            pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);

            EGLSurface eglSurface = EGL10.EGL_NO_SURFACE;
            EGLContext eglContex = EGL10.EGL_NO_CONTEXT;
            EGL10 egl = pixelBuffer.egl;
            EGLDisplay eglDisplay = pixelBuffer.eglDisplay;

            egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContex);
            egl.eglDestroySurface(eglDisplay, pixelBuffer.eglSurface);
            egl.eglDestroyContext(eglDisplay, pixelBuffer.eglContext);
            egl.eglTerminate(eglDisplay);

            // The on-screen renderer gets its filter and image back, and a render is requested so
            // the editor view redraws.
            GpuRenderer gpuRenderer2Old = gpuImage.renderer;
            BaseFilter gpuImageOld = gpuImage.filter;
            gpuRenderer2Old.runOnDraw(new SetFilterTask(gpuRenderer2Old, gpuImageOld));

            Bitmap currentBitmap = gpuImage.currentBitmap;
            if (currentBitmap != null) {
                GpuRenderer gpuRenderer2 = gpuImage.renderer;
                gpuRenderer2.runOnDraw(new SetImageTask(gpuRenderer2, currentBitmap));
            }

            gpuImage.requestRender();


            // The GL view is hidden and the rendered result shown in previewImage, with touches
            // blocked by FLAG_NOT_TOUCHABLE until onPostExecute clears it.
            binding.mainImageView.setVisibility(View.GONE);
            binding.dialogText.setText(getResources().getString(R.string.saving_image));
            binding.progressLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            try {

                binding.previewImage.setImageBitmap(result);
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void onProgressUpdate(String... params) {

        }
    }
}
