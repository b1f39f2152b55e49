/*
 * A Dagger module with an unscoped provider, so each injection gets a new
 * CommunityFeedbackRemoteConfig.
 */
package com.fenbelio.mobile.di.modules

import com.fenbelio.mobile.view.feedback.community.remoteconfig.CommunityFeedbackRemoteConfig
import dagger.Module
import dagger.Provides

@Module
open class CommunityFeedbackRemoteConfigModule {

    @Provides
    fun provideCommunityFeedbackRemoteConfigModule(): CommunityFeedbackRemoteConfig {
        return CommunityFeedbackRemoteConfig()
    }
}
