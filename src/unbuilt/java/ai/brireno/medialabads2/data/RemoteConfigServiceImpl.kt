/*
 * Holds feature configs in memory, keyed by name, and locks the map around every read and write.
 * setFeatures replaces the whole set, while setFeature adds one entry or overwrites an existing
 * one. getFeatures returns entries in insertion order.
 */
package ai.brireno.medialabads2.data

internal class RemoteConfigServiceImpl : RemoteConfigService {
    private val configs = LinkedHashMap<String, FeatureConfig>()

    override fun setFeature(feature: FeatureConfig) {
        synchronized(this.configs) {
            this.configs[feature.name] = feature
        }
    }

    override fun setFeatures(features: List<FeatureConfig>) {
        synchronized(this.configs) {
            this.configs.clear()
            // When two features share a name, associateBy keeps the last one in the list.
            this.configs.putAll(
                features.associateBy { feature -> feature.name },
            )
        }
    }

    override fun getFeatures(): List<FeatureConfig> {
        synchronized(this.configs) {
            return this.configs.values.toList()
        }
    }

    override fun getFeature(name: String): FeatureConfig? {
        synchronized(this.configs) {
            return this.configs[name]?.copy()
        }
    }

    override fun isFeatureEnabled(name: String): Boolean {
        synchronized(this.configs) {
            // An unknown name counts as disabled.
            return this.configs[name]?.enabled ?: false
        }
    }
}
