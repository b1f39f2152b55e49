/*
 * Supplies the Config dependency by returning a new ConfigImpl on every call.
 */
package com.fenbelio.mobile.di.modules

import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.ConfigImpl

class ConfigModule {

    fun provideRemoteConfigModule(): Config {
        return ConfigImpl()
    }

}
