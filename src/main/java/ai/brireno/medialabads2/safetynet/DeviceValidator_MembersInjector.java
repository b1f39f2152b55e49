/*
 * Injects six dependencies into a DeviceValidator that already exists. These are an Android
 * Context, a Play Integrity IntegrityManager, a User, a Handler, an ApiManager and an Analytics.
 * The providers are captured once, by the constructor or by create. Each injectMembers call reads
 * all six providers in a fixed order and assigns each result through a one-line static setter. The
 * setters are public and static, so code outside this class can set one field directly.
 */
package ai.brireno.medialabads2.safetynet;

import dagger.MembersInjector;

import dagger.internal.Provider;

import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.network.ApiManager;

import android.content.Context;
import android.os.Handler;

import com.google.android.play.core.integrity.IntegrityManager;

public final class DeviceValidator_MembersInjector implements MembersInjector<DeviceValidator> {
  public final Provider<Context> contextProvider;

  public final Provider<IntegrityManager> integrityManagerProvider;

  public final Provider<User> userProvider;

  public final Provider<Handler> handlerProvider;

  public final Provider<ApiManager> apiManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public DeviceValidator_MembersInjector(Provider<Context> contextProvider,
      Provider<IntegrityManager> integrityManagerProvider, Provider<User> userProvider,
      Provider<Handler> handlerProvider, Provider<ApiManager> apiManagerProvider,
      Provider<Analytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.integrityManagerProvider = integrityManagerProvider;
    this.userProvider = userProvider;
    this.handlerProvider = handlerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<DeviceValidator> create(Provider<Context> contextProvider,
      Provider<IntegrityManager> integrityManagerProvider, Provider<User> userProvider,
      Provider<Handler> handlerProvider, Provider<ApiManager> apiManagerProvider,
      Provider<Analytics> analyticsProvider) {
    return new DeviceValidator_MembersInjector(contextProvider, integrityManagerProvider, userProvider, handlerProvider, apiManagerProvider, analyticsProvider);
  }

  /**
   * A DeviceValidator needs injectMembers to run before any code that reads these fields. Until
   * then each field keeps its default, which is null for these reference types.
   */
  @Override
  public void injectMembers(DeviceValidator instance) {
    // The order is context, integrityManager, user, handler, apiManager, analytics. It matters
    // only if a provider throws, because the fields set before that provider keep their new
    // values.
    injectContext(instance, contextProvider.get());
    injectIntegrityManager(instance, integrityManagerProvider.get());
    injectUser(instance, userProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectContext(DeviceValidator instance, Context context) {
    instance.context = context;
  }

  public static void injectIntegrityManager(DeviceValidator instance,
      IntegrityManager integrityManager) {
    instance.integrityManager = integrityManager;
  }

  public static void injectUser(DeviceValidator instance, User user) {
    instance.user = user;
  }

  /**
   * The Handler is stored as given. Which thread its Looper belongs to depends on how the provider
   * built it.
   */
  public static void injectHandler(DeviceValidator instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectApiManager(DeviceValidator instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectAnalytics(DeviceValidator instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
