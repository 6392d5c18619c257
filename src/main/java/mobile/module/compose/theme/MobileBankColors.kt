package mobile.module.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours shared by the Compose screens. Text colours stay dark enough to read on the white and
 * light gray surfaces the screens use.
 */
object MobileBankColors {
    val valueColor = Color(0xFF212121)
    val dimGray = Color(0xFF696969)
    val mediumDarkShadeGray = Color(0xFF595959)
    val gray = Color(0xFF808080)
    val hintTextColor = Color(0xFF9E9E9E)
    val acceptColor = Color(0xFF2E7D32)
}
