package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.fragments;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_TouchImageView;

/**
 * Holds nine touch image views that mirror one picture. Each scrollTouch method wires one view so
 * moving it pushes its zoom to the other eight, and touching it refreshes a blurred background
 * while blur is on. All nine views, imgLay and imageContainerLayout must be assigned before these
 * methods are called.
 */
public class MirrorPhoto_Main_Fragment extends Fragment implements View.OnClickListener  {


    public MirrorPhoto_TouchImageView image1,image2,image3,image4,image5,image6,image7,image8,image9;
    public RelativeLayout imageContainerLayout,imgLay;
    /**
     * Only values 26 and 27 make a moved image sync its zoom to the others. The default 0 turns
     * syncing off.
     */
    public int mode = 0;
    /**
     * While false, touches never rebuild the blurred background.
     */
    public boolean blurClicked = false;

    /**
     * Wires image5 as a zoom source. Every other image must already be non-null, since onMove
     * touches all eight.
     */
    public void image5scrollTouch() {

        image5.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The action is read unmasked, so secondary-pointer down and up events do not
                // match these cases and fall to default.
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (blurClicked) {
                            // Turning the cache off and on again drops the old snapshot, so
                            // getDrawingCache builds one from the layout as it is now.
                            imgLay.setDrawingCacheEnabled(false);
                            imgLay.setDrawingCacheEnabled(true);
                            // The blurred capture of imgLay becomes the container's background, so
                            // the background tracks the picture at the moment of touch.
                            imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                            break;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (blurClicked) {
                            // A second capture is taken 500 ms after release, so the background
                            // reflects where the image ends up. Each release posts its own
                            // runnable, so quick repeated taps queue several captures. The Handler
                            // is created on the touch thread, so the capture runs there too.
                            new Handler().postDelayed(new Image5BlurRunnable(), 500);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                    default:
                        break;
                }
                // Every event is reported as consumed, including moves and unmatched actions.
                return true;
            }

            // This is the same capture as on ACTION_DOWN, run later. It has no API-level guard,
            // unlike the runnables for images 6 to 8.
            public class Image5BlurRunnable implements Runnable {

                @Override
                public void run() {
                    imgLay.setDrawingCacheEnabled(false);
                    imgLay.setDrawingCacheEnabled(true);
                    imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                }
            }
        });
        this.image5.setOnTouchImageViewListener(new MirrorPhoto_TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                // Modes 26 and 27 behave the same: each other image takes image5's zoom. image5
                // itself is left out. Any other mode leaves the other images untouched.
                switch (mode) {
                    case 26:
                        image1.setZoom(image5);
                        image2.setZoom(image5);
                        image3.setZoom(image5);
                        image4.setZoom(image5);
                        image6.setZoom(image5);
                        image7.setZoom(image5);
                        image8.setZoom(image5);
                        image9.setZoom(image5);
                        return;
                    case 27:
                        image1.setZoom(image5);
                        image2.setZoom(image5);
                        image3.setZoom(image5);
                        image4.setZoom(image5);
                        image6.setZoom(image5);
                        image7.setZoom(image5);
                        image8.setZoom(image5);
                        image9.setZoom(image5);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Same wiring as image5scrollTouch, with image6 as the zoom source.
     */
    public void image6scrollTouch() {
        this.image6.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (blurClicked) {
                            imgLay.setDrawingCacheEnabled(false);
                            imgLay.setDrawingCacheEnabled(true);
                            imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                            break;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (blurClicked) {
                            new Handler().postDelayed(new Image6BlurRunnable(), 500);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                    default:
                        break;
                }
                return true;
            }

            public class Image6BlurRunnable implements Runnable {

                @Override
                public void run() {
                    imgLay.setDrawingCacheEnabled(false);
                    imgLay.setDrawingCacheEnabled(true);
                    // Taken together, the two checks replace the background only on API 17 and
                    // above. On older devices the capture is made but not shown.
                    if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT >= 17) {
                        imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                    }
                }
            }
        });
        this.image6.setOnTouchImageViewListener(new MirrorPhoto_TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                // image6 is skipped so that only the other eight copy its zoom.
                switch (mode) {
                    case 26:
                        image1.setZoom(image6);
                        image2.setZoom(image6);
                        image3.setZoom(image6);
                        image4.setZoom(image6);
                        image5.setZoom(image6);
                        image7.setZoom(image6);
                        image8.setZoom(image6);
                        image9.setZoom(image6);
                        return;
                    case 27:
                        image1.setZoom(image6);
                        image2.setZoom(image6);
                        image3.setZoom(image6);
                        image4.setZoom(image6);
                        image5.setZoom(image6);
                        image7.setZoom(image6);
                        image8.setZoom(image6);
                        image9.setZoom(image6);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Same wiring as image5scrollTouch, with image7 as the zoom source.
     */
    public void image7scrollTouch() {
        this.image7.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (blurClicked) {
                            imgLay.setDrawingCacheEnabled(false);
                            imgLay.setDrawingCacheEnabled(true);
                            imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                            break;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (blurClicked) {
                            new Handler().postDelayed(new Image7BlurRunnable(), 500);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                    default:
                        break;
                }
                return true;
            }

            public class Image7BlurRunnable implements Runnable {

                @Override
                public void run() {
                    imgLay.setDrawingCacheEnabled(false);
                    imgLay.setDrawingCacheEnabled(true);
                    // The background is only replaced on API 17 and above.
                    if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT >= 17) {
                        imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                    }
                }
            }
        });
        this.image7.setOnTouchImageViewListener(new MirrorPhoto_TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                switch (mode) {
                    case 26:
                        image1.setZoom(image7);
                        image2.setZoom(image7);
                        image3.setZoom(image7);
                        image4.setZoom(image7);
                        image5.setZoom(image7);
                        image6.setZoom(image7);
                        image8.setZoom(image7);
                        image9.setZoom(image7);
                        return;
                    case 27:
                        image1.setZoom(image7);
                        image2.setZoom(image7);
                        image3.setZoom(image7);
                        image4.setZoom(image7);
                        image5.setZoom(image7);
                        image6.setZoom(image7);
                        image8.setZoom(image7);
                        image9.setZoom(image7);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Same wiring as image5scrollTouch, with image8 as the zoom source.
     */
    public void image8scrollTouch() {
        this.image8.setOnTouchListener(new View.OnTouchListener() {
            @RequiresApi(api = 17)
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (blurClicked) {
                            imgLay.setDrawingCacheEnabled(false);
                            imgLay.setDrawingCacheEnabled(true);
                            imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                            break;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (blurClicked) {
                            new Handler().postDelayed(new Image8BlurRunnable(), 500);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                    default:
                        break;
                }
                return true;
            }

            public class Image8BlurRunnable implements Runnable {

                @Override
                public void run() {
                    imgLay.setDrawingCacheEnabled(false);
                    imgLay.setDrawingCacheEnabled(true);
                    // The background is only replaced on API 17 and above.
                    if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT >= 17) {
                        imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                    }
                }
            }
        });
        this.image8.setOnTouchImageViewListener(new MirrorPhoto_TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                switch (mode) {
                    case 26:
                        image1.setZoom(image8);
                        image2.setZoom(image8);
                        image3.setZoom(image8);
                        image4.setZoom(image8);
                        image5.setZoom(image8);
                        image6.setZoom(image8);
                        image7.setZoom(image8);
                        image9.setZoom(image8);
                        return;
                    case 27:
                        image1.setZoom(image8);
                        image2.setZoom(image8);
                        image3.setZoom(image8);
                        image4.setZoom(image8);
                        image5.setZoom(image8);
                        image6.setZoom(image8);
                        image7.setZoom(image8);
                        image9.setZoom(image8);
                        return;
                    default:
                        return;
                }
            }
        });
    }



}
