/*
 * Runs a named whitebox operation. It rejects a null name with InvalidParameterException, checks
 * the MME state manager against INMOBILE and INAUTHENTICATE, and passes the non-null policies to
 * the whitebox service. It returns SUCCESS once dispatch returns.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MME
import com.belnevio.WhiteboxPolicy

internal class PolicyRunCoroutine(
    private val name: String?,
    private val mme: MME,
    private val policies: Array<out WhiteboxPolicy?>
) {
    internal suspend fun runSuspend(): String {
        if (name == null) {
            throw InvalidParameterException("Name parameter is null or empty")
        }

        AccessGuard.check(
            mme.stateManager,
            listOf(CheckType.INMOBILE, CheckType.INAUTHENTICATE)
        )
        val whiteboxService = mme.whiteBoxService
        whiteboxService.dispatchOperation(name, policies.filterNotNull())
        return "SUCCESS"
    }
}
