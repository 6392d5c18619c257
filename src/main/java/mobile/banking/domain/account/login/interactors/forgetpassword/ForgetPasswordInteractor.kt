package mobile.banking.domain.account.login.interactors.forgetpassword

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.domain.account.login.interactors.authentication.state.DepositLoginMainStateEvent
import mobile.banking.domain.account.login.interactors.authentication.state.DepositLoginMainViewState
import mobile.banking.domain.state.DataState

/**
 * A forgotten password is set again on the bank's website, which the login screen opens on
 * ForgetPasswordSuccess.
 */
class ForgetPasswordInteractor @Inject constructor() {
    operator fun invoke(stateEvent: DepositLoginMainStateEvent): Flow<DataState<DepositLoginMainViewState>> = flow {
        emit(DataState.data(DepositLoginMainViewState.ForgetPasswordSuccess))
    }
}
