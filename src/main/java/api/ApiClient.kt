/*
 * Posts a LocationRequestData through the client that AddressService.addressApi builds, and passes
 * the reply to ApiCallback.onRefKApiResponse on the main looper. Both the success and failure
 * paths post there, so the callback never runs on Retrofit's thread.
 */
package api

import callback.ApiCallback
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LocationRequestData
import android.os.Handler
import android.os.Looper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

/**
 * Resolves the addresses of route points by their reference keys (AddressApi) and answers on the
 * main thread with the reference key -> address map.
 */
class ApiClient {
    fun fetchRefKAddresses(locationRequestData: LocationRequestData, callback: ApiCallback) {
        AddressService.addressApi().fetchRefKAddresses(locationRequestData)
            .enqueue(object : Callback<ApiResponseModel<HashMap<String, String>>> {
                override fun onResponse(
                    call: Call<ApiResponseModel<HashMap<String, String>>>,
                    response: Response<ApiResponseModel<HashMap<String, String>>>
                ) {
                    val body = response.body()
                    // The body is passed through whatever the outcome. The error is null only when
                    // the status is successful and a body exists, so a null error is the sign of
                    // success, while a non-null error may come with a null body.
                    Handler(Looper.getMainLooper()).post { callback.onRefKApiResponse(body, if (response.isSuccessful && body != null) null else ApiException(null)) }
                }

                override fun onFailure(call: Call<ApiResponseModel<HashMap<String, String>>>, t: Throwable) {
                    // A failed call delivers no body and an ApiException whose cause is the
                    // throwable.
                    Handler(Looper.getMainLooper()).post { callback.onRefKApiResponse(null, ApiException(null, t)) }
                }
            })
    }
}
