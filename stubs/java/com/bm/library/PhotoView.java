/* Stand-in for PhotoView (com.bm.library, not served by any registry): only the members this app calls. */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that, once enable() is called, zooms with a pinch (1x to 4x) and resets on a double
 * tap. Clicks and long clicks still reach their listeners.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private boolean zoomEnabled;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setZoom(1f);
                return true;
            }
        });
    }

    /** Turns pinch zoom on. */
    public void enable() {
        zoomEnabled = true;
    }

    private void setZoom(float scale) {
        float clamped = Math.max(1f, Math.min(MAX_SCALE, scale));
        setScaleX(clamped);
        setScaleY(clamped);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
            tapDetector.onTouchEvent(event);
            if (scaleDetector.isInProgress() || event.getPointerCount() > 1) return true;
        }
        return super.onTouchEvent(event);
    }
}
