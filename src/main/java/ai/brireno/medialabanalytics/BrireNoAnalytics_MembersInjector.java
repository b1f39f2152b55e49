/*
 * Fills a BrireNoAnalytics instance's datametrical field: injectMembers takes one value from the
 * stored provider and hands it to the static injectDatametrical, which a component can also call
 * directly with a value it already holds.
 */
package ai.brireno.medialabanalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the datametrical field after BrireNoAnalytics is constructed, so that field is set
 * outside any constructor.
 */
public final class BrireNoAnalytics_MembersInjector implements MembersInjector<BrireNoAnalytics> {
  public final Provider<Datametrical> datametricalProvider;

  public BrireNoAnalytics_MembersInjector(Provider<Datametrical> datametricalProvider) {
    this.datametricalProvider = datametricalProvider;
  }

  public static MembersInjector<BrireNoAnalytics> create(
      Provider<Datametrical> datametricalProvider) {
    return new BrireNoAnalytics_MembersInjector(datametricalProvider);
  }

  @Override
  public void injectMembers(BrireNoAnalytics instance) {
    // A fresh get() runs on each call, so whether instances share one Datametrical depends on the
    // provider passed in.
    injectDatametrical(instance, datametricalProvider.get());
  }

  public static void injectDatametrical(BrireNoAnalytics instance, Datametrical datametrical) {
    instance.datametrical = datametrical;
  }
}
