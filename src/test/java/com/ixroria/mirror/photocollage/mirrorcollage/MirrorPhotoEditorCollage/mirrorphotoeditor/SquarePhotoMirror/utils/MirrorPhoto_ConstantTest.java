/*
 * Checks MirrorPhoto_Constant.flip on a 4x3 white bitmap with one red corner pixel: code 2 moves
 * the red pixel to the far right column, and code 1 moves it to the bottom row.
 */
package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MirrorPhoto_ConstantTest {
    @Test
    public void flipMirrorsLeftAndRightWithCodeTwoAndTopAndBottomWithCodeOne() {
        Bitmap picture = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        picture.setPixel(0, 0, Color.RED);

        Bitmap leftRight = MirrorPhoto_Constant.flip(picture, 2);
        assertEquals(Color.RED, leftRight.getPixel(3, 0));
        assertEquals(Color.WHITE, leftRight.getPixel(0, 0));

        Bitmap topBottom = MirrorPhoto_Constant.flip(picture, 1);
        assertEquals(Color.RED, topBottom.getPixel(0, 2));
        assertEquals(Color.WHITE, topBottom.getPixel(0, 0));
        // The source bitmap keeps its red pixel at (0, 0), so flip leaves its input unchanged.
        assertEquals(Color.RED, picture.getPixel(0, 0));
    }
}
