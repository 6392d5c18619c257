package mobile.banking.database.dao.sayad

import androidx.room.Dao

@Dao
interface SayadGiveBackDao
