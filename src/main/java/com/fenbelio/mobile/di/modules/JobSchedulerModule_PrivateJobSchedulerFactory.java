/*
 * Supplies an ImgurJobScheduler to the Dagger container. Each get() resolves the ImgurApplication
 * from its provider and passes it to JobSchedulerModule.privateJobScheduler, which constructs a
 * new scheduler.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.di.modules.jobscheduler.ImgurJobScheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory of JobSchedulerModule.privateJobScheduler().
 */
public final class JobSchedulerModule_PrivateJobSchedulerFactory implements Factory<ImgurJobScheduler> {
  private final JobSchedulerModule module;

  private final Provider<ImgurApplication> appProvider;

  public JobSchedulerModule_PrivateJobSchedulerFactory(JobSchedulerModule module, Provider<ImgurApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ImgurJobScheduler get() {
    // The application is resolved on every call. Because the module builds a new scheduler each
    // time, repeated get() calls return distinct schedulers unless the container wraps this
    // factory.
    return privateJobScheduler(module, appProvider.get());
  }

  public static JobSchedulerModule_PrivateJobSchedulerFactory create(JobSchedulerModule module, Provider<ImgurApplication> appProvider) {
    return new JobSchedulerModule_PrivateJobSchedulerFactory(module, appProvider);
  }

  public static ImgurJobScheduler privateJobScheduler(JobSchedulerModule instance, ImgurApplication app) {
    // A null scheduler from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.privateJobScheduler(app));
  }
}
