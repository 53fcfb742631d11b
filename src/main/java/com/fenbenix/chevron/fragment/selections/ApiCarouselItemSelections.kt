/*
 * Describes one carousel item for Apollo as a flat list of compiled fields with no nested
 * selections. The Int id and the CarouselItemType type are required through notNull. Every other
 * field is an optional String, built either directly with CompiledField.Builder or through
 * GraphqlUtils.scalarField.
 */
package com.fenbenix.chevron.fragment.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.CarouselItemType
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLString

public object ApiCarouselItemSelections {
  /**
   * Because only id and type are non-null, code reading an item must handle null for actionUrl,
   * both image URLs, message, title, carouselText and externalId.
   */
  public val selections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "type",
          type = CarouselItemType.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "actionUrl",
          type = GraphQLString.type
      ).build(),
      GraphqlUtils.scalarField(
      responseName = "backgroundImageUrl",
      type = GraphQLString.type
  ),
      GraphqlUtils.scalarField(
      responseName = "iconImageUrl",
      type = GraphQLString.type
  ),
      GraphqlUtils.scalarField(
      responseName = "message",
      type = GraphQLString.type
  ),
      GraphqlUtils.scalarField(
      responseName = "title",
      type = GraphQLString.type
  ),
      GraphqlUtils.scalarField(
      responseName = "carouselText",
      type = GraphQLString.type
  ),
      GraphqlUtils.scalarField(
      responseName = "externalId",
      type = GraphQLString.type
  )
  )
}
