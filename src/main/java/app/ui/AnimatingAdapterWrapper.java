/*
 * Wraps another RecyclerView adapter and adds an entrance animation to rows bound past the
 * furthest position animated so far. Counts, ids, view types, holder creation, binding and
 * recycling are all handed to the wrapped adapter. On each bind, the wrapped adapter fills the
 * holder first, and then the row is either reset or animated with the animators a subclass
 * supplies. Data observers are registered on both adapters, so change notices from the wrapped
 * adapter reach the RecyclerView watching the wrapper.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class AnimatingAdapterWrapper extends RecyclerView.Adapter {

    /**
     * Adapter that does the real work; every data and view-holder call is delegated to it.
     */
    private final RecyclerView.Adapter wrappedAdapter;

    private int animationDuration;

    private LinearInterpolator interpolator;

    /**
     * Position of the row most recently animated. It starts at -1 so that position 0 animates on
     * the first bind.
     */
    private int lastAnimatedPosition;

    private boolean animationsEnabled;

    /**
     * Supplies the animators for a freshly bound row view; a null array or null entries are
     * skipped.
     */
    protected abstract Animator[] getItemAnimators(View view);

    public AnimatingAdapterWrapper(RecyclerView.Adapter mAdapter) {
        Intrinsics.checkNotNullParameter(mAdapter, "mAdapter");
        this.wrappedAdapter = mAdapter;
        // Duration in milliseconds given to each animator before it starts.
        this.animationDuration = 300;
        interpolator = new LinearInterpolator();
        lastAnimatedPosition = -1;
        animationsEnabled = true;
    }

    @Override
    public int getItemCount() {
        return this.wrappedAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return this.wrappedAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return this.wrappedAdapter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        this.wrappedAdapter.onBindViewHolder(holder, position);
        // The position is read after the wrapped bind. RecyclerView.NO_POSITION is -1, which is
        // never above lastAnimatedPosition, so while animations are enabled it takes the reset
        // branch. Example: after rows 0 to 5 animate, lastAnimatedPosition is 5, so scrolling back
        // to row 3 resets it while row 6 animates.
        int dLast = holder.getAdapterPosition();
        // Rows already shown are reset instead of being animated again
        if (animationsEnabled && dLast <= lastAnimatedPosition) {
            ViewResetHelper resetHelper = ViewResetHelper.INSTANCE;
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            resetHelper.reset(itemView);
        } else {
            Animator[] animators = getItemAnimators(holder.itemView);
            if (animators != null) {
                for (Animator a : animators) {
                    if (a != null) {
                        Animator started = a.setDuration(animationDuration);
                        if (started != null) {
                            started.start();
                        }
                    }

                    if (a != null) {
                        a.setInterpolator(interpolator);
                    }
                }
            }
            // Recording the position here is what stops an already animated row from animating
            // again on a later bind.
            this.lastAnimatedPosition = dLast;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder = wrappedAdapter.onCreateViewHolder(parent, viewType);
        Intrinsics.checkNotNullExpressionValue(holder, "mAdapter.onCreateViewHolder(parent, viewType)");
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        wrappedAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Registering the same observer on the wrapped adapter lets its notify calls reach the
        // RecyclerView directly, since the wrapper exposes the same count and positions.
        super.registerAdapterDataObserver(observer);
        wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        super.unregisterAdapterDataObserver(observer);
        wrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    public final void setAnimationsEnabled(boolean enabled) {
        animationsEnabled = enabled;
    }

}
