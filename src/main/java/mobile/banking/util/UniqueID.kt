package mobile.banking.util

import java.util.UUID

/**
 * Ids no two calls share, e.g. for the names of shared pictures.
 */
object UniqueID {

    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()
}
