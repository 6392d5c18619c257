/*
 * Backs the signature or stamp step of registration, where the user either draws a signature or
 * picks an image. Drawn strokes pile up in a path list, and each added stroke re-renders the
 * signature bitmap. A picked image URI is decoded into its own bitmap. When the step is submitted,
 * the selected tab decides which bitmap is stored on the navigation model and sent to the
 * interactor through the base class's launchJob. Responses come back through handleNewData, which
 * copies any person inquiry fields onto that same navigation model.
 */
package mobile.banking.presentation.account.register.ui.sign

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.content.ContentResolver

import androidx.lifecycle.SavedStateHandle

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import mobile.banking.domain.account.register.interactors.sign.NeoRegisterSignInteractor
import mobile.banking.domain.account.register.interactors.sign.state.NeoRegisterSignStateEvent.NeoRegisterPersonInquiry
import mobile.banking.domain.account.register.interactors.sign.state.NeoRegisterSignViewState
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.banking.presentation.common.BaseViewModel
import mobile.module.compose.widgets.signature.PathState

@HiltViewModel
class NeobankSignViewModel @Inject constructor(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    val signInteractor: NeoRegisterSignInteractor,
) : BaseViewModel<NeoRegisterSignViewState, NeoRegisterPersonInquiry>(application) {

    /**
     * Restores the model passed under "neobankNavigationKey", falling back to an empty model when
     * nothing was saved.
     */
    private val prevNeoNavigationModel = savedStateHandle.get<NeobankNavigationModel>("neobankNavigationKey")
        ?: NeobankNavigationModel()

    /**
     * Mutable because handleNewData and fireStateEvent both replace it with updated copies.
     */
    var neoNavigationModel: NeobankNavigationModel = prevNeoNavigationModel

    /**
     * Tab 1 selects the drawn signature, and any other value selects the picked image (see
     * fireStateEvent).
     */
    private val _selectedTab = MutableStateFlow(1)
    val selectedTab = _selectedTab.asStateFlow()

    private val _signatureBitmap = MutableStateFlow<Bitmap?>(null)
    val signatureBitmap = _signatureBitmap.asStateFlow()

    private val _selectedImage = MutableStateFlow<Uri?>(null)
    val selectedImage = _selectedImage.asStateFlow()

    private val _selectedImageBitmap = MutableStateFlow<Bitmap?>(null)
    val selectedImageBitmap = _selectedImageBitmap.asStateFlow()

    private val _path = MutableStateFlow<MutableList<PathState>>(mutableListOf())
    val path: StateFlow<List<PathState>> = _path

    fun setPathState(value: PathState) {
        // Adds to the current list in place instead of assigning a new one, so only
        // signatureBitmap receives a new value here; the bitmap is rebuilt from every stroke so
        // far.
        _path.value.add(value)
        _signatureBitmap.value = drawPathBitmap(path.value)
    }

    fun clearPathState() {
        _signatureBitmap.value = null
        // Assigns a fresh list rather than clearing the old one, so path emits the empty state.
        _path.value = mutableListOf()
    }

    fun onSelectedImageUriChange(imageUri: Uri?) {
        _selectedImage.value = imageUri
        // Decodes synchronously on the calling thread; a null URI clears the bitmap to null.
        _selectedImageBitmap.value = uriToBitmap(application.contentResolver, imageUri)
    }

    fun onSignatureImageChange(signature: Bitmap?) {
        _signatureBitmap.value = signature
    }

    fun onTabChanged(selectedTab: Int) {
        _selectedTab.value = selectedTab
    }

    // A single path without any points does not count as a drawn signature.
    fun isPathDrawable() = path.value.isNotEmpty() && !((path.value.size == 1) && path.value.last().path.isEmpty())

    override fun handleNewData(data: NeoRegisterSignViewState) {
        setViewState(data)

        // Runs only when the response carries a person inquiry; registration number, seri and
        // serial map onto the identity fields, and zipcode onto postalCode.
        data.personInquiryDomainEntity?.let { personInquiry ->
            neoNavigationModel = neoNavigationModel.copy(
                name = personInquiry.name,
                familyName = personInquiry.familyName,
                fatherName = personInquiry.fatherName,
                gender = personInquiry.genderType,
                birthDate = personInquiry.birthDate,
                nationalCode = personInquiry.nationalCode,
                identityNumber = personInquiry.registrationNumber,
                identitySeri = personInquiry.registrationSeri,
                identitySerial = personInquiry.registrationSerial,
                postalCode = personInquiry.zipcode
            )
        }
    }

    override fun setStateEvent(stateEvent: NeoRegisterPersonInquiry) {
        val flow = signInteractor.invoke(stateEvent)
        launchJob(stateEvent, flow)
    }

    override fun initNewViewState() = NeoRegisterSignViewState()

    private fun uriToBitmap(contentResolver: ContentResolver, uri: Uri?): Bitmap? {
        return if (uri != null) {
            // use closes the stream once decoding finishes.
            contentResolver.openInputStream(uri).use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            }
        } else {
            null
        }
    }

    fun fireStateEvent() {
        // For example, with selectedTab 1 the drawn bitmap is sent; with 2 the picked image's
        // bitmap is sent, even if it is null.
        val bitmap = if (selectedTab.value == 1)
            signatureBitmap.value
        else selectedImageBitmap.value
        // The model records the chosen picture before the request starts, so it holds it
        // regardless of the response.
        neoNavigationModel = neoNavigationModel.copy(signatureOrStampPicture = bitmap)
        setStateEvent(NeoRegisterPersonInquiry(bitmap))
    }
}
