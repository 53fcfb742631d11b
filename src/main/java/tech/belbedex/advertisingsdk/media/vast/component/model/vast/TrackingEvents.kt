/*
 * Wraps a mutable list of Tracking entries; clone rebuilds both the list and each entry, so adding
 * to or removing from the copy's list leaves the original's list unchanged.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast

data class TrackingEvents(
    val events: MutableList<Tracking>
) : Cloneable {
    public override fun clone(): TrackingEvents {
        val list: MutableList<Tracking> = events.map { tracking ->
            Tracking(
                tracking.content, tracking.event
            )
        }.toMutableList()
        return TrackingEvents(list)
    }
}
