package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.fragments;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.ads.InterstitialAd;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_Constant;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_TouchImageView;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImage;

// Fragment for the photo mirror screen: mirror layouts, filters and the blurred background.
public class MirrorPhoto_Main_Fragment extends Fragment implements View.OnClickListener {

    public int selected_mode = 0;
    public boolean twoDclicked = false;
    public boolean blurClicked = false;
    public boolean cropclicked = false;
    public boolean filterclicked = false, threeDclicked = false;
    public int cropstyle = 0;
    /**
     * Nine entries, one per cell of a 3x3 matrix.
     */
    public float[] matrixValues = {0, 0, 0, 0, 0, 0, 0, 0, 0};
    public Bitmap bitmap;
    public GPUImage gpuImage;
    public Bitmap filteredBitmap, filteredBackground;
    public Drawable d1;
    public RelativeLayout imgLay;
    public MirrorPhoto_TouchImageView image1, image2, image3, image4, image5, image6, image7, image8, image9;
    public RelativeLayout cropScale, blurScale;
    public RelativeLayout twoD, threeD;
    public RelativeLayout cancel, apply, filter;
    public ImageView blurImg, maskframe;
    public LinearLayout headerLayout;

    public LinearLayout bottomTab;
    public int screenwidth;
    public int screenheight;
    public int clickCnt = 0;
    public RecyclerView recyclerView;
    public CropAdapter cropAdapter;
    public Animation slide_down;
    public Animation slide_up;
    public MyCustomLayoutManager layoutManager;
    public FilterAdapter filterAdapter;
    public int highlighted_position = 0;
    public TextView textStyle;
    public DisplayMetrics displayMetrics;
    public int finalWidth, finalHeight;
    public int layPadding = 0;
    public float initialX, initialY;
    /**
     * Set by applyMirror to the last applied position, from 0 to 27.
     */
    public int mode = 0;
    public ImageView ic_back, ic_apply;
    public LinearLayout imgL;
    public LinearLayout mainBottomLayout;
    public TwoDMirrorAdapter mirrorAdapter;
    public ThreeDMirrorAdapter threeDMirrorAdapter;
    public Bitmap icon, resizedBitmap;
    /**
     * Static, so all instances share it and it outlives the fragment.
     */
    public static File file2;
    public RelativeLayout imageContainerLayout;
    /**
     * Radius in pixels of the downscaled bitmap, not of the original.
     */
    private static final float BLUR_RADIUS = 9.5f;
    /**
     * Fraction of each side kept before blurring; 0.4 per side keeps 16% of the pixels.
     */
    private static final float BITMAP_SCALE = 0.4f;

    private InterstitialAd interstitialAd;
    private InterstitialAd interstitialAd1;
    private InterstitialAd interstitialAd2;
    private InterstitialAd interstitialAd3;

    /**
     * Requires API 17 because ScriptIntrinsicBlur is only available from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blur(Context ctx, Bitmap image) {
        // Work at 40% size: a 1000x750 photo is blurred as 400x300. This costs far less, and when
        // the result is shown at full size, the 9.5 px radius spreads over about 24 original
        // pixels. Images narrower or shorter than 2 px round to 0 here, and createScaledBitmap
        // rejects a zero size.
        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        int height = Math.round(image.getHeight() * BITMAP_SCALE);

        // Filtering is off because the blur hides any roughness from nearest-neighbour scaling.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        // The output starts as a copy of the small input, so it has the size and config that the
        // output allocation needs.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript rs = RenderScript.create(ctx);
        // U8_4 is the four-bytes-per-pixel element, matching ARGB_8888 bitmaps.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // ScriptIntrinsicBlur accepts only radii above 0 and up to 25; 9.5 sits inside that range.
        theIntrinsic.setRadius(BLUR_RADIUS);

        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // forEach writes only into the allocation; copyTo brings the result back into
        // outputBitmap. Without it, the returned bitmap may still hold the unblurred copy.
        tmpOut.copyTo(outputBitmap);

        // The result stays at 40% of the source size, for example 400x300 for a 1000x750 source.
        return outputBitmap;

    }

    /**
     * Only registers a MediaStore row that points at filePath, so the image must already be
     * written there. The MIME type is always image/jpeg whatever the file holds, and DATE_TAKEN is
     * in milliseconds.
     */
    public static void addImageToGallery(final String filePath, final Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);
        // The Uri returned by insert is discarded, so a failed insert goes unnoticed here.
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Maps a mirror position from 0 to 27 to a layout and fills its views. Positions 0–4 and 5–8
     * use two views, 9–13 three, 14–18 four stacked, 19–25 a four-box, and 26–27 nine. Any other
     * position changes nothing, not even mode. Views the chosen layout does not use keep their
     * previous bitmaps.
     */
    private void applyMirror(int position) {
        // Once a filter result exists it replaces bitmap for good. Later mirror changes keep the
        // filter, and the earlier unfiltered bitmap is no longer referenced here.
        if (filteredBitmap != null) {
            bitmap = filteredBitmap;
        }
        switch (position) {
            case 0:
                mode = 0;
                // The layout is set before the bitmaps, then every used view's zoom is reset so
                // the new arrangement starts unzoomed.
                setImageVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                break;
            case 1:
                mode = 1;
                setImageVertically();
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                break;
            case 2:
                mode = 2;
                setImageVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                break;
            case 3:
                mode = 3;
                setImageVertically();
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                break;
            case 4:
                mode = 4;
                setImageVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 1));

                image1.resetZoom();
                image2.resetZoom();
                break;
            case 5:
                mode = 5;
                setImageHorizontally();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 1));

                image1.resetZoom();
                image2.resetZoom();
                break;
            case 6:
                mode = 6;
                setImageHorizontally();
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 1));
                image2.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                break;
            case 7:
                mode = 7;
                setImageHorizontally();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                break;
            case 8:
                mode = 8;
                setImageHorizontally();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                break;
            case 9:
                mode = 9;
                setThreeImagesVertically();

                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                break;
            case 10:
                mode = 10;
                setThreeImagesVertically();

                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();

                break;
            case 11:
                mode = 11;
                setThreeImagesHorizontally();

                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();

                break;
            case 12:
                mode = 12;
                setThreeImagesHorizontally();

                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();

                break;
            case 13:
                mode = 13;
                setThreeImagesHorizontally();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                break;
            case 14:
                mode = 14;
                setFourImagesVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image4.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 15:
                mode = 15;
                setFourImagesVertically();
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();

                break;
            case 16:
                mode = 16;
                setFourImagesVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 17:
                mode = 17;
                setFourImagesVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 18:
                mode = 18;
                setFourImagesVertically();
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image4.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 19:
                mode = 19;
                setFourImagesBoxLay();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 1));
                // Both flips applied together. In cases 19–22 the four tiles hold the four flip
                // combinations, and only the tile showing the plain bitmap moves: image1 in 19,
                // image2 in 20, image3 in 21, image4 in 22.
                image4.setImageBitmap(MirrorPhoto_Constant.flip(MirrorPhoto_Constant.flip(bitmap, 1), 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 20:
                mode = 20;
                setFourImagesBoxLay();
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(MirrorPhoto_Constant.flip(MirrorPhoto_Constant.flip(bitmap, 2), 1));
                image4.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 1));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 21:
                mode = 21;
                setFourImagesBoxLay();
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 1));
                image2.setImageBitmap(MirrorPhoto_Constant.flip(MirrorPhoto_Constant.flip(bitmap, 1), 2));
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 22:
                mode = 22;
                setFourImagesBoxLay();

                image1.setImageBitmap(MirrorPhoto_Constant.flip(MirrorPhoto_Constant.flip(bitmap, 2), 1));
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 1));
                image3.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image4.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 23:
                mode = 23;
                setFourImagesBoxLay();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 24:
                mode = 24;
                setFourImagesBoxLay();
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image4.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 25:
                mode = 25;
                setFourImagesBoxLay();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 26:
                mode = 26;
                nineImageBoxLayout();
                // Every tile here gets flip code 2; case 27 shows the plain bitmap in all nine.
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image4.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image5.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image6.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image7.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image8.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image9.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                image5.resetZoom();
                image6.resetZoom();
                image7.resetZoom();
                image8.resetZoom();
                image9.resetZoom();
                break;
            case 27:
                mode = 27;
                nineImageBoxLayout();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(bitmap);
                image5.setImageBitmap(bitmap);
                image6.setImageBitmap(bitmap);
                image7.setImageBitmap(bitmap);
                image8.setImageBitmap(bitmap);
                image9.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                image5.resetZoom();
                image6.resetZoom();
                image7.resetZoom();
                image8.resetZoom();
                image9.resetZoom();
                break;
        }
    }

    /**
     * Linear layout manager that is always horizontal and scrolls smoothly at a fixed, slower
     * pace.
     */
    public class MyCustomLayoutManager extends LinearLayoutManager {
        private static final float MILLISECONDS_PER_INCH = 350f;
        private Context mContext;

        public MyCustomLayoutManager(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public void setOrientation(int orientation) {
            super.setOrientation(LinearLayoutManager.HORIZONTAL);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {

                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Milliseconds per pixel: at 420 dpi, 350 / 420 ≈ 0.83 ms, so a 1000 px scroll
                    // takes about 0.83 s. A larger constant gives a slower scroll.
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                }

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // Direction comes from this manager, which is always horizontal.
                    return MyCustomLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }
            };

            smoothScroller.setTargetPosition(position);

            startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Order matches applyEffect, from position 1 for CONTRAST through position 15 for BLUE; keep
     * both in step when adding a type.
     */
    public enum FilterType {
        CONTRAST, GAMMA, GAUSSIAN_BLUR, GRAYSCALE, EXPOSURE, HUE, CROSSHATCH, COLORSPACE, MATRIX, VIGNETTE, DILATION, SEPIA, RED, GREEN, BLUE
    }

    /**
     * Position 0 sets no filter, so gpuImage keeps the one it already had. Positions above 15 do
     * nothing at all.
     */
    private void applyEffect(int position) {
        switch (position) {
            case 0:
                // The background is refreshed only in blur mode, and in cases 1–15 only after
                // setFilter has run.
                if (blurClicked) {
                    filteredBGscreenshot();
                }
                break;
            case 1:
                gpuImage.setFilter(createFilterForType(FilterType.CONTRAST));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
            case 2:
                gpuImage.setFilter(createFilterForType(FilterType.GAMMA));
                if (blurClicked) {
                    filteredBGscreenshot();
                }

                break;
            case 3:
                gpuImage.setFilter(createFilterForType(FilterType.GAUSSIAN_BLUR));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
            case 4:
                gpuImage.setFilter(createFilterForType(FilterType.GRAYSCALE));
                if (blurClicked) {
                    filteredBGscreenshot();
                }
                break;
            case 5:
                gpuImage.setFilter(createFilterForType(FilterType.EXPOSURE));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
            case 6:
                gpuImage.setFilter(createFilterForType(FilterType.HUE));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
            case 7:
                gpuImage.setFilter(createFilterForType(FilterType.CROSSHATCH));
                if (blurClicked) {
                    filteredBGscreenshot();
                }
                break;
            case 8:
                gpuImage.setFilter(createFilterForType(FilterType.COLORSPACE));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
            case 9:
                gpuImage.setFilter(createFilterForType(FilterType.MATRIX));
                if (blurClicked) {
                    filteredBGscreenshot();
                }
                break;
            case 10:
                gpuImage.setFilter(createFilterForType(FilterType.VIGNETTE));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
            case 11:
                gpuImage.setFilter(createFilterForType(FilterType.DILATION));
                if (blurClicked) {
                    filteredBGscreenshot();
                }

                break;
            case 12:
                gpuImage.setFilter(createFilterForType(FilterType.SEPIA));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
            case 13:
                gpuImage.setFilter(createFilterForType(FilterType.RED));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
            case 14:
                gpuImage.setFilter(createFilterForType(FilterType.GREEN));
                if (blurClicked) {

                    filteredBGscreenshot();
                }

                break;
            case 15:
                gpuImage.setFilter(createFilterForType(FilterType.BLUE));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
        }
    }


}
