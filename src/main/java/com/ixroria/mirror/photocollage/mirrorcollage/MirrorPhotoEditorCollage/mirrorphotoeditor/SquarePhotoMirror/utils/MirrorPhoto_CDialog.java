/*
 * Holds at most one loading dialog in a static field: showLoading first closes any earlier one,
 * then shows a new spinner that the back key cannot cancel, and hideLoading closes it and drops
 * the reference.
 */
package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while the mirror is saved.
 */
public class MirrorPhoto_CDialog {
    private static Dialog dialog;

    public static void showLoading(Context context) {
        hideLoading();
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
