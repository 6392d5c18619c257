package mobile.banking.util

import android.content.Context
import mob.banking.android.R

/**
 * Titles of the credit bureau's (Samat) obligations by their kind: "1" a guarantee, "2" a letter
 * of credit, "3" a loan; any other kind gets the general title.
 */
object SamatUtil {

    fun getDateTitleBasedType(context: Context, type: String?): String {
        return when (type) {
            "1" -> context.getString(R.string.samat_guarantee_date)
            "2" -> context.getString(R.string.samat_credit_of_document_date)
            "3" -> context.getString(R.string.samat_loan_date)
            else -> context.getString(R.string.samat_date)
        }
    }

    fun getTitleOfType(context: Context, requestType: String?): String {
        return when (requestType) {
            "1" -> context.getString(R.string.samat_guarantee_type)
            "2" -> context.getString(R.string.samat_credit_of_document_type)
            "3" -> context.getString(R.string.samat_loan_type)
            else -> context.getString(R.string.samat_request_type)
        }
    }
}
