/*
 * Injects the single User field into an existing PiiDataViewModel. injectMembers reads the stored
 * provider once per call, and the static injectUser sets the same field directly without a
 * provider.
 */
package ai.brireno.medialabads2.ui.sdk.lr;

import dagger.MembersInjector;

import dagger.internal.Provider;

import ai.brireno.medialabads2.data.User;

public final class PiiDataViewModel_MembersInjector implements MembersInjector<PiiDataViewModel> {
  public final Provider<User> userProvider;

  public PiiDataViewModel_MembersInjector(Provider<User> userProvider) {
    this.userProvider = userProvider;
  }

  public static MembersInjector<PiiDataViewModel> create(Provider<User> userProvider) {
    return new PiiDataViewModel_MembersInjector(userProvider);
  }

  @Override
  public void injectMembers(PiiDataViewModel instance) {
    // The provider is read at every injection, not once when the injector is built.
    injectUser(instance, userProvider.get());
  }

  public static void injectUser(PiiDataViewModel instance, User user) {
    instance.user = user;
  }
}
