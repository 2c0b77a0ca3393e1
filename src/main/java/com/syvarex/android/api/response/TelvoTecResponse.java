/*
 * Generic envelope for API results: a status flag, a nullable ZFError and nullable data. Callers
 * check isStatus, then read getData or the error accessors. getErrorCode and getErrorMessage turn
 * a missing error into 0 and the text "null", so they work without a null check.
 */
package com.syvarex.android.api.response;

import androidx.annotation.Nullable;

import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.ZFError;

/**
 * Wrapper for api responses: a status flag, an optional error and optional data.
 * @param <T> The type of the wrapped data.
 */
public class TelvoTecResponse<T> {

    private boolean status;
    @Nullable
    private ZFError error;
    @Nullable
    private T data;

    /**
     * This constructor leaves data null, for replies that carry no payload.
     */
    public TelvoTecResponse(boolean status, ZFError error) {
        this.status = status;
        this.error = error;
    }

    public TelvoTecResponse(boolean status, T data, ZFError error) {
        this.status = status;
        this.error = error;
        this.data = data;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public ZFError getError() {
        return error;
    }

    /**
     * 0 means there is no error object, not a server code.
     */
    public int getErrorCode() {
        return error != null ?  error.getCode() : 0;
    }
    public String getErrorMessage(){
        // Returns the literal text "null", not a null reference, so callers can log it directly.
        if(error == null) return "null";
        // Codes 3001–3003 and 3007–3010 map to fixed names, whatever message the server sent. For
        // example, 3008 gives OAUTH2_TOKEN_CREDENTIALS_EXPIRED. Any other code, including
        // 3004–3006, returns the server message. If ValidatorHelper rejects that message, the
        // result is "null".
        switch (error.getCode()){
            case 3001:
                return "ERROR_OAUTH_DISABLED";
            case 3002:
                return "OAUTH2_WRONG_PROOF";
            case 3003:
                return "OAUTH2_INVALID_PARAMETERS";
            case 3007:
                return "OAUTH2_INVALID_PARAMETERS_REFRESH_TOKEN";
            case 3008:
                return "OAUTH2_TOKEN_CREDENTIALS_EXPIRED";
            case 3009:
                return "OAUTH2_PROOF_TIME_EXPIRED";
            case 3010:
                return "OAUTH2_INVALID_GRANT_TYPE";
            default:
                String message = error.getMessage();
                if(ValidatorHelper.isValidString(message))
                    return message;
                else return "null";
        }
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(@Nullable T data) {
        this.data = data;
    }

    public void setError(@Nullable ZFError error) {
        this.error = error;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
