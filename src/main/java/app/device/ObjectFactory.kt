/*
 * Factory that ignores its scope and parameters and returns a new DisclosureService on each call.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObjectFactory : (Scope, ParametersHolder) -> DisclosureService {
    override fun invoke(s: Scope, p: ParametersHolder): DisclosureService = DisclosureService()
}
