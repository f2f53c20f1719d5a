/*
 * Shows a two-tab fuel price screen. onCreate inflates the layout, sets up the toolbar, registers
 * the activity as the tab listener and puts a CityFuelPriceFragment into R.id.frame_layout. Each
 * later tab selection builds a new fragment for position 0 or 1 and swaps it in through the
 * fragment manager saved in onCreate.
 */
package com.renlavel.gps.tracker.fuel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.ActivityFuelPriceBinding
import app.fuel.CityFuelPriceFragment
import app.fuel.StateFilterFragment
import com.evuegpstracking.gps.R
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FuelPriceActivity : FuelPriceHiltActivity(),TabLayout.OnTabSelectedListener {
    lateinit var binding: ActivityFuelPriceBinding
    private var currentFragment: Fragment? = null
    /**
     * Stays null until onCreate assigns it, so the safe calls in onTabSelected skip the
     * transaction before then.
     */
    private var currentFragmentManager: FragmentManager? = null

    private fun setupToolbar() {
        setSupportActionBar(binding.c)
        supportActionBar?.title = "Fuel Price"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.c.setNavigationIcon(R.drawable.back_action)
        binding.c.setNavigationOnClickListener {
            // The back arrow finishes the activity instead of going through up-navigation.
            navigateBack(this, it)
        }
    }

    companion object {


        private fun navigateBack(activity: FuelPriceActivity, view: View) {
            activity.finish()

        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Every selection creates a new fragment instance, so the state of the previously shown
        // tab is not kept.
        when(tab.position){
            0 ->{
                currentFragment  = CityFuelPriceFragment()
            }
            1-> {
                currentFragment  = StateFilterFragment()
            }
        }
        val currentFrag = currentFragment
        if (currentFrag!=null) {
            currentFragmentManager?.beginTransaction()?.replace(
                R.id.frame_layout,
                currentFrag
            )?.commit()

        }
    }

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFuelPriceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        binding.d.addOnTabSelectedListener(this)
        // The city tab's content is committed here without waiting for a tab callback.
        currentFragment = CityFuelPriceFragment()
        currentFragmentManager = supportFragmentManager
        currentFragmentManager?.beginTransaction()?.replace(
            R.id.frame_layout,
            currentFragment as CityFuelPriceFragment
        )?.commit()
    }

}
