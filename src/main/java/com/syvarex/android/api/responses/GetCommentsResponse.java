/*
 * Wraps a reply whose payload type has no fields, keeping status and error in fields declared in
 * this class.
 */
package com.syvarex.android.api.responses;

import com.android.volley.VolleyError;
import com.syvarex.android.model.ZFError;

public class GetCommentsResponse extends AbstractResponse {
    private CommentsData data;
    /**
     * These private fields hide the inherited status and error of the same names, so the accessors
     * below read and write only these copies.
     */
    private ZFError error;
    private boolean status;

    public CommentsData getData() {
        return data;
    }

    public void setData(CommentsData data) {
        this.data = data;
    }

    @Override
    public boolean isStatus() {
        return status;
    }

    @Override
    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public ZFError getError() {
        return error;
    }

    @Override
    public void setError(ZFError error) {
        this.error = error;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }

    /**
     * Declares no fields, so an instance carries no values.
     */
    class CommentsData {

    }
}
