/*
 * Builds each screen's ViewModel by hand and supplies its constructor with dependencies held by
 * the factory. When the lifecycle library's ViewModelProvider needs an instance, it calls create
 * with the requested class. create walks a fixed chain of isAssignableFrom tests and constructs
 * the first match. The shared inputs are the Backend with its per-area APIs, the RuntimeRepository
 * with its repositories, and the helper objects. They are given once to the factory's constructor
 * and handed by reference to each ViewModel built. Some branches also set starting values on the
 * new instance, and a class with no branch ends in an IllegalArgumentException.
 */
package com.fenbenix.chevron.feature

import android.content.ClipboardManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.chevron.extramile.R
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.data.Backend
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.repository.RuntimeRepository
import com.fenbenix.chevron.feature.common.ContainerViewModel
import com.fenbenix.chevron.feature.common.checkmark.CheckMarkViewModel
import com.fenbenix.chevron.feature.common.code.CodeViewModel
import com.fenbenix.chevron.feature.common.customdialog.CustomStyledDialogViewModel
import com.fenbenix.chevron.feature.common.error.ErrorDialogViewModel
import com.fenbenix.chevron.feature.common.location.LocationAlertViewModel
import com.fenbenix.chevron.feature.common.selector.SelectorViewModel
import com.fenbenix.chevron.feature.filter.FilterSelectPeriodViewModel
import com.fenbenix.chevron.feature.gift.add.AddGiftCardViewModel
import com.fenbenix.chevron.feature.gift.details.GiftCardDetailsViewModel
import com.fenbenix.chevron.feature.home.account.DeleteAccountViewModel
import com.fenbenix.chevron.feature.home.account.EnterNewPhoneViewModel
import com.fenbenix.chevron.feature.home.account.MenuViewModel
import com.fenbenix.chevron.feature.home.account.MyAccountViewModel
import com.fenbenix.chevron.feature.home.account.card.ConfirmPlccViewModel
import com.fenbenix.chevron.feature.home.account.card.SelectPhoneNumberViewModel
import com.fenbenix.chevron.feature.home.account.card.VerifyPlccViewModel
import com.fenbenix.chevron.feature.home.account.card.add.AddCreditCardViewModel
import com.fenbenix.chevron.feature.home.account.chevroncards.ChevronCardsViewModel
import com.fenbenix.chevron.feature.home.account.help.HelpSupportViewModel
import com.fenbenix.chevron.feature.home.account.help.contact.CallSynchronyViewModel
import com.fenbenix.chevron.feature.home.account.help.contact.ContactReplyViewModel
import com.fenbenix.chevron.feature.home.account.help.contact.ContactRequestTypeViewModel
import com.fenbenix.chevron.feature.home.account.help.contact.ContactTopicViewModel
import com.fenbenix.chevron.feature.home.account.help.contact.ContactViewModel
import com.fenbenix.chevron.feature.home.account.help.contact.EnterContactInfoViewModel
import com.fenbenix.chevron.feature.home.account.help.contact.SelectStationViewModel
import com.fenbenix.chevron.feature.home.account.help.delete.CaDeleteAccountConfirmDialogViewModel
import com.fenbenix.chevron.feature.home.account.help.delete.CaDeleteAccountViewModel
import com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsViewModel
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodViewModel
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsViewModel
import com.fenbenix.chevron.feature.home.account.settings.SettingsViewModel
import com.fenbenix.chevron.feature.home.info.PrivacyAndTermsDialogViewModel
import com.fenbenix.chevron.feature.home.main.HomeViewModel
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationViewModel
import com.fenbenix.chevron.feature.home.services.PartnerServicesViewModel
import com.fenbenix.chevron.feature.home.storeselector.StoreSelectorViewModel
import com.fenbenix.chevron.feature.home.wallet.WalletViewModel
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeViewModel
import com.fenbenix.chevron.feature.inbox.MessageCenterViewModel
import com.fenbenix.chevron.feature.loyalty.RewardDetailsViewModel
import com.fenbenix.chevron.feature.misc.DeepLinkViewModel
import com.fenbenix.chevron.feature.misc.webcontent.WebContentViewModel
import com.fenbenix.chevron.feature.offers.details.OfferDetailsViewModel
import com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentViewModel
import com.fenbenix.chevron.feature.offers.restricted.preferences.ProductPreferencesViewModel
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationViewModel
import com.fenbenix.chevron.feature.offers.restricted.verification.age.confirmation.AgeConfirmationViewModel
import com.fenbenix.chevron.feature.offers.restricted.verification.identity.IdentityVerificationViewModel
import com.fenbenix.chevron.feature.offers.sweepstakes.SweepstakesViewModel
import com.fenbenix.chevron.feature.offers.wheel.WheelOfferViewModel
import com.fenbenix.chevron.feature.onboarding.OnboardingViewModel
import com.fenbenix.chevron.feature.onboarding.PermissionsPromptViewModel
import com.fenbenix.chevron.feature.pay.achterms.AchTermsAndConditionsDialogViewModel
import com.fenbenix.chevron.feature.pay.fueling.TransactionCanceledViewModel
import com.fenbenix.chevron.feature.pay.fueling.carwash.CarWashDialogViewModel
import com.fenbenix.chevron.feature.pay.fueling.details.FuelingDetailsViewModel
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessViewModel
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpViewModel
import com.fenbenix.chevron.feature.pay.inside.PayInsideViewModel
import com.fenbenix.chevron.feature.pay.inside.qr.PayQrViewModel
import com.fenbenix.chevron.feature.pay.method.PayMethodSelectorViewModel
import com.fenbenix.chevron.feature.pay.receipt.ReceiptViewModel
import com.fenbenix.chevron.feature.permission.location.background.BackgroundLocationPermissionViewModel
import com.fenbenix.chevron.feature.privacy.notice.PrivacyNoticeViewModel
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsViewModel
import com.fenbenix.chevron.feature.privacy.settings.category.PrivacyCategoryViewModel
import com.fenbenix.chevron.feature.register.alldone.AllDoneViewModel
import com.fenbenix.chevron.feature.register.profile.CompleteProfileViewModel
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneViewModel
import com.fenbenix.chevron.feature.rewards.RewardsListViewModel
import com.fenbenix.chevron.feature.rewards.activevoucherdetails.ActiveVoucherDetailsViewModel
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterViewModel
import com.fenbenix.chevron.feature.rewards.link.LinkRewardsViewModel
import com.fenbenix.chevron.feature.security.auth.PinAuthViewModel
import com.fenbenix.chevron.feature.security.biometric.BiometricViewModel
import com.fenbenix.chevron.feature.security.pin.create.CreatePinViewModel
import com.fenbenix.chevron.feature.security.pin.edit.EditPinViewModel
import com.fenbenix.chevron.feature.splash.StartViewModel
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsViewModel
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFiltersViewModel
import com.fenbenix.chevron.feature.storelocator.main.StoreLocatorViewModel
import com.fenbenix.chevron.feature.surveys.SurveysViewModel
import com.fenbenix.chevron.feature.tutorial.HowItWorksType
import com.fenbenix.chevron.feature.tutorial.HowItWorksViewModel
import com.fenbenix.chevron.model.reward.regularSteps
import com.fenbenix.chevron.utils.AltriaInteractions
import com.fenbenix.chevron.utils.InAuthHelper
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.SmartLinkProcessor
import com.fenbenix.chevron.utils.braintree.DeviceDataHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.BiometricController
import com.fenbenix.core.utils.LocationHelper

/**
 * Each constructor argument is kept as a private field and read only inside create, so a ViewModel
 * built here receives the same objects that were given to the factory. clipboardManager is the
 * only nullable input, and it goes only to CodeViewModel, which therefore has to accept null.
 * Several inputs reach few ViewModels: smartLinkProcessor goes only to StartViewModel,
 * remoteConfig to HomeViewModel and CaDeleteAccountViewModel, preferencesHelper to HomeViewModel
 * and AchTermsAndConditionsDialogViewModel, and consentManager to the three privacy ViewModels.
 */
class ViewModelFactory(
    private val backend: Backend,
    private val localUserHelper: LocalUserHelper,
    private val deviceDataHelper: DeviceDataHelper,
    private val locationHelper: LocationHelper,
    private val biometricController: BiometricController,
    private val clipboardManager: ClipboardManager?,
    private val inAuthHelper: InAuthHelper,
    private val smartLinkProcessor: SmartLinkProcessor,
    private val preferencesHelper: PreferencesHelper,
    private val remoteConfig: RemoteConfig,
    private val altriaInteractions: AltriaInteractions,
    private val consentManager: ConsentManager,
    private val runtimeRepository: RuntimeRepository,
) : ViewModelProvider.Factory {

    /**
     * The tests run top to bottom and the first one that passes wins. isAssignableFrom is true
     * when modelClass is the candidate class itself or one of its supertypes, so a request for a
     * type shared by several candidates is answered by the earliest listed one. For example,
     * create(HomeViewModel::class.java) fails the OnboardingViewModel, StartWithPhoneViewModel and
     * AllDoneViewModel tests and then builds a HomeViewModel. A class with no branch of its own
     * falls through to the exception at the end.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // vm takes the closest common type of all the branch results, which is why it has to be
        // cast back to T before returning.
        val vm = if (modelClass.isAssignableFrom(OnboardingViewModel::class.java)) {
            // localUserHelper is passed to every ViewModel this factory builds, but its position
            // in the argument list differs from one constructor to another.
            OnboardingViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(StartWithPhoneViewModel::class.java)) {
            // authApi is read from backend each time a ViewModel is created; the factory keeps
            // only the Backend itself.
            StartWithPhoneViewModel(localUserHelper, backend.authApi)
        } else if (modelClass.isAssignableFrom(AllDoneViewModel::class.java)) {
            // Arguments are positional, so the order must match each constructor. Here rewardsApi
            // comes before localUserHelper, as it does for RewardsListViewModel,
            // LinkRewardsViewModel and SurveysViewModel.
            AllDoneViewModel(backend.rewardsApi, localUserHelper)
        } else if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            // HomeViewModel takes the longest argument list here, eleven values. They include
            // three backend APIs, the location, preferences and remote-config helpers, and three
            // repositories read from runtimeRepository. Only this ViewModel and
            // SweepstakesViewModel are given sweepstakesRepository.
            HomeViewModel(
                localUserHelper,
                backend.storesApi,
                backend.authApi,
                backend.rewardsApi,
                locationHelper,
                preferencesHelper,
                remoteConfig,
                altriaInteractions,
                runtimeRepository.offersRepository,
                runtimeRepository.sweepstakesRepository,
                runtimeRepository.activeVouchersRepository,
            )
        } else if (modelClass.isAssignableFrom(StoreLocatorViewModel::class.java)) {
            // locationHelper goes to this ViewModel and also to HomeViewModel, CodeViewModel and
            // SelectStationViewModel.
            StoreLocatorViewModel(localUserHelper, backend.storesApi, locationHelper)
        } else if (modelClass.isAssignableFrom(StoreLocatorViewModel::class.java)) {
            StoreLocatorViewModel(localUserHelper, backend.storesApi, locationHelper)
        } else if (modelClass.isAssignableFrom(CodeViewModel::class.java)) {
            // CodeViewModel is the only receiver of clipboardManager. Along with StartViewModel
            // and CompleteProfileViewModel, it is one of three ViewModels that get the whole
            // runtimeRepository instead of a single repository read from it.
            CodeViewModel(
                localUserHelper,
                backend.authApi,
                clipboardManager,
                inAuthHelper,
                runtimeRepository,
                locationHelper,
            )
        } else if (modelClass.isAssignableFrom(CreatePinViewModel::class.java)) {
            // backend.pinApi reaches only CreatePinViewModel, PinAuthViewModel and
            // EditPinViewModel, and of these only CreatePinViewModel also gets
            // biometricController.
            CreatePinViewModel(localUserHelper, backend.pinApi, biometricController)
        } else if (modelClass.isAssignableFrom(FuelingProcessViewModel::class.java)) {
            // pumpApi also goes to ReceiptViewModel, ReceiptsViewModel, StartViewModel,
            // DeepLinkViewModel, PayQrViewModel and PayInsideViewModel.
            FuelingProcessViewModel(localUserHelper, backend.pumpApi)
        } else if (modelClass.isAssignableFrom(FuelingPumpViewModel::class.java)) {
            // No backend API is passed here; localUserHelper is the only dependency.
            FuelingPumpViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(FuelingDetailsViewModel::class.java)) {
            // deviceDataHelper goes to this ViewModel and to PaymentMethodsViewModel,
            // AddCreditCardViewModel, AddPayMethodViewModel and PayInsideViewModel. Here it sits
            // fourth, after biometricController and inAuthHelper, and its position differs in each
            // of those constructors.
            FuelingDetailsViewModel(
                localUserHelper,
                biometricController,
                inAuthHelper,
                deviceDataHelper,
                backend.payMethodsApi,
                runtimeRepository.offersRepository,
            )
        } else if (modelClass.isAssignableFrom(ReceiptViewModel::class.java)) {
            ReceiptViewModel(localUserHelper, backend.pumpApi)
        } else if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            // authApi comes before localUserHelper here. BiometricViewModel below takes the same
            // three arguments in the same order.
            SettingsViewModel(
                backend.authApi,
                localUserHelper,
                biometricController
            )
        } else if (modelClass.isAssignableFrom(PinAuthViewModel::class.java)) {
            PinAuthViewModel(localUserHelper, backend.pinApi)
        } else if (modelClass.isAssignableFrom(BiometricViewModel::class.java)) {
            BiometricViewModel(
                backend.authApi,
                localUserHelper,
                biometricController,
            )
        } else if (modelClass.isAssignableFrom(EditPinViewModel::class.java)) {
            EditPinViewModel(
                localUserHelper,
                backend.pinApi,
            )
        } else if (modelClass.isAssignableFrom(StartViewModel::class.java)) {
            // StartViewModel is the only consumer of smartLinkProcessor, and it is given both
            // authApi and pumpApi as well as the whole runtimeRepository.
            StartViewModel(
                localUserHelper,
                backend.authApi,
                backend.pumpApi,
                smartLinkProcessor,
                runtimeRepository,
            )
        } else if (modelClass.isAssignableFrom(PaymentMethodsViewModel::class.java)) {
            // deviceDataHelper sits between localUserHelper and payMethodsApi here, not after the
            // API as in FuelingDetailsViewModel.
            PaymentMethodsViewModel(localUserHelper, deviceDataHelper, backend.payMethodsApi)
        } else if (modelClass.isAssignableFrom(ContactViewModel::class.java)) {
            ContactViewModel(
                localUserHelper,
                backend.authApi,
            )
        } else if (modelClass.isAssignableFrom(CheckMarkViewModel::class.java)) {
            CheckMarkViewModel(
                localUserHelper,
            )
        } else if (modelClass.isAssignableFrom(StoreLocatorFiltersViewModel::class.java)) {
            StoreLocatorFiltersViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(ConfirmPlccViewModel::class.java)) {
            // ConfirmPlccViewModel and VerifyPlccViewModel take identical arguments,
            // localUserHelper then payMethodsApi.
            ConfirmPlccViewModel(localUserHelper, backend.payMethodsApi)
        } else if (modelClass.isAssignableFrom(VerifyPlccViewModel::class.java)) {
            VerifyPlccViewModel(localUserHelper, backend.payMethodsApi)
        } else if (modelClass.isAssignableFrom(LocationAlertViewModel::class.java)) {
            LocationAlertViewModel(
                localUserHelper,
            )
        } else if (modelClass.isAssignableFrom(ReceiptsViewModel::class.java)) {
            // The receipts list uses the same pair of inputs as the single ReceiptViewModel above.
            ReceiptsViewModel(
                localUserHelper,
                backend.pumpApi,
            )
        } else if (modelClass.isAssignableFrom(ChevronCardsViewModel::class.java)) {
            ChevronCardsViewModel(
                localUserHelper,
            )
        } else if (modelClass.isAssignableFrom(HowItWorksViewModel::class.java)) {
            HowItWorksViewModel(
                localUserHelper,
            ).apply {
                // Every HowItWorksViewModel made here starts with type FUEL_UP, so a screen that
                // wants another HowItWorksType must set type on the instance it receives.
                type = HowItWorksType.FUEL_UP
                // Highest cents-per-gallon among the regular steps; the value is not used
                localUserHelper.rewardsConfig.rewardsSteps().regularSteps().maxOfOrNull { it.centsPerGallon }
            }
        } else if (modelClass.isAssignableFrom(DeepLinkViewModel::class.java)) {
            // DeepLinkViewModel is the only branch given four backend APIs, and it also gets
            // offersRepository.
            DeepLinkViewModel(
                localUserHelper,
                backend.authApi,
                backend.pumpApi,
                backend.payMethodsApi,
                backend.rewardsApi,
                runtimeRepository.offersRepository,
            )
        } else if (modelClass.isAssignableFrom(MessageCenterViewModel::class.java)) {
            MessageCenterViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(SelectorViewModel::class.java)) {
            SelectorViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(RewardsListViewModel::class.java)) {
            RewardsListViewModel(backend.rewardsApi, localUserHelper)
        } else if (modelClass.isAssignableFrom(LinkRewardsViewModel::class.java)) {
            LinkRewardsViewModel(backend.rewardsApi, localUserHelper)
        } else if (modelClass.isAssignableFrom(AddGiftCardViewModel::class.java)) {
            // Gift-card entry needs only localUserHelper and payMethodsApi, while
            // GiftCardDetailsViewModel below adds biometricController.
            AddGiftCardViewModel(localUserHelper, backend.payMethodsApi)
        } else if (modelClass.isAssignableFrom(GiftCardDetailsViewModel::class.java)) {
            GiftCardDetailsViewModel(
                localUserHelper,
                biometricController,
                backend.payMethodsApi,
            )
        } else if (modelClass.isAssignableFrom(AddCreditCardViewModel::class.java)) {
            // Card entry gets payMethodsApi together with inAuthHelper and deviceDataHelper.
            // inAuthHelper also goes to CodeViewModel, FuelingDetailsViewModel and
            // PayInsideViewModel.
            AddCreditCardViewModel(
                localUserHelper,
                backend.payMethodsApi,
                inAuthHelper,
                deviceDataHelper,
            )
        } else if (modelClass.isAssignableFrom(AddPayMethodViewModel::class.java)) {
            // Unlike AddCreditCardViewModel, this one gets deviceDataHelper but no backend API.
            AddPayMethodViewModel(localUserHelper, deviceDataHelper)
        } else if (modelClass.isAssignableFrom(FilterSelectPeriodViewModel::class.java)) {
            FilterSelectPeriodViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(DeleteAccountViewModel::class.java)) {
            DeleteAccountViewModel(
                localUserHelper,
                backend.authApi,
            )
        } else if (modelClass.isAssignableFrom(WebContentViewModel::class.java)) {
            WebContentViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(WalletViewModel::class.java)) {
            WalletViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(PayQrViewModel::class.java)) {
            // PayQrViewModel reads offersRepository from runtimeRepository when it is created, as
            // do the other ViewModels that take that repository.
            PayQrViewModel(
                localUserHelper,
                backend.pumpApi,
                backend.rewardsApi,
                runtimeRepository.offersRepository,
            )
        } else if (modelClass.isAssignableFrom(NotAtStationViewModel::class.java)) {
            NotAtStationViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(StoreDetailsViewModel::class.java)) {
            StoreDetailsViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(StoreDetailsViewModel::class.java)) {
            StoreDetailsViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(ErrorDialogViewModel::class.java)) {
            // error and buttonText are filled with a generic default, FenbenixError.UNKNOWN and the
            // R.string.close label, so a dialog shown before the caller sets its own values still
            // has both. Callers that want a specific error or button must assign them after
            // getting the instance. Because the provider returns the stored instance on later
            // requests, these defaults are not applied again.
            ErrorDialogViewModel(localUserHelper).apply {
                this.error = FenbenixError.UNKNOWN
                this.buttonText = R.string.close
            }
        } else if (modelClass.isAssignableFrom(CarWashDialogViewModel::class.java)) {
            CarWashDialogViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(PartnerServicesViewModel::class.java)) {
            PartnerServicesViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(MenuViewModel::class.java)) {
            MenuViewModel(
                localUserHelper,
            )
        } else if (modelClass.isAssignableFrom(SelectPhoneNumberViewModel::class.java)) {
            SelectPhoneNumberViewModel(
                localUserHelper,
            )
        } else if (modelClass.isAssignableFrom(CompleteProfileViewModel::class.java)) {
            // CompleteProfileViewModel needs both authApi and storesApi, plus the whole
            // runtimeRepository.
            CompleteProfileViewModel(
                localUserHelper,
                backend.authApi,
                backend.storesApi,
                runtimeRepository,
            )
        } else if (modelClass.isAssignableFrom(MyAccountViewModel::class.java)) {
            MyAccountViewModel(
                localUserHelper,
                backend.authApi,
                runtimeRepository.offersRepository,
            )
        } else if (modelClass.isAssignableFrom(EnterNewPhoneViewModel::class.java)) {
            EnterNewPhoneViewModel(
                localUserHelper,
                backend.authApi,
            )
        } else if (modelClass.isAssignableFrom(OfferDetailsViewModel::class.java)) {
            // OfferDetailsViewModel gets both activeVouchersRepository and offersRepository.
            // HomeViewModel, PayInsideViewModel and RewardsCenterViewModel are also given this
            // pair, but the order of the two differs between constructors.
            OfferDetailsViewModel(
                localUserHelper,
                backend.rewardsApi,
                backend.authApi,
                runtimeRepository.activeVouchersRepository,
                runtimeRepository.offersRepository,
            )
        } else if (modelClass.isAssignableFrom(PermissionsPromptViewModel::class.java)) {
            PermissionsPromptViewModel(
                localUserHelper,
                backend.authApi,
            )
        } else if (modelClass.isAssignableFrom(CaDeleteAccountViewModel::class.java)) {
            // remoteConfig is passed only here and to HomeViewModel.
            CaDeleteAccountViewModel(
                localUserHelper,
                remoteConfig,
            )
        } else if (modelClass.isAssignableFrom(CaDeleteAccountConfirmDialogViewModel::class.java)) {
            // The confirm dialog, not CaDeleteAccountViewModel, is the one that receives authApi.
            CaDeleteAccountConfirmDialogViewModel(
                localUserHelper,
                backend.authApi,
            )
        } else if (modelClass.isAssignableFrom(ContainerViewModel::class.java)) {
            ContainerViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(ContactTopicViewModel::class.java)) {
            ContactTopicViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(ContactRequestTypeViewModel::class.java)) {
            ContactRequestTypeViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(ContactReplyViewModel::class.java)) {
            ContactReplyViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(EnterContactInfoViewModel::class.java)) {
            EnterContactInfoViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(SelectStationViewModel::class.java)) {
            // SelectStationViewModel is the only contact-area ViewModel given storesApi and
            // locationHelper. ContactTopicViewModel, ContactRequestTypeViewModel,
            // ContactReplyViewModel and EnterContactInfoViewModel take localUserHelper alone.
            SelectStationViewModel(localUserHelper, backend.storesApi, locationHelper)
        } else if (modelClass.isAssignableFrom(CallSynchronyViewModel::class.java)) {
            CallSynchronyViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(StoreSelectorViewModel::class.java)) {
            StoreSelectorViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(PayInsideViewModel::class.java)) {
            // PayInsideViewModel takes nine arguments, second only to HomeViewModel's eleven. They
            // combine the payment, pump and rewards APIs with the biometric, device-data and
            // inAuthHelper inputs and two repositories.
            PayInsideViewModel(
                localUserHelper,
                biometricController,
                inAuthHelper,
                backend.payMethodsApi,
                deviceDataHelper,
                backend.pumpApi,
                backend.rewardsApi,
                runtimeRepository.activeVouchersRepository,
                runtimeRepository.offersRepository,
            )
        } else if (modelClass.isAssignableFrom(TransactionCanceledViewModel::class.java)) {
            TransactionCanceledViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(PayMethodSelectorViewModel::class.java)) {
            PayMethodSelectorViewModel(
                localUserHelper,
                backend.payMethodsApi,
            )
        } else if (modelClass.isAssignableFrom(AchTermsAndConditionsDialogViewModel::class.java)) {
            // preferencesHelper reaches only this dialog and HomeViewModel.
            AchTermsAndConditionsDialogViewModel(
                localUserHelper,
                backend.authApi,
                preferencesHelper,
            )
        } else if (modelClass.isAssignableFrom(PrivacyAndTermsDialogViewModel::class.java)) {
            PrivacyAndTermsDialogViewModel(
                localUserHelper,
                backend.authApi,
            )
        } else if (modelClass.isAssignableFrom(RewardDetailsViewModel::class.java)) {
            RewardDetailsViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(SurveysViewModel::class.java)) {
            SurveysViewModel(backend.rewardsApi, localUserHelper)
        } else if (modelClass.isAssignableFrom(PromoCodeViewModel::class.java)) {
            // PromoCodeViewModel takes rewardsApi before authApi, the reverse of the order in
            // SweepstakesViewModel.
            PromoCodeViewModel(
                localUserHelper,
                backend.rewardsApi,
                backend.authApi,
            )
        } else if (modelClass.isAssignableFrom(CustomStyledDialogViewModel::class.java)) {
            CustomStyledDialogViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(HelpSupportViewModel::class.java)) {
            HelpSupportViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(RewardsCenterViewModel::class.java)) {
            // RewardsCenterViewModel gets no backend API, only the two repositories read from
            // runtimeRepository.
            RewardsCenterViewModel(
                localUserHelper,
                runtimeRepository.activeVouchersRepository,
                runtimeRepository.offersRepository,
            )
        } else if (modelClass.isAssignableFrom(RestrictedOffersEnrollmentViewModel::class.java)) {
            RestrictedOffersEnrollmentViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(IdentityVerificationViewModel::class.java)) {
            // verificationApi goes only to IdentityVerificationViewModel, AgeConfirmationViewModel
            // and ProductPreferencesViewModel. The first two take the same APIs in the same order,
            // while AgeVerificationViewModel gets localUserHelper alone.
            IdentityVerificationViewModel(
                localUserHelper,
                backend.authApi,
                backend.rewardsApi,
                backend.verificationApi,
            )
        } else if (modelClass.isAssignableFrom(AgeVerificationViewModel::class.java)) {
            AgeVerificationViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(AgeConfirmationViewModel::class.java)) {
            AgeConfirmationViewModel(localUserHelper,
                backend.authApi,
                backend.rewardsApi,
                backend.verificationApi,
            )
        } else if (modelClass.isAssignableFrom(ProductPreferencesViewModel::class.java)) {
            // ProductPreferencesViewModel omits authApi but keeps rewardsApi and verificationApi
            // in that order.
            ProductPreferencesViewModel(
                localUserHelper,
                backend.rewardsApi,
                backend.verificationApi,
            )
        } else if (modelClass.isAssignableFrom(PrivacySettingsViewModel::class.java)) {
            // consentManager is shared by this ViewModel, PrivacyCategoryViewModel and
            // PrivacyNoticeViewModel, each time as the second argument.
            PrivacySettingsViewModel(
                localUserHelper,
                consentManager,
            )
        } else if (modelClass.isAssignableFrom(PrivacyCategoryViewModel::class.java)) {
            PrivacyCategoryViewModel(
                localUserHelper,
                consentManager
            )
        } else if (modelClass.isAssignableFrom(PrivacyNoticeViewModel::class.java)) {
            PrivacyNoticeViewModel(localUserHelper, consentManager)
        } else if (modelClass.isAssignableFrom(WheelOfferViewModel::class.java)) {
            // WheelOfferViewModel pairs rewardsApi with offersRepository.
            WheelOfferViewModel(
                localUserHelper,
                backend.rewardsApi,
                runtimeRepository.offersRepository,
            )
        } else if (modelClass.isAssignableFrom(ActiveVoucherDetailsViewModel::class.java)) {
           ActiveVoucherDetailsViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(BackgroundLocationPermissionViewModel::class.java)) {
            BackgroundLocationPermissionViewModel(localUserHelper)
        } else if (modelClass.isAssignableFrom(SweepstakesViewModel::class.java)) {
            // SweepstakesViewModel takes the repository before the two APIs, first rewardsApi and
            // then authApi.
            SweepstakesViewModel(
                localUserHelper,
                runtimeRepository.sweepstakesRepository,
                backend.rewardsApi,
                backend.authApi,
            )
        } else {
            // Reached when no test above passes, for example for a ViewModel class that has no
            // branch. The message does not name the class, so the caller in the stack trace shows
            // which request failed.
            throw IllegalArgumentException("UNKNOWN ViewModel class")
        }

        // The cast is unchecked because T is erased at runtime, so it is not compared against
        // modelClass here. The isAssignableFrom test that chose the branch is what makes vm an
        // instance of modelClass. A wrong branch would show up only as a ClassCastException where
        // the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return vm as T
    }
}
