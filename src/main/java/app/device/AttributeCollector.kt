package app.device

import android.os.Build
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Easily collect log attributes and report failures
 *
 * @property environment The application environment configuration
 * @property jsonObjectBuilder Used to accumulate the successfully collected attributes
 * @property constraints Supplies attribute collection constraints for the application's configuration
 */
class AttributeCollector(
    @JvmField val environment: AppEnvironment,
    @JvmField val jsonObjectBuilder: JsonObjectBuilder,
    @JvmField val constraints: ConfigProvider
) {
    /** Details for every attribute failure */
    var failures: MutableList<AttributeFailure> = mutableListOf()

    /**
     * Checks any constraints relevant to an attribute
     *
     * @param attribute The name of the attribute
     * @param extra Extra constraints to be considered
     * @return The first relevant constraint found not to be satisfied, or null if all constraints were satisfied
     */
    private fun checkConstraints(
        attribute: String, extra: Collection<Constraint> = listOf()
    ): AttributeFailure? {
        // The union de-duplicates constraints shared by the lookup and extra, checks configured
        // constraints before extra ones, and stops at the first unsatisfied one.
        for (constraint in constraints.lookup(attribute) union extra) {
            when (constraint) {
                is ApiLevelConstraint -> {
                    val minApi = constraint.minApi
                    val maxApi = constraint.maxApi
                    // A null bound leaves that side open, so a constraint with both bounds null
                    // always passes.
                    val underMin = minApi != null && Build.VERSION.SDK_INT < minApi
                    val overMax = maxApi != null && Build.VERSION.SDK_INT > maxApi
                    if (!(underMin || overMax)) continue
                    // For example, minApi 21 and maxApi 28 give "API 21..28 required", and minApi
                    // 21 alone gives "API >= 21 required".
                    val errMessage: String = if (minApi != null && maxApi != null) {
                        "API ${minApi..maxApi} required"
                    } else if (maxApi != null) {
                        "API <= $maxApi required"
                    } else {
                        "API >= $minApi required"
                    }
                    return AttributeFailure(
                        attribute, ErrorCategory.ANDROID_API_LEVEL, errMessage
                    )
                }
                is SystemFeatureConstraint -> {
                    val packageManager = environment.context.packageManager
                    if (!(packageManager.hasSystemFeature(constraint.feature))) {
                        return AttributeFailure(
                            attribute, ErrorCategory.ANDROID_FEATURE_MISSING, constraint.feature
                        )
                    }
                }
                is PermissionConstraint -> {
                    val permission = constraint.permission
                    if (!PermissionUtils.hasPermission(environment.context, permission)) {
                        return AttributeFailure(
                            attribute, ErrorCategory.ANDROID_PERMISSION, permission
                        )
                    }
                }
            }
        }
        return null
    }

    /**
     * Collects an attribute, but only if the operation does not cause an exception to be raised
     *
     * This is achieved by running the given block, and adding the successful result to the builder.
     * In the event of a failure, the error details will be reported.
     *
     * @param attribute The attribute name to be added
     * @param allowNull Whether to add the attribute if the result is null. Default true.
     * @param extra Extra constraints that will be considered
     * @param fallback An optional fallback to run last if the main block fails. Default none.
     * @param block The block that will be run
     */
    private suspend inline fun collect(
        attribute: String,
        allowNull: Boolean = true,
        extra: Collection<Constraint> = listOf(),
        fallback: (suspend (e: Throwable) -> Any?)? = null,
        block: () -> Any?
    ) {
        // When a constraint fails, the block and fallback never run and no value is added.
        val constraintFailure = checkConstraints(attribute, extra)
        if (constraintFailure != null) {
            failures.add(constraintFailure)
            return
        }
        // The inner runCatching lets the fallback see the error. The outer one catches whatever
        // the inner one rethrows, so every failure reaches the single check below.
        val executionResult = runCatching {
            // Attempt to run block
            runCatching { block() }.getOrElse { err ->
                // If a fallback lambda exists, run it now. Otherwise rethrow the error
                if (fallback == null) throw err
                Logger2.warn(
                    "Collection of attribute $attribute failed, but a fallback is defined. Original error follows but fallback will activate."
                )
                Logger2.warn(err)
                runCatching { fallback(err) }.getOrElse { fallbackErr ->
                    Logger2.error(
                        "Fallback for attribute $attribute failed. Original collection error will be raised. Fallback error follows."
                    )
                    Logger2.error(fallbackErr)
                    // The original error is rethrown, not the fallback's, so the recorded failure
                    // describes the main collection attempt.
                    throw err
                }
            }
        }
        executionResult.exceptionOrNull().let {
            if (it == null) {
                val value = executionResult.getOrNull()
                // When allowNull is false, a null result is skipped without recording a failure.
                // putValue runs outside runCatching, so an unsupported type throws out of collect
                // instead of being recorded.
                if (allowNull || value != null) putValue(attribute, value)
            } else {
                Logger2.error("Collection of attribute $attribute failed.")
                Logger2.error(it)
                reportFailure(attribute, it)
            }
        }
    }

    /**
     * Collects an attribute whose numeric value is already known
     *
     * @param attribute The attribute name to be added
     * @param value The value of the attribute
     */
    suspend fun collectNumber(attribute: String, value: Number) = collect(attribute) { value }

    /**
     * Collects an attribute whose text value is already known
     *
     * @param attribute The attribute name to be added
     * @param value The value of the attribute
     */
    suspend fun collectString(attribute: String, value: String) = collect(attribute) { value }

    /**
     * Adds the provided value to the JSON object using the correct method based on its type
     *
     * @param attribute Name of the attribute
     * @param value The value corresponding to the attribute
     * @throws IllegalArgumentException if the value is of a type that cannot be handled
     */
    private fun putValue(attribute: String, value: Any?) = when (value) {
        // JsonNull keeps the key in the object with an explicit null value rather than leaving it
        // out.
        null -> jsonObjectBuilder.put(attribute, JsonNull)
        is String -> jsonObjectBuilder.put(attribute, value)
        is Number -> jsonObjectBuilder.put(attribute, value)
        is Boolean -> jsonObjectBuilder.put(attribute, value)
        is JsonElement -> jsonObjectBuilder.put(attribute, value)
        else -> throw IllegalArgumentException(
            "The following value is of an unsupported type: $value"
        )
    }

    /**
     * Attempts to report data collection failures in a more informative way
     *
     * @param attribute The relevant attribute
     * @param e The raised error
     */
    private fun reportFailure(attribute: String, e: Throwable) {
        if (e is IllegalStateException) {
            // Only IllegalStateException messages are matched against these texts. Any other
            // exception becomes a general error.
            if (e.message?.contains("No DataProvider found for") == true) {
                addFailure(
                    attribute,
                    ErrorCategory.UNAVAILABLE,
                    "This data is not using this version of the SDK"
                )
                return
            } else if (e.message?.contains("DataIdentifier") == true
                && e.message!!.contains("unavailable due to missing permission")
            ) {
                // This keeps the text after the first "android.permission.", so "...missing
                // permission android.permission.CAMERA" yields "android.permission.CAMERA".
                // Anything after the name in the message stays attached.
                val permission = "android.permission." + e.message!!.split("android.permission.")[1]
                addFailure(attribute, ErrorCategory.ANDROID_PERMISSION, permission)
                return
            }
        }
        // This produces text such as "IOException: timeout", or "IOException: null" when the
        // message is null.
        addFailure(attribute, ErrorCategory.GENERAL_ERROR, "${e::class.simpleName}: ${e.message}")
    }

    /**
     * Collects an attribute failure
     *
     * @param attribute The affected attribute
     * @param category Error category
     * @param message Error details
     */
    fun addFailure(attribute: String, category: ErrorCategory, message: String) {
        failures.add(AttributeFailure(attribute, category, message))
    }

    /**
     * Collects an attribute failure of the general error category
     *
     * @param attribute The affected attribute
     * @param message Error details
     */
    fun addGeneralFailure(attribute: String, message: String) {
        addFailure(attribute, ErrorCategory.GENERAL_ERROR, message)
    }

    /**
     * Logs the collected failures if there are any
     *
     * No action will be taken if no failures exist.
     */
    fun logFailures() {
        if (failures.isNotEmpty()) {
            // Failures are only reported here, and an empty list produces no log line.
            val logObj = buildJsonObject { AppEnvironment.addFailures(environment, this, failures) }
            Logger2.warn(
                "Log formation encountered some errors. Affected attributes will be omitted. Failure report:\n${
                    AppEnvironment.json.encodeToString(JsonObject.serializer(), logObj)}"
            )
        }
    }
}
