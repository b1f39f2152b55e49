/*
 * Produces a MessagingApi from ApiModule, reading the mock-mode flag from its provider on each get
 * call and refusing a null result from the module.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.common.http.MessagingApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideMessagingApiFactory implements Provider {
	private final ApiModule module;

	private final Provider<Boolean> isMockModeProvider;

	public ApiModule_ProvideMessagingApiFactory(ApiModule module, Provider<Boolean> isMockModeProvider) {
		this.module = module;
		this.isMockModeProvider = isMockModeProvider;
	}

	@Override
	public MessagingApi get() {
		// The flag is fetched again on every call, so the module receives whatever value the
		// provider holds at that moment.
		return provideMessagingApi(module, isMockModeProvider.get());
	}

	public static ApiModule_ProvideMessagingApiFactory create(ApiModule module,
			Provider<Boolean> isMockModeProvider) {
		return new ApiModule_ProvideMessagingApiFactory(module, isMockModeProvider);
	}

	public static MessagingApi provideMessagingApi(ApiModule instance, boolean isMockMode) {
		// checkNotNull throws with this message when the module returns null, so get never hands
		// out a null MessagingApi.
		return Preconditions.checkNotNull(instance.provideMessagingApi(isMockMode), "Cannot return null from a non-@Nullable @Provides method");
	}
}
