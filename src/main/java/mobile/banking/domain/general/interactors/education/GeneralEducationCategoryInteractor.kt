/*
 * Fetches the education categories through generalCategoryFlow. The request holds only the app
 * headers, copied into a mutable map.
 */
package mobile.banking.domain.general.interactors.education

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.general.api.abstraction.GeneralWebService
import mobile.banking.data.util.headerMap
import mobile.banking.domain.general.interactors.common.generalCategoryFlow

class GeneralEducationCategoryInteractor @Inject constructor(
    private val application: Application,
    private val webService: GeneralWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Each call returns a new cold flow, and the web service is called only when that flow is
     * collected.
     */
    operator fun invoke(stateEvent: GeneralEducationCategoryStateEvent) =
        generalCategoryFlow(application, ioDispatcher) { webService.fetchEducations(headerMap(application).toMutableMap()) }
}
