/*
 * Converts the cheque inquiry entities both ways between their domain and API forms, one
 * EntityMapper per request or response type. Only the owner status request changes shape: its
 * fields are renamed, and it loses part of its content on the way back.
 */
package mobile.banking.data.cheque.inquiry.mapper

import javax.inject.Inject
import mobile.banking.data.cheque.inquiry.api.model.ChequeOwnerStatusRequestApiEntity
import mobile.banking.data.cheque.inquiry.api.model.ChequeOwnerStatusResponseApiEntity
import mobile.banking.data.cheque.inquiry.api.model.DibaRequestApiEntity
import mobile.banking.data.cheque.inquiry.api.model.DibaResponseApiEntity
import mobile.banking.data.cheque.inquiry.model.ChequeOwnerStatusRequestDomainEntity
import mobile.banking.data.cheque.inquiry.model.ChequeOwnerStatusResponseDomainEntity
import mobile.banking.data.cheque.inquiry.model.DibaRequestDomainEntity
import mobile.banking.data.cheque.inquiry.model.DibaResponseDomainEntity
import mobile.banking.data.util.EntityMapper

/**
 * Maps the owner status request, whose domain form names the identification code nationalCode and
 * holds a whole customer type.
 */
class ChequeOwnerStatusRequestMapper @Inject constructor() :
    EntityMapper<ChequeOwnerStatusRequestApiEntity, ChequeOwnerStatusRequestDomainEntity> {
    /**
     * The customer type's code goes out as idType; with no customer type, idType is null. For
     * example, nationalCode "123", a type with code "2" and sayadId "S" give ApiEntity("S", "123",
     * "2").
     */
    override fun mapToEntity(domainEntity: ChequeOwnerStatusRequestDomainEntity) =
        ChequeOwnerStatusRequestApiEntity(domainEntity.sayadId, domainEntity.nationalCode, domainEntity.customerType?.code)

    /**
     * The way back can't rebuild the customer type from idType alone, so customerType is null.
     */
    override fun mapFromEntity(entity: ChequeOwnerStatusRequestApiEntity) =
        ChequeOwnerStatusRequestDomainEntity(entity.idCode, null, entity.sayadId)
}

/**
 * Copies the owner's name and status colour across unchanged, in either direction.
 */
class ChequeOwnerStatusResponseMapper @Inject constructor() :
    EntityMapper<ChequeOwnerStatusResponseApiEntity, ChequeOwnerStatusResponseDomainEntity> {
    override fun mapToEntity(domainEntity: ChequeOwnerStatusResponseDomainEntity) =
        ChequeOwnerStatusResponseApiEntity(domainEntity.fullName, domainEntity.statusColor)

    override fun mapFromEntity(entity: ChequeOwnerStatusResponseApiEntity) =
        ChequeOwnerStatusResponseDomainEntity(entity.fullName, entity.statusColor)
}

/**
 * The Diba request is only its Sayad id, copied either way.
 */
class DibaRequestMapper @Inject constructor() : EntityMapper<DibaRequestApiEntity, DibaRequestDomainEntity> {
    override fun mapToEntity(domainEntity: DibaRequestDomainEntity) = DibaRequestApiEntity(domainEntity.sayadId)

    override fun mapFromEntity(entity: DibaRequestApiEntity) = DibaRequestDomainEntity(entity.sayadId)
}

/**
 * Copies the Diba status and description across unchanged.
 */
class DibaResponseMapper @Inject constructor() : EntityMapper<DibaResponseApiEntity, DibaResponseDomainEntity> {
    override fun mapToEntity(domainEntity: DibaResponseDomainEntity) =
        DibaResponseApiEntity(domainEntity.status, domainEntity.description)

    override fun mapFromEntity(entity: DibaResponseApiEntity) = DibaResponseDomainEntity(entity.status, entity.description)
}
