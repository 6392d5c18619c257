package mobile.banking.data.util

/**
 * Maps a service's entity (E) to the app's domain model (D) and back; a direction a mapper does not
 * serve gives null.
 */
interface EntityMapper<E, D> {
    fun mapFromEntity(entity: E): D?

    fun mapToEntity(domainEntity: D): E?
}
