/*
 * Stand-in for a sliding root drawer library that is not served, under the names the app uses.
 */
package d.i.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import d.i.a.e.DragListener;
import d.i.a.e.DragStateListener;
import d.i.a.f.RootTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * The root layout: the menu behind, the content on top. A horizontal drag of the content, or a
 * call of changeMenuVisibility(), moves the content between closed and the max drag distance.
 */
public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {
    public final List<DragListener> dragListeners = new ArrayList<>();
    public final List<DragStateListener> dragStateListeners = new ArrayList<>();
    private RootTransformation rootTransformation;
    private View rootView;
    private int maxDragDistance;
    private int gravity;
    private boolean contentClickableWhenMenuOpened;
    private boolean menuLocked;
    private float dragProgress;
    private float touchStartX;
    private float touchStartProgress;
    private boolean dragging;
    private final int touchSlop;

    public SlidingRootNavLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRootTransformation(RootTransformation rootTransformation) {
        this.rootTransformation = rootTransformation;
    }

    public void setMaxDragDistance(int maxDragDistance) {
        this.maxDragDistance = maxDragDistance;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setContentClickableWhenMenuOpened(boolean contentClickableWhenMenuOpened) {
        this.contentClickableWhenMenuOpened = contentClickableWhenMenuOpened;
    }

    public void setMenuLocked(boolean menuLocked) {
        this.menuLocked = menuLocked;
    }

    /**
     * 0 when the menu is closed, 1 when it is open.
     */
    public float getDragProgress() {
        return dragProgress;
    }

    @Override
    public void changeMenuVisibility(boolean animated, float offset) {
        for (DragStateListener listener : dragStateListeners) {
            listener.onDragStart();
        }
        settle(animated, offset);
    }

    /**
     * Animated moves run on the main looper; the drag state listeners hear the end.
     */
    private void settle(boolean animated, float offset) {
        if (!animated) {
            moveTo(offset);
            dragEnded();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(dragProgress, offset);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dragEnded();
            }
        });
        animator.start();
    }

    private void moveTo(float progress) {
        dragProgress = progress;
        rootView.setTranslationX(progress * maxDragDistance * (gravity == Gravity.RIGHT ? -1 : 1));
        rootTransformation.transform(progress, rootView);
        for (DragListener listener : dragListeners) {
            listener.onDrag(progress);
        }
    }

    private void dragEnded() {
        for (DragStateListener listener : dragStateListeners) {
            listener.onDragEnd(dragProgress == 1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (menuLocked) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchStartX = event.getX();
            touchStartProgress = dragProgress;
            dragging = false;
            // While the menu is open a touch on the content closes it, unless the content takes clicks.
            Rect content = new Rect();
            rootView.getHitRect(content);
            return dragProgress > 0 && !contentClickableWhenMenuOpened && content.contains((int) event.getX(), (int) event.getY());
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - touchStartX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (menuLocked) {
            return false;
        }
        float dx = (event.getX() - touchStartX) * (gravity == Gravity.RIGHT ? -1 : 1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    for (DragStateListener listener : dragStateListeners) {
                        listener.onDragStart();
                    }
                }
                if (dragging) {
                    moveTo(Math.max(0, Math.min(1, touchStartProgress + dx / maxDragDistance)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle(true, dragProgress > 0.5F ? 1 : 0);
                } else if (dragProgress > 0) {
                    changeMenuVisibility(true, 0);
                }
                break;
        }
        return true;
    }
}
