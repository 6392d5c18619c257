/*
 * Lays out the notebook home as a column of text buttons: the search entry, then one button for
 * each book, built from a fixed list of screen and title pairs. Each book button passes its
 * MobileScreens value to navigateToBook, and the caller navigates by that value's name.
 */
package mobile.banking.presentation.notebook.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ScreenCard
import mobile.banking.presentation.common.navigation.MobileScreens

/**
 * The notebook's home: the search over all books (NotebookScreens.SearchScreen) and its books, each opening the
 * book's graph.
 */
@Composable
fun NotebookTypeListRoute(navigateToBook: (MobileScreens) -> Unit, navigateToSearch: () -> Unit) {
    AppLayoutWithHeader(title = stringResource(R.string.notebook_title)) {
        ScreenCard {
            TextButton(onClick = navigateToSearch, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.notebook_search)) }
            // The pairs appear in the order listed, and each title's string id is resolved inside
            // its own button. Adding a book here also needs a graph whose route equals its
            // MobileScreens name.
            listOf(
                MobileScreens.DestinationCard to R.string.notebook_dest_card_title,
                MobileScreens.DestinationDeposit to R.string.notebook_dest_deposit_title,
                MobileScreens.DestinationIban to R.string.notebook_dest_iban_title,
                MobileScreens.OtherLoanScreen to R.string.notebook_other_loan_title,
            ).forEach { (book, title) ->
                TextButton(onClick = { navigateToBook(book) }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(title)) }
            }
        }
    }
}
