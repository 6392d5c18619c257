/*
 * Shows the picker's year, month and day as three number fields in one row, 8 dp apart, and
 * reports edits through onDateChanged. Each field keeps its own typed text, which is reset
 * whenever the picker's value for that field changes. A number is passed on only when the text
 * parses and falls inside that field's range, and it is always sent together with the picker's
 * other two parts.
 */
package mobile.module.compose.components.picker.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * The picker's day as three number fields (year, month, day); each field keeps what is typed in it, and each valid
 * change goes to onDateChanged(year, month, day).
 */
@Composable
fun DatePickerFields(picker: PersianDatePicker, onDateChanged: (Int, Int, Int) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The list order is the index used below: 0 is the year, 1 the month and 2 the day.
        listOf(
            Triple("year", picker.selectedYear, picker.minYear..9999),
            Triple("month", picker.selectedMonth, 1..12),
            Triple("day", picker.selectedDay, 1..31),
        ).forEachIndexed { index, (tag, value, range) ->
            var typed by remember(value) { mutableStateOf(value.toString()) }
            OutlinedTextField(
                value = typed,
                onValueChange = { text ->
                    typed = text
                    text.toIntOrNull()?.takeIf { it in range }?.let {
                        // Only the edited part is swapped into the current date. For example, at
                        // 1402/5/10, typing 7 in the month field sends (1402, 7, 10). With minYear
                        // 1300, a half-typed "13" in the year field stays in the field but sends
                        // nothing.
                        val date = intArrayOf(picker.selectedYear, picker.selectedMonth, picker.selectedDay).also { d -> d[index] = it }
                        onDateChanged(date[0], date[1], date[2])
                    }
                },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.weight(1f).testTag(tag),
            )
        }
    }
}
