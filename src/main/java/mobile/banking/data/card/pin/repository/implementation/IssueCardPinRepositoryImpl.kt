/*
 * Exposes first- and second-PIN issuance as cold flows that emit Result.Loading and then the
 * outcome of one wrapped network call. Each call loads a key-pair slot in KeyPairBuilder and takes
 * headers, a public key and a random mobile id from it. It sends these with the card number
 * through IssueCardPinApiDataSource and maps the reply to a domain entity. The two methods follow
 * the same steps and differ only in slot name, data source method and mapper.
 */
package mobile.banking.data.card.pin.repository.implementation

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.card.pin.mapper.IssueCardFirstPinResponseMapper
import mobile.banking.data.card.pin.mapper.IssueCardSecondPinResponseMapper
import mobile.banking.data.card.pin.model.IssueCardFirstPinResponseDomainEntity
import mobile.banking.data.card.pin.model.IssueCardSecondPinResponseDomainEntity
import mobile.banking.data.card.pin.repository.abstraction.IssueCardPinRepository
import mobile.banking.data.common.api.Result
import mobile.banking.data.common.crypto.KeyPairBuilder
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.util.safeApiDataSourceCall
import mobile.banking.domain.card.pin.api.abstraction.IssueCardPinApiDataSource

class IssueCardPinRepositoryImpl @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val keyPairBuilder: KeyPairBuilder,
    private val issueCardPinApiDataSource: IssueCardPinApiDataSource,
    private val issueCardFirstPinResponseMapper: IssueCardFirstPinResponseMapper,
    private val issueCardSecondPinResponseMapper: IssueCardSecondPinResponseMapper
) : IssueCardPinRepository {
    override fun issuePin1(
        cardNumber: String
    ): Flow<Result<IssueCardFirstPinResponseDomainEntity>> = flow {
        // Collectors see Loading before any key or network work starts. Nothing runs until the
        // flow is collected, and each new collection repeats the whole call.
        emit(Result.Loading)
        val dataSourceResponse = safeApiDataSourceCall(dispatcher = ioDispatcher) {
            // The slot must be loaded before its headers and public key are read below. Each
            // method passes its own slot name to every KeyPairBuilder call that takes one.
            keyPairBuilder.loadKeyPairs("slot_initial")
            val headerMap = keyPairBuilder.getHeaderMap("slot_initial")
            // Only the first element of the returned pair is sent as publicKey.
            val publicKey = keyPairBuilder.getPublicKeyBase64AndPem().first
            val randomMobileId = keyPairBuilder.getRandomMobileId()
            issueCardFirstPinResponseMapper.map(
                issueCardPinApiDataSource.issuePin1(
                    headerMap = headerMap,
                    cardNumber = cardNumber,
                    randomMobileId = randomMobileId,
                    publicKey = publicKey
                )
            )
        }
        emit(dataSourceResponse)
    }

    override fun issuePin2(
        cardNumber: String
    ): Flow<Result<IssueCardSecondPinResponseDomainEntity>> = flow {
        emit(Result.Loading)
        val dataSourceResponse = safeApiDataSourceCall(dispatcher = ioDispatcher) {
            // Follows the same steps as issuePin1, but uses the slot_pin2 slot, the issuePin2 data
            // source call and the second-PIN mapper.
            keyPairBuilder.loadKeyPairs("slot_pin2")
            val headerMap = keyPairBuilder.getHeaderMap("slot_pin2")
            val publicKey = keyPairBuilder.getPublicKeyBase64AndPem().first
            val randomMobileId = keyPairBuilder.getRandomMobileId()
            issueCardSecondPinResponseMapper.map(
                issueCardPinApiDataSource.issuePin2(
                    headerMap = headerMap,
                    cardNumber = cardNumber,
                    randomMobileId = randomMobileId,
                    publicKey = publicKey
                )
            )
        }
        emit(dataSourceResponse)
    }
}
