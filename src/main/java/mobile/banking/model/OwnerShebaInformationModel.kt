package mobile.banking.model

import java.io.Serializable

/**
 * The owner's name the user gives for an IBAN whose owner the bank did not name
 * (CorrectionShebaActivity's answer under "keyOwnerShebaInformation").
 */
data class OwnerShebaInformationModel(val fistName: String?, val lastName: String?) : Serializable
