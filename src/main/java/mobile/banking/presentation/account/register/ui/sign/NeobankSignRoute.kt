/*
 * Takes the registration signature either drawn on a pad or as a picked picture, and can render
 * drawn strokes into a bitmap. While the user drags, points collect in a local list that the pad
 * redraws live. On drag end, that stroke goes to the model as a PathState, and the pad draws the
 * model's strokes plus the live one. The picture tab launches a content picker whose Uri goes to
 * onSelectedImageUriChange, and it shows the model's bitmap. Continue fires the state event, and a
 * success response forwards only once the view state holds the person inquiry.
 */
package mobile.banking.presentation.account.register.ui.sign

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.domain.state.MessageType
import mobile.banking.presentation.account.login.ui.composables.LoginOkButton
import mobile.banking.presentation.account.register.composable.JCNeobankStepper
import mobile.banking.presentation.account.register.enums.NeobankRegistrationStep
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.widgets.signature.PathState

/**
 * Used as the bitmap's pixel width. Halved, it is both the bitmap's pixel height and the dp height
 * of the pad and the picture. So 480 gives a 480 by 240 px bitmap and a 240 dp pad.
 */
private const val SIGNATURE_SIZE = 480

/**
 * The signature step: drawn on the pad (tab 1) or a picture of it picked (tab 2); with one given,
 * the person's registry details are asked and the preview follows (onAction).
 */
@Composable
fun NeobankSignRoute(
    model: NeobankSignViewModel = hiltViewModel(),
    onAction: (NeobankNavigationModel) -> Unit,
) {
    val selectedTab by model.selectedTab.collectAsStateWithLifecycle()
    val picked by model.selectedImageBitmap.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()
    // GetContent hands back a Uri, or null when nothing is picked, and either one goes to the
    // model unchanged.
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { model.onSelectedImageUriChange(it) }
    // Holds the stroke in progress. remember keeps the same list across recompositions, and
    // because it is a state list, each added point triggers a redraw of the pad.
    val stroke = remember { mutableStateListOf<Offset>() }

    // Error responses are shown. Any response is cleared after this composition is applied,
    // whether or not it forwarded.
    responseStateMessage?.response?.let {
        if (it.messageType == MessageType.Error) ShowErrorMessage(it.uiComponentType, it.message)
        else if (it.messageType == MessageType.Success && model.viewState.value?.personInquiryDomainEntity != null) onAction(model.neoNavigationModel)
        SideEffect { model.clearStateMessage() }
    }

    AppLayoutWithHeader(title = stringResource(R.string.register_customer_title)) {
        Column(modifier = Modifier.padding(MobileBankPaddings.standardPadding).verticalScroll(rememberScrollState())) {
            // With customerExist true, the stepper keeps only steps 1 and 2, so SIGNATURE's id
            // marks none of them.
            JCNeobankStepper(customerExist = model.neoNavigationModel.customerExist, currentIndex = NeobankRegistrationStep.SIGNATURE.id)
            // Tabs are numbered from 1, so tab 1 maps to index 0 and tab 2 to index 1.
            TabRow(selectedTabIndex = selectedTab - 1) {
                Tab(selected = selectedTab == 1, onClick = { model.onTabChanged(1) }, text = { Text(stringResource(R.string.register_customer_sign_draw_title)) })
                Tab(selected = selectedTab == 2, onClick = { model.onTabChanged(2) }, text = { Text(stringResource(R.string.register_customer_sign_picture_title)) })
            }
            if (selectedTab == 1) {
                // Each stroke draws as 6 px round-capped lines between consecutive points, with
                // the model's committed strokes first and the live stroke last. A one-point stroke
                // draws nothing on the pad.
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(SIGNATURE_SIZE.dp / 2)
                        .background(Color.White)
                        .testTag("signaturePad")
                        .pointerInput(Unit) {
                            // Each drag starts a fresh stroke from its first point and appends
                            // every move. At the end it commits a copy and then clears the list.
                            // Committing the list itself would let the clear empty the saved
                            // stroke.
                            detectDragGestures(
                                onDragStart = { stroke.clear(); stroke.add(it) },
                                onDrag = { change, _ -> stroke.add(change.position) },
                                onDragEnd = { model.setPathState(PathState(stroke.toList())); stroke.clear() },
                            )
                        },
                ) {
                    (model.path.value.map { it.path } + listOf(stroke.toList())).forEach { points ->
                        points.zipWithNext { a, b -> drawLine(Color.Black, a, b, strokeWidth = 6f, cap = StrokeCap.Round) }
                    }
                }
                TextButton(onClick = model::clearPathState) { Text(stringResource(R.string.register_customer_sign_clear)) }
            } else {
                picked?.let { Image(it.asImageBitmap(), contentDescription = null, modifier = Modifier.height(SIGNATURE_SIZE.dp / 2)) }
                TextButton(onClick = { pickImage.launch("image/*") }) { Text(stringResource(R.string.register_customer_sign_picture_title)) }
            }
            LoginOkButton(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.cmd_continue),
                loading = loading,
                onClick = model::fireStateEvent,
            )
        }
    }
}

/** The strokes drawn, on a white picture of the pad's size; none drawn (a single empty stroke): none. */
fun drawPathBitmap(paths: List<PathState>): Bitmap? {
    // Example: an empty list, or a list holding only point-less PathStates, gives null, so a pad
    // that was never drawn on yields no bitmap.
    if (paths.isEmpty() || paths.all { it.path.isEmpty() }) return null
    val bitmap = Bitmap.createBitmap(SIGNATURE_SIZE, SIGNATURE_SIZE / 2, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(android.graphics.Color.WHITE)
    // Stroke points are in pad pixels, so the canvas is scaled by 1/density into dp units. At
    // density 2, a point at (400, 300) lands at (200, 150), and the pad's 240 dp (480 px) height
    // fills the bitmap's 240 px.
    val density = Resources.getSystem().displayMetrics.density
    canvas.scale(1f / density, 1f / density)
    // Each stroke gets its own Paint, built from its PathState's color and width, with round caps.
    paths.forEach { state ->
        val paint = Paint().apply { color = state.color.toArgb(); strokeWidth = state.width; strokeCap = Paint.Cap.ROUND }
        state.path.zipWithNext { a, b -> canvas.drawLine(a.x, a.y, b.x, b.y, paint) }
        // A single-point stroke has no pairs for zipWithNext, so it is drawn as a point. A tap
        // therefore leaves a dot here, although the live pad shows none.
        state.path.singleOrNull()?.let { canvas.drawPoint(it.x, it.y, paint) }
    }
    return bitmap
}
