package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.fragments;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.R;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_Constant;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_TouchImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class MirrorPhoto_Main_Fragment extends Fragment implements View.OnClickListener {
    public MirrorPhoto_TouchImageView image1, image2, image3;
    public RelativeLayout imgLay, twoD, threeD, filter, blurScale, cropScale, cancel, apply, imageContainerLayout;
    public ImageView blurImg, ic_back, ic_apply;
    public RecyclerView recyclerView;
    public TextView textStyle;
    public int screenwidth, screenheight;
    public LinearLayout mainBottomLayout, headerLayout, bottomTab;
    public ImageView maskframe;
    public Bitmap filteredBackground;
    public int finalHeight, finalWidth;

/**
 * Sets finalWidth and finalHeight for crop index 0 to 10. Even indexes fill the screen width, and
 * odd ones take the screen height less 190 dp. screenwidth and screenheight must be set first. Any
 * other index leaves both fields unchanged.
 */
private void createCroppedImage(int type) {


        switch (type) {
            case 0:
                this.finalWidth = this.screenwidth;
                this.finalHeight = this.screenwidth;
                return;
            case 1:
                this.finalHeight = this.screenheight - MirrorPhoto_Constant.dpToPx(190);
                // This case multiplies before dividing, so it truncates only once. A height of
                // 1001 gives 667 here, while case 9 gives 1001 / 16 * 9 = 62 * 9 = 558 rather than
                // 563.
                this.finalWidth = (this.finalHeight * 2) / 3;
                return;
            case 2:
                this.finalWidth = this.screenwidth;
                // Dividing before multiplying rounds down first. With screenwidth 1080, 1080 / 3 *
                // 2 = 720, but 1080 / 16 * 9 gives 67 * 9 = 603 where the exact value is 607.5.
                this.finalHeight = (this.screenwidth / 3) * 2;
                return;
            case 3:
                this.finalHeight = this.screenheight - MirrorPhoto_Constant.dpToPx(190);
                this.finalWidth = (this.finalHeight / 4) * 3;
                return;
            case 4:
                this.finalWidth = this.screenwidth;
                this.finalHeight = (this.screenwidth / 4) * 3;
                return;
            case 5:
                this.finalHeight = this.screenheight - MirrorPhoto_Constant.dpToPx(190);
                this.finalWidth = (this.finalHeight / 5) * 3;
                return;
            case 6:
                this.finalWidth = this.screenwidth;
                this.finalHeight = (this.screenwidth / 5) * 3;
                return;
            case 7:
                this.finalHeight = this.screenheight - MirrorPhoto_Constant.dpToPx(190);
                this.finalWidth = (this.finalHeight / 7) * 5;
                return;
            case 8:
                this.finalWidth = this.screenwidth;
                this.finalHeight = (this.screenwidth / 7) * 5;
                return;
            case 9:
                this.finalHeight = this.screenheight - MirrorPhoto_Constant.dpToPx(190);
                this.finalWidth = (this.finalHeight / 16) * 9;
                return;
            case 10:
                this.finalWidth = this.screenwidth;
                this.finalHeight = (this.screenwidth / 16) * 9;
                return;
            default:
        }

    }

/**
 * Builds a new filter on each call and reads MirrorPhoto_Constant.eff at creation time, so a later
 * change to eff needs a new filter. Every FilterType has a case, so null comes back only for a
 * constant added without one. A null type throws NullPointerException at the switch.
 */
private static GPUImageFilter createFilterForType(FilterType type) {
        switch (type) {
            case CONTRAST:
                return new GPUImageContrastFilter(MirrorPhoto_Constant.eff);
            case GAMMA:
                return new GPUImageGammaFilter(MirrorPhoto_Constant.eff);
            case GAUSSIAN_BLUR:
                return new GPUImageGaussianBlurFilter();
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case EXPOSURE:
                // Exposure takes a quarter of eff and hue ten times eff. For example, eff 2.0
                // gives exposure 0.5 and hue 20.
                return new GPUImageExposureFilter(MirrorPhoto_Constant.eff / 4.0f);
            case HUE:
                return new GPUImageHueFilter(MirrorPhoto_Constant.eff * 10.0f);
            case CROSSHATCH:
                return new GPUImageCrosshatchFilter();
            case COLORSPACE:
                return new GPUImageCGAColorspaceFilter();
            case MATRIX:
                // Intensity is eff / 2, with a diagonal 4x4 matrix that scales red and alpha by
                // eff / 2 and green and blue by eff.
                return new GPUImageColorMatrixFilter(MirrorPhoto_Constant.eff / 2.0f, new float[]{(MirrorPhoto_Constant.eff / 2.0f), 0.0f, 0.0f, 0.0f, 0.0f, MirrorPhoto_Constant.eff, 0.0f, 0.0f, 0.0f, 0.0f, MirrorPhoto_Constant.eff, 0.0f, 0.0f, 0.0f, 0.0f, (MirrorPhoto_Constant.eff / 2.0f)});
            case VIGNETTE:
                // The center moves with eff, so eff 2.0 puts it at (0.5, 0.5). The darkening runs
                // from 0.1 to 0.7 toward a dark red.
                return new GPUImageVignetteFilter(new PointF(MirrorPhoto_Constant.eff / 4.0f, MirrorPhoto_Constant.eff / 4.0f), new float[]{0.3f, 0.0f, 0.0f}, 0.1f, 0.7f);
            case DILATION:
                return new GPUImageDilationFilter(1);
            case SEPIA:
                return new GPUImageSepiaFilter();
            case RED:
                // Each of these raises one channel by 20% and leaves the other two at 1.0.
                return new GPUImageRGBFilter(1.2f, 1.0f, 1.0f);
            case GREEN:
                return new GPUImageRGBFilter(1.0f, 1.2f, 1.0f);
            case BLUE:
                return new GPUImageRGBFilter(1.0f, 1.0f, 1.2f);
            default:
                return null;
        }
    }
    /**
     * Each constant needs a case in createFilterForType, or that method returns null for it.
     */
    public enum FilterType {
        CONTRAST,
        GAMMA,
        GAUSSIAN_BLUR,
        GRAYSCALE,
        EXPOSURE,
        HUE,
        CROSSHATCH,
        COLORSPACE,
        MATRIX,
        VIGNETTE,
        DILATION,
        SEPIA,
        RED,
        GREEN,
        BLUE
    }

private void findViews(View view) {
        this.imageContainerLayout = (RelativeLayout) view.findViewById(R.id.imageContainerLayout);
        this.twoD = (RelativeLayout) view.findViewById(R.id.twoD);
        this.threeD = (RelativeLayout) view.findViewById(R.id.threeD);
        this.filter = (RelativeLayout) view.findViewById(R.id.filter);
        this.blurScale = (RelativeLayout) view.findViewById(R.id.blurScale);
        this.cropScale = (RelativeLayout) view.findViewById(R.id.cropScale);
        this.headerLayout = (LinearLayout) view.findViewById(R.id.topHeaderLayOut);
        this.mainBottomLayout = (LinearLayout) view.findViewById(R.id.mainBottomLayout);
        this.bottomTab = (LinearLayout) view.findViewById(R.id.bottomTab);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.bottomRecyclerView);
        this.apply = (RelativeLayout) view.findViewById(R.id.apply);
        this.cancel = (RelativeLayout) view.findViewById(R.id.cancel);
        this.textStyle = (TextView) view.findViewById(R.id.textStyle);
        this.ic_back = (ImageView) view.findViewById(R.id.ic_back);
        this.ic_apply = (ImageView) view.findViewById(R.id.ic_apply);
        // These two are built in code rather than found in the layout, so they are not in the view
        // tree until added.
        this.imgLay = new RelativeLayout(getContext());
        this.maskframe = new ImageView(getContext());
        this.blurImg = (ImageView) view.findViewById(R.id.blurImg);
        // Each view given a listener here must exist in the inflated layout, or this line throws
        // NullPointerException.
        this.twoD.setOnClickListener(this);
        this.threeD.setOnClickListener(this);
        this.filter.setOnClickListener(this);
        this.blurScale.setOnClickListener(this);
        this.cropScale.setOnClickListener(this);
        this.apply.setOnClickListener(this);
        this.cancel.setOnClickListener(this);
        this.ic_apply.setOnClickListener(this);
        this.ic_back.setOnClickListener(this);
    }

private Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio is not kept. For example, 2000x1000
        // to 1000x1000 gives factors 0.5 and 1.0.
        matrix.postScale(((float) newWidth) / ((float) width), ((float) newHeight) / ((float) height));
        // With filter false, pixels are sampled without smoothing. This method does not recycle
        // bm.
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    private InterstitialAd interstitialAd;
    private InterstitialAd interstitialAd1;
    private InterstitialAd interstitialAd2;
    private InterstitialAd interstitialAd3;

    /**
     * Shows the ad only once it has finished loading. Otherwise it drops the reference and starts
     * a new load. Since onAdLoaded does nothing, that ad appears on a later call, not when loading
     * ends. If a loaded ad is invalidated, nothing is shown and no new load starts.
     */
    private void showAdWithDelay() {


        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();

        } else {
            interstitialAd = null;
            // Ad not ready yet: start loading a new one
            LOADINT();

        }
    }

    /**
     * Unlike showAdWithDelay, a miss here starts no load, so LOADINT1 must have run first or
     * nothing is ever shown.
     */
    private void showAdWithDelay1() {
        if (interstitialAd1 != null && interstitialAd1.isAdLoaded()) {
            if (interstitialAd1.isAdInvalidated()) {
                return;
            }
            interstitialAd1.show();

        }
    }

    /**
     * As with showAdWithDelay1, this depends on LOADINT2 having run first.
     */
    private void showAdWithDelay2() {
        if (interstitialAd2 != null && interstitialAd2.isAdLoaded()) {
            if (interstitialAd2.isAdInvalidated()) {
                return;
            }
            interstitialAd2.show();

        }
    }


    private void showAdWithDelay3() {


        if (interstitialAd3 != null && interstitialAd3.isAdLoaded()) {
            if (interstitialAd3.isAdInvalidated()) {
                return;
            }
            interstitialAd3.show();

        } else {
            interstitialAd3 = null;
            // Ad not ready yet: start loading a new one
            LOADINT3();

        }
    }

    /**
     * The fragment must be attached, because getResources throws IllegalStateException otherwise.
     * Each call replaces interstitialAd with a fresh object. The listener is empty, so load
     * results are seen only through isAdLoaded.
     */
    public void LOADINT() {
        interstitialAd = new InterstitialAd(getContext(), getResources().getString(R.string.interstitial_fb1));


        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build_2());
    }

    public void LOADINT1( ) {

        // Uses the activity as context where LOADINT and LOADINT3 use getContext. Either way the
        // fragment must be attached.
        interstitialAd1 = new InterstitialAd(getActivity(), getResources().getString(R.string.interstitial_fb5));

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                String message = "Interstitial ad failed to load: " + adError.getErrorMessage();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd1.loadAd(
                interstitialAd1.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build_2());
    }

    public void LOADINT2( ) {

        interstitialAd2 = new InterstitialAd(getActivity(), getResources().getString(R.string.interstitial_fb4));

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                String message = "Interstitial ad failed to load: " + adError.getErrorMessage();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd2.loadAd(
                interstitialAd2.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build_2());
    }
    public void LOADINT3( ) {

        interstitialAd3 = new InterstitialAd(getContext(), getResources().getString(R.string.interstitial_fb3));


        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd3.loadAd(
                interstitialAd3.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build_2());
    }
public void filteredBGscreenshot() {
        // Turning the cache off first drops the stale cache, so getDrawingCache renders the
        // current content. It also recycles the bitmap stored by the previous call, so copy
        // filteredBackground if it must outlive the next call.
        this.imageContainerLayout.setDrawingCacheEnabled(false);
        this.imageContainerLayout.setDrawingCacheEnabled(true);
        this.filteredBackground = this.imageContainerLayout.getDrawingCache();
    }
public void image1scrollTouch() {
        // Each image gets its own pair of listeners, replacing any set before. image1 must already
        // be assigned.
        this.image1.setOnTouchListener(new BlurTouchListener4());
        this.image1.setOnTouchImageViewListener(new ImageMoveListener());
    }
public void image2scrollTouch() {
        this.image2.setOnTouchListener(new BlurTouchListener3());
        this.image2.setOnTouchImageViewListener(new ImageMoveListener2());
    }
public void image3scrollTouch() {
        this.image3.setOnTouchListener(new BlurTouchListener2());
        this.image3.setOnTouchImageViewListener(new ZoomSyncListener());
    }
}
