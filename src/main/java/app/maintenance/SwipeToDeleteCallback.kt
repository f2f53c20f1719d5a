/*
 * Passes ItemTouchHelper's finished swipe on to a listener. The drag and swipe directions are only
 * those given to SimpleCallback's constructor.
 */
package app.maintenance

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe callback of the maintenance list: a finished swipe is handed to the listener with the
 * row's position; rows are not dragged.
 */
class SwipeToDeleteCallback(dragDirs: Int, swipeDirs: Int, private val listener: SwipeListener) :
    ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    interface SwipeListener {
        fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int, position: Int)
    }

    /**
     * Returning false refuses every move, so rows never reorder even if drag directions are
     * passed.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The position is read when the swipe ends and is NO_POSITION (-1) when the holder has no
        // adapter position.
        listener.onSwiped(viewHolder, direction, viewHolder.bindingAdapterPosition)
    }
}
