/*
 * Stand-in for com.takusemba.multisnaprecyclerview.MultiSnapHelper (multisnaprecyclerview, not
 * served here): a SnapHelper that settles a linear list on every snapCount-th item, its start at
 * the list's start (SnapGravity.START), and tells the listener the position it settled on.
 */
package com.takusemba.multisnaprecyclerview;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class MultiSnapHelper extends SnapHelper {

    private final int snapCount;
    private final float speedMsPerInch;
    private RecyclerView recyclerView;
    private OnSnapListener listener;

    /**
     * gravity is ignored, so items always settle at the start; the library also lays out CENTER
     * and END.
     */
    public MultiSnapHelper(@NonNull SnapGravity gravity, int snapCount, float speedMsPerInch) {
        this.snapCount = snapCount;
        this.speedMsPerInch = speedMsPerInch;
    }

    public void setListener(@NonNull OnSnapListener listener) {
        this.listener = listener;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
        if (recyclerView == null) return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                if (newState != RecyclerView.SCROLL_STATE_IDLE || layoutManager == null || listener == null) return;
                View snapView = findSnapView(layoutManager);
                if (snapView != null) listener.snapped(layoutManager.getPosition(snapView));
            }
        });
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] distance = new int[2];
        OrientationHelper helper = helper(layoutManager);
        if (helper != null) {
            distance[layoutManager.canScrollHorizontally() ? 0 : 1] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return distance;
    }

    /** The laid-out item on a snap position whose start lies nearest the list's start. */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = helper(layoutManager);
        if (helper == null) return null;
        View closest = null;
        int closestOffset = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null || layoutManager.getPosition(child) % snapCount != 0) continue;
            int offset = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            if (offset < closestOffset) {
                closest = child;
                closestOffset = offset;
            }
        }
        return closest;
    }

    /** A fling moves one group of snapCount items on, or back to the start of the group shown. */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof LinearLayoutManager)) return RecyclerView.NO_POSITION;
        int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION;
        boolean forward = layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
        int group = first / snapCount * snapCount;
        int target = forward ? group + snapCount : group;
        return Math.max(0, Math.min(target, layoutManager.getItemCount() - 1));
    }

    @Override
    protected RecyclerView.SmoothScroller createScroller(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (recyclerView == null) return null;
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(@NonNull View targetView, @NonNull RecyclerView.State state, @NonNull Action action) {
                int[] d = calculateDistanceToFinalSnap(layoutManager, targetView);
                int time = calculateTimeForDeceleration(Math.max(Math.abs(d[0]), Math.abs(d[1])));
                action.update(d[0], d[1], Math.max(1, time), mDecelerateInterpolator);
            }

            @Override
            protected float calculateSpeedPerPixel(@NonNull DisplayMetrics displayMetrics) {
                return speedMsPerInch / displayMetrics.densityDpi;
            }
        };
    }

    private static OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollHorizontally()) return OrientationHelper.createHorizontalHelper(layoutManager);
        if (layoutManager.canScrollVertically()) return OrientationHelper.createVerticalHelper(layoutManager);
        return null;
    }
}
