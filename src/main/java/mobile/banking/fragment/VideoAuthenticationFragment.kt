/*
 * Records a short face video with the camera2 API and MediaRecorder, lets the user replay it, and
 * uploads it through the view model. Once camera permission is granted, a TextureView surface
 * leads to openCamera, then to a repeating preview session that runs on a background
 * HandlerThread. The record button swaps in a record session that also feeds the recorder's
 * surface, and a 10-second CountDownTimer drives the guidance, the progress and the automatic
 * stop. afterRecord then moves the UI to a second texture where a MediaPlayer plays the file, and
 * Send uploads the file named by pathStr. cameraOpenCloseLock keeps camera opening and closing
 * apart, and isFirstTime limits the LiveData observers to replies to a Send the user has just
 * pressed.
 */
package mobile.banking.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.util.SparseIntArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import mob.banking.android.R
import mob.banking.android.databinding.FragmentVideoAuthenticationBinding
import mobile.banking.activity.AuthenticationActivity
import mobile.banking.enums.CacheType
import mobile.banking.interfaces.FragmentPermissionInterface
import mobile.banking.manager.CacheManager
import mobile.banking.util.FragmentPermissionHelper
import mobile.banking.util.Log
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.util.videoUtil.CompareSizesByArea
import mobile.banking.viewmodel.AuthenticationViewModel

/**
 * Implements View.OnClickListener so that a single onClick handles the record, re-record and send
 * controls.
 */
class VideoAuthenticationFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<AuthenticationViewModel>(R.layout.fragment_video_authentication), View.OnClickListener {

    /**
     * Assigned in onCreateView, so any method that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentVideoAuthenticationBinding
    /**
     * Gate for the upload observers: Send sets it to false, and the first reply sets it back to
     * true, so a LiveData value redelivered later, such as on view recreation, is ignored.
     */
    private var isFirstTime = true
    /**
     * Holds one entry, and setUpForm reads it by index 0.
     */
    private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

    /**
     * Stays null until initRequestPermission registers it, so a tap before that launches nothing.
     */
    private var launcher: ActivityResultLauncher<String>? = null

    /**
     * Shared by the preview and record paths; each path replaces it with a builder from a
     * different template before creating its session.
     */
    private var previewRequestBuilder: CaptureRequest.Builder? = null
    /**
     * Compared with SENSOR_ORIENTATION in setUpMediaRecorder to pick one of the two rotation
     * tables below.
     */
    private val SENSOR_ORIENTATION_DEFAULT_DEGREES = 90
    private val SENSOR_ORIENTATION_INVERSE_DEGREES = 270
    /**
     * Only availability matters here: it opens the camera at the view's size. Returning true from
     * onSurfaceTextureDestroyed lets the TextureView release the texture itself.
     */
    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(
            texture: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            openCamera(width, height)
        }

        override fun onSurfaceTextureSizeChanged(
            texture: SurfaceTexture,
            width: Int,
            height: Int
        ) {
        }

        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            return true
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        }
    }
    /**
     * One permit: openCamera takes it, and the state callback or a failure path in prepareCamera
     * returns it. closeCamera blocks on it, so closing never overlaps an open that is still in
     * flight.
     */
    private val cameraOpenCloseLock = Semaphore(1)
    /**
     * Assigned only when recording starts, so cancel() before the first recording throws; callers
     * either catch that or check isRecordingVideo first.
     */
    private lateinit var timer: CountDownTimer
    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private lateinit var previewSize: Size
    private lateinit var videoSize: Size
    /**
     * Nullable because CameraCharacteristics.get can return null; a value other than 90 or 270
     * leaves the recorder with no orientation hint.
     */
    private var sensorOrientation: Int? = 0
    /**
     * Null means no thread is running; onResume starts one only in that case, and
     * stopBackgroundThread sets it back to null.
     */
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    /**
     * Output path for the next recording; cleared on stop so that setUpMediaRecorder asks
     * getVideoFilePath for it again.
     */
    private var nextVideoAbsolutePath: String? = null
    private var mediaRecorder: MediaRecorder? = null
    private var isRecordingVideo: Boolean = false
    /**
     * Path of the last recorded file, shared by deletion, playback and upload; it stays empty
     * until a recording has been set up, which validate relies on.
     */
    private var pathStr: String = ""
    private lateinit var fragmentPermissionHelper: FragmentPermissionHelper
    private var mMediaPlayer: MediaPlayer? = null
    /**
     * Orientation hint for a 90-degree sensor, keyed by display rotation: ROTATION_0 gives 90 and
     * ROTATION_90 gives 0, so the saved video plays upright.
     */
    private val DEFAULT_ORIENTATIONS = SparseIntArray().apply {
        append(Surface.ROTATION_0, 90)
        append(Surface.ROTATION_90, 0)
        append(Surface.ROTATION_180, 270)
        append(Surface.ROTATION_270, 180)
    }
    /**
     * The same mapping for a 270-degree sensor: ROTATION_0 gives 270 and ROTATION_270 gives 0.
     */
    private val INVERSE_ORIENTATIONS = SparseIntArray().apply {
        append(Surface.ROTATION_0, 270)
        append(Surface.ROTATION_90, 180)
        append(Surface.ROTATION_180, 90)
        append(Surface.ROTATION_270, 0)
    }

    /**
     * Registers the permission launcher in every case. With permission granted it opens the camera
     * now if the texture is ready, or when the surface appears; without it, it shows the disabled
     * record icon and a muted label.
     */
    override fun init(view: View) {
        if (!hasPermissionsGranted(CAMERA_PERMISSIONS)) {
            initPermissionStateCamera()
        }
        initRequestPermission()
        if (hasPermissionsGranted(CAMERA_PERMISSIONS)) {
            if (binding.texture.isAvailable) {
                openCamera(binding.texture.width, binding.texture.height)
            } else {
                binding.texture.surfaceTextureListener = surfaceTextureListener
            }

            setInitView()
        } else {
            binding.imageRecord.setImageDrawable(
                ContextCompat.getDrawable(requireActivity(), R.drawable.ic_disable_record)
            )
            binding.txtRecordState.visibility = View.VISIBLE
            binding.txtRecordState.text = getString(R.string.videoRecordStart)
            binding.txtRecordState.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.unloaded_color
                )
            )
        }

    }

    /**
     * Without permission, the white circle becomes the request button.
     * shouldShowRequestPermissionRationale is false both before the first request and after a
     * permanent denial, so the static flag tells these apart and a permanent denial opens the
     * settings dialog.
     */
    override fun setUpForm() {
        if (!hasPermissionsGranted(CAMERA_PERMISSIONS)) {
            binding.whiteCircleLayout.visibility = View.VISIBLE
            binding.whiteCircleLayout.setOnClickListener {
                if (shouldShowRequestPermissionRationale(CAMERA_PERMISSIONS[0]) || (isFirstTimeRequestPermission)) {
                    launcher?.launch(CAMERA_PERMISSIONS[0])
                } else {
                    openDialogGotoSettingApp()
                }
            }
        }
    }

    /**
     * Both observers act only while isFirstTime is false, which onClick sets just before
     * requestVideoUpload, and each one closes the gate again.
     */
    override fun liveDataObserver() {

        viewModel.getVideoUploadResponse().observe(viewLifecycleOwner) { response ->
            if (!isFirstTime) {
                isFirstTime = true
                // VIDEO_UPLOADED and WAITING_FOR_VIDEO_CONFIRMATION pass the state, status and
                // message to the waiting screen; IMAGE_UPLOADED shows the server message and
                // restores the Send button; any other state is ignored.
                when (response.inquiryResult.state) {
                    "VIDEO_UPLOADED", "WAITING_FOR_VIDEO_CONFIRMATION" -> {
                        findNavController().navigate(
                            VideoAuthenticationFragmentDirections.videoToWaitingAuthenticationFragment(
                                response.inquiryResult.state,
                                response.inquiryResult.status,
                                response.inquiryResult.resultMessage
                            )
                        )
                    }
                    "IMAGE_UPLOADED" -> {
                        showError(getErrorResponseMessage(response.inquiryResult.resultMessage))
                        changeVisibility(false)
                    }
                    else -> {}
                }
            }
        }

        // A null error message falls back to the alert_Internet1 string.
        viewModel.getResponseError().observe(viewLifecycleOwner) { errorMessage ->
            if (!isFirstTime) {
                changeVisibility(false)
                invalidMessageDialog(
                    getString(R.string.error),
                    errorMessage ?: getString(R.string.alert_Internet1),
                )
                isFirstTime = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned before super.onCreateView runs, and the layout comes from
        // inflateLayout with the fragment's layoutId.
        binding = inflateLayout(layoutId, container) as FragmentVideoAuthenticationBinding
        // Casts the host to AuthenticationActivity, so this fragment can only live in that
        // activity; it moves the wizard to level 3 and shows it.
        val authenticationWizard = (activity as AuthenticationActivity).binding.authenticationWizard
        authenticationWizard.initiateLevel(3)
        authenticationWizard.visibility = View.VISIBLE
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    /**
     * Creates a new helper and launcher on each call; a grant sets up the camera view, and a
     * denial clears the first-request flag and shows the camera-access prompt.
     */
    private fun initRequestPermission() {
        fragmentPermissionHelper = FragmentPermissionHelper(this)
        launcher = fragmentPermissionHelper.startPermissionRequest(object :
            FragmentPermissionInterface {
            override fun granted() {
                setInitView()
            }

            override fun denied() {
                isFirstTimeRequestPermission = false
                // show UI to change permission
                initPermissionStateCamera()
            }
        })
    }

    /**
     * Rechecks permission on every resume, so a grant made in system settings takes effect on
     * return; it starts the camera thread only when none exists.
     */
    override fun onResume() {
        super.onResume()
        /**If permission granted, set up the view*/
        if (hasPermissionsGranted(CAMERA_PERMISSIONS)) setInitView()

        if (backgroundThread == null) startBackgroundThread()
    }

    /**
     * Tears down in this order: the callback thread, then any active recording (which also
     * restarts the preview and shows the playback UI), then the camera and recorder.
     */
    override fun onStop() {
        super.onStop()
        stopBackgroundThread()
        stopRecordingVideo()
        closeCamera()
    }

    /**
     * Resets the screen to the ready-to-record state and wires the three click targets. Any
     * failure, such as the fragment no longer being attached, is logged and not rethrown.
     */
    private fun setInitView() {
        try {
            binding.imageRecord.setOnClickListener(this)
            binding.refreshLayout.setOnClickListener(this)
            binding.btnVideoSend.buttonContinue.setOnClickListener(this)
            binding.loadView.visibility = View.VISIBLE
            binding.imageRecord.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_record
                )
            )
            binding.txtGuidance.visibility = View.VISIBLE
            binding.txtGuidance.gravity = Gravity.CENTER
            binding.txtGuidance.text = getString(R.string.videoSetFaceInFrame)
            binding.txtCenter.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.White
                )
            )
            binding.txtCenter.visibility = View.GONE
            binding.txtRecordState.visibility = View.VISIBLE
            binding.txtRecordState.text = getString(R.string.videoRecordStart)
            binding.txtRecordState.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.titleTextColor
                )
            )
            binding.whiteCircleLayout.visibility = View.GONE
            binding.imgCenter.visibility = View.GONE
            binding.imgCenter.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_play
                )
            )
            binding.btnVideoSend.buttonContinue.text = getString(R.string.cmd_Send)

            binding.texture.visibility = View.VISIBLE
            binding.layoutLeftSideGuidance.visibility = View.GONE
            binding.layoutRightSideGuidance.visibility = View.GONE
            binding.txtRecordTime.visibility = View.GONE


            // If the texture is already laid out, the camera opens at once; otherwise the listener
            // opens it when the surface becomes available.
            if (binding.texture.isAvailable) {
                openCamera(binding.texture.width, binding.texture.height)
            } else {
                binding.texture.surfaceTextureListener = surfaceTextureListener
            }

        } catch (e: Exception) {
            Log.e("${this::class.java.simpleName} :setInitView", "${e::class.java.name}: ${e.message}")
        }
    }

    /**
     * Hides the live texture and shows a camera icon with an access prompt in its place.
     */
    private fun initPermissionStateCamera() {
        try {
            binding.texture.visibility = View.GONE
            binding.imgCenter.visibility = View.VISIBLE
            binding.imgCenter.setImageResource(R.drawable.ic_camera)
            binding.txtCenter.visibility = View.VISIBLE
            binding.txtCenter.text = getString(R.string.accessToCamera)
            binding.txtCenter.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_color
                )
            )
            binding.loadView.visibility = View.INVISIBLE
        } catch (e: Exception) {
            Log.e("${this::class.java.simpleName} :initPermissionStateCamera", "${e::class.java.name}: ${e.message}")
        }
    }

    /**
     * True only when every listed permission is granted; an empty array gives true.
     */
    private fun hasPermissionsGranted(permissions: Array<String>) = permissions.all {
        ContextCompat.checkSelfPermission(
            activity as FragmentActivity,
            it
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Does nothing once the activity is gone or finishing. Otherwise it waits up to 2500 ms for
     * the lock, and a timeout throws a RuntimeException instead of continuing; the lock stays held
     * until the state callback or prepareCamera releases it.
     */
    @SuppressLint("MissingPermission")
    private fun openCamera(width: Int, height: Int) {
        val activity = activity
        if (null == activity || activity.isFinishing) {
            return
        }
        try {
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("Time out waiting to lock camera opening.")
            }

            prepareCamera(activity, width, height)
        } catch (ex: CameraAccessException) {
            Log.e("${this::class.java.simpleName} :CameraAccessException", "${ex::class.java.name}: ${ex.message}")
        } catch (ex: NullPointerException) {
            Log.e("${this::class.java.simpleName} :NullPointerException", "${ex::class.java.name}: ${ex.message}")
        } catch (ex: InterruptedException) {
            Log.e("${this::class.java.simpleName} :InterruptedException", "${ex::class.java.name}: ${ex.message}")
        }
    }

    /**
     * Reads the sizes for the chosen camera, sizes both textures, recreates the recorder and
     * starts the asynchronous open. On every early exit or exception it releases the lock that
     * openCamera took.
     */
    @SuppressLint("MissingPermission")
    private fun prepareCamera(cameraActivity: FragmentActivity, width: Int, height: Int) {
        try {
            val manager = cameraActivity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Uses the camera at index 1 of the system list; a device listing fewer than two
            // throws, which the catch below logs while releasing the lock.
            val cameraId = manager.cameraIdList[1]
            val characteristics = manager.getCameraCharacteristics(cameraId)
            val streamConfigurationMap = characteristics.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
            ) ?: throw RuntimeException("Cannot get available preview/video sizes")


            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)
            // The first 4:3 size no wider than 1080 is taken; when there is none, the !! throws
            // and the catch below handles it.
            videoSize = chooseVideoSize(
                streamConfigurationMap.getOutputSizes(
                    MediaRecorder::class.java
                )
            )!!
            // Preview sizes are matched to the video's aspect ratio and to the texture's current
            // pixel size.
            previewSize = chooseOptimalSize(
                streamConfigurationMap.getOutputSizes(SurfaceTexture::class.java),
                width, height, videoSize
            )
            // Both the live texture and the playback texture get the same ratio, passed with the
            // height first.
            binding.texture.setAspectRatio(previewSize.height, previewSize.width)
            binding.playerTexture.setAspectRatio(previewSize.height, previewSize.width)
            // Any recorder left from an earlier open is released before a new one is made, so at
            // most one recorder exists.
            mediaRecorder?.release()
            mediaRecorder = MediaRecorder()
            /**If permission is not granted, request it again*/
            if (ActivityCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Rebuilds the launcher and returns the lock because the camera will not be opened
                // on this path.
                initRequestPermission()
                cameraOpenCloseLock.release()
                return
            }
            // With a null handler, the state callbacks arrive on the looper of the calling thread.
            manager.openCamera(cameraId, stateCallback, null)
        } catch (e: Exception) {
            Log.e("${this::class.java.simpleName} :prepareCamera", "${e::class.java.name}: ${e.message}")
            cameraOpenCloseLock.release()
        }
    }

    /**
     * Select Video Size
     * */
    private fun chooseVideoSize(choices: Array<Size>): Size? {
        // Returns the first match in the given order. Example: 960x720 passes, since 720*4/3 = 960
        // and 960 <= 1080; 1440x1080 fails because 1440 > 1080.
        for (size in choices) {
            if (size.width == size.height * 4 / 3 && size.width <= 1080) {
                return size
            }
        }
        return null
    }

    /**
     * Select preview size
     **/
    private fun chooseOptimalSize(
        choices: Array<Size>,
        width: Int,
        height: Int,
        aspectRatio: Size
    ): Size {

        // Collect the supported resolutions that are at least as big as the preview Surface
        val w = aspectRatio.width
        // Integer arithmetic checks the ratio. For a 960x720 video, option 1280x960 gives
        // 1280*720/960 = 960, which matches its height, and it is kept if it is at least the
        // texture's width and height.
        val h = aspectRatio.height
        val bigEnough = ArrayList<Size>()
        for (option in choices) {
            if (option.height == option.width * h / w && option.width >= width && option.height >= height) {
                bigEnough.add(option)
            }
        }

        // Pick the smallest of those, assuming we found any
        return if (bigEnough.size > 0) {
            // Picks the minimum of the candidates under CompareSizesByArea.
            Collections.min(bigEnough, CompareSizesByArea())
        } else {
            // When nothing matches, falls back to the first size the camera lists, whatever its
            // ratio.
            choices[0]
        }
    }

    /**
     * Every callback path returns the semaphore permit taken in openCamera before doing anything
     * else.
     */
    private val stateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(cameraDevice: CameraDevice) {
            cameraOpenCloseLock.release()
            this@VideoAuthenticationFragment.cameraDevice = cameraDevice
            startPreview()
        }

        override fun onDisconnected(cameraDevice: CameraDevice) {
            cameraOpenCloseLock.release()
            cameraDevice.close()
            this@VideoAuthenticationFragment.cameraDevice = null
        }

        override fun onError(cameraDevice: CameraDevice, error: Int) {
            cameraOpenCloseLock.release()
            cameraDevice.close()
            this@VideoAuthenticationFragment.cameraDevice = null
            // A camera error finishes the whole host activity, not only this fragment.
            activity?.finish()
        }
    }

    /**
     * setting Preview Builder
     **/
    private fun startPreview() {
        // Needs both an open device and a ready texture; if either is missing, nothing happens
        // until a later call.
        if (null == cameraDevice || !binding.texture.isAvailable) return
        try {
            // A device can run only one capture session, so the old preview or record session is
            // closed first.
            closePreviewSession()

            val texture = binding.texture.surfaceTexture ?: return
            // Sets the buffer to the chosen preview size so that frames match the aspect ratio
            // applied to the view.
            texture.setDefaultBufferSize(previewSize.width, previewSize.height)
            previewRequestBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            val previewSurface = Surface(texture)
            previewRequestBuilder?.addTarget(previewSurface)

            createCaptureSessionCameraDevice(previewSurface)
        } catch (e: CameraAccessException) {
            Log.e("${this::class.java.simpleName} :startPreview", "${e::class.java.name}: ${e.message}")
        }

    }

    /**
     * The session holds only the preview surface; once configured, it is stored and the repeating
     * preview starts on the background handler.
     */
    private fun createCaptureSessionCameraDevice(previewSurface: Surface) {
        cameraDevice?.createCaptureSession(
            listOf(previewSurface),
            object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    captureSession = session
                    updatePreview()
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                }
            },
            backgroundHandler
        )
    }

    /**
     *
     * Preview
     * */
    private fun updatePreview() {
        // Returns quietly if the camera was closed before the session finished configuring.
        cameraDevice ?: return

        try {
            setUpCaptureRequestBuilder(previewRequestBuilder)
            previewRequestBuilder?.build()?.let {
                // A repeating request keeps frames flowing to every target of the builder, which
                // during recording includes the recorder surface.
                captureSession?.setRepeatingRequest(it, null, backgroundHandler)
            }
        } catch (e: CameraAccessException) {
            Log.e("${this::class.java.simpleName} :updatePreview", "${e::class.java.name}: ${e.message}")
        }
    }

    /**
     * Lets the camera run its auto-exposure, auto-focus and auto-white-balance routines.
     */
    private fun setUpCaptureRequestBuilder(builder: CaptureRequest.Builder?) {
        builder?.set(
            CaptureRequest.CONTROL_MODE,
            CameraMetadata.CONTROL_MODE_AUTO
        )
    }

    /**
     * Clears the field as well, so a second call or an early updatePreview finds no stale session.
     */
    private fun closePreviewSession() {
        captureSession?.close()
        captureSession = null
    }

    /**
     * Blocks until any open in progress has released the lock, then closes the session, the device
     * and the recorder; the finally returns the permit even if the wait is interrupted.
     */
    private fun closeCamera() {
        try {
            cameraOpenCloseLock.acquire()
            closePreviewSession()
            cameraDevice?.close()
            cameraDevice = null
            mediaRecorder?.release()
            mediaRecorder = null
        } catch (e: InterruptedException) {
            Log.e("${this::class.java.simpleName} :closeCamera", "${e::class.java.name}: ${e.message}")
        } finally {
            cameraOpenCloseLock.release()
        }
    }

    /**
     * start the background thread used for camera callbacks
     * */
    private fun startBackgroundThread() {
        try {
            // The named thread's looper backs backgroundHandler, which receives the session and
            // capture callbacks.
            backgroundThread = HandlerThread("CameraBackground").also { it.start() }
            backgroundHandler = backgroundThread?.looper?.let { Handler(it) }
        } catch (e: Exception) {
            Log.e("${this::class.java.simpleName} :startBackgroundThread", "${e::class.java.name}: ${e.message}")
        }
    }

    /**
     * stop the background thread used for camera callbacks
     * */
    private fun stopBackgroundThread() {
        // quitSafely lets queued callbacks finish, and join waits for the thread to end; the
        // fields are cleared only if that wait is not interrupted.
        backgroundThread?.quitSafely()
        try {
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (e: InterruptedException) {
            Log.e("${this::class.java.simpleName} :stopBackgroundThread", "${e::class.java.name}: ${e.message}")
        }
    }

    /**
     * initialize media recorder for Capture video
     **/
    private fun setUpMediaRecorder() {
        // Picks the output path and orientation, then configures and prepares the recorder;
        // without an attached activity it returns with the recorder untouched.
        val activity = activity ?: return

        // A path survives until the next stop clears it, so repeated setups before a stop reuse
        // the same file.
        if (nextVideoAbsolutePath.isNullOrEmpty()) {
            nextVideoAbsolutePath = getVideoFilePath()
        }

        val rotation = activity.windowManager.defaultDisplay.rotation
        // Example: a 90-degree sensor with the display at ROTATION_90 gives a hint of 0, and a
        // 270-degree sensor at ROTATION_0 gives 270.
        when (sensorOrientation) {
            SENSOR_ORIENTATION_DEFAULT_DEGREES -> {
                mediaRecorder?.setOrientationHint(DEFAULT_ORIENTATIONS.get(rotation))
            }
            SENSOR_ORIENTATION_INVERSE_DEGREES -> {
                mediaRecorder?.setOrientationHint(INVERSE_ORIENTATIONS.get(rotation))
            }
        }
        configMediaRecorder()
    }

    /**
     * MediaRecorder requires this order: source, then output format, then the file and encoding
     * settings, then prepare; changing it makes the calls throw IllegalStateException.
     */
    private fun configMediaRecorder() {

        mediaRecorder?.apply {
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(nextVideoAbsolutePath)
            // Sets 10,000,000 bits per second at 30 frames per second, at the size chosen in
            // prepareCamera.
            setVideoEncodingBitRate(10000000)
            setVideoFrameRate(30)
            setVideoSize(videoSize.width, videoSize.height)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            // prepare must succeed before the recorder surface can be read in
            // setupSurfaceForCamera; its IOException reaches the catch in startRecordingVideo.
            prepare()
        }
    }

    /**
     * Returns a fixed file name in the temporary cache directory, so each new recording overwrites
     * the last. Without that directory it gives a bare relative name, and it also stores the
     * result in pathStr.
     */
    private fun getVideoFilePath(): String {
        val cacheDir = CacheManager.getInstance(requireActivity()).getCache(CacheType.Temporary)
        pathStr = if (cacheDir == null) "profile.mp4" else "${cacheDir.absolutePath}/profile.mp4"
        return pathStr
    }


    /**
     * Swaps the preview session for a record session that feeds both the screen and the recorder;
     * the recorder itself starts only once that session is configured.
     */
    private fun startRecordingVideo() {
        if (null == cameraDevice || !binding.texture.isAvailable) return
        try {
            closePreviewSession()
            // Must run before the surfaces are built, because the recorder surface exists only
            // after prepare.
            setUpMediaRecorder()
            with(binding.texture.surfaceTexture) {
                this?.setDefaultBufferSize(previewSize.width, previewSize.height)
            }

            val (surface, recorderSurface, surfaces) = setupSurfaceForCamera(binding.texture.surfaceTexture)
            // TEMPLATE_RECORD gives settings suited to a steady video frame rate; the recorder
            // surface is added only if it exists.
            previewRequestBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
            previewRequestBuilder?.apply {
                addTarget(surface)
                if (recorderSurface != null) addTarget(recorderSurface)
            }
            startCaptureSession(surfaces)
        } catch (e: CameraAccessException) {
            Log.e("${this::class.java.simpleName} :CameraAccessException", "${e::class.java.name}: ${e.message}")
        } catch (e: IOException) {
            Log.e("${this::class.java.simpleName} :IOException", "${e::class.java.name}: ${e.message}")
        }
    }

    /**
     * setup surfaces for playback and send them to mediaRecorder
     **/
    private fun setupSurfaceForCamera(texture: SurfaceTexture?): Triple<Surface, Surface?, ArrayList<Surface?>> {
        // Returns the preview surface, the recorder's surface (null without a recorder) and a list
        // of the non-null ones for session creation.
        val previewSurface = Surface(texture)
        val recorderSurface = mediaRecorder?.surface
        val surfaces = ArrayList<Surface?>().apply {
            add(previewSurface)
            recorderSurface?.let { add(it) }
        }
        return Triple(previewSurface, recorderSurface, surfaces)
    }

    /**
     * Start a capture session with your prepared surfaces
     **/
    private fun startCaptureSession(surfaces: ArrayList<Surface?>) {
        // onConfigured runs on the background handler. It starts the repeating request, then posts
        // the recorder start and the recording flag to the UI thread.
        cameraDevice?.createCaptureSession(
            surfaces,
            object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                    captureSession = cameraCaptureSession
                    updatePreview()
                    activity?.runOnUiThread {
                        isRecordingVideo = true
                        mediaRecorder?.start()
                    }
                }

                override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                }
            },
            backgroundHandler
        )
    }

    /**
     * Acts only when a recorder exists. stop() on a recorder that never started throws
     * IllegalStateException, so calls from onStop while idle end in the log with nothing after it
     * done.
     */
    private fun stopRecordingVideo() {
        try {
            mediaRecorder?.apply {
                // The path and flag are cleared before stop(), so both are reset even if stop
                // throws.
                nextVideoAbsolutePath = null
                isRecordingVideo = false
                stop()
                reset()
                binding.layoutLeftSideGuidance.visibility = View.GONE
                binding.layoutRightSideGuidance.visibility = View.GONE
                timer.cancel()
                // Brings the camera back to a preview-only session and switches the UI to
                // playback.
                startPreview()
                afterRecord()
            }
        } catch (e: Exception) {
            Log.e("${this::class.java.simpleName} :stopRecordingVideo", "${e::class.java.name}: ${e.message}")
        }

    }

    /**
     * Removes the previous recording before a new one starts; a missing file is skipped, and
     * errors are logged.
     */
    private fun deleteFile(path: String) {
        try {
            val f = File(path)
            if (f.exists()) {
                f.delete()
            }
        } catch (e: Exception) {
            Log.e("${this::class.java.simpleName} :deleteFile", "${e::class.java.name}: ${e.message}")
        }
    }

    /**
     * Acts only while playing; reset returns the player to its idle state so initMediaPlayer can
     * load the file again.
     */
    private fun stopPlaying() {
        try {
            if (mMediaPlayer!=null && mMediaPlayer!!.isPlaying) {
                mMediaPlayer?.stop()
                mMediaPlayer?.reset()
            }
        } catch (e: Exception) {
            Log.e("${this::class.java.simpleName} :stopPlaying", "${e::class.java.name}: ${e.message}")

        }
    }

    /**
     * Playback surface saved when the player texture first appears, so later recordings can reuse
     * it.
     */
    private lateinit var surfaceTexture: SurfaceTexture
    /**
     * Loads the recorded file onto the given surface; once it is prepared, or whenever playback
     * ends, it shows the thumbnail frame and duration, and a tap on the center image plays it.
     */
    private fun setMediaPlayer(surfaceTexture: SurfaceTexture, hasInit: Boolean) {
        try {
            initMediaPlayer(Surface(surfaceTexture), hasInit)
            mMediaPlayer?.setOnBufferingUpdateListener { mp, percent -> }
            mMediaPlayer?.setOnCompletionListener {
                setThumbnailVideo(it)
            }
            mMediaPlayer?.setOnPreparedListener {
                setThumbnailVideo(it)
            }
            mMediaPlayer?.setOnVideoSizeChangedListener { mp, width, height -> }

            //set the view's scalingmode
            mMediaPlayer?.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)

            //Play the recorded video on click
            binding.imgCenter.setOnClickListener { playVideo(it) }
        } catch (e: IllegalArgumentException) {
            Log.e("${this::class.java.simpleName} :IllegalArgumentException", "${e::class.java.name}: ${e.message}")
        } catch (e: SecurityException) {
            Log.e("${this::class.java.simpleName} :SecurityException", "${e::class.java.name}: ${e.message}")
        } catch (e: IllegalStateException) {
            Log.e("${this::class.java.simpleName} :IllegalStateException", "${e::class.java.name}: ${e.message}")
        } catch (e: IOException) {
            Log.e("${this::class.java.simpleName} :IOException", "${e::class.java.name}: ${e.message}")
        }
    }

    /**
     * A new player is built only on first use; later calls reset the existing one, and prepare
     * blocks until the file is ready.
     */
    private fun initMediaPlayer(s: Surface, requireInitial: Boolean) {
        if (requireInitial) mMediaPlayer = MediaPlayer() else mMediaPlayer?.reset()
        mMediaPlayer?.setDataSource(pathStr)
        mMediaPlayer?.setSurface(s)
        mMediaPlayer?.prepare()
    }

    /**
     * Seeks to 500 ms so that frame shows as a still, then writes the duration as whole seconds.
     */
    private fun setThumbnailVideo(it: MediaPlayer) {
        it.seekTo(500)
        binding.imgCenter.visibility = View.VISIBLE
        binding.txtCenter.visibility = View.VISIBLE
        binding.txtCenter.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.White
            )
        )
        val timeCont = StringBuilder()
        timeCont.append(String.format("%02d", 0))
        timeCont.append(":")
        // Adds 200 ms before dividing, so a 9850 ms clip shows 10050 / 1000 = 10, that is "00:10".
        timeCont.append(String.format("%02d", mMediaPlayer?.duration?.plus(200)?.div(1000)))
        binding.txtCenter.text = timeCont
    }

    /**
     * Replaces the thumbnail completion listener, so after this play ends the overlays come back
     * without a fresh seek or duration text.
     */
    private fun playVideo(imgCenter: View) {
        mMediaPlayer?.start()
        mMediaPlayer?.setOnCompletionListener {
            imgCenter.visibility = View.VISIBLE
            binding.txtCenter.visibility = View.VISIBLE
        }
        imgCenter.visibility = View.GONE
        binding.txtCenter.visibility = View.GONE
    }

    /**
     * Each branch passes the view to Util.preventTwoClick after handling the tap.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imageRecord -> {
                doRecordStopRecord()
                Util.preventTwoClick(view)
            }
            R.id.refresh_layout -> {
                reRecordingVideo()
                Util.preventTwoClick(view)
            }
            R.id.buttonContinue -> {
                if (validate()) {
                    // Opens the observer gate just before the request, so only replies to this
                    // upload are handled.
                    isFirstTime = false
                    changeVisibility(true)
                    viewModel.requestVideoUpload(pathStr)
                }
                Util.preventTwoClick(view)
            }
        }
    }

    /**
     * Switches to the playback state. With the player texture already available it reuses the
     * saved surface with a reset player; the listener set below covers the case where the surface
     * appears later.
     */
    fun afterRecord() {
        binding.imageRecord.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_record
            )
        )

        // Removes the old listener before the player is set up on an existing surface, so the old
        // listener cannot also react.
        with(binding.playerTexture) { this.surfaceTextureListener = null }
        // Fills the progress ring because the recording is complete.
        binding.loadView.setPercent(1f)
        binding.texture.visibility = View.GONE
        binding.layoutLeftSideGuidance.visibility = View.GONE
        binding.detailRecordLayout.visibility = View.GONE
        binding.playerTexture.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.VISIBLE
        binding.btnVideoSend.root.visibility = View.VISIBLE
        changeVisibility(false)
        if (binding.playerTexture.isAvailable) {
            stopPlaying()
            setMediaPlayer(surfaceTexture, false)
        }
        // On first availability it stores the surface and builds a new player. On destruction it
        // stops and releases the player and clears the field, so the next setup makes a new one.
        binding.playerTexture.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                surfaceTexture = surface
                setMediaPlayer(surfaceTexture, true)
            }

            // Releases the player with its surface. Returning true lets the view release the
            // SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                if (mMediaPlayer != null) {
                    mMediaPlayer?.stop()
                    mMediaPlayer?.release()
                    mMediaPlayer = null
                }
                binding.layoutRightSideGuidance.visibility = View.GONE
                binding.layoutLeftSideGuidance.visibility = View.GONE
                return true
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
    }

    /**
     * Toggles on isRecordingVideo. When idle, it deletes the previous file, shows the live view,
     * starts recording and starts a 10-second timer that stops recording on its own.
     */
    private fun doRecordStopRecord() {
        if (isRecordingVideo) {
            try {
                stopRecordingVideo()
            } catch (e: Exception) {
                Log.e("${this::class.java.simpleName} :deleteFile", "${e::class.java.name}: ${e.message}")
            }
        } else {
            try {

                binding.imageRecord.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_stop_record
                    )
                )
                // Deletes the file from the previous recording, if any, before the new one is
                // written.
                deleteFile(pathStr)
                binding.txtCenter.visibility = View.GONE
                binding.imgCenter.visibility = View.GONE
                binding.playerTexture.visibility = View.GONE
                binding.texture.visibility = View.VISIBLE
                binding.txtRecordTime.visibility = View.VISIBLE
                startRecordingVideo()
                var loadingPercent = 0F
                binding.loadView.setPercent(0F)
                var counterTimer = 0
                binding.txtRecordTime.text = "00:00"
                // Runs 10 000 ms with ticks about every 100 ms, which gives roughly 100 ticks.
                timer = object : CountDownTimer(10000, 100) {
                    override fun onTick(millisUntilFinished: Long) {
                        // isRecordingVideo turns true only after the record session is configured,
                        // so early ticks update nothing while still counting.
                        if (isRecordingVideo) {
                            val timeCont = StringBuilder()
                            timeCont.append(String.format("%02d", 0))
                            timeCont.append(":")
                            // counterTimer counts ticks, so dividing by 10 gives seconds: tick 37
                            // shows "00:03".
                            timeCont.append(String.format("%02d", counterTimer / 10))
                            binding.txtRecordState.text =
                                requireActivity().getString(R.string.stopVideoRecord)
                            binding.txtRecordTime.text = timeCont
                            binding.txtGuidance.gravity = Gravity.RIGHT
                            // For the first 5 seconds the right-side guidance shows; after that
                            // the left side shows.
                            if (millisUntilFinished > 5000) {
                                binding.txtGuidance.text =
                                    requireActivity().getString(R.string.videoTxtRightGuid)
                                binding.layoutRightSideGuidance.visibility = View.VISIBLE
                                binding.layoutLeftSideGuidance.visibility = View.GONE
                            } else {
                                binding.txtGuidance.text =
                                    requireActivity().getString(R.string.videoTxtLeftGuid)
                                binding.layoutLeftSideGuidance.visibility = View.VISIBLE
                                binding.layoutRightSideGuidance.visibility = View.GONE
                            }

                            binding.loadView.setPercent(loadingPercent)
                            // Adds 0.01 per recorded tick, so about 100 ticks bring the ring near
                            // 1.
                            loadingPercent += 0.01f
                        }
                        counterTimer++
                    }

                    // Stops the recording when time runs out.
                    override fun onFinish() {
                        stopRecordingVideo()
                        afterRecord()
                    }
                }.start()
            } catch (e: Exception) {
                Log.e("${this::class.java.simpleName} :doRecordStopRecord", "${e::class.java.name}: ${e.message}")
            }
        }
    }

    /**
     * Returns to the ready-to-record layout without starting the camera or deleting the file; the
     * file is deleted when the next recording starts.
     */
    private fun reRecordingVideo() {
        try {
            if (mMediaPlayer != null && mMediaPlayer?.isPlaying == true) {
                stopPlaying()
            }
            binding.texture.visibility = View.VISIBLE
            binding.detailRecordLayout.visibility = View.VISIBLE
            binding.imageRecord.visibility = View.VISIBLE
            binding.txtGuidance.text = getText(R.string.videoSetFaceInFrame)
            binding.txtGuidance.gravity = Gravity.CENTER
            binding.txtRecordState.text = getString(R.string.videoRecordStart)

            binding.refreshLayout.visibility = View.GONE
            binding.btnVideoSend.root.visibility = View.GONE
            binding.playerTexture.visibility = View.GONE
            binding.txtRecordTime.visibility = View.GONE
            binding.imgCenter.visibility = View.GONE
            binding.txtCenter.visibility = View.GONE
            binding.loadView.setPercent(0F)
        } catch (e: Exception) {
            Log.e("${this::class.java.simpleName} :deleteFile", "${e::class.java.name}: ${e.message}")
        }
    }

    /**
     * An empty pathStr means no recording has been set up in this instance, so Send shows an error
     * instead of uploading.
     */
    override fun validate(): Boolean {
        if (pathStr.isEmpty()) {
            val message = getString(R.string.localOperationFail)
            showError(message)
            return false
        }
        return super.validate()
    }

    /**
     * True shows the busy label and spinner and hides the re-record control while keeping its
     * space; false restores Send and shows re-record.
     */
    private fun changeVisibility(state: Boolean) {
        if (state) {
            binding.btnVideoSend.setText(getString(R.string.alert_Busy))
            binding.btnVideoSend.setLoading(true)
            binding.refreshLayout.visibility = View.INVISIBLE
        } else {
            binding.btnVideoSend.setText(getString(R.string.cmd_Send))
            binding.btnVideoSend.setLoading(false)
            binding.refreshLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Registers a back callback tied to this fragment that stops the camera thread and finishes
     * the host activity.
     */
    override fun onBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    stopBackgroundThread()
                    requireActivity().finish()
                }
            })
    }

    /**
     * Stops playback and the timer when they are active; the timer is only touched while
     * recording, when it has been assigned.
     */
    override fun onDestroy() {
        if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) stopPlaying()
        if (isRecordingVideo) timer.cancel()
        onBackPressed()
        super.onDestroy()
    }

    /**
     * Offers a jump to the app's system settings, since after a permanent denial the system no
     * longer shows the permission prompt.
     */
    private fun openDialogGotoSettingApp() {
        Util.createAlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.alert_Alert))
            .setMessage(getString(R.string.message_after_permission_video_deny))
            .setPositiveButton(getString(R.string.setting_Setting)) { _, _ ->
                Utils.gotoDetailApplication(requireActivity())
            }
            .setNegativeButton(getString(R.string.cmd_Cancel), null)
            .show()
    }

    companion object {
        /**
         * Kept in the companion object, so it outlives this fragment instance and later instances
         * still know a denial happened.
         */
        private var isFirstTimeRequestPermission = true
    }

}
