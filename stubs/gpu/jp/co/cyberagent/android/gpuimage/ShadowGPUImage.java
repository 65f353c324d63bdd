// Stand-in for the device's GPU under Robolectric, which has no OpenGL: it reports OpenGL ES 2.0
// and hands the picture back unfiltered. Registered in src/test/resources/robolectric.properties.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class ShadowGPUImage {
    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), true);
    }
}
