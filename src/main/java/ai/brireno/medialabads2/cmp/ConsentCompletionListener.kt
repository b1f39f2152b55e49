package ai.brireno.medialabads2.cmp

/**
 * Told when the user has finished with the consent form.
 */
interface ConsentCompletionListener {
    fun onCompleted()
}
