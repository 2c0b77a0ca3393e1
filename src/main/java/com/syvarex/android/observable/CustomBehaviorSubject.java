/*
 * Extends a behavior subject so that one optional OnNextTask sees every value that becomes
 * current. It fires after a normal onNext has reached subscribers, and also when
 * updateValueWithoutNotifying replaces the stored value silently. Only one task is held at a time,
 * and setting a new task replaces the old one.
 */
package com.syvarex.android.observable;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.NotificationLite;

public class CustomBehaviorSubject<T> extends InheritableBehaviorSubject<T> {


    public CustomBehaviorSubject.OnNextTask<T> onNextTask;

    public static <T> CustomBehaviorSubject<T> create() {
        return new CustomBehaviorSubject<>();
    }

    public final void dispatchNext(T value) {
        // Copies the field to a local before the null check, so a concurrent setOnNextTask(null)
        // cannot turn the check and the call into a null dereference.
        CustomBehaviorSubject.OnNextTask<T> task = this.onNextTask;
        if (task != null) {
            task.accept(value);
        }
    }

    @Override
    public void onNext(T t) {
        // Subscribers receive the value first, and the task runs afterwards with the same value.
        super.onNext(t);
        dispatchNext(t);
    }

    public void setOnNextTask(CustomBehaviorSubject.OnNextTask<T> onNextTask) {
        this.onNextTask = onNextTask;
    }

    // Stores the new value and runs the task without emitting to subscribers
    public void updateValueWithoutNotifying(T t) {
        // Rejects null before any state changes, just as onNext does.
        ObjectHelper.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        // While pendingBasketUpdate holds a value, the call returns before storing the value or
        // running the task.
        if (pendingBasketUpdate.get() != null) {
            return;
        }
        // Wraps the value in NotificationLite form, because setCurrent stores it that way for
        // later subscribers and value lookups.
        Object o = NotificationLite.next(t);
        setCurrent(o);
        dispatchNext(t);
    }

    public interface OnNextTask<T> {
        void accept(T t);
    }

}
