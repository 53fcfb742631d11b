/*
 * Routes user actions from the account menu screen and its referral bottom sheet to work done
 * through the owning MenuFragment. That work is launching activities, asking for logout
 * confirmation, copying or sharing the referral link, and logging analytics events. An instance is
 * handed out as a plain (Any?) -> Unit callback. The index fixed at construction decides in invoke
 * which interaction type the value is cast to. The handler keeps no state beyond the fragment and
 * index; it reads current values from the fragment's view model each time.
 */
package com.fenbenix.chevron.feature.home.account.menu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.chevron.extramile.R
import com.fenbenix.chevron.data.SurveysHolder
import com.fenbenix.chevron.feature.home.account.help.HelpSupportActivity
import com.fenbenix.chevron.feature.home.account.myaccount.MyAccountActivity
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetInteraction
import com.fenbenix.chevron.feature.home.account.settings.SettingsActivity
import com.fenbenix.chevron.feature.home.services.PartnerServicesActivity
import com.fenbenix.chevron.feature.inbox.MessageCenterActivity
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsActivity
import com.fenbenix.chevron.feature.surveys.SurveysActivity
import com.fenbenix.core.base.TransitionAnimation
import com.fenbenix.core.utils.Alert

/**
 * Index 0 means the value must be a MenuInteraction, and any other index means a
 * ReferralCodeBottomSheetInteraction. Pairing an index with the other type throws a
 * ClassCastException in invoke.
 */
internal class MenuInteractionHandler(
    private val fragment: MenuFragment,
    private val index: Int,
) : ((Any?) -> Unit) {
    fun handleMenuInteraction(interaction: MenuInteraction) {
        when (interaction) {
            MenuInteraction.Back -> fragment.onBackPressed()
            MenuInteraction.EditUser -> fragment.launchActivity(MyAccountActivity::class)
            // Showing the sheet is left to the referral view model, and the sheet's own events
            // come back through handleReferralSheetInteraction.
            MenuInteraction.ReferAFriend -> fragment.viewModel.referralCodeViewModel.showReferralSheet()
            MenuInteraction.Partnerships -> fragment.launchActivity(PartnerServicesActivity::class)
            MenuInteraction.Settings -> fragment.launchActivity(SettingsActivity::class)
            MenuInteraction.Privacy -> fragment.launchActivity(PrivacySettingsActivity::class)
            MenuInteraction.Help -> fragment.launchActivity(HelpSupportActivity::class)
            // Only the inbox overrides the launch animation; the other screens use
            // launchActivity's default.
            MenuInteraction.Inbox -> fragment.launchActivity(MessageCenterActivity::class, TransitionAnimation.LEFT_IN_STILL_OUT)
            MenuInteraction.Surveys -> {
                fragment.launchActivity(SurveysActivity::class)
                // Tracking happens right after the launch request and reports whatever surveys
                // list SurveysHolder holds at that moment, tagged with the "Profile" source.
                fragment.analyticsHelper.trackSurveys(
                    "Profile",
                    SurveysHolder.surveys.value,
                )
            }
            MenuInteraction.Logout -> {
                // No logout happens at this point; the dialog only calls logout if the user
                // confirms. Cancel just dismisses it.
                val commonDialog = Alert.createWithTag(
                    activity = fragment.requireActivity(),
                    lifecycle = fragment.lifecycle,
                    analyticsHelper = fragment.analyticsHelper,
                    screenName = "myProfile",
                    null,
                )

                commonDialog.setMessageRes(R.string.logout_msg)
                commonDialog.addNegativeButton(R.string.cancel)
                // The host screen's view model does the logout.
                commonDialog.addPositiveButton(R.string.logout) {
                    (fragment.fenbenixActivity?.viewModel as? MenuHostViewModel)?.logout()
                }
                // The message, both buttons and the confirm action must be set before show, so the
                // dialog opens fully built.
                commonDialog.show()
            }
        }
    }

    fun handleReferralSheetInteraction(interaction: ReferralCodeBottomSheetInteraction) {
        when (interaction) {
            ReferralCodeBottomSheetInteraction.Close -> {
                // Hide the referral bottom sheet
                fragment.viewModel.referralCodeViewModel.setReferFriendBottomSheetShowing(false)
            }

            ReferralCodeBottomSheetInteraction.Copy -> {
                // A missing code only skips the clipboard step; the copy event below is still
                // tracked.
                val code = fragment.viewModel.referralCodeState.value.referralCode
                if (code != null) copyReferralCode(code)

                fragment.analyticsHelper.trackEvent("refer_friend_copy_code", null)
            }

            ReferralCodeBottomSheetInteraction.Share -> {
                val url = fragment.viewModel.referralCodeState.value.shareLink
                // A missing share link skips the share sheet, but the link event is still tracked.
                if (url != null) shareReferralCode(url)

                fragment.analyticsHelper.trackEvent("refer_friend_link", null)
            }
        }
    }

    private fun copyReferralCode(code: String) {
        // The code goes on the system clipboard as plain text labelled "referralCode" and replaces
        // any clip already there.
        val clipboard = fragment.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("referralCode", code)
        clipboard.setPrimaryClip(clip)
    }

    private fun shareReferralCode(url: String) {
        // An ACTION_SEND intent carries the link as plain text and is wrapped in an untitled
        // chooser, so the user picks which app receives it.
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, url)
        shareIntent.type = "text/plain"
        fragment.startActivity(Intent.createChooser(shareIntent, null))
    }

    // The index chooses which kind of interaction this instance handles
    override fun invoke(interaction: Any?) {
        when (index) {
            0 -> handleMenuInteraction(interaction as MenuInteraction)
            else -> handleReferralSheetInteraction(interaction as ReferralCodeBottomSheetInteraction)
        }
    }

}
