/*
 * Wraps a layout whose only bound view is a linear layout at its root, with no variables and no
 * expressions. The dirty flag exists only so the data binding framework can see that the first
 * pass is pending and then clear it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearContentBinding extends ActivityBindingBase {

    /**
     * The starting -1 is overwritten with 0x1 by the constructor's call to invalidateAll.
     */
    private long dirtyFlags = -1;

    private final LinearLayout container;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;


    public LinearContentBinding(DataBindingComponent bindingComponent, View root) {
        // One slot is enough for the root, and the null id map means no views are looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    /**
     * Has nothing to write to the views, so a pass only clears the pending flag under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the binding dirty and asks the base class to schedule a pass, after which
     * hasPendingBindings returns false.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Takes the root from slot 0 and clears its binding tag before it marks the binding dirty.
     */
    private LinearContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);

        setRootTag(root);

        // run pending dirty bits
        invalidateAll();
    }
}
