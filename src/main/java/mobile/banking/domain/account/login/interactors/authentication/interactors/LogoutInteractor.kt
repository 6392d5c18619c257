package mobile.banking.domain.account.login.interactors.authentication.interactors

import javax.inject.Inject
import mobile.banking.data.account.login.repository.abstraction.LoginRepository
import mobile.banking.session.SessionData

class LogoutInteractor @Inject constructor(
    private val loginRepository: LoginRepository,
) {
    /**
     * Tells the bank the session ends, then forgets it here whatever the answer.
     */
    suspend fun executeLogout() {
        loginRepository.logout()
        SessionData.clearData()
    }
}
