package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.fragments;
import android.graphics.Matrix;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_TouchImageView;

// Fragment that manages the collage image views: layout fields and a move listener that keeps
// zoom and position of the mirrored images in sync with image2.
public class MirrorPhoto_Main_Fragment extends Fragment implements View.OnClickListener{

    /**
     * Used only halved (or quartered in cases 14 to 18) with integer division, so an odd size
     * drops half a pixel. For example, 1081 / 2 gives 540.
     */
    public int finalHeight;
    public int finalWidth;

    public MirrorPhoto_TouchImageView image1, image2, image3, image4, image5, image6, image7, image8, image9;

    /**
     * Kept between calls. Cases that only copy zoom leave the last computed offset here unchanged.
     */
    public float initialX;
    public float initialY;
    /**
     * Nine slots because Matrix.getValues fills a 3x3 matrix. The buffer is shared, so MTRANS_X
     * and MTRANS_Y are only current after the getValues call in the same case.
     */
    public float[] matrixValues = new float[9];
    /**
     * Added in full to the half-size offsets and halved (integer division) in the quarter-size
     * offsets of cases 14 to 18.
     */
    public int layPadding = 0;
    public int mode = 0;

    /**
     * image2 is the source in every case: each branch reads image2 and writes only to the other
     * views, never to image2 itself.
     */
    public class ImageMoveListener2 implements MirrorPhoto_TouchImageView.OnTouchImageViewListener {

        @Override
        public void onMove() {
            // Modes outside 0 to 27 do nothing. Only modes 26 and 27 touch image5 to image9, so
            // those views must be set for those modes alone.
            switch (mode) {
                case 0:

                    // Must come before reading MTRANS_X. Otherwise the offset uses the previous
                    // call's translation.
                    image2.getImageMatrix().getValues(matrixValues);
                    image1.setZoom(image2);
                    // Example: image width 800, finalWidth 1080, layPadding 10, translation -150
                    // gives 800 - 540 + 10 - 150 = 120.
                    initialX = (image2.getImageWidth() - (finalWidth / 2)) + layPadding + matrixValues[Matrix.MTRANS_X];
                    image1.getnewX(initialX);
                    break;

                case 1:

                    image2.getImageMatrix().getValues(matrixValues);
                    image1.setZoom(image2);
                    initialX = (image2.getImageWidth() - (finalWidth / 2)) + layPadding + matrixValues[Matrix.MTRANS_X];
                    image1.getnewX(initialX);
                    break;

                case 2:

                    image1.setZoom(image2);

                    break;

                case 3:
                    image1.setZoom(image2);
                    break;

                case 4:

                    image2.getImageMatrix().getValues(matrixValues);
                    image1.setZoom(image2);
                    initialX = (image2.getImageWidth() - (finalWidth / 2)) + layPadding + matrixValues[Matrix.MTRANS_X];
                    image1.getnewX(initialX);
                    break;

                case 5:

                    image2.getImageMatrix().getValues(matrixValues);
                    image1.setZoom(image2);
                    // The vertical counterpart of case 0, using height and MTRANS_Y with
                    // finalHeight / 2.
                    initialY = (image2.getImageHeight() - (finalHeight / 2)) + layPadding + matrixValues[Matrix.MTRANS_Y];
                    image1.getnewY(initialY);
                    break;

                case 6:

                    image2.getImageMatrix().getValues(matrixValues);
                    image1.setZoom(image2);
                    initialY = (image2.getImageHeight() - (finalHeight / 2)) + layPadding + matrixValues[Matrix.MTRANS_Y];
                    image1.getnewY(initialY);

                    break;
                case 7:

                    image1.setZoom(image2);
                    break;

                case 8:

                    image2.getImageMatrix().getValues(matrixValues);
                    image1.setZoom(image2);
                    initialY = (image2.getImageHeight() - (finalHeight / 2)) + layPadding + matrixValues[Matrix.MTRANS_Y];
                    image1.getnewY(initialY);
                    break;

                case 9:

                    image1.setZoom(image2);
                    image3.setZoom(image2);

                    break;
                case 10:

                    image1.setZoom(image2);
                    image3.setZoom(image2);

                    break;
                case 11:
                    image1.setZoom(image2);
                    image3.setZoom(image2);

                    break;
                case 12:
                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    break;
                case 13:
                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    break;

                case 14:

                    // Here image1 is zoomed before image2's matrix is read, and the offset below
                    // takes image1's width rather than image2's.
                    image1.setZoom(image2);
                    image2.getImageMatrix().getValues(matrixValues);
                    image3.setZoom(image2);
                    image4.setZoom(image2);

                    // Quarter width and half padding. Example: image1 width 600, finalWidth 1080,
                    // layPadding 10, translation -100 gives 600 - 270 + 5 - 100 = 235.
                    initialX = image1.getImageWidth() - (finalWidth / 4) + (layPadding / 2) + matrixValues[Matrix.MTRANS_X];

                    // Cases 14 and 15 shift image3 and image4, while cases 17 and 18 shift image1
                    // and image3.
                    image3.getnewX(initialX);
                    image4.getnewX(initialX);
                    break;
                case 15:
                    image1.setZoom(image2);
                    image2.getImageMatrix().getValues(matrixValues);
                    image3.setZoom(image2);
                    image4.setZoom(image2);

                    initialX = image1.getImageWidth() - (finalWidth / 4) + (layPadding / 2) + matrixValues[Matrix.MTRANS_X];

                    image3.getnewX(initialX);
                    image4.getnewX(initialX);
                    break;
                case 16:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);

                    break;

                case 17:

                    image2.getImageMatrix().getValues(matrixValues);
                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    initialX = image1.getImageWidth() - (finalWidth / 4) + (layPadding / 2) + matrixValues[Matrix.MTRANS_X];
                    image1.getnewX(initialX);
                    image3.getnewX(initialX);
                    break;
                case 18:

                    image2.getImageMatrix().getValues(matrixValues);
                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    initialX = image1.getImageWidth() - (finalWidth / 4) + (layPadding / 2) + matrixValues[Matrix.MTRANS_X];
                    image1.getnewX(initialX);
                    image3.getnewX(initialX);
                    break;

                case 19:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    image2.getImageMatrix().getValues(matrixValues);
                    // X uses image1's width and Y uses image2's height, but both use image2's
                    // translation. Example: width 700, height 900, finalWidth 1080, finalHeight
                    // 1200, layPadding 0, translations -80 and -120 give X = 80 and Y = 180.
                    initialX = image1.getImageWidth() - (finalWidth / 2) + layPadding + matrixValues[Matrix.MTRANS_X];
                    initialY = image2.getImageHeight() - (finalHeight / 2) + layPadding + matrixValues[Matrix.MTRANS_Y];
                    // image3 gets both offsets, image1 only X, and image4 only Y.
                    image1.getnewX(initialX);
                    image3.getnewX(initialX);
                    image3.getnewY(initialY);
                    image4.getnewY(initialY);
                    break;
                case 20:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    image2.getImageMatrix().getValues(matrixValues);
                    initialX = image1.getImageWidth() - (finalWidth / 2) + layPadding + matrixValues[Matrix.MTRANS_X];
                    initialY = image2.getImageHeight() - (finalHeight / 2) + layPadding + matrixValues[Matrix.MTRANS_Y];
                    image1.getnewX(initialX);
                    image3.getnewX(initialX);
                    image3.getnewY(initialY);
                    image4.getnewY(initialY);
                    break;
                case 21:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    image2.getImageMatrix().getValues(matrixValues);
                    initialX = image1.getImageWidth() - (finalWidth / 2) + layPadding + matrixValues[Matrix.MTRANS_X];
                    initialY = image2.getImageHeight() - (finalHeight / 2) + layPadding + matrixValues[Matrix.MTRANS_Y];
                    image1.getnewX(initialX);
                    image3.getnewX(initialX);
                    image3.getnewY(initialY);
                    image4.getnewY(initialY);
                    break;
                case 22:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    image2.getImageMatrix().getValues(matrixValues);
                    initialX = image1.getImageWidth() - (finalWidth / 2) + layPadding + matrixValues[Matrix.MTRANS_X];
                    initialY = image2.getImageHeight() - (finalHeight / 2) + layPadding + matrixValues[Matrix.MTRANS_Y];
                    image1.getnewX(initialX);
                    image3.getnewX(initialX);
                    image3.getnewY(initialY);
                    image4.getnewY(initialY);
                    break;

                case 23:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    break;

                case 24:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    break;

                case 25:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);

                    image2.getImageMatrix().getValues(matrixValues);
                    // Same half-size X formula as case 19, but applied to image1 and image4 with
                    // no Y offset.
                    initialX = image1.getImageWidth() - (finalWidth / 2) + layPadding + matrixValues[Matrix.MTRANS_X];
                    image1.getnewX(initialX);
                    image4.getnewX(initialX);
                    break;

                case 26:
                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    image5.setZoom(image2);
                    image6.setZoom(image2);
                    image7.setZoom(image2);
                    image8.setZoom(image2);
                    image9.setZoom(image2);
                    break;

                case 27:
                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    image5.setZoom(image2);
                    image6.setZoom(image2);
                    image7.setZoom(image2);
                    image8.setZoom(image2);
                    image9.setZoom(image2);
                    break;
            }
        }
    }

}
