/*
 * Pairs delivery modes with integer codes 0 to 3 and finds modes by code.
 */
package ai.brireno.medialabads2.data

enum class Delivery(var value: Int) {
    UNKNOWN(0),
    STREAMING(1),
    PROGRESSIVE(2),
    DOWNLOAD(3);

    companion object {
        fun createCustom(value: Int): Delivery {
            // Unmatched codes, such as 7, give UNKNOWN.
            return entries.firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
