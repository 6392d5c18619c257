/*
 * A source-card picker field. It draws a bordered row with an icon, the chosen card number or a
 * hint, and a spinner while loading, and on tap starts the picker activity for a result. The
 * launcher is registered with the composition, and its callback passes the returned card to
 * onItemSelected only when the activity ended with RESULT_OK and put a "card" extra. The caller
 * keeps the chosen card and passes its number back in as toCardNumber.
 */
package mobile.banking.compose.widgets.selectcomponent

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import mobile.banking.activity.EntitySourceShaparakCardSelectActivity
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.domain.card.common.enums.SourceCardFilterType
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius
import mobile.module.compose.theme.MobileBankWidgetSizes

/**
 * The source card field: shows the title and the chosen card (else the hint); when clickable, a
 * tap opens the source card picker (offering the cards of cardFilterType) and onItemSelected gets
 * the card chosen.
 */
@Composable
fun JCSourceCardSelect(
    modifier: Modifier = Modifier,
    title: String,
    toCardNumber: String?,
    cardFilterType: SourceCardFilterType,
    optionalSelectHintText: String,
    painter: Painter,
    isLoading: Boolean,
    isClickable: Boolean,
    isError: Boolean,
    onItemSelected: (SourceCardResponseDomainModel) -> Unit,
) {
    val context = LocalContext.current
    // A cancelled result, or one with no data or no "card" parcelable, leaves the selection
    // unchanged and calls nothing.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableExtra<SourceCardResponseDomainModel>("card")
            ?.takeIf { result.resultCode == Activity.RESULT_OK }?.let(onItemSelected)
    }
    Column(modifier = modifier) {
        Text(text = title, color = MobileBankColors.dimGray)
        // The border takes the value colour when isError is set, which is this field's only visual
        // sign of an error. Taps are ignored while loading or when not clickable, so the picker
        // cannot open while card data is still loading.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(MobileBankWidgetSizes.selectItemHeight)
                .border(1.dp, if (isError) MobileBankColors.valueColor else MobileBankColors.hintTextColor, RoundedCornerShape(MobileBankRadius.defaultRadius))
                .clickable(enabled = isClickable && !isLoading) {
                    // The extra keys here must match the ones the picker activity reads; the
                    // filter type decides which cards it offers.
                    picker.launch(
                        Intent(context, EntitySourceShaparakCardSelectActivity::class.java)
                            .putExtra("sourceCardFilterType", cardFilterType)
                            .putExtra("showShaparakHubStatus", false)
                    )
                }
                .padding(horizontal = MobileBankPaddings.mediumPadding)
                .testTag("sourceCardSelect"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = painter, contentDescription = null, modifier = Modifier.size(MobileBankWidgetSizes.iconDefaultWidth))
            // A null toCardNumber shows the hint, while an empty string shows as blank text, not
            // as the hint.
            Text(
                text = toCardNumber ?: optionalSelectHintText,
                modifier = Modifier.weight(1f).padding(horizontal = MobileBankPaddings.widgetSpace),
                color = MobileBankColors.valueColor,
            )
            // The spinner sits at the end of the row and shows exactly while taps are disabled by
            // isLoading.
            if (isLoading) CircularProgressIndicator(modifier = Modifier.size(MobileBankWidgetSizes.iconDefaultWidth))
        }
    }
}
