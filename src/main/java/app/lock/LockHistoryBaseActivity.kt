/*
 * Base screen for lock history: it reads the lock id and name from the launching intent, creates
 * the LockViewModel and a loading overlay, and then observes lockResult. LOADING shows the
 * overlay. SUCCESS hides it and either shows the empty layout or passes the list to
 * historyListener, while ERROR hands the exception to handleApiError. Subclasses must assign
 * binding before the first result arrives, because the SUCCESS branch reads it.
 */
package app.lock

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseActivity
import app.binding.ActivityLockHistoryBinding
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.lock.LockViewModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LockHistoryDTO
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.LoadingOverlay

abstract class LockHistoryBaseActivity : BaseActivity() {

    lateinit var viewModel: LockViewModel
    lateinit var binding: ActivityLockHistoryBinding
    var lockName: String? = null
        private set
    /**
     * May stay null; a non-empty list is then dropped, but the empty layout is still hidden.
     */
    var historyListener: LockHistoryAdapter? = null

    private var lockId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lockId = intent.getStringExtra(AppConstants.vehicleNoExtra)
        lockName = intent.getStringExtra(AppConstants.vehicleIdExtra)

        viewModel = ViewModelProvider(this)[LockViewModel::class.java]
        loadingAnimation = LoadingOverlay(this)

        observeHistory()
    }

    private fun observeHistory() {
        viewModel.lockResult.observe(this) { result ->

            when (result.state) {

                State.LOADING -> loadingAnimation.show()

                State.SUCCESS -> {
                    loadingAnimation.hide()

                    val response = (result.apiResponseModel as ApiResponseModel<*>?)

                    // A null response or null data counts as empty.
                    val list = response?.data as List<*>?

                    if (list.isNullOrEmpty()) {
                        binding.emptyLayout.root.visibility = View.VISIBLE
                    } else {
                        // Unchecked cast: the elements are assumed to be LockHistoryDTO, so a
                        // mismatch only fails later, when they are read.
                        historyListener?.updateData(list as MutableList<LockHistoryDTO>)
                        binding.emptyLayout.root.visibility = View.GONE
                    }
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(result.apiErrorModel?.exception)
                }

                else -> {}
            }
        }
    }
}
