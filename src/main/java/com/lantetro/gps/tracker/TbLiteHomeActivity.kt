/*
 * Home screen that connects the shared home behaviour to TbLite screens. It supplies the intents
 * for the login, tracking and live map entries and opens the ticket list in raised or answered
 * mode. It also loads VehicleListFragment into the content frame. The annotated MenuItem fields
 * pair navigation menu ids with the authorities listed on them.
 */
package com.lantetro.gps.tracker

import android.content.Intent
import android.view.MenuItem
import app.ui.access.AllAuthorities
import app.ui.access.AnyAuthority
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.lannoLix.GroupSummaryKMActivity
import com.renlavel.gps.tracker.util.AppConstants

class TbLiteHomeActivity : HomeBaseActivity() {

    override fun buildLoginIntent(): Intent = Intent(this, TbLiteDriverListActivity::class.java)

    override fun buildTrackingIntent(): Intent = Intent(this, GroupSummaryKMActivity::class.java)

    override fun buildLiveMapIntent(): Intent = Intent(this, TbLiteLiveMapActivity::class.java)

    /**
     * Both ticket methods open the same activity and differ only in the fromKey extra. CLEAR_TOP
     * with SINGLE_TOP reuses an instance already in the task instead of stacking a second one.
     * Inside apply, startActivity resolves to this activity's method, so the screen starts here
     * and the same intent is also returned.
     */
    override fun openAnsweredTickets(): Intent {
        return Intent(this, TbLiteRaisedAnsweredTicketsActivity::class.java).apply {
            putExtra(AppConstants.instance.fromKey, "answeredtickets")
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(this)
        }
    }

    override fun openRaisedTickets(): Intent {
        return Intent(this, TbLiteRaisedAnsweredTicketsActivity::class.java).apply {
            putExtra(AppConstants.instance.fromKey, "raisedtickets")
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(this)
        }
    }

    /**
     * AnyAuthority and AllAuthorities each pair a menu id with a list of authorities; these fields
     * start null.
     */
    @field:AnyAuthority(
        authorities = [Authorities.TICKET_RAISE_AUTHORITY],
        id = R.id.nav_raise_ticket
    )
    private var raiseTicket: MenuItem? = null

    @field:AnyAuthority(
        authorities = [Authorities.BASIC_CLIENT_REPORTS_AUTHORITY],
        id = R.id.nav_subscription_expired_report
    )
    private var subscriptionExpiredReport: MenuItem? = null

    @field:AnyAuthority(
        authorities = [Authorities.ROLE_TRANSPORTER],
        id = R.id.nav_subscription_due_date
    )
    private var subscriptionDueDate: MenuItem? = null

    @field:AllAuthorities(
        authorities = [Authorities.DRIVER_NO_ACCESS, Authorities.ROLE_CLIENT],
        id = R.id.nav_driver_list
    )
    private var driverList: MenuItem? = null

    @field:AllAuthorities(
        authorities = [Authorities.REPORTS_NO_ACCESS, Authorities.ROLE_CLIENT],
        id = R.id.nav_km_summary
    )
    private var menuItemLannoLixRT: MenuItem? = null

    @field:AnyAuthority(
        authorities = [Authorities.ROLE_CLIENT],
        id = R.id.nav_ans_ticket
    )
    private var ansTicket: MenuItem? = null

    override fun initViews() {
        // Stored through setListFragment first, so the cast on getListFragment below receives this
        // same instance, added under the tag home_fragment and put on the back stack.
        setListFragment(VehicleListFragment())
        supportFragmentManager?.beginTransaction()?.apply {
            replace(R.id.content_frame, getListFragment() as VehicleListFragment, "home_fragment")
            addToBackStack(null)
            commit()
        }
    }
}
