/*
 * Tests touch handling on the mirrored tiles of the editor's starting layout. A one-finger drag
 * pans the touched tile and moves its partner by the mirrored amount. The pan is clamped so the
 * picture keeps covering its tile. A pinch scales both tiles alike, and they come back to, not
 * below, the fit width. Positions are read from each view's image matrix and sizes from
 * getImageWidth.
 */
package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils;

import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.fragment;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.idle;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.openEditor;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.picture;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.pinch;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.fragments.MirrorPhoto_Main_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In the editor's first layout, two halves side by side, the right one mirrored.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorPhoto_TouchImageViewTest {
    /**
     * Returns the X translation of the image matrix, which is the picture's left edge relative to
     * the tile and negative when the picture starts left of it.
     */
    private static float translateX(MirrorPhoto_TouchImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    @Test
    public void dragOnOneTileMovesItsMirroredPartnerTheMirroredWay() {
        MirrorPhoto_Main_Fragment editor = fragment(openEditor(picture(200, 200)));
        MirrorPhoto_TouchImageView left = editor.image1, right = editor.image2;
        float tile = left.getWidth(), drawn = left.getImageWidth();
        assertTrue("the picture is wider than its tile", drawn > tile);
        // At start the picture is centred: with a 300 px tile and a 400 px drawn width, the
        // translation is -50.
        assertEquals((tile - drawn) / 2, translateX(left), 0.5f);

        touch(left, MotionEvent.ACTION_DOWN, 80, 100);
        touch(left, MotionEvent.ACTION_MOVE, 100, 100);
        touch(left, MotionEvent.ACTION_UP, 100, 100);
        idle();

        // A 20 px move right adds 20, so -50 becomes -30, and the partner gets tile - drawn -
        // moved = 300 - 400 + 30 = -70.
        float moved = (tile - drawn) / 2 + 20;
        assertEquals(moved, translateX(left), 0.5f);
        assertEquals(tile - drawn - moved, translateX(right), 0.5f);

        // Never past the edge: the picture always covers its tile.
        touch(left, MotionEvent.ACTION_DOWN, 10, 100);
        touch(left, MotionEvent.ACTION_MOVE, 150, 100);
        assertEquals(0, translateX(left), 0.5f);
        assertEquals(tile - drawn, translateX(right), 0.5f);
    }

    @Test
    public void pinchZoomsBothTilesAndNeverBelowTheFit() {
        MirrorPhoto_Main_Fragment editor = fragment(openEditor(picture(200, 200)));
        MirrorPhoto_TouchImageView left = editor.image1, right = editor.image2;
        float fit = left.getImageWidth();

        // This pinch zooms the left tile to more than 1.2 times its fit width, and the right tile
        // follows it.
        pinch(left, 80, 60, 250, 5, 10);
        float zoomed = left.getImageWidth();
        assertTrue("zoomed in: " + zoomed, zoomed > fit * 1.2f);
        assertEquals(zoomed, right.getImageWidth(), 0.5f);

        // The second pinch ends with both tiles back at the fit width, the lower bound the test
        // expects.
        pinch(left, 80, 10, 300, 20, -5);
        assertEquals(fit, left.getImageWidth(), 0.5f);
        assertEquals(fit, right.getImageWidth(), 0.5f);
    }
}
