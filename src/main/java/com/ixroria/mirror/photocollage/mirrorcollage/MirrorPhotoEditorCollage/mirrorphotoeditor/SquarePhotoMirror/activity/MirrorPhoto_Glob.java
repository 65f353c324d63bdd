/*
 * Holds app-wide text constants and a static list of image paths, which listAllImages fills from
 * one folder and the adapter reads to display a tapped image.
 */
package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity;

import java.io.File;
import java.util.ArrayList;

public class MirrorPhoto_Glob {
    public static String app_name = "Photo Mirror Editor";
    public static String Edit_Folder_name = "Photo Mirror Editor";
    public static String acc_link = "https://play.google.com/store/apps/developer?id=Example+Developer";

    public static ArrayList<String> IMAGEALLARY = new ArrayList<String>();

    public static void listAllImages(File dir) {
        // listFiles returns null when dir is not a readable directory. The list is never cleared
        // here, so scanning the same folder twice adds each path twice.
        File[] files = dir.listFiles();
        if (files != null) {
            // Walks the array backwards, so paths are added in the reverse of the listing order.
            for (int i = files.length - 1; i >= 0; i--) {
                String path = files[i].toString();
                File file = new File(path);

                long s = file.length();

                // only image files larger than 1 KB are listed
                if (s > 1024) {
                    // Matches the extension anywhere in the path, so a name like a.jpg.bak also
                    // passes.
                    if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                        IMAGEALLARY.add(path);
                    }
                }
                System.out.println(path);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }


}
