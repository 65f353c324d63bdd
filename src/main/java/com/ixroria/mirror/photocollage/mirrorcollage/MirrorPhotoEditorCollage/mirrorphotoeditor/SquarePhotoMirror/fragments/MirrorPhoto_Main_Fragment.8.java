package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.fragments;

import android.view.View;
import androidx.fragment.app.Fragment;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_TouchImageView;

/**
 * Fragment holding up to nine touch image views. image3 is the source: ZoomSyncListener copies its
 * zoom, and in some modes its pan, onto the other views.
 */
public class MirrorPhoto_Main_Fragment extends Fragment implements View.OnClickListener {
    public int finalHeight;
    public int finalWidth;
    public float initialX;
    public float initialY;
    /**
     * layPadding is an int. In modes 14, 15, 17 and 18 it is halved with integer division, so a
     * padding of 5 contributes 2.
     */
    public int layPadding = 0;
    /**
     * Selects the branch taken in onMove. The initial 0 falls through to default, so nothing
     * follows image3 until a mode from 9 to 27 is set.
     */
    public int mode = 0;
    public MirrorPhoto_TouchImageView image1;
    public MirrorPhoto_TouchImageView image2;
    public MirrorPhoto_TouchImageView image3;
    public MirrorPhoto_TouchImageView image4;
    public MirrorPhoto_TouchImageView image5;
    public MirrorPhoto_TouchImageView image6;
    public MirrorPhoto_TouchImageView image7;
    public MirrorPhoto_TouchImageView image8;
    public MirrorPhoto_TouchImageView image9;
    /**
     * Filled by Matrix.getValues, which needs at least nine slots. Index 2 is the X translation
     * and index 5 is the Y translation. The array is shared across calls, so it holds the last
     * matrix read.
     */
    public float[] matrixValues = new float[9];

    /*
     * Keeps the other image views zoomed and positioned like image3 for the current layout mode.
     */
    public class ZoomSyncListener implements MirrorPhoto_TouchImageView.OnTouchImageViewListener {
        /**
         * Copies image3's zoom onto the views used by the current mode, and in some modes also
         * pushes an offset derived from image3's translation. image1 and image2 must be non-null
         * for every mode from 9 to 27, image4 for 14 to 27, and image5 to image9 for 26 and 27, or
         * this throws NullPointerException.
         */
        @Override
        public void onMove() {
            switch (MirrorPhoto_Main_Fragment.this.mode) {
                // Modes 9 to 13 only involve image1 to image3, and no offset is applied.
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    return;
                // image3's translation is read before the zoom copies. The offset uses a quarter
                // of finalWidth and half the padding, both truncated as ints before the sum
                // becomes a float. Example: image1 width 900, finalWidth 1080, layPadding 10 and
                // translate X -100 give 900 - 270 + 5 - 100 = 535. Only X is pushed, to image1 and
                // image2, and initialY keeps its previous value.
                case 14:
                    MirrorPhoto_Main_Fragment.this.image3.getImageMatrix().getValues(MirrorPhoto_Main_Fragment.this.matrixValues);
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 4)) + (layPadding / 2) + MirrorPhoto_Main_Fragment.this.matrixValues[2];
                    MirrorPhoto_Main_Fragment.this.image1.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    MirrorPhoto_Main_Fragment.this.image2.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    return;
                // Mode 15 does exactly what mode 14 does.
                case 15:
                    MirrorPhoto_Main_Fragment.this.image3.getImageMatrix().getValues(MirrorPhoto_Main_Fragment.this.matrixValues);
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 4)) + (layPadding / 2) + MirrorPhoto_Main_Fragment.this.matrixValues[2];
                    MirrorPhoto_Main_Fragment.this.image1.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    MirrorPhoto_Main_Fragment.this.image2.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    return;
                // Mode 16 copies the zoom only, with no offset.
                case 16:
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    return;
                // Same quarter-width formula as mode 14, but the offset goes to image2 and image4,
                // while image1 only receives the zoom.
                case 17:
                    MirrorPhoto_Main_Fragment.this.image3.getImageMatrix().getValues(MirrorPhoto_Main_Fragment.this.matrixValues);
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 4)) + (layPadding / 2) + MirrorPhoto_Main_Fragment.this.matrixValues[2];
                    MirrorPhoto_Main_Fragment.this.image2.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    MirrorPhoto_Main_Fragment.this.image4.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    return;
                // Mode 18 does exactly what mode 17 does.
                case 18:
                    MirrorPhoto_Main_Fragment.this.image3.getImageMatrix().getValues(MirrorPhoto_Main_Fragment.this.matrixValues);
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 4)) + (layPadding / 2) + MirrorPhoto_Main_Fragment.this.matrixValues[2];
                    MirrorPhoto_Main_Fragment.this.image2.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    MirrorPhoto_Main_Fragment.this.image4.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    return;
                // Here image3's matrix is read after the zoom copies. Both axes use half the final
                // size plus the full padding. Example: image1 width 900, finalWidth 1080,
                // layPadding 10 and translate X -100 give 900 - 540 + 10 - 100 = 270. Y is
                // computed the same way from getImageHeight, finalHeight and index 5. image1 takes
                // only Y, image4 only X, and image2 both.
                case 19:
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image3.getImageMatrix().getValues(MirrorPhoto_Main_Fragment.this.matrixValues);
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[2];
                    MirrorPhoto_Main_Fragment.this.initialY = (MirrorPhoto_Main_Fragment.this.image1.getImageHeight() - (MirrorPhoto_Main_Fragment.this.finalHeight / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[5];
                    MirrorPhoto_Main_Fragment.this.image1.getnewY(MirrorPhoto_Main_Fragment.this.initialY);
                    MirrorPhoto_Main_Fragment.this.image2.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    MirrorPhoto_Main_Fragment.this.image2.getnewY(MirrorPhoto_Main_Fragment.this.initialY);
                    MirrorPhoto_Main_Fragment.this.image4.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    return;
                // Modes 20 to 22 repeat mode 19 unchanged.
                case 20:
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image3.getImageMatrix().getValues(MirrorPhoto_Main_Fragment.this.matrixValues);
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[2];
                    MirrorPhoto_Main_Fragment.this.initialY = (MirrorPhoto_Main_Fragment.this.image1.getImageHeight() - (MirrorPhoto_Main_Fragment.this.finalHeight / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[5];
                    MirrorPhoto_Main_Fragment.this.image1.getnewY(MirrorPhoto_Main_Fragment.this.initialY);
                    MirrorPhoto_Main_Fragment.this.image2.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    MirrorPhoto_Main_Fragment.this.image2.getnewY(MirrorPhoto_Main_Fragment.this.initialY);
                    MirrorPhoto_Main_Fragment.this.image4.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    return;
                case 21:
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image3.getImageMatrix().getValues(MirrorPhoto_Main_Fragment.this.matrixValues);
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[2];
                    MirrorPhoto_Main_Fragment.this.initialY = (MirrorPhoto_Main_Fragment.this.image1.getImageHeight() - (MirrorPhoto_Main_Fragment.this.finalHeight / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[5];
                    MirrorPhoto_Main_Fragment.this.image1.getnewY(MirrorPhoto_Main_Fragment.this.initialY);
                    MirrorPhoto_Main_Fragment.this.image2.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    MirrorPhoto_Main_Fragment.this.image2.getnewY(MirrorPhoto_Main_Fragment.this.initialY);
                    MirrorPhoto_Main_Fragment.this.image4.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    return;
                case 22:
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image3.getImageMatrix().getValues(MirrorPhoto_Main_Fragment.this.matrixValues);
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[2];
                    MirrorPhoto_Main_Fragment.this.initialY = (MirrorPhoto_Main_Fragment.this.image1.getImageHeight() - (MirrorPhoto_Main_Fragment.this.finalHeight / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[5];
                    MirrorPhoto_Main_Fragment.this.image1.getnewY(MirrorPhoto_Main_Fragment.this.initialY);
                    MirrorPhoto_Main_Fragment.this.image2.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    MirrorPhoto_Main_Fragment.this.image2.getnewY(MirrorPhoto_Main_Fragment.this.initialY);
                    MirrorPhoto_Main_Fragment.this.image4.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    return;
                // Modes 23 and 24 copy the zoom only, like mode 16.
                case 23:
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    return;
                case 24:
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    return;
                // Uses the half-width X offset of mode 19 but pushes it to image1 and image4.
                // initialY is not recomputed here.
                case 25:
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image3.getImageMatrix().getValues(MirrorPhoto_Main_Fragment.this.matrixValues);
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[2];
                    MirrorPhoto_Main_Fragment.this.image1.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    MirrorPhoto_Main_Fragment.this.image4.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    return;
                // Modes 26 and 27 make all eight other views copy image3's zoom, with no offset.
                case 26:
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image5.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image6.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image7.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image8.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image9.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    return;
                case 27:
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image5.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image6.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image7.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image8.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image9.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    return;
                // Any other mode, including the initial 0, leaves every view unchanged.
                default:
                    return;
            }
        }
    }
}
