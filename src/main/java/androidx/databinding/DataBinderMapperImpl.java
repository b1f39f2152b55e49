package androidx.databinding;

/**
 * The layout-to-binding mapper that the data-binding build generates into every app that uses it;
 * DataBindingUtil (and ViewStubProxy, which binds what a stub inflates) loads it by this name and
 * the runtime does not ship it. The app's bindings here are made by their own inflate methods, so
 * it maps no layout and DataBindingUtil.bind answers null.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
    }
}
