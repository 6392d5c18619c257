/*
 * Drives the cheque agent list, add and delete calls, each through its own SingleLiveEvent filled
 * by apiCallWithCoroutine and handleResponseFromLambdaFunction. The delete path remembers the
 * national code of the agent being deleted in selectedAgent. When a SUCCESS result comes through,
 * the mapping in getDeleteAgentLiveData removes that code from
 * ChequeAgentListFragment.identifyCodeList, keeping the fragment's shared list in step with the
 * server. isFirstTime is a plain flag that callers read and reset.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.fragment.ChequeAgentListFragment
import mobile.banking.repository.ChequeAgentRepository
import mobile.banking.rest.entity.AddAgentResponseEntity
import mobile.banking.rest.entity.AddAgentsRequestEntity
import mobile.banking.rest.entity.BeneficiaryAgentsResponseEntity
import mobile.banking.rest.entity.DeleteAgentsRequestEntity
import mobile.banking.util.Log
import mobile.banking.util.Resource

@HiltViewModel
class ChequeAgentViewModel @Inject constructor(
    application: Application,
    val repository: ChequeAgentRepository
) : BaseViewModel(application) {
    /**
     * National code from the last delete request; the mapping in getDeleteAgentLiveData reads it
     * to know which entry to drop.
     */
    private var selectedAgent: String? = null
    private var beneficiaryAgentsMutableLivedata =
        SingleLiveEvent<Resource<BeneficiaryAgentsResponseEntity>>()
    private var addAgentMutableLivedata =
        SingleLiveEvent<Resource<AddAgentResponseEntity>>()
    private var deleteAgentMutableLivedata =
        SingleLiveEvent<Resource<AddAgentResponseEntity>>()
    var isFirstTime: Boolean = true

    fun getBeneficiaryAgentsLivedata(): LiveData<Resource<BeneficiaryAgentsResponseEntity>> {
        return beneficiaryAgentsMutableLivedata
    }

    /**
     * Each request method posts its repository result into the matching event holder, and
     * observers read it through the getter paired with that holder.
     */
    fun requestBeneficiaryAgents() {
        try {
            apiCallWithCoroutine(beneficiaryAgentsMutableLivedata) {
                handleResponseFromLambdaFunction(
                    beneficiaryAgentsMutableLivedata,
                    repository.getBeneficiaryListService()
                )
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    fun requestAddChequeAgent(requestEntity: AddAgentsRequestEntity) {
        try {
            apiCallWithCoroutine(addAgentMutableLivedata) {
                handleResponseFromLambdaFunction(
                    addAgentMutableLivedata,
                    repository.addChequeAgentService(requestEntity)
                )
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    fun requestDeleteChequeAgentRequest(deleteRequestEntity: DeleteAgentsRequestEntity) {
        try {
            apiCallWithCoroutine(deleteAgentMutableLivedata) {
                val response = repository.deleteChequeAgentService(deleteRequestEntity)
                // Recorded after the repository call returns, so it is already set when
                // handleResponseFromLambdaFunction publishes the result that the delete mapping
                // reads.
                selectedAgent = deleteRequestEntity.agentNationalCode
                handleResponseFromLambdaFunction(
                    deleteAgentMutableLivedata,
                    response
                )
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
            // Cleared so that a later SUCCESS mapping has no stale code to remove.
            selectedAgent = null
        }
    }

    fun getDeleteAgentLiveData(): LiveData<Resource<AddAgentResponseEntity>> {
        // The removal runs inside map, so it happens only while the returned LiveData has an
        // active observer; non-success results pass through untouched, and a null selectedAgent
        // skips the removal.
        return deleteAgentMutableLivedata.map { resource ->
            if (resource.status == Resource.Status.SUCCESS) {
                selectedAgent?.let {
                    ChequeAgentListFragment.identifyCodeList.remove(element = it)
                }
            }
            resource
        }
    }

    /**
     * Returned without mapping, so adding an agent does not change identifyCodeList here.
     */
    fun getAddAgentLiveData(): LiveData<Resource<AddAgentResponseEntity>> {
        return addAgentMutableLivedata
    }
}
