/*
 * Launcher screen with two buttons: Start opens the system image picker, and My Creation opens
 * MirrorPhoto_Creation_Activity. A picked image is decoded in two passes, bounds first and then
 * pixels at a power-of-two sample size that brings the longest side to MAX_SIDE or below. The
 * bitmap is handed to the editor through the static MirrorContainer_Activity.globBitmap before
 * that activity starts. Storage permission is requested on creation whenever write access is not
 * yet granted.
 */
package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher: Start picks a photo and opens the editor with it, My Creation opens the saved
 * pictures.
 */
public class MirrorPhoto_Start_Activity extends AppCompatActivity {
    private static final int PICK_IMAGE = 1;
    private static final int STORAGE_PERMISSION = 2;
    /**
     * The longest side a picked photo keeps, so that its mirrored copies fit in memory.
     */
    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mirrorphoto_start_activity);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION);
        }
        findViewById(R.id.start).setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        findViewById(R.id.myCreation).setOnClickListener(v -> startActivity(new Intent(this, MirrorPhoto_Creation_Activity.class)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or a result with no URI leaves globBitmap as it was.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            // This pass fills only outWidth and outHeight and returns no bitmap; decode opens a
            // new stream for each pass, because the first stream is used up.
            decode(data, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Example: a 5000 x 3000 photo gives 5000 at size 1 and 2500 at size 2, both over
            // 2048, then 1250 at size 4, so it decodes at 1250 x 750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            MirrorContainer_Activity.globBitmap = decode(data, options);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // decodeStream gives null for data it cannot read, and then the editor is not opened.
        if (MirrorContainer_Activity.globBitmap != null) {
            startActivity(new Intent(this, MirrorContainer_Activity.class));
        }
    }

    private Bitmap decode(Intent data, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
