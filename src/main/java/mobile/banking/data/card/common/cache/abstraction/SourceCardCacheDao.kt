/*
 * Marks a Room data-access interface for the source card cache; it declares no methods.
 */
package mobile.banking.data.card.common.cache.abstraction

import androidx.room.Dao

@Dao
interface SourceCardCacheDao
