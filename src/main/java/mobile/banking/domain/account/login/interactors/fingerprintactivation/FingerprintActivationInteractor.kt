/*
 * Stores the fingerprint credentials and reports, as a flow of a single state, whether fingerprint
 * login is now on; no loading state is emitted.
 */
package mobile.banking.domain.account.login.interactors.fingerprintactivation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.domain.state.DataState
import mobile.banking.finger.exception.CipherEncryptException
import mobile.banking.finger.FingerprintHelper
import mobile.banking.finger.FingerprintHelperWithoutReferencing
import mobile.banking.util.Util

class FingerprintActivationInteractor {

    /**
     * Stores the session's credentials encrypted with the user kind's key.
     */
    fun activate(): Flow<DataState<FingerprintActivationViewState>> = flow {
        try {
            // The encrypting cipher is made first and handed to activateFinger. A
            // CipherEncryptException from either call emits only the error state.
            FingerprintHelper.activateFinger(FingerprintHelper.initCipherForEncrypt())
            // The flag is asked of FingerprintHelperWithoutReferencing for the kind of user logged
            // in, not assumed true.
            emit(
                DataState.data(
                    FingerprintActivationViewState(
                        isFingerPrintActivated = FingerprintHelperWithoutReferencing.isFingerprintActivated(Util.isGeneralUserLoggedIn())
                    )
                )
            )
        } catch (e: CipherEncryptException) {
            emit(DataState.error(e.message, FingerprintActivationViewState(isFingerPrintActivated = false)))
        }
    }
}
