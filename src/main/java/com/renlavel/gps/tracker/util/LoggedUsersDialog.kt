/*
 * Shows the accounts stored in Realm as a list the user can pick from, swipe away or add to.
 * loadLoggedUsers rebuilds the name list and the name-to-record map together, both in onCreate and
 * after each deletion, so swipe positions and picks resolve against the latest load. The swipe
 * callback deletes rows and also draws its buttons through an item decoration. The host learns of
 * picks and add requests through the LoggedUsersListener given to setListener.
 */
package com.renlavel.gps.tracker.util

import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoggedUsersDialogBinding
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.model.LoginedUserDao
import io.realm.Realm

class LoggedUsersDialog : DialogFragment(), LoggedUserAdapter.OnUserSelectedListener,
    SwipeToDeleteCallback.OnSwipeDeleteListener {

    interface LoggedUsersListener {
        fun onUserSelected(user: LoginedUserDao?)
        fun onAddUser()
    }

    lateinit var binding: LoggedUsersDialogBinding
    private var adapter: LoggedUserAdapter? = null
    /**
     * Names follow the HashMap's key order, so positions follow the map and not the order in which
     * rows were stored.
     */
    private var loggedUsers: List<String?>? = null
    private var listener: LoggedUsersListener? = null
    /**
     * The map is keyed by userName, so rows sharing a name collapse into one entry, the last one
     * read.
     */
    private var userMap: HashMap<String?, LoginedUserDao?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loggedUsers = loadLoggedUsers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.logined_users_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LoggedUsersDialogBinding.bind(view)
        // loggedUsers was filled in onCreate, which runs before the view exists.
        adapter = LoggedUserAdapter(requireContext(), loggedUsers).apply {
            setListener(this@LoggedUsersDialog)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.addUserButton.setOnClickListener { v -> onAddUserClicked(this, v) }

        val swipeHandler = SwipeToDeleteCallback(this)
        ItemTouchHelper(swipeHandler).attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addItemDecoration(LoggedUsersItemDecoration(swipeHandler))
    }

    //region Swipe Callback

    override fun onItemSwiped(position: Int) {
        // The signed-in user, whose name is kept in PrefUtils, cannot be removed, and the swipe is
        // refused with a toast.
        if (PrefUtils.Companion.getUserName().toString() == loggedUsers?.get(position)) {
            Toast.makeText(requireContext(), "switch user first", Toast.LENGTH_SHORT).show()
            return
        }
        // Reloading also rebuilds userMap, keeping it in step with the list given to the adapter.
        loggedUsers = removeUser(position)
        adapter?.setItems(loggedUsers)
    }

    //endregion

    //region Adapter Callback

    override fun onUserSelected(userName: String?) {
        // Looks up the full record for the picked name and then closes the dialog.
        listener?.onUserSelected(userMap?.get(userName))
        dismiss()
    }

    //endregion

    //region Helpers

    fun removeUser(i: Int): List<String?> {
        // Inside one write transaction, deletes the first row whose userName matches the name at
        // position i. If no row matches, nothing is deleted but the list is still reloaded.
        val realm: Realm? = RealmHelper().getRealm()
        realm?.beginTransaction()
        val user = realm?.let {
            it.where(LoginedUserDao::class.java)
                ?.equalTo("userName", loggedUsers?.get(i))
                ?.findFirst() as LoginedUserDao?
        }
        user?.deleteFromRealm()
        realm?.commitTransaction()
        return loadLoggedUsers()
    }

    fun loadLoggedUsers(): List<String?> {
        val realm = RealmHelper().getRealm()
        userMap = hashMapOf()

        realm?.where(LoginedUserDao::class.java)
            ?.findAll()
            ?.forEach { userMap!![it.userName] = it }

        return ArrayList(userMap!!.keys)
    }

    fun setListener(listener: LoggedUsersListener?) {
        this.listener = listener
    }

    //endregion

    // Static factory
    companion object {
        fun create(): LoggedUsersDialog = LoggedUsersDialog()

        private fun onAddUserClicked(dialog: LoggedUsersDialog, view: View) {
            // Elvis binds tighter than >=, so a null list counts as 0. With 5 names stored the
            // toast shows and the listener is not called; with 4 names it is called.
            if (dialog.loggedUsers?.size ?: 0 >= 5) {
                Toast.makeText(dialog.requireContext(), "only 5 users logged in at a time", Toast.LENGTH_SHORT).show()
            } else {
                dialog.listener?.onAddUser()
            }
        }
    }

    class LoggedUsersItemDecoration(
        private val swipeCallback: SwipeToDeleteCallback
    ) : RecyclerView.ItemDecoration() {

        /**
         * onDrawOver runs after the rows are drawn, so the swipe buttons appear on top of them.
         */
        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(canvas, parent, state)
            swipeCallback.drawSwipedButtons(canvas)
        }
    }
}
