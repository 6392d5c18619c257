/*
 * Room DAO for PaymentUser destination IBANs; it declares no queries.
 */
package mobile.banking.data.notebook.destinationiban.cache.abstraction

import androidx.room.Dao

@Dao
interface DestinationIbanPaymentUserCacheDao
