package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.fragments;

import android.graphics.Matrix;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_TouchImageView;

/**
 * It holds up to nine views, and the number that take part depends on mode.
 */
public class MirrorPhoto_Main_Fragment extends Fragment implements View.OnClickListener{
    public MirrorPhoto_TouchImageView image1; //source image the others follow ...
    public MirrorPhoto_TouchImageView image2;
    public MirrorPhoto_TouchImageView image3;
    public MirrorPhoto_TouchImageView image4;
    public MirrorPhoto_TouchImageView image5;
    public MirrorPhoto_TouchImageView image6;
    public MirrorPhoto_TouchImageView image7;
    public MirrorPhoto_TouchImageView image8;
    public MirrorPhoto_TouchImageView image9;
    public float initialX; //For new X values to move images ....
    public float initialY; //For new Y values to move images ....
    /**
     * This holds the nine entries that Matrix.getValues writes. It is overwritten on every move,
     * so its contents only hold for the branch that just read them.
     */
    public float[] matrixValues = new float[9];
    public int finalWidth; //width used to offset mirrored images ....
    public int finalHeight; //height used to offset mirrored images ...
    public int layPadding = 0; //Padding from images ...
    /**
     * This picks the branch in onMove and is read on every move, so a change takes effect on the
     * next move event.
     */
    public int mode = 0;

    // Keeps the mirrored images in sync with image1's zoom and translation for the current mode
    public class ImageMoveListener implements MirrorPhoto_TouchImageView.OnTouchImageViewListener {
            /**
             * Every view used by the branch for the current mode must already be assigned, or the
             * call throws NullPointerException. Modes 26 and 27 need image2 through image9.
             */
            @Override
            public void onMove() {
                // A mode outside 0 to 27 matches no case, so nothing is synced. Branches that only
                // call setZoom copy image1's zoom and pass no shifted position.
                switch (mode){
                    case 0:
                        // The matrix must be read into matrixValues before initialX is computed,
                        // because the translation term comes from this snapshot of image1.
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
                        // finalWidth / 2 is integer division, so an odd width loses its half pixel
                        // before the float sum. For example, image width 800, finalWidth 1000,
                        // layPadding 10 and MTRANS_X -50 give 800 - 500 + 10 - 50 = 260.
                        initialX = image1.getImageWidth() - finalWidth / 2 + layPadding + matrixValues[Matrix.MTRANS_X];
                        image2.getnewX(initialX);
                        break;
                    case 1:
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
                        initialX = image1.getImageWidth() - finalWidth / 2 + layPadding + matrixValues[Matrix.MTRANS_X];
                        image2.getnewX(initialX);
                        break;
                    case 2:
                        image2.setZoom(image1);
                        break;
                    case 3:
                        image2.setZoom(image1);
                        break;
                    case 4:
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
                        initialX = image1.getImageWidth() - finalWidth / 2 + layPadding + matrixValues[Matrix.MTRANS_X];
                        image2.getnewX(initialX);
                        break;
                    case 5:
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
                        // This is the vertical form of the X offset, and finalHeight / 2 truncates
                        // too. Height 600, finalHeight 900, layPadding 10 and MTRANS_Y -20 give
                        // 600 - 450 + 10 - 20 = 140.
                        initialY = image1.getImageHeight() - finalHeight / 2 + layPadding + matrixValues[Matrix.MTRANS_Y];
                        image2.getnewY(initialY);
                        break;
                    case 6:
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
                        initialY = image1.getImageHeight() - finalHeight / 2 + layPadding + matrixValues[Matrix.MTRANS_Y];
                        image2.getnewY(initialY);
                        break;
                    case 7:
                        image2.setZoom(image1);
                        break;
                    case 8:
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
                        initialY = image1.getImageHeight() - finalHeight / 2 + layPadding + matrixValues[Matrix.MTRANS_Y];
                        image2.getnewY(initialY);
                        break;
                    case 9:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        break;
                    case 10:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        break;
                    case 11:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        break;
                    case 12:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        break;
                    case 13:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        break;
                    case 14:
                        image2.setZoom(image1);
                        image1.getImageMatrix().getValues(matrixValues);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        // This is the quarter-width offset for the four-image layouts. Both
                        // finalWidth / 4 and layPadding / 2 truncate, so width 800, finalWidth
                        // 1000, layPadding 5 and MTRANS_X -50 give 800 - 250 + 2 - 50 = 502.
                        initialX = image1.getImageWidth() - finalWidth / 4 + layPadding / 2 + matrixValues[Matrix.MTRANS_X];
                        image3.getnewX(initialX);
                        image4.getnewX(initialX);
                        break;
                    case 15:
                        image2.setZoom(image1);
                        image1.getImageMatrix().getValues(matrixValues);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        initialX = image1.getImageWidth() - finalWidth / 4 + layPadding / 2 + matrixValues[Matrix.MTRANS_X];
                        image3.getnewX(initialX);
                        image4.getnewX(initialX);
                        break;
                    case 16:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        break;
                    case 17:
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        initialX = image1.getImageWidth() - finalWidth / 4 + layPadding / 2 + matrixValues[Matrix.MTRANS_X];
                        // In these modes image3 gets image1's zoom but no X offset; only image2
                        // and image4 are shifted.
                        image2.getnewX(initialX);
                        image4.getnewX(initialX);
                        break;
                    case 18:
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        initialX = image1.getImageWidth() - finalWidth / 4 + layPadding / 2 + matrixValues[Matrix.MTRANS_X];
                        image2.getnewX(initialX);
                        image4.getnewX(initialX);
                        break;
                    case 19:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        image1.getImageMatrix().getValues(matrixValues);
                        // The X and Y offsets come from the same snapshot. image4 gets both
                        // offsets, image2 only X and image3 only Y.
                        initialX = image1.getImageWidth() - finalWidth / 2 + layPadding + matrixValues[Matrix.MTRANS_X];
                        initialY = image1.getImageHeight() - finalHeight / 2 + layPadding + matrixValues[Matrix.MTRANS_Y];
                        image2.getnewX(initialX);
                        image3.getnewY(initialY);
                        image4.getnewX(initialX);
                        image4.getnewY(initialY);
                        break;
                    case 20:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        image1.getImageMatrix().getValues(matrixValues);
                        initialX = image1.getImageWidth() - finalWidth / 2 + layPadding + matrixValues[Matrix.MTRANS_X];
                        initialY = image1.getImageHeight() - finalHeight / 2 + layPadding + matrixValues[Matrix.MTRANS_Y];
                        image2.getnewX(initialX);
                        image3.getnewY(initialY);
                        image4.getnewX(initialX);
                        image4.getnewY(initialY);
                        break;
                    case 21:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        image1.getImageMatrix().getValues(matrixValues);
                        initialX = image1.getImageWidth() - finalWidth / 2 + layPadding + matrixValues[Matrix.MTRANS_X];
                        initialY = image1.getImageHeight() - finalHeight / 2 + layPadding + matrixValues[Matrix.MTRANS_Y];
                        image2.getnewX(initialX);
                        image3.getnewY(initialY);
                        image4.getnewX(initialX);
                        image4.getnewY(initialY);
                        break;
                    case 22:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        image1.getImageMatrix().getValues(matrixValues);
                        initialX = image1.getImageWidth() - finalWidth / 2 + layPadding + matrixValues[Matrix.MTRANS_X];
                        initialY = image1.getImageHeight() - finalHeight / 2 + layPadding + matrixValues[Matrix.MTRANS_Y];
                        image2.getnewX(initialX);
                        image3.getnewY(initialY);
                        image4.getnewX(initialX);
                        image4.getnewY(initialY);
                        break;
                    case 23:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        break;
                    case 24:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        break;
                    case 25:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        image1.getImageMatrix().getValues(matrixValues);
                        initialX = image1.getImageWidth() - finalWidth / 2 + layPadding + matrixValues[Matrix.MTRANS_X];
                        image2.getnewX(initialX);
                        image3.getnewX(initialX);
                        break;
                    case 26:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        image5.setZoom(image1);
                        image6.setZoom(image1);
                        image7.setZoom(image1);
                        image8.setZoom(image1);
                        image9.setZoom(image1);
                        break;
                    case 27:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        image5.setZoom(image1);
                        image6.setZoom(image1);
                        image7.setZoom(image1);
                        image8.setZoom(image1);
                        image9.setZoom(image1);
                        break;
                }
            }
        }
}
