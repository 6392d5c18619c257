package mobile.module.compose.components.picker.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A time picker's state: the hour and minute chosen, two digits each ("00".."23", "00".."59").
 */
class TimePicker(hour: String, minute: String) {
    val selectedHour: MutableState<String> = mutableStateOf(hour)
    val selectedMinute: MutableState<String> = mutableStateOf(minute)
}
