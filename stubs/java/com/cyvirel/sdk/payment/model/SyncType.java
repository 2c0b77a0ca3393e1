/*
 * Stand-in for the payment SDK's kind of synced data (the SDK is not served by any registry):
 * type, sub type and variant together name one kind.
 */
package com.cyvirel.sdk.payment.model;

public class SyncType {
    private final int type;
    private final int subType;
    private final int varType;

    public SyncType(int type, int subType, int varType) {
        this.type = type;
        this.subType = subType;
        this.varType = varType;
    }

    public int getType() {
        return type;
    }

    public int getSubType() {
        return subType;
    }

    public int getVarType() {
        return varType;
    }
}
