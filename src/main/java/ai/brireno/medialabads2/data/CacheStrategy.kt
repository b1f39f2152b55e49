/*
 * Offers two cache strategies, replace or append, with no attached behaviour.
 */
package ai.brireno.medialabads2.data

enum class CacheStrategy {
    REPLACE,

    APPEND;
}
