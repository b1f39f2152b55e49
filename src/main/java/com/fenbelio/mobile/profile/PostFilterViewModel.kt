/*
 * Holds the chosen post filter as Compose state, starting at PUBLIC, so any composable reading it
 * recomposes on change.
 */
package com.fenbelio.mobile.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.fenbelio.mobile.common.ui.base.BaseViewModel

class PostFilterViewModel : BaseViewModel() {
    var selectedFilter by mutableStateOf(PostFilter.PUBLIC)
}
