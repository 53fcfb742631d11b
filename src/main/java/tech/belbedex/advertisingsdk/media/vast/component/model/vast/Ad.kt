/*
 * Holds one ad's attributes and its inline or wrapper body; clone reuses the attribute strings and
 * calls clone on whichever body is present, leaving an absent one null.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast

data class Ad(
    val id: String?,
    val sequence: String?,
    val conditionalAd: String?,
    val adType: String?,
    var inLine: InLine?,
    var wrapper: Wrapper?
) : Cloneable {

    public override fun clone(): Ad {
        return Ad(id, sequence, conditionalAd, adType, inLine?.clone(), wrapper?.clone())
    }

    companion object
}
