/*
 * Builds a bottom sheet for choosing a bank branch, with a search field above a scrolling list of
 * branch cards. JCSelectBranchesBottomSheet collects the content state, the branch list and the
 * search text from FetchBranchesViewModel and passes them to JCBottomSheetWithRetry. The sheet's
 * content goes down through BranchesWithSearchBottomSheetContent and BranchesBottomSheetContent to
 * one JCChooseBranchItem per branch. Search edits go back up to the view model, and its flows
 * drive the next recomposition. A branch tap first hides the sheet and then reports the branch,
 * and a retry sends a Fetch state event.
 */
package mobile.banking.presentation.common.branches

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import mob.banking.android.R
import mobile.banking.data.general.model.EsbBranchDomainEntity
import mobile.banking.domain.general.interactors.branches.esb.state.FetchBranchesStateEvent
import mobile.banking.presentation.account.register.composable.JCSearchTextField
import mobile.module.compose.components.ContentState
import mobile.module.compose.components.JCBottomSheetWithRetry
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius
import mobile.module.compose.theme.MobileBankTextSizes
import mobile.module.compose.theme.MobileBankTheme
import mobile.module.compose.theme.MobileBankWidgetSizes
import mobile.module.compose.theme.typography
import mobile.module.compose.widgets.HorizontalImageWithDescription
import mobile.module.compose.widgets.TitleText

/**
 * Only sheetState and onItemClicked are required. The view model comes from Hilt by default, and
 * the title and empty image are resolved from resources during composition.
 */
@Composable
fun JCSelectBranchesBottomSheet(
    branchViewModel: FetchBranchesViewModel = hiltViewModel(),
    title: String = stringResource(R.string.choose_branch_hint),
    titleColor: Color = MobileBankColors.mediumDarkShadeGray,
    sheetState: ModalBottomSheetState,
    emptyImage: Painter = painterResource(R.drawable.ic_empty),
    onItemClicked: (EsbBranchDomainEntity) -> Unit,
) {

    // This can be null when no keyboard controller is provided, so it is only used through a safe
    // call below.
    val keyboardController = LocalSoftwareKeyboardController.current
    // This scope is tied to this composition, and it runs the suspending sheetState.hide() from a
    // click lambda, which is not itself a coroutine.
    val coroutineScope = rememberCoroutineScope()
    // Hide the keyboard and clear the search when the sheet is being closed
    LaunchedEffect(key1 = sheetState.targetValue) {
        // The effect is keyed on targetValue, so it runs again on every target change. Checking
        // the target rather than the current value makes the reset start as soon as a hide begins,
        // not after the animation ends.
        if (sheetState.targetValue == ModalBottomSheetValue.Hidden) {
            keyboardController?.hide()
            // An empty TextFieldValue clears both the text and the selection, so the sheet starts
            // with a blank query the next time it opens.
            branchViewModel.onSearchValueChanged(TextFieldValue())
        }
    }
    // The sheet shows Loading until the flow first emits, and collection pauses while the
    // lifecycle is below STARTED.
    val contentState by
        branchViewModel.contentState.collectAsStateWithLifecycle(initialValue = ContentState.Loading)

    // No initialValue is passed here, which is only possible for a StateFlow, so the list starts
    // from the view model's current value.
    val items by branchViewModel.filteredItems.collectAsStateWithLifecycle()
    val searchValue by branchViewModel.searchValue.collectAsStateWithLifecycle()

    // The minimum height keeps the sheet from collapsing when the list is short or empty, and the
    // retry callback asks the view model to fetch again.
    JCBottomSheetWithRetry(
        modifier = Modifier
            .heightIn(min = MobileBankWidgetSizes.selectorBottomSheetMinHeight)
            .padding(MobileBankPaddings.standardPadding),
        sheetState = sheetState,
        title = title,
        titleColor = titleColor,
        contentState = contentState,
        emptyImage = emptyImage,
        onRetryClicked = { branchViewModel.setStateEvent(FetchBranchesStateEvent.Fetch) },
        isSearchEnable = true,
        sheetContent = {
            BranchesWithSearchBottomSheetContent(
                modifier = Modifier.fillMaxHeight(0.9f),
                searchModifier = Modifier,
                items = items,
                onItemClicked = { branch ->
                    coroutineScope.launch {
                        // hide() suspends until the sheet's animation finishes, so the caller's
                        // callback runs after the sheet has closed. If the scope is cancelled
                        // first, the callback is never reached.
                        sheetState.hide()
                        onItemClicked(branch)
                    }
                },
                searchValue = searchValue,
                onSearchValueChanged = branchViewModel::onSearchValueChanged
            )
        }
    )

}

/**
 * This function is stateless: the search text is only a value it receives, and it changes on
 * screen only when the caller passes a new searchValue back after onSearchValueChanged.
 */
@Composable
fun BranchesWithSearchBottomSheetContent(
    modifier: Modifier = Modifier,
    searchModifier: Modifier = Modifier,
    items: SnapshotStateList<EsbBranchDomainEntity>,
    onItemClicked: (EsbBranchDomainEntity) -> Unit,
    searchValue: TextFieldValue,
    onSearchValueChanged: (TextFieldValue) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field is controlled, so ignoring onValueChange leaves the typed text unchanged, as
        // in the preview below.
        JCSearchTextField(
            modifier = searchModifier,
            value = searchValue,
            onValueChange = onSearchValueChanged
        )
        // The list sits directly below the search field inside the Column, with the height limit
        // that the caller sets through the modifier.
        BranchesBottomSheetContent(items, onItemClicked)
    }
}

/**
 * Renders the given list lazily, and an empty list produces an empty column.
 */
@Composable
fun BranchesBottomSheetContent(
    items: SnapshotStateList<EsbBranchDomainEntity>,
    onItemClicked: (EsbBranchDomainEntity) -> Unit,
) {
    LazyColumn(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No key is given, so items are identified by position, and a change in filtering rebinds
        // cards by index rather than by branch.
        items(items) { branch ->
            JCChooseBranchItem(
                branch = branch,
                onClick = onItemClicked
            )
        }
    }
}

/**
 * The opt-in is needed for the clickable Card overload that takes onClick in compose material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun JCChooseBranchItem(
    modifier: Modifier = Modifier,
    branch: EsbBranchDomainEntity,
    onClick: (EsbBranchDomainEntity) -> Unit,
) {

    // The whole card is clickable, and each text element below also calls the same onClick, so a
    // tap on the text still reports this branch.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = MobileBankWidgetSizes.selectItemHeight),
        shape = RoundedCornerShape(MobileBankRadius.defaultRadius),
        backgroundColor = Color.White,
        onClick = {
            onClick(branch)
        },
    ) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = MobileBankPaddings.standardPadding,
                    vertical = MobileBankPaddings.mediumPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // A null code, name or address is shown as an empty string rather than failing,
                // and this code is placed at the start of the row, opposite the name.
                TitleText(text = branch.branchCode.orEmpty(), style = typography.body2)
                HorizontalImageWithDescription(
                    arrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                    text = branch.branchName.orEmpty(),
                    textColor = MobileBankColors.valueColor,
                    image = painterResource(id = R.drawable.map_branch_name),
                    iconWidth = MobileBankWidgetSizes.iconMediumWidth,
                    iconHeight = MobileBankWidgetSizes.iconMediumHeight,
                    onTextClicked = {
                        onClick(branch)
                    })
            }
            Spacer(modifier = Modifier.height(MobileBankPaddings.mediumPadding))
            // The address is cut to one line with an ellipsis, so long addresses do not change the
            // card height past its minimum.
            HorizontalImageWithDescription(
                modifier = Modifier.fillMaxWidth(),
                arrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                text = branch.address.orEmpty(),
                textSize = MobileBankTextSizes.small,
                image = painterResource(id = R.drawable.map_branch_address),
                iconWidth = MobileBankWidgetSizes.iconMediumWidth,
                iconHeight = MobileBankWidgetSizes.iconMediumHeight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                onTextClicked = {
                    onClick(branch)
                }
            )

        }
    }

}

/**
 * This preview shows a single card, with sample values and the optional middle fields left null.
 */
@Composable
@Preview(showBackground = true)
fun JCChooseBranchItemPreview() {
    MobileBankTheme {
        // The first two constructor arguments are positional and are shown as the code and the
        // name, and address is named.
        JCChooseBranchItem(
            branch = EsbBranchDomainEntity(
                "00254",
                "Sample Branch One ",
                null,
                null,
                null,
                address = "Example Street 1, Unit 10 "
            ),
            onClick = {}
        )
    }
}

@Composable
@Preview(showBackground = true)
fun PreviewBranchesWithSearchBottomSheetContent() {

    // The list is built directly rather than remembered, which is enough for a static preview, and
    // it shows four sample branches.
    val items = SnapshotStateList<EsbBranchDomainEntity>()
    items.apply {
        add(
            EsbBranchDomainEntity(
                "00254",
                "Sample Branch One ",
                address = "Example Street 1, Unit 10 "
            )
        )
        add(
            EsbBranchDomainEntity(
                "2211",
                "Sample Branch Two ",
                address = "Example Street 2, Unit 20 "
            )
        )
        add(
            EsbBranchDomainEntity(
                "110",
                "Sample Branch Three",
                address = "Example Street 3, Unit 30  "
            )
        )
        add(
            EsbBranchDomainEntity(
                "10123",
                "Sample Branch Four",
                address = "Example Street 4, Unit 40 "
            )
        )
    }

    MobileBankTheme {
        // The callbacks do nothing, so the preview shows a fixed list and an empty search field
        // that never changes.
        BranchesWithSearchBottomSheetContent(
            modifier = Modifier,
            searchModifier = Modifier,
            items = items,
            onItemClicked = {},
            searchValue = TextFieldValue(),
            onSearchValueChanged = {}
        )
    }
}
