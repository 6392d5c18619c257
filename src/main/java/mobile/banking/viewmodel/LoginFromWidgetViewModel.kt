/*
 * Runs a login started from a widget. fireLoginRequest builds a request carrying the device's root
 * status, name and location, wraps it in a LoginStateEvent and passes it to setStateEvent.
 * setStateEvent saves the request's login type and hands the interactor's DataState flow to the
 * base class's launchJob. New view states arrive in handleNewData and are stored with
 * setViewState, and response messages are exposed as LiveData.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.account.login.enums.LoginType
import mobile.banking.data.account.login.model.login.LoginRequestDomainEntity
import mobile.banking.domain.account.login.interactors.authentication.state.DepositLoginMainStateEvent
import mobile.banking.domain.account.login.interactors.authentication.state.DepositLoginMainViewState
import mobile.banking.domain.account.login.interactors.widget.LoginFromWidgetInteractor
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.RootUtil

@HiltViewModel
class LoginFromWidgetViewModel @Inject constructor (private val application: Application, private val  loginInteractor: LoginFromWidgetInteractor) : BaseViewModel<DepositLoginMainViewState,DepositLoginMainStateEvent>(application) {


    val responseMessage: LiveData<ResponseStateMessage> = getResponseStateMessage().asLiveData()
    var loginType: LoginType = LoginType.FINGERPRINT

    override fun handleNewData(data: DepositLoginMainViewState) {
            setViewState(data)
    }

    /**
     * Only LoginStateEvent starts work; any other event kind is ignored.
     */
    override fun setStateEvent(stateEvent: DepositLoginMainStateEvent) {
        when (stateEvent) {
            is DepositLoginMainStateEvent.LoginStateEvent -> {
                // The field changes only when the request carries a non-null type, so otherwise it
                // keeps its last value, starting from FINGERPRINT.
                stateEvent.loginRequest.loginType?.let { loginType = it }
                val result: Flow<DataState<DepositLoginMainViewState>> = loginInteractor.executeLogin(stateEvent)
                launchJob(stateEvent, result)
            }
            else -> Unit
        }
    }

    fun fireLoginRequest(username: String, password: String) {
        // The request always uses FINGERPRINT, whatever the loginType field currently holds.
        setStateEvent(DepositLoginMainStateEvent.LoginStateEvent(createLoginRequest(username, password, LoginType.FINGERPRINT)))
    }

    private fun createLoginRequest(username: String, password: String, loginType: LoginType): LoginRequestDomainEntity {
        // Root status, location and device name are read again on each call, so every request
        // reflects the device at the moment it is sent.
        val deviceRooted = RootUtil.isDeviceRooted()
        val location = mobile.banking.util.DeviceUtil.getDeviceLocation(application)
        val deviceName = mobile.banking.util.DeviceUtil.getDeviceName(application)
        return LoginRequestDomainEntity(
            username,
            password,
            deviceRooted,
            deviceName,
            loginType,
            location = location
        )
    }

    /**
     * The view state starts as None until the login flow emits data.
     */
    override fun initNewViewState(): DepositLoginMainViewState {
        return DepositLoginMainViewState.None
    }
}
