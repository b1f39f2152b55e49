package ai.brireno.medialabads2.data

/**
 * The user's gender as the publisher gives it; sent to the ad server as its one-letter id.
 */
enum class UserGender(private val id: String) {
    UNKNOWN("u"),
    MALE("m"),
    FEMALE("f"),
    OTHER("o");

    override fun toString(): String = id
}
