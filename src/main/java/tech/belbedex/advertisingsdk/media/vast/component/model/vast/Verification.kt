package tech.belbedex.advertisingsdk.media.vast.component.model.vast

/**
 * A list of external JavaScript resources used in the OMID VAST implementation.
 *
 * @property vendor A string representing the provider of the OMID compliant JavaScript resource.
 * @property javaScriptResource A container element mapping to the JavaScript resource and
 * access mode for the OMID implementation and corresponding metrics tracking on a given
 * CreativeMedia instance.
 * @property executableResource A container element mapping to the executable resource and
 * type mode for an OMID implementation and corresponding metrics tracking on a given
 * CreativeMedia instance.
 * @property tracking A container element mapping to the metrics tracking resources
 * used when a VerificationProperty instance is present in a VAST tag.
 * @property verificationParameters A container element for VAST 4 providers. The parameters
 * defined with the element contents are vendor-specific key-value pairs that are delivered
 * with the verification resource(s). Not required for VAST 3 JavaScript resources.
 */
data class Verification(
    val vendor: String?,
    val javaScriptResource: JavaScriptResource?,
    val executableResource: ExecutableResource?,
    val tracking: TrackingEvents?,
    val verificationParameters: List<String>?
) : Cloneable {

    public override fun clone(): Verification {
        // copy() alone would share the nested objects with this instance. Each nested field is
        // therefore rebuilt or cloned below, and only vendor, an immutable String, is passed
        // through.
        return this.copy(
            javaScriptResource = javaScriptResource?.let {
                // Rebuilt field by field. If JavaScriptResource or ExecutableResource gains a
                // property, it must be added here or the copy will lose it.
                JavaScriptResource(it.content, it.apiFramework, it.browserOptional)
            },
            executableResource = executableResource?.let {
                ExecutableResource(it.content, it.apiFramework, it.type)
            },
            tracking = tracking?.clone(),
            verificationParameters = verificationParameters?.toMutableList()
        )
    }
}
