package mobile.banking.repository

import javax.inject.Inject

import mobile.banking.database.dao.MainReportDao

/**
 * The receipts of the report hub kept in the app's database (AppDatabase.mainReportDao), per customer.
 */
class MainReportRepository @Inject constructor(
    private val mainReportDao: MainReportDao
) {

    fun getCount(customerNumber: String): Int = mainReportDao.getCount(customerNumber)

    fun deleteAllReportsByCustomerNumber(customerNumber: String) =
        mainReportDao.deleteAllReportsByCustomerNumber(customerNumber)
}
