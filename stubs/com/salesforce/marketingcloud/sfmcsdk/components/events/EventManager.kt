// Stand-in for the Marketing Cloud SDK's event factory (see SFMCSdk.kt): builds the custom events
// that SFMCSdk.track records.
package com.salesforce.marketingcloud.sfmcsdk.components.events

class Event(val name: String, val attributes: Map<String, Any>)

object EventManager {
    fun customEvent(name: String, attributes: Map<String, Any>): Event = Event(name, attributes.toMap())
}
