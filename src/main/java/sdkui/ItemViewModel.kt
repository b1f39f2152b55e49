package sdkui

import androidx.lifecycle.ViewModel

/**
 * The ad SDK's debug screens' item model (in no file; written from SelmeMexEventsViewModel): the
 * layout that shows the item and the binding variable that the item is handed to.
 */
abstract class ItemViewModel(val layoutId: Int) : ViewModel() {
    abstract fun getVariableId(): Int
}
