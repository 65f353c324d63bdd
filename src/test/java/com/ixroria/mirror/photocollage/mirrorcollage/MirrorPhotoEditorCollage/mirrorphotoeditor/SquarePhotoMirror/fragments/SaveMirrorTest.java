/*
 * Tests the save path from the editor's apply icon to the share screen. With AsyncTask work run
 * inline, a click on ic_apply shows a loading dialog and writes the canvas as a PNG into a Photo
 * Mirror Editor folder on external storage. It then hides the dialog and starts
 * MirrorPhoto_Share_Activity with the file path in the "path" extra. The share screen sends that
 * file through a chooser as a content Uri from the app's file provider. The failure test blocks
 * the folder with a plain file and expects a toast and no new screen.
 */
package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.fragments;

import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.click;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.forgetFileProviderRoots;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.fragment;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.openEditor;
import static com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.EditorSupport.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.R;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity.MirrorContainer_Activity;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity.MirrorPhoto_Share_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveMirrorTest {
    @Test
    public void saveWritesThePngAndTheShareScreenSendsIt() {
        // Runs AsyncTask work inline, so the save, the dialog dismissal and the activity start
        // have all happened by the time click() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        forgetFileProviderRoots();
        ActivityController<MirrorContainer_Activity> controller = openEditor(picture(200, 200));
        MirrorPhoto_Main_Fragment editor = fragment(controller);

        click(editor.ic_apply);

        // The loading dialog was shown during the save and is hidden again afterwards.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(ShadowDialog.getShownDialogs().contains(loading));
        assertFalse(loading.isShowing());
        Intent share = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MirrorPhoto_Share_Activity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Mirror Editor"), saved.getParentFile());
        // The file name is "Image", then digits, then ".png".
        assertTrue(saved.getName().matches("Image\\d+\\.png"));
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // The written PNG has the canvas's on-screen size in pixels.
        assertEquals(editor.imageContainerLayout.getWidth(), written.getWidth());
        assertEquals(editor.imageContainerLayout.getHeight(), written.getHeight());

        Activity shareScreen = Robolectric.buildActivity(MirrorPhoto_Share_Activity.class, share).setup().get();
        shareScreen.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(shareScreen).getNextStartedActivity();
        // The share button starts a chooser that carries the ACTION_SEND intent as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream is a content Uri under the authority packageName + ".provider", and its path
        // ends with the folder and file name that were saved.
        assertEquals(shareScreen.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Photo Mirror Editor/" + saved.getName()));
    }

    @Test
    public void aFailedSaveSaysSoAndOpensNoShareScreen() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<MirrorContainer_Activity> controller = openEditor(picture(200, 200));
        // A file where the save folder belongs: the folder can't be made, nor the picture written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Photo Mirror Editor").createNewFile());

        click(fragment(controller).ic_apply);

        // A failed save starts no share screen, hides the dialog and shows the "Image not saved"
        // toast.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }
}
