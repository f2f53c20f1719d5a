package api

import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import callback.ApiCallback
import com.renlavel.gps.tracker.model.AddressResponseModel
import core.ContextProvider
import java.util.Locale

/**
 * Looks up the address of a point with the platform geocoder, off the main thread, and answers
 * on the main thread; "Not found" when the geocoder knows no address there.
 */
class AddressService {
    fun fetchAddress(latitude: Double, longitude: Double, callback: ApiCallback) {
        Thread {
            var model: AddressResponseModel? = null
            var error: ApiException? = null
            try {
                @Suppress("DEPRECATION")
                val address = Geocoder(ContextProvider.context, Locale.getDefault())
                    .getFromLocation(latitude, longitude, 1)?.firstOrNull()?.getAddressLine(0)
                model = AddressResponseModel().apply { addressFromResponse = address ?: "Not found" }
            } catch (e: Exception) {
                error = ApiException(null, e)
            }
            Handler(Looper.getMainLooper()).post { callback.onApiResponse(model, error) }
        }.start()
    }
}
