/*
 * Runs two separate flows that report through LiveData. fireRequest sends a key lookup through
 * KeyValueService with a callback that posts loading, success or error Resources.
 * requestGetHtmlFile checks the temporary cache for the name plus ".html". If the file is missing,
 * it downloads through HtmlRepository in a coroutine, saves the file and reports on isHtmlExist.
 * When the network is unavailable, both flows post an error with code 12164 and the no-internet
 * string. getHtmlPath resolves a cached file's path, and setHtmlExist marks the file as present
 * directly.
 */
package mobile.banking.viewmodel

import android.app.Application
import android.content.Context
import android.os.Parcel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import mob.banking.android.R
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.enums.CacheType
import mobile.banking.manager.CacheManager
import mobile.banking.repository.HtmlRepository
import mobile.banking.rest.entity.ErrorResponseMessage
import mobile.banking.rest.entity.GetValueRequestEntity
import mobile.banking.rest.entity.KeyValueResponseEntity
import mobile.banking.rest.service.IResultCallback
import mobile.banking.rest.service.KeyValueService
import mobile.banking.util.FileUtils
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.Util

@HiltViewModel
class KeyValueViewModel @Inject constructor(
    application: Application,
    htmlRepository: HtmlRepository
) : BaseViewModel(application) {

    /**
     * Carries the progress of the key lookup: loading when a request starts, then either success
     * with the response or an error Resource.
     */
    private val keyValueLivedata = SingleLiveEvent<Resource<KeyValueResponseEntity>>()
    private var htmlRepository = htmlRepository

    internal val isHtmlExist = SingleLiveEvent<Resource<Boolean>>()

    /**
     * Fetched once from the application context, and requestGetHtmlFile checks the cache through
     * it.
     */
    private val cacheManager = CacheManager.getInstance(application.applicationContext)

    fun fireRequest(key: String) {
        // Without a network, no callback is built and the error with code 12164 is posted instead
        // of loading.
        if (Util.isNetworkAvailable(getApplication())) {
            keyValueLivedata.postValue(Resource.loading())

            val keyValueRequestEntity = GetValueRequestEntity()
            keyValueRequestEntity.setKey(key)

            val callback: IResultCallback<Any, Any> =
                object :
                    IResultCallback<Any, Any> {
                    override fun onSuccess(response: Any) {
                        try {
                            // A response of any other type throws here and is only logged. Nothing
                            // is posted, so observers are left at loading.
                            val keyValueResponseEntity = response as KeyValueResponseEntity
                            keyValueLivedata.postValue(Resource.success(keyValueResponseEntity))
                        } catch (e: Exception) {
                            Log.e("${javaClass.simpleName} :getKeyValue1", "${e.javaClass.name}: ${e.message}")
                        }
                    }

                    // The failure payload is ignored, and observers always get the same
                    // no-internet text with null data.
                    override fun onFailed(response: Any) {
                        keyValueLivedata.postValue(
                            Resource.error(getApplication<Application>().getString(R.string.alert_Internet1), null)
                        )
                    }

                    // These are the Parcel hooks declared by IResultCallback. Nothing is written,
                    // so a parcelled callback carries no state.
                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(dest: Parcel, flags: Int) {
                    }
                }

            val keyValueWebService =
                KeyValueService()
            Log.i(null, keyValueRequestEntity.getMessagePayloadAsString())
            keyValueWebService.send(
                keyValueRequestEntity.getMessagePayloadAsJSON(),
                callback,
                getApplication(),
                true
            )
        } else {
            val errorResponseMessage = ErrorResponseMessage()
            errorResponseMessage.errorCode = 12164
            errorResponseMessage.errorMessage = getApplication<Application>().getString(R.string.alert_Internet1)
            keyValueLivedata.postValue(
                Resource.error(errorResponseMessage)
            )
        }
    }

    fun getKeyValueLivedata(): MutableLiveData<Resource<KeyValueResponseEntity>> {
        return keyValueLivedata
    }

    fun requestGetHtmlFile(fileName: String, context: Context) {
        try {
            // The lookup adds ".html", and a cache hit posts success without any network use.
            if (cacheManager.isFileExists(CacheType.Temporary, fileName.plus(".html"))) {
                isHtmlExist.postValue(Resource.success(true))
            } else if (Util.isNetworkAvailable(getApplication())) {
                isHtmlExist.postValue(Resource.loading())
                // The download runs in a coroutine started with coroutineContextIO(). Saving is
                // then moved explicitly onto Dispatchers.IO.
                viewModelScope.launch(coroutineContextIO()) {
                    htmlRepository.getHtmlFile(fileName).also {
                        // Only a successful response is saved. Success is posted from saveFile's
                        // completion lambda, so isHtmlExist stays at loading until that lambda
                        // runs.
                        if (it.isSuccessful) {
                            withContext(Dispatchers.IO) {
                                FileUtils.saveFile(it.body(), fileName, context) {
                                    isHtmlExist.postValue(Resource.success(true))
                                }
                            }
                        } else {
                            // Any unsuccessful response becomes an error on isHtmlExist through
                            // the base class helper.
                            postConnectionFailedResponseMessage<Boolean>(it, isHtmlExist)
                        }
                    }
                }
            } else {
                // This is the same offline error that fireRequest posts.
                val errorResponseMessage = ErrorResponseMessage()
                errorResponseMessage.errorCode = 12164
                errorResponseMessage.errorMessage = getApplication<Application>().getString(R.string.alert_Internet1)
                isHtmlExist.postValue(
                    Resource.error(
                        errorResponseMessage
                    )
                )
            }
        } catch (e: Exception) {
            // Only exceptions thrown while checking or launching land here, and they are just
            // logged. Exceptions raised later inside the launched coroutine do not reach this
            // catch.
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * Looks up the name exactly as passed, without adding ".html" as requestGetHtmlFile does. It
     * uses the CacheManager for the given context rather than the field.
     */
    fun getHtmlPath(fileName: String, context: Context): String {
        val cache = CacheManager.getInstance(context).getFile(CacheType.Temporary, fileName)
        return cache.path
    }

    fun getHtmlExistState(): LiveData<Resource<Boolean>> = isHtmlExist

    /**
     * This assigns value instead of posting, so it must run on the main thread, and observers see
     * success at once.
     */
    fun setHtmlExist(){
        isHtmlExist.value =Resource.success(true)
    }

}
