/*
 * Defines a GraphQL query that fetches carousel items for an optional location and feature
 * availabilities in a single request. Callers build it with two Optional inputs.
 * serializeVariables writes only the present inputs into the variables JSON. The response adapter
 * parses the reply into the nested Data, GetCarousel, Item and Features classes. Equality and
 * hashing depend only on the two inputs, so two queries with equal variables compare equal.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.adapter.GetCarousel_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiCarouselItem
import com.fenbenix.chevron.fragment.ApiFeatures
import com.fenbenix.chevron.type.FeaturesInput
import com.fenbenix.chevron.type.GeoLocationInputType
import com.fenbenix.chevron.type.adapter.FeaturesInput_InputAdapter
import com.fenbenix.chevron.type.adapter.GeoLocationInputType_InputAdapter

class GetCarousel(
    val location: Optional<GeoLocationInputType?>,
    val featuresInput: Optional<FeaturesInput?>
) : Query<com.fenbenix.chevron.GetCarousel.Data> {
    override fun id() = OPERATION_ID
    override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

    override fun document() =
        OPERATION_DOCUMENT

    override fun name() = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // An Absent input writes nothing, so the variable is left unset, while Present(null)
        // passes through the nullable adapter and writes an explicit JSON null.
        if (location is Optional.Present) {
            writer.name("location")
            GeoLocationInputType_InputAdapter.obj(false).nullable().present()
                .toJson(writer, customScalarAdapters, location)
        }
        if (featuresInput is Optional.Present) {
            writer.name("featuresInput")
            FeaturesInput_InputAdapter.obj(false).nullable().present()
                .toJson(writer, customScalarAdapters, featuresInput)
        }
    }

    override fun adapter(): ObjectAdapter<Data> {
        return GetCarousel_ResponseAdapter.Data.obj(false)
    }

    companion object {
        const val OPERATION_ID = "67c0147af6fd8dc58c52d801721b965afa1553ec254f9747d186e4ed93793a37"

        /**
         * Only location is passed to getCarousel, wrapped inside an input object, while
         * featuresInput goes to features as is. The two fragments list the fields each item and
         * the features block request.
         */
        val OPERATION_DOCUMENT =
            "query GetCarousel(\$location: GeoLocationInputType, \$featuresInput: FeaturesInput) { getCarousel(input: { location: \$location } ) { items { __typename ...ApiCarouselItem } } features(input: \$featuresInput) { __typename ...ApiFeatures } }  fragment ApiCarouselItem on CarouselItem { id type actionUrl backgroundImageUrl iconImageUrl message title carouselText externalId }  fragment ApiFeatures on Features { availabilities { featureType available } }"
        const val OPERATION_NAME = "GetCarousel"
    }

    /**
     * Either root field can be null when the reply leaves it out or sets it to null.
     */
    data class Data(val getCarousel: GetCarousel?, val features: Features?) : Query.Data

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Fully qualified: the nested GetCarousel class shadows the outer name here
        if (other !is com.fenbenix.chevron.GetCarousel) return false
        if (location != other.location) return false
        if (featuresInput != other.featuresInput) return false
        return true
    }

    /**
     * Combines the same two fields that equals compares, in the same order, so equal queries
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = location.hashCode()
        result = 31 * result + featuresInput.hashCode()
        return result
    }

    override fun toString(): String =
        "GetCarousel(location=$location, featuresInput=$featuresInput)"


    data class Features(val __typename: String, val apiFeatures: ApiFeatures)
    data class GetCarousel(val items: List<Item>)
    /**
     * Each item keeps its __typename next to the fragment fields parsed for it.
     */
    data class Item(val __typename: String, val apiCarouselItem: ApiCarouselItem)
}
