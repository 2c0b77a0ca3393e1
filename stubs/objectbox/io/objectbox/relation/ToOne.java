// Stand-in for ObjectBox 3.5.1 (io.objectbox:objectbox-java): no Arm build of ObjectBox's native library
// is served, so on aarch64 (profile "objectbox-standin", README) the app's store lives in memory.
package io.objectbox.relation;

import io.objectbox.Cursor;

/** A to-one relation: holds its target object; the target's id is the relation's target id. */
public class ToOne<TARGET> {
    private final transient RelationInfo<?, TARGET> relationInfo;
    private TARGET target;

    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.relationInfo = relationInfo;
    }

    public TARGET getTarget() {
        return target;
    }

    public void setTarget(TARGET target) {
        this.target = target;
    }

    public long getTargetId() {
        return target == null ? 0 : relationInfo.targetInfo.getIdGetter().getId(target);
    }

    /** A new target (id 0) is put before its source. */
    public boolean internalRequiresPutTarget() {
        return target != null && getTargetId() == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        targetCursor.internalBox().put(target);
    }
}
