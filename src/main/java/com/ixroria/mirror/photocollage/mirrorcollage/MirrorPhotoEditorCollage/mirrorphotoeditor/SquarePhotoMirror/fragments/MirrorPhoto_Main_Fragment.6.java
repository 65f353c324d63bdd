package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.fragments;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.R;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity.MirrorContainer_Activity;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_Constant;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_TouchImageView;

/**
 * Editor screen that rebuilds a grid of touch image views inside imageContainerLayout, one layout
 * method per grid shape, sized from finalWidth, finalHeight and layPadding.
 */
public class MirrorPhoto_Main_Fragment extends Fragment implements View.OnClickListener {


    public TwoDMirrorAdapter mirrorAdapter;
    public ThreeDMirrorAdapter threeDMirrorAdapter;
    public FilterAdapter filterAdapter;
    public CropAdapter cropAdapter;

    public Bitmap bitmap;
    public DisplayMetrics displayMetrics;
    public MirrorPhoto_TouchImageView image1, image2, image3, image4, image5, image6, image7, image8, image9;
    public RelativeLayout imageContainerLayout;
    public Bitmap filteredBitmap;

    public int finalHeight, finalWidth;
    public MyCustomLayoutManager layoutManager;

    public ImageView maskframe;

    public LinearLayout mainBottomLayout, bottomTab, headerLayout;

    public int screenheight, screenwidth;
    public Animation slide_down, slide_up;
    public int cropstyle = 0;
    public int layPadding = 0;

    public LinearLayout imgL;

    public RelativeLayout imgLay;
    public RecyclerView recyclerView;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mirror_layout, container, false);

        if (Build.VERSION.SDK_INT >= 16) {
            // This calls the activity's own onTrimMemory callback directly with the RUNNING_LOW
            // level. That constant exists from API 16, hence the version check and @TargetApi.
            getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        }


        findViews(rootView);

        displayMetrics = new DisplayMetrics();

        mirrorAdapter = new TwoDMirrorAdapter();
        threeDMirrorAdapter = new ThreeDMirrorAdapter();
        filterAdapter = new FilterAdapter();
        cropAdapter = new CropAdapter();

        slide_down = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        // INVISIBLE, not GONE, so the mask frame still takes up its layout space.
        maskframe.setVisibility(View.INVISIBLE);


        // Screen size in pixels, read once when the view is created.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenheight = displayMetrics.heightPixels;
        screenwidth = displayMetrics.widthPixels;
        bottomTab.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);


        mainBottomLayout.setVisibility(LinearLayout.VISIBLE);

        // The RecyclerView's own size does not depend on its items, so adapter updates do not
        // force it to be remeasured.
        recyclerView.setHasFixedSize(true);
        layoutManager = new MyCustomLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The shared bitmap from the activity is the default source for every image view.
        bitmap = MirrorContainer_Activity.globBitmap;
        // A filtered bitmap, when already set, takes precedence over the shared source bitmap from
        // the activity.
        if (filteredBitmap != null) {
            bitmap = filteredBitmap;
        }


        this.image1 = new MirrorPhoto_TouchImageView(getContext());
        this.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image2 = new MirrorPhoto_TouchImageView(getContext());
        this.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imgL = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 16.0f);
        this.imgL.setLayoutParams(params);

        // The first layout always uses crop style 0, whatever cropstyle holds. Later rebuilds pass
        // cropstyle instead.
        createCroppedImage(0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.finalWidth, this.finalHeight);
        // 13 is RelativeLayout.CENTER_IN_PARENT, so the container sits centred at its computed
        // size.
        layoutParams.addRule(13);
        imageContainerLayout.setLayoutParams(layoutParams);

        // Each half is half the container width less layPadding. For example, a width of 1080 with
        // no padding gives two 540 px halves.
        image1.setLayoutParams(new LinearLayout.LayoutParams((finalWidth / 2) - layPadding, (finalHeight - layPadding)));
        image2.setLayoutParams(new LinearLayout.LayoutParams((finalWidth / 2) - layPadding, (finalHeight - layPadding)));

        this.imgL.addView(this.image1);
        this.imgL.addView(this.image2);
        this.image1.resetZoom();
        this.image2.resetZoom();
        this.imageContainerLayout.addView(this.imgL);
        image1.setImageBitmap(bitmap);
        // The second half shows the result of MirrorPhoto_Constant.flip on the same bitmap, not
        // the bitmap itself.
        image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

        image1scrollTouch();
        image2scrollTouch();



        // Every change type is disabled, so swapping grids in the container happens at once,
        // without animation.
        LayoutTransition lt = new LayoutTransition();
        lt.disableTransitionType(LayoutTransition.APPEARING);
        lt.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        lt.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        lt.disableTransitionType(LayoutTransition.CHANGING);
        lt.disableTransitionType(LayoutTransition.DISAPPEARING);
        imageContainerLayout.setLayoutTransition(lt);


        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        LOADINT3();
        LOADINT();
        LOADINT1();
        LOADINT2();
    }

    /**
     * Rebuilds the container as a 2x2 grid. All four image views are new instances, so zoom or pan
     * on the previous ones is not carried over. Cells are placed only through rules and margins
     * inside imgLay.
     */
    public void setFourImagesBoxLay() {
        this.removeAllViews();
        this.image1 = new MirrorPhoto_TouchImageView(getContext());
        this.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image2 = new MirrorPhoto_TouchImageView(getContext());
        this.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image3 = new MirrorPhoto_TouchImageView(getContext());
        this.image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image4 = new MirrorPhoto_TouchImageView(getContext());
        this.image4.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.imgLay = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(13);
        this.imgLay.setLayoutParams(params);


        // The sizes below read finalWidth and finalHeight, so this call has to come before any
        // layout params are built.
        createCroppedImage(cropstyle);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
        layoutParams.addRule(13);
        imageContainerLayout.setLayoutParams(layoutParams);

        // With finalWidth 1000, finalHeight 800 and layPadding 0, each cell is 500x400, and the
        // right and lower cells are offset by 500 and 400. Padding shrinks both a cell and its
        // offset by the same amount, so neighbouring cells still touch.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((finalWidth / 2) - layPadding, (finalHeight / 2) - layPadding);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        image1.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((finalWidth / 2) - layPadding, (finalHeight / 2) - layPadding);
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params2.setMargins((finalWidth / 2) - layPadding, 0, 0, 0);
        image2.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((finalWidth / 2) - layPadding, (finalHeight / 2) - layPadding);
        params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params3.setMargins(0, (finalHeight / 2) - layPadding, 0, 0);
        image3.setLayoutParams(params3);

        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((finalWidth / 2) - layPadding, (finalHeight / 2) - layPadding);
        params4.setMargins(((finalWidth / 2) - layPadding), ((finalHeight / 2) - layPadding), 0, 0);
        image4.setLayoutParams(params4);


        this.imgLay.addView(this.image1);
        this.imgLay.addView(this.image2);
        this.imgLay.addView(this.image3);
        this.imgLay.addView(this.image4);
        this.image1.resetZoom();
        this.image2.resetZoom();
        this.image3.resetZoom();
        this.image4.resetZoom();
        this.imageContainerLayout.addView(this.imgLay);

        // image1 to image4 now refer to new view objects, so the touch setup runs again after
        // every rebuild.
        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
        image4scrollTouch();
    }


    /**
     * Three equal columns side by side, each spanning the full container height less padding.
     */
    public void setThreeImagesVertically() {
        this.removeAllViews();
        this.image1 = new MirrorPhoto_TouchImageView(getContext());
        this.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image2 = new MirrorPhoto_TouchImageView(getContext());
        this.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image3 = new MirrorPhoto_TouchImageView(getContext());
        this.image3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.imgLay = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(13);
        this.imgLay.setLayoutParams(params);


        createCroppedImage(cropstyle);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.finalWidth, this.finalHeight);
        layoutParams.addRule(13);
        imageContainerLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                ((finalWidth) / 3) - (2 * layPadding) / 3, finalHeight - layPadding);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        image1.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                (finalWidth / 3) - (2 * layPadding) / 3, finalHeight - layPadding);
        params2.setMargins(finalWidth / 3 - (2 * layPadding) / 3, 0, 0, 0);
        image2.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((finalWidth / 3) - (2 * layPadding) / 3,
                finalHeight - layPadding);
        // Keep this grouping. It evaluates as ((layPadding * 2) / 3) * 2, which is exactly twice
        // what each cell loses after integer division, so the third column starts where the second
        // ends. With finalWidth 900 and layPadding 10, cells are 294 wide and start at 0, 294 and
        // 588.
        params3.setMargins(((finalWidth / 3) * 2) - (layPadding * 2 / 3 * 2), 0, 0, 0);
        image3.setLayoutParams(params3);


        this.imgLay.addView(this.image1);
        this.imgLay.addView(this.image2);
        this.imgLay.addView(this.image3);
        this.image1.resetZoom();
        this.image2.resetZoom();
        this.image3.resetZoom();
        this.imageContainerLayout.addView(this.imgLay);
        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
    }


    /**
     * Three equal rows stacked top to bottom, each spanning the full container width.
     */
    public void setThreeImagesHorizontally() {
        this.removeAllViews();
        this.image1 = new MirrorPhoto_TouchImageView(getContext());
        this.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image2 = new MirrorPhoto_TouchImageView(getContext());
        this.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image3 = new MirrorPhoto_TouchImageView(getContext());
        this.image3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.imgLay = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(13);
        this.imgLay.setLayoutParams(params);


        createCroppedImage(cropstyle);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.finalWidth, this.finalHeight);
        layoutParams.addRule(13);
        imageContainerLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                finalWidth, (finalHeight / 3) - (2 * layPadding) / 3);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        image1.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                finalWidth, (finalHeight / 3) - (2 * layPadding) / 3);
        params2.setMargins(0, finalHeight / 3 - (2 * layPadding) / 3, 0, 0);
        image2.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(finalWidth,
                (finalHeight / 3) - (2 * layPadding) / 3);
        // This uses the same grouping as the three-column split, applied to rows. With finalHeight
        // 900 and layPadding 10, rows are 294 high and start at 0, 294 and 588.
        params3.setMargins(0, ((finalHeight / 3) * 2) - (layPadding * 2 / 3 * 2), 0, 0);
        image3.setLayoutParams(params3);


        this.imgLay.addView(this.image1);
        this.imgLay.addView(this.image2);
        this.imgLay.addView(this.image3);
        this.image1.resetZoom();
        this.image2.resetZoom();
        this.image3.resetZoom();
        this.imageContainerLayout.addView(this.imgLay);
        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
    }


    /**
     * Four equal columns. Every cell is pinned to the left edge and moved into place only by its
     * left margin.
     */
    public void setFourImagesVertically() {
        this.removeAllViews();
        this.image1 = new MirrorPhoto_TouchImageView(getContext());
        this.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image2 = new MirrorPhoto_TouchImageView(getContext());
        this.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image3 = new MirrorPhoto_TouchImageView(getContext());
        this.image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image4 = new MirrorPhoto_TouchImageView(getContext());
        this.image4.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.imgLay = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(13);
        this.imgLay.setLayoutParams(params);

        createCroppedImage(cropstyle);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.finalWidth, this.finalHeight);
        layoutParams.addRule(13);
        imageContainerLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                ((finalWidth) / 4) - (layPadding) / 2, finalHeight - (layPadding / 2));
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        image1.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                (finalWidth / 4) - (layPadding / 2), finalHeight - (layPadding / 2));
        params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params2.setMargins(finalWidth / 4 - (layPadding / 2), 0, 0, 0);
        image2.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                (finalWidth / 4) - (layPadding / 2), finalHeight - (layPadding / 2));
        params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params3.setMargins(((finalWidth / 4) - (layPadding / 2)) + ((finalWidth / 4) - (layPadding / 2)), 0, 0, 0);
        image3.setLayoutParams(params3);

        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((finalWidth / 4) - (layPadding / 2), finalHeight - (layPadding / 2));
        params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // With finalWidth 1000 and layPadding 10, each column is 245 wide, and the four columns
        // start at 0, 245, 490 and 735.
        params4.setMargins((finalWidth / 4) * 3 - ((3 * layPadding) / 2), 0, 0, 0);
        image4.setLayoutParams(params4);


        this.imgLay.addView(this.image1);
        this.imgLay.addView(this.image2);
        this.imgLay.addView(this.image3);
        this.imgLay.addView(this.image4);
        this.image1.resetZoom();
        this.image2.resetZoom();
        this.image3.resetZoom();
        this.image4.resetZoom();
        this.imageContainerLayout.addView(this.imgLay);

        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
        image4scrollTouch();
    }


    /**
     * Two halves side by side. The second half is shifted right by one cell width.
     */
    public void setImageVertically() {
        this.removeAllViews();
        this.image1 = new MirrorPhoto_TouchImageView(getContext());
        this.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image2 = new MirrorPhoto_TouchImageView(getContext());
        this.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.imgLay = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(13);
        this.imgLay.setLayoutParams(params);

        createCroppedImage(cropstyle);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
        layoutParams.addRule(13);
        imageContainerLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                (finalWidth / 2) - layPadding, (finalHeight) - layPadding);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        image1.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                (finalWidth / 2) - layPadding, (finalHeight) - layPadding);
        params2.setMargins(finalWidth / 2 - layPadding, 0, 0, 0);
        image2.setLayoutParams(params2);

        this.imgLay.addView(this.image1);
        this.imgLay.addView(this.image2);
        this.image1.resetZoom();
        this.image2.resetZoom();
        this.imageContainerLayout.addView(this.imgLay);
        image1scrollTouch();
        image2scrollTouch();
    }


    /**
     * Two halves stacked. The second half is moved down by one cell height.
     */
    public void setImageHorizontally() {
        this.removeAllViews();
        this.image1 = new MirrorPhoto_TouchImageView(getContext());
        this.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image2 = new MirrorPhoto_TouchImageView(getContext());
        this.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.imgLay = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(13);
        this.imgLay.setLayoutParams(params);

        createCroppedImage(cropstyle);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
        layoutParams.addRule(13);
        imageContainerLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                (finalWidth) - layPadding, (finalHeight / 2) - layPadding);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        image1.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                (finalWidth) - layPadding, (finalHeight / 2) - layPadding);
        params2.setMargins(0, finalHeight / 2 - layPadding, 0, 0);
        image2.setLayoutParams(params2);

        this.imgLay.addView(this.image1);
        this.imgLay.addView(this.image2);
        this.image1.resetZoom();
        this.image2.resetZoom();
        this.imageContainerLayout.addView(this.imgLay);
        image1scrollTouch();
        image2scrollTouch();
    }

    // utility functions

    public void removeAllViews() {
        this.imgLay.removeView(this.image1);
        this.imgLay.removeView(this.image2);
        this.imgLay.removeView(this.image3);
        this.imgLay.removeView(this.image4);
        this.imgLay.removeView(this.image5);
        this.imgLay.removeView(this.image6);
        this.imgLay.removeView(this.image7);
        this.imgLay.removeView(this.image8);
        this.imgLay.removeView(this.image9);
        this.imageContainerLayout.removeView(this.imgLay);
    }

    /**
     * A linear layout manager that stays horizontal and runs smooth scrolls at 350 ms per inch.
     */
    public class MyCustomLayoutManager extends LinearLayoutManager {
        private Context mContext;
        private static final float MILLISECONDS_PER_INCH = 350.0f;

        public MyCustomLayoutManager(Context context) {
            super(context);

            // Kept for building the smooth scroller on each smoothScrollToPosition call.
            mContext = context;

        }

        // Always stays horizontal, whatever orientation is asked for
        @Override
        public void setOrientation(int orientation) {
            // LinearLayoutManager's constructor sets its orientation through this method, so even
            // the default vertical orientation ends up horizontal.
            super.setOrientation(HORIZONTAL);
        }


        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // Delegates to the layout manager so the scroller knows in which direction the
                    // target position lies.
                    return MyCustomLayoutManager.this
                            .computeScrollVectorForPosition(targetPosition);
                }

                //This returns the milliseconds it takes to
                //scroll one pixel.
                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // 350 ms per inch divided by dots per inch gives ms per pixel. At 420 dpi that
                    // is about 0.83 ms, so a 1000 px scroll takes roughly 830 ms.
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                }
            };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }

}
