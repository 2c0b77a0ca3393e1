// Stand-in for ObjectBox 3.5.1 (io.objectbox:objectbox-java): no Arm build of ObjectBox's native library
// is served, so on aarch64 (profile "objectbox-standin", README) the app's store lives in memory.
package io.objectbox.reactive;

import java.util.List;
import java.util.function.Supplier;

/** Delivers the data on the thread that changed the box, right after the change. */
public class SubscriptionBuilder<T> {
    private final List<Runnable> changeListeners;
    private final Supplier<T> data;
    private boolean onlyChanges;
    private ErrorObserver errorObserver;

    public SubscriptionBuilder(List<Runnable> changeListeners, Supplier<T> data) {
        this.changeListeners = changeListeners;
        this.data = data;
    }

    public SubscriptionBuilder<T> onlyChanges() {
        onlyChanges = true;
        return this;
    }

    public SubscriptionBuilder<T> onError(ErrorObserver errorObserver) {
        this.errorObserver = errorObserver;
        return this;
    }

    public DataSubscription observer(DataObserver<T> observer) {
        Runnable delivery = () -> {
            try {
                observer.onData(data.get());
            } catch (RuntimeException e) {
                if (errorObserver == null) throw e;
                errorObserver.onError(e);
            }
        };
        changeListeners.add(delivery);
        if (!onlyChanges) delivery.run();
        return () -> changeListeners.remove(delivery);
    }
}
