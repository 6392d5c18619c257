/*
 * Supplies paged DigitalChequeSatchelModel items and a single error message for observers. The
 * paged flow comes from the repository and is cached in viewModelScope. When the view model is
 * cleared, the paging source's shared requestTraceId is reset.
 */
package mobile.banking.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import mob.banking.android.R
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.repository.DigitalChequeSatchelRepository
import mobile.banking.rest.entity.chakad.DigitalChequeSatchelModel

@HiltViewModel
class DigitalChequeSatchelViewModel @Inject constructor(
    application: Application,
    private val repository: DigitalChequeSatchelRepository
) : BaseViewModel(application) {

    /**
     * Set to true once setErrorData has posted its message. Nothing here clears it, so callers can
     * check it to post the error only once.
     */
    var isErrorHasBeenShowed = false

    private val _errorLiveData: SingleLiveEvent<String> = SingleLiveEvent()

    val errorLiveData: LiveData<String> get() = _errorLiveData

    fun setErrorData() {
        _errorLiveData.postValue(getString(R.string.digital_cheque_cashing_satchel_toast_error))
        isErrorHasBeenShowed = true
    }

    /**
     * Each call wraps a fresh repository flow in its own cache. Collectors of one returned flow
     * share the pages loaded while viewModelScope is alive.
     */
    fun getCheques(): Flow<PagingData<DigitalChequeSatchelModel>> =
        repository.getCheques().cachedIn(viewModelScope)

    override fun onCleared() {
        // requestTraceId lives on DigitalChequeSatchelPagingSource rather than on this instance,
        // so it is reset here when this view model is destroyed.
        DigitalChequeSatchelPagingSource.requestTraceId = null
        super.onCleared()
    }
}
