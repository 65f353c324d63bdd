/*
 * Rebuilds the shared MirrorPhoto_Glob.IMAGEALLARY list from the Edit_Folder_name folder on
 * external storage each time the screen is created, then hands that list to
 * MirrorPhoto_CreationAdapter for the grid.
 */
package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity;

import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.R;

import java.io.File;

/**
 * My creations: the saved pictures in a grid.
 */
public class MirrorPhoto_Creation_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mirrorphoto_creation_activity);
        // listAllImages only appends.
        MirrorPhoto_Glob.IMAGEALLARY.clear();
        // The path is resolved on each creation, so a reopened screen shows what the folder holds
        // now, not what an earlier opening found.
        MirrorPhoto_Glob.listAllImages(new File(Environment.getExternalStorageDirectory(), MirrorPhoto_Glob.Edit_Folder_name));
        GridView grid = findViewById(R.id.creationGrid);
        grid.setAdapter(new MirrorPhoto_CreationAdapter(this, MirrorPhoto_Glob.IMAGEALLARY));
    }
}
