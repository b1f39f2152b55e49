/*
 * Declares the presenter contract for the reorder screen: loading the album's upload items, saving
 * a new order, attaching the view, and holding the album title shown as a header.
 */
package com.fenbelio.mobile.creation.reorder;

import com.fenbelio.mobile.common.mvp.BasePresenter;
import com.fenbelio.mobile.creation.upload.UploadItemModel;

import java.util.List;

public abstract class AbstractReorderPresenter extends BasePresenter {
    public abstract void loadReorderItems();
    public abstract void saveChanges(List<UploadItemModel> items);
    public abstract void setReorderView(ReorderViewInterface view);
    public abstract void setTitle(String title);

    public abstract String getTitle();
}
