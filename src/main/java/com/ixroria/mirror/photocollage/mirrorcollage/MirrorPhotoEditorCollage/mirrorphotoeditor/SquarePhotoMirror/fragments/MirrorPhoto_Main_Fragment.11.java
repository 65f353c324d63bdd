package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.fragments;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.R;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity.MirrorContainer_Activity;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity.MirrorPhoto_Share_Activity;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_CDialog;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_Constant;

import java.io.File;
import java.io.FileOutputStream;

public class MirrorPhoto_Main_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so it holds the most recent save across all fragment instances.
     */
    public static File file2;
    public ImageView maskframe;
    public RelativeLayout imgLay,imageContainerLayout;
    public boolean blurClicked = false;

    public Bitmap bitmap, filteredBitmap;
    public boolean cropclicked = false;
    public int cropstyle = 0;
    public boolean filterclicked = false;
    public Drawable d1;
    public LinearLayout mainBottomLayout,headerLayout,bottomTab;
    public static enum FilterType {

        CONTRAST, GAMMA, GAUSSIAN_BLUR, GRAYSCALE, EXPOSURE, HUE, CROSSHATCH, COLORSPACE, MATRIX, VIGNETTE, DILATION, SEPIA, RED, GREEN, BLUE;
    }

    /**
     * Writes the shared save bitmap to a PNG in the app's folder on external storage, then opens
     * the share screen with its path.
     */
    public class saveMirror extends AsyncTask<Void, Void, File> {
        public saveMirror() {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public File doInBackground(Void... voidArr) {
            // The folder is named after the app's name string and created along with any missing
            // parents.
            File file = new File(Environment.getExternalStorageDirectory(), "/" + MirrorPhoto_Main_Fragment.this.getResources().getString(R.string.app_name));
            if (!file.exists()) {
                file.mkdirs();
            }
            // Saves MirrorPhoto_Constant.saveBitmap, not this fragment's bitmap, so that static
            // must be set before this task runs.
            Bitmap bitmap = MirrorPhoto_Constant.saveBitmap;
         // The file name is "Image" + current millis + ".png", so saves made in different
         // milliseconds never share a name.
         file2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + MirrorPhoto_Main_Fragment.this.getResources().getString(R.string.app_name) + "/", "Image" + System.currentTimeMillis() + ".png");
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                // PNG is lossless; the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                MirrorPhoto_Main_Fragment.addImageToGallery(file2.getAbsolutePath(), MirrorPhoto_Main_Fragment.this.getContext());
                fileOutputStream.close();
            } catch (Exception e) {
                e.getMessage();
            }
            return file2;
        }

        @Override
        public void onPostExecute(File file) {
            super.onPostExecute(file);
            Intent intent = new Intent(MirrorPhoto_Main_Fragment.this.getContext(), MirrorPhoto_Share_Activity.class);
            // The share screen reads the saved file from the "path" extra.
            intent.putExtra("path", file.getAbsolutePath());
            MirrorPhoto_Main_Fragment.this.startActivity(intent);
            MirrorPhoto_Main_Fragment.this.showAdWithDelay3();
            // Hides the loading dialog that the caller is expected to have shown before starting
            // this task.
            MirrorPhoto_CDialog.hideLoading();
        }
    }
    public class BackKeyListener implements View.OnKeyListener {
        public BackKeyListener() {
        }

        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            // Only the release (ACTION_UP, 1) of the back key (KEYCODE_BACK, 4) is handled here;
            // the press and every other key fall through to the return below and are consumed as
            // well.
            if (keyEvent.getAction() == 1 && i == 4) {
                // The main toolbar being visible means no tool is open, so back leaves the
                // activity; otherwise back only closes the open tool and restores the main
                // toolbar.
                if (mainBottomLayout.getVisibility() == View.VISIBLE) {
                    getActivity().finish();
                } else {
                    headerLayout.animate().translationY(0);
                    imageContainerLayout.animate().translationY(0);
                    bottomTab.setVisibility(View.GONE);
                    mainBottomLayout.startAnimation(slide_up);
                    mainBottomLayout.setVisibility(View.VISIBLE);
                    // Reset before the flag branches run, so the filter branch below re-applies
                    // mirror mode 0, not the mode that was active.
                    selected_mode = 0;
                    // Each open-tool flag undoes its own changes and clears itself; more than one
                    // branch can run on a single back press, in this order.
                    if (twoDclicked) {
                        bitmap = MirrorContainer_Activity.globBitmap;
                        maskframe.setVisibility(View.GONE);
                        applyMirror(0);
                        twoDclicked = false;
                    }
                    if (threeDclicked) {
                        maskframe.setVisibility(View.GONE);
                        threeDclicked = false;
                    }
                    if (filterclicked) {
                        filteredBitmap = null;
                        bitmap = MirrorContainer_Activity.globBitmap;
                        applyMirror(selected_mode);
                        // setBackground needs API 16; d1 is the background restored when leaving
                        // filters while blur was on.
                        if (blurClicked && Build.VERSION.SDK_INT >= 16) {
                            imageContainerLayout.setBackground(d1);
                        }
                        filterclicked = false;
                    }
                    if (cropclicked) {
                        cropstyle = 0;
                        applyMirror(0);
                        cropclicked = false;
                    }
                }
            }
            // Always true, so no key event reaching this view ever goes on to the activity's
            // default handling.
            return true;
        }
    }
    public Animation slide_up;
    public int selected_mode = 0;
    public boolean threeDclicked = false;
    public boolean twoDclicked = false;

    public class BlurTouchListener3 implements View.OnTouchListener {

        public class BlurReapplyRunnable3 implements Runnable {
            public BlurReapplyRunnable3() {
            }

            @Override
            public void run() {
                // Turning the cache off and on again drops the old snapshot, so getDrawingCache
                // below captures the layout as it is now.
                imgLay.setDrawingCacheEnabled(false);
                imgLay.setDrawingCacheEnabled(true);
                // Both tests together hold only on API 17 and above; below that the background is
                // left unchanged.
                if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT >= 17) {
                    imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                }
            }
        }

        public BlurTouchListener3() {
        }

        @Override
        @TargetApi(17)
        @RequiresApi(api = 17)
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            // ACTION_DOWN is 0 and ACTION_UP is 1. A press re-blurs at once, a release re-blurs
            // again 500 ms later, and all other events are consumed with no effect while blur is
            // off.
            if (action != 0) {
                if (action == 1 && blurClicked) {
                    // The Handler is created on the touch-dispatch thread, so the re-blur runs on
                    // that same looper 500 ms after the finger lifts.
                    new Handler().postDelayed(new BlurReapplyRunnable3(), 500);
                }
                return true;
            } else if (!blurClicked) {
                return true;
            } else {
                imgLay.setDrawingCacheEnabled(false);
                imgLay.setDrawingCacheEnabled(true);
                // No version check here; this relies on the API 17 requirement declared on this
                // method.
                imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                return true;
            }
        }
    }

    public class BlurTouchListener2 implements View.OnTouchListener {

        public class BlurReapplyRunnable2 implements Runnable {
            public BlurReapplyRunnable2() {
            }

            @Override
            public void run() {
                imgLay.setDrawingCacheEnabled(false);
                imgLay.setDrawingCacheEnabled(true);
                if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT >= 17) {
                    imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                }
            }
        }

        public BlurTouchListener2() {
        }

        @Override
        @TargetApi(17)
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            if (action != 0) {
                if (action == 1 && blurClicked) {
                    new Handler().postDelayed(new BlurReapplyRunnable2(), 500);
                }
                return true;
            } else if (!blurClicked) {
                return true;
            } else {
                imgLay.setDrawingCacheEnabled(false);
                imgLay.setDrawingCacheEnabled(true);
                imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                return true;
            }
        }
    }

    public class BlurTouchListener implements View.OnTouchListener {

        public class BlurReapplyRunnable implements Runnable {
            public BlurReapplyRunnable() {
            }

            @Override
            @RequiresApi(api = 16)
            public void run() {
                imgLay.setDrawingCacheEnabled(false);
                imgLay.setDrawingCacheEnabled(true);
                // The method is marked for API 16, but the blur itself only runs from API 17.
                if (Build.VERSION.SDK_INT >= 17) {
                    imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                }
            }
        }

        public BlurTouchListener() {
        }

        @Override
        @TargetApi(17)
        @RequiresApi(api = 17)
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            if (action != 0) {
                if (action == 1 && blurClicked) {
                    new Handler().postDelayed(new BlurReapplyRunnable(), 500);
                }
                return true;
            } else if (!blurClicked) {
                return true;
            } else {
                imgLay.setDrawingCacheEnabled(false);
                imgLay.setDrawingCacheEnabled(true);
                imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                return true;
            }
        }
    }

    public class BlurTouchListener4 implements View.OnTouchListener {
        public BlurTouchListener4() {
        }

        @Override
        @TargetApi(17)
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            // Same behaviour as the other blur listeners, with the press tested first instead of
            // last.
            if (action == 0) {
                if (MirrorPhoto_Main_Fragment.this.blurClicked) {
                    MirrorPhoto_Main_Fragment.this.imgLay.setDrawingCacheEnabled(false);
                    MirrorPhoto_Main_Fragment.this.imgLay.setDrawingCacheEnabled(true);
                    MirrorPhoto_Main_Fragment.this.imageContainerLayout.setBackground(new BitmapDrawable(MirrorPhoto_Main_Fragment.this.getResources(), MirrorPhoto_Main_Fragment.blur(MirrorPhoto_Main_Fragment.this.getContext(), Bitmap.createBitmap(MirrorPhoto_Main_Fragment.this.imgLay.getDrawingCache()))));
                }
                return true;
            } else if (action != 1) {
                return true;
            } else {
                if (MirrorPhoto_Main_Fragment.this.blurClicked) {
                    new Handler().postDelayed(new BlurReapplyRunnable4(), 500);
                }
                return true;
            }
        }

        public class BlurReapplyRunnable4 implements Runnable {
            @Override
            public void run() {
                MirrorPhoto_Main_Fragment.this.imgLay.setDrawingCacheEnabled(false);
                MirrorPhoto_Main_Fragment.this.imgLay.setDrawingCacheEnabled(true);
                if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT >= 17) {
                    MirrorPhoto_Main_Fragment.this.imageContainerLayout.setBackground(new BitmapDrawable(MirrorPhoto_Main_Fragment.this.getResources(), MirrorPhoto_Main_Fragment.blur(MirrorPhoto_Main_Fragment.this.getContext(), Bitmap.createBitmap(MirrorPhoto_Main_Fragment.this.imgLay.getDrawingCache()))));
                }
            }
        }
    }

}
