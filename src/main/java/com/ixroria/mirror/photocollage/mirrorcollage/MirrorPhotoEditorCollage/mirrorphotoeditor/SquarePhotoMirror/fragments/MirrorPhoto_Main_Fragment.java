/*
 * Shows one photo as a mirrored grid of two to nine MirrorPhoto_TouchImageView tiles, and lets the
 * user change the layout, add a mask frame, a filter, a crop size and a blurred border, then save
 * the result. Bottom tabs go through onClick, which swaps the RecyclerView adapter. List clicks
 * call applyMirror, whose layout methods take their size from createCroppedImage, build fresh
 * tiles inside imgLay and attach touch listeners. On every move those listeners read the shared
 * mode field and copy zoom and offsets from the touched tile to the others. While blurClicked is
 * set, they also redraw a blurred capture of the tiles as the container background. Apply captures
 * imageContainerLayout into MirrorPhoto_Constant.saveBitmap, and saveMirror writes it to a PNG off
 * the main thread before opening the share screen.
 */
package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.fragments;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.ComponentCallbacks2;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.R;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity.MirrorContainer_Activity;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity.MirrorPhoto_Share_Activity;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_CDialog;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_Constant;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_TouchImageView;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Fragment for the photo mirror screen: mirror layouts, filters and the blurred background.
 * <p>
 * Holds nine touch image views that mirror one picture. Each scrollTouch method wires one view so
 * moving it pushes its zoom to the other eight, and touching it refreshes a blurred background
 * while blur is on. All nine views, imgLay and imageContainerLayout must be assigned before these
 * methods are called.
 * <p>
 * Builds the mirrored tile grid inside imageContainerLayout. It switches the bottom tab between
 * the 2D, 3D, filter, crop and blur tools, and cancel or apply end the current tool.
 * <p>
 * Editor screen that rebuilds a grid of touch image views inside imageContainerLayout, one layout
 * method per grid shape, sized from finalWidth, finalHeight and layPadding.
 * <p>
 * Holds the RecyclerView adapters for the mirror, filter and crop lists and the click handling that goes with them.
 * <p>
 * Fragment holding up to nine touch image views. image3 is the source: ZoomSyncListener copies its
 * zoom, and in some modes its pan, onto the other views.
 * <p>
 * Fragment that manages the collage image views: layout fields and a move listener that keeps
 * zoom and position of the mirrored images in sync with image2.
 * <p>
 * It holds up to nine views, and the number that take part depends on mode.
 */
public class MirrorPhoto_Main_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Replayed through applyMirror whenever a tool changes padding, crop size or filter, so the
     * chosen layout survives those changes. The 2D list stores its clicked position here and the
     * 3D list stores 0, 1, 14, 15 or 17. Cancel and the back key reset it to 0.
     */
    public int selected_mode = 0;
    /**
     * Set when the 2D tab opens. When it is set, cancel and the back key restore mode 0 with the
     * original bitmap, and apply replays selected_mode; all three clear it.
     */
    public boolean twoDclicked = false;
    /**
     * True while the padded blur border is on. The tile touch listeners, applyEffect and the
     * filter click redraw or replace the container background only while it is set. The blur tab
     * toggles it and apply clears it.
     */
    public boolean blurClicked = false;
    /**
     * Set when the crop tab opens. While it is set, cancel and the back key reset cropstyle to 0
     * and rebuild mode 0; apply clears it after replaying selected_mode.
     */
    public boolean cropclicked = false;
    /**
     * filterclicked is also set by each filter pick, and cancel uses it to drop filteredBitmap.
     * threeDclicked tells apply to show the mask frame and tells cancel to hide it.
     */
    public boolean filterclicked = false, threeDclicked = false;
    /**
     * Passed to createCroppedImage by every layout method, so a new value takes effect on the next
     * applyMirror. Values 0 to 10 pick a size; any other value keeps the last finalWidth and
     * finalHeight.
     */
    public int cropstyle = 0;
    /**
     * Nine entries, one per cell of a 3x3 matrix.
     * <p>
     * Filled from an android.graphics.Matrix, so index 2 is the X translation and index 5 is the Y
     * translation.
     * <p>
     * Filled by Matrix.getValues, which needs at least nine slots. Index 2 is the X translation
     * and index 5 is the Y translation. The array is shared across calls, so it holds the last
     * matrix read.
     * <p>
     * Nine slots because Matrix.getValues fills a 3x3 matrix. The buffer is shared, so MTRANS_X
     * and MTRANS_Y are only current after the getValues call in the same case.
     * <p>
     * This holds the nine entries that Matrix.getValues writes. It is overwritten on every move,
     * so its contents only hold for the branch that just read them.
     */
    public float[] matrixValues = {0, 0, 0, 0, 0, 0, 0, 0, 0};
    //Bitmap
    public Bitmap bitmap;
    /**
     * Each FilterAdapter and CropAdapter view holder assigns a new instance here in its
     * constructor, so the field refers to whichever holder was created last. applyEffect sets its
     * filter and the filter click renders with it.
     */
    public GPUImage gpuImage;
    /**
     * When filteredBitmap is non-null, applyMirror and onCreateView use it in place of bitmap. A
     * filter therefore stays on across layout and crop changes until cancel or the back key set it
     * back to null. filteredBackground holds the container's drawing cache taken by
     * filteredBGscreenshot.
     */
    public Bitmap filteredBitmap, filteredBackground;
    /**
     * Blurred capture of the container, made when the blur tab is tapped. Cancel and the back key
     * put it back as the background after a filter was previewed with blur on.
     */
    public Drawable blurredBackground;
    /**
     * Parent of the current tiles. Each layout method makes a new one and adds it to
     * imageContainerLayout, and removeAllViews detaches the old one. findViews gives it an empty
     * starting instance, so the first removeAllViews has a layout to call.
     */
    public RelativeLayout imgLay;
    //ImageView
    public MirrorPhoto_TouchImageView image1, image2, image3, image4, image5, image6, image7, image8, image9; //image1: source image the others follow in ImageMoveListener ...
    public RelativeLayout cropScale, blurScale;
    public RelativeLayout twoD, threeD;
    public RelativeLayout cancel, apply, filter;
    /**
     * maskframe is built in code rather than inflated. The 3D tab adds it to imageContainerLayout
     * above the tiles, and crop picks rescale its bitmap to the new container size.
     */
    public ImageView blurImg, maskframe;
    public LinearLayout headerLayout;

    /**
     * Holds the tool list with cancel and apply. onClick and BackKeyListener show it while hiding
     * mainBottomLayout, and the reverse.
     */
    public LinearLayout bottomTab;
    /**
     * Display size in pixels, read in onCreateView. createCroppedImage builds finalWidth and
     * finalHeight from these: the width for type 0 and the even types, the height for the odd
     * ones.
     */
    public int screenwidth;
    public int screenheight;
    public int clickCnt = 0;
    /**
     * Shared by the four tools. onClick swaps its adapter, and each adapter's click handler
     * scrolls it toward the picked item's neighbours.
     */
    public RecyclerView recyclerView;
    public CropAdapter cropAdapter;
    //Animation
    public Animation slide_down;
    public Animation slide_up;
    /**
     * The adapters' click handlers also read the first and last visible positions from this
     * manager to choose the follow-up scroll.
     */
    public MyCustomLayoutManager layoutManager;
    public FilterAdapter filterAdapter;
    /**
     * One value shared by all four adapters. Each tab click resets it to 0 before its list is
     * shown, and onBindViewHolder gives the item at this position the highlight background. The
     * first item therefore appears selected when a tool opens.
     */
    public int highlighted_position = 0;
    //TextView
    public TextView textStyle;
    /**
     * Filled in onCreateView from the default display; only the pixel width and height are read
     * afterwards.
     */
    public DisplayMetrics displayMetrics;
    /**
     * Sizes used in the offset formulas below; both are divided with integer division, so odd
     * values round down.
     * <p>
     * Used only halved (or quartered in cases 14 to 18) with integer division, so an odd size
     * drops half a pixel. For example, 1081 / 2 gives 540.
     */
    public int finalWidth, finalHeight; //width and height used to offset mirrored images ....
    /**
     * Padding in px around the grid while blur is on, and 0 otherwise. Cell sizes subtract it.
     * <p>
     * layPadding is an int. In modes 14, 15, 17 and 18 it is halved with integer division, so a
     * padding of 5 contributes 2.
     * <p>
     * Added in full to the half-size offsets and halved (integer division) in the quarter-size
     * offsets of cases 14 to 18.
     */
    public int layPadding = 0; //Padding from images ...
    /**
     * Scratch values rewritten on every move; they hold only the last computed offsets.
     * <p>
     * Kept between calls. Cases that only copy zoom leave the last computed offset here unchanged.
     */
    public float initialX, initialY; //For new X and Y values to move images ....
    /**
     * Set by applyMirror to the last applied position, from 0 to 27.
     * <p>
     * Selects which followers are synced in onMove; the default of 0 and any value outside 14 to
     * 27 sync nothing.
     * <p>
     * Only values 26 and 27 make a moved image sync its zoom to the others. The default 0 turns
     * syncing off.
     * <p>
     * Read by image9's move listener, where 26 and 27 link the tiles' zoom.
     * <p>
     * Selects the branch taken in onMove. The initial 0 falls through to default, so nothing
     * follows image3 until a mode from 9 to 27 is set.
     * <p>
     * This picks the branch in onMove and is read on every move, so a change takes effect on the
     * next move event.
     */
    public int mode = 0;
    public ImageView ic_back, ic_apply;
    //Layouts
    public LinearLayout imgL;
    /**
     * Tool tabs. BackKeyListener reads its visibility to tell whether a tool is open: visible
     * means none is, so back finishes the activity.
     */
    public LinearLayout mainBottomLayout;
    //Adapter
    public TwoDMirrorAdapter mirrorAdapter;
    public ThreeDMirrorAdapter threeDMirrorAdapter;
    /**
     * icon is the mask frame picked in the 3D list, at its decoded size. resizedBitmap is icon
     * scaled to the current finalWidth by finalHeight, and it is remade after crop changes so the
     * mask matches the container.
     */
    public Bitmap icon, resizedBitmap;
    /**
     * Static, so all instances share it and it outlives the fragment.
     * <p>
     * Static, so it holds the most recent save across all fragment instances.
     */
    public static File file2;
    /**
     * Sized to finalWidth by finalHeight by each layout method. Its drawing cache is the source of
     * the blurred border, the filter screenshot and the saved picture.
     */
    public RelativeLayout imageContainerLayout;
    /**
     * ScriptIntrinsicBlur accepts radii above 0 and up to 25. The radius is applied to the image
     * after BITMAP_SCALE shrinks it, so once stretched back it spreads over about 9.5 / 0.4 ≈ 24
     * pixels of the full-size picture.
     */
    private static final float BLUR_RADIUS = 9.5f;
    /**
     * Shrinks the capture before blurring. A 1080 by 1080 capture becomes Math.round(1080 * 0.4) =
     * 432 pixels square. This cuts the blur work and lets the drawable's stretch soften the result
     * further.
     */
    private static final float BITMAP_SCALE = 0.4f;

    /**
     * Four separate interstitial ads. onResume loads all four, and each has its own show method
     * called at a different point: blur toggle, crop apply, 3D apply and after saving.
     */
    private InterstitialAd interstitialAd;
    private InterstitialAd interstitialAd1;
    private InterstitialAd interstitialAd2;
    private InterstitialAd interstitialAd3;
    /**
     * Returns a new blurred bitmap smaller than the input by BITMAP_SCALE; callers wrap it in a
     * BitmapDrawable, which stretches it to the container. A RenderScript context is created and
     * destroyed on each call. Every touch that redraws the border pays that setup on the calling
     * thread, which for the touch listeners and onClick is the main thread.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blur(Context ctx, Bitmap image) {
        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        int height = Math.round(image.getHeight() * BITMAP_SCALE);

        // Scaled without filtering; the blur that follows smooths out the nearest-neighbour steps.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        // Output target of the same size as the input, because the two allocations fed to the
        // intrinsic must match.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript rs = RenderScript.create(ctx);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        theIntrinsic.setRadius(BLUR_RADIUS);

        theIntrinsic.setInput(tmpIn);
        // forEach writes the blurred pixels into tmpOut, and copyTo moves them back into
        // outputBitmap. Without copyTo, outputBitmap would still hold the unblurred copy.
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        // Destroying the allocations, the script and the context frees their native memory at once
        // instead of waiting for garbage collection.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return outputBitmap;

    }

    /**
     * Adds a MediaStore row whose DATA column points at the saved file, so gallery apps can list
     * it; the file stays where saveMirror wrote it. The call runs on saveMirror's worker thread,
     * and any exception it throws is caught there.
     */
    public static void addImageToGallery(final String filePath, final Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Rebuilds the grid for list position 0 to 27 and sets mode to the same number. Positions 0 to
     * 4 call setImageVertically (two tiles side by side) and 5 to 8 call setImageHorizontally (two
     * stacked). Positions 9 and 10 give three columns, 11 to 13 three rows, 14 to 18 four columns,
     * 19 to 25 a 2x2 box, and 26 and 27 a 3x3 box. Any other position leaves mode and the tiles as
     * they were. Bitmaps are set only after the layout call, because that call replaces every
     * image field it uses with a new view.
     */
    private void applyMirror(int position) {
        // A previewed filter takes the place of the plain bitmap here, so every grid rebuilt while
        // filteredBitmap is set shows the filtered picture.
        if (filteredBitmap != null) {
            bitmap = filteredBitmap;
        }
        switch (position) {
            // Two-tile modes pair the source with a flipped copy or with itself. The move
            // listeners send an X offset for modes 0, 1 and 4, a Y offset for 5, 6 and 8, and zoom
            // alone for 2, 3 and 7.
            case 0:
                mode = 0;
                setImageVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                break;
            case 1:
                mode = 1;
                setImageVertically();
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                break;
            case 2:
                mode = 2;
                setImageVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                break;
            case 3:
                mode = 3;
                setImageVertically();
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                break;
            case 4:
                mode = 4;
                setImageVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 1));

                image1.resetZoom();
                image2.resetZoom();
                break;
            // From here to case 8 the tiles are stacked, with image2 below image1; mode 5 puts
            // flip(bitmap, 1) in the lower tile.
            case 5:
                mode = 5;
                setImageHorizontally();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 1));

                image1.resetZoom();
                image2.resetZoom();
                break;
            case 6:
                mode = 6;
                setImageHorizontally();
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 1));
                image2.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                break;
            case 7:
                mode = 7;
                setImageHorizontally();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                break;
            case 8:
                mode = 8;
                setImageHorizontally();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                break;
            // Three-tile modes use one picture for every tile, plain or flipped, except mode 13,
            // whose middle tile is flipped. For modes 9 to 13 the listeners call setZoom alone,
            // with no offsets.
            case 9:
                mode = 9;
                setThreeImagesVertically();

                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                break;
            case 10:
                mode = 10;
                setThreeImagesVertically();

                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();

                break;
            case 11:
                mode = 11;
                setThreeImagesHorizontally();

                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();

                break;
            case 12:
                mode = 12;
                setThreeImagesHorizontally();

                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();

                break;
            case 13:
                mode = 13;
                setThreeImagesHorizontally();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                break;
            // Four columns. Modes 14 and 15 flip one half, 17 and 18 alternate plain and flipped
            // columns, and 16 keeps all four plain. The listeners send X offsets to the tiles
            // whose flip differs from the touched one.
            case 14:
                mode = 14;
                setFourImagesVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image4.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 15:
                mode = 15;
                setFourImagesVertically();
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();

                break;
            case 16:
                mode = 16;
                setFourImagesVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 17:
                mode = 17;
                setFourImagesVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 18:
                mode = 18;
                setFourImagesVertically();
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image4.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            // 2x2 box. Modes 19 to 22 put the source, flip 2, flip 1 and both flips in the four
            // corners, each mode in a different order. Modes 23 and 24 use one orientation
            // throughout and 25 alternates by column; of these three, only 25 gets an offset.
            case 19:
                mode = 19;
                setFourImagesBoxLay();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 1));
                image4.setImageBitmap(MirrorPhoto_Constant.flip(MirrorPhoto_Constant.flip(bitmap, 1), 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 20:
                mode = 20;
                setFourImagesBoxLay();
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(MirrorPhoto_Constant.flip(MirrorPhoto_Constant.flip(bitmap, 2), 1));
                image4.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 1));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 21:
                mode = 21;
                setFourImagesBoxLay();
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 1));
                image2.setImageBitmap(MirrorPhoto_Constant.flip(MirrorPhoto_Constant.flip(bitmap, 1), 2));
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 22:
                mode = 22;
                setFourImagesBoxLay();

                image1.setImageBitmap(MirrorPhoto_Constant.flip(MirrorPhoto_Constant.flip(bitmap, 2), 1));
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 1));
                image3.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image4.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 23:
                mode = 23;
                setFourImagesBoxLay();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 24:
                mode = 24;
                setFourImagesBoxLay();
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image4.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 25:
                mode = 25;
                setFourImagesBoxLay();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            // 3x3 box. Mode 26 fills all nine tiles with flip(bitmap, 2) and mode 27 with the
            // source. The listeners pass only zoom across the nine.
            case 26:
                mode = 26;
                nineImageBoxLayout();
                image1.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image3.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image4.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image5.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image6.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image7.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image8.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));
                image9.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                image5.resetZoom();
                image6.resetZoom();
                image7.resetZoom();
                image8.resetZoom();
                image9.resetZoom();
                break;
            case 27:
                mode = 27;
                nineImageBoxLayout();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(bitmap);
                image5.setImageBitmap(bitmap);
                image6.setImageBitmap(bitmap);
                image7.setImageBitmap(bitmap);
                image8.setImageBitmap(bitmap);
                image9.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                image5.resetZoom();
                image6.resetZoom();
                image7.resetZoom();
                image8.resetZoom();
                image9.resetZoom();
                break;
        }
    }


    /**
     * Order matches applyEffect, from position 1 for CONTRAST through position 15 for BLUE; keep
     * both in step when adding a type.
     * <p>
     * Each constant needs a case in createFilterForType, or that method returns null for it.
     */
    public enum FilterType {
        CONTRAST, GAMMA, GAUSSIAN_BLUR, GRAYSCALE, EXPOSURE, HUE, CROSSHATCH, COLORSPACE, MATRIX, VIGNETTE, DILATION, SEPIA, RED, GREEN, BLUE
    }

    /**
     * Sets gpuImage's filter for list positions 1 to 15; position 0 and positions above 15 leave
     * the last filter in place. With blur on, each branch also stores a capture of the container
     * in filteredBackground. The capture is taken before the caller renders and shows the filtered
     * tiles, so it holds the grid as it was before this pick.
     */
    private void applyEffect(int position) {
        switch (position) {
            case 0:
                if (blurClicked) {
                    filteredBGscreenshot();
                }
                break;
            case 1:
                gpuImage.setFilter(createFilterForType(FilterType.CONTRAST));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
            case 2:
                gpuImage.setFilter(createFilterForType(FilterType.GAMMA));
                if (blurClicked) {
                    filteredBGscreenshot();
                }

                break;
            case 3:
                gpuImage.setFilter(createFilterForType(FilterType.GAUSSIAN_BLUR));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
            case 4:
                gpuImage.setFilter(createFilterForType(FilterType.GRAYSCALE));
                if (blurClicked) {
                    filteredBGscreenshot();
                }
                break;
            case 5:
                gpuImage.setFilter(createFilterForType(FilterType.EXPOSURE));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
            case 6:
                gpuImage.setFilter(createFilterForType(FilterType.HUE));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
            case 7:
                gpuImage.setFilter(createFilterForType(FilterType.CROSSHATCH));
                if (blurClicked) {
                    filteredBGscreenshot();
                }
                break;
            case 8:
                gpuImage.setFilter(createFilterForType(FilterType.COLORSPACE));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
            case 9:
                gpuImage.setFilter(createFilterForType(FilterType.MATRIX));
                if (blurClicked) {
                    filteredBGscreenshot();
                }
                break;
            case 10:
                gpuImage.setFilter(createFilterForType(FilterType.VIGNETTE));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
            case 11:
                gpuImage.setFilter(createFilterForType(FilterType.DILATION));
                if (blurClicked) {
                    filteredBGscreenshot();
                }

                break;
            case 12:
                gpuImage.setFilter(createFilterForType(FilterType.SEPIA));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
            case 13:
                gpuImage.setFilter(createFilterForType(FilterType.RED));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
            case 14:
                gpuImage.setFilter(createFilterForType(FilterType.GREEN));
                if (blurClicked) {

                    filteredBGscreenshot();
                }

                break;
            case 15:
                gpuImage.setFilter(createFilterForType(FilterType.BLUE));
                if (blurClicked) {

                    filteredBGscreenshot();
                }
                break;
        }
    }




/**
 * Sets finalWidth and finalHeight for crop types 0 to 10. Type 0 is a square of the screen width.
 * Even types 2 to 10 keep the screen width and derive the height, and odd types 1 to 9 take the
 * screen height less 190 dp and derive the width.
 */
private void createCroppedImage(int type) {


        switch (type) {
            case 0:
                this.finalWidth = this.screenwidth;
                this.finalHeight = this.screenwidth;
                return;
            // Only this case multiplies before dividing, so nothing is lost to rounding first: a
            // height of 1500 gives (1500 * 2) / 3 = 1000.
            case 1:
                this.finalHeight = this.screenheight - MirrorPhoto_Constant.dpToPx(190);
                this.finalWidth = (this.finalHeight * 2) / 3;
                return;
            case 2:
                this.finalWidth = this.screenwidth;
                this.finalHeight = (this.screenwidth / 3) * 2;
                return;
            // Dividing first drops the remainder before scaling: a height of 1502 gives 1502 / 4 =
            // 375, times 3 = 1125, instead of 1126.5.
            case 3:
                this.finalHeight = this.screenheight - MirrorPhoto_Constant.dpToPx(190);
                this.finalWidth = (this.finalHeight / 4) * 3;
                return;
            case 4:
                this.finalWidth = this.screenwidth;
                this.finalHeight = (this.screenwidth / 4) * 3;
                return;
            case 5:
                this.finalHeight = this.screenheight - MirrorPhoto_Constant.dpToPx(190);
                this.finalWidth = (this.finalHeight / 5) * 3;
                return;
            case 6:
                this.finalWidth = this.screenwidth;
                this.finalHeight = (this.screenwidth / 5) * 3;
                return;
            case 7:
                this.finalHeight = this.screenheight - MirrorPhoto_Constant.dpToPx(190);
                this.finalWidth = (this.finalHeight / 7) * 5;
                return;
            case 8:
                this.finalWidth = this.screenwidth;
                this.finalHeight = (this.screenwidth / 7) * 5;
                return;
            case 9:
                this.finalHeight = this.screenheight - MirrorPhoto_Constant.dpToPx(190);
                this.finalWidth = (this.finalHeight / 16) * 9;
                return;
            // With a width of 1080, 1080 / 16 = 67 and 67 * 9 = 603, which is 4.5 pixels short of
            // the exact 607.5.
            case 10:
                this.finalWidth = this.screenwidth;
                this.finalHeight = (this.screenwidth / 16) * 9;
                return;
            // Types above 10, or negative, keep the previous size; before any earlier call that
            // size is 0 by 0.
            default:
        }

    }

/**
 * Builds a fresh filter object on each call. Several settings scale with MirrorPhoto_Constant.eff,
 * so changing that value affects the next filter built, not the one already set on gpuImage.
 */
private static GPUImageFilter createFilterForType(FilterType type) {
        switch (type) {
            case CONTRAST:
                return new GPUImageContrastFilter(MirrorPhoto_Constant.eff);
            case GAMMA:
                return new GPUImageGammaFilter(MirrorPhoto_Constant.eff);
            case GAUSSIAN_BLUR:
                return new GPUImageGaussianBlurFilter();
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case EXPOSURE:
                // Exposure is a quarter of eff; with eff at 2.0 the exposure would be 0.5.
                return new GPUImageExposureFilter(MirrorPhoto_Constant.eff / 4.0f);
            case HUE:
                // Hue is ten times eff; with eff at 2.0 it would be 20.
                return new GPUImageHueFilter(MirrorPhoto_Constant.eff * 10.0f);
            case CROSSHATCH:
                return new GPUImageCrosshatchFilter();
            case COLORSPACE:
                return new GPUImageCGAColorspaceFilter();
            case MATRIX:
                // The 4x4 matrix has eff / 2, eff, eff and eff / 2 on its diagonal (indices 0, 5,
                // 10 and 15) and zero elsewhere. The same eff / 2 is passed as the blend
                // intensity.
                return new GPUImageColorMatrixFilter(MirrorPhoto_Constant.eff / 2.0f, new float[]{(MirrorPhoto_Constant.eff / 2.0f), 0.0f, 0.0f, 0.0f, 0.0f, MirrorPhoto_Constant.eff, 0.0f, 0.0f, 0.0f, 0.0f, MirrorPhoto_Constant.eff, 0.0f, 0.0f, 0.0f, 0.0f, (MirrorPhoto_Constant.eff / 2.0f)});
            case VIGNETTE:
                // Vignette centred at (eff / 4, eff / 4), tinted (0.3, 0, 0), starting at 0.1 and
                // ending at 0.7.
                return new GPUImageVignetteFilter(new PointF(MirrorPhoto_Constant.eff / 4.0f, MirrorPhoto_Constant.eff / 4.0f), new float[]{0.3f, 0.0f, 0.0f}, 0.1f, 0.7f);
            case DILATION:
                return new GPUImageDilationFilter(1);
            case SEPIA:
                return new GPUImageSepiaFilter();
            case RED:
                // Each channel filter raises one channel by 20 percent and leaves the other two at
                // 1.0.
                return new GPUImageRGBFilter(1.2f, 1.0f, 1.0f);
            case GREEN:
                return new GPUImageRGBFilter(1.0f, 1.2f, 1.0f);
            case BLUE:
                return new GPUImageRGBFilter(1.0f, 1.0f, 1.2f);
            default:
                return null;
        }
    }

/**
 * Binds the inflated views and registers the fragment as the click listener for nine targets. It
 * also creates imgLay and maskframe in code, so it must run before anything reads them.
 */
private void findViews(View view) {
        this.imageContainerLayout = (RelativeLayout) view.findViewById(R.id.imageContainerLayout);
        this.twoD = (RelativeLayout) view.findViewById(R.id.twoD);
        this.threeD = (RelativeLayout) view.findViewById(R.id.threeD);
        this.filter = (RelativeLayout) view.findViewById(R.id.filter);
        this.blurScale = (RelativeLayout) view.findViewById(R.id.blurScale);
        this.cropScale = (RelativeLayout) view.findViewById(R.id.cropScale);
        this.headerLayout = (LinearLayout) view.findViewById(R.id.topHeaderLayOut);
        this.mainBottomLayout = (LinearLayout) view.findViewById(R.id.mainBottomLayout);
        this.bottomTab = (LinearLayout) view.findViewById(R.id.bottomTab);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.bottomRecyclerView);
        this.apply = (RelativeLayout) view.findViewById(R.id.apply);
        this.cancel = (RelativeLayout) view.findViewById(R.id.cancel);
        this.textStyle = (TextView) view.findViewById(R.id.textStyle);
        this.ic_back = (ImageView) view.findViewById(R.id.ic_back);
        this.ic_apply = (ImageView) view.findViewById(R.id.ic_apply);
        this.imgLay = new RelativeLayout(getContext());
        this.maskframe = new ImageView(getContext());
        this.blurImg = (ImageView) view.findViewById(R.id.blurImg);
        this.twoD.setOnClickListener(this);
        this.threeD.setOnClickListener(this);
        this.filter.setOnClickListener(this);
        this.blurScale.setOnClickListener(this);
        this.cropScale.setOnClickListener(this);
        this.apply.setOnClickListener(this);
        this.cancel.setOnClickListener(this);
        this.ic_apply.setOnClickListener(this);
        this.ic_back.setOnClickListener(this);
    }

/**
 * Scales x and y separately, so the result fills newWidth by newHeight and the aspect ratio is not
 * kept. A 600 by 600 mask sized to 1080 by 810 uses factors 1.8 and 1.35. The integer arguments
 * are cast to float before dividing, so the factors keep their fractions.
 */
private Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }


    /**
     * Shows the ad loaded by LOADINT if it is ready. A loaded but invalidated ad makes it return
     * without reloading. A missing or not-yet-loaded ad is dropped and a new load starts, to be
     * shown on a later call.
     */
    private void showAdWithDelay() {


        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();

        } else {
            interstitialAd = null;
            // Ad not ready yet: start loading a new one
            LOADINT();

        }
    }

    /**
     * Shows the ad loaded by LOADINT1 after a crop apply, if it is ready. It starts no new load,
     * so the next chance comes after onResume runs LOADINT1 again.
     */
    private void showAdWithDelay1() {
        if (interstitialAd1 != null && interstitialAd1.isAdLoaded()) {
            if (interstitialAd1.isAdInvalidated()) {
                return;
            }
            interstitialAd1.show();

        }
    }

    /**
     * Shows the ad loaded by LOADINT2 after a 3D apply, under the same rule as showAdWithDelay1.
     */
    private void showAdWithDelay2() {
        if (interstitialAd2 != null && interstitialAd2.isAdLoaded()) {
            if (interstitialAd2.isAdInvalidated()) {
                return;
            }
            interstitialAd2.show();

        }
    }


    /**
     * Shows the ad from LOADINT3 after the share screen has been started, under the same rules as
     * showAdWithDelay, reloading when it isn't ready.
     */
    private void showAdWithDelay3() {


        if (interstitialAd3 != null && interstitialAd3.isAdLoaded()) {
            if (interstitialAd3.isAdInvalidated()) {
                return;
            }
            interstitialAd3.show();

        } else {
            interstitialAd3 = null;
            // Ad not ready yet: start loading a new one
            LOADINT3();

        }
    }

    /**
     * Replaces interstitialAd with a new ad and starts loading it. The listener's callbacks are
     * all empty, so readiness is learned only by polling isAdLoaded when a show method runs.
     */
    public void LOADINT() {
        interstitialAd = new InterstitialAd(getContext(), getResources().getString(R.string.interstitial_fb1));


        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // The load runs in the background and returns at once; until it finishes, isAdLoaded is
        // false and showAdWithDelay discards this object and loads again.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Same pattern as LOADINT, for interstitialAd1, with another ad string and the activity as
     * context.
     */
    public void LOADINT1( ) {

        interstitialAd1 = new InterstitialAd(getActivity(), getResources().getString(R.string.interstitial_fb5));

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd1.loadAd(
                interstitialAd1.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Same pattern for interstitialAd2, the ad tried after a 3D apply.
     */
    public void LOADINT2( ) {

        interstitialAd2 = new InterstitialAd(getActivity(), getResources().getString(R.string.interstitial_fb4));

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd2.loadAd(
                interstitialAd2.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
    /**
     * Same pattern for interstitialAd3, the ad tried after saving.
     */
    public void LOADINT3( ) {

        interstitialAd3 = new InterstitialAd(getContext(), getResources().getString(R.string.interstitial_fb3));


        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd3.loadAd(
                interstitialAd3.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
/**
 * Turning the cache off and on drops the old cached bitmap, so getDrawingCache draws the container
 * fresh. The stored bitmap is the view's own cache, not a separate copy.
 */
public void filteredBGscreenshot() {
        this.imageContainerLayout.setDrawingCacheEnabled(false);
        this.imageContainerLayout.setDrawingCacheEnabled(true);
        this.filteredBackground = this.imageContainerLayout.getDrawingCache();
    }
/**
 * Called by each layout method after its tiles are made, because the listeners belong to the view
 * objects that layout just created. image1 gets BlurTouchListener4 for the border redraw and
 * ImageMoveListener for syncing.
 */
public void image1scrollTouch() {
        this.image1.setOnTouchListener(new BlurTouchListener4());
        this.image1.setOnTouchImageViewListener(new ImageMoveListener());
    }
/**
 * Pairs image2 with BlurTouchListener3 and ImageMoveListener2.
 */
public void image2scrollTouch() {
        this.image2.setOnTouchListener(new BlurTouchListener3());
        this.image2.setOnTouchImageViewListener(new ImageMoveListener2());
    }
/**
 * Pairs image3 with BlurTouchListener2 and ZoomSyncListener.
 */
public void image3scrollTouch() {
        this.image3.setOnTouchListener(new BlurTouchListener2());
        this.image3.setOnTouchImageViewListener(new ZoomSyncListener());
    }

    // Keeps the other mirrored images in step with image4's zoom and offset; the layout mode picks which ones follow.
    public void image4scrollTouch() {
        image4.setOnTouchListener(new BlurTouchListener());
        image4.setOnTouchImageViewListener(new MirrorPhoto_TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                // Reads mode on every move, so the branch follows the latest applyMirror. image4
                // is the last column of the four-column layout, the bottom-right tile of the 2x2
                // box and the left tile of the middle row in the 3x3 box.
                switch (mode) {
                    case 14:
                        image4.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        // The four-column offset is image1.getImageWidth(), less a quarter of
                        // finalWidth, plus half of layPadding, plus image4's X translation. With
                        // finalWidth 1080, layPadding 0, a width of 540 and a translation of -100,
                        // that is 540 - 270 + 0 - 100 = 170. Here the offset goes to image1 and
                        // image2, whose flip differs from image4's.
                        initialX = image1.getImageWidth() - (finalWidth / 4) + (layPadding / 2) + matrixValues[Matrix.MTRANS_X];
                        image1.getnewX(initialX);
                        image2.getnewX(initialX);
                        break;

                    case 15:
                        image4.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        initialX = image1.getImageWidth() - (finalWidth / 4) + (layPadding / 2) + matrixValues[Matrix.MTRANS_X];
                        image1.getnewX(initialX);
                        image2.getnewX(initialX);
                        break;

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
                        initialX = image1.getImageWidth() - (finalWidth / 4) + (layPadding / 2) + matrixValues[Matrix.MTRANS_X];
                        // For modes 17 and 18 the tiles with the other flip are image1 and image3.
                        image1.getnewX(initialX);
                        image3.getnewX(initialX);
                        break;

                    case 18:
                        image4.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        initialX = image1.getImageWidth() - (finalWidth / 4) + (layPadding / 2) + matrixValues[Matrix.MTRANS_X];
                        image1.getnewX(initialX);
                        image3.getnewX(initialX);
                        break;

                    case 19:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image4.getImageMatrix().getValues(matrixValues);
                        // In the 2x2 modes, image1 on the diagonal gets both offsets, image2 in
                        // the same column gets Y and image3 in the same row gets X. With
                        // finalWidth 1080, finalHeight 810, layPadding 0, a width of 700, a height
                        // of 600 and translations of -80 and -50: X = 700 - 540 - 80 = 80 and Y =
                        // 600 - 405 - 50 = 145.
                        initialX = image1.getImageWidth() - (finalWidth / 2) + (layPadding) + matrixValues[Matrix.MTRANS_X];
                        initialY = image1.getImageHeight() - (finalHeight / 2) + (layPadding) + matrixValues[Matrix.MTRANS_Y];
                        image1.getnewX(initialX);
                        image1.getnewY(initialY);
                        image2.getnewY(initialY);
                        image3.getnewX(initialX);
                        break;

                    case 20:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image4.getImageMatrix().getValues(matrixValues);
                        initialX = image1.getImageWidth() - (finalWidth / 2) + (layPadding) + matrixValues[Matrix.MTRANS_X];
                        initialY = image1.getImageHeight() - (finalHeight / 2) + (layPadding) + matrixValues[Matrix.MTRANS_Y];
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
                        initialX = image1.getImageWidth() - (finalWidth / 2) + (layPadding) + matrixValues[Matrix.MTRANS_X];
                        initialY = image1.getImageHeight() - (finalHeight / 2) + (layPadding) + matrixValues[Matrix.MTRANS_Y];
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
                        initialX = image1.getImageWidth() - (finalWidth / 2) + (layPadding) + matrixValues[Matrix.MTRANS_X];
                        initialY = image1.getImageHeight() - (finalHeight / 2) + (layPadding) + matrixValues[Matrix.MTRANS_Y];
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
                        // Mode 25 sends only the X offset, to image2 and image3.
                        initialX = image1.getImageWidth() - (finalWidth / 2) + (layPadding) + matrixValues[Matrix.MTRANS_X];
                        image2.getnewX(initialX);
                        image3.getnewX(initialX);
                        break;

                    case 26:
                        // Mode 26 is set only together with nineImageBoxLayout, so image5 to
                        // image9 here are the current tiles.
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


    /**
     * Blur handling and zoom sync for the centre tile of the 3x3 box; nineImageBoxLayout is the
     * one caller shown.
     */
    public void image5scrollTouch() {

        image5.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    // On the first finger down with blur on, the border is redrawn at once from
                    // imgLay. Extra fingers arrive with pointer bits in getAction, so they match
                    // neither DOWN nor UP and cause no redraw.
                    case MotionEvent.ACTION_DOWN:
                        if (blurClicked) {
                            imgLay.setDrawingCacheEnabled(false);
                            imgLay.setDrawingCacheEnabled(true);
                            imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                            break;
                        }
                        break;
                    // On release with blur on, a second redraw runs 500 ms later. The Handler
                    // binds to the looper of the touch thread, so the runnable runs on the main
                    // thread.
                    case MotionEvent.ACTION_UP:
                        if (blurClicked) {
                            new Handler().postDelayed(new Image5BlurRunnable(), 500);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                    default:
                        break;
                }
                return true;
            }

            public class Image5BlurRunnable implements Runnable {

                @Override
                public void run() {
                    // The fragment may have left its activity since the release was posted.
                    if (!isAdded()) {
                        return;
                    }
                    imgLay.setDrawingCacheEnabled(false);
                    imgLay.setDrawingCacheEnabled(true);
                    imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                }
            }
        });
        this.image5.setOnTouchImageViewListener(new MirrorPhoto_TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                // In modes 26 and 27 the other eight tiles take the centre tile's zoom; other
                // modes leave them alone.
                switch (mode) {
                    case 26:
                        image1.setZoom(image5);
                        image2.setZoom(image5);
                        image3.setZoom(image5);
                        image4.setZoom(image5);
                        image6.setZoom(image5);
                        image7.setZoom(image5);
                        image8.setZoom(image5);
                        image9.setZoom(image5);
                        return;
                    case 27:
                        image1.setZoom(image5);
                        image2.setZoom(image5);
                        image3.setZoom(image5);
                        image4.setZoom(image5);
                        image6.setZoom(image5);
                        image7.setZoom(image5);
                        image8.setZoom(image5);
                        image9.setZoom(image5);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Same pattern for image6, the right-hand tile of the 3x3 box's middle row.
     */
    public void image6scrollTouch() {
        this.image6.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (blurClicked) {
                            imgLay.setDrawingCacheEnabled(false);
                            imgLay.setDrawingCacheEnabled(true);
                            imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                            break;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (blurClicked) {
                            new Handler().postDelayed(new Image6BlurRunnable(), 500);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                    default:
                        break;
                }
                return true;
            }

            public class Image6BlurRunnable implements Runnable {

                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    imgLay.setDrawingCacheEnabled(false);
                    imgLay.setDrawingCacheEnabled(true);
                    // The background is replaced only on API 17 and above. On older devices the
                    // capture is made but not shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                    }
                }
            }
        });
        this.image6.setOnTouchImageViewListener(new MirrorPhoto_TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                switch (mode) {
                    case 26:
                        image1.setZoom(image6);
                        image2.setZoom(image6);
                        image3.setZoom(image6);
                        image4.setZoom(image6);
                        image5.setZoom(image6);
                        image7.setZoom(image6);
                        image8.setZoom(image6);
                        image9.setZoom(image6);
                        return;
                    case 27:
                        image1.setZoom(image6);
                        image2.setZoom(image6);
                        image3.setZoom(image6);
                        image4.setZoom(image6);
                        image5.setZoom(image6);
                        image7.setZoom(image6);
                        image8.setZoom(image6);
                        image9.setZoom(image6);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Same pattern for image7, the left tile of the 3x3 box's bottom row.
     */
    public void image7scrollTouch() {
        this.image7.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (blurClicked) {
                            imgLay.setDrawingCacheEnabled(false);
                            imgLay.setDrawingCacheEnabled(true);
                            imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                            break;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (blurClicked) {
                            new Handler().postDelayed(new Image7BlurRunnable(), 500);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                    default:
                        break;
                }
                return true;
            }

            public class Image7BlurRunnable implements Runnable {

                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    imgLay.setDrawingCacheEnabled(false);
                    imgLay.setDrawingCacheEnabled(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                    }
                }
            }
        });
        this.image7.setOnTouchImageViewListener(new MirrorPhoto_TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                switch (mode) {
                    case 26:
                        image1.setZoom(image7);
                        image2.setZoom(image7);
                        image3.setZoom(image7);
                        image4.setZoom(image7);
                        image5.setZoom(image7);
                        image6.setZoom(image7);
                        image8.setZoom(image7);
                        image9.setZoom(image7);
                        return;
                    case 27:
                        image1.setZoom(image7);
                        image2.setZoom(image7);
                        image3.setZoom(image7);
                        image4.setZoom(image7);
                        image5.setZoom(image7);
                        image6.setZoom(image7);
                        image8.setZoom(image7);
                        image9.setZoom(image7);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Same pattern for image8, the middle tile of the 3x3 box's bottom row.
     */
    public void image8scrollTouch() {
        this.image8.setOnTouchListener(new View.OnTouchListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (blurClicked) {
                            imgLay.setDrawingCacheEnabled(false);
                            imgLay.setDrawingCacheEnabled(true);
                            imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                            break;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (blurClicked) {
                            new Handler().postDelayed(new Image8BlurRunnable(), 500);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                    default:
                        break;
                }
                return true;
            }

            public class Image8BlurRunnable implements Runnable {

                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    imgLay.setDrawingCacheEnabled(false);
                    imgLay.setDrawingCacheEnabled(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                    }
                }
            }
        });
        this.image8.setOnTouchImageViewListener(new MirrorPhoto_TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                switch (mode) {
                    case 26:
                        image1.setZoom(image8);
                        image2.setZoom(image8);
                        image3.setZoom(image8);
                        image4.setZoom(image8);
                        image5.setZoom(image8);
                        image6.setZoom(image8);
                        image7.setZoom(image8);
                        image9.setZoom(image8);
                        return;
                    case 27:
                        image1.setZoom(image8);
                        image2.setZoom(image8);
                        image3.setZoom(image8);
                        image4.setZoom(image8);
                        image5.setZoom(image8);
                        image6.setZoom(image8);
                        image7.setZoom(image8);
                        image9.setZoom(image8);
                        return;
                    default:
                        return;
                }
            }
        });
    }




    /**
     * Same pattern for image9, the bottom-right tile of the 3x3 box.
     */
    public void image9scrollTouch() {
        image9.setOnTouchListener(new View.OnTouchListener() {

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // No default branch: moves and other actions fall through to return true with no
                // redraw.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (blurClicked) {


                            imgLay.setDrawingCacheEnabled(false);
                            imgLay.setDrawingCacheEnabled(true);


                            imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));

                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        if (blurClicked) {

                            new Handler().postDelayed(new BlurRefreshRunnable(), 500);
                        }
                        break;
                }
                return true;
            }

            public class BlurRefreshRunnable implements Runnable {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    imgLay.setDrawingCacheEnabled(false);
                    imgLay.setDrawingCacheEnabled(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                        }
                    }
                }
            }
        });
        image9.setOnTouchImageViewListener(new MirrorPhoto_TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                // Without a default, any mode other than 26 or 27 does nothing here.
                switch (mode) {

                    case 26:

                        image1.setZoom(image9);
                        image2.setZoom(image9);
                        image3.setZoom(image9);
                        image4.setZoom(image9);
                        image5.setZoom(image9);
                        image6.setZoom(image9);
                        image7.setZoom(image9);
                        image8.setZoom(image9);

                        break;
                    case 27:
                        image1.setZoom(image9);
                        image2.setZoom(image9);
                        image3.setZoom(image9);
                        image4.setZoom(image9);
                        image5.setZoom(image9);
                        image6.setZoom(image9);
                        image7.setZoom(image9);
                        image8.setZoom(image9);
                        break;


                }
            }
        });
    }

    /**
     * Builds the 3x3 grid inside a new imgLay, sized by createCroppedImage(cropstyle). Each cell
     * is finalWidth / 3 - (2 * layPadding) / 3 wide, and each column starts one cell width to the
     * right of the last. With finalWidth 1080 and layPadding 96, 64 is subtracted: cells are 296
     * wide at x = 0, 296 and 592. The grid spans 888 = 1080 - 2 * 96, the container's width inside
     * its padding.
     */
    public void nineImageBoxLayout() {
        removeAllViews();
        image1 = new MirrorPhoto_TouchImageView(getContext());
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image2 = new MirrorPhoto_TouchImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image3 = new MirrorPhoto_TouchImageView(getContext());
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image4 = new MirrorPhoto_TouchImageView(getContext());
        image4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image5 = new MirrorPhoto_TouchImageView(getContext());
        image5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image6 = new MirrorPhoto_TouchImageView(getContext());
        image6.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image7 = new MirrorPhoto_TouchImageView(getContext());
        image7.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image8 = new MirrorPhoto_TouchImageView(getContext());
        image8.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image9 = new MirrorPhoto_TouchImageView(getContext());
        image9.setScaleType(ImageView.ScaleType.CENTER_CROP);




        this.imgLay = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.imgLay.setLayoutParams(rl);

        // Must run before the LayoutParams below, which read finalWidth and finalHeight.
        createCroppedImage(cropstyle);

        //Full Container Params
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainerLayout.setLayoutParams(lp1);


        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        image1.setLayoutParams(lp2);

        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Margins place the cells: a RelativeLayout child with no position rule starts at the top
        // left, so its left and top margins set its offset.
        lp3.setMargins(finalWidth / 3 - ((layPadding * 2) / 3), 0, 0, 0);
        image2.setLayoutParams(lp3);

        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The third column subtracts the padding share twice: with layPadding 96, (1080 / 3) * 2 -
        // 64 * 2 = 592.
        lp4.setMargins((finalWidth / 3) * 2 - (((layPadding * 2) / 3) * 2), 0, 0, 0);
        image3.setLayoutParams(lp4);

        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp5.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp5.setMargins(0, (finalHeight / 3) - ((layPadding * 2) / 3), 0, 0);
        image4.setLayoutParams(lp5);

        RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp6.setMargins((finalWidth / 3) - ((layPadding * 2) / 3), (finalHeight / 3) - ((layPadding * 2) / 3), 0, 0);
        image5.setLayoutParams(lp6);

        RelativeLayout.LayoutParams lp7 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp7.setMargins((finalWidth / 3) * 2 - (((layPadding * 2) / 3) * 2), (finalHeight / 3) - ((layPadding * 2) / 3), 0, 0);
        image6.setLayoutParams(lp7);

        RelativeLayout.LayoutParams lp8 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp8.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp8.setMargins(0, ((finalHeight / 3) * 2) - (((layPadding * 2) / 3) * 2), 0, 0);
        image7.setLayoutParams(lp8);

        RelativeLayout.LayoutParams lp9 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp9.setMargins((finalWidth / 3) - ((layPadding * 2) / 3), ((finalHeight / 3) * 2) - (((layPadding * 2) / 3) * 2), 0, 0);
        image8.setLayoutParams(lp9);

        RelativeLayout.LayoutParams lp10 = new RelativeLayout.LayoutParams(finalWidth / 3 - (layPadding * 2) / 3, finalHeight / 3 - (layPadding * 2) / 3);
        lp10.setMargins((finalWidth / 3) * 2 - (((layPadding * 2) / 3) * 2), ((finalHeight / 3) * 2) - (((layPadding * 2) / 3) * 2), 0, 0);
        image9.setLayoutParams(lp10);


        this.imgLay.addView(image1);
        this.imgLay.addView(image2);
        this.imgLay.addView(image3);
        this.imgLay.addView(image4);
        this.imgLay.addView(image5);
        this.imgLay.addView(image6);
        this.imgLay.addView(image7);
        this.imgLay.addView(image8);
        this.imgLay.addView(image9);

        image1.resetZoom();
        image2.resetZoom();
        image3.resetZoom();
        image4.resetZoom();
        image5.resetZoom();
        image6.resetZoom();
        image7.resetZoom();
        image8.resetZoom();
        image9.resetZoom();

        // imgLay goes into the container only after its nine children are added.
        imageContainerLayout.addView(imgLay);
        // Listeners are attached last, to the nine views just created.
        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
        image4scrollTouch();
        image5scrollTouch();
        image6scrollTouch();
        image7scrollTouch();
        image8scrollTouch();
        image9scrollTouch();
    }
    /**
     * Routes the tool tabs, apply, cancel, save and back. The tool tabs share one pattern: reset
     * highlighted_position, clear imgL, rebuild, swap the list adapter, slide the header and
     * container up by the header height, and show bottomTab in place of the tab bar. Cancel and
     * apply slide them back, and the four tool flags decide what each restores or keeps.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.twoD:

                twoDclicked = true;
                textStyle.setText(R.string.two_d_style);
                highlighted_position=0;

                // Removes the two tiles from onCreateView, which sit in imgL and not in imgLay.
                imgL.removeAllViews();
                // The 2D tab opens on mode 0 whatever selected_mode holds, matching the highlight
                // reset to item 0.
                applyMirror(0);
                recyclerView.setAdapter(mirrorAdapter);
                // Both views move by the header height read at click time; cancel, apply and the
                // back key move them back to 0.
                imageContainerLayout.animate().translationY(-headerLayout.getHeight());
                headerLayout.animate().translationY(-headerLayout.getHeight());
                bottomTab.startAnimation(slide_up);
                bottomTab.setVisibility(View.VISIBLE);
                mainBottomLayout.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps maskframe's place in the container for later
                // tools.
                if(maskframe.getVisibility()==View.VISIBLE){
                    maskframe.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.threeD:

                imgL.removeAllViews();
                threeDclicked = true;
                textStyle.setText(R.string.three_d_style);
                highlighted_position=0;


                // The blur padding is turned off first, so the tiles built by applyMirror(0) fill
                // the container the mask covers.
                layPadding = 0;
                imageContainerLayout.setPadding(0, 0, 0, 0);
                recyclerView.setAdapter(threeDMirrorAdapter);
                applyMirror(0);

                // Removing before adding avoids adding a view that already has a parent, which
                // addView rejects with an exception. It also puts the mask last in the child
                // order.
                imageContainerLayout.removeView(maskframe);
                imageContainerLayout.addView(maskframe);
                maskframe.setVisibility(View.VISIBLE);
                // The first mask frame is decoded and scaled to the container size that
                // applyMirror(0) just set. The adapter refresh then draws the highlight on item 0.
                icon = BitmapFactory.decodeResource(getContext().getResources(),MirrorPhoto_Constant.mask_frame[0]);
                resizedBitmap = getResizedBitmap(icon, finalWidth, finalHeight);
                maskframe.setImageBitmap(resizedBitmap);
                maskframe.bringToFront();
                threeDMirrorAdapter.notifyDataSetChanged();



                imageContainerLayout.animate().translationY(-headerLayout.getHeight());
                bottomTab.startAnimation(slide_up);
                bottomTab.setVisibility(View.VISIBLE);
                headerLayout.animate().translationY(-headerLayout.getHeight());
                mainBottomLayout.setVisibility(View.GONE);
                break;
            case R.id.filter:

                imgL.removeAllViews();
                filterclicked = true;
                textStyle.setText(R.string.filters);
                highlighted_position=0;
                recyclerView.setAdapter(filterAdapter);
                // Two rebuilds in a row; the tiles left on screen are those of selected_mode.
                applyMirror(0);
                applyMirror(selected_mode);
                filterAdapter.notifyDataSetChanged();
                maskframe.setVisibility(View.INVISIBLE);
                imageContainerLayout.animate().translationY(-headerLayout.getHeight());
                headerLayout.animate().translationY(-headerLayout.getHeight());
                bottomTab.startAnimation(slide_up);
                bottomTab.setVisibility(View.VISIBLE);
                mainBottomLayout.setVisibility(View.GONE);
                break;
            case R.id.ic_back:

                getActivity().finish();
                break;
            // Captures the container as drawn now, including its background and the mask if
            // showing, into MirrorPhoto_Constant.saveBitmap for saveMirror to read on its worker
            // thread. onPostExecute closes the loading dialog opened here on both the success and
            // the failure path.
            case R.id.ic_apply:

                imageContainerLayout.setDrawingCacheEnabled(false);
                imageContainerLayout.setDrawingCacheEnabled(true);
                MirrorPhoto_Constant.saveBitmap = Bitmap.createBitmap(imageContainerLayout.getDrawingCache());
                MirrorPhoto_CDialog.showLoading(getContext());
                new saveMirror().execute();
                break;
            case R.id.cropScale:

                imgL.removeAllViews();
                cropclicked = true;
                highlighted_position=0;
                textStyle.setText(R.string.crop);
                // Opening crop starts from type 0, so the rebuilt grid is a square of the screen
                // width before any pick.
                cropstyle=0;
                applyMirror(selected_mode);
                // A visible mask is rescaled to the new container size so it still covers it.
                if(maskframe.getVisibility()==View.VISIBLE){
                    maskframe.setVisibility(View.VISIBLE);
                    resizedBitmap = getResizedBitmap(icon, finalWidth, finalHeight);
                    maskframe.setImageBitmap(resizedBitmap);
                    maskframe.bringToFront();
                    threeDMirrorAdapter.notifyDataSetChanged();
                }

                recyclerView.setAdapter(cropAdapter);
                imageContainerLayout.animate().translationY(-headerLayout.getHeight());
                bottomTab.startAnimation(slide_up);
                bottomTab.setVisibility(View.VISIBLE);
                headerLayout.animate().translationY(-headerLayout.getHeight());
                mainBottomLayout.setVisibility(View.GONE);
                break;
            case R.id.cancel:


                headerLayout.animate().translationY(0);
                imageContainerLayout.animate().translationY(0);
                bottomTab.setVisibility(View.GONE);
                mainBottomLayout.startAnimation(slide_up);
                mainBottomLayout.setVisibility(View.VISIBLE);
                // Reset before the checks below, so the filter branch rebuilds mode 0 rather than
                // the layout that was picked.
                selected_mode=0;

                // Leaving 2D goes back to the unfiltered original in mode 0 and hides the mask.
                if(twoDclicked){
                    bitmap=MirrorContainer_Activity.globBitmap;
                    maskframe.setVisibility(View.GONE);
                    applyMirror(0);
                    twoDclicked=false;

                }
                if(threeDclicked){
                    maskframe.setVisibility(View.GONE);
                    threeDclicked=false;
                }

                // Clearing filteredBitmap before applyMirror stops applyMirror from putting the
                // filtered picture back. The saved blurredBackground replaces any border blurred
                // from the filtered picture.
                if(filterclicked){
                    filteredBitmap=null;
                    bitmap=MirrorContainer_Activity.globBitmap;
                    applyMirror(selected_mode);
                    if(blurClicked){
                        imageContainerLayout.setBackground(blurredBackground);
                    }
                    filterclicked=false;

                }
                // Cancelling crop returns to the square size.
                if(cropclicked){
                    cropstyle=0;
                    applyMirror(0);
                    cropclicked=false;

                }
                break;
            case R.id.apply:

                headerLayout.animate().translationY(0);
                imageContainerLayout.animate().translationY(0);
                bottomTab.setVisibility(View.GONE);
                mainBottomLayout.startAnimation(slide_up);
                mainBottomLayout.setVisibility(View.VISIBLE);

                // Each set flag replays selected_mode, so the grid keeps the last list pick.
                if(twoDclicked){
                    applyMirror(selected_mode);


                    twoDclicked=false;

                }

                // applyMirror adds the new imgLay after maskframe, so the mask must be raised
                // again to sit above the tiles.
                if(threeDclicked){
                    applyMirror(selected_mode);
                    maskframe.setVisibility(View.VISIBLE);
                    maskframe.bringToFront();
                    threeDclicked=false;
                    blurClicked=false;
                    showAdWithDelay2();

                }
                if(blurClicked){
                    applyMirror(selected_mode);

                    blurClicked=false;

                }
                // A visible mask is raised again after the crop rebuild, for the same reason.
                if(cropclicked){
                    applyMirror(selected_mode);
                    if(maskframe.getVisibility()==View.VISIBLE){
                        maskframe.bringToFront();
                    }
                    cropclicked=false;
                    showAdWithDelay1();

                }
                break;

            case R.id.blurScale:
                maskframe.setVisibility(View.INVISIBLE);
                // Taken before the padding changes, so blurredBackground blurs the full-bleed
                // image. It is kept as the background that cancel restores after a filter.
                imageContainerLayout.setDrawingCacheEnabled(false);
                imageContainerLayout.setDrawingCacheEnabled(true);
                blurredBackground = new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imageContainerLayout.getDrawingCache())));

                imgL.removeAllViews();
                // Rebuilds mode 0 and clears imgL before the padding is decided; the branch below
                // rebuilds selected_mode with the new padding.
                applyMirror(0);

                // layPadding also serves as the on/off state of the border. Turning it on sets 32
                // dp of padding on all sides. The layout methods subtract layPadding from the cell
                // sizes, so the grid shrinks into the padded area and the blurred capture shows
                // around it.
                if(layPadding==0){
                    int padding = MirrorPhoto_Constant.dpToPx(32);
                    layPadding = padding;
                    blurClicked = true;
                    imageContainerLayout.setPadding(padding, padding, padding, padding);
                    applyMirror(selected_mode);
                    imageContainerLayout.setBackground(blurredBackground);
                }else{


                    // Turning it off restores full-size tiles on a white background and resets the
                    // blur icon.
                    layPadding = 0;blurClicked=false;
                    imageContainerLayout.setPadding(0, 0, 0, 0);
                    applyMirror(selected_mode);
                    imageContainerLayout.setBackgroundColor(Color.WHITE);
                    blurImg.setImageResource(R.drawable.icon_edit_blur_normal);
                }
                // Runs on both the on and the off toggle.
                showAdWithDelay();

                break;
        }

        // Gives the clicked view focus and attaches BackKeyListener to it, so a back press after
        // any of these buttons goes through the same restore logic as cancel.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new BackKeyListener());
        v.setFocusableInTouchMode(false);
    }


    /**
     * Inflates the screen, reads the display size and sets up the starting state: two mode 0 tiles
     * in a square container, with the tool list hidden. The first tiles sit in imgL, a
     * LinearLayout, rather than in imgLay, which is why the tab handlers clear imgL.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mirror_layout, container, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Calls the activity's own onTrimMemory callback directly; this call does not ask the
            // system to free anything.
            getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        }


        // findViews must come first, because everything below uses the views and the imgLay it
        // assigns.
        findViews(rootView);

        displayMetrics = new DisplayMetrics();

        mirrorAdapter = new TwoDMirrorAdapter();
        threeDMirrorAdapter = new ThreeDMirrorAdapter();
        filterAdapter = new FilterAdapter();
        cropAdapter = new CropAdapter();

        slide_down = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        maskframe.setVisibility(View.INVISIBLE);


        // screenwidth and screenheight must be set before createCroppedImage(0) below, which
        // derives the container size from them.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenheight = displayMetrics.heightPixels;
        screenwidth = displayMetrics.widthPixels;
        bottomTab.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);


        mainBottomLayout.setVisibility(LinearLayout.VISIBLE);

        recyclerView.setHasFixedSize(true);
        layoutManager = new MyCustomLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        bitmap = MirrorContainer_Activity.globBitmap;
        // This check matters only when onCreateView runs again on an instance that still holds a
        // filtered picture.
        if (filteredBitmap != null) {
            bitmap = filteredBitmap;
        }


        this.image1 = new MirrorPhoto_TouchImageView(getContext());
        this.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image2 = new MirrorPhoto_TouchImageView(getContext());
        this.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imgL = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 16.0f);
        this.imgL.setLayoutParams(params);

        // Type 0 makes the container a square of the screen width.
        createCroppedImage(0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.finalWidth, this.finalHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainerLayout.setLayoutParams(layoutParams);

        // layPadding is still 0 here, so each tile is half the square wide and its full height:
        // 540 by 1080 on a 1080 pixel wide screen.
        image1.setLayoutParams(new LinearLayout.LayoutParams((finalWidth / 2) - layPadding, (finalHeight - layPadding)));
        image2.setLayoutParams(new LinearLayout.LayoutParams((finalWidth / 2) - layPadding, (finalHeight - layPadding)));

        this.imgL.addView(this.image1);
        this.imgL.addView(this.image2);
        this.image1.resetZoom();
        this.image2.resetZoom();
        this.imageContainerLayout.addView(this.imgL);
        image1.setImageBitmap(bitmap);
        // These are the same bitmaps as applyMirror case 0, and mode starts at 0, so the first
        // listeners already sync these two tiles.
        image2.setImageBitmap(MirrorPhoto_Constant.flip(bitmap, 2));

        image1scrollTouch();
        image2scrollTouch();



        // Every change type is disabled, so tiles added or removed by the layout methods appear
        // and disappear without animation.
        LayoutTransition lt = new LayoutTransition();
        lt.disableTransitionType(LayoutTransition.APPEARING);
        lt.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        lt.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        lt.disableTransitionType(LayoutTransition.CHANGING);
        lt.disableTransitionType(LayoutTransition.DISAPPEARING);
        imageContainerLayout.setLayoutTransition(lt);


        return rootView;

    }

    /**
     * Starts all four ad loads on each resume, replacing any ad objects from an earlier load.
     */
    @Override
    public void onResume() {
        super.onResume();
        LOADINT3();
        LOADINT();
        LOADINT1();
        LOADINT2();
    }

    /**
     * 2x2 box. Each cell is finalWidth / 2 - layPadding by finalHeight / 2 - layPadding, and cells
     * 2 to 4 are offset by one cell. With 1080 by 810 and layPadding 96, cells are 444 by 309 at x
     * 0 and 444 and y 0 and 309. The grid spans 888 by 618 inside the padding.
     */
    public void setFourImagesBoxLay() {
        this.removeAllViews();
        this.image1 = new MirrorPhoto_TouchImageView(getContext());
        this.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image2 = new MirrorPhoto_TouchImageView(getContext());
        this.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image3 = new MirrorPhoto_TouchImageView(getContext());
        this.image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image4 = new MirrorPhoto_TouchImageView(getContext());
        this.image4.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.imgLay = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.imgLay.setLayoutParams(params);


        createCroppedImage(cropstyle);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainerLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((finalWidth / 2) - layPadding, (finalHeight / 2) - layPadding);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        image1.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((finalWidth / 2) - layPadding, (finalHeight / 2) - layPadding);
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params2.setMargins((finalWidth / 2) - layPadding, 0, 0, 0);
        image2.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((finalWidth / 2) - layPadding, (finalHeight / 2) - layPadding);
        params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params3.setMargins(0, (finalHeight / 2) - layPadding, 0, 0);
        image3.setLayoutParams(params3);

        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((finalWidth / 2) - layPadding, (finalHeight / 2) - layPadding);
        // image4 takes both margins, which places it bottom right.
        params4.setMargins(((finalWidth / 2) - layPadding), ((finalHeight / 2) - layPadding), 0, 0);
        image4.setLayoutParams(params4);


        this.imgLay.addView(this.image1);
        this.imgLay.addView(this.image2);
        this.imgLay.addView(this.image3);
        this.imgLay.addView(this.image4);
        this.image1.resetZoom();
        this.image2.resetZoom();
        this.image3.resetZoom();
        this.image4.resetZoom();
        this.imageContainerLayout.addView(this.imgLay);

        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
        image4scrollTouch();
    }


    /**
     * Three columns, each finalWidth / 3 - (2 * layPadding) / 3 wide and finalHeight - layPadding
     * tall, with image2 and image3 offset by one and two cell widths.
     */
    public void setThreeImagesVertically() {
        this.removeAllViews();
        this.image1 = new MirrorPhoto_TouchImageView(getContext());
        this.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image2 = new MirrorPhoto_TouchImageView(getContext());
        this.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image3 = new MirrorPhoto_TouchImageView(getContext());
        this.image3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.imgLay = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.imgLay.setLayoutParams(params);


        createCroppedImage(cropstyle);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.finalWidth, this.finalHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainerLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                ((finalWidth) / 3) - (2 * layPadding) / 3, finalHeight - layPadding);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        image1.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                (finalWidth / 3) - (2 * layPadding) / 3, finalHeight - layPadding);
        params2.setMargins(finalWidth / 3 - (2 * layPadding) / 3, 0, 0, 0);
        image2.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((finalWidth / 3) - (2 * layPadding) / 3,
                finalHeight - layPadding);
        // layPadding * 2 / 3 * 2 evaluates left to right as ((layPadding * 2) / 3) * 2, the same
        // as in the nine-tile layout; with 96 it is 128.
        params3.setMargins(((finalWidth / 3) * 2) - (layPadding * 2 / 3 * 2), 0, 0, 0);
        image3.setLayoutParams(params3);


        this.imgLay.addView(this.image1);
        this.imgLay.addView(this.image2);
        this.imgLay.addView(this.image3);
        this.image1.resetZoom();
        this.image2.resetZoom();
        this.image3.resetZoom();
        this.imageContainerLayout.addView(this.imgLay);
        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
    }


    /**
     * Three rows across the full finalWidth, each finalHeight / 3 - (2 * layPadding) / 3 tall,
     * with image2 and image3 offset down by one and two cell heights.
     */
    public void setThreeImagesHorizontally() {
        this.removeAllViews();
        this.image1 = new MirrorPhoto_TouchImageView(getContext());
        this.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image2 = new MirrorPhoto_TouchImageView(getContext());
        this.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image3 = new MirrorPhoto_TouchImageView(getContext());
        this.image3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.imgLay = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.imgLay.setLayoutParams(params);


        createCroppedImage(cropstyle);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.finalWidth, this.finalHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainerLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                finalWidth, (finalHeight / 3) - (2 * layPadding) / 3);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        image1.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                finalWidth, (finalHeight / 3) - (2 * layPadding) / 3);
        params2.setMargins(0, finalHeight / 3 - (2 * layPadding) / 3, 0, 0);
        image2.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(finalWidth,
                (finalHeight / 3) - (2 * layPadding) / 3);
        params3.setMargins(0, ((finalHeight / 3) * 2) - (layPadding * 2 / 3 * 2), 0, 0);
        image3.setLayoutParams(params3);


        this.imgLay.addView(this.image1);
        this.imgLay.addView(this.image2);
        this.imgLay.addView(this.image3);
        this.image1.resetZoom();
        this.image2.resetZoom();
        this.image3.resetZoom();
        this.imageContainerLayout.addView(this.imgLay);
        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
    }


    /**
     * Four columns, each finalWidth / 4 - layPadding / 2 wide and finalHeight - layPadding / 2
     * tall. With 1080 and layPadding 96, cells are 222 wide at x = 0, 222, 444 and 666, spanning
     * 888.
     */
    public void setFourImagesVertically() {
        this.removeAllViews();
        this.image1 = new MirrorPhoto_TouchImageView(getContext());
        this.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image2 = new MirrorPhoto_TouchImageView(getContext());
        this.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image3 = new MirrorPhoto_TouchImageView(getContext());
        this.image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image4 = new MirrorPhoto_TouchImageView(getContext());
        this.image4.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.imgLay = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.imgLay.setLayoutParams(params);

        createCroppedImage(cropstyle);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.finalWidth, this.finalHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainerLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                ((finalWidth) / 4) - (layPadding) / 2, finalHeight - (layPadding / 2));
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        image1.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                (finalWidth / 4) - (layPadding / 2), finalHeight - (layPadding / 2));
        params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params2.setMargins(finalWidth / 4 - (layPadding / 2), 0, 0, 0);
        image2.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                (finalWidth / 4) - (layPadding / 2), finalHeight - (layPadding / 2));
        params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The third offset adds two cell widths. The fourth uses (finalWidth / 4) * 3 - (3 *
        // layPadding) / 2, which equals three cell widths when layPadding is even.
        params3.setMargins(((finalWidth / 4) - (layPadding / 2)) + ((finalWidth / 4) - (layPadding / 2)), 0, 0, 0);
        image3.setLayoutParams(params3);

        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((finalWidth / 4) - (layPadding / 2), finalHeight - (layPadding / 2));
        params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params4.setMargins((finalWidth / 4) * 3 - ((3 * layPadding) / 2), 0, 0, 0);
        image4.setLayoutParams(params4);


        this.imgLay.addView(this.image1);
        this.imgLay.addView(this.image2);
        this.imgLay.addView(this.image3);
        this.imgLay.addView(this.image4);
        this.image1.resetZoom();
        this.image2.resetZoom();
        this.image3.resetZoom();
        this.image4.resetZoom();
        this.imageContainerLayout.addView(this.imgLay);

        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
        image4scrollTouch();
    }


    /**
     * Two tiles side by side, each finalWidth / 2 - layPadding wide and finalHeight - layPadding
     * tall; image2 starts one tile width to the right.
     */
    public void setImageVertically() {
        this.removeAllViews();
        this.image1 = new MirrorPhoto_TouchImageView(getContext());
        this.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image2 = new MirrorPhoto_TouchImageView(getContext());
        this.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.imgLay = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.imgLay.setLayoutParams(params);

        createCroppedImage(cropstyle);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainerLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                (finalWidth / 2) - layPadding, (finalHeight) - layPadding);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        image1.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                (finalWidth / 2) - layPadding, (finalHeight) - layPadding);
        params2.setMargins(finalWidth / 2 - layPadding, 0, 0, 0);
        image2.setLayoutParams(params2);

        this.imgLay.addView(this.image1);
        this.imgLay.addView(this.image2);
        this.image1.resetZoom();
        this.image2.resetZoom();
        this.imageContainerLayout.addView(this.imgLay);
        image1scrollTouch();
        image2scrollTouch();
    }


    /**
     * Two stacked tiles, each finalWidth - layPadding wide and finalHeight / 2 - layPadding tall;
     * image2 starts one tile height down.
     */
    public void setImageHorizontally() {
        this.removeAllViews();
        this.image1 = new MirrorPhoto_TouchImageView(getContext());
        this.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image2 = new MirrorPhoto_TouchImageView(getContext());
        this.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.imgLay = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.imgLay.setLayoutParams(params);

        createCroppedImage(cropstyle);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainerLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                (finalWidth) - layPadding, (finalHeight / 2) - layPadding);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        image1.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                (finalWidth) - layPadding, (finalHeight / 2) - layPadding);
        params2.setMargins(0, finalHeight / 2 - layPadding, 0, 0);
        image2.setLayoutParams(params2);

        this.imgLay.addView(this.image1);
        this.imgLay.addView(this.image2);
        this.image1.resetZoom();
        this.image2.resetZoom();
        this.imageContainerLayout.addView(this.imgLay);
        image1scrollTouch();
        image2scrollTouch();
    }

    // utility functions

    public void removeAllViews() {
        // Detaches the current tiles and their parent before a layout method builds new ones.
        // imgLay is the parent from the last layout method or, before any has run, the empty one
        // from findViews. The tiles in imgL from onCreateView are not touched here.
        this.imgLay.removeView(this.image1);
        this.imgLay.removeView(this.image2);
        this.imgLay.removeView(this.image3);
        this.imgLay.removeView(this.image4);
        this.imgLay.removeView(this.image5);
        this.imgLay.removeView(this.image6);
        this.imgLay.removeView(this.image7);
        this.imgLay.removeView(this.image8);
        this.imgLay.removeView(this.image9);
        this.imageContainerLayout.removeView(this.imgLay);
    }

    /**
     * A linear layout manager that stays horizontal and runs smooth scrolls at 350 ms per inch.
     * <p>
     * Linear layout manager that is always horizontal and scrolls smoothly at a fixed, slower
     * pace.
     */
    public class MyCustomLayoutManager extends LinearLayoutManager {
        /**
         * Kept for the LinearSmoothScroller built on each smooth scroll.
         */
        private Context mContext;
        private static final float MILLISECONDS_PER_INCH = 350.0f;

        public MyCustomLayoutManager(Context context) {
            // super(context) asks for the default vertical orientation through setOrientation,
            // which the override turns into HORIZONTAL.
            super(context);

            mContext = context;

        }

        // Always stays horizontal, whatever orientation is asked for
        @Override
        public void setOrientation(int orientation) {
            super.setOrientation(HORIZONTAL);
        }


        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // Delegates to the layout manager so the scroller knows in which direction the
                    // target position lies.
                    // Direction comes from this manager, which is always horizontal.
                    return MyCustomLayoutManager.this
                            .computeScrollVectorForPosition(targetPosition);
                }

                //This returns the milliseconds it takes to
                //scroll one pixel.
                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // 350 ms per inch divided by dots per inch gives ms per pixel. At 420 dpi that
                    // is about 0.83 ms, so a 1000 px scroll takes roughly 830 ms.
                    // Milliseconds per pixel: at 420 dpi, 350 / 420 ≈ 0.83 ms, so a 1000 px scroll
                    // takes about 0.83 s. A larger constant gives a slower scroll.
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                }
            };

            // A new scroller per call. startSmoothScroll stops a scroll still running before
            // starting this one.
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }



    /**
     * One item per entry in MirrorPhoto_Constant.imgFilter. A click renders the whole picture with
     * the picked filter and rebuilds the grid with it, while the original stays in
     * MirrorContainer_Activity.globBitmap.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ItemRowHolderFilter> {

        @Override
        public ItemRowHolderFilter onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemRowHolderFilter(LayoutInflater.from(parent.getContext()).inflate(R.layout.mirrorphoto_filter_recycle_layout, null));
        }

        @Override
        public void onBindViewHolder(ItemRowHolderFilter holder, int position) {
            holder.imgfilter.setImageResource(MirrorPhoto_Constant.imgFilter[position]);
            holder.filter_text.setText(MirrorPhoto_Constant.filterName[position]);
            holder.imgfilter.setOnClickListener(new View.OnClickListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                public void onClick(View view) {
                    highlighted_position = position;
                    // applyEffect runs first, so gpuImage holds the new filter; with blur on, it
                    // also captures the container before the grid changes.
                    applyEffect(position);
                    // applyEffect sets no filter for position 0; here it also resets bitmap to the
                    // original before rendering.
                    if (position == 0) {
                        bitmap = MirrorContainer_Activity.globBitmap;
                    }
                    // The result becomes filteredBitmap, which applyMirror swaps in for bitmap
                    // when it rebuilds the grid just below.
                    filteredBitmap = gpuImage.getBitmapWithFilterApplied(bitmap);
                    bitmap = filteredBitmap;
                    applyMirror(selected_mode);
                    // Putting bitmap back to the original means the next pick in this handler
                    // filters the original, not the last result, so filters replace one another
                    // instead of stacking.
                    bitmap = MirrorContainer_Activity.globBitmap;
                    filterclicked = true;
                    // With blur on, the border is blurred from the single filtered picture, not
                    // from a capture of the tiles.
                    if (blurClicked) {
                        imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), filteredBitmap)));
                        filteredBackground.recycle();
                    }
                    // Keeps the picked item's neighbours in view. A pick on the first or second
                    // visible item scrolls toward the item before it, and a pick on the last or
                    // second-last scrolls toward the item after it. With items 3 to 8 visible,
                    // tapping 3 targets 2 and tapping 8 targets 9; item 0 has nothing before it,
                    // so no scroll is asked for.
                    int firstItemView = layoutManager.findFirstVisibleItemPosition();
                    int lastItemView = layoutManager.findLastVisibleItemPosition();
                    if (highlighted_position == firstItemView || highlighted_position == firstItemView + 1) {
                        if (highlighted_position != 0) {
                            recyclerView.smoothScrollToPosition(highlighted_position - 1);
                        }
                    } else if (highlighted_position == lastItemView || highlighted_position == lastItemView - 1) {
                        recyclerView.smoothScrollToPosition(highlighted_position + 1);
                    }

                    // Rebinds every item so the highlight moves to the new position.
                    FilterAdapter.this.notifyDataSetChanged();
                }
            });
            // The highlight drawable marks the picked item; every other item gets the lightprimary
            // colour.
            if (highlighted_position == position) {
                holder.highlight.setBackgroundResource(R.drawable.background);
            } else {
                holder.highlight.setBackgroundColor(getResources().getColor(R.color.lightprimary));
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from imgFilter while the labels come from filterName at the same
            // index, so filterName needs at least as many entries.
            return MirrorPhoto_Constant.imgFilter.length;
        }

        public class ItemRowHolderFilter extends RecyclerView.ViewHolder {
            public ImageView imgfilter;
            public TextView filter_text;
            public TextView crop_mode_text;
            public RelativeLayout crop_tv_lay;
            public RelativeLayout highlight;

            public ItemRowHolderFilter(View itemView) {
                super(itemView);
                this.imgfilter = (ImageView) itemView.findViewById(R.id.recycleImage);
                this.filter_text = (TextView) itemView.findViewById(R.id.txt_effect);
                this.crop_mode_text = (TextView) itemView.findViewById(R.id.tv_cropMode);
                this.crop_tv_lay = (RelativeLayout) itemView.findViewById(R.id.tv_backgraound);
                highlight = (RelativeLayout) itemView.findViewById(R.id.backtoHighlight);
                // Each holder creation replaces the fragment's gpuImage with a new instance. The
                // filter that applyEffect sets goes to whichever instance is current at that
                // moment.
                gpuImage = new GPUImage(getContext());
            }
        }
    }

    /**
     * One item per entry in MirrorPhoto_Constant.crop_modes. Item positions double as cropstyle
     * values, so the list order must match createCroppedImage's types 0 to 10.
     */
    public class CropAdapter extends RecyclerView.Adapter<CropAdapter.ItemRowHolderFilter> {

        @Override
        public ItemRowHolderFilter onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemRowHolderFilter(LayoutInflater.from(parent.getContext()).inflate(R.layout.mirrorphoto_simple_crop_mode, null));
        }

        @Override
        public void onBindViewHolder(ItemRowHolderFilter holder, int position) {
            holder.crop_mode_text.setText(MirrorPhoto_Constant.crop_modes[position]);
            holder.crop_tv_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                public void onClick(View view) {
                    highlighted_position = position;
                    // The new crop type changes the container only when applyMirror rebuilds the
                    // grid just below.
                    cropstyle = position;
                    applyMirror(selected_mode);
                    maskframe.bringToFront();
                    // icon must already be decoded when the mask is visible; the 3D tab and the 3D
                    // list decode it.
                    if (maskframe.getVisibility() == View.VISIBLE) {
                        resizedBitmap = getResizedBitmap(icon, finalWidth, finalHeight);
                        maskframe.setImageBitmap(resizedBitmap);
                    }
                    threeDMirrorAdapter.notifyDataSetChanged();
                    int firstItemView = layoutManager.findFirstVisibleItemPosition();
                    int lastItemView = layoutManager.findLastVisibleItemPosition();
                    if (highlighted_position == firstItemView || highlighted_position == firstItemView + 1) {
                        if (highlighted_position != 0) {
                            recyclerView.smoothScrollToPosition(highlighted_position - 1);
                        }
                    } else if (highlighted_position == lastItemView || highlighted_position == lastItemView - 1) {
                        recyclerView.smoothScrollToPosition(highlighted_position + 1);
                    }
                    CropAdapter.this.notifyDataSetChanged();
                }
            });
            if (highlighted_position == position) {
                holder.crop_tv_lay.setBackgroundResource(R.drawable.background);
            } else {
                holder.crop_tv_lay.setBackgroundColor(getResources().getColor(R.color.lightprimary));
            }
        }

        @Override
        public int getItemCount() {
            return MirrorPhoto_Constant.crop_modes.length;
        }

        public class ItemRowHolderFilter extends RecyclerView.ViewHolder {
            public TextView crop_mode_text;
            public RelativeLayout crop_tv_lay;

            public ItemRowHolderFilter(View itemView) {
                super(itemView);
                this.crop_mode_text = (TextView) itemView.findViewById(R.id.tv_cropMode);
                this.crop_tv_lay = (RelativeLayout) itemView.findViewById(R.id.tv_backgraound);
                // Like FilterAdapter's holder, this one replaces the fragment's gpuImage with a
                // new instance.
                gpuImage = new GPUImage(getContext());
            }
        }
    }

    /**
     * Each item pairs a preview from MirrorPhoto_Constant.mirror_3d with the mask at the same
     * index in mask_frame, so mask_frame needs at least as many entries.
     */
    public class ThreeDMirrorAdapter extends RecyclerView.Adapter<ThreeDMirrorAdapter.ItemRowHolder3D> {

        @Override
        public ItemRowHolder3D onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemRowHolder3D(LayoutInflater.from(parent.getContext()).inflate(R.layout.mirrorphoto_recyclerview_item, null));
        }

        @Override
        public void onBindViewHolder(ItemRowHolder3D holder, int position) {
            holder.img.setImageResource(MirrorPhoto_Constant.mirror_3d[position]);
            holder.highlight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The mask is decoded first, so icon is ready for the resize below whichever
                    // branch runs.
                    icon = BitmapFactory.decodeResource(getContext().getResources(), MirrorPhoto_Constant.mask_frame[position]);
                    highlighted_position = position;
                    // Positions 0 to 19 alternate between the two side-by-side modes: even
                    // positions use 0 and odd ones use 1, so position 7 builds mode 1. Later
                    // positions map in pairs: 20 and 23 to mode 17, 21 and 24 to 14, 22 and 25 to
                    // 15. A position above 25 keeps the current grid and only swaps the mask.
                    if (position <= 19) {
                        if (position % 2 == 0) {
                            applyMirror(0);
                            selected_mode = 0;
                        } else {
                            applyMirror(1);
                            selected_mode = 1;
                        }
                    }
                    if (position == 20 || position == 23) {
                        applyMirror(17);
                        selected_mode = 17;
                    }
                    if (position == 21 || position == 24) {
                        applyMirror(14);
                        selected_mode = 14;
                    }
                    if (position == 22 || position == 25) {
                        applyMirror(15);
                        selected_mode = 15;
                    }
                    // The mask is raised above the new imgLay that applyMirror added after it,
                    // then scaled to the container size applyMirror just set.
                    maskframe.setVisibility(View.VISIBLE);
                    maskframe.bringToFront();
                    resizedBitmap = getResizedBitmap(icon, finalWidth, finalHeight);
                    maskframe.setImageBitmap(resizedBitmap);
                    int firstItemView = layoutManager.findFirstVisibleItemPosition();
                    int lastItemView = layoutManager.findLastVisibleItemPosition();
                    if (highlighted_position == firstItemView || highlighted_position == firstItemView + 1) {
                        if (highlighted_position != 0) {
                            recyclerView.smoothScrollToPosition(highlighted_position - 1);
                        }
                    } else if (highlighted_position == lastItemView || highlighted_position == lastItemView - 1) {
                        recyclerView.smoothScrollToPosition(highlighted_position + 1);
                    }
                    ThreeDMirrorAdapter.this.notifyDataSetChanged();
                }
            });

            if (highlighted_position == position) {
                holder.highlight.setBackgroundResource(R.drawable.background);
            } else {
                holder.highlight.setBackgroundColor(getResources().getColor(R.color.lightprimary));
            }
        }

        @Override
        public int getItemCount() {
            return MirrorPhoto_Constant.mirror_3d.length;
        }

        public class ItemRowHolder3D extends RecyclerView.ViewHolder {
            public ImageView img;
            public RelativeLayout highlight;

            public ItemRowHolder3D(View itemView) {
                super(itemView);
                this.img = (ImageView) itemView.findViewById(R.id.recycleImage);
                this.highlight = (RelativeLayout) itemView.findViewById(R.id.backtoHighlight);
            }
        }
    }

    /**
     * Positions map one to one onto applyMirror and selected_mode, so the twod_mirror_image
     * previews must be listed in the order of applyMirror's cases.
     */
    public class TwoDMirrorAdapter extends RecyclerView.Adapter<TwoDMirrorAdapter.ItemRowHolder> {

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mirrorphoto_recyclerview_item, null));
        }

        @Override
        public void onBindViewHolder(ItemRowHolder holder, int position) {
            holder.img.setImageResource(MirrorPhoto_Constant.twod_mirror_image[position]);
            holder.highlight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The grid is rebuilt before the highlight and selected_mode change, so a
                    // later cancel, apply or tool rebuild replays this position.
                    applyMirror(position);
                    highlighted_position = position;
                    selected_mode = position;
                    int firstItemView = layoutManager.findFirstVisibleItemPosition();
                    int lastItemView = layoutManager.findLastVisibleItemPosition();
                    if (highlighted_position == firstItemView || highlighted_position == firstItemView + 1) {
                        if (highlighted_position != 0) {
                            recyclerView.smoothScrollToPosition((highlighted_position - 1));
                        }
                    } else if (highlighted_position == lastItemView || highlighted_position == lastItemView - 1) {
                        recyclerView.smoothScrollToPosition((highlighted_position + 1));
                    }
                    TwoDMirrorAdapter.this.notifyDataSetChanged();

                }
            });

            if (highlighted_position == position)
                holder.highlight.setBackgroundResource(R.drawable.background);
            else
                holder.highlight.setBackgroundColor(getResources().getColor(R.color.lightprimary));

        }

        @Override
        public int getItemCount() {
            return MirrorPhoto_Constant.twod_mirror_image.length;
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {
            public ImageView img;
            public RelativeLayout highlight;

            public ItemRowHolder(View itemView) {
                super(itemView);
                this.img = (ImageView) itemView.findViewById(R.id.recycleImage);
                this.highlight = (RelativeLayout) itemView.findViewById(R.id.backtoHighlight);
            }
        }


    }

    /*
     * Keeps the other image views zoomed and positioned like image3 for the current layout mode.
     */
    public class ZoomSyncListener implements MirrorPhoto_TouchImageView.OnTouchImageViewListener {
        /**
         * image3 is the third column in the three- and four-column layouts, the third row in the
         * three-row layout, the bottom-left tile of the 2x2 box and the top-right tile of the 3x3
         * box.
         */
        @Override
        public void onMove() {
            switch (MirrorPhoto_Main_Fragment.this.mode) {
                // Modes 9 to 13 share one branch: image1 and image2 take image3's zoom, with no
                // offsets.
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    return;
                // For 14 and 15, image1 and image2 hold the other flip from image3. They get the X
                // offset built from image1's width and image3's translation, as in image4's
                // listener.
                case 14:
                    MirrorPhoto_Main_Fragment.this.image3.getImageMatrix().getValues(MirrorPhoto_Main_Fragment.this.matrixValues);
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 4)) + (layPadding / 2) + MirrorPhoto_Main_Fragment.this.matrixValues[Matrix.MTRANS_X];
                    MirrorPhoto_Main_Fragment.this.image1.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    MirrorPhoto_Main_Fragment.this.image2.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    return;
                case 15:
                    MirrorPhoto_Main_Fragment.this.image3.getImageMatrix().getValues(MirrorPhoto_Main_Fragment.this.matrixValues);
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 4)) + (layPadding / 2) + MirrorPhoto_Main_Fragment.this.matrixValues[Matrix.MTRANS_X];
                    MirrorPhoto_Main_Fragment.this.image1.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    MirrorPhoto_Main_Fragment.this.image2.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    return;
                case 16:
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    return;
                // For 17 and 18 the tiles with the other flip are image2 and image4.
                case 17:
                    MirrorPhoto_Main_Fragment.this.image3.getImageMatrix().getValues(MirrorPhoto_Main_Fragment.this.matrixValues);
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 4)) + (layPadding / 2) + MirrorPhoto_Main_Fragment.this.matrixValues[Matrix.MTRANS_X];
                    MirrorPhoto_Main_Fragment.this.image2.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    MirrorPhoto_Main_Fragment.this.image4.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    return;
                case 18:
                    MirrorPhoto_Main_Fragment.this.image3.getImageMatrix().getValues(MirrorPhoto_Main_Fragment.this.matrixValues);
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 4)) + (layPadding / 2) + MirrorPhoto_Main_Fragment.this.matrixValues[Matrix.MTRANS_X];
                    MirrorPhoto_Main_Fragment.this.image2.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    MirrorPhoto_Main_Fragment.this.image4.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    return;
                // In the 2x2 modes, image1 above image3 gets the Y offset, image4 beside it gets X
                // and image2 on the diagonal gets both. The numbers are worked as in image4's
                // listener.
                case 19:
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image3.getImageMatrix().getValues(MirrorPhoto_Main_Fragment.this.matrixValues);
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[Matrix.MTRANS_X];
                    MirrorPhoto_Main_Fragment.this.initialY = (MirrorPhoto_Main_Fragment.this.image1.getImageHeight() - (MirrorPhoto_Main_Fragment.this.finalHeight / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[Matrix.MTRANS_Y];
                    MirrorPhoto_Main_Fragment.this.image1.getnewY(MirrorPhoto_Main_Fragment.this.initialY);
                    MirrorPhoto_Main_Fragment.this.image2.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    MirrorPhoto_Main_Fragment.this.image2.getnewY(MirrorPhoto_Main_Fragment.this.initialY);
                    MirrorPhoto_Main_Fragment.this.image4.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    return;
                case 20:
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image3.getImageMatrix().getValues(MirrorPhoto_Main_Fragment.this.matrixValues);
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[Matrix.MTRANS_X];
                    MirrorPhoto_Main_Fragment.this.initialY = (MirrorPhoto_Main_Fragment.this.image1.getImageHeight() - (MirrorPhoto_Main_Fragment.this.finalHeight / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[Matrix.MTRANS_Y];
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
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[Matrix.MTRANS_X];
                    MirrorPhoto_Main_Fragment.this.initialY = (MirrorPhoto_Main_Fragment.this.image1.getImageHeight() - (MirrorPhoto_Main_Fragment.this.finalHeight / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[Matrix.MTRANS_Y];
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
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[Matrix.MTRANS_X];
                    MirrorPhoto_Main_Fragment.this.initialY = (MirrorPhoto_Main_Fragment.this.image1.getImageHeight() - (MirrorPhoto_Main_Fragment.this.finalHeight / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[Matrix.MTRANS_Y];
                    MirrorPhoto_Main_Fragment.this.image1.getnewY(MirrorPhoto_Main_Fragment.this.initialY);
                    MirrorPhoto_Main_Fragment.this.image2.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    MirrorPhoto_Main_Fragment.this.image2.getnewY(MirrorPhoto_Main_Fragment.this.initialY);
                    MirrorPhoto_Main_Fragment.this.image4.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    return;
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
                // Mode 25 sends the X offset to image1 and image4.
                case 25:
                    MirrorPhoto_Main_Fragment.this.image1.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image2.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image4.setZoom(MirrorPhoto_Main_Fragment.this.image3);
                    MirrorPhoto_Main_Fragment.this.image3.getImageMatrix().getValues(MirrorPhoto_Main_Fragment.this.matrixValues);
                    MirrorPhoto_Main_Fragment.this.initialX = (MirrorPhoto_Main_Fragment.this.image1.getImageWidth() - (MirrorPhoto_Main_Fragment.this.finalWidth / 2)) + layPadding + MirrorPhoto_Main_Fragment.this.matrixValues[Matrix.MTRANS_X];
                    MirrorPhoto_Main_Fragment.this.image1.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    MirrorPhoto_Main_Fragment.this.image4.getnewX(MirrorPhoto_Main_Fragment.this.initialX);
                    return;
                // Modes 26 and 27 use image4 to image9 from nineImageBoxLayout, where image3 is
                // the top-right tile.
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
                default:
                    return;
            }
        }
    }

    /**
     * Listener for image2: the second tile in two-tile layouts, the middle one in three-tile
     * layouts, the second column of four, the top-right tile of the 2x2 box and the top-middle
     * tile of the 3x3 box.
     */
    public class ImageMoveListener2 implements MirrorPhoto_TouchImageView.OnTouchImageViewListener {

        @Override
        public void onMove() {
            switch (mode) {
                // Two-tile modes measure the offset from image2's own width, while the four-tile
                // branches use image1's. With finalWidth 1080, layPadding 0, a width of 800 and a
                // translation of -130, the offset is 800 - 540 - 130 = 130; layPadding 96 would
                // make it 226.
                case 0:

                    image2.getImageMatrix().getValues(matrixValues);
                    image1.setZoom(image2);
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

                // Stacked modes 5, 6 and 8 use image2's height, its Y translation and half of
                // finalHeight instead.
                case 5:

                    image2.getImageMatrix().getValues(matrixValues);
                    image1.setZoom(image2);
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

                // Three-tile modes pass only zoom, to image1 and image3.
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

                // For 14 and 15 the tiles with the other flip are image3 and image4; for 17 and 18
                // they are image1 and image3.
                case 14:

                    image1.setZoom(image2);
                    image2.getImageMatrix().getValues(matrixValues);
                    image3.setZoom(image2);
                    image4.setZoom(image2);

                    initialX = image1.getImageWidth() - (finalWidth / 4) + (layPadding / 2) + matrixValues[Matrix.MTRANS_X];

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

                // In the 2x2 modes, image1 beside image2 gets X, image4 below it gets Y and image3
                // on the diagonal gets both. Y comes from image2's height while X uses image1's
                // width.
                case 19:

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

                    // Mode 25 sends the X offset to image1 and image4.
                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);

                    image2.getImageMatrix().getValues(matrixValues);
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


    // Keeps the mirrored images in sync with image1's zoom and translation for the current mode
    public class ImageMoveListener implements MirrorPhoto_TouchImageView.OnTouchImageViewListener {
            /**
             * Listener for image1, the first or top-left tile in every layout. The switch has no
             * default, so a mode outside 0 to 27 changes nothing.
             */
            @Override
            public void onMove() {
                switch (mode){
                    // Modes 0, 1 and 4 send image2 an X offset from image1's width, less half of
                    // finalWidth, plus the full layPadding. With finalWidth 1080, layPadding 0, a
                    // width of 600 and a translation of -40, that gives 600 - 540 - 40 = 20.
                    case 0:
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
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
                    // Modes 5, 6 and 8 send a Y offset instead, from image1's height and half of
                    // finalHeight.
                    case 5:
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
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
                    // Four-column offsets subtract a quarter of finalWidth and add half of
                    // layPadding, both by integer division, so a layPadding of 95 adds 47. Here
                    // image3 and image4 hold the other flip.
                    case 14:
                        image2.setZoom(image1);
                        image1.getImageMatrix().getValues(matrixValues);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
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
                    // In the 2x2 modes, image2 beside image1 gets X, image3 below it gets Y and
                    // image4 on the diagonal gets both.
                    case 19:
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
                    // Mode 25 sends the X offset to image2 and image3.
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

    /**
     * Writes MirrorPhoto_Constant.saveBitmap to a PNG in a folder named after the app under
     * external storage and registers it with the media store. On success it opens the share screen
     * with the file's path. doInBackground runs on a worker thread and onPostExecute on the main
     * thread.
     */
    public class saveMirror extends AsyncTask<Void, Void, File> {
        public saveMirror() {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public File doInBackground(Void... voidArr) {
            // The folder name comes from the app_name string. If mkdirs fails, opening the stream
            // below throws, and the catch turns that into a null result.
            File file = new File(Environment.getExternalStorageDirectory(), "/" + MirrorPhoto_Main_Fragment.this.getResources().getString(R.string.app_name));
            if (!file.exists()) {
                file.mkdirs();
            }
            Bitmap bitmap = MirrorPhoto_Constant.saveBitmap;
         // The millisecond timestamp keeps file names apart between saves. file2 is assigned
         // before writing, so it names the target file even when the write fails.
         file2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + MirrorPhoto_Main_Fragment.this.getResources().getString(R.string.app_name) + "/", "Image" + System.currentTimeMillis() + ".png");
            boolean written = false;
            // try-with-resources closes the stream on both success and failure.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                MirrorPhoto_Main_Fragment.addImageToGallery(file2.getAbsolutePath(), MirrorPhoto_Main_Fragment.this.getContext());
            } catch (Exception e) {
                // Errors are swallowed here. written stays false when compress fails or the stream
                // cannot be opened, and the caller then receives null.
                e.getMessage();
            }
            // A written picture is shared even where the gallery refused it; without one there is
            // nothing to share.
            return written ? file2 : null;
        }

        @Override
        public void onPostExecute(File file) {
            super.onPostExecute(file);
            // A null result closes the loading dialog and shows a toast instead of opening the
            // share screen.
            if (file == null) {
                MirrorPhoto_CDialog.hideLoading();
                Toast.makeText(MirrorPhoto_Main_Fragment.this.getContext(), "Image not saved", Toast.LENGTH_LONG).show();
                return;
            }
            // The share activity receives the file path in the "path" extra.
            Intent intent = new Intent(MirrorPhoto_Main_Fragment.this.getContext(), MirrorPhoto_Share_Activity.class);
            intent.putExtra("path", file.getAbsolutePath());
            MirrorPhoto_Main_Fragment.this.startActivity(intent);
            // The save ad is tried after the share screen has been started.
            MirrorPhoto_Main_Fragment.this.showAdWithDelay3();
            MirrorPhoto_CDialog.hideLoading();
        }
    }
    /**
     * Handles back on whichever button view last got focus in onClick. With no tool open it
     * finishes the activity; with one open it repeats the cancel branch of onClick, so a change to
     * one needs the same change in the other.
     */
    public class BackKeyListener implements View.OnKeyListener {
        public BackKeyListener() {
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Only the key-up of back acts, so one press triggers once. The return below consumes
            // every key event on the view, including the key-down of back and all other keys.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                if (mainBottomLayout.getVisibility() == View.VISIBLE) {
                    getActivity().finish();
                } else {
                    headerLayout.animate().translationY(0);
                    imageContainerLayout.animate().translationY(0);
                    bottomTab.setVisibility(View.GONE);
                    mainBottomLayout.startAnimation(slide_up);
                    mainBottomLayout.setVisibility(View.VISIBLE);
                    selected_mode = 0;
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
                        // setBackground needs API 16; blurredBackground is restored when leaving
                        // filters while blur was on.
                        if (blurClicked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            imageContainerLayout.setBackground(blurredBackground);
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
            return true;
        }
    }

    /**
     * Touch listener for image2. It redraws the blur border on finger down and again 500 ms after
     * release, as the other BlurTouchListener classes do.
     */
    public class BlurTouchListener3 implements View.OnTouchListener {

        public class BlurReapplyRunnable3 implements Runnable {
            public BlurReapplyRunnable3() {
            }

            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                imgLay.setDrawingCacheEnabled(false);
                imgLay.setDrawingCacheEnabled(true);
                // Only on API 17 and above; below that the background is left unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                }
            }
        }

        public BlurTouchListener3() {
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Everything except DOWN is handled here: UP with blur on schedules the delayed
            // redraw, and other actions just return.
            int action = motionEvent.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_UP && blurClicked) {
                    new Handler().postDelayed(new BlurReapplyRunnable3(), 500);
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

    /**
     * Same behaviour for image3.
     */
    public class BlurTouchListener2 implements View.OnTouchListener {

        public class BlurReapplyRunnable2 implements Runnable {
            public BlurReapplyRunnable2() {
            }

            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                imgLay.setDrawingCacheEnabled(false);
                imgLay.setDrawingCacheEnabled(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                }
            }
        }

        public BlurTouchListener2() {
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_UP && blurClicked) {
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

    /**
     * Same behaviour for image4; image5 to image9 use inline listeners that do the same.
     */
    public class BlurTouchListener implements View.OnTouchListener {

        public class BlurReapplyRunnable implements Runnable {
            public BlurReapplyRunnable() {
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void run() {
                if (!isAdded()) {
                    return;
                }
                imgLay.setDrawingCacheEnabled(false);
                imgLay.setDrawingCacheEnabled(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                }
            }
        }

        public BlurTouchListener() {
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_UP && blurClicked) {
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

    /**
     * Touch listener for image1. It tests DOWN first, then anything other than UP, then UP, and
     * gives the same outcome as the other BlurTouchListener classes.
     */
    public class BlurTouchListener4 implements View.OnTouchListener {
        public BlurTouchListener4() {
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                if (MirrorPhoto_Main_Fragment.this.blurClicked) {
                    MirrorPhoto_Main_Fragment.this.imgLay.setDrawingCacheEnabled(false);
                    MirrorPhoto_Main_Fragment.this.imgLay.setDrawingCacheEnabled(true);
                    MirrorPhoto_Main_Fragment.this.imageContainerLayout.setBackground(new BitmapDrawable(MirrorPhoto_Main_Fragment.this.getResources(), MirrorPhoto_Main_Fragment.blur(MirrorPhoto_Main_Fragment.this.getContext(), Bitmap.createBitmap(MirrorPhoto_Main_Fragment.this.imgLay.getDrawingCache()))));
                }
                return true;
            } else if (action != MotionEvent.ACTION_UP) {
                return true;
            } else {
                if (MirrorPhoto_Main_Fragment.this.blurClicked) {
                    new Handler().postDelayed(new BlurReapplyRunnable4(), 500);
                }
                return true;
            }
        }

        /**
         * Delayed redraw for image1's releases, with the same isAdded guard and API check as the
         * other runnables.
         */
        public class BlurReapplyRunnable4 implements Runnable {
            @Override
            public void run() {
                if (!MirrorPhoto_Main_Fragment.this.isAdded()) {
                    return;
                }
                MirrorPhoto_Main_Fragment.this.imgLay.setDrawingCacheEnabled(false);
                MirrorPhoto_Main_Fragment.this.imgLay.setDrawingCacheEnabled(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    MirrorPhoto_Main_Fragment.this.imageContainerLayout.setBackground(new BitmapDrawable(MirrorPhoto_Main_Fragment.this.getResources(), MirrorPhoto_Main_Fragment.blur(MirrorPhoto_Main_Fragment.this.getContext(), Bitmap.createBitmap(MirrorPhoto_Main_Fragment.this.imgLay.getDrawingCache()))));
                }
            }
        }
    }

}
