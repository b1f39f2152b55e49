package icepick;

import android.os.Parcelable;

/**
 * Stand-in for Icepick (served only by Clojars, not reachable here): hands a view's (or an
 * activity's) state to the generated {@code $$Icepick} injector of its class, found by name as
 * the library does, which keeps the view's {@code @State} fields beside its own state. A class with no injector keeps its
 * own state only.
 */
public final class Icepick {

    private Icepick() {
    }

    public static <T extends android.view.View> Parcelable saveInstanceState(T target, Parcelable state) {
        Injector.View<T> injector = injectorOf(target);
        return injector == null ? state : injector.save(target, state);
    }

    public static <T extends android.view.View> Parcelable restoreInstanceState(T target, Parcelable state) {
        Injector.View<T> injector = injectorOf(target);
        return injector == null ? state : injector.restore(target, state);
    }

    public static <T> void saveInstanceState(T target, android.os.Bundle state) {
        Injector.Object<T> injector = objectInjectorOf(target);
        if (injector != null && state != null) injector.save(target, state);
    }

    public static <T> void restoreInstanceState(T target, android.os.Bundle state) {
        Injector.Object<T> injector = objectInjectorOf(target);
        if (injector != null && state != null) injector.restore(target, state);
    }

    @SuppressWarnings("unchecked")
    private static <T> Injector.Object<T> objectInjectorOf(T target) {
        try {
            return (Injector.Object<T>) Class.forName(target.getClass().getName() + "$$Icepick").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Injector.View<T> injectorOf(T target) {
        try {
            return (Injector.View<T>) Class.forName(target.getClass().getName() + "$$Icepick").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
