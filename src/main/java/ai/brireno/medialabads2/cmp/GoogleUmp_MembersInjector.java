/*
 * Sets the TcfData and User fields of a GoogleUmp from two Dagger providers. injectMembers asks
 * each provider for one value, TcfData first, and hands it to the matching static setter. The
 * setters can also be called on their own to fill a single field.
 */
package ai.brireno.medialabads2.cmp;

import dagger.MembersInjector;

import javax.inject.Provider;

import ai.brireno.medialabads2.data.User;

public final class GoogleUmp_MembersInjector implements MembersInjector<GoogleUmp> {
  public final Provider<TcfData> tcfDataProvider;

  public final Provider<User> userProvider;

  public GoogleUmp_MembersInjector(Provider<TcfData> tcfDataProvider,
      Provider<User> userProvider) {
    this.tcfDataProvider = tcfDataProvider;
    this.userProvider = userProvider;
  }

  public static MembersInjector<GoogleUmp> create(Provider<TcfData> tcfDataProvider,
      Provider<User> userProvider) {
    return new GoogleUmp_MembersInjector(tcfDataProvider, userProvider);
  }

  @Override
  public void injectMembers(GoogleUmp instance) {
    injectTcfData(instance, tcfDataProvider.get());
    injectUser(instance, userProvider.get());
  }

  public static void injectTcfData(GoogleUmp instance, TcfData tcfData) {
    instance.tcfData = tcfData;
  }

  public static void injectUser(GoogleUmp instance, User user) {
    instance.user = user;
  }
}
