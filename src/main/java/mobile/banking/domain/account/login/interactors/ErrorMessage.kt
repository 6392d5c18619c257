package mobile.banking.domain.account.login.interactors

import android.app.Application
import mob.banking.android.R
import mobile.banking.data.common.model.ErrorResponseDomainEntity

/**
 * The text the user sees for a failed call: the bank's own message, else a connection or a
 * general server message.
 */
fun ErrorResponseDomainEntity.userMessage(application: Application): String =
    errorMessage?.takeIf { it.isNotEmpty() }
        ?: application.getString(if (errorCode == 12164 || errorCode == 408) R.string.alert_Internet1 else R.string.server_error)
