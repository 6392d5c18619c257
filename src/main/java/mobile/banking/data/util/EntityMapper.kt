package mobile.banking.data.util

/**
 * Turns a domain entity into what goes over the wire (Entity), and back where a mapper needs it.
 */
interface EntityMapper<Entity, DomainEntity> {
    fun mapToEntity(domainEntity: DomainEntity): Entity?

    fun mapFromEntity(entity: Entity): DomainEntity?
}
