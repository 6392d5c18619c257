package mobile.banking.data.transfer.card.cache.abstraction

import androidx.room.Dao

@Dao
interface CardTransferReportCacheDao
