package ai.brireno.medialabads2.storage

/**
 * Answers whether ads are to be shown: not while an ad-free grant is running.
 */
class ShouldShowAdsUseCase(
    private val propertyRepository: PropertyRepository,
    private val currentTimeMillis: () -> Long = System::currentTimeMillis,
) {
    val adFreeStatus: AdFreeStatus
        get() {
            val until = propertyRepository.adFreeUntilMillis
            return AdFreeStatus(isAdFree = until > currentTimeMillis(), adFreeUntilMillis = until)
        }

    val showAds: Boolean
        get() = !adFreeStatus.isAdFree
}
