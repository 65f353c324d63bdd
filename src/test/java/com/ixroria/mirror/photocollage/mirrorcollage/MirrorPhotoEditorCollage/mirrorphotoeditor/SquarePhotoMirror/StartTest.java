package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startWithAPictureOpensTheEditorWithTheRightHalfMirrored() throws Exception {
        Activity start = Robolectric.buildActivity(MirrorPhoto_Start_Activity.class).setup().get();
        start.findViewById(R.id.start).performClick();
        ShadowActivity shadow = shadowOf(start);
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // A picture whose left half is red and right half blue, in the tile's shape.
        Bitmap picture = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 80; y++) {
                picture.setPixel(x, y, Color.BLUE);
            }
        }
        File file = folder.newFile("picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        Intent editor = shadow.getNextStartedActivity();
        assertEquals(MirrorContainer_Activity.class.getName(), editor.getComponent().getClassName());
        Activity container = Robolectric.buildActivity(MirrorContainer_Activity.class, editor).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View mirror = container.findViewById(R.id.imageContainerLayout);
        Bitmap shown = Bitmap.createBitmap(mirror.getWidth(), mirror.getHeight(), Bitmap.Config.ARGB_8888);
        mirror.draw(new Canvas(shown));
        int w = shown.getWidth(), y = shown.getHeight() / 2;
        assertEquals(Color.RED, shown.getPixel(w / 8, y));
        assertEquals(Color.BLUE, shown.getPixel(w * 3 / 8, y));
        assertEquals(Color.BLUE, shown.getPixel(w * 5 / 8, y));
        assertEquals(Color.RED, shown.getPixel(w * 7 / 8, y));
    }
}
