/*
 * Backs a data-bound list item that shows recent events from a shared event container and takes an
 * email and phone entry. On creation it registers a queue observer that formats the queue and
 * posts the text to events, and onCleared removes that observer. The text-change callbacks only
 * cache the input, while updateMail and updatePhone hand it to BrireNoAds.
 */
package ai.brireno.medialabads2.ui.sdk.lr

import ai.brireno.medialabads2.BR
import ai.brireno.medialabads2.BrireNoAds
import ai.brireno.medialabads2.BrireNoAdsSdkManager
import com.fenbelio.mobile.R
import ai.brireno.medialabads2.util.ObservableEventContainer
import ai.brireno.medialabads2.util.ObservableEvictingQueue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Queue
import sdkui.ItemViewModel

internal class SelmeMexEventsViewModel : ItemViewModel(R.layout.selmemex_events_item_layout) {

    private val variableId = BR.obj

    private val eventsLiveData = MutableLiveData<String>()
    val events : LiveData<String> = eventsLiveData

    private var mailText: String? = null

    private var phoneText: String? = null

    override fun getVariableId(): Int = variableId

    // Publishes the last five events, separated by blank lines
    private val listener = object : ObservableEvictingQueue.Observer<String>{
        override fun onChanged(newList: Queue<String>) {
            // With 8 queued events, drop(3) keeps the last five in iteration order, and they are
            // numbered 0 to 4.
            val orderedStringSequence = newList
                .asSequence()
                .run { if (newList.size > 5) this.drop(newList.size - 5) else this }
                .mapIndexed { index, event -> "$index: $event" }
            val joined = orderedStringSequence.joinToString("\n\n")
            // postValue accepts calls from any thread, and posts made in quick succession may
            // reach observers only as the latest value.
            eventsLiveData.postValue(joined)
        }
    }

    init {
        // If no container is returned, no observer is registered and events never gets a value.
        getEventContainer()?.addObserver(listener)
    }

    private fun getEventContainer(): ObservableEventContainer? {
        val sdkManager = BrireNoAdsSdkManager.instance
        return sdkManager.globalEventContainer.getOrInitContainer("LREventContainer")
    }

    override fun onCleared() {
        val sdkManager = BrireNoAdsSdkManager.instance
        // Looks up the same key as getEventContainer, so the same listener instance is removed
        // from that container.
        sdkManager.globalEventContainer.getOrInitContainer("LREventContainer")
            ?.removeObserver(listener)
        super.onCleared()
    }

    fun mailTextChange(s: CharSequence, start: Int, before: Int, count: Int) {
        mailText = s.toString()
    }

    fun phoneTextChange(s: CharSequence, start: Int, before: Int, count: Int) {
        phoneText = s.toString()
    }

    fun updateMail() {
        // A field that is empty or was never edited is passed as null.
        BrireNoAds.instance.setUserEmail(mailText?.takeIf { it.isNotEmpty() })
    }

    fun updatePhone() {
        BrireNoAds.instance.setUserPhone(phoneText?.takeIf { it.isNotEmpty() })
    }
}
