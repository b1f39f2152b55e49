package icepick;

import android.os.Bundle;

/**
 * Stand-in for Icepick (served only by Clojars, not reachable here): writes one value of a custom
 * type into the instance state and reads it back.
 */
public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
