/*
 * Checks under Robolectric the number rules behind the editor's tools: the canvas size each crop
 * label gives, the mode each 3D row selects, what cancel restores for each tool, how the back key
 * steps out of the editor, and how a drag on one tile moves its mirrored partners. Each test opens
 * the editor on a generated picture, taps a toolbar button to open a tool, and taps rows of the
 * fragment's one recyclerView. It then reads the fragment's fields, layout params or image
 * matrices. Picture positions are compared as matrix translations, not as pixels.
 */
package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.fragments;

import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.click;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.fragment;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.idle;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.openEditor;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.picture;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.pinch;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.row;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity.MirrorContainer_Activity;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_Constant;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The rules that the editor's tools rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorPhoto_Main_FragmentRulesTest {
    /**
     * Reads the nine matrix values and keeps the X and Y translation, which is the offset of the
     * picture's top-left corner inside its tile. A negative value means the picture starts left of
     * or above the tile.
     */
    private static float[] translation(MirrorPhoto_TouchImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return new float[]{values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    /**
     * Simulates one finger moving from (50, 50) by (dx, dy) with down, move and up events. It then
     * idles the main looper so that any posted layout or redraw has run before the caller reads
     * the matrices.
     */
    private static void drag(View tile, float dx, float dy) {
        touch(tile, MotionEvent.ACTION_DOWN, 50, 50);
        touch(tile, MotionEvent.ACTION_MOVE, 50 + dx, 50 + dy);
        touch(tile, MotionEvent.ACTION_UP, 50 + dx, 50 + dy);
        idle();
    }

    /**
     * Sends back-key down and then up, the pair a real key press gives. It idles afterwards so the
     * fragment's response has run before the asserts.
     */
    private static void pressBack(MirrorContainer_Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void cropSizesFollowTheirLabels() {
        MirrorPhoto_Main_Fragment editor = fragment(openEditor(picture(200, 200)));
        click(editor.cropScale);
        // The height limit for odd crop types: the screen height less 190 dp, converted to pixels
        // by the constant class's helper.
        int belowTools = editor.screenheight - MirrorPhoto_Constant.dpToPx(190);
        // The loop walks every label in crop_modes, and the row index equals the crop type, so a
        // label added there is checked without changing the test.
        for (int type = 0; type < MirrorPhoto_Constant.crop_modes.length; type++) {
            click(row(editor.recyclerView, type));
            ViewGroup.LayoutParams size = editor.imageContainerLayout.getLayoutParams();
            String[] ratio = MirrorPhoto_Constant.crop_modes[type].split(":");
            int across = Integer.parseInt(ratio[0]), down = Integer.parseInt(ratio[1]);
            String label = MirrorPhoto_Constant.crop_modes[type];
            // Even types fill the screen's width, odd ones the height above the tools.
            assertEquals(label, type % 2 == 0 ? editor.screenwidth : belowTools, type % 2 == 0 ? size.width : size.height);
            // The filled side fixes the other one through the label's ratio. For example, a 2:3
            // label at an odd index with a 1200 px limit expects a width of 1200 * 2 / 3 = 800.
            int fullSide = type % 2 == 0 ? size.width : size.height;
            int otherSide = type % 2 == 0 ? size.height : size.width;
            int expected = type % 2 == 0 ? fullSide * down / across : fullSide * across / down;
            // The tolerance allows rounding in the computed side and grows with the ratio's larger
            // term: for a 16:9 label the other side may be off by less than 16 px.
            assertTrue(label + " gives " + size.width + "x" + size.height, Math.abs(otherSide - expected) < Math.max(across, down));
        }
    }

    @Test
    public void threeDPositionsMapToModes() {
        MirrorPhoto_Main_Fragment editor = fragment(openEditor(picture(200, 200)));
        click(editor.threeD);
        // The expected mode for each 3D row. The first 20 rows alternate between modes 0 and 1,
        // and rows 20 to 25 repeat the triple 17, 14, 15.
        int[] modes = new int[26];
        for (int position = 0; position < 20; position++) {
            modes[position] = position % 2;
        }
        modes[20] = modes[23] = 17;
        modes[21] = modes[24] = 14;
        modes[22] = modes[25] = 15;
        for (int position = 0; position < modes.length; position++) {
            click(row(editor.recyclerView, position));
            // After each tap, mode and selected_mode must both equal the table's value.
            assertEquals("position " + position, modes[position], editor.mode);
            assertEquals(modes[position], editor.selected_mode);
        }
    }

    @Test
    public void cancelRollsBackEachTool() {
        MirrorPhoto_Main_Fragment editor = fragment(openEditor(picture(200, 200)));
        // This is the canvas width before any crop. The crop check below expects both sides to
        // return to it, so the default canvas for this square picture must be square.
        int fullWidth = editor.imageContainerLayout.getLayoutParams().width;

        // The tools are opened, changed and cancelled in turn on one editor, so each step also
        // relies on the previous cancel having left the editor ready for the next tool.
        click(editor.twoD);
        click(row(editor.recyclerView, 12));
        click(editor.cancel);
        // Mode 0 is the starting layout, so cancel undoes the row 12 pick.
        assertEquals(0, editor.mode);

        click(editor.threeD);
        click(row(editor.recyclerView, 3));
        click(editor.cancel);
        // Cancel in 3D hides the mask frame that a 3D pick lays over the picture.
        assertEquals(View.GONE, editor.maskframe.getVisibility());

        click(editor.filter);
        // The filter row is tapped on its inner recycleImage view rather than on the row itself.
        click(row(editor.recyclerView, 12).findViewById(com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.R.id.recycleImage));
        click(editor.cancel);
        // After cancel there is no filtered bitmap, and image1 draws the activity's shared
        // globBitmap object itself.
        assertNull(editor.filteredBitmap);
        assertSame(MirrorContainer_Activity.globBitmap, ((BitmapDrawable) editor.image1.getDrawable()).getBitmap());

        click(editor.cropScale);
        click(row(editor.recyclerView, 9));
        click(editor.cancel);
        assertEquals(fullWidth, editor.imageContainerLayout.getLayoutParams().width);
        assertEquals(fullWidth, editor.imageContainerLayout.getLayoutParams().height);
        // Cancel also swaps the main bottom layout back in.
        assertEquals(View.VISIBLE, editor.mainBottomLayout.getVisibility());
    }

    @Test
    public void backKeyClosesTheOpenToolOrLeavesTheEditor() {
        ActivityController<MirrorContainer_Activity> controller = openEditor(picture(200, 200));
        MirrorPhoto_Main_Fragment editor = fragment(controller);
        click(editor.twoD);
        click(row(editor.recyclerView, 7));

        // The first back only closes the open tool: the activity stays, the tool tab hides and the
        // 2D pick returns to mode 0.
        pressBack(controller.get());
        assertFalse(controller.get().isFinishing());
        assertEquals(View.GONE, editor.bottomTab.getVisibility());
        assertEquals(View.VISIBLE, editor.mainBottomLayout.getVisibility());
        assertEquals(0, editor.mode);

        // With no tool open, back finishes the activity.
        pressBack(controller.get());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void dragMovesTheMirroredPartnersModeByMode() {
        MirrorPhoto_Main_Fragment editor = fragment(openEditor(picture(300, 300)));
        click(editor.twoD);

        // Mode 5: halves stacked, the lower one mirrored top to bottom.
        click(row(editor.recyclerView, 5));
        drag(editor.image1, 0, 20);
        float tile = editor.image1.getHeight(), drawn = editor.image1.getImageHeight();
        // The rule for a top-to-bottom pair is that the partner's Y translation equals tile -
        // drawn - source Y, so both pictures sit the same distance from their shared edge. For
        // example, tile 400, drawn 500 and source -30 give a partner Y of -70.
        assertEquals(tile - drawn - translation(editor.image1)[1], translation(editor.image2)[1], 0.5f);

        // Mode 19: four tiles, mirrored across (image2), down (image3) and both (image4).
        click(row(editor.recyclerView, 19));
        // Zooming in first makes the picture overflow its tile on both axes. That leaves room for
        // the drag to move it without reaching a clamp.
        pinch(editor.image1, 80, -10, 180, 8, 15);
        drag(editor.image1, 15, 25);
        float[] source = translation(editor.image1);
        float freeX = editor.image1.getWidth() - editor.image1.getImageWidth();
        float freeY = editor.image1.getHeight() - editor.image1.getImageHeight();
        // This guards the test's premise. Free space below -20 on both axes, with the source
        // strictly inside its range, means the mirror checks below can't pass just because both
        // tiles stopped at an edge.
        assertTrue("room to pan both ways", freeX < -20 && freeY < -20 && source[0] > freeX && source[1] > freeY);
        // image2 mirrors across, so only its X follows the rule; image3 mirrors down, so only its
        // Y does; image4 mirrors both ways, so both axes do.
        assertEquals(freeX - source[0], translation(editor.image2)[0], 0.5f);
        assertEquals(freeY - source[1], translation(editor.image3)[1], 0.5f);
        assertEquals(freeX - source[0], translation(editor.image4)[0], 0.5f);
        assertEquals(freeY - source[1], translation(editor.image4)[1], 0.5f);
    }
}
