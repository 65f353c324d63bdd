package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.R;

/**
 * The editor's shared values: the lists its adapters show, the filter strength, the picture that
 * is saved, and the mirror and size helpers.
 */
public class MirrorPhoto_Constant {
    /**
     * The strength that createFilterForType scales its filters by.
     */
    public static float eff = 2.0f;

    /**
     * The capture of the editor that ic_apply takes and saveMirror writes.
     */
    public static Bitmap saveBitmap;

    /**
     * One thumbnail for each applyMirror mode, 0 to 27, in that order.
     */
    public static int[] twod_mirror_image = {
            R.drawable.mirror_2d_0, R.drawable.mirror_2d_1, R.drawable.mirror_2d_2,
            R.drawable.mirror_2d_3, R.drawable.mirror_2d_4, R.drawable.mirror_2d_5,
            R.drawable.mirror_2d_6, R.drawable.mirror_2d_7, R.drawable.mirror_2d_8,
            R.drawable.mirror_2d_9, R.drawable.mirror_2d_10, R.drawable.mirror_2d_11,
            R.drawable.mirror_2d_12, R.drawable.mirror_2d_13, R.drawable.mirror_2d_14,
            R.drawable.mirror_2d_15, R.drawable.mirror_2d_16, R.drawable.mirror_2d_17,
            R.drawable.mirror_2d_18, R.drawable.mirror_2d_19, R.drawable.mirror_2d_20,
            R.drawable.mirror_2d_21, R.drawable.mirror_2d_22, R.drawable.mirror_2d_23,
            R.drawable.mirror_2d_24, R.drawable.mirror_2d_25, R.drawable.mirror_2d_26,
            R.drawable.mirror_2d_27
    };

    /**
     * The 3D thumbnails; ThreeDMirrorAdapter maps each position to a mirror mode.
     */
    public static int[] mirror_3d = {
            R.drawable.mirror_3d_0, R.drawable.mirror_3d_1, R.drawable.mirror_3d_2,
            R.drawable.mirror_3d_3, R.drawable.mirror_3d_4, R.drawable.mirror_3d_5,
            R.drawable.mirror_3d_6, R.drawable.mirror_3d_7, R.drawable.mirror_3d_8,
            R.drawable.mirror_3d_9, R.drawable.mirror_3d_10, R.drawable.mirror_3d_11,
            R.drawable.mirror_3d_12, R.drawable.mirror_3d_13, R.drawable.mirror_3d_14,
            R.drawable.mirror_3d_15, R.drawable.mirror_3d_16, R.drawable.mirror_3d_17,
            R.drawable.mirror_3d_18, R.drawable.mirror_3d_19, R.drawable.mirror_3d_20,
            R.drawable.mirror_3d_21, R.drawable.mirror_3d_22, R.drawable.mirror_3d_23,
            R.drawable.mirror_3d_24, R.drawable.mirror_3d_25
    };

    /**
     * The frame laid over the picture for each 3D position, in the order of mirror_3d.
     */
    public static int[] mask_frame = {
            R.drawable.mask_frame_0, R.drawable.mask_frame_1, R.drawable.mask_frame_2,
            R.drawable.mask_frame_3, R.drawable.mask_frame_4, R.drawable.mask_frame_5,
            R.drawable.mask_frame_6, R.drawable.mask_frame_7, R.drawable.mask_frame_8,
            R.drawable.mask_frame_9, R.drawable.mask_frame_10, R.drawable.mask_frame_11,
            R.drawable.mask_frame_12, R.drawable.mask_frame_13, R.drawable.mask_frame_14,
            R.drawable.mask_frame_15, R.drawable.mask_frame_16, R.drawable.mask_frame_17,
            R.drawable.mask_frame_18, R.drawable.mask_frame_19, R.drawable.mask_frame_20,
            R.drawable.mask_frame_21, R.drawable.mask_frame_22, R.drawable.mask_frame_23,
            R.drawable.mask_frame_24, R.drawable.mask_frame_25
    };

    /**
     * Position 0 leaves the picture unfiltered; 1 to 15 follow FilterType's order.
     */
    public static int[] imgFilter = {
            R.drawable.filter_0, R.drawable.filter_1, R.drawable.filter_2, R.drawable.filter_3,
            R.drawable.filter_4, R.drawable.filter_5, R.drawable.filter_6, R.drawable.filter_7,
            R.drawable.filter_8, R.drawable.filter_9, R.drawable.filter_10, R.drawable.filter_11,
            R.drawable.filter_12, R.drawable.filter_13, R.drawable.filter_14, R.drawable.filter_15
    };

    public static String[] filterName = {
            "Original", "Contrast", "Gamma", "Gaussian Blur", "Grayscale", "Exposure", "Hue", "Crosshatch",
            "Colorspace", "Matrix", "Vignette", "Dilation", "Sepia", "Red", "Green", "Blue"
    };

    /**
     * Width to height of createCroppedImage's types 0 to 10.
     */
    public static String[] crop_modes = {
            "1:1", "2:3", "3:2", "3:4", "4:3", "3:5", "5:3", "5:7", "7:5", "9:16", "16:9"
    };

    /**
     * A new bitmap: code 1 mirrors top and bottom, code 2 left and right.
     */
    public static Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        matrix.preScale(type == 2 ? -1.0f : 1.0f, type == 1 ? -1.0f : 1.0f);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
