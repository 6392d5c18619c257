package mobile.banking.presentation.notebook.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * Goes back to the list that opened an add-or-edit screen and has it fetch the book again (the list's entry passes
 * the key on with PassRefreshTo).
 */
fun NavController.backToRefreshedList() {
    previousBackStackEntry?.savedStateHandle?.set("REFRESH_LIST_KEY", true)
    popBackStack()
}

/**
 * The list's view model watches the key in its own SavedStateHandle, which is not its entry's: the key that
 * backToRefreshedList set on the entry goes on to the view model's.
 */
@Composable
fun NavBackStackEntry.PassRefreshTo(listState: SavedStateHandle) = LaunchedEffect(this) {
    savedStateHandle.getStateFlow("REFRESH_LIST_KEY", false).collect {
        if (it) {
            savedStateHandle["REFRESH_LIST_KEY"] = false
            listState["REFRESH_LIST_KEY"] = true
        }
    }
}
