package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image tile that the user pinches to zoom and drags to pan. The picture always covers the
 * tile (the CENTER_CROP fit) and is drawn through the view's own Matrix, so getImageMatrix() gives
 * the live scale and translation. Other tiles follow it through setZoom, getnewX and getnewY.
 */
public class MirrorPhoto_TouchImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private OnTouchImageViewListener moveListener;
    private OnTouchListener touchListener;
    /**
     * Zoom over the fit, never below 1.
     */
    private float zoom = 1.0f;
    /**
     * The point of the picture that stands in the middle of the tile, as fractions of its size.
     * Kept instead of pixels, so the place still holds once the view has its size.
     */
    private float centerX = 0.5f, centerY = 0.5f;
    private float lastX, lastY;

    public MirrorPhoto_TouchImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        super.setScaleType(ScaleType.MATRIX);
    }

    /**
     * The picture always covers the tile, as CENTER_CROP does; the view draws through its own
     * Matrix whatever type is asked for.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(ScaleType.MATRIX);
    }

    /**
     * The listener is called as well; the view keeps its own pinch and drag.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        moveListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int pointer = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from the finger that stays.
                int other = pointer == 0 ? 1 : 0;
                lastX = event.getX(other);
                lastY = event.getY(other);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    float[] values = values();
                    setPlace(values[Matrix.MTRANS_X] + event.getX() - lastX, values[Matrix.MTRANS_Y] + event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    moved();
                }
                break;
        }
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float newZoom = Math.max(1.0f, zoom * detector.getScaleFactor());
            float factor = newZoom / zoom;
            float[] values = values();
            float focusX = detector.getFocusX(), focusY = detector.getFocusY();
            zoom = newZoom;
            // The picture's point under the fingers stays under them.
            setPlace(focusX - (focusX - values[Matrix.MTRANS_X]) * factor, focusY - (focusY - values[Matrix.MTRANS_Y]) * factor);
            moved();
            return true;
        }
    }

    private void moved() {
        if (moveListener != null) {
            moveListener.onMove();
        }
    }

    /**
     * Back to 1x, centred.
     */
    public void resetZoom() {
        zoom = 1.0f;
        centerX = 0.5f;
        centerY = 0.5f;
        fit();
    }

    /**
     * Takes other's zoom and its place: the same point of the picture in the middle.
     */
    public void setZoom(MirrorPhoto_TouchImageView other) {
        zoom = other.zoom;
        centerX = other.centerX;
        centerY = other.centerY;
        fit();
    }

    public float getImageWidth() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicWidth() * scale();
    }

    public float getImageHeight() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicHeight() * scale();
    }

    /**
     * Moves the picture so that its translation on x becomes -x.
     */
    public void getnewX(float x) {
        setPlace(-x, values()[Matrix.MTRANS_Y]);
    }

    /**
     * Moves the picture so that its translation on y becomes -y.
     */
    public void getnewY(float y) {
        setPlace(values()[Matrix.MTRANS_X], -y);
    }

    private float[] values() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    /**
     * The scale that makes the picture cover the tile, times the zoom.
     */
    private float scale() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return zoom;
        }
        return zoom * Math.max((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
    }

    /**
     * Sets the translation, kept where the picture still covers the tile.
     */
    private void setPlace(float translateX, float translateY) {
        float width = getImageWidth(), height = getImageHeight();
        if (width > 0 && height > 0) {
            centerX = (getWidth() / 2.0f - translateX) / width;
            centerY = (getHeight() / 2.0f - translateY) / height;
        }
        fit();
    }

    private void fit() {
        float width = getImageWidth(), height = getImageHeight();
        if (width <= 0 || height <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float translateX = Math.min(0, Math.max(getWidth() - width, getWidth() / 2.0f - centerX * width));
        float translateY = Math.min(0, Math.max(getHeight() - height, getHeight() / 2.0f - centerY * height));
        centerX = (getWidth() / 2.0f - translateX) / width;
        centerY = (getHeight() / 2.0f - translateY) / height;
        float scale = scale();
        matrix.setScale(scale, scale);
        matrix.postTranslate(translateX, translateY);
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    public interface OnTouchImageViewListener {
        void onMove();
    }
}
