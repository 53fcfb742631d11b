/*
 * Koin definition that resolves a BridgeService from the scope and wraps it; the parameters holder
 * is unused.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BridgeDefinition : Function2<Scope, ParametersHolder, BridgeWrapper> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): BridgeWrapper {
        val service: BridgeService = scope.get()
        return BridgeWrapper(service)
    }
}
