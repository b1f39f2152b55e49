/*
 * Supplies the community feedback remote config by passing each get call to the held module's
 * provide method. A null result is thrown as an exception instead of being returned. The create
 * method wraps a module in a new instance.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.view.feedback.community.remoteconfig.CommunityFeedbackRemoteConfig;

import e.a.a_2;

public final class CommunityFeedbackRemoteConfigModule_ProvideCommunityFeedbackRemoteConfigModuleFactory
    implements a_2<CommunityFeedbackRemoteConfig> {
  private final CommunityFeedbackRemoteConfigModule module;

  public CommunityFeedbackRemoteConfigModule_ProvideCommunityFeedbackRemoteConfigModuleFactory(
      CommunityFeedbackRemoteConfigModule module) {
    this.module = module;
  }

  @Override
  public CommunityFeedbackRemoteConfig get() {
    // The module is called again on every get, so this factory keeps no instance between calls.
    CommunityFeedbackRemoteConfig config = module.provideCommunityFeedbackRemoteConfigModule();
    if (config == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return config;
  }

  public static a_2<CommunityFeedbackRemoteConfig> create(CommunityFeedbackRemoteConfigModule module) {
    return new CommunityFeedbackRemoteConfigModule_ProvideCommunityFeedbackRemoteConfigModuleFactory(module);
  }
}
