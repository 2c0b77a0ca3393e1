/*
 * Chooses a new, unfilled response object by the simple class name of a request, and throws for
 * any name it does not know.
 */
package com.syvarex.android.api.responses;

import android.content.Context;

import com.syvarex.android.api.requests.AbstractRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseFactory {
    public static AbstractResponse createResponse(AbstractRequest request, JSONObject responseParams, Context ctx) throws ClassNotFoundException, JSONException {
        AbstractResponse response;

        // getSimpleName drops the package, so any request class named LoginRequest or
        // RestaurantSearchRequest matches whatever its package, while a subclass with another name
        // does not.
        String requestType = request.getClass().getSimpleName();
        if (requestType.equals("LoginRequest")) {
            response = new LoginResponse();

        } else if (requestType.equals("RestaurantSearchRequest")) {
            response = new RestaurantSearchResponse();

        } else {
            // Any other simple name ends here, so each new request type needs its own branch
            // above.
            throw new ClassNotFoundException("No response class is defined for type \"" + requestType + "\"");
        }

        return response;
    }
}
