package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.common.http.MessagingApi;

import ji.b;

import lq.a_2;

public final class ApiModule_ProvideMessagingApiFactory implements a_2 {
	private final ApiModule module;

	private final a_2<Boolean> isMockModeProvider;

	public ApiModule_ProvideMessagingApiFactory(ApiModule module, a_2<Boolean> isMockModeProvider) {
		this.module = module;
		this.isMockModeProvider = isMockModeProvider;
	}

	@Override
	public MessagingApi get() {
		// isMockModeProvider is read on every get, and a new MessagingApi is requested from the
		// module each time.
		return provideMessagingApi(module, isMockModeProvider.get());
	}

	public static ApiModule_ProvideMessagingApiFactory create(ApiModule module,
			a_2<Boolean> isMockModeProvider) {
		return new ApiModule_ProvideMessagingApiFactory(module, isMockModeProvider);
	}

	public static MessagingApi provideMessagingApi(ApiModule instance, boolean isMockMode) {
		// The module's result is passed with the message that a non-@Nullable @Provides method
		// must not return null.
		return b.c(instance.provideMessagingApi(isMockMode), "Cannot return null from a non-@Nullable @Provides method");
	}
}
