package androidx.databinding;

/**
 * The layout-to-binding mapper that the data-binding build generates into every app that uses it;
 * DataBindingUtil (and ViewStubProxy, which binds what a stub inflates) loads it by this name and
 * the runtime does not ship it. Most of the app's bindings here are made by their own inflate
 * methods; the app's mapper maps the layouts that are bound through DataBindingUtil.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fenbelio.mobile.DataBinderMapperImpl());
    }
}
