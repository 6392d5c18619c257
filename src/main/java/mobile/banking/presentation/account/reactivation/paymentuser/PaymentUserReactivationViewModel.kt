/*
 * Exposes the payment-user reactivation view state and the progress flag as LiveData. Every
 * incoming event goes to the clear-data interactor, and the base class runs the flow it returns.
 * Each state that flow emits simply replaces the current view state.
 */
package mobile.banking.presentation.account.reactivation.paymentuser

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import mobile.banking.domain.account.reactivation.paymentuser.interactors.clear.PaymentUserClearDataInteractor
import mobile.banking.domain.account.reactivation.paymentuser.state.PaymentUserReactivationStateEvent
import mobile.banking.domain.account.reactivation.paymentuser.state.PaymentUserReactivationViewState
import mobile.banking.presentation.common.BaseViewModel

@HiltViewModel
class PaymentUserReactivationViewModel @Inject constructor(
    application: Application,
    private val paymentUserClearDataInteractor: PaymentUserClearDataInteractor
) : BaseViewModel<PaymentUserReactivationViewState, PaymentUserReactivationStateEvent>(application) {

    /**
     * Converted once at construction; the LiveData collects the view state flow only while it has
     * active observers.
     */
    val viewStateLiveData: LiveData<PaymentUserReactivationViewState?> = viewState.asLiveData()

    val shouldShowProgressLiveData: LiveData<Boolean> = shouldDisplayProgressBar.asLiveData()

    override fun handleNewData(data: PaymentUserReactivationViewState) {
        setViewState(data)
    }

    override fun setStateEvent(stateEvent: PaymentUserReactivationStateEvent) {
        // No event type is checked here, so every state event, whatever its kind, is sent to the
        // clear-data interactor.
        val clearFlow = paymentUserClearDataInteractor.invoke(stateEvent)
        launchJob(stateEvent, clearFlow)
    }

    override fun initNewViewState(): PaymentUserReactivationViewState {
        return PaymentUserReactivationViewState.None
    }
}
