/*
 * Builds the activity's Compose navigation host, in which each feature adds its own nested graph
 * and two cards are plain single screens. The entry named by startDestination opens at the
 * caller's destination instead of its usual first screen. A listener tied to the controller copies
 * each shown route into the shared view model. Features reach each other in two ways: inside the
 * host through navigateWithBundle, which hands arguments to the target's view models, or out to
 * CardTransferActivity with the entry as a Serializable extra.
 */
package mobile.banking.presentation.common.navigation

import mobile.banking.presentation.card.managedeposit.managesubsidiarydeposit.navigation.ManageCardSubsidiaryDepositScreens
import mobile.banking.presentation.card.managedeposit.managesubsidiarydeposit.navigation.manageCardSubsidiaryDepositNavigation
import mobile.banking.presentation.card.managedeposit.repostsubsidiarydeposit.navigation.ReportCardSubsidiaryDepositScreens
import mobile.banking.presentation.card.managedeposit.repostsubsidiarydeposit.navigation.reportCardSubsidiaryDepositNavigation
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.core.os.bundleOf
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import mobile.banking.activity.CardTransferActivity
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.presentation.account.login.navigation.DepositLoginScreens
import mobile.banking.presentation.account.login.navigation.depositLoginNavigation
import mobile.banking.presentation.account.register.navigation.NeoBankRegisterScreens
import mobile.banking.presentation.account.register.navigation.neoBankRegisterNavigation
import mobile.banking.presentation.card.issue.activation.navigation.IssueCardActivationScreens
import mobile.banking.presentation.card.source.add.ui.InsertNewCardFormRoute
import mobile.banking.presentation.card.source.edit.ui.EditSourceCardRoute
import mobile.banking.presentation.cheque.inquiry.ownerstatus.navigation.ChequeOwnerStatusScreens
import mobile.banking.presentation.cheque.inquiry.ownerstatus.navigation.chequeOwnerStatusNavigation
import mobile.banking.compose.screens.diba.navigation.DIBA_INQUIRY_ROUTE
import mobile.banking.compose.screens.diba.navigation.dibaNavigation
import mobile.banking.presentation.card.issue.activation.navigation.issueCardActivationNavigation
import mobile.banking.presentation.card.issue.delivery.navigation.IssueCardDeliveryScreens
import mobile.banking.presentation.card.issue.delivery.navigation.issueCardDeliveryNavigation
import mobile.banking.presentation.card.issue.newcard.navigation.IssueNewCardScreens
import mobile.banking.presentation.card.issue.newcard.navigation.issueNewCardNavigation
import mobile.banking.presentation.card.issue.newcard.navigation.ISSUE_NEW_CARD_DEFAULT_DEPOSIT
import mobile.banking.presentation.deposit.open.navigation.OpenDepositScreens
import mobile.banking.presentation.invoice.deposit.inputform.navigation.DepositInvoiceScreens
import mobile.banking.presentation.invoice.deposit.inputform.navigation.depositInvoiceNavigation
import mobile.banking.presentation.deposit.open.navigation.openDepositNavigation
import mobile.banking.presentation.notebook.destcard.navigation.DestinationCardScreens
import mobile.banking.presentation.notebook.destcard.navigation.destinationCardNavigation
import mobile.banking.presentation.notebook.destdeposit.navigation.DestinationDepositScreens
import mobile.banking.presentation.notebook.destdeposit.navigation.destinationDepositNavigation
import mobile.banking.presentation.notebook.destiban.navigation.DestinationIbanScreens
import mobile.banking.presentation.notebook.destiban.navigation.destinationIbanNavigation
import mobile.banking.presentation.notebook.navigation.NotebookScreens
import mobile.banking.presentation.notebook.navigation.notebookNavigation
import mobile.banking.presentation.notebook.otherloan.navigation.OtherLoanScreens
import mobile.banking.presentation.notebook.otherloan.navigation.otherLoanNavigation
import mobile.banking.presentation.transfer.card.navigation.CardTransferScreens
import mobile.banking.presentation.transfer.card.navigation.cardTransferNavigation
import mobile.banking.presentation.transfer.card.navigation.navigateToCardTransferInquiry
import mobile.banking.presentation.transfer.deposit.navigation.DepositTransferScreens
import mobile.banking.presentation.transfer.deposit.navigation.depositTransferNavigation
import mobile.banking.viewmodel.ComposeActivityViewModel

/**
 * The graphs of ComposeActivity, one line each. The start graph opens at destination
 * (composeStartRoute) when one is given; ComposeActivityViewModel.currentScreen follows the
 * screen shown.
 */
@Composable
fun MobileNavigation(
    navController: NavHostController,
    startDestination: String,
    destination: String?,
    composeActivityViewModel: ComposeActivityViewModel,
    finishActivity: () -> Unit,
) {
    // Keyed on navController, so a new controller gets its own listener, and onDispose removes it
    // again; a listener never outlives the host it was added for.
    DisposableEffect(navController) {
        // A destination with no route is stored as an empty string, so currentScreen never
        // receives null.
        val listener = NavController.OnDestinationChangedListener { _, navDestination, _ ->
            composeActivityViewModel.currentScreen = navDestination.route.orEmpty()
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    // Only the graph whose name equals startDestination takes the caller's destination; every
    // other graph keeps its default. Example: startDestination "OpenDeposit" with destination "X"
    // gives "X" to openDepositNavigation and the default route to all others, while a null or
    // empty destination gives the default everywhere.
    fun startOf(graph: MobileScreens, default: String) =
        if (graph.name == startDestination && !destination.isNullOrEmpty()) destination else default

    // Read here during composition because the transfer lambdas below run later from click
    // handlers, where a CompositionLocal cannot be read.
    val context = LocalContext.current
    // The key tells the transfer activity which kind of destination the entry is, so it must match
    // the key that activity reads for that kind.
    fun openCardTransfer(key: String, entry: java.io.Serializable) =
        context.startActivity(Intent(context, CardTransferActivity::class.java).putExtra(key, entry))

    // startDestination must be one of the routes registered below, a feature graph or one of the
    // two single screens, or the host has nothing to open.
    NavHost(navController, startDestination) {
        depositLoginNavigation(navController, startDestination = startOf(MobileScreens.DepositLogin, DepositLoginScreens.Main.route), finishActivity = finishActivity)
        neoBankRegisterNavigation(navController, startDestination = startOf(MobileScreens.NeoBankRegister, NeoBankRegisterScreens.LevelsAndConditions.route))
        // The card chosen at the end of a new-card request goes to the delivery graph in a bundle
        // under the argument name its view model reads, not inside a route string.
        issueNewCardNavigation(navController, startDestination = startOf(MobileScreens.IssueNewCard, IssueNewCardScreens.Request.route), navigateToCardDelivery = { navController.navigateWithBundle(MobileScreens.IssueCardDelivery.name, bundleOf("issueCardDeliveryDefaultCardArg" to it)) })
        issueCardDeliveryNavigation(startDestination = startOf(MobileScreens.IssueCardDelivery, IssueCardDeliveryScreens.Request.route), onDeliveryRequestFinished = finishActivity)
        issueCardActivationNavigation(navController, startDestination = startOf(MobileScreens.IssueCardActivation, IssueCardActivationScreens.Request.route))
        // A destination card stays inside this host and opens the card-transfer inquiry with the
        // card selectable. An IBAN entry goes to CardTransferActivity under the sheba key, and any
        // other entry goes under the deposit key.
        notebookNavigation(navController, startDestination = startOf(MobileScreens.Notebook, NotebookScreens.NotebookTypeListScreen.name), navigateToTransfer = { if (it is DestinationCardDomainEntity) navController.navigateToCardTransferInquiry(cardIsSelectable = true, destCard = it) else openCardTransfer(if (it is DestinationIbanDomainEntity) "key_transfer_sheba" else "key_transfer_deposit", it) })
        destinationCardNavigation(navController, startDestination = startOf(MobileScreens.DestinationCard, DestinationCardScreens.DestCardListScreen.name), navigateToTransfer = { navController.navigateToCardTransferInquiry(cardIsSelectable = true, destCard = it) })
        // The value the open-deposit graph hands over (the deposit number on its result screen)
        // becomes the new-card request's default deposit.
        openDepositNavigation(navController, startDestination = startOf(MobileScreens.OpenDeposit, OpenDepositScreens.Request.route), navigateToIssueNewCard = { navController.navigateWithBundle(MobileScreens.IssueNewCard.name, bundleOf(ISSUE_NEW_CARD_DEFAULT_DEPOSIT to it)) })
        // This graph's default start is the inquiry screen's cardTransferRoute rather than its
        // name.
        cardTransferNavigation(navController, startDestination = startOf(MobileScreens.CardTransfer, CardTransferScreens.InquiryScreen.cardTransferRoute), onCloseButtonClicked = finishActivity)
        depositTransferNavigation(navController, startDestination = startOf(MobileScreens.DepositTransfer, DepositTransferScreens.InquiryScreen.name), finishActivity = finishActivity)
        destinationDepositNavigation(navController, startDestination = startOf(MobileScreens.DestinationDeposit, DestinationDepositScreens.DestDepositListScreen.name), navigateToTransfer = { openCardTransfer("key_transfer_deposit", it) })
        depositInvoiceNavigation(navController, startDestination = startOf(MobileScreens.DepositInvoice, DepositInvoiceScreens.InputScreen.name))
        destinationIbanNavigation(navController, startDestination = startOf(MobileScreens.DestinationIban, DestinationIbanScreens.DestIbanListScreen.name), navigateToTransfer = { openCardTransfer("key_transfer_sheba", it) })
        // valueOf turns the chosen start back into the enum, so a destination passed for this
        // graph must be exactly one of ManageCardSubsidiaryDepositScreens' names. Any other text
        // throws IllegalArgumentException while the host is built.
        manageCardSubsidiaryDepositNavigation(navController, route = MobileScreens.ManageDepositForCardItemList.name, startDestination = ManageCardSubsidiaryDepositScreens.valueOf(startOf(MobileScreens.ManageDepositForCardItemList, ManageCardSubsidiaryDepositScreens.Add.name)))
        // Same rule as above: a destination given for this graph must be a
        // ReportCardSubsidiaryDepositScreens name.
        reportCardSubsidiaryDepositNavigation(navController, route = MobileScreens.ReportCardSubsidiaryDeposit.name, startDestination = ReportCardSubsidiaryDepositScreens.valueOf(startOf(MobileScreens.ReportCardSubsidiaryDeposit, ReportCardSubsidiaryDepositScreens.Filter.name)))
        chequeOwnerStatusNavigation(navController, startDestination = startOf(MobileScreens.InquiryChequeOwnerStatus, ChequeOwnerStatusScreens.Inquiry.route), finishActivity = finishActivity)
        // These two single screens have no nested graph, so startOf does not apply. Both share the
        // activity's view model and close the activity when they are done.
        composable(MobileScreens.CardOption.name) { InsertNewCardFormRoute(composeActivityViewModel, finishActivity) }
        composable(MobileScreens.EditSourceCard.name) { EditSourceCardRoute(composeActivityViewModel, finishActivity) }
        // This graph is built without the controller and receives only its start route.
        dibaNavigation(startDestination = startOf(MobileScreens.Diba, DIBA_INQUIRY_ROUTE))
        otherLoanNavigation(navController, startDestination = startOf(MobileScreens.OtherLoanScreen, OtherLoanScreens.OtherLoanListScreen.name))
    }
}
