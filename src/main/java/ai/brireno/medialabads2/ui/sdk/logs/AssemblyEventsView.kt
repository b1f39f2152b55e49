package ai.brireno.medialabads2.ui.sdk.logs

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The debug screen's events view (controller_events_item_layout); holds its model. */
class AssemblyEventsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var model: MLEventsViewModel? = null
}

/** The binding adapter of controller_events_item_layout: hands the item's model to its view. */
fun bindMLEventsViewModel(view: AssemblyEventsView, model: MLEventsViewModel?) {
    view.model = model
}
