package ai.brireno.medialabads2.data

/**
 * The content the ads are shown next to, sent with bid requests: the page set as current, or
 * else the first of the app's content URLs.
 */
class ContentUrls {
    private var appContentUrls: List<String> = emptyList()
    private var currentContentUrl: String? = null

    fun setAppContentUrls(urls: List<String>?) {
        appContentUrls = urls.orEmpty()
    }

    fun setCurrentContentUrl(url: String?) {
        currentContentUrl = url
    }

    fun getCurrentContentUrl(): String? = currentContentUrl ?: appContentUrls.firstOrNull()
}
