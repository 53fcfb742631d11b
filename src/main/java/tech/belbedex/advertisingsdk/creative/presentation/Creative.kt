package tech.belbedex.advertisingsdk.creative.presentation

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery

// Key made of the placement id and the request id, joined by "__".
fun CreativeQuery.toCreativeKey(): String = "${placementId}__${requestId}"
