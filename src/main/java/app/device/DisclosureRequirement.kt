/*
 * Wraps a required disclosure value as a datum whose string form names it.
 */
package app.device

import com.belnevio.MMEConstants

class DisclosureRequirement(val disclosure: MMEConstants.DISCLOSURES): DatumValue {
    override fun toString(): String {
        return "Disclosure required: $disclosure"
    }
}
