/*
 * Stand-in (not the library's code): AdapterDelegates 1.x's base delegate, which keeps the view
 * type given to its constructor. See AdapterDelegate.
 */
package com.hannesdorfmann.adapterdelegates;

public abstract class AbsAdapterDelegate<T> implements AdapterDelegate<T> {

    protected int viewType;

    public AbsAdapterDelegate(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
