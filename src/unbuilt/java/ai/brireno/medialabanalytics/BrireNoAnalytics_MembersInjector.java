package ai.brireno.medialabanalytics;

import injector.MembersInjector;

import provider.ValueProvider;

/**
 * Assigns the datametrical field after BrireNoAnalytics is constructed, so that field is set
 * outside any constructor.
 */
public final class BrireNoAnalytics_MembersInjector implements MembersInjector<BrireNoAnalytics> {
  public final ValueProvider<Datametrical> datametricalProvider;

  public BrireNoAnalytics_MembersInjector(ValueProvider<Datametrical> datametricalProvider) {
    this.datametricalProvider = datametricalProvider;
  }

  public static MembersInjector<BrireNoAnalytics> create(
      ValueProvider<Datametrical> datametricalProvider) {
    return new BrireNoAnalytics_MembersInjector(datametricalProvider);
  }

  @Override
  public void injectMembers(BrireNoAnalytics instance) {
    injectDatametrical(instance, datametricalProvider.get());
  }

  /**
   * Static so the component can inject a value it already holds without going through a provider.
   */
  public static void injectDatametrical(BrireNoAnalytics instance, Datametrical datametrical) {
    instance.datametrical = datametrical;
  }
}
