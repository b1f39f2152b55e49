/*
 * Holds user values set before the SDK manager exists and replays them onto it later. Each setter
 * records its key in set, so setProps can tell a value set to null from one never set. A null
 * email still clears the manager's email, while an untouched one is left alone.
 */
package ai.brireno.medialabads2.data

import ai.brireno.medialabads2.BrireNoAdsSdkManager

/**
 * What the publisher set on BrireNoAds before the SDK manager existed; setProps hands the values
 * that were set on to the manager.
 */
internal class UserProperties {
    private var age: Int? = null
    private var email: String? = null
    private var gender: UserGender? = null
    private var publisherUid: String? = null
    private var phone: String? = null
    private var appUrls: List<String>? = null
    private var currentContentUrl: String? = null
    /**
     * Keys of the setters called so far; a key is recorded even when its value is null.
     */
    private val set = mutableSetOf<String>()

    fun setAge(age: Int) { this.age = age; set.add("age") }
    fun setEmail(email: String?) { this.email = email; set.add("email") }
    fun setGender(gender: UserGender) { this.gender = gender; set.add("gender") }
    fun setPublisherUid(id: String?) { this.publisherUid = id; set.add("uid") }
    fun setPhone(phone: String?) { this.phone = phone; set.add("phone") }
    fun setAppUrls(urls: List<String>?) { this.appUrls = urls; set.add("appUrls") }
    fun setCurrentContentUrl(url: String?) { this.currentContentUrl = url; set.add("contentUrl") }

    companion object {
        fun setProps(userProperties: UserProperties, manager: BrireNoAdsSdkManager) {
            with(userProperties) {
                // The age and gender setters take no null, so a non-null value here means they
                // were called; the other values are replayed by their key in set.
                age?.let { manager.setUserAge(it) }
                if ("email" in set) manager.setUserEmail(email)
                gender?.let { manager.setUserGender(it) }
                if ("uid" in set) manager.setPublisherUid(publisherUid)
                if ("phone" in set) manager.setUserPhone(phone)
                if ("appUrls" in set) manager.setAppContentUrls(appUrls)
                if ("contentUrl" in set) manager.setCurrentContentUrl(currentContentUrl)
            }
        }
    }
}
