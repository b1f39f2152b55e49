/*
 * Base for futures fed through a subscription; it keeps the pending element in value and the
 * subscription in an atomic reference. complete, completeExceptionally and cancel are final, and
 * each calls disposeSubscription before settling, so no subclass can skip that step. onError
 * clears value and then fails the future.
 */
package optional;

import Ta.v;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

abstract class SubscriptionFuture<T> extends CompletableFuture<T> implements v<T> {

    Object value; // NOPMD
    final AtomicReference<Ua.b_2> subscription = new AtomicReference<Ua.b_2>();

    /**
     * lazySet only overwrites the reference with Xa.c.DISPOSED; nothing is called on the
     * subscription it replaces.
     */
    protected final void clearValueAndDispose() {
        value = null;
        subscription.lazySet(Xa.c.DISPOSED);
    }

    protected final void disposeSubscription() {
        Xa.c.a(subscription);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        disposeSubscription();
        return super.cancel(mayInterruptIfRunning);
    }

    @Override
    public final boolean complete(T value) {
        disposeSubscription();
        return super.complete(value);
    }

    @Override
    public final boolean completeExceptionally(Throwable ex) {
        disposeSubscription();
        return super.completeExceptionally(ex);
    }

    @Override
    public final void onError(Throwable e) {
        clearValueAndDispose();
        // already completed: hand the error to the global error handler
        if (!completeExceptionally(e)) {
            pb.a_2.s(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSubscribe(Ua.b_2 s) {
        Xa.c.j(subscription, s);
    }
}
