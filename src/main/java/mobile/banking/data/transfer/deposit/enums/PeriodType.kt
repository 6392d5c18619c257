package mobile.banking.data.transfer.deposit.enums

import android.content.Context
import mob.banking.android.R
import mobile.banking.model.BaseMenuModel

/**
 * How often a scheduled transfer runs; periodType is its id in the periodic form's type list.
 */
enum class PeriodType(val periodType: Int, private val nameResource: Int) {
    DAILY(1, R.string.periodic_type_day),
    WEEKLY(2, R.string.periodic_type_week),
    MONTHLY(3, R.string.periodic_type_month);

    fun getPersianName(context: Context): String = context.getString(nameResource)

    companion object {
        /** The rows of the periodic form's type list, each with its type's id. */
        fun getTypes(context: Context): Array<BaseMenuModel> =
            entries.map { BaseMenuModel(it.periodType, it.getPersianName(context), 0, it) }.toTypedArray()

        /** The type of this id ("1", "2" or "3"). */
        fun parsePeriodTypeID(id: String): PeriodType = entries.first { it.periodType.toString() == id }
    }
}
