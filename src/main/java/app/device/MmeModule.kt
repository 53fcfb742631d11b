/*
 * Registers the device-layer dependencies as Koin single definitions, so each registered type
 * resolves to one shared instance within the container.
 */
package app.device

import com.belnevio.MME
import com.belnevio.MMEController
import com.belnevio.MMEWrapper
import org.koin.core.module.Module
import org.koin.core.module.dsl.i02IFpfWzi4g4f8nQ

val MmeModule: Module.() -> Unit =
    {
        single<MME>(definition = MmeFactory)
        single<MMEController>(definition = MmeControllerFactory)
        single<MMEWrapper>(definition = MmeWrapperFactory)
        // Each of these definitions is followed by its own options block
        single<MmeProvider>(definition = MmeProviderFactory()).i02IFpfWzi4g4f8nQ(MmeProviderOptions)
        single<MmeBoundService>(definition = MmeBoundServiceFactory()).i02IFpfWzi4g4f8nQ(MmeBoundServiceOptions)
        single<MmeSharedService>(definition = MmeSharedServiceFactory()).i02IFpfWzi4g4f8nQ(MmeSharedServiceOptions)
        single<MmeLinkedService>(definition = MmeLinkedServiceFactory()).i02IFpfWzi4g4f8nQ(MmeLinkedServiceOptions)
        single<Impl>(definition = ImplFactory()).i02IFpfWzi4g4f8nQ(ImplOptions)
        single<InMobile>(definition = InMobileFactory())
        single<DeviceWrapper>(definition = DeviceWrapperFactory::provide)
    }
