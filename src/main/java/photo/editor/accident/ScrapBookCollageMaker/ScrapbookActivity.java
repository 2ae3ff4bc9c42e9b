package photo.editor.accident.ScrapBookCollageMaker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import app.ads.ActivityHost;
import app.analytics.ResponseCallback;
import app.click.ActionClickListener;
import app.collage.ui.MenuActionListener;
import app.collage.ui.ToolbarActionListener;
import app.editor.listeners.ButtonClickListener;
import app.editor.listeners.DeleteClickListener;
import app.editor.listeners.DoneClickListener;
import app.editor.listeners.PickBackgroundClickListener;
import app.editor.listeners.PickImageClickListener;
import app.editor.listeners.SaveClickListener;
import app.util.AppConfig;
import app.util.StorageUtils;
import photo.editor.accident.activities.SaveActivity;
import sticker.EditorItemView;
import sticker.StickerInfo;
import touch.DispatchClickListener;
import touch.ToolbarClickListener;
import uz.shift.colorpicker.LineColorPicker;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * Scrapbook page: the photo handed over in AppConfig.bitmap lies as a movable photo sticker on a
 * blurred copy of itself, inside a frame. The background's blur can be changed or reset, the
 * frame stepped through eight styles, the selected sticker tinted, hue-shifted or sent to a
 * random place; the page is saved as a PNG and shown on the save screen.
 */
public class ScrapbookActivity extends ActivityHost {

    private static final int[] FRAME_COLORS = {Color.WHITE, Color.BLACK, 0xFFE91E63, 0xFF3F51B5,
            0xFF4CAF50, 0xFFFFC107, 0xFF795548, 0xFF9C27B0};

    /** The selected sticker, or null. */
    public View selectedView;
    public FrameLayout board;
    public ImageView backgroundView;
    public Bitmap sourceBitmap;
    public LinearLayout homePanel;
    public LinearLayout optionLayout;
    /** The background panel: blur strength, blur reset, next frame. */
    public LinearLayout firstOption;
    /** The sticker colour panel: colour line, hue, colour reset. */
    public LinearLayout secondOption;
    public LinearLayout progressLayout;
    public TextView progressText;
    public SeekBar blurSeekBar;
    public SeekBar hueSeekBar;
    public LineColorPicker colorPicker;
    /** The x and y of the next random place, in percent of the page. */
    public final int[] positions = new int[2];
    /** The frame style, 1 to 8. */
    public int frameIndex = 1;
    private final Random random = new Random();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrapbook);
        sourceBitmap = AppConfig.bitmap;
        if (sourceBitmap == null) {
            Toast.makeText(this, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        AppConfig.bitmap = null;
        board = findViewById(R.id.scrapbook_board);
        backgroundView = findViewById(R.id.scrapbook_bg);
        homePanel = findViewById(R.id.scrapbook_home);
        optionLayout = findViewById(R.id.scrapbook_options);
        firstOption = findViewById(R.id.scrapbook_bg_panel);
        secondOption = findViewById(R.id.scrapbook_color_panel);
        progressLayout = findViewById(R.id.progreebarLL);
        progressText = findViewById(R.id.loadertext);
        blurSeekBar = findViewById(R.id.scrapbook_blur);
        hueSeekBar = findViewById(R.id.scrapbook_hue);
        colorPicker = findViewById(R.id.scrapbook_colors);

        int width = getResources().getDisplayMetrics().widthPixels;
        board.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        backgroundView.setImageBitmap(blurBitmap(sourceBitmap, 25));
        backgroundView.setOnClickListener(new DispatchClickListener(this, 2));
        applyFrame();
        addPhoto(sourceBitmap, width);

        findViewById(R.id.back).setOnClickListener(new DoneClickListener(this, 1));
        findViewById(R.id.save).setOnClickListener(new PickImageClickListener(this, 2));
        findViewById(R.id.scrapbook_open_bg).setOnClickListener(new ButtonClickListener(this, 1));
        findViewById(R.id.scrapbook_open_color).setOnClickListener(new app.editor.listeners.ToolbarClickListener(this, 1));
        findViewById(R.id.scrapbook_edit).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.scrapbook_random).setOnClickListener(new DeleteClickListener(this, 2));
        findViewById(R.id.scrapbook_frame).setOnClickListener(new touch.ActionClickListener(this, 2));
        findViewById(R.id.scrapbook_more).setOnClickListener(new PickBackgroundClickListener(this, 2));
        findViewById(R.id.scrapbook_close).setOnClickListener(new ToolbarActionListener(this, 1));
        findViewById(R.id.scrapbook_done_edit).setOnClickListener(new SaveClickListener(this, 3));
        findViewById(R.id.scrapbook_blur_reset).setOnClickListener(new ToolbarClickListener(this, 2));
        findViewById(R.id.scrapbook_color_reset).setOnClickListener(new MenuActionListener(this, 2));

        TypedArray palette = getResources().obtainTypedArray(R.array.androidcolors);
        int[] colors = new int[palette.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = palette.getColor(i, 0);
        }
        palette.recycle();
        colorPicker.setColors(colors);
        colorPicker.setOnColorChangedListener(new ResponseCallback(this, 2));
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // (progress + 1) * 5 runs from 5 to 25, the largest radius the blur takes.
                backgroundView.setColorFilter(0);
                backgroundView.setImageBitmap(blurBitmap(sourceBitmap, (progress + 1) * 5));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        hueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && selectedView instanceof EditorItemView) {
                    ((EditorItemView) selectedView).setHueProg(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        showPanel(homePanel);
    }

    // Puts the photo on the page as a selectable sticker two thirds of the page wide.
    private void addPhoto(Bitmap bitmap, int pageWidth) {
        StickerInfo info = new StickerInfo();
        info.type = "STICKER3";
        info.bitmap = bitmap;
        info.width = pageWidth * 2 / 3;
        info.height = Math.max(1, info.width * bitmap.getHeight() / bitmap.getWidth());
        info.x = (pageWidth - info.width) / 2;
        info.y = Math.max(0, (pageWidth - info.height) / 2);
        EditorItemView item = new EditorItemView(this);
        int mode = EditorItemView.stickerMode;
        EditorItemView.stickerMode = 1;
        item.setComponentInfo(info);
        EditorItemView.stickerMode = mode;
        item.stickerListener = new EditorItemView.StickerListener() {
            @Override
            public void onTouchEnd() {
            }

            @Override
            public void onSelected(View view) {
                setSelectedView(view);
            }

            @Override
            public void onTouchStart() {
                setSelectedView(item);
            }

            @Override
            public void onDelete() {
                if (selectedView == item) {
                    selectedView = null;
                    closeEditPanels();
                }
            }

            @Override
            public void onEdit() {
                handleViewClick(item);
            }
        };
        board.addView(item);
        setSelectedView(item);
    }

    /** Blurs a 40 % copy of the bitmap with radius 1 to 25. */
    public Bitmap blurBitmap(Bitmap bitmap, int radius) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * 0.4f)),
                Math.max(1, Math.round(bitmap.getHeight() * 0.4f)), false);
        Bitmap out = Bitmap.createBitmap(small);
        RenderScript rs = RenderScript.create(this);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation in = Allocation.createFromBitmap(rs, small);
        Allocation result = Allocation.createFromBitmap(rs, out);
        blur.setRadius(radius);
        blur.setInput(in);
        blur.forEach(result);
        result.copyTo(out);
        return out;
    }

    /** Shows one of the two bottom areas, the home row or the options. */
    public void showPanel(View panel) {
        homePanel.setVisibility(panel == homePanel ? View.VISIBLE : View.GONE);
        optionLayout.setVisibility(panel == optionLayout ? View.VISIBLE : View.GONE);
    }

    /** Opens the options area on the given option panel. */
    public void selectOption(View option) {
        firstOption.setVisibility(option == firstOption ? View.VISIBLE : View.GONE);
        secondOption.setVisibility(option == secondOption ? View.VISIBLE : View.GONE);
        showPanel(optionLayout);
    }

    /** null goes back to the home row; a panel is shown as it is. */
    public void showOption(View panel) {
        showPanel(panel == null ? homePanel : panel);
    }

    /** The edit action on view: the colour panel for a selected sticker, else a hint. */
    public void handleViewClick(View view) {
        if (view == null) {
            Toast.makeText(this, "No Image Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        selectOption(secondOption);
    }

    /** Marks view (a sticker) as selected and the previous one as not. */
    public void setSelectedView(View view) {
        if (selectedView instanceof EditorItemView && selectedView != view) {
            ((EditorItemView) selectedView).setBorderVisibility(false);
        }
        selectedView = view;
        if (view instanceof EditorItemView) {
            ((EditorItemView) view).setBorderVisibility(true);
            hueSeekBar.setProgress(((EditorItemView) view).getHueProg());
        }
    }

    /** Closes the sticker panel and returns to the home row. */
    public void closeEditPanels() {
        secondOption.setVisibility(View.GONE);
        showPanel(homePanel);
    }

    /** A random place, 0 to 99 percent. */
    public int nextPosition() {
        return random.nextInt(100);
    }

    /**
     * Moves the selected sticker (with none selected, every sticker) so its centre is at the
     * place in positions; further stickers get places of their own.
     */
    public void refreshLayout() {
        int moved = 0;
        for (int i = 0; i < board.getChildCount(); i++) {
            View child = board.getChildAt(i);
            if (!(child instanceof EditorItemView) || (selectedView != null && child != selectedView)) {
                continue;
            }
            int px = moved == 0 ? positions[0] : nextPosition();
            int py = moved == 0 ? positions[1] : nextPosition();
            child.setX(board.getWidth() * px / 100f - child.getWidth() / 2f);
            child.setY(board.getHeight() * py / 100f - child.getHeight() / 2f);
            moved++;
        }
    }

    /** Draws frame style frameIndex (1 to 8) around the page: its own colour and width. */
    public void applyFrame() {
        int style = Math.max(1, Math.min(8, frameIndex));
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        int width = (int) (getResources().getDisplayMetrics().density * (2 + 2 * style));
        frame.setStroke(width, FRAME_COLORS[style - 1]);
        board.setForeground(frame);
    }

    /** Drops the selection so no handles appear in the saved page. */
    public void prepareSave() {
        setSelectedView(null);
        for (int i = 0; i < board.getChildCount(); i++) {
            if (board.getChildAt(i) instanceof EditorItemView) {
                ((EditorItemView) board.getChildAt(i)).setBorderVisibility(false);
            }
        }
        showPanel(homePanel);
    }

    @Override
    public void onBackPressed() {
        if (optionLayout.getVisibility() == View.VISIBLE) {
            showPanel(homePanel);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("HoldUp! Are You Sure ?")
                .setMessage("Do You Want To EXIT Without Saving Your WORK ?")
                .setPositiveButton("I'm Sure", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Draws the page on the main thread, writes it as a PNG into the app media folder, records the
     * path in AppConfig.imagePath and opens the save screen.
     */
    @SuppressLint("StaticFieldLeak")
    public final class SaveScrapbookTask extends AsyncTask<String, String, Boolean> {
        private Bitmap page;

        @Override
        protected void onPreExecute() {
            progressText.setText(R.string.saving_image);
            progressLayout.setVisibility(View.VISIBLE);
            page = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
            board.draw(new Canvas(page));
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                File dir = StorageUtils.getAppMediaDir(ScrapbookActivity.this);
                if (!dir.exists() && !dir.mkdirs()) {
                    return false;
                }
                File file = new File(dir, "Baby_" + System.currentTimeMillis() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    page.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                AppConfig.imagePath = file.getPath();
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                return true;
            } catch (Exception | OutOfMemoryError e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            page = null;
            if (saved) {
                showInterstitialThenLaunch(0, ScrapbookActivity.this, new Intent(ScrapbookActivity.this, SaveActivity.class));
            } else {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(ScrapbookActivity.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
