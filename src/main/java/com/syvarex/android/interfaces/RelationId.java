package com.syvarex.android.interfaces;

public interface RelationId {
    long getRelationId();
    /**
     * Folds a negative int id into a positive long id.
     */
    long computePositiveLongIdFromInt(int negativeRelationId);
}
