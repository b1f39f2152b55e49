package com.fenbelio.mobile;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbelio.mobile.databinding.PreviewPostActivityBindingImpl;

import java.util.Collections;
import java.util.List;

/**
 * The app's layout-to-binding mapper, as the data-binding build generates it: the layouts whose
 * bindings are bound through DataBindingUtil (the older post preview's) and their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.preview_post_activity && "layout/preview_post_activity_0".equals(tag)) {
            return new PreviewPostActivityBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/preview_post_activity_0".equals(tag) ? R.layout.preview_post_activity : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
