package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.fragments;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.R;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity.MirrorContainer_Activity;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_Constant;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_TouchImageView;

/**
 * Builds the mirrored tile grid inside imageContainerLayout. It switches the bottom tab between
 * the 2D, 3D, filter, crop and blur tools, and cancel or apply end the current tool.
 */
public class MirrorPhoto_Main_Fragment extends Fragment implements View.OnClickListener {


    //Bitmap
    public Bitmap bitmap;
    public Bitmap filteredBitmap;
    public Bitmap resizedBitmap;
    public Bitmap icon;
    public boolean blurClicked = false;
    public boolean cropclicked = false;
    public boolean filterclicked = false;


    /**
     * Read by image9's move listener, where 26 and 27 link the tiles' zoom.
     */
    public int mode = 0;
    public int selected_mode = 0;
    /**
     * Padding in px around the grid while blur is on, and 0 otherwise. Cell sizes subtract it.
     */
    public int layPadding = 0;
    public int highlighted_position=0;
    public boolean twoDclicked = false;
    public boolean threeDclicked = false;

    //TextView
    public TextView

            textStyle;

    //ImageView
    public MirrorPhoto_TouchImageView
            image1,
            image2,
            image3,
            image4,
            image5,
            image6,
            image7,
            image8,
            image9;
    public ImageView maskframe;

    public int finalWidth;

    public int finalHeight;

    //Layouts
    public RelativeLayout imgLay;
    public RelativeLayout imageContainerLayout;
    public LinearLayout bottomTab,headerLayout,imgL,mainBottomLayout;

    //Adapter
    public TwoDMirrorAdapter mirrorAdapter;
    public ThreeDMirrorAdapter threeDMirrorAdapter;
    public FilterAdapter filterAdapter;
    public CropAdapter cropAdapter;
    public RecyclerView recyclerView;
    public int cropstyle = 0;
    /**
     * The blurred background captured when blur was turned on.
     */
    public Drawable d1;
    public ImageView blurImg;

    //Animation
    public Animation
            slide_up;

    public void image9scrollTouch() {
        image9.setOnTouchListener(new View.OnTouchListener() {

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (blurClicked) {


                            // Turning the cache off and on discards the old snapshot, so
                            // getDrawingCache below renders the grid as it is now rather than as
                            // it was.
                            imgLay.setDrawingCacheEnabled(false);
                            imgLay.setDrawingCacheEnabled(true);


                            imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));

                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        if (blurClicked) {

                            // The background is blurred again 500 ms after the finger lifts, so it
                            // catches up with the last pan or zoom. The Handler posts to the
                            // thread that delivers the touch event.
                            new Handler().postDelayed(new BlurRefreshRunnable(), 500);
                        }
                        break;
                }
                // Returning true claims the gesture from ACTION_DOWN onward, so the matching
                // ACTION_UP is delivered here.
                return true;
            }

            public class BlurRefreshRunnable implements Runnable {
                @Override
                public void run() {
                    imgLay.setDrawingCacheEnabled(false);
                    imgLay.setDrawingCacheEnabled(true);
                    // setBackground needs API 16 and blur is used under an API 17 requirement.
                    // Below 17 the runnable only refreshes the cache.
                    if (Build.VERSION.SDK_INT >= 16) {
                        if (Build.VERSION.SDK_INT >= 17) {
                            imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                        }
                    }
                }
            }
        });
        image9.setOnTouchImageViewListener(new MirrorPhoto_TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                // Only modes 26 and 27 copy image9's zoom to the other eight tiles. In every other
                // mode the tiles pan and zoom on their own.
                switch (mode) {

                    case 26:

                        image1.setZoom(image9);
                        image2.setZoom(image9);
                        image3.setZoom(image9);
                        image4.setZoom(image9);
                        image5.setZoom(image9);
                        image6.setZoom(image9);
                        image7.setZoom(image9);
                        image8.setZoom(image9);

                        break;
                    case 27:
                        image1.setZoom(image9);
                        image2.setZoom(image9);
                        image3.setZoom(image9);
                        image4.setZoom(image9);
                        image5.setZoom(image9);
                        image6.setZoom(image9);
                        image7.setZoom(image9);
                        image8.setZoom(image9);
                        break;


                }
            }
        });
    }

    public void nineImageBoxLayout() {
        // Views from the previous layout are cleared first, so rebuilding doesn't stack a second
        // grid.
        removeAllViews();
        image1 = new MirrorPhoto_TouchImageView(getContext());
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image2 = new MirrorPhoto_TouchImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image3 = new MirrorPhoto_TouchImageView(getContext());
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image4 = new MirrorPhoto_TouchImageView(getContext());
        image4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image5 = new MirrorPhoto_TouchImageView(getContext());
        image5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image6 = new MirrorPhoto_TouchImageView(getContext());
        image6.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image7 = new MirrorPhoto_TouchImageView(getContext());
        image7.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image8 = new MirrorPhoto_TouchImageView(getContext());
        image8.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image9 = new MirrorPhoto_TouchImageView(getContext());
        image9.setScaleType(ImageView.ScaleType.CENTER_CROP);




        this.imgLay = new RelativeLayout(getContext());
        // -2 is WRAP_CONTENT and rule 13 is CENTER_IN_PARENT. Below, rule 9 is ALIGN_PARENT_LEFT
        // and rule 10 is ALIGN_PARENT_TOP.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(-2, -2);
        rl.addRule(13);
        this.imgLay.setLayoutParams(rl);

        // This runs before finalWidth and finalHeight are read below, so the grid is sized from
        // the values in place after it.
        createCroppedImage(cropstyle);

        //Full Container Params
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainerLayout.setLayoutParams(lp1);


        // Each cell is a third of the width less a third of both paddings, with integer division.
        // For example, finalWidth 1080 and layPadding 84 give 360 - 56 = 304, and the column
        // offsets 0, 304 and 608 fill 912 = 1080 - 2 * 84. When the sizes don't divide by 3, the
        // few leftover pixels stay empty.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp2.addRule(9);
        lp2.addRule(10);
        image1.setLayoutParams(lp2);

        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp3.addRule(10);
        lp3.setMargins(finalWidth / 3 - ((layPadding * 2) / 3), 0, 0, 0);
        image2.setLayoutParams(lp3);

        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp4.addRule(10);
        lp4.setMargins((finalWidth / 3) * 2 - (((layPadding * 2) / 3) * 2), 0, 0, 0);
        image3.setLayoutParams(lp4);

        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp5.addRule(9);
        lp5.setMargins(0, (finalHeight / 3) - ((layPadding * 2) / 3), 0, 0);
        image4.setLayoutParams(lp5);

        RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp6.setMargins((finalWidth / 3) - ((layPadding * 2) / 3), (finalHeight / 3) - ((layPadding * 2) / 3), 0, 0);
        image5.setLayoutParams(lp6);

        RelativeLayout.LayoutParams lp7 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp7.setMargins((finalWidth / 3) * 2 - (((layPadding * 2) / 3) * 2), (finalHeight / 3) - ((layPadding * 2) / 3), 0, 0);
        image6.setLayoutParams(lp7);

        RelativeLayout.LayoutParams lp8 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp8.addRule(9);
        lp8.setMargins(0, ((finalHeight / 3) * 2) - (((layPadding * 2) / 3) * 2), 0, 0);
        image7.setLayoutParams(lp8);

        RelativeLayout.LayoutParams lp9 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp9.setMargins((finalWidth / 3) - ((layPadding * 2) / 3), ((finalHeight / 3) * 2) - (((layPadding * 2) / 3) * 2), 0, 0);
        image8.setLayoutParams(lp9);

        RelativeLayout.LayoutParams lp10 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp10.setMargins((finalWidth / 3) * 2 - (((layPadding * 2) / 3) * 2), ((finalHeight / 3) * 2) - (((layPadding * 2) / 3) * 2), 0, 0);
        image9.setLayoutParams(lp10);


        // Views added later draw on top, so image9 sits above the others where cells overlap.
        this.imgLay.addView(image1);
        this.imgLay.addView(image2);
        this.imgLay.addView(image3);
        this.imgLay.addView(image4);
        this.imgLay.addView(image5);
        this.imgLay.addView(image6);
        this.imgLay.addView(image7);
        this.imgLay.addView(image8);
        this.imgLay.addView(image9);

        // Every tile starts unzoomed after a rebuild, so zoom from an earlier layout never carries
        // over.
        image1.resetZoom();
        image2.resetZoom();
        image3.resetZoom();
        image4.resetZoom();
        image5.resetZoom();
        image6.resetZoom();
        image7.resetZoom();
        image8.resetZoom();
        image9.resetZoom();

        imageContainerLayout.addView(imgLay);
        // Listeners are attached only after all nine fields point at the new views, because
        // image9's listener updates image1 to image8.
        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
        image4scrollTouch();
        image5scrollTouch();
        image6scrollTouch();
        image7scrollTouch();
        image8scrollTouch();
        image9scrollTouch();
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.twoD:

                twoDclicked = true;
                textStyle.setText(R.string.two_d_style);
                highlighted_position=0;

                imgL.removeAllViews();
                applyMirror(0);
                recyclerView.setAdapter(mirrorAdapter);
                // The container and header move up by the header's height to make room for the
                // bottom tab. Cancel and apply move them back to 0.
                imageContainerLayout.animate().translationY(-headerLayout.getHeight());
                headerLayout.animate().translationY(-headerLayout.getHeight());
                bottomTab.startAnimation(slide_up);
                bottomTab.setVisibility(View.VISIBLE);
                mainBottomLayout.setVisibility(View.GONE);
                if(maskframe.getVisibility()==0){
                    maskframe.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.threeD:

                imgL.removeAllViews();
                threeDclicked = true;
                textStyle.setText(R.string.three_d_style);
                highlighted_position=0;


                // Padding is cleared before applyMirror, so the 3D grid and its mask use the full
                // finalWidth by finalHeight.
                layPadding = 0;
                imageContainerLayout.setPadding(0, 0, 0, 0);
                recyclerView.setAdapter(threeDMirrorAdapter);
                applyMirror(0);

                // Removing first keeps maskframe a child exactly once, because addView on a view
                // that already has a parent throws IllegalStateException. Re-adding also places it
                // last.
                imageContainerLayout.removeView(maskframe);
                imageContainerLayout.addView(maskframe);
                maskframe.setVisibility(View.VISIBLE);
                // The first mask frame is scaled to the container size so it covers the whole
                // grid. The crop tool reuses this icon later.
                icon = BitmapFactory.decodeResource(getContext().getResources(),MirrorPhoto_Constant.mask_frame[0]);
                resizedBitmap = getResizedBitmap(icon, finalWidth, finalHeight);
                maskframe.setImageBitmap(resizedBitmap);
                maskframe.bringToFront();
                threeDMirrorAdapter.notifyDataSetChanged();



                imageContainerLayout.animate().translationY(-headerLayout.getHeight());
                bottomTab.startAnimation(slide_up);
                bottomTab.setVisibility(View.VISIBLE);
                headerLayout.animate().translationY(-headerLayout.getHeight());
                mainBottomLayout.setVisibility(View.GONE);
                break;
            case R.id.filter:

                imgL.removeAllViews();
                filterclicked = true;
                textStyle.setText(R.string.filters);
                highlighted_position=0;
                recyclerView.setAdapter(filterAdapter);
                applyMirror(0);
                applyMirror(selected_mode);
                filterAdapter.notifyDataSetChanged();
                maskframe.setVisibility(View.INVISIBLE);
                imageContainerLayout.animate().translationY(-headerLayout.getHeight());
                headerLayout.animate().translationY(-headerLayout.getHeight());
                bottomTab.startAnimation(slide_up);
                bottomTab.setVisibility(View.VISIBLE);
                mainBottomLayout.setVisibility(View.GONE);
                break;
            case R.id.ic_back:

                getActivity().finish();
                break;
            case R.id.ic_apply:

                // A fresh cache of the whole container, including the padding, background and
                // mask, becomes the bitmap that saveMirror stores.
                imageContainerLayout.setDrawingCacheEnabled(false);
                imageContainerLayout.setDrawingCacheEnabled(true);
                MirrorPhoto_Constant.saveBitmap = Bitmap.createBitmap(imageContainerLayout.getDrawingCache());
                new saveMirror().execute();
                break;
            case R.id.cropScale:

                imgL.removeAllViews();
                cropclicked = true;
                highlighted_position=0;
                textStyle.setText(R.string.crop);
                cropstyle=0;
                applyMirror(selected_mode);
                // Visibility 0 is View.VISIBLE. The mask is resized again only when it is showing,
                // and it uses the icon decoded when 3D was chosen.
                if(maskframe.getVisibility()==0){
                    maskframe.setVisibility(View.VISIBLE);
                    resizedBitmap = getResizedBitmap(icon, finalWidth, finalHeight);
                    maskframe.setImageBitmap(resizedBitmap);
                    maskframe.bringToFront();
                    threeDMirrorAdapter.notifyDataSetChanged();
                }

                recyclerView.setAdapter(cropAdapter);
                imageContainerLayout.animate().translationY(-headerLayout.getHeight());
                bottomTab.startAnimation(slide_up);
                bottomTab.setVisibility(View.VISIBLE);
                headerLayout.animate().translationY(-headerLayout.getHeight());
                mainBottomLayout.setVisibility(View.GONE);
                break;
            case R.id.cancel:


                headerLayout.animate().translationY(0);
                imageContainerLayout.animate().translationY(0);
                bottomTab.setVisibility(View.GONE);
                mainBottomLayout.startAnimation(slide_up);
                mainBottomLayout.setVisibility(View.VISIBLE);
                // selected_mode is reset before the rollbacks below, so the filter branch's
                // applyMirror(selected_mode) redraws with mode 0.
                selected_mode=0;

                // Each flag undoes only its own tool. Several can be set at once, and each is
                // cleared once it has been rolled back.
                if(twoDclicked){
                    bitmap=MirrorContainer_Activity.globBitmap;
                    maskframe.setVisibility(View.GONE);
                    applyMirror(0);
                    twoDclicked=false;

                }
                if(threeDclicked){
                    maskframe.setVisibility(View.GONE);
                    threeDclicked=false;
                }

                if(filterclicked){
                    filteredBitmap=null;
                    bitmap=MirrorContainer_Activity.globBitmap;
                    applyMirror(selected_mode);
                    if(blurClicked){
                        imageContainerLayout.setBackground(d1);
                    }
                    filterclicked=false;

                }
                if(cropclicked){
                    cropstyle=0;
                    applyMirror(0);
                    cropclicked=false;

                }
                break;
            case R.id.apply:

                headerLayout.animate().translationY(0);
                imageContainerLayout.animate().translationY(0);
                bottomTab.setVisibility(View.GONE);
                mainBottomLayout.startAnimation(slide_up);
                mainBottomLayout.setVisibility(View.VISIBLE);

                if(twoDclicked){
                    applyMirror(selected_mode);


                    twoDclicked=false;

                }

                if(threeDclicked){
                    applyMirror(selected_mode);
                    maskframe.setVisibility(View.VISIBLE);
                    maskframe.bringToFront();
                    threeDclicked=false;
                    blurClicked=false;
                    showAdWithDelay2();

                }
                // This check runs after the 3D branch, which clears blurClicked, so applying 3D
                // never also runs this branch.
                if(blurClicked){
                    applyMirror(selected_mode);

                    blurClicked=false;

                }
                if(cropclicked){
                    applyMirror(selected_mode);
                    if(maskframe.getVisibility()==0){
                        maskframe.bringToFront();
                    }
                    cropclicked=false;
                    showAdWithDelay1();

                }
                break;

            case R.id.blurScale:
                maskframe.setVisibility(View.INVISIBLE);
                // The snapshot is taken before the padding changes, so d1 blurs the full-bleed
                // image. It is kept as the background that cancel restores after a filter.
                imageContainerLayout.setDrawingCacheEnabled(false);
                imageContainerLayout.setDrawingCacheEnabled(true);
                d1 = new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imageContainerLayout.getDrawingCache())));

                imgL.removeAllViews();
                applyMirror(0);

                // A layPadding of 0 means blur is off. Each click toggles between a 32 dp border
                // over the blurred background and no border on white.
                if(layPadding==0){
                    int padding = MirrorPhoto_Constant.dpToPx(32);
                    layPadding = padding;
                    blurClicked = true;
                    imageContainerLayout.setPadding(padding, padding, padding, padding);
                    applyMirror(selected_mode);
                    imageContainerLayout.setBackground(d1);
                }else{


                    layPadding = 0;blurClicked=false;
                    imageContainerLayout.setPadding(0, 0, 0, 0);
                    applyMirror(selected_mode);
                    imageContainerLayout.setBackgroundColor(Color.WHITE);
                    blurImg.setImageResource(R.drawable.icon_edit_blur_normal);
                }
                showAdWithDelay();

                break;
        }

        // requestFocus succeeds in touch mode only while the view is focusable in touch mode, so
        // the flag is on only around that call and the key listener is attached.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new ViewKeyListener());
        v.setFocusableInTouchMode(false);
    }

}
