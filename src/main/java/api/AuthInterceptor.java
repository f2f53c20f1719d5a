package api;

import android.util.Log;

import com.renlavel.gps.tracker.util.PrefUtils;

import ie.b0_2;
import ie.u_2;
import ie.z_2;

import java.util.TimeZone;

import lg.a0_2;

import ud.l_2;

/**
 * Adds JSON headers to every request and the session headers to every request except sign-in.
 */
public final class AuthInterceptor implements u_2 {
    private final a0_2.b_2 retrofitBuilder;
    public b0_2 mainResponse;

    public AuthInterceptor(a0_2.b_2 retrofitBuilder) {
        this.retrofitBuilder = retrofitBuilder;
    }

    private final z_2 addHeaders(u_2.a_2 chain) {
        z_2 originalRequest = chain.a();
        z_2.a_2 builder = originalRequest.i()
                .a("Content-Type", "application/json")
                .a("Accept", "application/json");

        // The sign-in request goes out without the session headers
        if (!l_2.H(originalRequest.k().toString(), "signin", false, 2, null)) {
            PrefUtils.Companion prefUtils = PrefUtils.Companion;
            Log.d("TimeZone-------", ""+TimeZone.getDefault().getID());
            // The token is read from preferences on each request, so a newly stored token applies
            // from the next call.
            builder.a("Authorization", prefUtils.getAccessToken()).a("x-timezone", TimeZone.getDefault().getID());
        }

        return builder.b();
    }

    @Override
    public b0_2 a(u_2.a_2 chain) {
       // mainResponse keeps only the most recent response; each call overwrites it.
       setMainResponse(chain.b(addHeaders(chain)));
       return getMainResponse();
    }

    public final b0_2 getMainResponse() {
       return mainResponse;
    }

    public final void setMainResponse(b0_2 response) {
       mainResponse = response;
    }
}
