package mobile.banking.domain.account.reactivation.paymentuser.interactors.clear

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.domain.account.reactivation.paymentuser.state.PaymentUserReactivationStateEvent
import mobile.banking.domain.account.reactivation.paymentuser.state.PaymentUserReactivationViewState
import mobile.banking.domain.state.DataState
import mobile.banking.entity.manager.EntityManager
import mobile.banking.session.SessionData
import mobile.banking.util.Log
import mobile.banking.util.PreferenceUtil

class PaymentUserClearDataInteractor @Inject constructor() {

    /**
     * Forgets the card services' user of this device (its saved setting and the mark that it logged
     * in before), so that the login asks for a new activation.
     */
    operator fun invoke(stateEvent: PaymentUserReactivationStateEvent): Flow<DataState<PaymentUserReactivationViewState>> = flow {
        emit(DataState.loading())
        try {
            EntityManager.getInstance().paymentSettingManager.delRecStore()
            PreferenceUtil.setBooleanValue("key_card_services_login_before", false)
            SessionData.deActiveGeneralUser()
            emit(DataState.data(PaymentUserReactivationViewState.ClearDataSuccess))
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, e.message)
            emit(DataState.data(PaymentUserReactivationViewState.ClearDataError))
        }
    }
}
