/*
 * Maps the API preference fragment to the model type by copying its id and name.
 */
package com.fenbenix.chevron.model.agerestricted

fun com.fenbenix.chevron.fragment.ProductPreference.fromApi() : ProductPreference {
	return ProductPreference(
		id = id,
		name = name
	)
}
