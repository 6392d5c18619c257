package mobile.banking.viewmodel

import android.app.Application

/**
 * The view model of the recent charges; the screens only hold it.
 */
class TopChargeViewModel(application: Application) : BaseViewModel(application)
