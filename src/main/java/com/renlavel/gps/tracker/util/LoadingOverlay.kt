/*
 * Shows a progress overlay whose centre icon is a SpinnerDrawable redrawn by a Timer, and hides it
 * again. An instance built from an Activity works with show(), and one built from a
 * FragmentActivity plus a root view works with showInFragment(). Each constructor fills only its
 * own lateinit field, so calling the other show method reads an uninitialised property and throws.
 * Both show paths share the timer, layout, icon and drawable fields with hide().
 */
package com.renlavel.gps.tracker.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.BaseApplication
import java.util.Timer
import java.util.TimerTask

class LoadingOverlay {
    lateinit var activity: Activity
    private lateinit var fragmentActivity: FragmentActivity
    private var progressLayout: RelativeLayout? = null
    private var progressIcon: ImageView? = null
    private var timer: Timer? = null
    var spinnerDrawable: Drawable? = null
        private set
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var rootView: View? = null

    /**
     * When null is passed, activity stays uninitialised and show() throws on its first access to
     * it.
     */
    constructor(activity: Activity?) {
        if (activity != null) {

            this.activity = activity
        }
    }

    constructor(activity: FragmentActivity?, rootView: View?) {
        if (activity != null) {

            this.fragmentActivity = activity
        }
        this.rootView = rootView


    }

    private fun createSpinnerBitmap(resources: Resources): Bitmap {
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.appicon)
        return Bitmap.createScaledBitmap(bitmap, screenHeight, screenHeight, true)
    }

    /**
     * Before any show call both fields are null, so this does nothing; the layout is only set to
     * GONE and stays in the hierarchy.
     */
    fun hide() {
        timer?.cancel()
        progressLayout?.visibility = View.GONE
    }

    fun show() {
        progressLayout = activity.findViewById(R.id.rl_progress_layout)
        progressIcon = activity.findViewById(R.id.iv_progress_icon)
        // A clickable layout consumes touches, so the views under the overlay get none while it is
        // shown.
        progressLayout?.isClickable = true
        // Looked up again with non-null casts so a missing view fails here
        progressIcon = activity.findViewById<View>(R.id.iv_progress_icon) as ImageView
        progressLayout = activity.findViewById<View>(R.id.rl_progress_layout) as RelativeLayout
        progressLayout?.isClickable = true
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        screenWidth = BaseApplication.Companion.getScaledDensityHigh(windowManager)
        screenHeight = BaseApplication.Companion.getScaledDensityLow(windowManager)
        // The icon view is a square with sides of screenWidth, while createSpinnerBitmap sizes the
        // bitmap by screenHeight, so the two values set the view and the image separately.
        val params = RelativeLayout.LayoutParams(screenWidth, screenWidth)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        progressIcon?.layoutParams = params
        val bitmap = activity.resources?.let { createSpinnerBitmap(it) }
        spinnerDrawable = SpinnerDrawable(bitmap, activity)
        progressIcon?.setImageDrawable(spinnerDrawable)
        progressLayout?.visibility = View.VISIBLE
        // Cancelling any earlier timer first means a second show call does not leave two tasks
        // redrawing at once.
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // A TimerTask runs on the timer's own thread, so the view work is posted to the UI
                // thread. Every 80 ms this forces a redraw, which moves the spinner on one step.
                activity.runOnUiThread {
                    spinnerDrawable?.invalidateSelf()
                    progressIcon?.setImageDrawable(spinnerDrawable)
                }
            }
        }, 0, 80)
    }


    fun showInFragment() {
        progressLayout = rootView?.findViewById(R.id.rl_progress_layout)
        // Because of the non-null casts, a null rootView or a missing view throws here instead of
        // being skipped.
        progressIcon = rootView?.findViewById<View>(R.id.iv_progress_icon) as ImageView
        progressLayout = rootView?.findViewById<View>(R.id.rl_progress_layout) as RelativeLayout
        progressLayout?.isClickable = true
        val windowManager =
            fragmentActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        screenWidth = BaseApplication.Companion.getScaledDensityHigh(windowManager)
        screenHeight = BaseApplication.Companion.getScaledDensityLow(windowManager)
        val params = RelativeLayout.LayoutParams(screenWidth, screenWidth)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        progressIcon?.layoutParams = params
        val bitmap = fragmentActivity.resources?.let { createSpinnerBitmap(it) }
        spinnerDrawable = SpinnerDrawable(bitmap, fragmentActivity)
        progressIcon?.setImageDrawable(spinnerDrawable)
        progressLayout?.visibility = View.VISIBLE
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                fragmentActivity.runOnUiThread {
                    spinnerDrawable?.invalidateSelf()
                    progressIcon?.setImageDrawable(spinnerDrawable)
                }
            }
        }, 0, 80)
    }
}
