/*
 * Supplies fixed display data for the intro screen: a styled header caption and two lists that
 * pair a string-resource title with a drawable, one for registration levels and one for entry
 * conditions. Every value is read through the injected Application once, when the view model is
 * constructed, and is not rebuilt afterwards.
 */
package mobile.banking.presentation.account.register.ui.intro

import android.app.Application
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.AndroidViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mob.banking.android.R
import mobile.module.compose.theme.MobileBankColors

/**
 * Hilt injects the Application, and the field initializers below use it for every getString call.
 */
@HiltViewModel
class NeoBankLevelsAndConditionsViewModel @Inject constructor(
    private val application: Application,
) : AndroidViewModel(application) {

    /**
     * The caption is built as one AnnotatedString: the prefix text, then the infix in bold
     * valueColor, then the postfix text.
     */
    val headerCaption = buildAnnotatedString {
        append(application.getString(R.string.register_bank_levels_and_conditions_prefix_title))
        withStyle(
            style = SpanStyle(
                color = MobileBankColors.valueColor, fontWeight = FontWeight.Bold
            )
        ) {
            // Non-breaking spaces set the infix apart from its neighbours and stop a line break at
            // either gap. They also carry the bold style.
            append("\u00a0")
            append(application.getString(R.string.register_bank_levels_and_conditions_infix_title))
            append("\u00a0")
        }
        append(application.getString(R.string.register_bank_levels_and_conditions_postfix_title))
    }

    /**
     * List order is display order. There are four level entries.
     */
    val levels = listOf(
        LevelsAndConditionsItemModel(
            application.getString(R.string.register_customer_personal_information_title),
            R.drawable.personal_information
        ),
        LevelsAndConditionsItemModel(
            application.getString(R.string.register_customer_authentication_title), R.drawable.record_video
        ),
        LevelsAndConditionsItemModel(
            application.getString(R.string.register_customer_residence_address_title), R.drawable.map_location_icon
        ),
        LevelsAndConditionsItemModel(
            application.getString(R.string.register_customer_signature_registration_title),
            R.drawable.user_sign_icon
        ),
    )

    /**
     * There are five conditions, in display order. The age and document entries reuse the
     * personal_information drawable, which the first level also uses.
     */
    val conditions = listOf(
        LevelsAndConditionsItemModel(
            application.getString(R.string.register_customer_iranian_nation_title),
            R.drawable.iranian_nationality
        ),
        LevelsAndConditionsItemModel(
            application.getString(R.string.register_customer_age_condition_title),
            R.drawable.personal_information
        ),
        LevelsAndConditionsItemModel(
            application.getString(R.string.register_customer_document_condition_title),
            R.drawable.personal_information
        ),
        LevelsAndConditionsItemModel(
            application.getString(R.string.register_customer_mobile_condition_title),
            R.drawable.phone_number_login
        ),
        LevelsAndConditionsItemModel(
            application.getString(R.string.register_customer_postal_code_title), R.drawable.post_code_icon
        ),
    )


}
