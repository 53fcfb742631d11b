/*
 * Koin definition that takes the Context registered in the scope and wraps it in a ContextHolder2,
 * ignoring parameters.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextDefinition : Function2<Scope, ParametersHolder, ContextHolder2> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ContextHolder2 {
        val context: Context = scope.get()
        return ContextHolder2(context)
    }
}
