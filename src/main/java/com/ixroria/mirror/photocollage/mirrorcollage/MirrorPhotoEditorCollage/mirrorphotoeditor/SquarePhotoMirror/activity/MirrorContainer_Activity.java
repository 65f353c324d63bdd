package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.R;

/**
 * The editor: its layout holds MirrorPhoto_Main_Fragment.
 */
public class MirrorContainer_Activity extends AppCompatActivity {
    /**
     * The picture to mirror, set by the start screen before it opens this one.
     */
    public static Bitmap globBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mirrorphoto_container_activity);
    }
}
