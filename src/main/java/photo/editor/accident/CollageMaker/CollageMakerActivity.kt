/*
 * Runs a collage editor that builds a CollageLayout from the static collageType and pieceCount,
 * shows it in a PuzzleView, and fills its cells through Glide from the static selectedPaths, or
 * from launcher icons when that list is null. Footer options call showOption to swap in one
 * settings panel. The background can be set from a color, a tiled pattern bitmap or a random
 * two-color gradient, and the last two are loaded into puzzleView through Glide. Piece buttons
 * rotate, flip or replace puzzleView.handlingPiece, and a replacement comes back through
 * onActivityResult or pickImageLauncher and updates selectedPaths. SaveImageTask and
 * PrepareEditTask both capture the view on the main thread: the first writes a PNG and opens
 * SaveActivity, and the second passes the bitmap through AppConfig.bitmap to ProWeldaNia.
 */
package photo.editor.accident.CollageMaker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.applovin.exoplayer2.a.q_2
import com.applovin.exoplayer2.a.s_2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import com.safedk.android.utils.Logger

import app.ads.ActivityHost
import app.listeners.FilterListener
import app.click.ActionClickListener
import app.collage.ui.CollageBitmapTarget
import app.collage.ui.CollageResetDialogListener
import app.collage.ui.CollageSizedBitmapTarget
import app.collage.ui.CollageSnapshot
import app.collage.ui.DismissDialogListener
import app.collage.ui.ImagePickResultCallback
import app.collage.ui.MenuActionListener
import app.collage.ui.PieceAdjustListener
import app.collage.ui.PiecePaddingListener
import app.collage.ui.ToolbarActionListener
import app.image.GlideOptions
import app.filters.ColorFilterAdapter
import app.filters.FilterSelection
import app.filters.PatternAdapter
import layouts.EightPieceLayout
import layouts.FivePieceLayout
import layouts.FourPieceLayout
import layouts.NinePieceLayout
import layouts.OnePieceLayout
import layouts.SevenPieceLayout
import layouts.SixPieceLayout
import layouts.ThreePieceLayout
import layouts.TwoPieceLayout
import app.editor.listeners.SaveClickListener
import puzzle.PuzzleGeometry
import app.collage.OnePieceSlantLayout as OnePieceTheme
import app.collage.ThreePieceSlantLayout as ThreePieceTheme
import app.collage.TwoPieceSlantLayout as TwoPieceTheme
import app.util.AppConfig
import app.util.BitmapLoader
import app.util.StorageUtils

import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Random

import kotlin.math.min

import photo.editor.accident.CustomCollage.CollageLayout
import photo.editor.accident.CustomCollage.PuzzleLayouts
import photo.editor.accident.CustomCollage.PuzzleView
import photo.editor.accident.activities.FaceActivity
import photo.editor.accident.activities.ProWeldaNia
import photo.editor.accident.activities.SaveActivity

import trending.photo.editor.AccidentPrankPhotoEditor.R

/**
 * Much of the state lives in the companion's static fields, which the launching code must fill
 * before this activity starts. onDestroy clears the shared lists and selections, so a later
 * instance starts from the values its caller sets again.
 */
@Suppress("DEPRECATION")
class CollageMakerActivity : ActivityHost(), View.OnClickListener, FilterListener {
    /**
     * Registered in onCreate, which is required because activity result launchers must be
     * registered before the activity reaches STARTED. Only the replace button uses it, and only on
     * API 33 and later, where the result goes to ImagePickResultCallback.
     */
    var pickImageLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Its getCellCount caps how many bitmaps loadPuzzleBitmaps requests, and onDestroy calls reset
     * on it.
     */
    @JvmField var puzzleLayout: CollageLayout? = null
    @JvmField var puzzleView: PuzzleView? = null
    var degreeSeekBar: SeekBar? = null
    var paddingSeekBar: SeekBar? = null
    /**
     * Horizontal manager for the puzzle_list strip that offers the alternative layouts for the
     * current piece count.
     */
    @JvmField var layoutManager: LinearLayoutManager? = null

    /**
     * 81 pattern drawables, ptn0 to ptn80. onPatternSelected indexes this array with the adapter
     * position, so the order here must match the order PatternAdapter shows.
     */
    val patternIds: IntArray = intArrayOf(
        R.drawable.ptn0, R.drawable.ptn1, R.drawable.ptn2, R.drawable.ptn3, R.drawable.ptn4,
        R.drawable.ptn5, R.drawable.ptn6, R.drawable.ptn7, R.drawable.ptn8, R.drawable.ptn9,
        R.drawable.ptn10, R.drawable.ptn11, R.drawable.ptn12, R.drawable.ptn13, R.drawable.ptn14,
        R.drawable.ptn15, R.drawable.ptn16, R.drawable.ptn17, R.drawable.ptn18, R.drawable.ptn19,
        R.drawable.ptn20, R.drawable.ptn21, R.drawable.ptn22, R.drawable.ptn23, R.drawable.ptn24,
        R.drawable.ptn25, R.drawable.ptn26, R.drawable.ptn27, R.drawable.ptn28, R.drawable.ptn29,
        R.drawable.ptn30, R.drawable.ptn31, R.drawable.ptn32, R.drawable.ptn33, R.drawable.ptn34,
        R.drawable.ptn35, R.drawable.ptn36, R.drawable.ptn37, R.drawable.ptn38, R.drawable.ptn39,
        R.drawable.ptn40, R.drawable.ptn41, R.drawable.ptn42, R.drawable.ptn43, R.drawable.ptn44,
        R.drawable.ptn45, R.drawable.ptn46, R.drawable.ptn47, R.drawable.ptn48, R.drawable.ptn49,
        R.drawable.ptn50, R.drawable.ptn51, R.drawable.ptn52, R.drawable.ptn53, R.drawable.ptn54,
        R.drawable.ptn55, R.drawable.ptn56, R.drawable.ptn57, R.drawable.ptn58, R.drawable.ptn59,
        R.drawable.ptn60, R.drawable.ptn61, R.drawable.ptn62, R.drawable.ptn63, R.drawable.ptn64,
        R.drawable.ptn65, R.drawable.ptn66, R.drawable.ptn67, R.drawable.ptn68, R.drawable.ptn69,
        R.drawable.ptn70, R.drawable.ptn71, R.drawable.ptn72, R.drawable.ptn73, R.drawable.ptn74,
        R.drawable.ptn75, R.drawable.ptn76, R.drawable.ptn77, R.drawable.ptn78, R.drawable.ptn79,
        R.drawable.ptn80
    )

    /**
     * Used as both width and height of every Glide target, so on a 1080 pixel wide screen, images
     * are decoded to fit inside a 1080 by 1080 box with centerInside.
     */
    @JvmField var screenWidth = 0
    /**
     * Records which button last set up the shared degreeSeekBar: 1 after the border button and 2
     * after the corner button. The corner button reads it to decide whether a second tap hides the
     * bar.
     */
    @JvmField var selectedMode = 2
    /**
     * Index in selectedPaths that onActivityResult overwrites when more than one path is present.
     * At -1, removeAt throws there, and the catch drops the replacement.
     */
    @JvmField var selectedPieceIndex = -1

    var progressLayout: LinearLayout? = null
    var loaderText: TextView? = null
    var blurOption: LinearLayout? = null
    var colorOption: LinearLayout? = null
    var gradientOption: LinearLayout? = null
    var patternOption: LinearLayout? = null
    var layoutOption: LinearLayout? = null
    var borderOption: LinearLayout? = null
    var blurLayout: LinearLayout? = null
    var colorLayout: LinearLayout? = null
    var gradientLayout: LinearLayout? = null
    var patternLayout: LinearLayout? = null
    var optionLayout: RelativeLayout? = null
    var mainFooter: LinearLayout? = null
    var borderLayout: LinearLayout? = null
    var layoutLayout: LinearLayout? = null
    var editingOptionLayout: LinearLayout? = null
    var colorRecycler: RecyclerView? = null
    var patternRecycler: RecyclerView? = null
    var colorLayoutManager: LinearLayoutManager? = null
    var patternLayoutManager: LinearLayoutManager? = null
    var colorAdapter: ColorFilterAdapter? = null
    var patternAdapter: PatternAdapter? = null
    /**
     * Filled from R.array.androidcolors in onCreate. If reading the array throws, it stays null
     * and the color adapter receives null.
     */
    var colors: IntArray? = null

    /**
     * Two stops for applyGradient. The gradient option overwrites both with random colors each
     * time it is opened.
     */
    @JvmField val gradientColors = IntArray(2)
    /**
     * Chooses the gradient direction in applyGradient: values 1 to 8 step through the eight
     * GradientDrawable orientations.
     */
    @JvmField var gradientType = 1
    var newGradientButton: LinearLayoutCompat? = null
    var randomGradientButton: LinearLayoutCompat? = null
    /**
     * The first onResume leaves the loading overlay to the one-second timer in onCreate, and each
     * later resume hides it at once, for example after returning from a picker.
     */
    var firstResume: Boolean = true
    var gradientDrawable: GradientDrawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process)

        pickImageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ImagePickResultCallback(this)
        )

        screenWidth = resources.displayMetrics.widthPixels

        // Built from the static collageType and pieceCount, so both must be set before this activity
        // starts.
        puzzleLayout = PuzzleLayouts.get(collageType, pieceCount, 0)

        BitmapLoader.getScreenWidth(this)
        BitmapLoader.getScreenHeight(this)

        progressLayout = findViewById(R.id.progreebarLL)
        loaderText = findViewById(R.id.loadertext)
        loaderText!!.text = "Loading..."
        progressLayout!!.visibility = View.VISIBLE

        // Hides the loading overlay after 1000 ms whether or not the bitmaps have finished
        // loading.
        Handler().postDelayed({ progressLayout!!.visibility = View.GONE }, 1000L)

        blurOption = findViewById(R.id.OP_blur)
        colorOption = findViewById(R.id.OP_color)
        gradientOption = findViewById(R.id.OP_gradient)
        patternOption = findViewById(R.id.OP_patturn)
        layoutOption = findViewById(R.id.Op_layout)
        borderOption = findViewById(R.id.Op_border)
        blurLayout = findViewById(R.id.blurbg_LL)
        colorLayout = findViewById(R.id.color_LL)
        gradientLayout = findViewById(R.id.gradient_LL)
        patternLayout = findViewById(R.id.pattern_LL)
        optionLayout = findViewById(R.id.optionLL)
        // The option panel starts hidden with the footer shown. showOption reverses this, and the
        // close button and the back key restore it.
        optionLayout!!.visibility = View.GONE
        mainFooter = findViewById(R.id.mainfooter)
        mainFooter!!.visibility = View.VISIBLE
        borderLayout = findViewById(R.id.border_LL)
        layoutLayout = findViewById(R.id.layout_LL)
        editingOptionLayout = findViewById(R.id.editingoptionLL)

        findViewById<ImageView>(R.id.closesickeradjust)!!.setOnClickListener {
            optionLayout!!.visibility = View.GONE
            mainFooter!!.visibility = View.VISIBLE
        }
        blurOption!!.setOnClickListener(this)
        colorOption!!.setOnClickListener(this)
        gradientOption!!.setOnClickListener(this)
        patternOption!!.setOnClickListener(this)
        layoutOption!!.setOnClickListener(this)
        borderOption!!.setOnClickListener(this)

        colorRecycler = findViewById(R.id.colorHV)
        patternRecycler = findViewById(R.id.patternHV)

        // If the color array cannot be read, the exception is swallowed, leaving colors null
        // rather than stopping onCreate.
        try {
            val obtainTypedArray = application.resources.obtainTypedArray(R.array.androidcolors)
            val colorsArray = IntArray(obtainTypedArray.length())
            for (i in colorsArray.indices) {
                colorsArray[i] = obtainTypedArray.getColor(i, 0)
            }
            // TypedArray must be recycled once its values are copied out, so the colors are read
            // into a plain IntArray first.
            obtainTypedArray.recycle()
            colors = colorsArray
        } catch (e: Exception) {
        }

        colorLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        colorRecycler!!.setHasFixedSize(true)
        colorRecycler!!.layoutManager = colorLayoutManager
        colorAdapter = ColorFilterAdapter(this, colors)
        colorRecycler!!.adapter = colorAdapter

        patternLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        patternRecycler!!.setHasFixedSize(true)
        patternRecycler!!.layoutManager = patternLayoutManager
        patternAdapter = PatternAdapter(this, patternIds)
        patternRecycler!!.adapter = patternAdapter

        newGradientButton = findViewById(R.id.newgradient)
        randomGradientButton = findViewById(R.id.randomgradient)

        // The two gradient buttons share listener classes that tell actions apart by the index
        // passed, 0 and 1 here.
        newGradientButton!!.setOnClickListener(MenuActionListener(this, 0))
        randomGradientButton!!.setOnClickListener(ActionClickListener(this, 1))

        findViewById<ImageView>(R.id.back)!!.setOnClickListener(ToolbarActionListener(this, 0))

        puzzleView = findViewById(R.id.puzzle_view)
        degreeSeekBar = findViewById(R.id.degree_seek_bar)
        paddingSeekBar = findViewById(R.id.seekbarpadding)

        // The view is set up before any bitmap arrives: the divider lines are off at first, with
        // line size 10 and a piece padding of 10.
        puzzleView!!.setPuzzleLayout(puzzleLayout)
        puzzleView!!.setTouchEnable(true)
        puzzleView!!.setNeedDrawLine(false)
        puzzleView!!.setNeedDrawOuterLine(false)
        puzzleView!!.setLineSize(10)
        puzzleView!!.setLineColor(Color.GREEN)
        puzzleView!!.setSelectedLineColor(Color.YELLOW)
        puzzleView!!.setHandleBarColor(Color.YELLOW)
        puzzleView!!.setAnimateDuration(300)
        puzzleView!!.setOnPieceSelectedListener(q_2(this))
        puzzleView!!.setPiecePadding(10f)

        val replace = findViewById<LinearLayout>(R.id.btn_replace)!!
        val rotate = findViewById<LinearLayout>(R.id.btn_rotate)!!
        val flipHorizontal = findViewById<LinearLayout>(R.id.btn_flip_horizontal)!!
        val flipVertical = findViewById<LinearLayout>(R.id.btn_flip_vertical)!!
        val border = findViewById<ImageView>(R.id.btn_border)!!
        val corner = findViewById<ImageView>(R.id.btn_corner)!!
        val padding = findViewById<ImageView>(R.id.btn_padding)!!

        replace.setOnClickListener(this)
        rotate.setOnClickListener(this)
        flipHorizontal.setOnClickListener(this)
        flipVertical.setOnClickListener(this)
        border.setOnClickListener(this)
        corner.setOnClickListener(this)
        padding.setOnClickListener(this)

        // Two save paths: the done icon goes through SaveClickListener, and the save text runs
        // SaveImageTask directly.
        findViewById<ImageView>(R.id.done)!!.setOnClickListener(SaveClickListener(this, 1))
        findViewById<TextView>(R.id.save)!!.setOnClickListener { SaveImageTask().execute() }

        paddingSeekBar!!.setOnSeekBarChangeListener(PiecePaddingListener(this))
        // The seek bar starts at the view's line size. Border and corner taps later change its max
        // and progress.
        degreeSeekBar!!.progress = puzzleView!!.getLineSize()
        degreeSeekBar!!.max = 100
        degreeSeekBar!!.setOnSeekBarChangeListener(PieceAdjustListener(this))
        // Queued on the view so it runs after the view is attached and laid out, once the puzzle
        // layout is set.
        puzzleView!!.post { loadPuzzleBitmaps(this) }

        // The strip lists the slant themes first, then the ordinary layouts. For pieceCount 3 that
        // is 6 themes plus 6 layouts, 12 entries, and for pieceCount 5 it is 0 themes plus 17
        // layouts.
        val puzzleList = findViewById<RecyclerView>(R.id.puzzle_list)!!
        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        puzzleList.layoutManager = layoutManager
        puzzleList.setHasFixedSize(true)
        val adapter = CollageLayoutAdapter()
        puzzleList.adapter = adapter
        val layouts: ArrayList<CollageLayout> = ArrayList()
        val themes: ArrayList<CollageLayout> = ArrayList()
        // Themes exist only for 1, 2 and 3 pieces: 4, 2 and 6 of them, from the inclusive ranges.
        when (pieceCount) {
            1 -> {
                for (i in 0..3) {
                    themes.add(OnePieceTheme(i))
                }
            }
            2 -> {
                for (i in 0..1) {
                    themes.add(TwoPieceTheme(i))
                }
            }
            3 -> {
                for (i in 0..5) {
                    themes.add(ThreePieceTheme(i))
                }
            }
        }
        layouts.addAll(themes)
        val pieceLayouts: ArrayList<CollageLayout> = ArrayList()
        // Layout counts per piece number, with inclusive ranges, are 6, 6, 6, 8, 17, 12, 9, 11 and
        // 8. A pieceCount outside 1 to 9 leaves the list empty.
        when (pieceCount) {
            1 -> {
                for (i in 0..5) {
                    pieceLayouts.add(OnePieceLayout(i))
                }
            }
            2 -> {
                for (i in 0..5) {
                    pieceLayouts.add(TwoPieceLayout(i))
                }
            }
            3 -> {
                for (i in 0..5) {
                    pieceLayouts.add(ThreePieceLayout(i))
                }
            }
            4 -> {
                for (i in 0..7) {
                    pieceLayouts.add(FourPieceLayout(i))
                }
            }
            5 -> {
                for (i in 0..16) {
                    pieceLayouts.add(FivePieceLayout(i))
                }
            }
            6 -> {
                for (i in 0..11) {
                    pieceLayouts.add(SixPieceLayout(i))
                }
            }
            7 -> {
                for (i in 0..8) {
                    pieceLayouts.add(SevenPieceLayout(i))
                }
            }
            8 -> {
                for (i in 0..10) {
                    pieceLayouts.add(EightPieceLayout(i))
                }
            }
            9 -> {
                for (i in 0..7) {
                    pieceLayouts.add(NinePieceLayout(i))
                }
            }
        }

        layouts.addAll(pieceLayouts)
        // The adapter is given the combined list with no preview bitmaps, then refreshed before
        // its selection listener is attached.
        adapter.layouts = layouts
        adapter.bitmaps = null
        adapter.notifyDataSetChanged()
        adapter.listener = s_2(2, this, adapter)

        // scrollToPatternItem dereferences this scroller, so it must exist before any color or
        // pattern can be picked.
        smoothScroller =
                CollageSmoothScroller(this)
    }

    /**
     * A null class only finishes the activity. Otherwise the intent is passed to
     * showInterstitialThenLaunch from ActivityHost with code 0.
     */
    fun openActivityAndFinish(activityClass: Class<*>?) {
        if (activityClass == null) {
            finish()
        } else {
            showInterstitialThenLaunch(0, this, Intent(this, activityClass))
        }
    }

    /**
     * One scroller instance is reused for every scroll of the color and pattern strips. Each call
     * only changes its target position.
     */
    @JvmField var smoothScroller: CollageSmoothScroller? = null

    /**
     * Picks a scroll target so the tapped item moves in from the edge of the strip. With the first
     * visible item at 5, tapping 5 targets 4 and tapping 6 also targets 4. At the far end, tapping
     * the last visible item, say 12, targets 13. Positions 0 and 1 always target 0. If no case
     * matches, the previous targetPosition is kept and the scroll still starts.
     */
    fun scrollToPatternItem(position: Int, patternLayoutManager: LinearLayoutManager) {
        try {
            if (patternLayoutManager.findFirstVisibleItemPosition() == position) {
                if (position == 0) {
                    smoothScroller!!.targetPosition = 0
                } else if (position == 1) {
                    smoothScroller!!.targetPosition = 0
                } else {
                    smoothScroller!!.targetPosition = position - 1
                }
            } else if (patternLayoutManager.findFirstVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    smoothScroller!!.targetPosition = 0
                } else if (position == 1) {
                    smoothScroller!!.targetPosition = 0
                } else if (position == 2) {
                    smoothScroller!!.targetPosition = position - 1
                } else {
                    smoothScroller!!.targetPosition = position - 2
                }
            } else if (patternLayoutManager.findFirstCompletelyVisibleItemPosition() == position) {
                if (position == 0) {
                    smoothScroller!!.targetPosition = 0
                } else if (position == 1) {
                    smoothScroller!!.targetPosition = 0
                } else {
                    smoothScroller!!.targetPosition = position - 1
                }
            } else if (patternLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    smoothScroller!!.targetPosition = 0
                } else if (position == 1) {
                    smoothScroller!!.targetPosition = 0
                } else if (position == 2) {
                    smoothScroller!!.targetPosition = position - 1
                } else {
                    smoothScroller!!.targetPosition = position - 2
                }
            } else if (patternLayoutManager.findLastVisibleItemPosition() + 1 == position) {
                smoothScroller!!.targetPosition = position + 1
            } else if (patternLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == position) {
                smoothScroller!!.targetPosition = position + 2
            } else if (patternLayoutManager.findLastVisibleItemPosition() == position) {
                smoothScroller!!.targetPosition = position + 1
            } else if (patternLayoutManager.findLastCompletelyVisibleItemPosition() == position) {
                smoothScroller!!.targetPosition = position + 1
            }
        } catch (_: NumberFormatException) {
            return
        }
        // Any exception from starting the scroll is swallowed, so a failed scroll never blocks the
        // selection that triggered it.
        try {
            patternLayoutManager.startSmoothScroll(smoothScroller)
        } catch (_: Exception) {
        }
    }

    /**
     * Saves the collage as a PNG. The view is captured in onPreExecute, the file is written in
     * doInBackground, and onPostExecute either opens SaveActivity or reports the failure.
     */
    @SuppressLint("StaticFieldLeak")
    inner class SaveImageTask : AsyncTask<String, String?, Any>() {
        var bitmap: Bitmap? = null
        /**
         * Starts as failed, so any early exit or exception counts as a failed save unless the
         * write completes.
         */
        var saveFailed = true

        @Deprecated("Deprecated in Java")
        override fun onPreExecute() {
            loaderText!!.text = "Saving Image..."
            progressLayout!!.visibility = View.VISIBLE
            // Blocks touches on the whole window while saving. onPostExecute clears the flag on
            // both success and failure.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            // The view is drawn here, on the main thread; only the file is written in the
            // background.
            try {
                bitmap = CollageSnapshot.captureBitmap(puzzleView!!)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String?): Any {
            return try {
                try {
                    val mediaStorageDir = StorageUtils.getAppMediaDir(this@CollageMakerActivity)

                    // A missing folder that cannot be created counts as a failure without
                    // throwing.
                    if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                        saveFailed = true
                    } else {
                        // The name is "Baby_" followed by the current epoch milliseconds and
                        // ".png". The full path is kept in the static AppConfig.imagePath so it
                        // outlives this activity.
                        val time = System.currentTimeMillis().toString() + ".png"
                        AppConfig.imagePath =
                            mediaStorageDir.path + File.separator + "Baby_$time"
                        val photoImage = File(AppConfig.imagePath)
                        if (!photoImage.exists()) {
                            photoImage.createNewFile()
                        }
                        // If the capture failed, bitmap is null and the !! throws, and the catch
                        // below marks the save as failed. PNG is lossless, so the quality value of
                        // 100 has no effect.
                        FileOutputStream(photoImage).use { fileOutputStream ->
                            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                            fileOutputStream.flush()
                        }

                        // Asks the media scanner to index the new file so gallery apps can list
                        // it.
                        sendBroadcast(
                            Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(photoImage)
                            )
                        )
                        saveFailed = false
                    }
                } catch (e: Exception) {
                    saveFailed = true
                } catch (e: OutOfMemoryError) {
                    saveFailed = true
                }
                // The returned flag is not used: onPostExecute reads the saveFailed field instead.
                saveFailed
            } catch (e: Throwable) {
                e.printStackTrace()
                saveFailed = true
                saveFailed
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onProgressUpdate(vararg progress: String?) {
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(result: Any) {
            // Drops the task's reference to the large bitmap before leaving the screen or showing
            // the error.
            bitmap = null
            System.gc()
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            // On success the next screen opens. On failure the overlay is hidden and the user
            // stays here with a toast.
            if (!saveFailed) {
                openActivityAndFinish(SaveActivity::class.java)
            } else {
                progressLayout!!.visibility = View.GONE
                Toast.makeText(this@CollageMakerActivity, "Fail To Save Image!!", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Performs the same capture as SaveImageTask but writes nothing to disk. The bitmap is handed
     * on through the static AppConfig.bitmap, which is set before ProWeldaNia starts.
     */
    @SuppressLint("StaticFieldLeak")
    inner class PrepareEditTask : AsyncTask<String, String?, Any>() {
        var saveFailed = true
        var bitmap: Bitmap? = null

        @Deprecated("Deprecated in Java")
        override fun onPreExecute() {
            loaderText!!.text = "Saving Image..."
            progressLayout!!.visibility = View.VISIBLE
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            // Drawn on the main thread; the background step only hands the bitmap over.
            try {
                bitmap = CollageSnapshot.captureBitmap(puzzleView!!)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String?): Any {
            try {
                // If the capture in onPreExecute failed, bitmap is null, the !! throws, and the
                // flag stays true.
                AppConfig.bitmap = bitmap!!
                saveFailed = false
            } catch (e: Exception) {
                saveFailed = true
            } catch (e: OutOfMemoryError) {
                saveFailed = true
            } catch (e: Throwable) {
                e.printStackTrace()
                saveFailed = true
            }
            return saveFailed
        }

        @Deprecated("Deprecated in Java")
        override fun onProgressUpdate(vararg progress: String?) {
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(result: Any) {
            System.gc()
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            if (saveFailed) {
                progressLayout!!.visibility = View.GONE
                Toast.makeText(
                    this@CollageMakerActivity,
                    "Fail On Saving Image Please Clear Catch Data",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                System.gc()
                // The static editor flag is set before ProWeldaNia is launched.
                FaceActivity.isEditorOpen = true
                openActivityAndFinish(ProWeldaNia::class.java)
            }
        }
    }

    /**
     * Handles the picker results for request codes 100 and 2222, and ignores a null intent. On API
     * 33 and later it reads the data URI. Below that, it takes the first entry of the
     * "ImagePickerImages" extra, and a missing or empty list shows a toast and returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        var string: String? = null
        if (requestCode == 100 || requestCode == 2222) {
            if (intent == null) {
                return
            } else {
                if (Build.VERSION.SDK_INT >= 33) {
                    val data = intent.data
                    string = try {
                        // If the _data lookup throws, for example on an empty cursor, BitmapLoader
                        // resolves the URI instead.
                        getPathFromUri(data!!)
                    } catch (e4: Exception) {
                        BitmapLoader.getRealPathFromUri(
                            this,
                            data
                        )
                    }
                } else {
                    val parcelableArrayListExtra =
                        intent.getParcelableArrayListExtra<Image?>("ImagePickerImages")
                    try {
                        string = parcelableArrayListExtra!![0]!!.f
                    } catch (ex: Exception) {
                        Toast.makeText(this, "Something Went Wrong!!!", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                val path = string
                // The picked image is decoded to fit a screenWidth square before it replaces the
                // piece.
                val request = Glide.with(this).asBitmap()
                    .load(path)
                    .centerInside()
                request.into(object : CustomTarget<Bitmap>(this.screenWidth, screenWidth) {
                        override fun onLoadCleared(drawable: Drawable?) {
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // A null selectedPaths throws here and the result is dropped.
                            val size: Int
                            try {
                                size = selectedPaths!!.size
                            } catch (e4: Exception) {
                                return
                            }
                            val activity = this@CollageMakerActivity
                            try {
                                // A single path always takes slot 0. Otherwise the slot at
                                // selectedPieceIndex is replaced in place, so with 3 paths and
                                // index 1, removing then inserting at 1 keeps the list size at 3.
                                // Any exception, such as an index out of range, is swallowed.
                                if (size == 1) {
                                    selectedPaths!!.removeAt(0)
                                    selectedPaths!!.add(0, path)
                                } else {
                                    selectedPaths!!.removeAt(activity.selectedPieceIndex)
                                    selectedPaths!!.add(activity.selectedPieceIndex, path)
                                }
                                activity.puzzleView!!.replace(resource, path)
                            } catch (ex: Exception) {
                            }
                        }
                    })
            }
        }
    }

    /**
     * Clears any pattern and filter selection so only one background source stays marked. It then
     * uses the same color for both the view background and its color filter, and scrolls the color
     * strip. colors must have loaded for this to work.
     */
    override fun onColorSelected(position: Int) {
        if (PatternAdapter.selectedPosition != -1) {
            PatternAdapter.selectedPosition = -1
            patternAdapter!!.notifyDataSetChanged()
        }
        if (FilterSelection.selectedFilter != -1) {
            FilterSelection.selectedFilter = -1
        }
        puzzleView!!.setBackgroundColor(colors!![position])
        puzzleView!!.setColorFilter(colors!![position])
        scrollToPatternItem(position, colorLayoutManager!!)
    }

    /**
     * Resets the color selection, the white background and the color filter, then tiles the chosen
     * pattern at the view's current size and loads it into puzzleView through Glide. Any exception
     * or OutOfMemoryError shows a toast and finishes the activity.
     */
    override fun onPatternSelected(selectedPosition: Int) {
        if (ColorFilterAdapter.selectedPosition != -1) {
            ColorFilterAdapter.selectedPosition = -1
            colorAdapter!!.notifyDataSetChanged()
        }
        if (FilterSelection.selectedFilter != -1) {
            FilterSelection.selectedFilter = -1
        }
        puzzleView!!.setBackgroundColor(Color.WHITE)
        puzzleView!!.setColorFilter(0)
        try {
            var createPatternBitmap = createPatternBitmap(
                patternIds[selectedPosition],
                puzzleView!!.getWidth(),
                puzzleView!!.getHeight()
            )
            Glide.with(this).load(createPatternBitmap)
                .transition(GlideOptions.defaultOptions())
                .into(puzzleView!!)
        } catch (e: Exception) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT)
                .show()
            finish()
        } catch (e2: OutOfMemoryError) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT)
                .show()
            finish()
        }
        scrollToPatternItem(selectedPosition, patternLayoutManager!!)
    }

    /**
     * Fully opaque color with each channel drawn from 0 to 255, because nextInt's bound is
     * exclusive.
     */
    fun randomColor(): Int {
        val random = Random()
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256))
    }

    /**
     * Builds a two-stop linear gradient from gradientColors in the direction chosen by
     * gradientType, and loads it into puzzleView as its drawable. Types 1 to 8 step through the
     * directions 45 degrees apart, from TOP_BOTTOM round to TL_BR. On the first call the type must
     * be in that range, because otherwise gradientDrawable is still null and the !! throws.
     */
    fun applyGradient() {
        when (this.gradientType) {
            1 -> {
                this.gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    this.gradientColors
                )
            }

            2 -> {
                this.gradientDrawable =
                    GradientDrawable(GradientDrawable.Orientation.TR_BL, this.gradientColors)
            }

            3 -> {
                this.gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.RIGHT_LEFT,
                    this.gradientColors
                )
            }

            4 -> {
                this.gradientDrawable =
                    GradientDrawable(GradientDrawable.Orientation.BR_TL, this.gradientColors)
            }

            5 -> {
                this.gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    this.gradientColors
                )
            }

            6 -> {
                this.gradientDrawable =
                    GradientDrawable(GradientDrawable.Orientation.BL_TR, this.gradientColors)
            }

            7 -> {
                this.gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    this.gradientColors
                )
            }

            8 -> {
                this.gradientDrawable =
                    GradientDrawable(GradientDrawable.Orientation.TL_BR, this.gradientColors)
            }
        }
        this.gradientDrawable!!.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        this.gradientDrawable!!.setGradientRadius(300.0f)
        this.gradientDrawable!!.setCornerRadius(0.0f)
        kotlin.run {
            // As in the pattern path, the background is white and the color filter is reset to 0.
            this.puzzleView!!.setBackgroundColor(Color.WHITE)
            this.puzzleView!!.setColorFilter(0)
            Glide.with(this)
                .load(this.gradientDrawable)
                .transition(GlideOptions.defaultOptions())
                .into(this.puzzleView!!)

        }
    }

    /**
     * Reads the legacy _data column. A null cursor falls back to BitmapLoader, and an empty cursor
     * makes getString throw, which the caller catches.
     */
    fun getPathFromUri(uri: Uri): String? {
        val query = contentResolver.query(uri, arrayOf("_data"), null, null, null)
        // use closes the cursor after the path is read, including when getString throws.
        return if (query != null) query.use {
            val columnIndex = query.getColumnIndexOrThrow("_data")
            query.moveToFirst()
            query.getString(columnIndex)
        } else BitmapLoader.getRealPathFromUri(
            this,
            uri
        )
    }

    /**
     * Tiles resId across a width by height ARGB_8888 bitmap at 4 bytes per pixel, so 1080 by 1080
     * takes about 4.7 MB. If that allocation runs out of memory, it finishes the activity and
     * returns null.
     */
    fun createPatternBitmap(resId: Int, width: Int, height: Int): Bitmap? {
        val rect = Rect(0, 0, width, height)
        val paint = Paint()
        val options = BitmapFactory.Options()
        // decodeResource scales the drawable for the screen density, and REPEAT on both axes tiles
        // it from the top-left corner.
        paint.setShader(
            BitmapShader(
                BitmapFactory.decodeResource(
                    getResources(),
                    resId,
                    options
                ), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT
            )
        )
        var createBitmap: Bitmap? = null
        try {
            // A zero width or height, as before layout, makes createBitmap throw
            // IllegalArgumentException. That is not caught here but in the Exception catch of
            // onPatternSelected.
            createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Canvas(createBitmap).drawRect(rect, paint)
        } catch (e: OutOfMemoryError) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT)
                .show()
            finish()
        }
        return createBitmap
    }

    /**
     * Hides all seven panels, shows the option container, and makes the footer INVISIBLE so it
     * keeps its space. A non-null panel is shown and clears the piece selection. A null argument
     * shows the piece editing panel instead and leaves the selected piece as it is.
     */
    fun showOption(linearLayout: LinearLayout?) {
        layoutLayout!!.visibility = View.GONE
        editingOptionLayout!!.visibility = View.GONE
        borderLayout!!.visibility = View.GONE
        patternLayout!!.visibility = View.GONE
        gradientLayout!!.visibility = View.GONE
        colorLayout!!.visibility = View.GONE
        blurLayout!!.visibility = View.GONE
        optionLayout!!.visibility = View.VISIBLE
        mainFooter!!.visibility = View.INVISIBLE
        if (linearLayout != null) {
            linearLayout.visibility = View.VISIBLE
            puzzleView!!.clearHandling()
            return
        }
        editingOptionLayout!!.visibility = View.VISIBLE
    }

    /**
     * featureMode is set to 3 on every resume, so it is restored whenever this screen returns to
     * the front.
     */
    override fun onResume() {
        super.onResume()
        AppConfig.featureMode = 3
        if (!firstResume) {
            this.progressLayout?.visibility = View.GONE
        } else {
            this.firstResume = false
        }
    }

    /**
     * Resets static state shared with other screens. selectedPaths is cleared but not set to null,
     * so a later loadPuzzleBitmaps that finds it still empty takes the real-path branch with a
     * count of 0 and loads nothing. The intent extras are also removed.
     */
    override fun onDestroy() {
        PatternAdapter.selectedPosition = -1
        if (selectedPaths != null) {
            selectedPaths!!.clear()
        }
        val view = puzzleView
        if (view != null) {
            view.clearHandling()
            view.puzzlePieces.clear()
            view.invalidate()
        }
        val layout = puzzleLayout
        if (layout != null) {
            layout.reset()
        }
        intent.removeExtra("type")
        intent.removeExtra("piece_size")
        intent.removeExtra("theme_id")
        intent.removeExtra("photo_path")
        super.onDestroy()
    }

    /**
     * Back first closes an open option panel. Only from the main footer does it ask before
     * leaving. BadTokenException is caught for when the window can no longer show dialogs.
     */
    override fun onBackPressed() {
        if (this.optionLayout!!.visibility == View.VISIBLE) {
            this.optionLayout!!.visibility = View.GONE
            this.mainFooter!!.visibility = View.VISIBLE
        } else {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("HoldUp! Are You Sure ?")
            builder.setCancelable(true)
            builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?")
            builder.setPositiveButton("I'm Sure", CollageResetDialogListener(this))
            builder.setNegativeButton("Cancel", DismissDialogListener())
            try {
                builder.show()
            } catch (e: WindowManager.BadTokenException) {
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.OP_blur -> showOption(this.blurLayout)
            R.id.OP_color -> showOption(this.colorLayout)
            // Each opening of the gradient panel picks two new random stops and applies them at
            // once.
            R.id.OP_gradient -> {
                this.gradientColors[0] = randomColor()
                this.gradientColors[1] = randomColor()
                applyGradient()
                showOption(this.gradientLayout)
            }

            R.id.OP_patturn -> showOption(this.patternLayout)
            R.id.Op_border -> showOption(this.borderLayout)
            R.id.Op_layout -> showOption(this.layoutLayout)
            // Toggles the divider lines. When they are on, the seek bar shows the line size with a
            // max of 30. When they are off, the bar is hidden but keeps its space.
            R.id.btn_border -> {
                this.selectedMode = 1
                val puzzle = this.puzzleView!!
                puzzle.setNeedDrawLine(!puzzle.needDrawLine)
                if (this.puzzleView!!.needDrawLine) {
                    degreeSeekBar!!.visibility = View.VISIBLE
                    degreeSeekBar!!.progress = puzzleView!!.getLineSize()
                    degreeSeekBar!!.max = 30
                } else {
                    degreeSeekBar!!.visibility = View.INVISIBLE
                }
            }

            R.id.btn_corner -> {
                // A second corner tap while the bar is showing for corners hides it instead of
                // setting it up again.
                if (selectedMode == 2 && degreeSeekBar!!.visibility == View.VISIBLE) {
                    degreeSeekBar!!.visibility = View.INVISIBLE
                    return
                }
                // The mode and max are set first, so the progress is neither taken as a line size
                // nor clamped by the border's max of 30. The corner radius is truncated to a
                // whole number for the seek bar.
                selectedMode = 2
                degreeSeekBar!!.max = 100
                this.degreeSeekBar!!.progress =
                    (puzzleView!!.getPieceRadian()).toInt()
                degreeSeekBar!!.visibility = View.VISIBLE
            }

            // Mirrors the selected piece about its area's center: x becomes 2*cx - x, so with cx
            // 200 a point at x 50 moves to 350. record() stores the new matrix before the redraw.
            R.id.btn_flip_horizontal -> {
                val puzzle = this.puzzleView!!
                val piece = puzzle.handlingPiece
                if (piece != null) {
                    val centerX = piece.area.centerX()
                    val centerY = piece.area.centerY()
                    piece.matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    puzzle.handlingPiece!!.record()
                    puzzle.invalidate()
                }
            }

            R.id.btn_flip_vertical -> {
                val puzzle = this.puzzleView!!
                val piece = puzzle.handlingPiece
                if (piece != null) {
                    val centerX = piece.area.centerX()
                    val centerY = piece.area.centerY()
                    piece.matrix.postScale(1.0f, -1.0f, centerX, centerY)
                    puzzle.handlingPiece!!.record()
                    puzzle.invalidate()
                }
            }

            // On API 33 and later the system photo picker is used through pickImageLauncher. Below
            // that, the library picker is configured and started for a result.
            R.id.btn_replace -> {
                if (Build.VERSION.SDK_INT >= 33) {
                    val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
                    intent.setType("image/*")
                    pickImageLauncher!!.launch(intent)
                    return
                } else {
                    val images: ArrayList<Image> = ArrayList<Image>()
                    val config = Config()
                    val resources = this.resources
                    config.c = "#212121"
                    config.d = "#000000"
                    config.e = "#FFFFFF"
                    config.f = "#FFFFFF"
                    config.g = "#4CAF50"
                    config.h = "#424242"
                    config.i = "#1976D2"
                    config.j = false
                    config.k = true
                    config.l = true
                    config.m = false
                    config.n = true
                    config.o = Int.MAX_VALUE
                    config.p = resources.getString(R.string.imagepicker_action_done)
                    config.q = resources.getString(R.string.imagepicker_title_folder)
                    config.r = resources.getString(R.string.imagepicker_title_image)
                    var applicationInfo: ApplicationInfo? = null
                    config.t = Config.y
                    val packageManager = this.getPackageManager()
                    try {
                        val packageName = applicationContext.packageName
                        applicationInfo = packageManager.getApplicationInfo(packageName ?: "", 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                    }
                    val applicationLabel: CharSequence? = if (applicationInfo != null) {
                        packageManager.getApplicationLabel(applicationInfo)
                    } else {
                        "Camera"
                    }
                    // When the application info cannot be found, the label falls back to "Camera".
                    val s = applicationLabel
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                    config.u = s as String
                    config.v = false
                    config.w = ArrayList<Image>()
                    // Several fields are assigned again below, and the later value is what the
                    // picker receives.
                    config.l = true
                    config.j = false
                    config.n = false
                    config.q = "Album"
                    config.k = true
                    config.w = images
                    config.o = 1
                    config.h = "#212121"
                    config.v = true
                    config.x = 100
                    // config.j was last set to false, so the ImagePickerActivity branch is taken
                    // and the extra flag is not added.
                    val intent = if (!config.j) {
                        Intent(this, ImagePickerActivity::class.java)
                    } else {
                        Intent(this, CameraActivity::class.java)
                    }
                    intent.putExtra("ImagePickerConfig", config)
                    if (config.j) {
                        intent.addFlags(65536)
                    }
                    val configCode = config.x
                    // Both branches give config.x, which is 100 here, so the result comes back
                    // with the request code 100 that onActivityResult checks.
                    val requestCode = if (configCode == 100) 100 else configCode
                    if (!config.j) {
                        startActivityForResultSafely(this, intent, requestCode)
                        return
                    }
                    overridePendingTransition(0, 0)
                    startActivityForResultSafely(this, intent, requestCode)
                    return
                }
            }

            // Turns the selected piece 90 degrees about its area's center. It then scales the
            // piece up if needed and moves it so it still covers its whole area, and records the
            // result.
            R.id.btn_rotate -> {
                val puzzle = this.puzzleView!!
                val piece = puzzle.handlingPiece
                if (piece != null) {
                    val centerX = piece.area.centerX()
                    val centerY = piece.area.centerY()
                    val matrix = piece.matrix
                    matrix.postRotate(90.0f, centerX, centerY)
                    // Scale the piece back up if the rotation left it smaller than its area allows
                    val minScale = PuzzleGeometry.getMinScale(piece)
                    if (PuzzleGeometry.getMatrixScale(matrix) < minScale) {
                        val center = PointF()
                        piece.mapBound()
                        val mappedCenter = piece.mappedCenter
                        val mappedBound = piece.mappedBound
                        mappedCenter.x = mappedBound.centerX()
                        mappedCenter.y = mappedBound.centerY()
                        center.set(mappedCenter)
                        matrix.postScale(
                            minScale / PuzzleGeometry.getMatrixScale(matrix),
                            minScale / PuzzleGeometry.getMatrixScale(matrix),
                            center.x,
                            center.y
                        )
                    }
                    // Move the piece so that it still covers its whole area
                    val angle = piece.getMatrixAngle()
                    val tempMatrix = PuzzleGeometry.tempMatrix
                    tempMatrix.reset()
                    tempMatrix.setRotate(-angle)
                    // Both the piece corners and the area corners are rotated back by the piece's
                    // angle, so the two can be compared as axis-aligned rectangles.
                    val unrotatedPiece = FloatArray(8)
                    val unrotatedArea = FloatArray(8)
                    val srcPoints = piece.srcPoints
                    val dstPoints = piece.dstPoints
                    matrix.mapPoints(dstPoints, srcPoints)
                    tempMatrix.mapPoints(unrotatedPiece, dstPoints)
                    tempMatrix.mapPoints(unrotatedArea, PuzzleGeometry.getCornerPoints(piece.area.getAreaRect()))
                    if (!PuzzleGeometry.trapToRect(unrotatedPiece).contains(PuzzleGeometry.trapToRect(unrotatedArea))) {
                        tempMatrix.reset()
                        tempMatrix.setRotate(-piece.getMatrixAngle())
                        matrix.mapPoints(dstPoints, piece.srcPoints)
                        val piecePoints = Arrays.copyOf(dstPoints, dstPoints.size)
                        val areaPoints = PuzzleGeometry.getCornerPoints(piece.area.getAreaRect())
                        tempMatrix.mapPoints(piecePoints)
                        tempMatrix.mapPoints(areaPoints)
                        val pieceRect = PuzzleGeometry.trapToRect(piecePoints)
                        val areaRect = PuzzleGeometry.trapToRect(areaPoints)
                        // Gaps on each side, kept only where the piece falls short of the area.
                        // With the piece's left at 10 and the area's left at 0, the offset is 10,
                        // and the translation moves the piece 10 left. With the piece's right at
                        // 290 and the area's right at 300, the offset is -10, and the piece moves
                        // 10 right.
                        val left = pieceRect.left - areaRect.left
                        val top = pieceRect.top - areaRect.top
                        val right = pieceRect.right - areaRect.right
                        val bottom = pieceRect.bottom - areaRect.bottom
                        val offsets = floatArrayOf(
                            if (left > 0.0f) left else 0.0f,
                            if (top > 0.0f) top else 0.0f,
                            if (right < 0.0f) right else 0.0f,
                            if (bottom < 0.0f) bottom else 0.0f
                        )
                        // mapPoints treats the four offsets as two points, so rotating them by the
                        // piece's angle turns the correction back into view coordinates before
                        // translating.
                        tempMatrix.reset()
                        tempMatrix.setRotate(piece.getMatrixAngle())
                        tempMatrix.mapPoints(offsets)
                        piece.translate(-(offsets[0] + offsets[2]), -(offsets[1] + offsets[3]))
                    }
                    puzzle.handlingPiece!!.record()
                    puzzle.invalidate()
                }
            }
        }
    }

    /**
     * Static inputs that the launching screen fills before starting the activity. onCreate and
     * loadPuzzleBitmaps read them.
     */
    companion object {
        /**
         * When null, placeholder icons are loaded. Otherwise each entry is given to Glide's load,
         * and onActivityResult replaces entries in place.
         */
        @JvmField
        var selectedPaths: ArrayList<Any?>? = null

        /**
         * Chooses both the layout from PuzzleLayouts and the set of alternatives in the layout
         * strip. Values from 1 to 9 have layouts.
         */
        @JvmField
        var pieceCount: Int = 0

        @JvmField
        var collageType = 0

        /**
         * With no paths, it requests min(9, cell count) launcher icons, so a 4-cell layout loads
         * 4. With paths, it loads min(paths, cells). For example, 5 paths in 4 cells load the
         * first 4 and ignore the fifth. Each target gets the shared list and the count, and on the
         * path branch also its index, so loads that finish out of order land in their own slot.
         */
        @JvmStatic
        fun loadPuzzleBitmaps(activity: CollageMakerActivity) {
            if (selectedPaths == null) {
                val samplePuzzleBitmaps: MutableList<Bitmap> = ArrayList<Bitmap>()
                val bitmaps = intArrayOf(
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher
                )
                val count = min(bitmaps.size, activity.puzzleLayout!!.getCellCount())
                for (i in 0..<count) {
                    val request = Glide.with(activity).asBitmap().load(bitmaps[i]).centerInside()
                    request.into(
                        CollageSizedBitmapTarget(
                            activity,
                            activity.screenWidth,
                            activity.screenWidth,
                            samplePuzzleBitmaps,
                            count,
                            bitmaps
                        )
                    )
                }
                return
            }
            val count = min(selectedPaths!!.size, activity.puzzleLayout!!.getCellCount())
            // One slot per path, filled as each load finishes.
            val samplePuzzleBitmaps: MutableList<Bitmap?> = ArrayList<Bitmap?>(Collections.nCopies(count, null))
            for (i in 0..<count) {
                val request = Glide.with(activity).asBitmap()
                    .load(selectedPaths!![i]).centerInside()
                request.into(
                    CollageBitmapTarget(
                        activity,
                        activity.screenWidth,
                        activity.screenWidth,
                        samplePuzzleBitmaps,
                        count,
                        i
                    )
                )
            }
        }

        /**
         * A null intent is ignored. Otherwise a fixed line is logged and the activity is started
         * for the given request code.
         */
        @JvmStatic
        fun startActivityForResultSafely(activity: Activity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

}
