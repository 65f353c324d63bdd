package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.fragments;

import android.view.View;
import androidx.fragment.app.Fragment;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_TouchImageView;

public class MirrorPhoto_Main_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Sizes used in the offset formulas below; both are divided with integer division, so odd
     * values round down.
     */
    public int finalHeight;
    public int finalWidth;

    public MirrorPhoto_TouchImageView image1, image2, image3, image4, image5,
            image6, image7, image8, image9;

    /**
     * Scratch values rewritten on every move; they hold only the last computed offsets.
     */
    public float initialX, initialY;

    /**
     * Filled from an android.graphics.Matrix, so index 2 is the X translation and index 5 is the Y
     * translation.
     */
    public float[] matrixValues = new float[9];
    public int layPadding = 0;
    /**
     * Selects which followers are synced in onMove; the default of 0 and any value outside 14 to
     * 27 sync nothing.
     */
    public int mode = 0;

    // Keeps the other mirrored images in step with image4's zoom and offset; the layout mode picks which ones follow.
    public void image4scrollTouch() {
        image4.setOnTouchListener(new Image4ScrollTouchListener());
        image4.setOnTouchImageViewListener(new MirrorPhoto_TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                switch (mode) {
                    case 14:
                        image4.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        // image1's width is read after it copied image4's zoom. With width 800,
                        // finalWidth 1000, layPadding 10 and X translation -150: 800 - 250 + 5 -
                        // 150 = 405.
                        initialX = image1.getImageWidth() - (finalWidth / 4) + (layPadding / 2) + matrixValues[2];
                        image1.getnewX(initialX);
                        // Modes 14 and 15 shift image1 and image2 horizontally; image3 keeps only
                        // the zoom.
                        image2.getnewX(initialX);
                        break;

                    case 15:
                        image4.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        initialX = image1.getImageWidth() - (finalWidth / 4) + (layPadding / 2) + matrixValues[2];
                        image1.getnewX(initialX);
                        image2.getnewX(initialX);
                        break;

                    // Zoom only, so matrixValues is not refreshed here and the offset fields keep
                    // their old values.
                    case 16:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        break;

                    case 17:
                        image4.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        initialX = image1.getImageWidth() - (finalWidth / 4) + (layPadding / 2) + matrixValues[2];
                        image1.getnewX(initialX);
                        // Unlike modes 14 and 15, modes 17 and 18 shift image3 instead of image2.
                        image3.getnewX(initialX);
                        break;

                    case 18:
                        image4.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        initialX = image1.getImageWidth() - (finalWidth / 4) + (layPadding / 2) + matrixValues[2];
                        image1.getnewX(initialX);
                        image3.getnewX(initialX);
                        break;

                    case 19:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        // Here the matrix is read after the zooms are copied, while in modes 14 to
                        // 18 it is read before them.
                        image4.getImageMatrix().getValues(matrixValues);
                        // Uses half the final size and the full padding. With the same numbers:
                        // 800 - 500 + 10 - 150 = 160. initialY follows the same pattern with the
                        // height and Y translation.
                        initialX = image1.getImageWidth() - (finalWidth / 2) + (layPadding) + matrixValues[2];
                        initialY = image1.getImageHeight() - (finalHeight / 2) + (layPadding) + matrixValues[5];
                        image1.getnewX(initialX);
                        image1.getnewY(initialY);
                        // image1 moves on both axes, image2 only vertically and image3 only
                        // horizontally.
                        image2.getnewY(initialY);
                        image3.getnewX(initialX);
                        break;

                    case 20:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image4.getImageMatrix().getValues(matrixValues);
                        initialX = image1.getImageWidth() - (finalWidth / 2) + (layPadding) + matrixValues[2];
                        initialY = image1.getImageHeight() - (finalHeight / 2) + (layPadding) + matrixValues[5];
                        image1.getnewX(initialX);
                        image1.getnewY(initialY);
                        image2.getnewY(initialY);
                        image3.getnewX(initialX);
                        break;

                    case 21:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image4.getImageMatrix().getValues(matrixValues);
                        initialX = image1.getImageWidth() - (finalWidth / 2) + (layPadding) + matrixValues[2];
                        initialY = image1.getImageHeight() - (finalHeight / 2) + (layPadding) + matrixValues[5];
                        image1.getnewX(initialX);
                        image1.getnewY(initialY);
                        image2.getnewY(initialY);
                        image3.getnewX(initialX);
                        break;

                    case 22:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image4.getImageMatrix().getValues(matrixValues);
                        initialX = image1.getImageWidth() - (finalWidth / 2) + (layPadding) + matrixValues[2];
                        initialY = image1.getImageHeight() - (finalHeight / 2) + (layPadding) + matrixValues[5];
                        image1.getnewX(initialX);
                        image1.getnewY(initialY);
                        image2.getnewY(initialY);
                        image3.getnewX(initialX);
                        break;

                    case 23:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        break;

                    case 24:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        break;

                    case 25:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image4.getImageMatrix().getValues(matrixValues);
                        initialX = image1.getImageWidth() - (finalWidth / 2) + (layPadding) + matrixValues[2];
                        // image1 takes the zoom but not this X offset; only image2 and image3 are
                        // shifted.
                        image2.getnewX(initialX);
                        image3.getnewX(initialX);
                        break;

                    // Only modes 26 and 27 touch image5 to image9, so those views are used by no
                    // other mode.
                    case 26:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image5.setZoom(image4);
                        image6.setZoom(image4);
                        image7.setZoom(image4);
                        image8.setZoom(image4);
                        image9.setZoom(image4);
                        break;

                    case 27:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image5.setZoom(image4);
                        image6.setZoom(image4);
                        image7.setZoom(image4);
                        image8.setZoom(image4);
                        image9.setZoom(image4);
                        break;

                    default:
                        break;
                }
            }
        });
    }

}
