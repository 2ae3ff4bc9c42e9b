/*
 * Runs the home screen: onCreate binds the tool buttons, the exit panel and the ad and app-list
 * panels. It also raises an "opened" counter in the "rate" preferences and shows a touch-blocking
 * loading overlay on the first online launch. When online, it queues Volley requests for the main
 * config and, gated by AppConstants flags, for the top, recommended, featured and trending app
 * lists, in each case only while the matching shared list is empty. Image picking runs
 * checkPermissions, then chooseImageSource or showPermissionDialog, then openActivity. The
 * picker's result comes back in onActivityResult, which fills CollageMakerActivity's static fields
 * before opening that screen.
 */
package photo.editor.accident.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.EditorClickListener
import app.editor.listeners.ToolbarClickListener
import app.adapter.AppListAdapter
import app.adapter.BannerAdAdapter
import app.adapter.NativeAdAdapter
import apps.AppClickListener
import callbacks.AppLoadListener
import app.ads.ActivityHost
import callbacks.ContentLoadCallback
import click.ScrapbookClickListener
import app.collage.ui.MenuActionListener
import app.collage.ui.ToolbarActionListener
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import server.ContentApiClient
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import listeners.CameraLaunchListener
import listeners.CropImagePickCallback
import listeners.EmptyClickListener
import listeners.FeedbackListener
import listeners.FileImagePickCallback
import listeners.GalleryLaunchListener
import listeners.MainClickListener
import listeners.MainClickListener2
import listeners.MultiImagePickCallback
import home.RateAppListener
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import app.editor.listeners.ButtonClickListener
import app.editor.listeners.DeleteClickListener
import app.editor.listeners.DoneClickListener
import app.editor.listeners.MultiActionClickListener
import app.click.ActionClickListener as OptionClickListener
import app.editor.listeners.PickBackgroundClickListener
import app.editor.listeners.PickImageClickListener
import app.editor.listeners.SaveClickListener
import app.network.AppConstants
import app.network.AppRepository
import app.network.CryptoUtil
import app.network.FeaturedAppsErrorListener
import app.network.FeaturedAppsResponse
import app.network.MainConfigResponse
import app.network.RecommendedAppsErrorListener
import app.network.RecommendedAppsResponse
import app.network.TopAppsErrorListener
import app.network.TopAppsResponse
import app.network.TrendingAppsErrorListener
import app.network.TrendingAppsResponse
import org.json.JSONObject
import photo.editor.accident.CollageMaker.CollageMakerActivity
import photo.editor.accident.FPEHomeProductsAsAds.NativeLoader
import photo.editor.accident.MyApplication
import photo.editor.accident.WpStatusSaver.WpActivity
import rate.RatePrefs
import touch.ActionClickListener
import touch.DispatchClickListener
import trending.photo.editor.AccidentPrankPhotoEditor.R
import app.util.AppConfig
import app.util.BitmapLoader
import app.util.StorageUtils

/**
 * Acts as the AppLoadListener given to AppRepository, so list-loaded callbacks from the requests
 * built in onCreate arrive here. AppRepository is constructed with this activity as its context,
 * which is why the casts of repository.context to AppLoadListener succeed.
 */
class MainActivity  : ActivityHost(), AppLoadListener, AppClickListener, ContentLoadCallback {
    /**
     * Replaced by a new Dialog on every showPermissionDialog call. Reading it before the first
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var permissionDialog: Dialog
    /**
     * openedCount holds the launch count read from the "rate" preferences before onCreate writes
     * the increment back. On a first launch it is therefore 0 while the stored value becomes 1.
     */
    var ratePrefsEditor: SharedPreferences.Editor? = null
    var ratePrefs: SharedPreferences? = null
    var openedCount = 0
    /**
     * Loading overlay, hidden in onCreate and shown only by the first-launch branch there.
     * onResume hides it on any resume after the first one if it is still visible.
     */
    @JvmField
    var loadingOverlay: LinearLayout? = null
    /**
     * Registered in onCreate. openActivity dereferences it with !! on API 33 and up, so picking
     * must not start before onCreate has run.
     */
    var multiImageResultLauncher: ActivityResultLauncher<Intent>? = null
    var appRepository: AppRepository? = null
    /**
     * Screen width from BitmapLoader, set in onCreate. It is 0 until then, like targetHeight.
     */
    @JvmField
    var targetWidth = 0

    /**
     * Exit panel: hidden in onCreate, shown by onBackPressed, and hidden again by its Cancel
     * button. onBackPressed dereferences it with !!, so back must not reach that method before
     * onCreate binds it.
     */
    var editLayout: LinearLayoutCompat? = null

    /**
     * Result goes to CropImagePickCallback. It is registered in onCreate because Activity Result
     * launchers must be registered before the activity reaches STARTED.
     */
    @JvmField
    var galleryLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Result goes to FileImagePickCallback and is registered in onCreate for the same reason as
     * galleryLauncher.
     */
    @JvmField
    var cameraLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Absolute path of the file most recently returned by createImageFile. It stays null until
     * that method runs.
     */
    @JvmField
    var currentPhotoPath: String? = null

    /**
     * Created inside onCreate's try block only after AppConstants.apiVersion has parsed. If toInt
     * throws first, this stays uninitialised and any later read throws.
     */
    lateinit var ratingHelper: RatePrefs

    lateinit var wonResLayout: LinearLayout

    lateinit var buyNowView: ImageView

    lateinit var settingView: ImageView

    lateinit var eraseBgView: ImageView

    lateinit var multipleBlenderView: ImageView

    lateinit var blurBokehView: ImageView

    lateinit var photoFrameView: ImageView
    lateinit var photoCollageView: ImageView
    lateinit var photoEditorView: ImageView
    lateinit var instaPicView: ImageView
    lateinit var scrapbookView: ImageView
    lateinit var wpStatusView: ImageView

    /**
     * Each app-list panel starts GONE in onCreate. firstAppsLayout is shown by showTopApps,
     * newAppsLayout by showRecommendedApps and trendingAppsLayout by showFeaturedApps.
     * noUpdatesLayout and updateAppLayout are chosen by the apiVersion check.
     */
    lateinit var newAppsRecycler: RecyclerView
    lateinit var trendingAppsLayout: LinearLayout
    lateinit var firstAppsLayout: LinearLayout
    lateinit var newAppsLayout: LinearLayout
    lateinit var noUpdatesLayout: LinearLayout
    lateinit var updateAppLayout: LinearLayout

    lateinit var trendingAppsRecycler: RecyclerView

    lateinit var firstAppsRecycler: RecyclerView

    lateinit var seeMoreLatestText: TextView

    lateinit var seeMoreFirstText: TextView

    lateinit var myCollectionText: TextView
    /**
     * Lets onResume skip its overlay check on the resume that directly follows onCreate. This
     * keeps the first-launch overlay up until its delayed task runs.
     */
    var isFirstResume = true
    @JvmField
    var targetHeight: Int = 0

    /**
     * Process-wide flag. onCreate clears it the first time it shows the loading overlay, so later
     * MainActivity instances in the same process skip the overlay while it stays false.
     */
    companion object{
        @JvmField
        var sFirstLaunch = true
    }

    /**
     * Checks the permission set for the running API level. API 23 to 32 needs storage read,
     * storage write and camera; API 33 and up needs media images, media video and camera. If all
     * are granted it goes to chooseImageSource, otherwise to showPermissionDialog. Below API 23
     * permissions are granted at install time, so it goes straight to chooseImageSource.
     */
    fun checkPermissions() {
        val buildSDKVersion = Build.VERSION.SDK_INT

        when {
            buildSDKVersion >= Build.VERSION_CODES.M && buildSDKVersion < Build.VERSION_CODES.TIRAMISU ->
            {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                ) {
                    chooseImageSource()
                } else {
                    showPermissionDialog()
                }
            }

            buildSDKVersion >= Build.VERSION_CODES.TIRAMISU -> {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                ) {
                    chooseImageSource()
                } else {
                    showPermissionDialog()
                }
            }

            else -> {
                chooseImageSource()
            }
        }
    }

    /**
     * AppConfig.featureMode picks the route. 6 starts multi-image picking through
     * openActivity(null), 11 opens MyCollection and 5 opens WpActivity. Any other value shows the
     * full-screen camera and gallery chooser dialog.
     */
    fun chooseImageSource() {
        if (AppConfig.featureMode == 6) {
            openActivity(null)
        } else if (AppConfig.featureMode == 11) {
            openActivity(MyCollection::class.java)
        } else if (AppConfig.featureMode == 5) {
            openActivity(WpActivity::class.java)
        } else {
            val imageChooserDialog =
                Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            imageChooserDialog.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
            imageChooserDialog.setContentView(R.layout.imagechooserdialog)
            imageChooserDialog.setCancelable(true)

            val chooseImageMailLL: LinearLayout = imageChooserDialog.findViewById(R.id.chooseimagemailLL)
            val cameraImage: ImageView = imageChooserDialog.findViewById(R.id.camera)
            val galleryImage: ImageView = imageChooserDialog.findViewById(R.id.gallery)


            chooseImageMailLL.setOnClickListener(DispatchClickListener(imageChooserDialog,5))

            // The camera and gallery listeners receive both this activity and the chooser dialog.
            cameraImage.setOnClickListener(CameraLaunchListener(this, imageChooserDialog))

            galleryImage.setOnClickListener(GalleryLaunchListener(this, imageChooserDialog))
            // show throws BadTokenException when the activity's window token is no longer valid,
            // for example after the activity has finished. A toast is shown instead of crashing.
            try {
                imageChooserDialog.show()
            } catch (e: WindowManager.BadTokenException) {
                Toast.makeText(this, "Something Went Wrong Please Restart The App.", Toast.LENGTH_LONG).show()
            }
        }
    }


    /**
     * Builds a new non-cancelable full-screen dialog on each call and stores it in
     * permissionDialog, replacing any earlier one. Its close icon and allow button get
     * MainClickListener and MainClickListener2, both with index 0.
     */
    fun showPermissionDialog() {
        permissionDialog =
            Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        permissionDialog.setContentView(R.layout.permission_dialog)
        permissionDialog.setCancelable(false)
        val allowNow: TextView = permissionDialog.findViewById(R.id.allownow)
        val closePermissionIV: ImageView = permissionDialog.findViewById(R.id.closepermission)

        closePermissionIV.setOnClickListener(MainClickListener(this,0))

        allowNow.setOnClickListener(MainClickListener2(this,0))
        try {
            permissionDialog.show()
        } catch (e: WindowManager.BadTokenException) {
            // If the dialog can't be shown, the same API-dependent permission set that
            // checkPermissions tests is requested directly with request code 258. The answer
            // arrives in onRequestPermissionsResult, which does not look at the code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ), 258
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.CAMERA
                    ), 258
                )
            }
        }
    }

    /**
     * Shows the top-apps panel as a horizontal grid of two rows backed by
     * AppConstants.topAppsList. Any exception, such as a view not yet bound, is caught and
     * ignored.
     */
    fun showTopApps() {
        try {
            firstAppsLayout.visibility = View.VISIBLE
            firstAppsRecycler.setHasFixedSize(true)

            val layoutManagerTopApps = GridLayoutManager(
                this,
                2, GridLayoutManager.HORIZONTAL, false
            )
            firstAppsRecycler.layoutManager = layoutManagerTopApps
            val topAppAdapter = AppListAdapter(this, AppConstants.topAppsList)
            firstAppsRecycler.adapter = topAppAdapter
        } catch (e: Exception) {
        }
    }

    /**
     * Same pattern as showTopApps, with a single horizontal row and BannerAdAdapter over
     * AppConstants.recommendedAppsList.
     */
    fun showRecommendedApps() {
        try {
            newAppsLayout.visibility = View.VISIBLE
            newAppsRecycler.setHasFixedSize(true)

            val layoutManagerTopApps = GridLayoutManager(
                this,
                1, GridLayoutManager.HORIZONTAL, false
            )
            newAppsRecycler.layoutManager = layoutManagerTopApps
            val topAppAdapter = BannerAdAdapter(this, AppConstants.recommendedAppsList)
            newAppsRecycler.adapter = topAppAdapter
        } catch (e: Exception) {
        }
    }
    /**
     * Same pattern again, but the featured list is shown in the trending panel through
     * NativeAdAdapter with one horizontal row.
     */
    fun showFeaturedApps() {
        try {
            trendingAppsLayout.visibility = View.VISIBLE
            trendingAppsRecycler.setHasFixedSize(true)

            val layoutManagerTopApps = GridLayoutManager(
                this,
                1, GridLayoutManager.HORIZONTAL, false
            )
            trendingAppsRecycler.layoutManager = layoutManagerTopApps
            val topAppAdapter = NativeAdAdapter(this, AppConstants.featuredAppsList)
            trendingAppsRecycler.adapter = topAppAdapter
        } catch (e: Exception) {
        }
    }
    /**
     * Each of the three list-loaded callbacks rebuilds its adapter from the shared list, so a
     * repeated call just replaces the adapter.
     */
    override fun onTopAppsLoaded() {
        showTopApps()
    }

    override fun onRecommendedAppsLoaded() {
        showRecommendedApps()
    }

    override fun onFeaturedAppsLoaded() {
        showFeaturedApps()
    }

    /**
     * These content callbacks and onTrendingAppsLoaded have empty bodies, so a finished trending
     * request updates no view in this activity.
     */
    override fun onBgLoaded(loaded: Boolean) {

    }

    override fun onFiltersLoaded(loaded: Boolean) {

    }

    override fun onFontsLoaded(loaded: Boolean) {

    }

    override fun onEffectsLoaded(loaded: Boolean) {

    }

    override fun onTrendingAppsLoaded() {

    }

    override fun onResult(loaded: Boolean) {

    }

    /**
     * A null class starts multi-image picking. On API 33 and up the system photo picker is
     * launched through multiImageResultLauncher with a limit of 9 images. Older versions start the
     * picker library's activity for a result. A non-null class opens that screen behind an ad.
     */
    fun openActivity(clazz: Class<*>?) {
        val intent: Intent?
        if (clazz == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent = Intent(MediaStore.ACTION_PICK_IMAGES)
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 9)
                intent.type = "image/*"
                multiImageResultLauncher!!.launch(intent)
                // Set to true when picking starts. onActivityResult sets it back to false once a
                // result with data arrives.
                AppConstants.isPremium = true
            } else {
                // Several Config fields are assigned twice, and the later assignment wins. For
                // example, o ends at 9 rather than Int.MAX_VALUE, h at "#212121", n at false and v
                // at true.
                val images = java.util.ArrayList<Image>()
                val config = Config().apply {
                    this.c = "#212121"
                    this.d = "#000000"
                    this.e = "#FFFFFF"
                    this.f = "#FFFFFF"
                    this.g = "#4CAF50"
                    this.h = "#424242"
                    this.i = "#1976D2"
                    this.j = false
                    this.k = true
                    this.l = true
                    this.m = false
                    this.n = true
                    this.o = Int.MAX_VALUE
                    this.p = resources.getString(R.string.imagepicker_action_done)
                    this.q = resources.getString(R.string.imagepicker_title_folder)
                    this.r = resources.getString(R.string.imagepicker_title_image)
                    this.t = Config.y
                    // If the package lookup fails, the label falls back to "Camera".
                    val applicationInfo: ApplicationInfo? = try {
                        packageManager.getApplicationInfo(applicationContext.packageName ?: "", 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    }
                    this.u = (if (applicationInfo != null) packageManager.getApplicationLabel(
                        applicationInfo
                    ) else "Camera") as String
                    this.v = false
                    this.w = ArrayList()
                    this.l = true
                    this.j = false
                    this.n = false
                    this.q = "Album"
                    this.k = true
                    this.w = images
                    this.o = 9
                    this.h = "#212121"
                    this.v = true
                    this.x = 100
                }
                // Since j is left false above, this takes the ImagePickerActivity branch. The
                // CameraActivity branch with no animation applies only when j is true.
                intent = when {
                    !config.j -> {
                        Intent(this, ImagePickerActivity::class.java).apply {
                            putExtra("ImagePickerConfig", config)
                        }
                    }

                    else -> {
                        Intent(this, CameraActivity::class.java).apply {
                            putExtra("ImagePickerConfig", config)
                            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        }
                    }
                }
                // x is set to 100 above, so the request code is 100. onActivityResult accepts that
                // code alongside 2222.
                val requestCode =
                    if (config.x == 100) 100 else config.x
                if (!config.j) {
                    startActivityForResult(intent, requestCode)
                } else {
                    overridePendingTransition(0, 0)
                    startActivityForResult(intent, requestCode)
                }
                AppConstants.isPremium = true
            }
        } else {
            // Modes 11 and 5 open the target through startActivityWithAd with index 0 and return
            // at once. Every other mode shows the application's interstitial and starts the target
            // only from onAdClosed.
            if (AppConfig.featureMode == 11 || AppConfig.featureMode == 5) {
                intent = Intent(this, clazz)
                startActivityWithAd(0, this, intent)
                return
            } else {
                (application as MyApplication).showInterstitialAd(this, object: MyApplication.AdCloseListener {
                    override fun onAdClosed() {
                        startActivity(Intent(this@MainActivity, clazz))
                    }
                })
            }
        }
    }

    /**
     * Adds a permission that is not granted to missingPermissions and returns whether the system
     * would show a rationale for it. A granted permission, or any permission below API 23, returns
     * true and adds nothing. A false return therefore means not granted without a rationale, as
     * happens before the first request or after a denial with "don't ask again".
     */
    fun checkPermission(
        permission: String,
        missingPermissions: java.util.ArrayList<String>
    ): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(permission)
            if (shouldShowRequestPermissionRationale(permission)) {
                return true
            } else {
                return false
            }
        }
        return true
    }

    // Creates the file a captured photo is written to and remembers its path
    @Throws(IOException::class)
    fun createImageFile(): File {
        // The name carries a timestamp to the second, so two captures in the same second get the
        // same file name.
        val fileName = "Captured_" +
            SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        val directory = StorageUtils.getAppMediaDir(this)
        val imageFile = File(directory, fileName + ".png")
        // createNewFile runs only when the directory had to be created. Otherwise no file is
        // created here and only the path is returned, with currentPhotoPath set either way.
        if (!directory.exists()) {
            directory.mkdirs()
            imageFile.createNewFile()
        }
        currentPhotoPath = imageFile.absolutePath
        return imageFile
    }

    @SuppressLint("Range")
    fun getRealPathFromUri(uri: Uri): String? {
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null)
        return if (cursor != null) {
            // The moveToFirst result is not checked; the cursor is closed either way.
            cursor.use {
                val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                cursor.moveToFirst()
                cursor.getString(columnIndex)
            }
        } else {
            BitmapLoader.getRealPathFromUri(this, uri)
        }
    }
    /**
     * Opens this package's store page with ACTION_VIEW. If no installed app can handle the intent,
     * a toast is shown instead of crashing.
     */
    fun openPlayStore() {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        val i = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(i)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this,
                "You don't have Google Play installed",
                Toast.LENGTH_LONG
            ).show()
        }
    }
    /**
     * Opens any URL passed in through AppClickListener, with the same toast on
     * ActivityNotFoundException.
     */
    override fun openUrl(url: String) {
        val uri = Uri.parse(url)
        val i = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(i)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_LONG).show()
        }
    }
    @SuppressLint("MissingSuperCall", "SuspiciousIndentation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val EXTRA_IMAGES = "ImagePickerImages"
        if (resultCode == RESULT_OK && (requestCode == 100 || requestCode == 2222)) {
            if (data != null) {
                AppConstants.isPremium = false
                val list = ArrayList<Any?>()
                // On API 33 and up each clipData item is turned into a path through the DATA
                // column. If that query throws, the BitmapLoader fallback is used instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    for (i in 0 until data.clipData!!.itemCount) {
                        val uri = data.clipData!!.getItemAt(i).uri
                        var path: Any? = uri
                        try {
                            path = getRealPathFromUri(uri)
                        } catch (exception: Exception) {
                            path = BitmapLoader.getRealPathFromUri(this, uri)
                        }
                        list.add(path)
                    }
                } else {
                    // Below API 33 the picker library returns Image objects under
                    // "ImagePickerImages", and the f value of each one is added to the list.
                    val parcelableArrayListExtra =
                        data.getParcelableArrayListExtra<Image>(EXTRA_IMAGES)
                    for (i2 in parcelableArrayListExtra!!.indices) {
                        list.add(parcelableArrayListExtra[i2].f)
                    }
                }
                CollageMakerActivity.selectedPaths = list
                // Up to 3 images use collage type 0 and 4 or more use type 1. For example, 5 picks
                // give collageType 1 and pieceCount 5.
                CollageMakerActivity.collageType = if (list.size <= 3) 0 else 1
                CollageMakerActivity.pieceCount = list.size
                // Passing a non-null class sends this through openActivity's ad path before the
                // collage screen starts.
                openActivity(CollageMakerActivity::class.java)
            }
        }
    }
    /**
     * Back does not finish the activity here. The first press sets showAppOpenAd, loads the medium
     * native ad and shows the exit panel; presses while the panel is visible do nothing. Leaving
     * goes through the panel's Exit button.
     */
    override fun onBackPressed() {
        if (editLayout!!.visibility != View.VISIBLE) {
            AppConstants.showAppOpenAd = true
            val medianNativeAdPlaceHolder: FrameLayout =
                findViewById(R.id.fl_native_ad_placeholder_medium)
            val medianNativeAdParent: RelativeLayout =
                findViewById(R.id.rl_native_ad_parent_medium)

            loadNativeAd(medianNativeAdPlaceHolder,medianNativeAdParent)
            editLayout?.visibility = View.VISIBLE
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The three launchers are registered before the activity starts, as the Activity Result
        // API requires. Gallery results go to CropImagePickCallback, camera results to
        // FileImagePickCallback and system photo-picker results to MultiImagePickCallback.
        galleryLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            CropImagePickCallback(this)
        )
        cameraLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            FileImagePickCallback(this)
        )
        multiImageResultLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            MultiImagePickCallback(this)
        )
        targetWidth = BitmapLoader.getScreenWidth(this)
        targetHeight = BitmapLoader.getScreenHeight(this)
        wonResLayout = findViewById(R.id.wonresLL)
        buyNowView = findViewById(R.id.buynow)
        settingView = findViewById(R.id.setting)
        if (AppConstants.isInterstitialShown) {
            buyNowView.visibility = View.VISIBLE
        } else {
            buyNowView.visibility = View.VISIBLE
        }

        val failedTextView = findViewById<TextView>(R.id.dialogText)
        loadingOverlay = findViewById(R.id.loadingbar)

        // The overlay starts hidden; only the first-launch branch further down shows it.
        loadingOverlay?.visibility = View.GONE
        loadingOverlay?.setOnClickListener(DispatchClickListener(this,4))

        eraseBgView = findViewById(R.id.erasebg)
        blurBokehView = findViewById(R.id.blurbokeh)
        val blurShapeView: ImageView = findViewById(R.id.blurshape)
        multipleBlenderView = findViewById(R.id.multipleblender)
         photoFrameView = findViewById(R.id.photoframe)
         photoCollageView = findViewById(R.id.photocollage)
         photoEditorView = findViewById(R.id.photoeditor)
        instaPicView = findViewById(R.id.instapic)
        scrapbookView = findViewById(R.id.scarapbook)
         wpStatusView = findViewById(R.id.wpstatus)

        newAppsLayout = findViewById(R.id.newappsLL)
        firstAppsLayout = findViewById(R.id.firstappslistLL)
        trendingAppsLayout = findViewById(R.id.trendingappsLL)
        noUpdatesLayout = findViewById(R.id.noupdatesLL)
        updateAppLayout = findViewById(R.id.updateappLL)

        // All list panels start hidden. The show methods and the apiVersion check below reveal
        // them.
        newAppsLayout.visibility = View.GONE
        trendingAppsLayout.visibility = View.GONE
        firstAppsLayout.visibility = View.GONE
        noUpdatesLayout.visibility = View.GONE
        updateAppLayout.visibility = View.GONE
        wonResLayout = findViewById(R.id.wonresLL)
        val rateus5TV: TextView = findViewById(R.id.rateus5TV)

        rateus5TV.setOnClickListener(PickBackgroundClickListener(this,5))

        try {
            // AppConstants.apiVersion must parse as an integer. A value of 28 or less shows
            // noUpdatesLayout and a higher value shows updateAppLayout; for example, "29" shows
            // the update panel. A parse failure jumps to the catch, which shows noUpdatesLayout
            // and leaves ratingHelper unset.
            val apiVersionInNumber = AppConstants.apiVersion.toInt()
            ratingHelper = RatePrefs(this)
            if (apiVersionInNumber <= 28) {
                noUpdatesLayout.visibility = View.VISIBLE
                updateAppLayout.visibility = View.GONE
            } else {
                noUpdatesLayout.visibility = View.GONE
                updateAppLayout.visibility = View.VISIBLE
            }

            if (ratingHelper.prefs.getString("Ratestatus", "no") == "yes") {
                wonResLayout.visibility = View.GONE

            } else {
                wonResLayout.visibility = View.GONE
            }

        } catch (e: Exception) {
            noUpdatesLayout.visibility = View.VISIBLE
            updateAppLayout.visibility = View.GONE
        }

        val paidVersionTextView: AppCompatButton = findViewById(R.id.updatenow)
        paidVersionTextView.setOnClickListener(ToolbarClickListener(this,4))

        // Reads "opened" and writes it back plus one with apply, which commits asynchronously.
        // openedCount keeps the value from before this launch: a stored 4 leaves openedCount at 4
        // and the stored value at 5.
        ratePrefs = this.getSharedPreferences("rate", Context.MODE_PRIVATE)
        openedCount = ratePrefs!!.getInt("opened", 0)
        ratePrefsEditor = ratePrefs!!.edit()
        ratePrefsEditor?.putInt("opened", openedCount + 1)
        ratePrefsEditor?.apply()

        trendingAppsRecycler = findViewById(R.id.trendingapps_recyclerview)
        newAppsRecycler = findViewById(R.id.newapps_recyclerview)
        firstAppsRecycler = findViewById(R.id.firstapp_recyclerview)
        seeMoreLatestText = findViewById(R.id.seemore_lettestapps)
        seeMoreFirstText = findViewById(R.id.seemore_firstapps)
        val instalytyLayout: LinearLayout = findViewById(R.id.noimage)

        blurBokehView.setOnClickListener(ButtonClickListener(this,3))
        multipleBlenderView.setOnClickListener(OptionClickListener(this,4))
        eraseBgView.setOnClickListener(MultiActionClickListener(this,3))
        photoFrameView.setOnClickListener(DeleteClickListener(this,5))
        buyNowView.setOnClickListener(ActionClickListener(this,5))
        settingView.setOnClickListener(MainClickListener(this,1))
        photoCollageView.setOnClickListener(MainClickListener2(this,1))
        photoEditorView.setOnClickListener(EditorClickListener(this,4))
        instaPicView.setOnClickListener(MenuActionListener(this,4))
        scrapbookView.setOnClickListener(ScrapbookClickListener(this,4))
        wpStatusView.setOnClickListener(ToolbarActionListener(this,2))

        myCollectionText = findViewById(R.id.myc)
        myCollectionText.setOnClickListener(DoneClickListener(this,3))

        editLayout = findViewById(R.id.ll_edit_layout)
        editLayout?.setOnClickListener (EmptyClickListener())
        editLayout?.visibility = View.GONE
        val editExitTextView: TextView = findViewById(R.id.tv_exit)
        // Exit resets showAppOpenAd, which onBackPressed set to true. It then finishes this
        // activity and every activity below it that shares its task affinity.
        editExitTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AppConstants.showAppOpenAd = false
                this@MainActivity.finishAffinity()
            }
        })
        val editRateUsTextView: TextView = findViewById(R.id.tv_rateus)
        // Each tap builds a new non-cancelable rate dialog. The like option goes to
        // RateAppListener, the not-like option to FeedbackListener and the close icon to
        // SaveClickListener, each given the dialog.
        editRateUsTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val rateDialog =
                    Dialog(
                        this@MainActivity,
                        android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                    )
                rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                rateDialog.setContentView(R.layout.m_rate_dialog)
                rateDialog.setCancelable(false)

                val rateDialogCloseImageView: ImageView =
                    rateDialog.findViewById(R.id.closeratedialog)
                val rateDialogNoTextView: TextView = rateDialog.findViewById(R.id.notlike)
                val rateDialogYesTextView: TextView = rateDialog.findViewById(R.id.likeit)

                rateDialogYesTextView.setOnClickListener(RateAppListener(this@MainActivity, rateDialog))
                rateDialogNoTextView.setOnClickListener(FeedbackListener(this@MainActivity, rateDialog))

                rateDialogCloseImageView.setOnClickListener(SaveClickListener(rateDialog,5))

                try {
                    rateDialog.show()
                } catch (e: WindowManager.BadTokenException) {

                    Toast.makeText(this@MainActivity, "Something Went Wrong Please Restart The App.", Toast.LENGTH_SHORT).show()
                }


            }

        })
        val editCancel: TextView = findViewById(R.id.tv_cancel)
        // Cancel resets showAppOpenAd, refreshes the native ad through nativeAdHelper and hides
        // the exit panel. The next back press then loads the ad and shows the panel again.
        editCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                AppConstants.showAppOpenAd = false
                nativeAdHelper.refresh()
                editLayout?.visibility = View.GONE
            }

        })

        seeMoreLatestText.setOnClickListener(androidx.navigation.ScreenClickListener(this,7))
        seeMoreFirstText.setOnClickListener(PickImageClickListener(this,4))
        // All network work runs only when a network is available at create time. Offline, no
        // banner, config or list request is made and appRepository stays null.
        if (AppConstants.isNetworkAvailable(this)) {

            val bigBannerAdPlaceHolder: FrameLayout =
                findViewById(R.id.fl_banner_ad_placeholder_big)
            val bigBannerAdParent: RelativeLayout = findViewById(R.id.rl_banner_ad_parent_big)

            loadBannerAd(bigBannerAdPlaceHolder,bigBannerAdParent)
            appRepository = AppRepository(this)

            // On the first online launch with no interstitial shown yet, the overlay appears and
            // the window stops taking touches. LoadingOverlayHideTask is posted on this thread's
            // looper to run after 2000 ms.
            if (!AppConstants.isInterstitialShown && sFirstLaunch) {
                sFirstLaunch = false
                loadingOverlay?.visibility = View.VISIBLE
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
                Handler().postDelayed(androidx.activity.LoadingOverlayHideTask(this,1), 2000)
            }
            // Null shared lists are replaced with empty ones first, so the size checks that follow
            // can't hit null.
            if (AppConstants.versionList == null) {
                AppConstants.versionList = ArrayList()
            }
            // The main config JSON is fetched only while versionList is empty. Its path is
            // appended to the repository's mainApiUrl, and MainConfigResponse receives the
            // repository.
            if (AppConstants.versionList.size < 1) {
                val repository = appRepository!!
                val url = StringBuilder().append(repository.mainApiUrl)
                    .append("/AccidentPhotoEditor/MainApi.json").toString()
                val request = StringRequest(
                    url, MainConfigResponse(repository),
                    androidx.browser.browseractions.PrintErrorListener()
                )
                ContentApiClient.requestQueue(repository.context).add(request)
            }
            // Once an interstitial has been shown, all four app-list requests are skipped, and
            // onResume also hides their panels.
            if (!AppConstants.isInterstitialShown) {
                var moreAppsUrl = "00"
                // Each list has the same gate: an AppConstants flag, then the cached list is shown
                // if it has an item, otherwise a JSON POST is queued. As written,
                // isRecommendedLoaded gates the top-apps list, isTopAppsLoaded the recommended
                // list, isTrendingLoaded the featured list and isFeaturedLoaded the trending list.
                if (AppConstants.isRecommendedLoaded) {
                    if (AppConstants.topAppsList == null) {
                        AppConstants.topAppsList = ArrayList()
                    }
                    if (AppConstants.topAppsList.size >= 1) {
                        showTopApps()
                    } else {
                        val repository = appRepository!!
                        val params = HashMap<String, String>()
                        params[AppConstants.appIdParamName] = AppConstants.appId
                        // This body sends type "1" and the trending body sends "0"; the
                        // recommended and featured bodies send only the app id.
                        params["type"] = "1"
                        val context = repository.context
                        // This request and the trending one always set repository.listener to this
                        // activity. The recommended and featured requests set it only when it is
                        // null.
                        repository.listener = context as AppLoadListener
                        val urlBuilder = StringBuilder()
                            .append(com.google.android.gms.common.api.internal.ServerAddress.baseApi())
                            .append(com.google.android.gms.common.api.internal.ServerAddress.apiService())
                        // The URL is base plus service plus a path decrypted from NativeLoader. If
                        // decryption throws, "00" is used as the path.
                        val apiPath: String = try {
                            CryptoUtil.decrypt(NativeLoader.getAppData())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "00"
                        }
                        val url = urlBuilder.append(apiPath).toString()
                        val requestBody = JSONObject(params as Map<*, *>)
                        val request = JsonObjectRequest(
                            Request.Method.POST, url, requestBody,
                            TopAppsResponse(repository), TopAppsErrorListener()
                        )
                        ContentApiClient.requestQueue(context).add(request)
                    }
                }
                if (AppConstants.isTopAppsLoaded) {
                    if (AppConstants.recommendedAppsList == null) {
                        AppConstants.recommendedAppsList = ArrayList()
                    }
                    if (AppConstants.recommendedAppsList.size >= 1) {
                        showRecommendedApps()
                    } else {
                        val repository = appRepository!!
                        val params = HashMap<String, String>()
                        params[AppConstants.appIdParamName] = AppConstants.appId
                        val context = repository.context
                        if (repository.listener == null) {
                            repository.listener = context as AppLoadListener
                        }
                        val urlBuilder = StringBuilder()
                            .append(com.google.android.gms.common.api.internal.ServerAddress.baseApi())
                            .append(com.google.android.gms.common.api.internal.ServerAddress.apiService())
                        val apiPath: String = try {
                            CryptoUtil.decrypt(NativeLoader.getAdData())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "00"
                        }
                        // The recommended and featured URLs share the same decrypted path and
                        // differ only in the appended suffix, "1" or "2".
                        val url = urlBuilder.append(apiPath).append("1").toString()
                        val requestBody = JSONObject(params as Map<*, *>)
                        val request = JsonObjectRequest(
                            Request.Method.POST, url, requestBody,
                            RecommendedAppsResponse(repository), RecommendedAppsErrorListener()
                        )
                        ContentApiClient.requestQueue(context).add(request)
                    }

                }

                if (AppConstants.isTrendingLoaded) {
                    if (AppConstants.featuredAppsList == null) {
                        AppConstants.featuredAppsList = ArrayList()
                    }
                    if (AppConstants.featuredAppsList.size >= 1) {
                        showFeaturedApps()
                    } else {
                        val repository = appRepository!!
                        val params = HashMap<String, String>()
                        params[AppConstants.appIdParamName] = AppConstants.appId
                        val context = repository.context
                        if (repository.listener == null) {
                            repository.listener = context as AppLoadListener
                        }
                        val urlBuilder = StringBuilder()
                            .append(com.google.android.gms.common.api.internal.ServerAddress.baseApi())
                            .append(com.google.android.gms.common.api.internal.ServerAddress.apiService())
                        val apiPath: String = try {
                            CryptoUtil.decrypt(NativeLoader.getAdData())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "00"
                        }
                        val url = urlBuilder.append(apiPath).append("2").toString()
                        val requestBody = JSONObject(params as Map<*, *>)
                        val request = JsonObjectRequest(
                            Request.Method.POST, url, requestBody,
                            FeaturedAppsResponse(repository), FeaturedAppsErrorListener()
                        )
                        ContentApiClient.requestQueue(context).add(request)
                    }

                }
                if (AppConstants.isFeaturedLoaded) {
                    if (AppConstants.trendingAppsList == null) {
                        AppConstants.trendingAppsList = ArrayList()
                    }
                    // Unlike the other three lists, nothing is shown when the trending list
                    // already has items. Only an empty list leads to a request.
                    if (AppConstants.trendingAppsList.size < 1) {
                        val repository = appRepository!!
                        val params = HashMap<String, String>()
                        params[AppConstants.appIdParamName] = AppConstants.appId
                        params["type"] = "0"
                        val context = repository.context
                        repository.listener = context as AppLoadListener
                        val requestBody = JSONObject(params as Map<*, *>)
                        try {
                            // If decryption throws, moreAppsUrl keeps "00" and that string is
                            // passed as the request URL.
                            moreAppsUrl = CryptoUtil.decrypt(NativeLoader.getMoreAppList())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val request = JsonObjectRequest(
                            Request.Method.POST, moreAppsUrl, requestBody,
                            TrendingAppsResponse(repository), TrendingAppsErrorListener()
                        )
                        ContentApiClient.requestQueue(context).add(request)
                    }

                }
            }
        }
        // Creates the app media folder on every create, online or not.
        StorageUtils.getAppMediaDir(this).mkdirs()
        try {
            CryptoUtil.decrypt(NativeLoader.getMainApisFilesForServerParameters())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Rechecks the same API-dependent permissions rather than reading grantResults, and does so
     * for any request code. If any permission is still missing the permission dialog is shown
     * again; otherwise the image-source flow continues. Below API 23 neither branch matches and
     * nothing happens.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val permissionPermissionDenied: java.util.ArrayList<String> = java.util.ArrayList()
        val missingPermissions: java.util.ArrayList<String> = java.util.ArrayList()
        val buildSDKVersion = Build.VERSION.SDK_INT
        when {
            buildSDKVersion >= Build.VERSION_CODES.M && buildSDKVersion < Build.VERSION_CODES.TIRAMISU -> {
                if (!checkPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        missingPermissions
                    )
                ) {
                    permissionPermissionDenied.add("Read Storage")
                }
                if (!checkPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        missingPermissions
                    )
                ) {
                    permissionPermissionDenied.add("Write Storage")
                }
                if (!checkPermission(Manifest.permission.CAMERA, missingPermissions)) {
                    permissionPermissionDenied.add("CAMERA")
                }

                // The missing list alone decides the outcome, so a permission denied with a
                // rationale still counts as missing and brings the dialog back.
                if (missingPermissions.size > 0) {
                    showPermissionDialog()
                } else {
                    chooseImageSource()
                }
            }

            buildSDKVersion >= Build.VERSION_CODES.TIRAMISU -> {
                if (!checkPermission(Manifest.permission.READ_MEDIA_VIDEO, missingPermissions)) {
                    permissionPermissionDenied.add("READ_MEDIA_VIDEO")
                }
                if (!checkPermission(Manifest.permission.READ_MEDIA_IMAGES, missingPermissions)) {
                    permissionPermissionDenied.add("READ_MEDIA_IMAGES")
                }
                if (!checkPermission(Manifest.permission.CAMERA, missingPermissions)) {
                    permissionPermissionDenied.add("CAMERA")
                }
                if (missingPermissions.size > 0) {
                    showPermissionDialog()
                } else {
                    chooseImageSource()
                }
            }

        }
    }
    /**
     * Skips the resume that follows onCreate so the first-launch overlay isn't hidden early. On
     * later resumes, such as returning from another screen, a visible overlay is hidden. Once an
     * interstitial has been shown, the buy-now view and all three app-list panels are hidden on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
        } else {
            if (loadingOverlay!!.getVisibility() === View.VISIBLE) {
                loadingOverlay!!.setVisibility(View.GONE)
            }
        }
        if (AppConstants.isInterstitialShown) {
            try {
                buyNowView.setVisibility(View.GONE)
                newAppsLayout.visibility = View.GONE
                trendingAppsLayout.visibility = View.GONE
                firstAppsLayout.visibility = View.GONE
            } catch (e: Exception) {
            }

        }
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
