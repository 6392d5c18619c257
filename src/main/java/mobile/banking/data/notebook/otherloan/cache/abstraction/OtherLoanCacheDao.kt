/*
 * Room DAO for other loans; it declares no query methods.
 */
package mobile.banking.data.notebook.otherloan.cache.abstraction

import androidx.room.Dao

@Dao
interface OtherLoanCacheDao
