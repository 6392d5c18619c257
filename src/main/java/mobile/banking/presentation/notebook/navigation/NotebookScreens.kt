/*
 * Names the two screens that notebook navigation can route to.
 */
package mobile.banking.presentation.notebook.navigation

enum class NotebookScreens {
    NotebookTypeListScreen,
    SearchScreen
}
