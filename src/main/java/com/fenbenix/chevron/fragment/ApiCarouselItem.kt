/*
 * Holds one carousel entry from a GraphQL response. id and type always have a value, while the
 * link, image, text and external id fields may be null.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.CarouselItemType

public data class ApiCarouselItem(
  public val id: Int,
  public val type: CarouselItemType,
  public val actionUrl: String?,
  public val backgroundImageUrl: String?,
  public val iconImageUrl: String?,
  public val message: String?,
  public val title: String?,
  public val carouselText: String?,
  public val externalId: String?,
) : Fragment.Data
