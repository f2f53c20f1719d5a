/*
 * Each method carries a result model and an ApiException, both nullable. Single lookups answer on
 * onApiResponse; keyed lookups answer on onRefKApiResponse with a map whose keys and values are
 * both strings.
 */
package callback

import api.ApiException
import com.renlavel.gps.tracker.model.AddressResponseModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import java.util.HashMap

/**
 * Receives the answer of an address lookup: one address, or addresses keyed by route point.
 */
interface ApiCallback {
    fun onApiResponse(model: AddressResponseModel?, error: ApiException?)

    fun onRefKApiResponse(model: ApiResponseModel<HashMap<String, String>>?, error: ApiException?)
}
