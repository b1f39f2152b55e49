package ai.brireno.medialabads2.ui.sdk.lr

import ai.brireno.medialabads2.BrireNoAds
import ai.brireno.medialabads2.data.User
import ai.brireno.medialabads2.di.Dagger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The debug screen's item for the user's e-mail and phone (pii_data_item_layout): shows what the
 * SDK's user holds and hands a typed value to the SDK, as the events item beside it does.
 */
internal class PiiDataViewModel : ViewModel() {

    internal lateinit var user: User

    private val emailLiveData = MutableLiveData<String>()
    val liveEmail: LiveData<String> = emailLiveData

    private val phoneLiveData = MutableLiveData<String>()
    val livePhone: LiveData<String> = phoneLiveData

    private var mailText: String? = null

    private var phoneText: String? = null

    init {
        Dagger.sdkComponent.inject(this)
        emailLiveData.value = user.email
        phoneLiveData.value = user.phone
    }

    fun mailTextChange(s: CharSequence, start: Int, before: Int, count: Int) {
        mailText = s.toString()
    }

    fun phoneTextChange(s: CharSequence, start: Int, before: Int, count: Int) {
        phoneText = s.toString()
    }

    fun updateMail() {
        BrireNoAds.instance.setUserEmail(mailText?.takeIf { it.isNotEmpty() })
        emailLiveData.value = user.email
    }

    fun updatePhone() {
        BrireNoAds.instance.setUserPhone(phoneText?.takeIf { it.isNotEmpty() })
        phoneLiveData.value = user.phone
    }
}
