package api

import com.renlavel.gps.tracker.model.ApiErrorModel

/**
 * Failure of a tracker API call: the server's error model, or the cause when no reply came.
 */
class ApiException @JvmOverloads constructor(
    val errorModel: ApiErrorModel?,
    cause: Throwable? = null
) : Exception(errorModel?.message, cause)
