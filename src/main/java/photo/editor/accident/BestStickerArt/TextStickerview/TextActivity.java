/*
 * Text-sticker editor screen: the user types text, picks a font, text and shadow colors, opacity
 * and a background pattern or solid color, and the choices come back to the caller as a result
 * bundle. onCreate binds the views, loads the color palette, builds the list adapters and calls
 * loadFonts, which must run after editText, fontRecycler and fontsDir are set. The selection
 * callbacks, click handler and seek-bar handler update the style fields and the live preview, and
 * buildResultBundle packs those fields on OK. Downloaded font packs under the .fonts folder are
 * unzipped when one of their fonts is first picked; a missing pack starts a download, and the font
 * list is rebuilt when a download result arrives.
 */
package photo.editor.accident.BestStickerArt.TextStickerview;

import callbacks.ContentLoadCallback;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fonts.FontItem;

import touch.KeyboardVisibilityListener;
import touch.ActionClickListener;
import touch.ToolbarClickListener;
import touch.DispatchClickListener;
import touch.HintTextWatcher;
import touch.ActivityResultHandler;
import touch.TextStyleListener;

import photo.grid.ImageResourceAdapter;
import photo.grid.PackListAdapter;
import photo.grid.BackgroundColorAdapter;
import photo.grid.ShadowColorAdapter;
import photo.grid.TextColorAdapter;

import zip.PackUnzipper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import app.network.AppConstants;

import org.json.JSONArray;
import org.json.JSONException;

import photo.editor.accident.ResourceApiData.ResourceDownload;

import app.listeners.EffectListener;

import app.util.StorageUtils;
import app.util.AppConfig;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

import app.ads.ActivityHost;

import app.util.PreferenceStore;

import o3.BgClickListener;

/**
 * Acts as click, seek-bar and selection listener for its own views and adapters, so most changes
 * of style arrive through the overridden callbacks below and land in the shared fields.
 */
public class TextActivity extends ActivityHost implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ContentLoadCallback, EffectListener, TextStyleListener {
    /**
     * Request code that onActivityResult checks before reloading the font list.
     */
    private static final int REQUEST_CODE_DOWNLOAD_FONTS = 111;
    private static final String FONTS_DIR = "fonts";
    /**
     * Joined to a pack folder name, so a pack's archive is the file named .zip inside that folder,
     * e.g. fontsDir/PackA/.zip.
     */
    private static final String ZIP_SUFFIX = "/.zip";
    /**
     * Same joining: the pack's font list lives at fontsDir/PackA/info.json.
     */
    private static final String JSON_EXT = "/info.json";
    public static ArrayList<FontItem> styleItems = new ArrayList<>();

    /**
     * Static, so the list is shared by every instance of this screen; loadFonts replaces it each
     * time it runs.
     */
    public static ArrayList<FontItem> fontItems;

    public InputMethodManager inputMethodManager;
    /**
     * Starts true because onCreate focuses the editor and the keyboard tab; the keyboard button
     * sets it true again.
     */
    public boolean keyboardShown = true;

    public SeekBar alphaSeekBar, shadowSeekBar, backgroundSeekBar;
    public int[] androidColors;
    public ImageView fontStyleIcon, backgroundIcon, shadowIcon, textColorIcon;
    public ImageView keyboardIcon;

    public TextView textColorLabel, shadowLabel, backgroundLabel;
    public TextView keyboardLabel, fontStyleLabel;

    public Bundle extras;

    public AutoFitEditText editText;

    public RelativeLayout bottomLayout;
    public RecyclerView fontRecycler;

    public LinearLayout myStoreLayout;

    public LinearLayout fontPanel;
    public RelativeLayout colorPanel, shadowPanel, bgPanel;

    public View selectedView;

    public TextView hintText;
    public ImageView backgroundPreview;
    /**
     * "0" marks that no pattern is chosen; otherwise it holds a name such as "ptn7" that matches
     * the index in bgDrawableIds.
     */
    public String bgDrawable = "0";
    /**
     * 0 marks that no solid background color is chosen; a pattern pick resets it to 0, and a color
     * pick resets bgDrawable to "0", so only one of the two is set at a time.
     */
    public int bgColor = 0;
    /**
     * Starting position of the background opacity bar when the backgrounds tab opens; 125 of 255
     * is about half opaque.
     */
    public int defaultBgProgress = 125;
    public String fontName = "", text = "";
    public int textAlpha = 100;
    public String textColorHex = "";
    public String shadowColorHex = "";
    /**
     * Default colors written to the result bundle if the user never picks from the palette.
     */
    public int shadowColor = Color.parseColor("#7641b6");
    public int textColor = Color.parseColor("#4149b6");
    /**
     * Index of the font last chosen; starts at 0, matching the first font that loadFonts applies.
     */
    public int fontPosition = 0;
    public PackListAdapter fontAdapter;
    public TextView newFontsLabel;
    public TextView titleView;
    /**
     * Holds one subfolder per downloaded font pack, each with a .zip archive and an info.json
     * list.
     */
    public File fontsDir;
    public final PackUnzipper fontUnzipper = new PackUnzipper();
    /**
     * Order matters: a pattern's position in the list is both its index here and the number in its
     * drawable name, so ptn0 must stay first and no entry may be skipped.
     */
    public final int[] bgDrawableIds = {R.drawable.ptn0, R.drawable.ptn1, R.drawable.ptn2, R.drawable.ptn3, R.drawable.ptn4, R.drawable.ptn5, R.drawable.ptn6, R.drawable.ptn7, R.drawable.ptn8, R.drawable.ptn9, R.drawable.ptn10, R.drawable.ptn11, R.drawable.ptn12, R.drawable.ptn13, R.drawable.ptn14, R.drawable.ptn15, R.drawable.ptn16, R.drawable.ptn17, R.drawable.ptn18, R.drawable.ptn19, R.drawable.ptn20, R.drawable.ptn21, R.drawable.ptn22, R.drawable.ptn23, R.drawable.ptn24, R.drawable.ptn25, R.drawable.ptn26, R.drawable.ptn27, R.drawable.ptn28, R.drawable.ptn29, R.drawable.ptn30, R.drawable.ptn31, R.drawable.ptn32, R.drawable.ptn33, R.drawable.ptn34, R.drawable.ptn35, R.drawable.ptn36, R.drawable.ptn37, R.drawable.ptn38, R.drawable.ptn39, R.drawable.ptn40, R.drawable.ptn41, R.drawable.ptn42, R.drawable.ptn43, R.drawable.ptn44, R.drawable.ptn45, R.drawable.ptn46, R.drawable.ptn47, R.drawable.ptn48, R.drawable.ptn49, R.drawable.ptn50, R.drawable.ptn51, R.drawable.ptn52, R.drawable.ptn53, R.drawable.ptn54, R.drawable.ptn55, R.drawable.ptn56, R.drawable.ptn57, R.drawable.ptn58, R.drawable.ptn59, R.drawable.ptn60, R.drawable.ptn61, R.drawable.ptn62, R.drawable.ptn63, R.drawable.ptn64, R.drawable.ptn65, R.drawable.ptn66, R.drawable.ptn67, R.drawable.ptn68, R.drawable.ptn69, R.drawable.ptn70, R.drawable.ptn71, R.drawable.ptn72, R.drawable.ptn73, R.drawable.ptn74, R.drawable.ptn75, R.drawable.ptn76, R.drawable.ptn77, R.drawable.ptn78, R.drawable.ptn79, R.drawable.ptn80};
    /**
     * Builds a width by height bitmap and fills it with the decoded drawable repeated in both
     * directions through a BitmapShader, so a small pattern tile covers the whole text area; a
     * 40x40 tile over a 400x120 box repeats 10 times across and 3 times down.
     */
    public static Bitmap createTiledBitmap(Context context, int drawableId, int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(BitmapFactory.decodeResource(context.getResources(), drawableId, new BitmapFactory.Options()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        Bitmap bitmapCreated = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapCreated);
        canvas.drawRect(rect, paint);
        return bitmapCreated;
    }

    /**
     * Solid color from the palette: clears any pattern bitmap first so the background color shows
     * through, and makes the preview visible in case "none" had hidden it.
     */
    @Override
    public final void onBackgroundColorSelected(int position) {
        bgDrawable = "0";
        bgColor = androidColors[position];
        backgroundPreview.setImageBitmap(null);
        backgroundPreview.setBackgroundColor(bgColor);
        backgroundPreview.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the font list: bundled asset fonts first, each with pack name "Default", then fonts
     * of every downloaded pack, then a new adapter, and finally applies the first font to the
     * editor.
     */
    public final void loadFonts() {
        // Empties the previous list before replacing it, so anything still holding the old list
        // sees it empty.
        if (fontItems != null && fontItems.size() > 0) {
            fontItems.clear();
        }
        fontItems = new ArrayList<>();
        ArrayList<String> defaultFonts = new ArrayList<>();
        try {
            // Asset names come back bare, so each is prefixed with the folder to form a path
            // Typeface.createFromAsset accepts, e.g. "fonts/Roboto.ttf".
            String[] list = getAssets().list(FONTS_DIR);
            if (list != null) {
                for (String asset : list) {
                    defaultFonts.add(FONTS_DIR + File.separator + asset);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
        }
        for (int i = 0; i < defaultFonts.size(); i++) {
            FontItem fontItem = new FontItem(defaultFonts.get(i), "Default");
            fontItems.add(fontItem);
        }
        // A pack counts only when both its archive and its info file exist; folders with just one
        // of them are skipped.
        String[] folders = fontsDir.list();
        if (folders != null && folders.length >= 1) {
            for (String folder : folders) {
                File zipFile = new File(fontsDir, folder + ZIP_SUFFIX);
                File infoFile = new File(fontsDir, folder + JSON_EXT);
                if (zipFile.exists() && infoFile.exists()) {
                    String content = com.google.android.gms.internal.ads.TextFileReader.read(infoFile.getPath());
                    try {
                        // The info file holds a JSON array of font file names; each becomes a path
                        // inside the pack folder, e.g. "a.ttf" in PackA gives
                        // fontsDir/PackA/a.ttf, with the folder name kept as the pack name. The
                        // file may not exist until the pack is unzipped, which selectFont handles.
                        JSONArray jsonArray = new JSONArray(content);
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                fontItems.add(new FontItem(fontsDir.getPath() + "/" + folder + "/" + jsonArray.get(i).toString(), folder));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        fontRecycler.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        fontRecycler.setLayoutManager(mLayoutManager);
        // Index 0 is loaded with createFromAsset, so the list relies on an asset font being first.
        editText.setTypeface(Typeface.createFromAsset(getAssets(), fontItems.get(0).path));
        fontAdapter = new PackListAdapter(this, fontItems);
        fontRecycler.setAdapter(fontAdapter);
        // Keeps the result's font in step with the typeface just applied.
        fontName = fontItems.get(0).path;
    }

    /**
     * Writes every current choice into the caller's extras, so keys the caller sent and this
     * screen does not set go back unchanged; a new bundle is made only if none came in.
     */
    public final Bundle buildResultBundle() {
        if (extras == null) extras = new Bundle();
        // Line breaks become spaces after trimming, so "Hi\nthere " is returned as "Hi there".
        text = Objects.requireNonNull(editText.getText()).toString().trim().replace("\n", " ");
        extras.putString("text", text);
        extras.putString("fontName", fontName);
        extras.putInt("tColor", textColor);
        // The opacity and shadow values are read from the seek bars at the moment of saving rather
        // than from fields.
        extras.putInt("tAlpha", alphaSeekBar.getProgress());
        extras.putInt("shadowColor", shadowColor);
        extras.putInt("shadowProg", shadowSeekBar.getProgress());
        extras.putString("bgDrawable", bgDrawable);
        extras.putInt("bgColor", bgColor);
        extras.putInt("bgAlpha", backgroundSeekBar.getProgress());
        // Taken from the adapter's static selection, which selectFont, onActivityResult and
        // onDestroy keep updated.
        extras.putInt("fontPosition", PackListAdapter.selectedIndex);
        return extras;
    }

    /**
     * Marks one bottom-bar tab as active: all five icons and labels are reset to the inactive
     * color, then the given pair is painted with the accent color; doing the reset first keeps the
     * chosen tab from being overwritten.
     */
    public final void selectTab(ImageView icon, TextView label) {
        keyboardIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        fontStyleIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        textColorIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        backgroundIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        shadowIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        keyboardLabel.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        fontStyleLabel.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        textColorLabel.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        shadowLabel.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        backgroundLabel.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        icon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        label.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * type 1 sets the text color and type 2 the shadow color; any other type changes nothing.
     */
    public final void applyColor(int color, int type) {
        if (type == 1) {
            textColor = color;
            // toHexString of an opaque color gives eight digits with alpha first, e.g. 0xFF4149B6
            // gives "ff4149b6", which parseColor reads back as the same color.
            textColorHex = Integer.toHexString(color);
            editText.setTextColor(Color.parseColor("#" + textColorHex));
        } else if (type == 2) {
            shadowColor = color;
            // The shadow keeps the radius currently set on the shadow bar and only its color
            // changes.
            int shadowProg = shadowSeekBar.getProgress();
            shadowColorHex = Integer.toHexString(color);
            editText.setShadowLayer(shadowProg, 0, 0, Color.parseColor("#" + shadowColorHex));
        }
    }

    /**
     * Dispatches every click routed to this listener by view id: back, OK, the five bottom-bar
     * tabs and the "no background" button.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else {
            if (id == R.id.btn_ok) {
                try {
                    // OK is accepted only when the text holds something besides whitespace;
                    // otherwise a warning toast is shown and nothing is returned.
                    if (Objects.requireNonNull(editText.getText()).toString().trim().length() > 0) {
                        Intent completionIntent = new Intent();
                        Bundle bundle = buildResultBundle();
                        completionIntent.putExtras(bundle);
                        // The result is set before handing off to showInterstitialThenLaunch, so
                        // it is in place whatever that call does next; any exception in this
                        // branch is swallowed.
                        setResult(RESULT_OK, completionIntent);
                        showInterstitialThenLaunch(2, this, new Intent(this, TextActivity.class));
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.textlib_warn_text), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {

                }
            } else if (id == R.id.ic_kb) {
                // Keyboard tab: shows the soft input and leaves the bottom panels as they are.
                keyboardShown = true;
                selectTab(keyboardIcon, keyboardLabel);
                inputMethodManager.showSoftInput(editText, 0);
            } else {
                if (id == R.id.fontstyleimg) {
                    selectTab(fontStyleIcon, fontStyleLabel);
                    selectedView = v;
                    // Each panel tab hides the keyboard, shows the bottom area and exactly one of
                    // the four panels.
                    inputMethodManager.hideSoftInputFromWindow(selectedView.getApplicationWindowToken(), 0);

                    bottomLayout.setVisibility(View.VISIBLE);
                    colorPanel.setVisibility(View.GONE);
                    shadowPanel.setVisibility(View.GONE);
                    bgPanel.setVisibility(View.GONE);
                    fontPanel.setVisibility(View.VISIBLE);
                    titleView.setText("Font Style");
                    myStoreLayout.setVisibility(View.VISIBLE);
                    // The "new fonts" badge shows only when a fourth entry of the version list
                    // exists and its version differs from the stored "FontsVersion", which
                    // defaults to "1".
                    if (AppConstants.versionList.size() > 3 && !AppConstants.versionList.get(3).version.equals(storageHelper.preferences.getString("FontsVersion", "1"))) {
                        newFontsLabel.setVisibility(View.VISIBLE);
                    } else {
                        newFontsLabel.setVisibility(View.GONE);
                    }
                } else {
                    if (id == R.id.textcolorimg) {
                        selectTab(textColorIcon, textColorLabel);
                        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        selectedView = v;
                        bottomLayout.setVisibility(View.VISIBLE);
                        fontPanel.setVisibility(View.GONE);
                        shadowPanel.setVisibility(View.GONE);
                        bgPanel.setVisibility(View.GONE);
                        colorPanel.setVisibility(View.VISIBLE);
                        titleView.setText("Text Color");
                        // The store entry belongs to the font panel only, so the other tabs hide
                        // it.
                        myStoreLayout.setVisibility(View.GONE);
                        newFontsLabel.setVisibility(View.VISIBLE);
                    } else {
                        if (id == R.id.shadowimg) {
                            selectTab(shadowIcon, shadowLabel);
                            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                            selectedView = v;
                            bottomLayout.setVisibility(View.VISIBLE);
                            fontPanel.setVisibility(View.GONE);
                            colorPanel.setVisibility(View.GONE);
                            bgPanel.setVisibility(View.GONE);
                            shadowPanel.setVisibility(View.VISIBLE);
                            titleView.setText("Shadow Color");
                            myStoreLayout.setVisibility(View.GONE);
                            newFontsLabel.setVisibility(View.VISIBLE);
                        } else {
                            if (id == R.id.backgroundimg) {
                                selectTab(backgroundIcon, backgroundLabel);
                                selectedView = v;
                                inputMethodManager.hideSoftInputFromWindow(selectedView.getApplicationWindowToken(), 0);
                                bottomLayout.setVisibility(View.VISIBLE);
                                fontPanel.setVisibility(View.GONE);
                                colorPanel.setVisibility(View.GONE);
                                shadowPanel.setVisibility(View.GONE);
                                bgPanel.setVisibility(View.VISIBLE);
                                // Resets the background opacity bar each time the tab opens,
                                // falling back to 125 if the default has been set to 0.
                                backgroundSeekBar.setProgress(defaultBgProgress == 0 ? 125 : defaultBgProgress);
                                titleView.setText("Backgrounds");
                                myStoreLayout.setVisibility(View.GONE);
                                newFontsLabel.setVisibility(View.VISIBLE);
                            } else {
                                // Removes the background: the preview is hidden and both markers
                                // return to their "nothing chosen" values.
                                if (id == R.id.txt_bg_none) {
                                    backgroundPreview.setVisibility(View.GONE);
                                    bgDrawable = "0";
                                    bgColor = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Handles all three bars by id: seekBar1 sets text opacity, seekBar2 the shadow radius and
     * seekBar3 the background opacity. textAlpha takes the progress of whichever bar moved.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        textAlpha = progress;
        int id = seekBar.getId();
        if (id == R.id.seekBar1) {
            // Opacity is progress over the bar's maximum, e.g. 50 on a bar of 100 gives 0.5.
            editText.setAlpha((float) seekBar.getProgress() / seekBar.getMax());
        } else if (id == R.id.seekBar2) {
            // Until a shadow color has been picked, the radius is applied with a fixed orange-like
            // color rather than shadowColor.
            if (shadowColorHex.equals("")) {
                editText.setShadowLayer(progress, 0, 0, Color.parseColor("#fdab52"));
            } else {
                editText.setShadowLayer(progress, 0, 0, Color.parseColor("#" + shadowColorHex));
            }
        } else if (id == R.id.seekBar3) {
            // Fixed divisor of 255, so 125 gives about 0.49 opacity regardless of the bar's own
            // maximum.
            backgroundPreview.setAlpha(progress / 255f);
        }
    }

    /**
     * Only onProgressChanged reacts to the bars; the touch start and stop events need no action.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Required by the implemented interfaces; this screen does nothing for this event, like the
     * other empty callbacks below.
     */
    @Override
    public final void onBgLoaded(boolean isVisible) {
    }

    @Override
    public final void onFilterSelected(int position) {
    }

    /**
     * A font row picked in the list arrives here as a position in fontItems.
     */
    @Override
    public final void onEffectSelected(int position) {
        selectFont(position);
    }

    /**
     * Applies the font at position: bundled fonts load from assets, pack fonts from disk,
     * unzipping the pack first if needed, and a pack whose archive is absent starts a download.
     * The adapter's highlight moves only when a typeface was applied.
     */
    private void selectFont(int position) {
        // Picking the current font again only refreshes fontName, without reloading the typeface.
        if (fontPosition == position) {
            fontName = fontItems.get(position).path;
            return;
        }
        fontPosition = position;
        fontName = fontItems.get(position).path;
        // Positions below AppConfig.itemLimit are taken as asset fonts; if itemLimit were 10,
        // positions 0 to 9 would load from assets and 10 onward from files.
        if (position <= AppConfig.itemLimit - 1) {
            editText.setTypeface(Typeface.createFromAsset(getAssets(), fontName));
            PackListAdapter.selectedIndex = position;
            fontAdapter.notifyDataSetChanged();
        } else {
            // A pack already unzipped earlier is loaded straight from its extracted file.
            if (new File(fontName).exists()) {
                editText.setTypeface(Typeface.createFromFile(fontName));
                PackListAdapter.selectedIndex = position;
                fontAdapter.notifyDataSetChanged();
            } else {
                // The archive path is built from the pack name, e.g. fontsDir/PackA/.zip, and it
                // is extracted into fontsDir/PackA, where the font path from loadFonts points.
                File zipFile = new File(fontsDir, fontItems.get(position).packName + ZIP_SUFFIX);
                if (zipFile.exists()) {
                    boolean unzipped = false;
                    File packDir = new File(fontsDir, fontItems.get(position).packName);
                    // Extract the downloaded pack before loading the font from it
                    try {
                        fontUnzipper.unzip(zipFile.getPath(), packDir.getPath());
                        unzipped = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(TextActivity.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                    }
                    if (unzipped) {
                        editText.setTypeface(Typeface.createFromFile(fontName));
                        PackListAdapter.selectedIndex = position;
                        fontAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(TextActivity.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Neither file nor archive is present, so the download screen is opened
                    // through the launcher registered in onCreate.
                    Intent downloadIntent = new Intent(this, ResourceDownload.class);
                    resultLauncher.launch(downloadIntent);
                }
            }
        }
    }

    /**
     * Registered in onCreate, which must happen before selectFont can launch a download.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Pattern pick: the position maps to both the drawable id and its name, e.g. 7 gives
     * R.drawable.ptn7 and "ptn7", and clearing bgColor makes the pattern the only background.
     */
    @Override
    public final void onBackgroundPatternSelected(int position) {
        backgroundPreview.setVisibility(View.VISIBLE);
        String drawableName = "ptn" + position;
        int drawableId = bgDrawableIds[position];
        bgDrawable = drawableName;
        bgColor = 0;
        // The tile fills a bitmap as large as the editor is now, so the editor must already be
        // laid out with a nonzero size.
        Bitmap tiledBitmap = createTiledBitmap(this, drawableId, editText.getWidth(), editText.getHeight());
        backgroundPreview.setImageBitmap(tiledBitmap);
    }
    /**
     * Preference access used to compare the stored fonts version with the version list.
     */
    public PreferenceStore storageHelper;
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DOWNLOAD_FONTS && resultCode == RESULT_OK) {
            // The selection goes back to the first font because loadFonts also applies index 0 to
            // the editor.
            PackListAdapter.selectedIndex = 0;
            loadFonts();
            fontAdapter.notifyDataSetChanged();
            // Rechecks the badge, since the stored fonts version may have changed during the
            // download.
            if (AppConstants.versionList.size() > 3 && !AppConstants.versionList.get(3).version.equals(storageHelper.preferences.getString("FontsVersion", "1"))) {
                newFontsLabel.setVisibility(View.VISIBLE);
            } else {
                newFontsLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The selected index is static, so it is reset here to let the next opening of this screen
     * start on the first font.
     */
    @Override
    public final void onDestroy() {
        PackListAdapter.selectedIndex = 0;
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // The caller's style (place, size, rotation of the text) is returned with the new values.
        extras = getIntent().getExtras();
        // Registered during onCreate, as the Activity Result API requires registration before the
        // activity is started.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(TextActivity.this));
        TextView dialogText = findViewById(R.id.dialogText);
        LinearLayout loadingBar = findViewById(R.id.loadingbar);
        storageHelper = new PreferenceStore(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        newFontsLabel = findViewById(R.id.newfontsTV);
        titleView = findViewById(R.id.titletextview);
        myStoreLayout = findViewById(R.id.mystorefont);
        myStoreLayout.setOnClickListener(new ActionClickListener(this, 0));

        backgroundIcon = findViewById(R.id.backgroundimg);
        shadowIcon = findViewById(R.id.shadowimg);
        textColorIcon = findViewById(R.id.textcolorimg);
        fontStyleIcon = findViewById(R.id.fontstyleimg);
        fontRecycler = findViewById(R.id.font_gridview);
        editText = findViewById(R.id.auto_fit_edit_text);
        backgroundPreview = findViewById(R.id.lay_back_txt);

        ImageView backBtn = findViewById(R.id.btn_back);
        ImageView okBtn = findViewById(R.id.btn_ok);

        hintText = findViewById(R.id.hint_txt);

        bottomLayout = findViewById(R.id.lay_below);
        fontPanel = findViewById(R.id.font_grid_rel);
        colorPanel = findViewById(R.id.color_rel);
        shadowPanel = findViewById(R.id.shadow_rel);
        bgPanel = findViewById(R.id.bg_rel);

        keyboardIcon = findViewById(R.id.ic_kb);
        keyboardLabel = findViewById(R.id.tv_kb);
        fontStyleLabel = findViewById(R.id.fontstyle_tv);
        textColorLabel = findViewById(R.id.textcolor_tv);
        shadowLabel = findViewById(R.id.shadow_tv);
        backgroundLabel = findViewById(R.id.background_tv);

        // Starts on the font tab's icon so selectedView is never null before a tab is clicked.
        selectedView = fontStyleIcon;
        keyboardIcon.setOnClickListener(this);
        alphaSeekBar = findViewById(R.id.seekBar1);
        shadowSeekBar = findViewById(R.id.seekBar2);
        backgroundSeekBar = findViewById(R.id.seekBar3);
        // Set before the listener is attached, so this first value does not run onProgressChanged.
        alphaSeekBar.setProgress(textAlpha);

        editText.addTextChangedListener(new HintTextWatcher(this));
        findViewById(R.id.txt_bg_none).setOnClickListener(this);
        RecyclerView bgListView = findViewById(R.id.listview);
        bgListView.setHasFixedSize(true);
        // One row laid out horizontally gives a single scrolling strip of pattern thumbnails.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        bgListView.setLayoutManager(layoutManager);
        bgListView.setAdapter(new ImageResourceAdapter(this, bgDrawableIds));

        findViewById(R.id.color_picker3).setOnClickListener(new BgClickListener(this, 1));
        findViewById(R.id.color_picker2).setOnClickListener(new ToolbarClickListener(this, 0));
        findViewById(R.id.color_picker1).setOnClickListener(new DispatchClickListener(this, 0));

        /* Load the colors of the androidcolors array */
        try {
            // Reads the palette from the androidcolors array resource, using 0 for an entry that
            // is not a color; on any failure androidColors stays unset.
            TypedArray typedArray = getApplication().getResources().obtainTypedArray(R.array.androidcolors);
            int length = typedArray.length();
            int[] numArray = new int[length];
            for (int i = 0; i < typedArray.length(); i++) {
                numArray[i] = typedArray.getColor(i, 0);
            }
            typedArray.recycle();
            androidColors = numArray;
        } catch (Exception ignored) {
        }

        RecyclerView filterPackView1 = findViewById(R.id.color_listview3);
        filterPackView1.setHasFixedSize(true);
        LinearLayoutManager filterLayoutManager1 = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        filterPackView1.setLayoutManager(filterLayoutManager1);
        filterPackView1.setAdapter(new BackgroundColorAdapter(this, androidColors));

        RecyclerView filterPackView2 = findViewById(R.id.color_listview2);
        filterPackView2.setHasFixedSize(true);
        // Three rows across a horizontal grid, so shadow and text colors scroll sideways in blocks
        // of three.
        GridLayoutManager filterLayoutManager2 = new GridLayoutManager(this, 3, RecyclerView.HORIZONTAL, false);
        filterPackView2.setLayoutManager(filterLayoutManager2);
        filterPackView2.setAdapter(new ShadowColorAdapter(this, androidColors));

        RecyclerView filterPackView3 = findViewById(R.id.color_listview1);
        filterPackView3.setHasFixedSize(true);
        GridLayoutManager filterLayoutManager3 = new GridLayoutManager(this, 3, RecyclerView.HORIZONTAL, false);
        filterPackView3.setLayoutManager(filterLayoutManager3);
        filterPackView3.setAdapter(new TextColorAdapter(this, androidColors));

        backBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        fontStyleIcon.setOnClickListener(this);
        textColorIcon.setOnClickListener(this);
        shadowIcon.setOnClickListener(this);
        backgroundIcon.setOnClickListener(this);

        alphaSeekBar.setOnSeekBarChangeListener(this);
        shadowSeekBar.setOnSeekBarChangeListener(this);
        backgroundSeekBar.setOnSeekBarChangeListener(this);
        // Set after the listener is attached, so onProgressChanged runs once and gives the text a
        // shadow of radius 5 in the default color before any pick.
        shadowSeekBar.setProgress(5);

        // The .fonts folder sits in the app's media directory; mkdir does nothing if it already
        // exists.
        fontsDir = new File(StorageUtils.getAppMediaDir(this), ".fonts");
        fontsDir.mkdir();
        loadFonts();

        // Queued on the UI thread, so the task runs after onCreate returns rather than during view
        // setup.
        backgroundPreview.post(new androidx.constraintlayout.helper.widget.TextStyleApplyTask(this, 1));
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
        keyboardShown = true;
        editText.requestFocus();

        // Unlike the tab handler, only shows the badge here; it is not hidden when the versions
        // match.
        if (AppConstants.versionList.size() > 3 && !AppConstants.versionList.get(3).version.equals(storageHelper.preferences.getString("FontsVersion", "1"))) {
            newFontsLabel.setVisibility(View.VISIBLE);
        }
        // Posted 300 ms later, so the task runs once the window is on screen.
        new Handler().postDelayed(new androidx.core.app.ShowKeyboardTask(this, 3), 300L);
    }

    /**
     * Palette positions index into androidColors, the same array the shadow adapter was built
     * from.
     */
    @Override
    public final void onShadowColorSelected(int position) {
        applyColor(androidColors[position], 2);
    }

    @Override
    public final void onFiltersLoaded(boolean toggled) {
    }

    @Override
    public final void onFontsLoaded(boolean hasFocus) {
    }

    @Override
    public final void onEffectsLoaded(boolean opened) {
    }

    @Override
    public final void onTextColorSelected(int position) {
        applyColor(androidColors[position], 1);
    }

    @Override
    public final void onLeakSelected(int position) {
    }

    @Override
    public final void onCategorySelected(int position) {
    }

    @Override
    public final void onStickerSelected(int position) {
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onResult(boolean isOn) {
    }
}
