/*
 * Chatbot connection input; location is Optional, so omittable or null.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

data class ChatbotConnectionInfoInput(
  val location: Optional<GeoLocationInputType?>
)
