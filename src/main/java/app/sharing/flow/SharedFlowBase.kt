/*
 * Hands out reusable slot objects from a lazily created, growable array and takes them back, with
 * the array and both counters changed only under a lock on this object. Subclasses supply the slot
 * type and the array factory. allocateSlot scans round-robin from nextIndex until a slot accepts
 * allocate, and freeSlot resumes whatever continuations the slot's free returns.
 */
package app.sharing.flow

import kotlin.coroutines.Continuation

public abstract class SharedFlowBase {
    private var slots: Array<SharedFlowSlot?>? = null

    protected abstract fun createSlot(): SharedFlowSlot

    protected abstract fun createSlotArray(size: Int): Array<SharedFlowSlot?>

    protected fun getSlots(): Array<SharedFlowSlot?>? = slots

    protected fun allocateSlot(): SharedFlowSlot {
        synchronized(this) { // guarded by this
            val currentSlots = slots
            val slotArray = when {
                // The first array holds two slots; whenever usedCount reaches the size it doubles
                // (2, 4, 8), and copyOf pads the new entries with null.
                currentSlots == null -> createSlotArray(2).also { slots = it }
                // grow the array when every slot is in use
                usedCount >= currentSlots.size ->
                    currentSlots.copyOf(currentSlots.size * 2).also { slots = it }
                else -> currentSlots
            }

            var index = nextIndex
            var slot: SharedFlowSlot?
            do {
                slot = slotArray[index]
                if (slot == null) {
                    slot = createSlot()
                    slotArray[index] = slot
                }

                // Wraps the scan, so with size 4 a start at index 3 tries 3 and then 0.
                if (++index >= slotArray.size) index = 0
            } while (!slot.allocate(this)) // retry
            nextIndex = index
            usedCount++
            return slot
        }
    }

    protected fun freeSlot(slot: SharedFlowSlot) {
        synchronized(lock = this) { // guarded by lock
            usedCount--

            if (usedCount == 0) nextIndex = 0

            // The continuations returned here are resumed by forEach after the synchronized block
            // ends, so resumed code runs without holding the lock.
            slot.free(this)
        }
            .forEach { cont: Continuation<Unit>? -> cont?.resumeWith(Result.success(Unit)) }
    }

    private var usedCount = 0 // number of allocated (not free) slots
    private var nextIndex = 0 // next slot index for allocation
}
