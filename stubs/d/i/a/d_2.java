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

import java.util.ArrayList;
import java.util.List;

/**
 * The root layout: the menu behind, the content on top. A horizontal drag of the content, or a
 * call of a(), moves the content between closed and the max drag distance.
 */
public class d_2 extends FrameLayout implements b_2 {
    public final List<d.i.a.e.a_2> m = new ArrayList<>();
    public final List<d.i.a.e.b_2> n = new ArrayList<>();
    private d.i.a.f.c_2 rootTransformation;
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

    public d_2(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRootTransformation(d.i.a.f.c_2 rootTransformation) {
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
    public void a(boolean animated, float offset) {
        for (d.i.a.e.b_2 listener : n) {
            listener.a();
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
        rootTransformation.a(progress, rootView);
        for (d.i.a.e.a_2 listener : m) {
            listener.a(progress);
        }
    }

    private void dragEnded() {
        for (d.i.a.e.b_2 listener : n) {
            listener.b(dragProgress == 1);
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
                    for (d.i.a.e.b_2 listener : n) {
                        listener.a();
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
                    a(true, 0);
                }
                break;
        }
        return true;
    }
}
