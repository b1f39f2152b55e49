package com.fenbelio.mobile.common.ui.view.newgrid

import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter

/**
 * Base [BaseAdapter] for our grid contents.
 */
abstract class BaseGridAdapter<T : BaseGridContent<*>> : BaseAdapter<T>()
