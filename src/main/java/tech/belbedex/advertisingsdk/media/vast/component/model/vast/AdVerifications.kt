/*
 * Wraps a list of Verification entries; clone builds a new list by cloning each entry, keeping
 * their order.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast

data class AdVerifications(val verification: List<Verification>) : Cloneable {

    public override fun clone(): AdVerifications {
        return AdVerifications(verification.map { it.clone() }.toMutableList())
    }

    companion object
}
