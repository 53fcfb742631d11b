/*
 * When invoked, resolves the SdkInstance from the root scope of the default holder's container,
 * passing null for the two trailing arguments.
 */
package app.device

import kotlin.jvm.internal.Lambda

class SdkInstanceLookup(arity: Int) : Lambda(arity), Function0<SdkInstance> {
    override fun invoke(): SdkInstance {
        return DefaultScopeHolder.container(DefaultScopeHolder.instance).scopes.root.resolve(
            SdkInstance::class, null, null
        )
    }
}
