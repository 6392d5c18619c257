/*
 * Fetches the cities of one state through generalCategoryFlow. It therefore emits the same
 * Loading, Success, Empty or Error states as the other category interactors.
 */
package mobile.banking.domain.general.interactors.city

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.general.api.abstraction.GeneralWebService
import mobile.banking.data.util.headerMap
import mobile.banking.domain.general.interactors.common.generalCategoryFlow

class GeneralCityCategoryInteractor @Inject constructor(
    private val application: Application,
    private val webService: GeneralWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * A null id on the chosen state is sent as an empty string.
     */
    operator fun invoke(stateEvent: GeneralCityCategoryStateEvent.Fetch) =
        generalCategoryFlow(application, ioDispatcher) { webService.fetchCities(headerMap(application).toMutableMap(), stateEvent.bundle.id.orEmpty()) }
}
