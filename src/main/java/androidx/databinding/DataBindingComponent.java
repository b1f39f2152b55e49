package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler generates into every app that
 * uses data binding (the runtime library names it but does not ship it). The app's layouts use no
 * binding adapters of their own, so it has no members.
 */
public interface DataBindingComponent {
}
