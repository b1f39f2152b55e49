/*
 * Dagger subcomponent for one video ad unit, built from a VideoModule under SdkVideoScope; unlike
 * RewardedComponent, it extends only AdSubComponent. Its inject methods fill the bid manager,
 * request helpers, controller and player.
 */
package ai.brireno.medialabads2.di

import ai.brireno.medialabads2.ana.AnaBidManager
import ai.brireno.medialabads2.ana.RequestBuilderUtil
import ai.brireno.medialabads2.ana.VideoAdTagRequestManager
import ai.brireno.medialabads2.video.internal.VideoAdController
import ai.brireno.medialabads2.video.internal.VideoAdsPlayer

import dagger.Subcomponent

@SdkVideoScope
@Subcomponent(
    modules = [
        VideoModule::class
    ]
)
internal interface VideoComponent : AdSubComponent {
    fun inject(anaBidManager: AnaBidManager)
    fun inject(requestBuilderUtil: RequestBuilderUtil)
    fun inject(videoAdTagRequestManager: VideoAdTagRequestManager)
    fun inject(videoAdController: VideoAdController)
    fun inject(videoAdsPlayer: VideoAdsPlayer)
    @Subcomponent.Builder
    interface Builder {
        fun build(): VideoComponent

        // Required before build, since VideoModule needs constructor values.
        fun videoModule(videoModule: VideoModule): Builder
    }
}
