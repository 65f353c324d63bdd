package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity.MirrorContainer_Activity;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.fragments.MirrorPhoto_Main_Fragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Opens the editor as the app joins it, and drives its views as a user would.
 */
public final class EditorSupport {
    private EditorSupport() {
    }

    /**
     * A picture whose left half is red and right half blue, under a green band across its top
     * quarter.
     */
    public static Bitmap picture(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                picture.setPixel(x, y, y < height / 4 ? Color.GREEN : x < width / 2 ? Color.RED : Color.BLUE);
            }
        }
        return picture;
    }

    public static ActivityController<MirrorContainer_Activity> openEditor(Bitmap picture) {
        MirrorContainer_Activity.globBitmap = picture;
        ActivityController<MirrorContainer_Activity> controller = Robolectric.buildActivity(MirrorContainer_Activity.class).setup().visible();
        idle();
        return controller;
    }

    public static MirrorPhoto_Main_Fragment fragment(ActivityController<MirrorContainer_Activity> controller) {
        return (MirrorPhoto_Main_Fragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.mirrorFragment);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static Bitmap draw(View view) {
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown;
    }

    /**
     * The row at position in the open tool's list, scrolled into view.
     */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sends one touch event with a pointer at each (x, y) pair.
     */
    public static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Two fingers on a vertical line at x, from top and bottom, moving apart (spread above 0) or
     * together, one step at a time.
     */
    public static void pinch(View view, float x, float top, float bottom, int steps, float spread) {
        touch(view, MotionEvent.ACTION_DOWN, x, top);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, top, x, bottom);
        for (int step = 1; step <= steps; step++) {
            touch(view, MotionEvent.ACTION_MOVE, x, top - spread * step, x, bottom + spread * step);
        }
    }

    /**
     * Each test has its own external storage, while FileProvider keeps the roots that it read
     * first in a static cache: forget them, so that the shares of this test resolve.
     */
    public static void forgetFileProviderRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}
