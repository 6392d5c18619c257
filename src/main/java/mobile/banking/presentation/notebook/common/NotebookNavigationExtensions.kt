package mobile.banking.presentation.notebook.common

import androidx.navigation.NavController

/**
 * Goes back to the list that opened an add-or-edit screen and has it fetch the book again (its view model
 * watches the key in its SavedStateHandle).
 */
fun NavController.backToRefreshedList() {
    previousBackStackEntry?.savedStateHandle?.set("REFRESH_LIST_KEY", true)
    popBackStack()
}
