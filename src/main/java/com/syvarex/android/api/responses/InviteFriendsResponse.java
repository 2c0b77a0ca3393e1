/*
 * Wraps a reply whose payload type has no fields, keeping status and error in fields declared in
 * this class.
 */
package com.syvarex.android.api.responses;

import com.android.volley.VolleyError;
import com.syvarex.android.model.ZFError;

public class InviteFriendsResponse extends AbstractResponse {
    private InviteFriendsData data;
    /**
     * These private fields hide the inherited status and error, so the overridden accessors use
     * only these copies.
     */
    private boolean status;
    private ZFError error;

    public InviteFriendsData getData() {
        return data;
    }

    public void setData(InviteFriendsData data) {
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
     * Has no members, so getData can return nothing but an empty holder or null.
     */
    class InviteFriendsData {

    }
}
