/*
 * Turns a Retrofit call into LiveData that holds the call's outcome wrapped in ApiResponse.
 * Retrofit reads responseType to learn which body type to convert, then hands each call to adapt,
 * which wraps it in a CallLiveData. The request is enqueued the first time that LiveData becomes
 * active. Its callback posts an ApiResponse built from either the response or the throwable. On
 * failure, logError writes the call's state first and the analytics helper then records an event.
 */
package com.syvarex.android.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.syvarex.android.api.ApiResponse;
import com.syvarex.android.helper.AnalyticsHelper;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
    
    /**
     * Returned unchanged by responseType, so it decides which body type Retrofit converts
     * responses into.
     */
    public final Type     valueType;
    /**
     * Receives one "log" event for each failed call.
     */
    public final AnalyticsHelper analytics;
    
    public LiveDataCallAdapter(Type valueType, AnalyticsHelper analytics) {
        this.valueType = valueType;
        this.analytics = analytics;
    }
    
    @Override
    public Type responseType() {
        return valueType;
    }
    
    @Override
    public LiveData<ApiResponse<R>> adapt(@NonNull Call<R> call) {
        return new CallLiveData(call);
    }
    
    /**
     * Logs the call's executed and canceled flags and the request (when request() is non-null),
     * then prints the stack trace; onFailure calls it before posting the error value.
     */
    public final void logError(@NonNull Call<R> call, @NonNull Throwable throwable) {
        Timber.e("Request is: %s", call.isExecuted() ? "executed" : "not executed");
        Timber.e("Request is: %s", call.isCanceled() ? "canceled" : "not canceled");
        
        Request request = call.request();
        if (request != null) {
            Timber.e("Request: %s", request.toString());
        }
        throwable.printStackTrace();
    }
    
    private class CallLiveData extends LiveData<ApiResponse<R>> {
        private final Call call;
        /**
         * A Retrofit Call can be enqueued only once, so this flag stops a second activation (e.g.
         * an observer leaving and returning) from enqueueing again; later observers just receive
         * the last posted value.
         */
        private AtomicBoolean started = new AtomicBoolean(false);
        
        CallLiveData(Call call) {
            this.call = call;
        }
        
        @Override
        public void onActive() {
            super.onActive();
            // Enqueue the call only once, on the first activation.
            if (started.compareAndSet(false, true)) {
                // Writes the request headers to the error log before every enqueue.
                Timber.e(call.request().headers().toString());
                call.enqueue(new ResponseCallback(this));
            }
        }
        
        private class ResponseCallback implements Callback<R> {
            private final CallLiveData callLiveData;
            
            ResponseCallback(CallLiveData callLiveData) {
                this.callLiveData = callLiveData;
            }
            
            @Override
            public void onResponse(@NonNull Call<R> call, @NonNull Response<R> response) {
                // Retrofit sends every HTTP response here, non-2xx ones included; postValue may be
                // called from any thread, so delivery does not depend on the callback thread.
                callLiveData.postValue(new ApiResponse<R>(response));
            }
            
            @Override
            public void onFailure(@NonNull Call<R> call, @NonNull Throwable throwable) {
                logError(call, throwable);
                // Transport or conversion failures become an ApiResponse built from the throwable,
                // so observers see an error value rather than no value.
                callLiveData.postValue(new ApiResponse<R>(throwable));
                analytics.setEvent("log","LiveData Network Error =" + throwable.getMessage());
            }
        }
    }
    
}
