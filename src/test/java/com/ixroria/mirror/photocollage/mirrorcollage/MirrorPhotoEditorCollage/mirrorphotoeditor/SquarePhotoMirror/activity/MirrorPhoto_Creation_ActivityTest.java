/*
 * Tests the saved-pictures screen as a user reaches it, through My Creation on the start screen.
 * Before each test four files go into the Photo Mirror Editor folder on external storage: a
 * 40-pixel PNG and JPEG of random noise, a 2-pixel PNG of at most 1 KB, and a PNG saved under a
 * .txt name. The tests expect only the first two to be listed. Helpers find a file's grid row from
 * its index in MirrorPhoto_Glob.IMAGEALLARY, open its full-screen dialog, and check the chooser's
 * ACTION_SEND. The tests cover listing, deleting, sharing, the wallpaper, the overflow menu and
 * recycled rows.
 */
package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity;

import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.click;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.forgetFileProviderRoots;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Random;

/**
 * My creations, opened from the launcher over the save folder.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorPhoto_Creation_ActivityTest {
    private File folder;
    private File png, jpg;

    private static File write(File file, Bitmap.CompressFormat format, int size) throws Exception {
        // Noise, so that the picture does not compress below the listing's 1 KB.
        Bitmap picture = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Seeding with the size gives the same noise on every run; the top byte forces full alpha
        // so every pixel is opaque.
        Random random = new Random(size);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                picture.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(format, 90, out);
        }
        return file;
    }

    @Before
    public void saveSomePictures() throws Exception {
        forgetFileProviderRoots();
        // The tests rely on this name matching MirrorPhoto_Glob.Edit_Folder_name, the folder the
        // screen lists.
        folder = new File(Environment.getExternalStorageDirectory(), "Photo Mirror Editor");
        folder.mkdirs();
        png = write(new File(folder, "Image1.png"), Bitmap.CompressFormat.PNG, 40);
        jpg = write(new File(folder, "Image2.jpg"), Bitmap.CompressFormat.JPEG, 40);
        // The assertion makes sure this file really is within 1 KB, so its absence from the list
        // comes from the size rule and not from chance.
        assertTrue(write(new File(folder, "Image3.png"), Bitmap.CompressFormat.PNG, 2).length() <= 1024);
        // Over 1 KB and with PNG content, this file can only be left out because of its .txt name.
        write(new File(folder, "notes.txt"), Bitmap.CompressFormat.PNG, 40);
    }

    /**
     * Checks that My Creation starts the creations activity, then builds that activity from the
     * very intent and idles the main looper so the grid has laid out its rows.
     */
    private ActivityController<MirrorPhoto_Creation_Activity> openFromLauncher() {
        Activity start = Robolectric.buildActivity(MirrorPhoto_Start_Activity.class).setup().get();
        start.findViewById(R.id.myCreation).performClick();
        Intent creations = shadowOf(start).getNextStartedActivity();
        assertEquals(MirrorPhoto_Creation_Activity.class.getName(), creations.getComponent().getClassName());
        ActivityController<MirrorPhoto_Creation_Activity> controller = Robolectric.buildActivity(MirrorPhoto_Creation_Activity.class, creations).setup().visible();
        idle();
        return controller;
    }

    private static View row(Activity creations, File picture) {
        // Grid children exist only for visible positions, so the index is shifted by the first
        // visible one; a picture off screen or not listed gives a null row.
        int position = MirrorPhoto_Glob.IMAGEALLARY.indexOf(picture.getPath());
        GridView grid = creations.findViewById(R.id.creationGrid);
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private static Dialog openFullScreen(Activity creations, File picture) {
        click(row(creations, picture).findViewById(R.id.imgIcon));
        Dialog fullScreen = ShadowDialog.getLatestDialog();
        assertTrue(fullScreen.isShowing());
        return fullScreen;
    }

    private static void assertSharesContentUriOf(Activity creations, File picture) {
        // Sharing starts a chooser, and the ACTION_SEND intent travels inside it as EXTRA_INTENT.
        Intent send = shadowOf(creations).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Only the last path segment is compared, since what comes before it depends on how the
        // provider maps its roots.
        assertTrue(stream.getPath().endsWith("/" + picture.getName()));
    }

    @Test
    public void listsTheSavedJpgAndPngFilesOverOneKilobyte() {
        // Opening, destroying and opening again still gives 2, not 4, which shows the second
        // opening clears the shared list before listing.
        ActivityController<MirrorPhoto_Creation_Activity> first = openFromLauncher();
        first.destroy();
        Activity creations = openFromLauncher().get();
        assertEquals(2, MirrorPhoto_Glob.IMAGEALLARY.size());
        assertTrue(MirrorPhoto_Glob.IMAGEALLARY.contains(png.getPath()));
        assertTrue(MirrorPhoto_Glob.IMAGEALLARY.contains(jpg.getPath()));
        assertEquals(2, ((GridView) creations.findViewById(R.id.creationGrid)).getAdapter().getCount());
    }

    @Test
    public void deleteAnsweredNoKeepsThePictureAndYesRemovesIt() {
        Activity creations = openFromLauncher().get();
        Dialog fullScreen = openFullScreen(creations, png);
        click(fullScreen.findViewById(R.id.imgDelete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // No must close the confirmation and change nothing: the file stays and the list still
        // holds two paths.
        click(confirm.findViewById(R.id.delete_no));
        assertFalse(confirm.isShowing());
        assertTrue(png.exists());
        assertEquals(2, MirrorPhoto_Glob.IMAGEALLARY.size());

        // Yes, asked from the same full-screen dialog, deletes the file, removes its path, shrinks
        // the grid to one row and closes the full-screen dialog.
        click(fullScreen.findViewById(R.id.imgDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes));
        assertFalse(png.exists());
        assertFalse(MirrorPhoto_Glob.IMAGEALLARY.contains(png.getPath()));
        assertEquals(1, ((GridView) creations.findViewById(R.id.creationGrid)).getAdapter().getCount());
        assertFalse(fullScreen.isShowing());
    }

    @Test
    public void fullScreenShareSendsThePicturesContentUri() {
        Activity creations = openFromLauncher().get();
        Dialog fullScreen = openFullScreen(creations, jpg);
        click(fullScreen.findViewById(R.id.imgShare));
        assertSharesContentUriOf(creations, jpg);
        assertFalse(fullScreen.isShowing());
    }

    @Test
    public void setAsMakesThePictureTheWallpaper() {
        Activity creations = openFromLauncher().get();
        click(openFullScreen(creations, png).findViewById(R.id.imgSetAs));
        // The shadow WallpaperManager keeps the bitmap set for FLAG_SYSTEM; a width of 40 shows it
        // is the 40-pixel PNG at its own size.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(creations)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(40, wallpaper.getWidth());
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    private static ListView popupList(Activity activity) {
        // The popup menu is the newest window added to the window manager; its rows are the first
        // ListView found in it.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return find(windows.get(windows.size() - 1));
    }

    /**
     * Searches depth-first and returns null when no ListView lies under view.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = find(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void overflowMenuSharesAndDeletes() {
        Activity creations = openFromLauncher().get();
        click(row(creations, jpg).findViewById(R.id.overflow));
        // Row 0 of the menu shares; row 1 below asks to delete through the same yes/no dialog as
        // the full-screen view.
        popupList(creations).performItemClick(null, 0, 0);
        assertSharesContentUriOf(creations, jpg);

        click(row(creations, jpg).findViewById(R.id.overflow));
        popupList(creations).performItemClick(null, 1, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes));
        assertFalse(jpg.exists());
        assertEquals(1, MirrorPhoto_Glob.IMAGEALLARY.size());
    }

    @Test
    public void aRecycledRowActsOnThePictureItNowShows() {
        Activity creations = openFromLauncher().get();
        GridView grid = creations.findViewById(R.id.creationGrid);
        View first = grid.getChildAt(0);
        // Scrolled out of view, the first row is handed back to be bound to the second picture.
        grid.getAdapter().getView(1, first, grid);
        File second = new File(MirrorPhoto_Glob.IMAGEALLARY.get(1));

        // Both the overflow share and the full-screen share must name the second picture; click
        // handlers kept from the row's first binding would still name the first.
        click(first.findViewById(R.id.overflow));
        popupList(creations).performItemClick(null, 0, 0);
        assertSharesContentUriOf(creations, second);

        click(first.findViewById(R.id.imgIcon));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.imgShare));
        assertSharesContentUriOf(creations, second);
    }
}
