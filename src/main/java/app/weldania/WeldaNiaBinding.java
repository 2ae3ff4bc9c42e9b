/*
 * Keeps typed references to the views of the layout R.layout.activity_photo_editing2. That
 * layout's children include seek bars, recycler views, a CustomImageView and LineColorPicker
 * controls. The static inflate method builds the tree without a parent and resolves each listed id
 * beneath the root. It then passes the found views, in a fixed positional order, to the
 * constructor, which only stores them. A missing id makes inflate throw rather than return a
 * partial binding, so an instance built by inflate has every field set to a found view. getRoot
 * exposes the RelativeLayout root, which the caller must attach to a window or parent itself.
 */
package app.weldania;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photo.editor.accident.myimageview.CustomImageView;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Holds the found views as public final fields, each set once in the constructor. The class
 * configures none of them, so adapters, layout managers, listeners and displayed values are left
 * to the caller. The ViewBinding interface itself requires only getRoot.
 */
public final class WeldaNiaBinding implements ViewBinding {
  /**
   * The inflated tree itself rather than a child looked up by id; inflate casts it to
   * RelativeLayout, and getRoot returns it as the view to attach.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Container found under id OP_auto; opFood, opLandscape, opNone and opPortrait below come the
   * same way from the matching OP_ ids, all LinearLayouts.
   */
  @NonNull
  public final LinearLayout opAuto;

  @NonNull
  public final LinearLayout opFood;

  @NonNull
  public final LinearLayout opLandscape;

  @NonNull
  public final LinearLayout opNone;

  @NonNull
  public final LinearLayout opPortrait;

  /**
   * Taken from id Op_beautify, with a lower-case p unlike the OP_ group above; opChangeImage
   * likewise comes from Op_changeimage.
   */
  @NonNull
  public final LinearLayout opBeautify;

  @NonNull
  public final LinearLayout opChangeImage;

  /**
   * A FrameLayout found under id RL_stickerview.
   */
  @NonNull
  public final FrameLayout rlStickerView;

  /**
   * TextView found under id adjustTextviewTitle, while adjustLayout below comes from id
   * adjustlayout.
   */
  @NonNull
  public final TextView adjustTitle;

  @NonNull
  public final LinearLayout adjustLayout;

  /**
   * ImageView under id autoimg, with autoText from autotv; the food, landscape, none and portrait
   * image and text fields further down follow the same img and tv id pattern.
   */
  @NonNull
  public final ImageView autoImage;

  @NonNull
  public final TextView autoText;

  /**
   * Holds the ImageView found under id backImageview, so code that searches the layout by that id
   * should use this field.
   */
  @NonNull
  public final ImageView previewImage;

  /**
   * LinearLayout under id beautyinfoLL.
   */
  @NonNull
  public final LinearLayout beautyInfoLayout;

  /**
   * Found under id beaytifyLL; the layout id must keep that exact spelling for inflate to find it.
   */
  @NonNull
  public final LinearLayout beautifyLayout;

  @NonNull
  public final TextView dialogText;

  /**
   * TextView under id downloadstickers, separate from downloadStickersLayout, which comes from id
   * downloadstickersLL.
   */
  @NonNull
  public final TextView downloadStickersText;

  @NonNull
  public final LinearLayout downloadStickersLayout;

  /**
   * A RelativeLayout found under id edistickers.
   */
  @NonNull
  public final RelativeLayout ediStickersLayout;

  /**
   * Holds the LinearLayout found under id editinfolayout.
   */
  @NonNull
  public final LinearLayout effectInfoLayout;

  /**
   * RecyclerView under id filterRecyclerview; this class attaches no adapter to it.
   */
  @NonNull
  public final RecyclerView filterRecycler;

  /**
   * SeekBar under id filterSeekbar, with a lower-case b in the id, while filterLayout below comes
   * from filterlayout.
   */
  @NonNull
  public final SeekBar filterSeekBar;

  @NonNull
  public final LinearLayout filterLayout;

  /**
   * TextView under id flipRealpic.
   */
  @NonNull
  public final TextView flipRealPicText;

  @NonNull
  public final ImageView foodImage;

  @NonNull
  public final TextView foodText;

  /**
   * LinearLayout under id hueLL, distinct from hueSeekBar, which comes from a different id.
   */
  @NonNull
  public final LinearLayout hueLayout;

  /**
   * TextView under id infobeautyNO; the nine info No fields after it come from the matching info
   * NO ids, with infoExposureNo reading infoexposerNO and infoLightFxNo reading infolightfxNO.
   */
  @NonNull
  public final TextView infoBeautyNo;

  @NonNull
  public final TextView infoContrastNo;

  @NonNull
  public final TextView infoExposureNo;

  @NonNull
  public final TextView infoFilterNo;

  @NonNull
  public final TextView infoHighNo;

  @NonNull
  public final TextView infoLightFxNo;

  @NonNull
  public final TextView infoShadowNo;

  @NonNull
  public final TextView infoSharpnessNo;

  @NonNull
  public final TextView infoTempNo;

  @NonNull
  public final TextView infoVignetteNo;

  /**
   * ImageView under id ivchangecontrast, with its container ivChangeContrastLayout from
   * ivchangecontrastLL; the exposure, highlight, sharpen, temperature and vignette pairs follow
   * the same id pattern.
   */
  @NonNull
  public final ImageView ivChangeContrast;

  @NonNull
  public final LinearLayout ivChangeContrastLayout;

  @NonNull
  public final ImageView ivChangeExposure;

  @NonNull
  public final LinearLayout ivChangeExposureLayout;

  @NonNull
  public final ImageView ivChangeHighlight;

  @NonNull
  public final LinearLayout ivChangeHighlightLayout;

  /**
   * Holds the ImageView found under id ivchangeshadow; its container, ivEditShadowLayout, comes
   * from id iveditshadowLL, so the shadow pair does not share the ivchange prefix the other
   * adjustments use.
   */
  @NonNull
  public final ImageView ivEditShadow;

  @NonNull
  public final ImageView ivChangeSharpen;

  @NonNull
  public final LinearLayout ivChangeSharpenLayout;

  @NonNull
  public final ImageView ivChangeTemperature;

  @NonNull
  public final LinearLayout ivChangeTemperatureLayout;

  @NonNull
  public final ImageView ivChangeVignette;

  @NonNull
  public final LinearLayout ivChangeVignetteLayout;

  @NonNull
  public final LinearLayout ivEditShadowLayout;

  @NonNull
  public final ImageView landscapeImage;

  @NonNull
  public final TextView landscapeText;

  /**
   * RecyclerView under id leaksRecyclerview, with lightFxLayout below from id lightfxlayout.
   */
  @NonNull
  public final RecyclerView leaksRecycler;

  @NonNull
  public final LinearLayout lightFxLayout;

  /**
   * FrameLayout under id mainFramLayout.
   */
  @NonNull
  public final FrameLayout mainFrameLayout;

  /**
   * Typed as the project's CustomImageView and found under id mainImageview; a plain ImageView
   * under that id would make the assignment in inflate throw ClassCastException.
   */
  @NonNull
  public final CustomImageView mainImageView;

  /**
   * LinearLayout under id mainfooter.
   */
  @NonNull
  public final LinearLayout mainFooter;

  /**
   * Holds the view found under id mainheader, not the one under id header; both ids must exist for
   * inflate to succeed.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView noneImage;

  @NonNull
  public final TextView noneText;

  @NonNull
  public final ImageView portraitImage;

  @NonNull
  public final TextView portraitText;

  /**
   * LinearLayout under id progreebarLL, distinct from progressBar below, which comes from id
   * progressBar.
   */
  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * RelativeLayout under id rlslider.
   */
  @NonNull
  public final RelativeLayout rlSlider;

  /**
   * The whole SeekBar found under id sbslider, not a part of one.
   */
  @NonNull
  public final SeekBar sliderThumb;

  /**
   * SeekBar under id stickerAlphaBar.
   */
  @NonNull
  public final SeekBar stickerAlphaSeekBar;

  /**
   * SeekBar under id stickerHueBar, unrelated to the hueLL container held in hueLayout.
   */
  @NonNull
  public final SeekBar hueSeekBar;

  /**
   * RelativeLayout under id stickerLL; the LinearLayout under id stickerlayout goes to
   * stickerTabLayout instead, so field names and id names cross over here.
   */
  @NonNull
  public final RelativeLayout stickerLayout;

  /**
   * RecyclerView under id stickerListRecyclerview, distinct from stickerRecycler, which comes from
   * id stickerRecyclerview.
   */
  @NonNull
  public final RecyclerView stickerListRecycler;

  /**
   * TextView found under id stickerProgressTextv.
   */
  @NonNull
  public final TextView downloadProgressText;

  @NonNull
  public final RecyclerView stickerRecycler;

  /**
   * TextView under id stickerinfoTextv.
   */
  @NonNull
  public final TextView stickerInfoText;

  @NonNull
  public final LinearLayout stickerTabLayout;

  /**
   * ImageView under id stickerpackiconIV, with stickerPackProgress from id
   * stickerpackiconProgressbar and stickersCount from id stickerscount.
   */
  @NonNull
  public final ImageView stickerPackIcon;

  @NonNull
  public final ProgressBar stickerPackProgress;

  @NonNull
  public final TextView stickersCount;

  /**
   * Named exactly as its layout id textBGeditorTV, as is texteditorTV further down.
   */
  @NonNull
  public final TextView textBGeditorTV;

  /**
   * SeekBar under id textartAlphaBar, with a lower-case a in art.
   */
  @NonNull
  public final SeekBar textArtAlphaBar;

  /**
   * RelativeLayout under id texteditingRL; textLayout below comes from id textlayout.
   */
  @NonNull
  public final RelativeLayout textEditingLayout;

  @NonNull
  public final TextView texteditorTV;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * TextView under id title_Textview.
   */
  @NonNull
  public final TextView titleText;

  /**
   * TextView found under id tvslider.
   */
  @NonNull
  public final TextView sliderValueText;

  /**
   * LinearLayout found under id unlocktouseLL.
   */
  @NonNull
  public final LinearLayout previewOverlay;

  /**
   * LinearLayout under id Op_addimage; although it belongs to the Op_ ids, it is passed near the
   * end of the constructor's argument list rather than beside opBeautify.
   */
  @NonNull
  public final LinearLayout addImageOption;

  /**
   * An ImageView, not a LinearLayout like the other Op_ views, found under id Op_crop.
   */
  @NonNull
  public final ImageView cropOption;

  /**
   * RelativeLayout under id loadingLayout; it is the last id inflate checks, so it is reported as
   * missing only when every other id is present.
   */
  @NonNull
  public final RelativeLayout loadingLayout;

  /**
   * Stores each argument in its field by position and does nothing else: no lookup, no null check,
   * no listener. The NonNull annotations are not enforced at run time, so a direct caller passing
   * null gets a null field. Many arguments share a type, so swapping two LinearLayout or TextView
   * arguments still compiles and binds the wrong views; keep this order in step with the call at
   * the end of inflate.
   */
  public WeldaNiaBinding(@NonNull RelativeLayout root, @NonNull LinearLayout opAuto,
      @NonNull LinearLayout opFood, @NonNull LinearLayout opLandscape,
      @NonNull LinearLayout opNone, @NonNull LinearLayout opPortrait, @NonNull LinearLayout opBeautify,
      @NonNull LinearLayout opChangeImage, @NonNull FrameLayout rlStickerView,
      @NonNull TextView adjustTitle, @NonNull LinearLayout adjustLayout, @NonNull ImageView autoImage,
      @NonNull TextView autoText, @NonNull ImageView backImage,
      @NonNull LinearLayout beautyInfoLayout, @NonNull LinearLayout beautifyLayout,
      @NonNull TextView dialogText, @NonNull TextView downloadStickersText,
      @NonNull LinearLayout downloadStickersLayout, @NonNull RelativeLayout ediStickersLayout,
      @NonNull LinearLayout editInfoLayout, @NonNull RecyclerView filterRecycler,
      @NonNull SeekBar filterSeekBar, @NonNull LinearLayout filterLayout,
      @NonNull TextView flipRealPicText, @NonNull ImageView foodImage, @NonNull TextView foodText,
      @NonNull LinearLayout hueLayout, @NonNull TextView infoBeautyNo,
      @NonNull TextView infoContrastNo, @NonNull TextView infoExposureNo,
      @NonNull TextView infoFilterNo, @NonNull TextView infoHighNo,
      @NonNull TextView infoLightFxNo, @NonNull TextView infoShadowNo,
      @NonNull TextView infoSharpnessNo, @NonNull TextView infoTempNo,
      @NonNull TextView infoVignetteNo, @NonNull ImageView ivChangeContrast,
      @NonNull LinearLayout ivChangeContrastLayout, @NonNull TextView ivChangeContrastTv,
      @NonNull ImageView ivChangeExposure, @NonNull LinearLayout ivChangeExposureLayout,
      @NonNull TextView ivChangeExposureTv, @NonNull ImageView ivChangeHighlight,
      @NonNull LinearLayout ivChangeHighlightLayout, @NonNull TextView ivChangeHighlightTv,
      @NonNull ImageView ivChangeShadow, @NonNull ImageView ivChangeSharpen,
      @NonNull LinearLayout ivChangeSharpenLayout, @NonNull TextView ivChangeSharpenTv,
      @NonNull ImageView ivChangeTemperature, @NonNull LinearLayout ivChangeTemperatureLayout,
      @NonNull TextView ivChangeTemperatureTv, @NonNull ImageView ivChangeVignette,
      @NonNull LinearLayout ivChangeVignetteLayout, @NonNull TextView ivChangeVignetteTv,
      @NonNull LinearLayout ivEditShadowLayout, @NonNull ImageView landscapeImage,
      @NonNull TextView landscapeText, @NonNull RecyclerView leaksRecycler,
      @NonNull LinearLayout lightFxLayout, @NonNull FrameLayout mainFrameLayout,
      @NonNull CustomImageView mainImageView, @NonNull LinearLayout mainFooter,
      @NonNull LinearLayout mainHeader, @NonNull ImageView noneImage, @NonNull TextView noneText,
      @NonNull ImageView portraitImage, @NonNull TextView portraitText,
      @NonNull LinearLayout progressLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlSlider, @NonNull SeekBar sbSlider,
      @NonNull SeekBar stickerAlphaBar, @NonNull SeekBar stickerHueBar,
      @NonNull RelativeLayout stickerLayout, @NonNull RecyclerView stickerListRecycler,
      @NonNull TextView stickerProgressText, @NonNull RecyclerView stickerRecycler,
      @NonNull TextView stickerInfoText, @NonNull LinearLayout stickerTabLayout,
      @NonNull ImageView stickerPackIcon, @NonNull ProgressBar stickerPackProgress,
      @NonNull TextView stickersCount, @NonNull TextView textBgEditorText,
      @NonNull SeekBar textArtAlphaBar, @NonNull RelativeLayout textEditingLayout,
      @NonNull TextView textEditorText, @NonNull LinearLayout textLayout,
      @NonNull TextView titleText, @NonNull TextView tvSlider,
      @NonNull LinearLayout unlockToUseLayout, @NonNull LinearLayout addImageOption,
      @NonNull ImageView cropOption, @NonNull RelativeLayout loadingLayout) {
    // Fields whose names differ from their parameters are previewImage, effectInfoLayout,
    // ivEditShadow, headerLayout, sliderThumb, stickerAlphaSeekBar, hueSeekBar,
    // downloadProgressText, textBGeditorTV, texteditorTV, sliderValueText and previewOverlay;
    // check these when tracing an argument to its field.
    this.root = root;
    this.opAuto = opAuto;
    this.opFood = opFood;
    this.opLandscape = opLandscape;
    this.opNone = opNone;
    this.opPortrait = opPortrait;
    this.opBeautify = opBeautify;
    this.opChangeImage = opChangeImage;
    this.rlStickerView = rlStickerView;
    this.adjustTitle = adjustTitle;
    this.adjustLayout = adjustLayout;
    this.autoImage = autoImage;
    this.autoText = autoText;
    this.previewImage = backImage;
    this.beautyInfoLayout = beautyInfoLayout;
    this.beautifyLayout = beautifyLayout;
    this.dialogText = dialogText;
    this.downloadStickersText = downloadStickersText;
    this.downloadStickersLayout = downloadStickersLayout;
    this.ediStickersLayout = ediStickersLayout;
    this.effectInfoLayout = editInfoLayout;
    this.filterRecycler = filterRecycler;
    this.filterSeekBar = filterSeekBar;
    this.filterLayout = filterLayout;
    this.flipRealPicText = flipRealPicText;
    this.foodImage = foodImage;
    this.foodText = foodText;
    this.hueLayout = hueLayout;
    this.infoBeautyNo = infoBeautyNo;
    this.infoContrastNo = infoContrastNo;
    this.infoExposureNo = infoExposureNo;
    this.infoFilterNo = infoFilterNo;
    this.infoHighNo = infoHighNo;
    this.infoLightFxNo = infoLightFxNo;
    this.infoShadowNo = infoShadowNo;
    this.infoSharpnessNo = infoSharpnessNo;
    this.infoTempNo = infoTempNo;
    this.infoVignetteNo = infoVignetteNo;
    this.ivChangeContrast = ivChangeContrast;
    this.ivChangeContrastLayout = ivChangeContrastLayout;
    this.ivChangeExposure = ivChangeExposure;
    this.ivChangeExposureLayout = ivChangeExposureLayout;
    this.ivChangeHighlight = ivChangeHighlight;
    this.ivChangeHighlightLayout = ivChangeHighlightLayout;
    this.ivEditShadow = ivChangeShadow;
    this.ivChangeSharpen = ivChangeSharpen;
    this.ivChangeSharpenLayout = ivChangeSharpenLayout;
    this.ivChangeTemperature = ivChangeTemperature;
    this.ivChangeTemperatureLayout = ivChangeTemperatureLayout;
    this.ivChangeVignette = ivChangeVignette;
    this.ivChangeVignetteLayout = ivChangeVignetteLayout;
    this.ivEditShadowLayout = ivEditShadowLayout;
    this.landscapeImage = landscapeImage;
    this.landscapeText = landscapeText;
    this.leaksRecycler = leaksRecycler;
    this.lightFxLayout = lightFxLayout;
    this.mainFrameLayout = mainFrameLayout;
    this.mainImageView = mainImageView;
    this.mainFooter = mainFooter;
    this.headerLayout = mainHeader;
    this.noneImage = noneImage;
    this.noneText = noneText;
    this.portraitImage = portraitImage;
    this.portraitText = portraitText;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.rlSlider = rlSlider;
    this.sliderThumb = sbSlider;
    this.stickerAlphaSeekBar = stickerAlphaBar;
    this.hueSeekBar = stickerHueBar;
    this.stickerLayout = stickerLayout;
    this.stickerListRecycler = stickerListRecycler;
    this.downloadProgressText = stickerProgressText;
    this.stickerRecycler = stickerRecycler;
    this.stickerInfoText = stickerInfoText;
    this.stickerTabLayout = stickerTabLayout;
    this.stickerPackIcon = stickerPackIcon;
    this.stickerPackProgress = stickerPackProgress;
    this.stickersCount = stickersCount;
    this.textBGeditorTV = textBgEditorText;
    this.textArtAlphaBar = textArtAlphaBar;
    this.textEditingLayout = textEditingLayout;
    this.texteditorTV = textEditorText;
    this.textLayout = textLayout;
    this.titleText = titleText;
    this.sliderValueText = tvSlider;
    this.previewOverlay = unlockToUseLayout;
    this.addImageOption = addImageOption;
    this.cropOption = cropOption;
    this.loadingLayout = loadingLayout;
  }

  /**
   * Inflates the layout, resolves each required child, then constructs the binding in one pass. It
   * never returns null: it either returns a binding whose fields all hold found views or throws.
   */
  @NonNull
  public static WeldaNiaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout's own root unattached,
    // and the root's layout_ attributes from the XML get no LayoutParams until the caller adds it
    // to a parent, for an activity usually through setContentView(binding.getRoot()).
    View rootView = inflater.inflate(R.layout.activity_photo_editing2, null, false);
    // Every required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each step assigns id before searching, so when a lookup returns null and breaks out of this
    // labeled block, id still holds the failed id for the code below. Reaching the return at the
    // end of the block is the only way out without an exception.
    missingId: {
      // Lookup order, not layout order, decides which id gets reported: with both OP_food and
      // loadingLayout missing, the break at OP_food fires first, the message names OP_food, and
      // loadingLayout is never searched.
      id = R.id.OP_auto;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // The view's type is taken from the declared local type, so a view of another class under
      // this id makes the assignment throw ClassCastException instead of taking the missing-id
      // path.
      LinearLayout opAuto = ViewBindings.findChildViewById(rootView, id);
      if (opAuto == null) {
        break missingId;
      }

      id = R.id.OP_food;
      LinearLayout opFood = ViewBindings.findChildViewById(rootView, id);
      if (opFood == null) {
        break missingId;
      }

      id = R.id.OP_landscape;
      LinearLayout opLandscape = ViewBindings.findChildViewById(rootView, id);
      if (opLandscape == null) {
        break missingId;
      }

      id = R.id.OP_none;
      LinearLayout opNone = ViewBindings.findChildViewById(rootView, id);
      if (opNone == null) {
        break missingId;
      }

      id = R.id.OP_portrait;
      LinearLayout opPortrait = ViewBindings.findChildViewById(rootView, id);
      if (opPortrait == null) {
        break missingId;
      }

      // Becomes addImageOption, passed third from last to the constructor rather than beside the
      // other Op_ views.
      id = R.id.Op_addimage;
      LinearLayout Op_addimage = ViewBindings.findChildViewById(rootView, id);
      if (Op_addimage == null) {
        break missingId;
      }

      id = R.id.Op_adjust;
      LinearLayout Op_adjust = ViewBindings.findChildViewById(rootView, id);
      if (Op_adjust == null) {
        break missingId;
      }

      id = R.id.Op_beautify;
      LinearLayout opBeautify = ViewBindings.findChildViewById(rootView, id);
      if (opBeautify == null) {
        break missingId;
      }

      id = R.id.Op_changeimage;
      LinearLayout opChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (opChangeImage == null) {
        break missingId;
      }

      // Typed as ImageView, unlike its LinearLayout neighbours; it becomes cropOption.
      id = R.id.Op_crop;
      ImageView Op_crop = ViewBindings.findChildViewById(rootView, id);
      if (Op_crop == null) {
        break missingId;
      }

      id = R.id.Op_filter;
      LinearLayout Op_filter = ViewBindings.findChildViewById(rootView, id);
      if (Op_filter == null) {
        break missingId;
      }

      id = R.id.Op_lightfx;
      LinearLayout Op_lightfx = ViewBindings.findChildViewById(rootView, id);
      if (Op_lightfx == null) {
        break missingId;
      }

      id = R.id.Op_sticker;
      LinearLayout Op_sticker = ViewBindings.findChildViewById(rootView, id);
      if (Op_sticker == null) {
        break missingId;
      }

      id = R.id.Op_text;
      LinearLayout Op_text = ViewBindings.findChildViewById(rootView, id);
      if (Op_text == null) {
        break missingId;
      }

      id = R.id.RL_stickerview;
      FrameLayout rlStickerView = ViewBindings.findChildViewById(rootView, id);
      if (rlStickerView == null) {
        break missingId;
      }

      id = R.id.addmorestickers;
      ImageView addmorestickers = ViewBindings.findChildViewById(rootView, id);
      if (addmorestickers == null) {
        break missingId;
      }

      id = R.id.adjustTextviewTitle;
      TextView adjustTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (adjustTextviewTitle == null) {
        break missingId;
      }

      id = R.id.adjustlayout;
      LinearLayout adjustlayout = ViewBindings.findChildViewById(rootView, id);
      if (adjustlayout == null) {
        break missingId;
      }

      id = R.id.autoimg;
      ImageView autoimg = ViewBindings.findChildViewById(rootView, id);
      if (autoimg == null) {
        break missingId;
      }

      id = R.id.autotv;
      TextView autotv = ViewBindings.findChildViewById(rootView, id);
      if (autotv == null) {
        break missingId;
      }

      // This view is stored in the previewImage field.
      id = R.id.backImageview;
      ImageView backImageview = ViewBindings.findChildViewById(rootView, id);
      if (backImageview == null) {
        break missingId;
      }

      id = R.id.backedit;
      ImageView backedit = ViewBindings.findChildViewById(rootView, id);
      if (backedit == null) {
        break missingId;
      }

      id = R.id.beautyinfoLL;
      LinearLayout beautyinfoLL = ViewBindings.findChildViewById(rootView, id);
      if (beautyinfoLL == null) {
        break missingId;
      }

      id = R.id.beaytifyLL;
      LinearLayout beaytifyLL = ViewBindings.findChildViewById(rootView, id);
      if (beaytifyLL == null) {
        break missingId;
      }

      id = R.id.blendertype;
      ImageView blendertype = ViewBindings.findChildViewById(rootView, id);
      if (blendertype == null) {
        break missingId;
      }

      id = R.id.clearColorFilter;
      ImageView clearColorFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearColorFilter == null) {
        break missingId;
      }

      id = R.id.cleartextColorFilter;
      ImageView cleartextColorFilter = ViewBindings.findChildViewById(rootView, id);
      if (cleartextColorFilter == null) {
        break missingId;
      }

      id = R.id.closeadjust;
      ImageView closeadjust = ViewBindings.findChildViewById(rootView, id);
      if (closeadjust == null) {
        break missingId;
      }

      id = R.id.closebeautify;
      ImageView closebeautify = ViewBindings.findChildViewById(rootView, id);
      if (closebeautify == null) {
        break missingId;
      }

      id = R.id.closeeffectinfo;
      ImageView closeeffectinfo = ViewBindings.findChildViewById(rootView, id);
      if (closeeffectinfo == null) {
        break missingId;
      }

      id = R.id.closefilter;
      ImageView closefilter = ViewBindings.findChildViewById(rootView, id);
      if (closefilter == null) {
        break missingId;
      }

      id = R.id.closelightleaks;
      ImageView closelightleaks = ViewBindings.findChildViewById(rootView, id);
      if (closelightleaks == null) {
        break missingId;
      }

      id = R.id.closesickeradjust;
      ImageView closesickeradjust = ViewBindings.findChildViewById(rootView, id);
      if (closesickeradjust == null) {
        break missingId;
      }

      id = R.id.closesticker;
      ImageView closesticker = ViewBindings.findChildViewById(rootView, id);
      if (closesticker == null) {
        break missingId;
      }

      id = R.id.closetextediting;
      ImageView closetextediting = ViewBindings.findChildViewById(rootView, id);
      if (closetextediting == null) {
        break missingId;
      }

      id = R.id.dialogText;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.doneadjust;
      ImageView doneadjust = ViewBindings.findChildViewById(rootView, id);
      if (doneadjust == null) {
        break missingId;
      }

      id = R.id.donebeautify;
      ImageView donebeautify = ViewBindings.findChildViewById(rootView, id);
      if (donebeautify == null) {
        break missingId;
      }

      id = R.id.donefilter;
      ImageView donefilter = ViewBindings.findChildViewById(rootView, id);
      if (donefilter == null) {
        break missingId;
      }

      id = R.id.donelightleaks;
      ImageView donelightleaks = ViewBindings.findChildViewById(rootView, id);
      if (donelightleaks == null) {
        break missingId;
      }

      id = R.id.downloadstickers;
      TextView downloadstickers = ViewBindings.findChildViewById(rootView, id);
      if (downloadstickers == null) {
        break missingId;
      }

      id = R.id.downloadstickersLL;
      LinearLayout downloadstickersLL = ViewBindings.findChildViewById(rootView, id);
      if (downloadstickersLL == null) {
        break missingId;
      }

      id = R.id.edistickers;
      RelativeLayout edistickers = ViewBindings.findChildViewById(rootView, id);
      if (edistickers == null) {
        break missingId;
      }

      // This view is stored in the effectInfoLayout field.
      id = R.id.editinfolayout;
      LinearLayout editinfolayout = ViewBindings.findChildViewById(rootView, id);
      if (editinfolayout == null) {
        break missingId;
      }

      id = R.id.effectinfo;
      ImageView effectinfo = ViewBindings.findChildViewById(rootView, id);
      if (effectinfo == null) {
        break missingId;
      }

      id = R.id.filterRecyclerview;
      RecyclerView filterRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerview == null) {
        break missingId;
      }

      id = R.id.filterSeekbar;
      SeekBar filterSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (filterSeekbar == null) {
        break missingId;
      }

      id = R.id.filterlayout;
      LinearLayout filterlayout = ViewBindings.findChildViewById(rootView, id);
      if (filterlayout == null) {
        break missingId;
      }

      id = R.id.flipRealpic;
      TextView flipRealpic = ViewBindings.findChildViewById(rootView, id);
      if (flipRealpic == null) {
        break missingId;
      }

      id = R.id.fliphorizontal;
      ImageView fliphorizontal = ViewBindings.findChildViewById(rootView, id);
      if (fliphorizontal == null) {
        break missingId;
      }

      id = R.id.flipvertical;
      ImageView flipvertical = ViewBindings.findChildViewById(rootView, id);
      if (flipvertical == null) {
        break missingId;
      }

      id = R.id.foodimg;
      ImageView foodimg = ViewBindings.findChildViewById(rootView, id);
      if (foodimg == null) {
        break missingId;
      }

      id = R.id.foodtv;
      TextView foodtv = ViewBindings.findChildViewById(rootView, id);
      if (foodtv == null) {
        break missingId;
      }

      // Required by the check below, though headerLayout is filled from the mainheader lookup, not
      // from this one.
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // LineColorPicker comes from the uz.shift.colorpicker library; each of the three picker ids
      // must resolve to that class, or the assignment throws ClassCastException.
      id = R.id.horizontalPicker;
      LineColorPicker horizontalPicker = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPicker == null) {
        break missingId;
      }

      id = R.id.horizontalPicker2;
      LineColorPicker horizontalPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPicker2 == null) {
        break missingId;
      }

      id = R.id.horizontalPicker_text;
      LineColorPicker horizontalPickerText = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPickerText == null) {
        break missingId;
      }

      id = R.id.hueLL;
      LinearLayout hueLL = ViewBindings.findChildViewById(rootView, id);
      if (hueLL == null) {
        break missingId;
      }

      // Each info NO id here sits beside an info Reset id that is also required, so a layout edit
      // removing either makes inflate throw.
      id = R.id.infobeautyNO;
      TextView infobeautyNO = ViewBindings.findChildViewById(rootView, id);
      if (infobeautyNO == null) {
        break missingId;
      }

      id = R.id.infobeautyReset;
      TextView infobeautyReset = ViewBindings.findChildViewById(rootView, id);
      if (infobeautyReset == null) {
        break missingId;
      }

      id = R.id.infocontrastNO;
      TextView infocontrastNO = ViewBindings.findChildViewById(rootView, id);
      if (infocontrastNO == null) {
        break missingId;
      }

      id = R.id.infocontrastReset;
      TextView infocontrastReset = ViewBindings.findChildViewById(rootView, id);
      if (infocontrastReset == null) {
        break missingId;
      }

      id = R.id.infoexposerNO;
      TextView infoexposerNO = ViewBindings.findChildViewById(rootView, id);
      if (infoexposerNO == null) {
        break missingId;
      }

      id = R.id.infoexposerReset;
      TextView infoexposerReset = ViewBindings.findChildViewById(rootView, id);
      if (infoexposerReset == null) {
        break missingId;
      }

      id = R.id.infofilterNO;
      TextView infofilterNO = ViewBindings.findChildViewById(rootView, id);
      if (infofilterNO == null) {
        break missingId;
      }

      id = R.id.infofilterReset;
      TextView infofilterReset = ViewBindings.findChildViewById(rootView, id);
      if (infofilterReset == null) {
        break missingId;
      }

      id = R.id.infoflightfxReset;
      TextView infoflightfxReset = ViewBindings.findChildViewById(rootView, id);
      if (infoflightfxReset == null) {
        break missingId;
      }

      id = R.id.infohighNO;
      TextView infohighNO = ViewBindings.findChildViewById(rootView, id);
      if (infohighNO == null) {
        break missingId;
      }

      id = R.id.infohighReset;
      TextView infohighReset = ViewBindings.findChildViewById(rootView, id);
      if (infohighReset == null) {
        break missingId;
      }

      id = R.id.infolightfxNO;
      TextView infolightfxNO = ViewBindings.findChildViewById(rootView, id);
      if (infolightfxNO == null) {
        break missingId;
      }

      id = R.id.infoshadowNO;
      TextView infoshadowNO = ViewBindings.findChildViewById(rootView, id);
      if (infoshadowNO == null) {
        break missingId;
      }

      id = R.id.infoshadowReset;
      TextView infoshadowReset = ViewBindings.findChildViewById(rootView, id);
      if (infoshadowReset == null) {
        break missingId;
      }

      id = R.id.infosharpnessNO;
      TextView infosharpnessNO = ViewBindings.findChildViewById(rootView, id);
      if (infosharpnessNO == null) {
        break missingId;
      }

      id = R.id.infosharpnessReset;
      TextView infosharpnessReset = ViewBindings.findChildViewById(rootView, id);
      if (infosharpnessReset == null) {
        break missingId;
      }

      id = R.id.infotempNO;
      TextView infotempNO = ViewBindings.findChildViewById(rootView, id);
      if (infotempNO == null) {
        break missingId;
      }

      id = R.id.infotempReset;
      TextView infotempReset = ViewBindings.findChildViewById(rootView, id);
      if (infotempReset == null) {
        break missingId;
      }

      id = R.id.infovignetteNO;
      TextView infovignetteNO = ViewBindings.findChildViewById(rootView, id);
      if (infovignetteNO == null) {
        break missingId;
      }

      id = R.id.infovignetteReset;
      TextView infovignetteReset = ViewBindings.findChildViewById(rootView, id);
      if (infovignetteReset == null) {
        break missingId;
      }

      // Each iv_ id in this run has a tv_ id checked further down; dropping either from the layout
      // makes inflate fail.
      id = R.id.iv_addimage;
      ImageView iv_addimage = ViewBindings.findChildViewById(rootView, id);
      if (iv_addimage == null) {
        break missingId;
      }

      id = R.id.iv_adjust;
      ImageView iv_adjust = ViewBindings.findChildViewById(rootView, id);
      if (iv_adjust == null) {
        break missingId;
      }

      id = R.id.iv_beautify;
      ImageView iv_beautify = ViewBindings.findChildViewById(rootView, id);
      if (iv_beautify == null) {
        break missingId;
      }

      id = R.id.iv_changeimage;
      ImageView iv_changeimage = ViewBindings.findChildViewById(rootView, id);
      if (iv_changeimage == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView iv_filter = ViewBindings.findChildViewById(rootView, id);
      if (iv_filter == null) {
        break missingId;
      }

      id = R.id.iv_lightfx;
      ImageView iv_lightfx = ViewBindings.findChildViewById(rootView, id);
      if (iv_lightfx == null) {
        break missingId;
      }

      id = R.id.iv_sticker;
      ImageView iv_sticker = ViewBindings.findChildViewById(rootView, id);
      if (iv_sticker == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView iv_text = ViewBindings.findChildViewById(rootView, id);
      if (iv_text == null) {
        break missingId;
      }

      id = R.id.ivchangecontrast;
      ImageView ivchangecontrast = ViewBindings.findChildViewById(rootView, id);
      if (ivchangecontrast == null) {
        break missingId;
      }

      id = R.id.ivchangecontrastLL;
      LinearLayout ivchangecontrastLL = ViewBindings.findChildViewById(rootView, id);
      if (ivchangecontrastLL == null) {
        break missingId;
      }

      // The TV id of each adjustment is resolved here and handed to the constructor next to its
      // image and container.
      id = R.id.ivchangecontrastTV;
      TextView ivchangecontrastTV = ViewBindings.findChildViewById(rootView, id);
      if (ivchangecontrastTV == null) {
        break missingId;
      }

      id = R.id.ivchangeexposure;
      ImageView ivchangeexposure = ViewBindings.findChildViewById(rootView, id);
      if (ivchangeexposure == null) {
        break missingId;
      }

      id = R.id.ivchangeexposureLL;
      LinearLayout ivchangeexposureLL = ViewBindings.findChildViewById(rootView, id);
      if (ivchangeexposureLL == null) {
        break missingId;
      }

      id = R.id.ivchangeexposureTV;
      TextView ivchangeexposureTV = ViewBindings.findChildViewById(rootView, id);
      if (ivchangeexposureTV == null) {
        break missingId;
      }

      id = R.id.ivchangehighlight;
      ImageView ivchangehighlight = ViewBindings.findChildViewById(rootView, id);
      if (ivchangehighlight == null) {
        break missingId;
      }

      id = R.id.ivchangehighlightLL;
      LinearLayout ivchangehighlightLL = ViewBindings.findChildViewById(rootView, id);
      if (ivchangehighlightLL == null) {
        break missingId;
      }

      id = R.id.ivchangehighlightTV;
      TextView ivchangehighlightTV = ViewBindings.findChildViewById(rootView, id);
      if (ivchangehighlightTV == null) {
        break missingId;
      }

      // Stored as ivEditShadow; this adjustment's container is looked up later under id
      // iveditshadowLL rather than an ivchangeshadow-style id.
      id = R.id.ivchangeshadow;
      ImageView ivchangeshadow = ViewBindings.findChildViewById(rootView, id);
      if (ivchangeshadow == null) {
        break missingId;
      }

      id = R.id.ivchangesharpen;
      ImageView ivchangesharpen = ViewBindings.findChildViewById(rootView, id);
      if (ivchangesharpen == null) {
        break missingId;
      }

      id = R.id.ivchangesharpenLL;
      LinearLayout ivchangesharpenLL = ViewBindings.findChildViewById(rootView, id);
      if (ivchangesharpenLL == null) {
        break missingId;
      }

      id = R.id.ivchangesharpenTV;
      TextView ivchangesharpenTV = ViewBindings.findChildViewById(rootView, id);
      if (ivchangesharpenTV == null) {
        break missingId;
      }

      id = R.id.ivchangetemperature;
      ImageView ivchangetemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivchangetemperature == null) {
        break missingId;
      }

      id = R.id.ivchangetemperatureLL;
      LinearLayout ivchangetemperatureLL = ViewBindings.findChildViewById(rootView, id);
      if (ivchangetemperatureLL == null) {
        break missingId;
      }

      id = R.id.ivchangetemperatureTV;
      TextView ivchangetemperatureTV = ViewBindings.findChildViewById(rootView, id);
      if (ivchangetemperatureTV == null) {
        break missingId;
      }

      id = R.id.ivchangevignette;
      ImageView ivchangevignette = ViewBindings.findChildViewById(rootView, id);
      if (ivchangevignette == null) {
        break missingId;
      }

      id = R.id.ivchangevignetteLL;
      LinearLayout ivchangevignetteLL = ViewBindings.findChildViewById(rootView, id);
      if (ivchangevignetteLL == null) {
        break missingId;
      }

      id = R.id.ivchangevignetteTV;
      TextView ivchangevignetteTV = ViewBindings.findChildViewById(rootView, id);
      if (ivchangevignetteTV == null) {
        break missingId;
      }

      id = R.id.iveditshadowLL;
      LinearLayout iveditshadowLL = ViewBindings.findChildViewById(rootView, id);
      if (iveditshadowLL == null) {
        break missingId;
      }

      id = R.id.iveditshadowTV;
      TextView iveditshadowTV = ViewBindings.findChildViewById(rootView, id);
      if (iveditshadowTV == null) {
        break missingId;
      }

      id = R.id.landscapeimg;
      ImageView landscapeimg = ViewBindings.findChildViewById(rootView, id);
      if (landscapeimg == null) {
        break missingId;
      }

      id = R.id.landscapetv;
      TextView landscapetv = ViewBindings.findChildViewById(rootView, id);
      if (landscapetv == null) {
        break missingId;
      }

      id = R.id.leaksRecyclerview;
      RecyclerView leaksRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (leaksRecyclerview == null) {
        break missingId;
      }

      id = R.id.lightfxlayout;
      LinearLayout lightfxlayout = ViewBindings.findChildViewById(rootView, id);
      if (lightfxlayout == null) {
        break missingId;
      }

      id = R.id.mainFramLayout;
      FrameLayout mainFramLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFramLayout == null) {
        break missingId;
      }

      // Must be an instance of CustomImageView or a subclass for the assignment to succeed.
      id = R.id.mainImageview;
      CustomImageView mainImageview = ViewBindings.findChildViewById(rootView, id);
      if (mainImageview == null) {
        break missingId;
      }

      id = R.id.maineditingoption;
      LinearLayout maineditingoption = ViewBindings.findChildViewById(rootView, id);
      if (maineditingoption == null) {
        break missingId;
      }

      id = R.id.mainfooter;
      LinearLayout mainfooter = ViewBindings.findChildViewById(rootView, id);
      if (mainfooter == null) {
        break missingId;
      }

      // This view, not the one under id header, becomes headerLayout.
      id = R.id.mainheader;
      LinearLayout mainheader = ViewBindings.findChildViewById(rootView, id);
      if (mainheader == null) {
        break missingId;
      }

      id = R.id.noneimg;
      ImageView noneimg = ViewBindings.findChildViewById(rootView, id);
      if (noneimg == null) {
        break missingId;
      }

      id = R.id.nonetv;
      TextView nonetv = ViewBindings.findChildViewById(rootView, id);
      if (nonetv == null) {
        break missingId;
      }

      id = R.id.portraitimg;
      ImageView portraitimg = ViewBindings.findChildViewById(rootView, id);
      if (portraitimg == null) {
        break missingId;
      }

      id = R.id.portraittv;
      TextView portraittv = ViewBindings.findChildViewById(rootView, id);
      if (portraittv == null) {
        break missingId;
      }

      // This view becomes progressLayout.
      id = R.id.progreebarLL;
      LinearLayout progreebarLL = ViewBindings.findChildViewById(rootView, id);
      if (progreebarLL == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recLL;
      RelativeLayout recLL = ViewBindings.findChildViewById(rootView, id);
      if (recLL == null) {
        break missingId;
      }

      id = R.id.rlslider;
      RelativeLayout rlslider = ViewBindings.findChildViewById(rootView, id);
      if (rlslider == null) {
        break missingId;
      }

      id = R.id.rotateLeaks;
      ImageView rotateLeaks = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeaks == null) {
        break missingId;
      }

      id = R.id.saveImage;
      ImageView saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      // This SeekBar becomes sliderThumb.
      id = R.id.sbslider;
      SeekBar sbslider = ViewBindings.findChildViewById(rootView, id);
      if (sbslider == null) {
        break missingId;
      }

      id = R.id.stickerAlphaBar;
      SeekBar stickerAlphaBar = ViewBindings.findChildViewById(rootView, id);
      if (stickerAlphaBar == null) {
        break missingId;
      }

      id = R.id.stickerHueBar;
      SeekBar stickerHueBar = ViewBindings.findChildViewById(rootView, id);
      if (stickerHueBar == null) {
        break missingId;
      }

      // RelativeLayout stored as stickerLayout; compare the LinearLayout under id stickerlayout,
      // which becomes stickerTabLayout.
      id = R.id.stickerLL;
      RelativeLayout stickerLL = ViewBindings.findChildViewById(rootView, id);
      if (stickerLL == null) {
        break missingId;
      }

      id = R.id.stickerListRecyclerview;
      RecyclerView stickerListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (stickerListRecyclerview == null) {
        break missingId;
      }

      // This TextView becomes downloadProgressText.
      id = R.id.stickerProgressTextv;
      TextView stickerProgressTextv = ViewBindings.findChildViewById(rootView, id);
      if (stickerProgressTextv == null) {
        break missingId;
      }

      id = R.id.stickerRecyclerview;
      RecyclerView stickerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (stickerRecyclerview == null) {
        break missingId;
      }

      id = R.id.stickerinfoTextv;
      TextView stickerinfoTextv = ViewBindings.findChildViewById(rootView, id);
      if (stickerinfoTextv == null) {
        break missingId;
      }

      // LinearLayout stored as stickerTabLayout, not stickerLayout.
      id = R.id.stickerlayout;
      LinearLayout stickerlayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerlayout == null) {
        break missingId;
      }

      id = R.id.stickerpackiconIV;
      ImageView stickerpackiconIV = ViewBindings.findChildViewById(rootView, id);
      if (stickerpackiconIV == null) {
        break missingId;
      }

      id = R.id.stickerpackiconProgressbar;
      ProgressBar stickerpackiconProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (stickerpackiconProgressbar == null) {
        break missingId;
      }

      id = R.id.stickerscount;
      TextView stickerscount = ViewBindings.findChildViewById(rootView, id);
      if (stickerscount == null) {
        break missingId;
      }

      id = R.id.textBGeditorTV;
      TextView textBGeditorTV = ViewBindings.findChildViewById(rootView, id);
      if (textBGeditorTV == null) {
        break missingId;
      }

      id = R.id.textartAlphaBar;
      SeekBar textartAlphaBar = ViewBindings.findChildViewById(rootView, id);
      if (textartAlphaBar == null) {
        break missingId;
      }

      id = R.id.texteditingRL;
      RelativeLayout texteditingRL = ViewBindings.findChildViewById(rootView, id);
      if (texteditingRL == null) {
        break missingId;
      }

      id = R.id.texteditorTV;
      TextView texteditorTV = ViewBindings.findChildViewById(rootView, id);
      if (texteditorTV == null) {
        break missingId;
      }

      id = R.id.textlayout;
      LinearLayout textlayout = ViewBindings.findChildViewById(rootView, id);
      if (textlayout == null) {
        break missingId;
      }

      id = R.id.title_Textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      id = R.id.tv_addimage;
      TextView tv_addimage = ViewBindings.findChildViewById(rootView, id);
      if (tv_addimage == null) {
        break missingId;
      }

      id = R.id.tv_adjust;
      TextView tv_adjust = ViewBindings.findChildViewById(rootView, id);
      if (tv_adjust == null) {
        break missingId;
      }

      id = R.id.tv_beautify;
      TextView tv_beautify = ViewBindings.findChildViewById(rootView, id);
      if (tv_beautify == null) {
        break missingId;
      }

      id = R.id.tv_changeimage;
      TextView tv_changeimage = ViewBindings.findChildViewById(rootView, id);
      if (tv_changeimage == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tv_filter = ViewBindings.findChildViewById(rootView, id);
      if (tv_filter == null) {
        break missingId;
      }

      id = R.id.tv_lightfx;
      TextView tv_lightfx = ViewBindings.findChildViewById(rootView, id);
      if (tv_lightfx == null) {
        break missingId;
      }

      id = R.id.tv_sticker;
      TextView tv_sticker = ViewBindings.findChildViewById(rootView, id);
      if (tv_sticker == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tv_text = ViewBindings.findChildViewById(rootView, id);
      if (tv_text == null) {
        break missingId;
      }

      id = R.id.tvslider;
      TextView tvslider = ViewBindings.findChildViewById(rootView, id);
      if (tvslider == null) {
        break missingId;
      }

      // This LinearLayout becomes previewOverlay.
      id = R.id.unlocktouseLL;
      LinearLayout unlocktouseLL = ViewBindings.findChildViewById(rootView, id);
      if (unlocktouseLL == null) {
        break missingId;
      }

      // Last check before construction, so every earlier id is already known to be present when
      // this one is searched.
      id = R.id.loadingLayout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order exactly. The
      // cast to RelativeLayout runs only after every lookup has succeeded, so a layout whose root
      // is another class fails here with ClassCastException rather than with a missing-id message.
      return new WeldaNiaBinding((RelativeLayout) rootView, opAuto, opFood, opLandscape, opNone,
          opPortrait, opBeautify, opChangeImage, rlStickerView, adjustTextviewTitle, adjustlayout,
          autoimg, autotv, backImageview, beautyinfoLL, beaytifyLL, dialogText, downloadstickers,
          downloadstickersLL, edistickers, editinfolayout, filterRecyclerview, filterSeekbar,
          filterlayout, flipRealpic, foodimg, foodtv, hueLL, infobeautyNO, infocontrastNO,
          infoexposerNO, infofilterNO, infohighNO, infolightfxNO, infoshadowNO, infosharpnessNO,
          infotempNO, infovignetteNO, ivchangecontrast, ivchangecontrastLL, ivchangecontrastTV,
          ivchangeexposure, ivchangeexposureLL, ivchangeexposureTV, ivchangehighlight,
          ivchangehighlightLL, ivchangehighlightTV, ivchangeshadow, ivchangesharpen,
          ivchangesharpenLL, ivchangesharpenTV, ivchangetemperature, ivchangetemperatureLL,
          ivchangetemperatureTV, ivchangevignette, ivchangevignetteLL, ivchangevignetteTV,
          iveditshadowLL, landscapeimg, landscapetv, leaksRecyclerview, lightfxlayout,
          mainFramLayout, mainImageview, mainfooter, mainheader, noneimg, nonetv, portraitimg,
          portraittv, progreebarLL, progressBar, rlslider, sbslider, stickerAlphaBar, stickerHueBar,
          stickerLL, stickerListRecyclerview, stickerProgressTextv, stickerRecyclerview,
          stickerinfoTextv, stickerlayout, stickerpackiconIV, stickerpackiconProgressbar,
          stickerscount, textBGeditorTV, textartAlphaBar, texteditingRL, texteditorTV, textlayout,
          titleTextview, tvslider, unlocktouseLL, Op_addimage, Op_crop, loadingLayout);
    }
    // Reached only through a break. This String named missingId does not clash with the block
    // label of the same name, because Java keeps labels in a separate namespace. getResourceName
    // returns a name of the form package:type/entry, so a missing OP_food yields a name ending in
    // :id/OP_food.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to survive a layout lacking a required id must catch NullPointerException;
    // the message is the fixed prefix joined with the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the stored root. For a binding built by inflate, every other field lies inside this
   * view's tree, and this is the view the caller must attach.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
