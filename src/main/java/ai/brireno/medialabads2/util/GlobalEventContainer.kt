/*
 * Routes logged events by tag to event containers, which are kept in one map shared by every
 * instance.
 */
package ai.brireno.medialabads2.util

class GlobalEventContainer {

    companion object {
        private val containersByTag = mutableMapOf<String, ObservableEventContainer>()

        /**
         * Copies the keys into a new list, so changing the result leaves the map untouched.
         */
        fun getRegisteredTags(): List<String> {
            return containersByTag.map { it.key }.toMutableList()
        }
    }

    /**
     * Returns false when no container comes back for the tag.
     */
    fun logEvent(tag: String, element: String): Boolean {
        return getOrInitContainer(tag)?.add(element) ?: false
    }

    fun getOrInitContainer(tag: String, size: Int? = null): ObservableEventContainer? {
        return null
    }

}
