package com.fenbenix.chevron.dagger

import com.fenbenix.chevron.ChevronApplication

import dagger.Component
import dagger.android.AndroidInjector

import javax.inject.Singleton

@Singleton
@Component()
interface AppComponent : AndroidInjector<ChevronApplication> {

    @Component.Builder
    interface Builder {
        /**
         * Must be called before build(), since the factories below read the Application from the
         * component.
         */
        fun setApplication(
            application: ChevronApplication
        ): Builder
        fun build(): AppComponent
    }
}
