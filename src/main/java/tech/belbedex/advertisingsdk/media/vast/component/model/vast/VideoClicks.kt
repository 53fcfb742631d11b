package tech.belbedex.advertisingsdk.media.vast.component.model.vast

/**
 * Wrapper container to hold all Video [ClickThrough], [ClickTracking] and
 * [CustomClick] element data in a dictionary, keyed by the Click EventType.
 *
 * @property clicks [Map]<[String], [List]<[ClickEvent]>> Container map holding all
 * Video [ClickThrough], [ClickTracking] and [CustomClick] element data in a dictionary,
 * keyed by the Click EventType.
 */
data class VideoClicks(
    val clicks: Map<String, List<ClickEvent>>
) : Cloneable {

    public override fun clone(): VideoClicks {
        // Keys are reused. Every list and every ClickEvent is recreated from id and url, so the
        // copy shares no list or event with this instance.
        val newClicks = clicks.map {
            Pair(it.key, it.value.map { clickEvent ->
                ClickEvent(clickEvent.id, clickEvent.url)
            }.toMutableList())
        }.toMap()

        return VideoClicks(newClicks)
    }
}
