/*
 * Builds the presenters and data sources for the image picker and reorder screens, and each
 * provider returns a fresh object on every call. Each presenter is built around whatever data
 * source interface it is given, so the data source providers feed the presenter providers.
 */
package com.fenbelio.mobile.di;

import com.fenbelio.mobile.creation.picker.ImagePickerDataSource;
import com.fenbelio.mobile.creation.picker.ImagePickerDataSourceInterface;
import com.fenbelio.mobile.creation.picker.ImagePickerPresenter;
import com.fenbelio.mobile.creation.reorder.ReorderDataSource;
import com.fenbelio.mobile.creation.reorder.ReorderDataSourceInterface;
import com.fenbelio.mobile.creation.reorder.ReorderPresenter;

public class MVPModule {

    public ImagePickerPresenter provideImagePickerPresenter(ImagePickerDataSourceInterface dataSource) {
        return new ImagePickerPresenter(dataSource);
    }

    /**
     * Returns the concrete ImagePickerDataSource behind its interface type.
     */
    public ImagePickerDataSourceInterface provideImagePickerDataSource() {
        return new ImagePickerDataSource();
    }

    public ReorderPresenter provideReorderPresenter(ReorderDataSourceInterface reorderDataSourceInterface) {
        return new ReorderPresenter(reorderDataSourceInterface);
    }

    public ReorderDataSourceInterface provideReorderDataSource() {
        return new ReorderDataSource();
    }
}
