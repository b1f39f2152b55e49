/*
 * subscribeActual wraps the observer and the mapper in MapOptionalObserver and subscribes that
 * wrapper to the source, so mapping happens per element as values arrive. In the normal mode,
 * onNext maps each element and passes on present values at once. In fused mode, onNext only
 * signals with null and the mapping happens inside poll. Example: for source 1, 2, 3 and a mapper
 * giving Optional.of(x * 10) for odd x and empty otherwise, the output is 10 and 30.
 */
package optional;

import Ta.o;
import Ta.v;

import com.fenbelio.androidshared.ui.videoplayer.VideoPlaybackException;

import java.io.IOException;
import java.text.ParseException;
import java.util.Objects;
import java.util.Optional;

/**
 * Maps each element of the source observable to the value wrapped in the Optional returned by the
 * mapper and drops the empty ones.
 */
public final class MapToOptionalObservable<T, R> extends o<R> {

    final o<T> source;
    final Wa.o<T, Optional<R>> mapper;

    public MapToOptionalObservable(o<T> source, Wa.o<T, Optional<R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(v<R> observer) {
        source.subscribe(new MapOptionalObserver<T, R>(observer, mapper));
    }

    static final class MapOptionalObserver<T, R> extends bb.b_2<T, R> {

        final Wa.o<T, Optional<R>> mapper;

        MapOptionalObserver(v<R> actual, Wa.o<T, Optional<R>> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public int b(int mode) {
            return e(mode);
        }

        @Override
        public void onNext(T t) {
            if (d) {
                return;
            }

            // fused: the downstream pulls the values itself through poll()
            if (e != 0) {
                a.onNext(null);
                return;
            }

            Optional<R> apply;

            // A null Optional becomes a NullPointerException with this message; it and any other
            // throwable from the mapper are handed to d(e), and the element is dropped.
            try {
                apply = Objects.requireNonNull(mapper.apply(t), "The mapper returned a null Optional");
            } catch (Throwable e) {
                d(e);
                return;
            }

            // An empty Optional is skipped silently; with the mapper in the example above, the
            // element 2 produces nothing.
            if (apply.isPresent()) {
                a.onNext(apply.get());
            }
        }

        @Override
        public R poll() throws VideoPlaybackException, IOException, ClassNotFoundException, ParseException {
            // Loops past empty results until one is present or c_3.poll() returns null. Unlike in
            // onNext, a mapper failure here, including a null Optional, is thrown to the caller of
            // poll.
            for (; ; ) {
                T item = c_3.poll();
                if (item == null) {
                    return null;
                }
                Optional<R> result = Objects.requireNonNull(mapper.apply(item), "The mapper returned a null Optional");
                if (result.isPresent()) {
                    return result.get();
                }
            }
        }
    }
}
