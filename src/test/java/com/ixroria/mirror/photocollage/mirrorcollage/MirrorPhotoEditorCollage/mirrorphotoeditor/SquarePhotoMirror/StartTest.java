/*
 * Follows the path from the start screen into the editor. It checks the storage permission
 * request, clicks Start and catches the image picker, then answers the picker with a file URI to a
 * 40 x 80 PNG. Finally it builds the editor from the intent the start screen sent and checks four
 * points across the middle row of its drawn image container.
 */
package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity.MirrorContainer_Activity;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity.MirrorPhoto_Start_Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startWithAPictureOpensTheEditorWithTheRightHalfMirrored() throws Exception {
        Activity start = Robolectric.buildActivity(MirrorPhoto_Start_Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(start);
        assertTrue(Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        start.findViewById(R.id.start).performClick();
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // At 40 x 80 the longest side is far under MAX_SIDE, so the start screen decodes it at
        // sample size 1, pixel for pixel.
        Bitmap picture = EditorSupport.picture(40, 80);
        File file = folder.newFile("picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result goes to onActivityResult under the request code that started picker, so it
        // takes the PICK_IMAGE path.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        Intent editor = shadow.getNextStartedActivity();
        assertEquals(MirrorContainer_Activity.class.getName(), editor.getComponent().getClassName());
        Activity container = Robolectric.buildActivity(MirrorContainer_Activity.class, editor).setup().visible().get();
        EditorSupport.idle();
        Bitmap shown = EditorSupport.draw(container.findViewById(R.id.imageContainerLayout));
        // Points at one, three, five and seven eighths of the width sit mid-way in each quarter;
        // red, blue, blue, red means the right half repeats the left one flipped.
        int w = shown.getWidth(), y = shown.getHeight() / 2;
        assertEquals(Color.RED, shown.getPixel(w / 8, y));
        assertEquals(Color.BLUE, shown.getPixel(w * 3 / 8, y));
        assertEquals(Color.BLUE, shown.getPixel(w * 5 / 8, y));
        assertEquals(Color.RED, shown.getPixel(w * 7 / 8, y));
    }
}
