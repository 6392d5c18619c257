package mobile.banking.util

import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity

object IbanUtils {

    /**
     * The notebook's IBAN of this number (without IR), or null when the session's notebook has none.
     */
    fun getDestinationIban(ibanNumber: String?): DestinationIbanDomainEntity? =
        DomainSessionData.destinationIbans?.firstOrNull { it.ibanNumber == ibanNumber }
}
