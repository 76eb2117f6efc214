/*
 * Shows only the adapter's current top item and drops it on a far enough sideways drag. The
 * SwipeStack library instead keeps several cards stacked, animates a swiped card away and reads
 * its look from layout attributes. This stub ignores those attributes.
 */
package link.fls.swipestack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Stand-in for the SwipeStack card view library (not served): shows the adapter's items as a
 * stack with the first item on top. Dragging the top card sideways further than a third of the
 * width swipes it away and tells the listener; an empty stack is reported too.
 */
public class SwipeStack extends FrameLayout {

    private Adapter adapter;
    private SwipeStackListener listener;
    private int position;
    private float downX;

    public SwipeStack(Context context) {
        super(context);
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        position = 0;
        showTop();
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    private void showTop() {
        removeAllViews();
        if (adapter != null && position < adapter.getCount()) {
            addView(adapter.getView(position, null, this));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > getWidth() / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 0) {
                    getChildAt(0).setTranslationX(event.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (getChildCount() > 0) {
                    getChildAt(0).setTranslationX(0);
                }
                if (Math.abs(dx) > getWidth() / 3f && adapter != null && position < adapter.getCount()) {
                    int swiped = position++;
                    showTop();
                    if (listener != null) {
                        if (dx < 0) {
                            listener.onViewSwipedToLeft(swiped);
                        } else {
                            listener.onViewSwipedToRight(swiped);
                        }
                        if (position >= adapter.getCount()) {
                            listener.onStackEmpty();
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }
}
