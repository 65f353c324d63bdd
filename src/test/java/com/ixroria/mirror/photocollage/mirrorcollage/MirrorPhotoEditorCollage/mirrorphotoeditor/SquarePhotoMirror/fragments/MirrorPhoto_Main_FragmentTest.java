/*
 * Drives each toolbar button of the mirror editor fragment under Robolectric and checks what the
 * user would see. The checks cover the tool tab and its row count, the row highlight, pixels of
 * the drawn canvas, the mask frame, the GPUImage filter, the crop size, the blur border, the back
 * button and the interstitial ad fields. A typical test opens the editor on a generated picture,
 * opens a tool, taps a row and then apply; assertToolOpen and assertToolClosed check that the two
 * bottom layouts swap. Some private fields are read through reflection, so renaming them in the
 * fragment breaks these tests.
 */
package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.fragments;

import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.click;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.draw;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.fragment;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.openEditor;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.picture;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.row;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.InterstitialAd;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.R;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity.MirrorContainer_Activity;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;

/**
 * Each tool of the editor, through the fragment inside MirrorContainer_Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorPhoto_Main_FragmentTest {
    /**
     * Returns the bitmap that an ImageView tile draws. The casts throw, and so fail the test, if
     * the view is not an ImageView or its drawable is not a BitmapDrawable.
     */
    private static Bitmap shownBitmap(View tile) {
        return ((BitmapDrawable) ((ImageView) tile).getDrawable()).getBitmap();
    }

    /**
     * An open tool shows bottomTab, hides mainBottomLayout and gives the list the expected number
     * of rows.
     */
    private static void assertToolOpen(MirrorPhoto_Main_Fragment editor, int items) {
        assertEquals(View.VISIBLE, editor.bottomTab.getVisibility());
        assertEquals(View.GONE, editor.mainBottomLayout.getVisibility());
        assertEquals(items, editor.recyclerView.getAdapter().getItemCount());
    }

    /**
     * A closed tool is the reverse swap. The row count is not checked, since the list is then
     * hidden.
     */
    private static void assertToolClosed(MirrorPhoto_Main_Fragment editor) {
        assertEquals(View.GONE, editor.bottomTab.getVisibility());
        assertEquals(View.VISIBLE, editor.mainBottomLayout.getVisibility());
    }

    @Test
    public void twoDLaysOutTheTappedMirrorHighlightsItsRowAndApplyKeepsIt() {
        // The pixel asserts below expect the generated picture to be green along its top and red
        // along its bottom.
        MirrorPhoto_Main_Fragment editor = fragment(openEditor(picture(200, 100)));
        click(editor.twoD);
        // The 2D list has 28 rows.
        assertToolOpen(editor, 28);

        click(row(editor.recyclerView, 5));
        assertEquals(5, editor.mode);
        // The tapped row gets a bitmap background, while the other rows keep the lightprimary
        // colour, as row 4 next to it shows.
        assertTrue(row(editor.recyclerView, 5).getBackground() instanceof BitmapDrawable);
        assertEquals(editor.getResources().getColor(R.color.lightprimary), ((ColorDrawable) row(editor.recyclerView, 4).getBackground()).getColor());
        // Mode 5: the picture above its top-to-bottom mirror.
        Bitmap shown = draw(editor.imageContainerLayout);
        // Samples are taken a quarter of the way across: 3 px inside the top, on each side of the
        // middle seam, and 3 px inside the bottom. The seam shows red twice because the lower half
        // is the upper one flipped.
        int x = shown.getWidth() / 4, h = shown.getHeight();
        assertEquals(Color.GREEN, shown.getPixel(x, 3));
        assertEquals(Color.RED, shown.getPixel(x, h / 2 - 3));
        assertEquals(Color.RED, shown.getPixel(x, h / 2 + 3));
        assertEquals(Color.GREEN, shown.getPixel(x, h - 3));

        click(editor.apply);
        assertToolClosed(editor);
        // Apply closes the tool but keeps mode 5.
        assertEquals(5, editor.mode);
    }

    @Test
    public void threeDSetsTheMappedModeAndLaysTheMaskFrameOverThePicture() {
        MirrorPhoto_Main_Fragment editor = fragment(openEditor(picture(200, 200)));
        click(editor.threeD);
        // The 3D list has 26 rows; row 21 maps to mode 14, the same table the rules test checks.
        assertToolOpen(editor, 26);

        click(row(editor.recyclerView, 21));
        assertEquals(14, editor.mode);
        Bitmap mask = shownBitmap(editor.maskframe);
        // The mask bitmap has the final canvas size, finalWidth by finalHeight.
        assertEquals(editor.finalWidth, mask.getWidth());
        assertEquals(editor.finalHeight, mask.getHeight());
        // A coloured band at the edge, the picture through the middle.
        Bitmap shown = draw(editor.imageContainerLayout);
        // The pixel 2 px in from the left edge at mid height must be neither of the picture's
        // colours nor white, so it comes from the frame.
        int band = shown.getPixel(2, shown.getHeight() / 2);
        assertNotEquals(Color.RED, band);
        assertNotEquals(Color.BLUE, band);
        assertNotEquals(Color.WHITE, band);
        // A point an eighth of the width plus 5 px in from the left lies inside the frame's
        // opening, where the picture shows in red or blue.
        int middle = shown.getPixel(shown.getWidth() / 8 + 5, shown.getHeight() / 2);
        assertTrue(middle == Color.RED || middle == Color.BLUE);

        click(editor.apply);
        assertToolClosed(editor);
        assertEquals(14, editor.mode);
        // Apply leaves the mask visible, whereas cancel hides it in the rules test.
        assertEquals(View.VISIBLE, editor.maskframe.getVisibility());
    }

    @Test
    public void filterRunsThePictureThroughGpuImageAndRedrawsTheMirror() {
        MirrorPhoto_Main_Fragment editor = fragment(openEditor(picture(200, 200)));
        click(editor.filter);
        assertToolOpen(editor, 16);

        // Row 4 holds grayscale; the tap goes on the row's recycleImage view.
        View grayscale = row(editor.recyclerView, 4).findViewById(R.id.recycleImage);
        // The list's rows make a new GPUImage as they are created; the tap filters through the last.
        GPUImage gpu = editor.gpuImage;
        click(grayscale);
        // Reads GPUImage's private mFilter field to confirm that the captured instance got the
        // grayscale filter.
        assertTrue(ReflectionHelpers.getField(gpu, "mFilter") instanceof GPUImageGrayscaleFilter);
        assertNotNull(editor.filteredBitmap);
        assertSame(editor.filteredBitmap, shownBitmap(editor.image1));
        // The unfiltered source stays in editor.bitmap as the same object as the shared
        // globBitmap.
        assertSame(MirrorContainer_Activity.globBitmap, editor.bitmap);

        click(editor.apply);
        assertToolClosed(editor);
        // Apply keeps the filtered bitmap on screen.
        assertSame(editor.filteredBitmap, shownBitmap(editor.image1));
    }

    @Test
    public void cropResizesTheCanvasToTheTappedRatio() {
        MirrorPhoto_Main_Fragment editor = fragment(openEditor(picture(200, 200)));
        click(editor.cropScale);
        assertToolOpen(editor, 11);

        // Row 1 gives a tall canvas: its height is the limit below the tools and its width is two
        // thirds of that. For example, a 1200 px limit gives an 800 px width.
        click(row(editor.recyclerView, 1));
        ViewGroup.LayoutParams size = editor.imageContainerLayout.getLayoutParams();
        assertEquals(editor.screenheight - MirrorPhoto_Constant.dpToPx(190), size.height);
        assertEquals(size.height * 2 / 3, size.width);

        click(editor.apply);
        assertToolClosed(editor);
        // Apply keeps the cropped width.
        assertEquals(size.width, editor.imageContainerLayout.getLayoutParams().width);
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void blurTogglesABorderOverTheBlurredPictureAndBackToWhite() {
        MirrorPhoto_Main_Fragment editor = fragment(openEditor(picture(200, 200)));
        // 32 dp at hdpi's 1.5 pixels a dp.
        int border = 48;

        click(editor.blurScale);
        // With blur on, the canvas is padded by the border (the test reads the left side only),
        // and layPadding holds the same value.
        assertEquals(border, editor.imageContainerLayout.getPaddingLeft());
        assertEquals(border, editor.layPadding);
        assertTrue(editor.blurClicked);
        // The container's background is the blurredBackground drawable object itself.
        assertSame(editor.blurredBackground, editor.imageContainerLayout.getBackground());
        assertTrue(editor.blurredBackground instanceof BitmapDrawable);

        click(editor.blurScale);
        // A second tap toggles blur off: the padding returns to 0, the flag clears and the
        // background is plain white.
        assertEquals(0, editor.imageContainerLayout.getPaddingLeft());
        assertFalse(editor.blurClicked);
        assertEquals(Color.WHITE, ((ColorDrawable) editor.imageContainerLayout.getBackground()).getColor());
    }

    @Test
    public void leavingJustAfterATouchWithBlurOnIsSafe() {
        ActivityController<MirrorContainer_Activity> controller = openEditor(picture(200, 200));
        MirrorPhoto_Main_Fragment editor = fragment(controller);
        click(editor.blurScale);
        // The release queues a new blurred background for half a second later.
        touch(editor.image1, MotionEvent.ACTION_UP, 50, 50);
        // Tears the activity down before the queued blur fires, then advances the looper 500 ms so
        // the delayed task runs after destroy. The test passes as long as nothing throws.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void backLeavesTheEditor() {
        ActivityController<MirrorContainer_Activity> controller = openEditor(picture(200, 200));
        click(fragment(controller).ic_back);
        // The editor's back icon finishes the activity directly, with no tool open.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void interstitialsLoadOnResumeAndNeverFill() {
        MirrorPhoto_Main_Fragment editor = fragment(openEditor(picture(200, 200)));
        // All four interstitial fields are set after resume, and none of them reports loaded under
        // the test runner.
        for (String name : new String[]{"interstitialAd", "interstitialAd1", "interstitialAd2", "interstitialAd3"}) {
            InterstitialAd ad = ReflectionHelpers.getField(editor, name);
            assertNotNull(name, ad);
            assertFalse(name, ad.isAdLoaded());
        }
        // The show calls take their not-loaded branches: blur reloads the first interstitial.
        InterstitialAd first = ReflectionHelpers.getField(editor, "interstitialAd");
        click(editor.blurScale);
        // The blur click replaces interstitialAd with a new object, which is how its not-loaded
        // branch shows.
        assertNotSame(first, ReflectionHelpers.getField(editor, "interstitialAd"));
    }
}
