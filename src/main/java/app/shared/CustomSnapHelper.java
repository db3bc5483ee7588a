/*
 * Base for snapping RecyclerView items into place; subclasses choose the snap view and its
 * distance. attachToRecyclerView registers a scroll listener and sets this object as the view's
 * fling listener. Once scrolling that actually moved the list goes idle, snapToTarget
 * smooth-scrolls the chosen view into place. createScroller supplies a smooth scroller that aims
 * at that same snap distance.
 */
package app.shared;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CustomSnapHelper extends RecyclerView.OnFlingListener {
    public RecyclerView recyclerView;
    public Scroller scroller;

    // Handles snapping to the final target after scrolling stops
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Records movement since the last idle, so an idle state with no movement does not start a
        // snap.
        public boolean scrolled = false;

        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                // Cleared before snapping. The snap's own smoothScrollBy moves the list and sets
                // it again, so at that idle another snapToTarget runs; that pass finds zero
                // distance and stops the cycle.
                scrolled = false;
                snapToTarget();
            }
        }

        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            // Only a nonzero delta counts as movement.
            if (dx != 0 || dy != 0) {
                scrolled = true;
            }
        }
    };

    // Calculate the distance to be scrolled in x and y direction
    // to snap target view into the target snap position.
    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView);

    // Find the target view which needs to be centered/aligned to the decoration or snapped
    // to the edge.
    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);

    // Returns the position of the snap view.
    public abstract int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY);

    public void attachToRecyclerView(final RecyclerView recyclerView) throws IllegalStateException {
        // Re-attaching the same view returns early; without this, the fling-listener check below
        // would throw on this object.
        if (this.recyclerView == recyclerView) {
            return;
        }

        // Detaches from the previous view first, so it stops snapping and its fling listener slot
        // is freed.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
            this.recyclerView.setOnFlingListener(null);
        }

        this.recyclerView = recyclerView;

        if (this.recyclerView != null) {
            // Attaching to a view that already has another fling listener fails. Passing null only
            // detaches.
            if (this.recyclerView.getOnFlingListener() != null) {
                throw new IllegalStateException("An instance of OnFlingListener already set.");
            }
            this.recyclerView.addOnScrollListener(scrollListener);
            this.recyclerView.setOnFlingListener(this);
            // A new Scroller is built on each attach from the new view's context.
            scroller = new Scroller(this.recyclerView.getContext(),
                    new DecelerateInterpolator());
            // Snaps once right away, so the current layout is aligned after attaching.
            snapToTarget();
        }
    }

    @Deprecated
    public LinearSmoothScroller createScroller(final RecyclerView.LayoutManager layoutManager) {
        // Only layout managers that implement ScrollVectorProvider get a scroller; all others get
        // null.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        // Uses the layout manager's scroll vector. When the target view is found, the snap
        // distance replaces the default action.
        return new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public void onTargetFound(final View targetView, final RecyclerView.State state, final RecyclerView.SmoothScroller.Action action) {
                final CustomSnapHelper self = CustomSnapHelper.this;
                if (self.recyclerView == null) {
                    // The associated RecyclerView has been removed so there is no action to take.
                    return;
                }
                final int[] snapDistances = self.calculateDistanceToFinalSnap(self.recyclerView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                // The time comes from the larger of the two distances; for dx -30 and dy 10, it is
                // computed for 30 pixels.
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // With zero time the action is left unchanged.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            public float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
                // Milliseconds per pixel; at 480 dpi this is 100/480, or about 0.21 ms per pixel.
                return 100f / displayMetrics.densityDpi;
            }
        };
    }

    /**
     * Returns quietly when there is no view, no layout manager or no snap view.
     */
    public void snapToTarget() {
        if (recyclerView == null) {
            return;
        }

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        final View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }

        final int[] targetSnapDistances = calculateDistanceToFinalSnap(layoutManager, snapView);

        // An already aligned view starts no scroll; this is what ends the idle-snap cycle.
        if (targetSnapDistances[0] != 0 || targetSnapDistances[1] != 0) {
            recyclerView.smoothScrollBy(targetSnapDistances[0], targetSnapDistances[1]);
        }
    }
}
