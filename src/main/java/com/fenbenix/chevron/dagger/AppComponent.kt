/*
 * Root singleton component that joins BackendModule and AppModule to inject ChevronApplication;
 * setApplication must be called before build(), because every Context and app scope in the graph
 * comes from that Application.
 */
package com.fenbenix.chevron.dagger

import android.app.Application
import com.fenbenix.chevron.ChevronApplication

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector

import javax.inject.Singleton

@Singleton
@Component(modules = [BackendModule::class, AppModule::class])
interface AppComponent : AndroidInjector<ChevronApplication> {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun setApplication(
            application: Application
        ): Builder
        fun build(): AppComponent
    }
}
