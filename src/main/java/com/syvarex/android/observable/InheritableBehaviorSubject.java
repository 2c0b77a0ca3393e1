/*
 * Keeps the latest item or the terminal event in one atomic slot, and its subscribers in a
 * copy-on-write list. subscribeActual, onNext and terminate all run under the subject's monitor. A
 * new subscriber is therefore added and given the stored item before any later onNext reaches it.
 * Items are delivered on the caller's thread while the lock is held. After onError or onComplete
 * the slot keeps the terminal event: later items are dropped, and new subscribers receive only
 * that event.
 */
package com.syvarex.android.observable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.subjects.Subject;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A BehaviorSubject that subclasses can extend (RxJava's own is final): it keeps the latest value
 * as a NotificationLite and replays it to each new subscriber before the values that follow.
 */
public class InheritableBehaviorSubject<T> extends Subject<T> {

    /**
     * null before the first item; otherwise a NotificationLite wrapper of the last item, or of the
     * terminal error or completion.
     */
    final AtomicReference<Object> value = new AtomicReference<>();

    // Holds the basket update in flight, if any; null when none is pending.
    protected final AtomicReference<Object> pendingBasketUpdate = new AtomicReference<>();

    /**
     * Copy-on-write, so the loops in onNext and terminate iterate a snapshot while dispose removes
     * entries from any thread.
     */
    final CopyOnWriteArrayList<BehaviorDisposable<T>> subscribers = new CopyOnWriteArrayList<>();

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        BehaviorDisposable<T> d = new BehaviorDisposable<>(observer, this);
        observer.onSubscribe(d);
        synchronized (this) {
            Object o = value.get();
            if (NotificationLite.isComplete(o)) {
                observer.onComplete();
            } else if (NotificationLite.isError(o)) {
                observer.onError(NotificationLite.getError(o));
            } else if (!d.isDisposed()) {
                subscribers.add(d);
                if (o != null) {
                    observer.onNext(NotificationLite.<T>getValue(o));
                }
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Once terminated, the subject takes no upstream, so a newly given upstream is disposed at
        // once.
        if (isTerminated()) {
            d.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        ObjectHelper.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        synchronized (this) {
            if (isTerminated()) {
                return;
            }
            setCurrent(NotificationLite.next(t));
            for (BehaviorDisposable<T> s : subscribers) {
                s.observer.onNext(t);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        ObjectHelper.requireNonNull(e, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        terminate(NotificationLite.error(e));
    }

    @Override
    public void onComplete() {
        terminate(NotificationLite.complete());
    }

    private synchronized void terminate(Object terminal) {
        if (isTerminated()) {
            return;
        }
        setCurrent(terminal);
        for (BehaviorDisposable<T> s : subscribers) {
            NotificationLite.accept(terminal, s.observer);
        }
        // After the terminal event no observer is called again, so the list is emptied and
        // hasObservers turns false.
        subscribers.clear();
    }

    // Replaces the stored value without emitting it
    protected void setCurrent(Object o) {
        // Protected so subclasses can intercept what is stored. lazySet is an ordered write
        // without a full fence; the synchronized callers publish it when they release the lock.
        value.lazySet(o);
    }

    private boolean isTerminated() {
        Object o = value.get();
        return NotificationLite.isComplete(o) || NotificationLite.isError(o);
    }

    public T getValue() {
        Object o = value.get();
        // Returns null both when nothing has been emitted yet and after termination.
        return (o == null || isTerminated()) ? null : NotificationLite.<T>getValue(o);
    }

    @Override
    public boolean hasObservers() {
        return !subscribers.isEmpty();
    }

    @Override
    public boolean hasThrowable() {
        return NotificationLite.isError(value.get());
    }

    @Override
    public boolean hasComplete() {
        return NotificationLite.isComplete(value.get());
    }

    @Override
    public Throwable getThrowable() {
        Object o = value.get();
        return NotificationLite.isError(o) ? NotificationLite.getError(o) : null;
    }

    static final class BehaviorDisposable<T> extends AtomicBoolean implements Disposable {
        final Observer<? super T> observer;
        final InheritableBehaviorSubject<T> state;

        BehaviorDisposable(Observer<? super T> observer, InheritableBehaviorSubject<T> state) {
            this.observer = observer;
            this.state = state;
        }

        @Override
        public void dispose() {
            // compareAndSet lets only the first dispose call remove the subscriber, even when two
            // threads dispose at once.
            if (compareAndSet(false, true)) {
                state.subscribers.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
