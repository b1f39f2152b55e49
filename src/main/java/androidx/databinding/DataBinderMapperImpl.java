package androidx.databinding;

/**
 * The layout-to-binding mapper that the data-binding build generates into every app that uses it;
 * DataBindingUtil (and ViewStubProxy, which binds what a stub inflates) loads it by this name and
 * the runtime does not ship it. It merges the app module's mapper and the ads SDK's, which maps the layouts whose
 * bindings inflate through DataBindingUtil; the other bindings here are made by their own inflate
 * methods, and for their layouts DataBindingUtil.bind answers null.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fenbelio.mobile.DataBinderMapperImpl());
        addMapper(new ai.brireno.medialabads2.DataBinderMapperImpl());
    }
}
