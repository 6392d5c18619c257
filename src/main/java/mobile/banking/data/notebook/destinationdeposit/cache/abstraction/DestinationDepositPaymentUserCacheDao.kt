/*
 * Room DAO for PaymentUser destination deposits; it declares no queries.
 */
package mobile.banking.data.notebook.destinationdeposit.cache.abstraction

import androidx.room.Dao

@Dao
interface DestinationDepositPaymentUserCacheDao
