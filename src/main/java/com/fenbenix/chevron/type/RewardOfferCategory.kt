package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Campaign category of a reward offer
 */
enum class RewardOfferCategory(
  val rawValue: String,
) {
  EnrollmentCampaign("EnrollmentCampaign"),
  BirthdayCampaign("BirthdayCampaign"),
  PunchCampaign("PunchCampaign"),
  LocalPunchCampaign("LocalPunchCampaign"),
  VisitChallengeCampaign("VisitChallengeCampaign"),
  LocalVisitChallengeCampaign("LocalVisitChallengeCampaign"),
  LocalVisitBonusCampaign("LocalVisitBonusCampaign"),
  GallonChallengeCampaign("GallonChallengeCampaign"),
  PointsMultiplierCampaign("PointsMultiplierCampaign"),
  InStoreBurnCampaign("InStoreBurnCampaign"),
  LocalInStoreBurnCampaign("LocalInStoreBurnCampaign"),
  GameCampaign("GameCampaign"),
  LocalGameCampaign("LocalGameCampaign"),
  AdditionalSpinBurnCampaign("AdditionalSpinBurnCampaign"),
  BillboardCampaign("BillboardCampaign"),
  CpgOfferCampaign("CpgOfferCampaign"),
  TobaccoAndAlcoholCampaign("TobaccoAndAlcoholCampaign"),
  LocalTobaccoAndAlcoholCampaign("LocalTobaccoAndAlcoholCampaign"),
  AltriaTobaccoAndAlcoholCampaign("AltriaTobaccoAndAlcoholCampaign"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("RewardOfferCategory", listOf("EnrollmentCampaign", "BirthdayCampaign", "PunchCampaign", "LocalPunchCampaign", "VisitChallengeCampaign", "LocalVisitChallengeCampaign", "LocalVisitBonusCampaign", "GallonChallengeCampaign", "PointsMultiplierCampaign", "InStoreBurnCampaign", "LocalInStoreBurnCampaign", "GameCampaign", "LocalGameCampaign", "AdditionalSpinBurnCampaign", "BillboardCampaign", "CpgOfferCampaign", "TobaccoAndAlcoholCampaign", "LocalTobaccoAndAlcoholCampaign", "AltriaTobaccoAndAlcoholCampaign"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<RewardOfferCategory>
      get() = listOf(EnrollmentCampaign, BirthdayCampaign, PunchCampaign, LocalPunchCampaign, VisitChallengeCampaign, LocalVisitChallengeCampaign, LocalVisitBonusCampaign, GallonChallengeCampaign, PointsMultiplierCampaign, InStoreBurnCampaign, LocalInStoreBurnCampaign, GameCampaign, LocalGameCampaign, AdditionalSpinBurnCampaign, BillboardCampaign, CpgOfferCampaign, TobaccoAndAlcoholCampaign, LocalTobaccoAndAlcoholCampaign, AltriaTobaccoAndAlcoholCampaign)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): RewardOfferCategory = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
