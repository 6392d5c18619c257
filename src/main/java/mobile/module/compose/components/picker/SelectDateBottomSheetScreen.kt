/*
 * Shows a modal bottom sheet holding a title, the date fields and two buttons, with nothing behind
 * it. The day being edited lives in local state kept apart from selectedData, so turning the
 * fields changes nothing outside until the confirm button passes the date on. The sheet is closed
 * by launching its state's hide in a coroutine scope tied to this composable.
 */
package mobile.module.compose.components.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch
import mob.banking.android.R
import mobile.module.compose.components.picker.view.DatePickerFields
import mobile.module.compose.components.picker.view.PersianDatePicker
import mobile.module.compose.theme.MobileBankPaddings

/**
 * A bottom sheet to pick a day, opened on selectedData's: the day picked goes to
 * onSelectedDateListener(year, month, day) when okButtonText is tapped, and the sheet closes;
 * the other button closes it only.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectDateBottomSheetScreen(
    sheetTitle: String,
    okButtonText: String,
    state: ModalBottomSheetState,
    selectedData: PersianDatePicker,
    dayColor: Color,
    negativeButtonColor: Color,
    positiveButtonColor: Color,
    onSelectedDateListener: (Int, Int, Int) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Keyed on selectedData and the sheet's target value, so each open or close, or a new
    // selectedData, resets the working date and drops any unconfirmed change. The triple holds
    // year, month and day, in that order.
    var date by remember(selectedData, state.targetValue) {
        mutableStateOf(Triple(selectedData.selectedYear, selectedData.selectedMonth, selectedData.selectedDay))
    }
    ModalBottomSheetLayout(
        sheetState = state,
        sheetContent = {
            Column(modifier = Modifier.padding(MobileBankPaddings.standardPadding)) {
                Text(sheetTitle, color = dayColor)
                // Each change from the fields writes a new triple, which recomposes the fields
                // with the new value.
                DatePickerFields(PersianDatePicker(date.second, date.first, date.third)) { year, month, day -> date = Triple(year, month, day) }
                Row(horizontalArrangement = Arrangement.spacedBy(MobileBankPaddings.standardPadding)) {
                    // Cancel only hides the sheet; the working date is dropped by the reset on the
                    // next change of target value.
                    Button(
                        onClick = { coroutineScope.launch { state.hide() } },
                        colors = ButtonDefaults.buttonColors(backgroundColor = negativeButtonColor),
                    ) { Text(stringResource(R.string.cmd_Cancel)) }
                    // The listener gets the date, in year, month, day order, before the hiding
                    // starts.
                    Button(
                        onClick = {
                            onSelectedDateListener(date.first, date.second, date.third)
                            coroutineScope.launch { state.hide() }
                        },
                        colors = ButtonDefaults.buttonColors(backgroundColor = positiveButtonColor),
                    ) { Text(okButtonText) }
                }
            }
        },
    ) {}
}
