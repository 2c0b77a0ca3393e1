/*
 * Exposes a long relation id and NumberHelper's mapping of negative int ids to positive longs.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.helper.NumberHelper;

public interface RelationId {
    long getRelationId();
    default long computePositiveLongIdFromInt(int negativeRelationId) {
        return NumberHelper.computePositiveLongIdFromInt(negativeRelationId);
    }
}
