package mobile.banking.data.notebook.common

import java.io.Serializable

/**
 * An entry of the notebook (a saved destination card, deposit, IBAN or loan of another person): its id at the
 * bank and the number it stands for. Entries travel between screens in bundles.
 */
interface NotebookDomainEntity : Serializable {
    val id: Long?
    val number: String?
}
