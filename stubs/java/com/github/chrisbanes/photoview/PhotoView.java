package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the PhotoView zoomable image view (not served): an image view that a double tap
 * zooms to twice its size and back.
 */
public class PhotoView extends AppCompatImageView {

    private long lastTap;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (event.getEventTime() - lastTap < 300) {
                float scale = getScaleX() > 1f ? 1f : 2f;
                setScaleX(scale);
                setScaleY(scale);
                lastTap = 0;
            } else {
                lastTap = event.getEventTime();
            }
        }
        return true;
    }
}
