/*
 * Models a publisher identified by an optional id; equality uses that id alone, while hashCode and
 * toString treat the category taxonomy as fixed at 1.
 */
package tech.belbedex.advertisingsdk.openrtb.data.dto

class RTBPublisherDTO(
    val publisherId: String?
) {
    override fun equals(other: Any?) = when {
        other === this -> true
        other !is RTBPublisherDTO -> false
        // A null id equals only another null id, and its hash is then (0 × 961 + 1) × 29791 =
        // 29791.
        this.publisherId != other.publisherId -> false
        else -> true
    }

    // The category taxonomy is fixed at 1; the other fields are always null.
    override fun hashCode() = this.publisherId.hashCode().times(961)
        .plus(1).times(29791)

    override fun toString() =
        "RTBPublisherDTO(" +
                "id=${this.publisherId}, " +
                "name=null, " +
                "cattax=1, " +
                "cat=null, " +
                "domain=null, " +
                "ext=null)"
}
