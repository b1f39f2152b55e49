/*
 * Settles a CompletableFuture from a sequence that should hold at most one element. onNext keeps
 * the first item, and onComplete then completes with that item. If nothing arrived, it completes
 * with defaultValue when hasDefault is set, or with NoSuchElementException otherwise.
 */
package optional;

import java.util.NoSuchElementException;

public final class DefaultingSingleFuture<T> extends SubscriptionFuture<T> {

    final boolean hasDefault;
    final T defaultValue;

    public DefaultingSingleFuture(boolean hasDefault, T defaultValue) {
        this.hasDefault = hasDefault;
        this.defaultValue = defaultValue;
    }

    @Override
    public void onComplete() {
        if (!isDone()) {
            @SuppressWarnings("unchecked")
            T v = (T) value;
            clearValueAndDispose();
            if (v != null) {
                complete(v);
            } else {
                if (hasDefault) {
                    complete(defaultValue);
                } else {
                    completeExceptionally(new NoSuchElementException());
                }
            }
        }
    }

    @Override
    public void onNext(T t) {
        // A second item clears the stored one and fails the future; the isDone check in onComplete
        // then skips the later completion.
        if (value != null) {
            value = null;
            completeExceptionally(new IllegalArgumentException("Sequence contains more than one element!"));
        } else {
            value = t;
        }
    }
}
