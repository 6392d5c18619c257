package mobile.banking.rest.service

/**
 * The stored receipts of one Sayad operation, kept per customer. Each call returns the rows it
 * read or the number of rows it removed.
 */
interface BaseSayadLocalService<Model> {

    fun selectAll(customerNumber: String): List<Model>

    fun delete(id: Int): Int

    fun deleteReportsByIds(ids: List<Int>): Int

    fun deleteAll(customerNumber: String): Int
}
