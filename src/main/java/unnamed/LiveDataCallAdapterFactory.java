/*
 * Adapts Retrofit service methods that return LiveData. get checks the declared return type and
 * extracts the body type. The adapter then wraps each Call in a LiveData that enqueues the call on
 * its first activation and posts the wrapped outcome.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.syvarex.android.api.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets Retrofit methods return LiveData<ApiResponse<T>>: the call starts when the LiveData gets its
 * first observer and posts one ApiResponse, from the response or from the failure.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // Returning null tells Retrofit this factory declines the type, so other registered
        // adapters or the built-in Call support can handle it.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // The return type must declare its type argument; a raw LiveData reaches this cast and
        // throws ClassCastException.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) != ApiResponse.class || !(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("type must be LiveData<ApiResponse<T>>");
        }
        // For LiveData<ApiResponse<User>>, bodyType is User, which Retrofit passes to the
        // converter to parse the response body.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new LiveDataCallAdapter<>(bodyType);
    }

    private static class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<ApiResponse<R>> adapt(@NonNull Call<R> call) {
            return new LiveData<ApiResponse<R>>() {
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    super.onActive();
                    // onActive runs each time active observers go from none to one, but a Call can
                    // execute only once. The flag lets only the first activation enqueue; later
                    // activations just see the value already posted.
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(@NonNull Call<R> call, @NonNull Response<R> response) {
                                // postValue is used because the callback may run off the main
                                // thread. HTTP error statuses also arrive here, not in onFailure.
                                postValue(new ApiResponse<>(response));
                            }

                            @Override
                            public void onFailure(@NonNull Call<R> call, @NonNull Throwable throwable) {
                                postValue(new ApiResponse<>(throwable));
                            }
                        });
                    }
                }
            };
        }
    }
}
