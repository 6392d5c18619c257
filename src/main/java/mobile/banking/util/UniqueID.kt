package mobile.banking.util

import java.util.UUID

/**
 * Ids no two calls share, e.g. for the names of shared pictures.
 */
object UniqueID {

    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()

    /**
     * The last part of an id after its last dash (the whole id when it has none), e.g. a receipt's
     * short number.
     */
    @JvmStatic
    fun getUDIDAfterLastDash(id: String?): String = id?.substringAfterLast('-').orEmpty()
}
