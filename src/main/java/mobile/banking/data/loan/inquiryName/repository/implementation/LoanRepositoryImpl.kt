/*
 * Serves a loan name inquiry as a cold Flow that first emits Loading and then a single Result.
 * That Result comes from calling the API data source and mapping its response into a domain
 * entity. The call runs through safeApiDataSourceCall on the injected IO dispatcher, and one
 * instance is provided as a singleton.
 */
package mobile.banking.data.loan.inquiryName.repository.implementation

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import mobile.banking.data.common.api.Result
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.loan.inquiryName.api.mapper.LoanInquiryNameResponseApiMapper
import mobile.banking.data.loan.inquiryName.datasource.api.abstraction.LoanApiDataSource
import mobile.banking.data.loan.inquiryName.model.LoanInquiryNameResponseDomainEntity
import mobile.banking.data.loan.inquiryName.repository.abstraction.LoanRepository
import mobile.banking.data.util.safeApiDataSourceCall

@Singleton
class LoanRepositoryImpl @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val responseApiMapper: LoanInquiryNameResponseApiMapper,
    private val apiDataSource: LoanApiDataSource,

    ) : LoanRepository {


    /**
     * Nothing runs until the Flow is collected, and each collection repeats the request; emitting
     * Loading first lets observers show progress before the result arrives.
     */
    override fun inquiryLoanName(loanNumber: String): Flow<Result<LoanInquiryNameResponseDomainEntity>> {
        return flow {
            emit(Result.Loading)

            // Runs the API call on the IO dispatcher and maps the response to the domain entity
            val apiResult = safeApiDataSourceCall(dispatcher = ioDispatcher) {
                responseApiMapper.mapFromEntity(apiDataSource.inquiryLoanName(loanNumber))
            }
            emit(apiResult)

        }
    }

}
