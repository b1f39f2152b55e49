package ai.brireno.medialabads2.ui.sdk.lr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import sdkui.ItemViewModel
import sdkui.ViewItem

internal class SelmeMexEventsViewItem : ViewItem {

    private val viewModelFactory = object : ViewModelProvider.Factory {
        // Ignores aClass and always builds a new SelmeMexEventsViewModel, so the unchecked cast
        // holds only when that class is requested.
        override fun <T : ViewModel> create(aClass: Class<T>): T {
            return (SelmeMexEventsViewModel() as T)
        }
    }

    override fun getViewModelClass(): Class<out ItemViewModel> = SelmeMexEventsViewModel::class.java

    override fun getViewModelKey(): String {
        // A named class always has a simpleName, so the non-null assertion cannot fail here.
        return SelmeMexEventsViewModel::class.simpleName!!
    }

    override fun getViewModelFactory() = viewModelFactory
}
