/*
 * Shows the picture whose file path comes in the "path" extra. On the share button, it sends that
 * file through a chooser as an ACTION_SEND with a FileProvider content URI and a text line made of
 * MirrorPhoto_Glob.app_name and acc_link.
 */
package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.R;

import java.io.File;

/**
 * Shows the saved picture from the extra "path" and shares it.
 */
public class MirrorPhoto_Share_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mirrorphoto_share_activity);
        String path = getIntent().getStringExtra("path");
        ((ImageView) findViewById(R.id.shareImage)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.shareButton).setOnClickListener(v -> {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, MirrorPhoto_Glob.app_name + " Create By : " + MirrorPhoto_Glob.acc_link);
            // The authority is the package name plus ".provider" and must match the provider
            // declared for the app; getUriForFile throws IllegalArgumentException for a file
            // outside that provider's roots.
            sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path)));
            // The grant lets the app picked in the chooser read the content URI.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
        });
    }
}
