/*
 * Turns a suspending Retrofit call into a ViewModelsResponse posted to a caller's MutableLiveData.
 * Subclasses call fetchResponse with a block that returns a Response. A 200 becomes success with
 * the body, another 2xx becomes an error built from the body's own code, message and status, a 500
 * becomes a fixed error, and any other failure is parsed from the error body. Thrown exceptions
 * become posted errors too, so apart from cancellation every outcome reaches the caller through
 * the LiveData.
 */
package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiRepository
import com.renlavel.gps.tracker.model.ApiErrorModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.ViewModelsResponse
import com.renlavel.gps.tracker.util.ApiErrorParser
import com.renlavel.gps.tracker.util.AppLogger
import api.ApiException
import kotlinx.coroutines.CancellationException
import retrofit2.Response
import retrofit2.Retrofit

open class RequestViewModel constructor() : ViewModel() {

    lateinit var apiHandler: ApiRepository

    /**
     * Read only when a non-500 failure needs its error body parsed, so it must be assigned before
     * such a response arrives; nothing in this class sets it.
     */
    lateinit var retrofitBuilder: Retrofit.Builder

    /**
     * Runs the request, whose result block returns as a Retrofit Response, and posts exactly one
     * result through postValue, so it may be called from any thread. No exception escapes, except
     * the cancellation of a request that a newer one replaced, which posts nothing.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> fetchResponse(
        liveData: MutableLiveData<T>,
        block: suspend () -> Any?
    ) {
        try {
            val response = block.invoke() as Response<*>
            val finalResponse: ViewModelsResponse<*> =
                if (response.isSuccessful) {
                    // Only 200 counts as success. A 201, for example, is read as an
                    // ApiResponseModel carrying an error, and a null or differently typed body
                    // fails the cast and ends in the generic catch below.
                    if (response.code() == 200) {
                        ViewModelsResponse.Companion.success(response.body())
                    } else {
                        val errorModel = ApiErrorModel()
                        val body = response.body() as ApiResponseModel<*>
                        errorModel.code = body.code
                        errorModel.message = body.message
                        errorModel.status = body.status
                        ViewModelsResponse.Companion.error<Any>(errorModel)
                    }
                } else {
                    if (response.code() == 500) {
                        val errorModel = ApiErrorModel()
                        errorModel.message = "Internal Server Error"
                        errorModel.exception = ApiException(errorModel)
                        ViewModelsResponse.Companion.error<Any>(errorModel)
                    } else {
                        val errorParser = ApiErrorParser(retrofitBuilder)
                        val model = errorParser.parseError(response.errorBody())
                        // parseError may give null, in which case an error wrapping a null model
                        // is posted.
                        if (model != null) {
                            model.exception = ApiException(model)
                        }
                        ViewModelsResponse.Companion.error<Any>(model)
                    }
                }
            liveData.postValue(finalResponse as T)
        } catch (error: ApiException) {
            liveData.postValue(ViewModelsResponse.Companion.error<Any>(error.errorModel) as T)
        } catch (error: CancellationException) {
            // Rethrown so coroutine cancellation still propagates. It must come before the
            // Exception catch, which would otherwise turn it into a posted error.
            throw error
        } catch (error: Exception) {
            val errorModel = ApiErrorModel()
            errorModel.message = error.message
            liveData.postValue(ViewModelsResponse.Companion.error<Any>(errorModel) as T)
            AppLogger.INSTANCE.logError(
                "Exception-----------------------------${error.printStackTrace()}"
            )

        }
    }
}
