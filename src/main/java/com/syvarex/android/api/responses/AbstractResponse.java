package com.syvarex.android.api.responses;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvarex.android.model.ZFError;

/**
 * Base of the Volley-era responses: the call's success flag and the server's error. Subclasses
 * add their own data and may keep their own status and error fields.
 */
public abstract class AbstractResponse implements Response.ErrorListener {
    protected boolean status;
    protected ZFError error;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ZFError getError() {
        return error;
    }

    public void setError(ZFError error) {
        this.error = error;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
