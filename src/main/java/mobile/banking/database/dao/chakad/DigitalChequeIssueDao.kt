package mobile.banking.database.dao.chakad

import androidx.room.Dao

@Dao
interface DigitalChequeIssueDao
