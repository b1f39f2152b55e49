package sdkui

import androidx.lifecycle.ViewModelProvider

/**
 * An item of the ad SDK's debug screens (in no file; written from SelmeMexEventsViewItem): the
 * class, key and factory of the model that it is shown with.
 */
interface ViewItem {
    fun getViewModelClass(): Class<out ItemViewModel>
    fun getViewModelKey(): String
    fun getViewModelFactory(): ViewModelProvider.Factory
}
