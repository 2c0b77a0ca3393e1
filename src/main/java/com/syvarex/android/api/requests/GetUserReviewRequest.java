/*
 * Sends a page number and a page size, both as decimal text, for a paged review listing.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetUserReviewRequest extends AbstractRequest {
    public int pageSize,page;

    /**
     * page is the first argument and pageSize the second, the reverse of the field declaration.
     */
    public GetUserReviewRequest(int page, int pageSize) {
        this.pageSize = pageSize;
        this.page =  page;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize",String.valueOf(pageSize));
        params.put("page",String.valueOf(page));
        return params;
    }
}
