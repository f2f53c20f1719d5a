/*
 * Retrofit interface with two calls whose replies are both wrapped in ApiResponseModel. A GET
 * sends a point as lat and lng query parameters, and a POST sends a LocationRequestData as the
 * request body.
 */
package api;

import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.LocationRequestData;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The tracker server's address look-ups that the address clients (AddressService, ApiClient) call
 * outside TrackerApi: the address of a point, and the addresses of route points by reference key.
 */
public interface AddressApi {

    @GET("rest/v4/tpr/fetch/latlng/address")
    Call<ApiResponseModel<String>> getAddress(@Query("lat") double latitude, @Query("lng") double longitude);

    /**
     * The reply's data is a map from reference key to address string.
     */
    @POST("rest/v4/tpr/fetch/refk/addresses")
    Call<ApiResponseModel<HashMap<String, String>>> fetchRefKAddresses(@Body LocationRequestData locationRequestData);
}
