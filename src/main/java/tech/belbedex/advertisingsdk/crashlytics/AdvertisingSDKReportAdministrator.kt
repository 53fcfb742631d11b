/*
 * Lets ACRA collect a crash report only when the exception's printed stack trace mentions the
 * tech.belbedex.advertisingsdk package. AutoService registers it as a ReportingAdministrator, so
 * ACRA asks it before collecting each report.
 */
package tech.belbedex.advertisingsdk.crashlytics

import android.content.Context
import com.google.auto.service.AutoService
import java.io.PrintWriter
import java.io.StringWriter
import org.acra.builder.ReportBuilder
import org.acra.config.CoreConfiguration
import org.acra.config.ReportingAdministrator

@AutoService(ReportingAdministrator::class)
class AdvertisingSDKReportAdministrator : ReportingAdministrator {
    override fun enabled(configuration: CoreConfiguration): Boolean {
        super<ReportingAdministrator>.enabled(configuration)
        return true
    }

    override fun shouldStartCollecting(
        context: Context,
        config: CoreConfiguration,
        reportBuilder: ReportBuilder,
    ): Boolean {
        reportBuilder.exception?.let {
            val writer = StringWriter()
            reportBuilder.exception?.printStackTrace(PrintWriter(writer))
            val throwableStr = writer.toString()
            // printStackTrace also prints cause chains, so a package frame anywhere in a cause
            // still matches.
            val isLibException = throwableStr.contains(other = "tech.belbedex.advertisingsdk")

            return isLibException
        } ?: run {
            return false
        }
    }
}
