package ai.brireno.medialabads2.ui.sdk.logs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The model of the debug screen's events item (controller_events_item_layout,
 * controller_events_view): the events text that the item shows.
 */
class MLEventsViewModel {

    val events: LiveData<String> = MutableLiveData()
}
