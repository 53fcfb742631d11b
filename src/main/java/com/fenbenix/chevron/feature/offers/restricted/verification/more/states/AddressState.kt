/*
 * Provides a fixed lookup of US states and territories, each pairing a display name with its
 * two-letter postal abbreviation. The list lives in the companion object, so it is built once when
 * the class is first loaded and shared by every caller instead of being rebuilt per use. Entries
 * are ordered by name, which puts Virgin Islands before Virginia and Northern Mariana Islands
 * after North Dakota, so the abbreviations themselves, such as MP following ND, are not in
 * alphabetical order.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.more.states

/**
 * Being a data class, two instances are equal when both name and abbreviation match, so a freshly
 * built AddressState can be found in allStates with indexOf or contains. Neither field is
 * validated, so any pair of strings can be constructed outside the list.
 */
data class AddressState(
  val name: String,
  val abbreviation: String
) {
  /**
   * Holds the shared list; nothing in this class changes it after initialization.
   */
  companion object {
    /**
     * Read-only List from listOf with 59 entries: the 50 states, District Of Columbia and eight
     * territories and associated islands. Every abbreviation is distinct, so a search by
     * abbreviation finds at most one entry. Names are capitalized as written, with "Of" in
     * capitals, so a case-sensitive match on "District of Columbia" finds nothing. Anyone
     * iterating the list sees this order, so inserting an entry out of name order changes what
     * users are shown.
     */
    val allStates: List<AddressState> = listOf(
        AddressState(
          name = "Alabama",
          abbreviation = "AL"
        ),
        AddressState(
          name = "Alaska",
          abbreviation = "AK"
        ),
        AddressState(
          name = "American Samoa",
          abbreviation = "AS"
        ),
        AddressState(
          name = "Arizona",
          abbreviation = "AZ"
        ),
        AddressState(
          name = "Arkansas",
          abbreviation = "AR"
        ),
        AddressState(
          name = "California",
          abbreviation = "CA"
        ),
        AddressState(
          name = "Colorado",
          abbreviation = "CO"
        ),
        AddressState(
          name = "Connecticut",
          abbreviation = "CT"
        ),
        AddressState(
          name = "Delaware",
          abbreviation = "DE"
        ),
        AddressState(
          name = "District Of Columbia",
          abbreviation = "DC"
        ),
        AddressState(
          name = "Federated States Of Micronesia",
          abbreviation = "FM"
        ),
        AddressState(
          name = "Florida",
          abbreviation = "FL"
        ),
        AddressState(
          name = "Georgia",
          abbreviation = "GA"
        ),
        AddressState(
          name = "Guam",
          abbreviation = "GU"
        ),
        AddressState(
          name = "Hawaii",
          abbreviation = "HI"
        ),
        AddressState(
          name = "Idaho",
          abbreviation = "ID"
        ),
        AddressState(
          name = "Illinois",
          abbreviation = "IL"
        ),
        AddressState(
          name = "Indiana",
          abbreviation = "IN"
        ),
        AddressState(
          name = "Iowa",
          abbreviation = "IA"
        ),
        AddressState(
          name = "Kansas",
          abbreviation = "KS"
        ),
        AddressState(
          name = "Kentucky",
          abbreviation = "KY"
        ),
        AddressState(
          name = "Louisiana",
          abbreviation = "LA"
        ),
        AddressState(
          name = "Maine",
          abbreviation = "ME"
        ),
        AddressState(
          name = "Marshall Islands",
          abbreviation = "MH"
        ),
        AddressState(
          name = "Maryland",
          abbreviation = "MD"
        ),
        AddressState(
          name = "Massachusetts",
          abbreviation = "MA"
        ),
        AddressState(
          name = "Michigan",
          abbreviation = "MI"
        ),
        AddressState(
          name = "Minnesota",
          abbreviation = "MN"
        ),
        AddressState(
          name = "Mississippi",
          abbreviation = "MS"
        ),
        AddressState(
          name = "Missouri",
          abbreviation = "MO"
        ),
        AddressState(
          name = "Montana",
          abbreviation = "MT"
        ),
        AddressState(
          name = "Nebraska",
          abbreviation = "NE"
        ),
        AddressState(
          name = "Nevada",
          abbreviation = "NV"
        ),
        AddressState(
          name = "New Hampshire",
          abbreviation = "NH"
        ),
        AddressState(
          name = "New Jersey",
          abbreviation = "NJ"
        ),
        AddressState(
          name = "New Mexico",
          abbreviation = "NM"
        ),
        AddressState(
          name = "New York",
          abbreviation = "NY"
        ),
        AddressState(
          name = "North Carolina",
          abbreviation = "NC"
        ),
        AddressState(
          name = "North Dakota",
          abbreviation = "ND"
        ),
        AddressState(
          name = "Northern Mariana Islands",
          abbreviation = "MP"
        ),
        AddressState(
          name = "Ohio",
          abbreviation = "OH"
        ),
        AddressState(
          name = "Oklahoma",
          abbreviation = "OK"
        ),
        AddressState(
          name = "Oregon",
          abbreviation = "OR"
        ),
        AddressState(
          name = "Palau",
          abbreviation = "PW"
        ),
        AddressState(
          name = "Pennsylvania",
          abbreviation = "PA"
        ),
        AddressState(
          name = "Puerto Rico",
          abbreviation = "PR"
        ),
        AddressState(
          name = "Rhode Island",
          abbreviation = "RI"
        ),
        AddressState(
          name = "South Carolina",
          abbreviation = "SC"
        ),
        AddressState(
          name = "South Dakota",
          abbreviation = "SD"
        ),
        AddressState(
          name = "Tennessee",
          abbreviation = "TN"
        ),
        AddressState(
          name = "Texas",
          abbreviation = "TX"
        ),
        AddressState(
          name = "Utah",
          abbreviation = "UT"
        ),
        AddressState(
          name = "Vermont",
          abbreviation = "VT"
        ),
        AddressState(
          name = "Virgin Islands",
          abbreviation = "VI"
        ),
        AddressState(
          name = "Virginia",
          abbreviation = "VA"
        ),
        AddressState(
          name = "Washington",
          abbreviation = "WA"
        ),
        AddressState(
          name = "West Virginia",
          abbreviation = "WV"
        ),
        AddressState(
          name = "Wisconsin",
          abbreviation = "WI"
        ),
        AddressState(
          name = "Wyoming",
          abbreviation = "WY"
        )
      )
  }
}
