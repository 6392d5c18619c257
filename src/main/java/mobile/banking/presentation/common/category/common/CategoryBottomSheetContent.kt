/*
 * Draws the items of a general list as tappable rows in a LazyColumn. The search variant puts a
 * search field above the same list. Both composables are stateless: the search text, the items and
 * the result of a tap all belong to the caller.
 */
package mobile.banking.presentation.common.category.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity
import mobile.banking.presentation.account.register.composable.JCSearchTextField
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankWidgetSizes

/**
 * The search field above a general list. Filtering is left to the caller: a change is only
 * reported through onSearchValueChanged, and items is shown as given.
 */
@Composable
fun CategoryWithSearchBottomSheetContent(
    modifier: Modifier = Modifier,
    listModifier: Modifier = Modifier,
    items: List<GeneralCategoryItemResponseDomainEntity>,
    onItemClicked: (GeneralCategoryItemResponseDomainEntity) -> Unit,
    searchValue: TextFieldValue,
    onSearchValueChanged: (TextFieldValue) -> Unit,
) = Column(modifier = modifier) {
    // The field only shows searchValue and passes each edit to the caller; it does not change
    // items itself.
    JCSearchTextField(value = searchValue, onValueChange = onSearchValueChanged)
    CategoryBottomSheetContent(modifier = listModifier, items = items, onItemClicked = onItemClicked)
}

/** The items of a general list by name (an empty slot shows nothing); a tap reports the item. */
@Composable
fun CategoryBottomSheetContent(
    modifier: Modifier = Modifier,
    items: List<GeneralCategoryItemResponseDomainEntity?>,
    onItemClicked: (GeneralCategoryItemResponseDomainEntity) -> Unit,
) = LazyColumn(modifier = modifier) {
    // The column has no item keys, so rows are identified by their position. The click area is set
    // before the padding, so the whole padded row responds to a tap, and each row is at least
    // selectItemHeight tall.
    items(items.filterNotNull()) { item ->
        Text(
            text = item.name.orEmpty(),
            color = MobileBankColors.valueColor,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MobileBankWidgetSizes.selectItemHeight)
                .clickable { onItemClicked(item) }
                .padding(MobileBankPaddings.standardPadding),
        )
        // A divider follows every item, including the last one.
        Divider()
    }
}
