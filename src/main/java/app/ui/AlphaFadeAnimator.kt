/*
 * Wraps a RecyclerView adapter so that each item view it animates fades its alpha from
 * initialAlpha, which defaults to 0, up to fully opaque.
 */
package app.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AlphaFadeAnimator(animationAdapter: RecyclerView.Adapter<*>?, private val initialAlpha: Float = 0f) : AnimatingAdapterWrapper(animationAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder?>) {

    override fun getItemAnimators(itemView: View?): Array<Animator> {
        // One animator per item, driving the view's "alpha" property by name from the start value
        // to 1.
        return arrayOf(ObjectAnimator.ofFloat(itemView, "alpha", initialAlpha, 1f))
    }

    companion object

}
