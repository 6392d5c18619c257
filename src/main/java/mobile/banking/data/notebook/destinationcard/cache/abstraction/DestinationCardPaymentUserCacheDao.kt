/*
 * Room DAO for PaymentUser destination cards; it declares no queries.
 */
package mobile.banking.data.notebook.destinationcard.cache.abstraction

import androidx.room.Dao

@Dao
interface DestinationCardPaymentUserCacheDao
