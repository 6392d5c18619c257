/*
 * Application subclass that sets the Sepah bank flavor at startup and reports no pod token.
 */
package mobile.banking.application

import mobile.banking.data.common.enums.MobileBankFlavors

class MobileBankApplication : MobileApplication() {

    override fun onCreate() {
        // Runs before super.onCreate() so the flavor is already set when base startup runs.
        setCurrentBank(MobileBankFlavors.SepahFlavor)
        super.onCreate()
    }
    override fun hasPodToken(): Boolean {
        return false
    }
}
