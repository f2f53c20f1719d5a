/*
 * Sends one asynchronous address request per fetchAddress call, through an AddressApi client built
 * fresh for that call, and reports the outcome to an ApiCallback. Retrofit delivers the reply on
 * its own thread. Every branch therefore posts to the main looper, so callback code always runs on
 * the main thread and gets either a result or an ApiException, never both.
 */
package api

import callback.ApiCallback
import com.renlavel.gps.tracker.model.AddressResponseModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import network.NetworkModule
import network.RetrofitModule
import android.os.Handler
import android.os.Looper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Looks up the address of a point on the tracker server (AddressApi) and answers on the main
 * thread; "Not Found" when the server knows no address there.
 */
class AddressService {
    fun fetchAddress(latitude: Double, longitude: Double, callback: ApiCallback) {
        addressApi().getAddress(latitude, longitude).enqueue(object : Callback<ApiResponseModel<String>> {
            override fun onResponse(call: Call<ApiResponseModel<String>>, response: Response<ApiResponseModel<String>>) {
                val body = response.body()
                // A reply counts as success only when the HTTP status is successful and a body was
                // parsed. The body's data is then wrapped in AddressResponseModel without checks.
                if (response.isSuccessful && body != null) {
                    Handler(Looper.getMainLooper()).post { callback.onApiResponse(AddressResponseModel(body.data), null) }
                } else {
                    // An error status or an empty body yields an ApiException with neither an
                    // error model nor a cause.
                    Handler(Looper.getMainLooper()).post { callback.onApiResponse(null, ApiException(null)) }
                }
            }

            override fun onFailure(call: Call<ApiResponseModel<String>>, t: Throwable) {
                // A transport or conversion failure keeps its throwable as the exception's cause.
                Handler(Looper.getMainLooper()).post { callback.onApiResponse(null, ApiException(null, t)) }
            }
        })
    }

    companion object {
        /** The address client over the app's server (RetrofitModule) with the session headers. */
        fun addressApi(): AddressApi {
            // Each call builds a new Retrofit instance and a new client, and the same builder is
            // handed to AuthInterceptor before the client is attached to it.
            val builder = RetrofitModule.provideRetrofitBuilder()
            return builder.client(NetworkModule.provideNetworkService(AuthInterceptor(builder)))
                .build().create(AddressApi::class.java)
        }
    }
}
