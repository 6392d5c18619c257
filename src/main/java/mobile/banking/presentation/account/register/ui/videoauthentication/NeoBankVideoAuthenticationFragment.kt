/*
 * Records a video of up to ten seconds from the device camera, plays it back, and hands the saved
 * file path to NeobankVideoViewModel when Send is tapped. Once the camera permission is granted,
 * openCamera takes a one-permit semaphore, prepareCamera picks the sizes and a fresh MediaRecorder
 * and opens the device, and stateCallback.onOpened starts a preview-only capture session. Tapping
 * record replaces that session with one feeding both the texture and the recorder. A
 * CountDownTimer drives progress and guidance and ends the take through stopRecordingVideo, which
 * restores the preview and calls afterRecord to switch to MediaPlayer playback. The camera fields,
 * the recorder, pathStr and the background handler thread are shared by these paths: onResume
 * starts the thread and onStop tears down the thread, the recording and the camera.
 */
package mobile.banking.presentation.account.register.ui.videoauthentication

import android.Manifest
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
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import mob.banking.android.R
import mob.banking.android.databinding.FragmentVideoAuthenticationBinding
import mobile.banking.enums.CacheType
import mobile.banking.interfaces.FragmentPermissionInterface
import mobile.banking.manager.CacheManager
import mobile.banking.util.FragmentPermissionHelper
import mobile.banking.util.Log
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.util.videoUtil.CompareSizesByArea

@AndroidEntryPoint(Fragment::class)
class NeoBankVideoAuthenticationFragment :
    Hilt_NeoBankVideoAuthenticationFragment(R.layout.fragment_video_authentication),
    View.OnClickListener {
    /**
     * Assigned in onCreateView, so every method that touches views must run after it.
     */
    lateinit var binding: FragmentVideoAuthenticationBinding
    /**
     * Receives the recording flag through setIsVideoRecording, and the file path through
     * fireStateEvent once Send passes validate.
     */
    val viewModel: NeobankVideoViewModel by viewModels()

    /**
     * Set by initRequestPermission; setUpForm's click handler launches it with the camera
     * permission, and its callbacks either build the camera view or show the camera-access
     * placeholder.
     */
    private var launcher: ActivityResultLauncher<String>? = null
    private var fragmentPermissionHelper: FragmentPermissionHelper? = null

    // Camera parameters
    private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    /**
     * The two sensor orientations setUpMediaRecorder handles; any other value, including null,
     * leaves the recorder's orientation hint unset.
     */
    private val SENSOR_ORIENTATION_DEFAULT_DEGREES = 90
    private val SENSOR_ORIENTATION_INVERSE_DEGREES = 270
    /**
     * Maps display rotation to the recorder orientation hint for a sensor mounted at 90 degrees,
     * e.g. ROTATION_90 gives 0.
     */
    private val DEFAULT_ORIENTATIONS = SparseIntArray().apply {
        append(Surface.ROTATION_0, 90)
        append(Surface.ROTATION_90, 0)
        append(Surface.ROTATION_180, 270)
        append(Surface.ROTATION_270, 180)
    }
    /**
     * Same mapping for a sensor at 270 degrees: ROTATION_0 gives 270 and ROTATION_270 gives 0.
     */
    private val INVERSE_ORIENTATIONS = SparseIntArray().apply {
        append(Surface.ROTATION_0, 270)
        append(Surface.ROTATION_90, 180)
        append(Surface.ROTATION_180, 90)
        append(Surface.ROTATION_270, 0)
    }
    /**
     * Single permit shared by openCamera, the stateCallback methods and closeCamera, so a close
     * cannot run while an open is still in progress.
     */
    private val cameraOpenCloseLock = Semaphore(1)
    private var cameraDevice: CameraDevice? = null
    /**
     * Read from the camera characteristics in prepareCamera and can become null if the
     * characteristic is absent.
     */
    private var sensorOrientation: Int? = 0
    /**
     * Holds whichever request is current: the preview template from startPreview or the record
     * template from startRecordingVideo. updatePreview builds it into the repeating request.
     */
    private var previewRequestBuilder: CaptureRequest.Builder? = null
    private var captureSession: CameraCaptureSession? = null
    private var mMediaPlayer: MediaPlayer? = null
    /**
     * Set by getVideoFilePath and used as the playback source, the file deleted before a new take,
     * and the value sent to the view model. It stays empty until a recording is set up, so
     * validate rejects Send before then.
     */
    private var pathStr: String = ""
    /**
     * Becomes true only after the recording session is configured and the recorder started, and
     * false in stopRecordingVideo. doRecordStopRecord toggles on it, and the timer only updates
     * the UI while it is true.
     */
    private var isRecordingVideo = false
    /**
     * Assigned each time recording starts in doRecordStopRecord; stopRecordingVideo and onDestroy
     * cancel it.
     */
    private lateinit var timer: CountDownTimer
    private lateinit var videoSize: Size
    private lateinit var previewSize: Size
    /**
     * Recreated in each prepareCamera call, prepared in configMediaRecorder, reset after each stop
     * and released in closeCamera.
     */
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Output path for the next take; cleared on stop so setUpMediaRecorder asks getVideoFilePath
     * again.
     */
    private var nextVideoAbsolutePath: String? = null
    /**
     * Playback surface captured when playerTexture becomes available, and reused by afterRecord
     * when that view is already available.
     */
    private lateinit var surfaceTexture: SurfaceTexture
    private var isFirstTime: Boolean = true

    /**
     * A [Handler] for running tasks in the background.
     */
    private var backgroundHandler: Handler? = null

    /**
     * An additional thread for running tasks that shouldn't block the UI.
     */
    private var backgroundThread: HandlerThread? = null


    /**
     * Kept in the companion so it outlives this fragment instance; denied() sets it false, after
     * which a tap on the circle opens the settings dialog unless the system asks for a rationale.
     */
    companion object {
        private var isFirstTimeRequestPermission = true
    }

    //********************** Override Fun
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // init runs before setUpForm because init registers the permission launcher that
            // setUpForm's click handler launches.
            init(view)
            setUpForm()

        } catch (ex: Exception) {
            Log.e(null, ex.message, ex)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated through inflateLayout so the font is applied before the root is returned.
        binding = inflateLayout(R.layout.fragment_video_authentication, container) as FragmentVideoAuthenticationBinding
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // After a return from the settings screen with the permission now granted, this builds the
        // camera view and opens the camera.
        if (hasPermissionsGranted(CAMERA_PERMISSIONS)) {
            setInitView()
        }


        // A new background thread is started on every resume, after any previous one is quit, and
        // onStop quits it.
        stopBackgroundThread()
        startBackgroundThread()

    }

    override fun onStop() {
        super.onStop()
        // Releases what onResume and setInitView acquire: the handler thread, any recording in
        // progress, and the camera device with its recorder. Coming back to the screen reopens the
        // camera through onResume.
        stopBackgroundThread()
        stopRecordingVideo()
        closeCamera()

    }

    /***************************************************** Method ******************************************************/

    private fun init(view: View) {

        // Without the permission the placeholder is shown; the launcher is registered in either
        // case.
        if (!hasPermissionsGranted(CAMERA_PERMISSIONS))
            initPermissionStateCamera()

        initRequestPermission()
        if (hasPermissionsGranted(CAMERA_PERMISSIONS)) {
            // If the texture already has a surface the camera opens now; otherwise the listener
            // opens it once the surface exists.
            if (binding.texture.isAvailable) {
                openCamera(binding.texture.width, binding.texture.height)
            } else {
                binding.texture.surfaceTextureListener = surfaceTextureListener
            }
            setInitView()
        } else {

            // Disabled record icon and grey hint text until the permission is granted.
            binding.imageRecord.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_disable_record
                )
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
     * Wires the circle only when the permission is missing. While isFirstTimeRequestPermission is
     * true a tap launches the system request; after a denial, taps launch it only while the system
     * wants a rationale, and otherwise show the settings dialog.
     */
    fun setUpForm() {
        if (!hasPermissionsGranted(CAMERA_PERMISSIONS)) {
            binding.whiteCircleLayout.visibility = View.VISIBLE
            binding.whiteCircleLayout.setOnClickListener {
                if (shouldShowRequestPermissionRationale(CAMERA_PERMISSIONS[0]) || isFirstTimeRequestPermission) {
                    launcher?.launch(CAMERA_PERMISSIONS[0])
                } else {
                    openDialogGotoSettingApp()
                }
            }
        }
    }

    private fun initRequestPermission() {
        fragmentPermissionHelper =
            FragmentPermissionHelper(this)
        // On grant the camera view is built; on denial the flag is cleared and the placeholder is
        // shown.
        launcher =
            fragmentPermissionHelper?.startPermissionRequest(object : FragmentPermissionInterface {
                override fun granted() {
                    setInitView()
                }

                override fun denied() {
                    isFirstTimeRequestPermission = false
                    initPermissionStateCamera()
                }
            })
    }

    /**
     * Puts the screen into its ready-to-record state and opens the camera. Called from init,
     * onResume and the permission grant callback.
     */
    private fun setInitView() {
        try {

            binding.imageRecord.setOnClickListener(this)
            binding.refreshLayout.setOnClickListener(this)
            binding.btnVideoSend.buttonContinue.setOnClickListener(this)

            binding.loadView.visibility = View.VISIBLE

            binding.imageRecord.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_record))

            binding.txtGuidance.visibility = View.VISIBLE
            binding.txtGuidance.gravity = Gravity.CENTER
            binding.txtGuidance.text = getString(R.string.videoSetFaceInFrame)

            binding.txtCenter.setTextColor(ContextCompat.getColor(requireActivity(), R.color.White))
            binding.txtCenter.visibility = View.GONE

            binding.txtRecordState.visibility = View.VISIBLE
            binding.txtRecordState.text = getString(R.string.videoRecordStart)
            binding.txtRecordState.setTextColor(ContextCompat.getColor(requireActivity(), R.color.titleTextColor))

            binding.whiteCircleLayout.visibility = View.GONE
            binding.imgCenter.visibility = View.GONE

            binding.imgCenter.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_play))

            binding.btnVideoSend.buttonContinue.text =  getString(R.string.capture_video_send_button)

            binding.texture.visibility = View.VISIBLE

            binding.layoutLeftSideGuidance.visibility = View.GONE
            binding.layoutRightSideGuidance.visibility = View.GONE

            binding.txtRecordTime.visibility = View.GONE

            if (binding.texture.isAvailable) {
                openCamera(binding.texture.width, binding.texture.height)
            } else {
                binding.texture.surfaceTextureListener = surfaceTextureListener
            }

        } catch (ex: Exception) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :setInitView",
                "${ex::class.java.name}: ${ex.message}"
            )
        }
    }

    /**
     * Hides the camera texture and shows the camera icon with the access message in its place.
     */
    private fun initPermissionStateCamera() {
        try {
            binding.texture.visibility = View.GONE
            binding.imgCenter.visibility = View.VISIBLE
            binding.imgCenter.setImageResource(R.drawable.ic_camera)

            binding.txtCenter.visibility = View.VISIBLE
            binding.txtCenter.text = getString(R.string.accessToCamera)
            binding.txtCenter.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_color))

            binding.loadView.visibility = View.INVISIBLE
        } catch (ex: Exception) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :initPermissionStateCamera",
                "${ex::class.java.name}: ${ex.message}"
            )
        }
    }

    /**
     * Returns false at the first permission not granted, and true for an empty array. It reads
     * activity!!, so it must only run while attached.
     */
    private fun hasPermissionsGranted(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activity!!, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Opens the camera once the preview TextureView has a surface. Size changes are ignored, and
     * returning true from onSurfaceTextureDestroyed lets the view release the texture itself.
     */
    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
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

    private fun openCamera(width: Int, height: Int) {
        // Returns without opening when detached or when the host activity is finishing.
        val cameraActivity = activity ?: return
        if (cameraActivity.isFinishing) return
        try {
            // The permit is held from here until a stateCallback method releases it, or
            // prepareCamera when it opens no camera. A second open, or closeCamera, waits for it;
            // after 2500 ms this throws instead.
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("Time out waiting to lock camera opening.")
            }
            // prepareCamera now owns the permit and releases it on every path that does not reach
            // manager.openCamera.
            prepareCamera(cameraActivity, width, height)
        } catch (e: CameraAccessException) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :CameraAccessException",
                "${e::class.java.name}: ${e.message}"
            )
        } catch (e: NullPointerException) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :NullPointerException",
                "${e::class.java.name}: ${e.message}"
            )
        } catch (ex: InterruptedException) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :InterruptedException",
                "${ex::class.java.name}: ${ex.message}"
            )
        }
    }

    private fun prepareCamera(cameraActivity: FragmentActivity, width: Int, height: Int) {
        try {
            val manager = cameraActivity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // The camera at index 1 of the device's camera list is used
            val cameraId = manager.cameraIdList[1]
            val characteristics = manager.getCameraCharacteristics(cameraId)
            val map =
                characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: throw RuntimeException(
                    "Cannot get available preview/video sizes"
                )
            // Read before the recorder is configured, since setUpMediaRecorder chooses the
            // orientation table by this value.
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)
            val output = map.getOutputSizes(MediaRecorder::class.java)
            // chooseVideoSize returns null when no size fits; the !! then throws, and the catch
            // below logs it and releases the permit, so the camera stays closed.
            videoSize = chooseVideoSize(output)!!
            val choices = map.getOutputSizes(SurfaceTexture::class.java)
            // The preview is matched to the video size's aspect ratio, using the texture view's
            // current dimensions as the minimum.
            previewSize = chooseOptimalSize(choices, width, height, videoSize)
            // Height is passed first: with a 1280x960 preview both views receive 960, then 1280.
            binding.texture.setAspectRatio(previewSize.height, previewSize.width)
            binding.playerTexture.setAspectRatio(previewSize.height, previewSize.width)
            // Any recorder left from a previous open is released before a fresh one is created.
            mediaRecorder?.release()
            mediaRecorder = MediaRecorder()
            // CameraManager.openCamera requires the CAMERA permission; without it the launcher is
            // registered again and the permit is returned, since no callback will release it.
            if (ActivityCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                initRequestPermission()
                cameraOpenCloseLock.release()
                return
            }
            // A null handler delivers stateCallback on the calling thread's looper, here the main
            // thread.
            manager.openCamera(cameraId, stateCallback, null)
        } catch (ex: Exception) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :prepareCamera",
                "${ex::class.java.name}: ${ex.message}"
            )
            cameraOpenCloseLock.release()
        }
    }

    /**
     * Picks the first listed size whose width equals height * 4 / 3 in integer arithmetic and is
     * at most 1080. Example: 960x720 passes because 720 * 4 / 3 = 960, while 1440x1080 fails on
     * width. Returns null when nothing matches.
     */
    private fun chooseVideoSize(choices: Array<Size>) =
        choices.firstOrNull { it.width == (it.height * 4 / 3) && it.width <= 1080 }

    /**
     * Keeps choices whose ratio equals aspectRatio exactly in integer arithmetic and which are at
     * least width by height. Example with a 960x720 video size and a 1080x800 view: 1280x960
     * passes since 1280 * 720 / 960 = 960, while 1920x1080 fails the ratio. With no match it falls
     * back to the first listed choice, whatever its ratio.
     */
    private fun chooseOptimalSize(
        choices: Array<Size>, width: Int, height: Int, aspectRatio: Size,
    ): Size {
        // Collect the supported resolutions that are at least as big as the preview Surface
        val w = aspectRatio.width
        val h = aspectRatio.height
        val bigEnough = choices.filter {
            it.height == it.width * h / w && it.width >= width && it.height >= height
        }
        // Pick the smallest of those, assuming we found any
        return if (bigEnough.isNotEmpty()) {
            Collections.min(bigEnough, CompareSizesByArea())
        } else {
            choices[0]
        }
    }


    /**
     * Every callback releases the permit taken in openCamera. onOpened stores the device and
     * starts the preview; disconnect and error close the device and clear the field, and an error
     * also finishes the host activity.
     */
    private val stateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(cameraDevice: CameraDevice) {
            cameraOpenCloseLock.release()
            this@NeoBankVideoAuthenticationFragment.cameraDevice = cameraDevice
            startPreview()
        }

        override fun onDisconnected(cameraDevice: CameraDevice) {
            cameraOpenCloseLock.release()
            cameraDevice.close()
            this@NeoBankVideoAuthenticationFragment.cameraDevice = null
        }

        override fun onError(cameraDevice: CameraDevice, error: Int) {
            cameraOpenCloseLock.release()
            cameraDevice.close()
            this@NeoBankVideoAuthenticationFragment.cameraDevice = null
            activity?.finish()
        }

    }

    /**
     * Returns the camera to a preview-only session: closes the current session, sizes the texture
     * buffer to previewSize, builds a preview request targeting only the texture, and creates the
     * session. Used after the camera opens and after each take stops.
     */
    private fun startPreview() {
        if (cameraDevice == null || !binding.texture.isAvailable) return
        try {
            closePreviewSession()
            val texture = binding.texture.surfaceTexture
            // With no surface yet, no session is created.
            if (texture != null) {
                texture.setDefaultBufferSize(previewSize.width, previewSize.height)
                previewRequestBuilder =
                    cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                val previewSurface = Surface(texture)
                previewRequestBuilder?.addTarget(previewSurface)
                createCaptureSessionCameraDevice(previewSurface)
            }
        } catch (ex: CameraAccessException) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :startPreview",
                "${ex::class.java.name}: ${ex.message}"
            )
        }
    }

    private fun createCaptureSessionCameraDevice(previewSurface: Surface) {
        // Session callbacks run on backgroundHandler; when the session is configured it is stored
        // and the repeating preview request is started.
        cameraDevice?.createCaptureSession(
            listOf(previewSurface),
            object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                    captureSession = cameraCaptureSession
                    updatePreview()
                }

                override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                }
            },
            backgroundHandler,
        )
    }

    /**
     * Shared by the preview and recording sessions. It builds whatever previewRequestBuilder holds
     * at that moment, so each start path assigns the builder before creating its session.
     */
    private fun updatePreview() {
        if (null == cameraDevice) {
            return
        }
        try {
            setUpCaptureRequestBuilder(previewRequestBuilder)
            previewRequestBuilder?.build()?.let {
                // A repeating request keeps frames flowing to every target of the request until
                // the session is closed or replaced.
                captureSession?.setRepeatingRequest(it, null, backgroundHandler)
            }
        } catch (ex: CameraAccessException) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :updatePreview",
                "${ex::class.java.name}: ${ex.message}"
            )
        }
    }

    private fun setUpCaptureRequestBuilder(builder: CaptureRequest.Builder?) {
        // Auto control mode lets the camera run its own exposure, focus and white balance
        // routines.
        builder?.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
    }

    private fun closePreviewSession() {
        // Closes whichever session is current, preview or recording; startPreview and
        // startRecordingVideo call this first so the old session is gone before the new one is
        // built.
        captureSession?.close()
        captureSession = null
    }

    private fun closeCamera() {
        try {
            // acquire waits with no timeout until any open in progress has called back, so the
            // device is not closed mid-open.
            cameraOpenCloseLock.acquire()
            closePreviewSession()
            cameraDevice?.close()
            cameraDevice = null
            // The recorder is released here and recreated by the next prepareCamera.
            mediaRecorder?.release()
            mediaRecorder = null
            // The view model is told recording stopped whether or not a take was running.
            viewModel.setIsVideoRecording(false)

        } catch (e: InterruptedException) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :closeCamera",
                "${e::class.java.name}: ${e.message}"
            )
        } finally {
            cameraOpenCloseLock.release()
        }
    }


    /**
     * Starts a background thread and its [Handler].
     */
    private fun startBackgroundThread() {
        try {
            backgroundThread = HandlerThread("CameraBackground")
            backgroundThread?.start()
            backgroundHandler = backgroundThread?.looper?.let { Handler(it) }
        } catch (ex: Exception) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :startBackgroundThread",
                "${ex::class.java.name}: ${ex.message}"
            )
        }

    }

    /**
     * Stops the background thread and its [Handler].
     */
    private fun stopBackgroundThread() {
        // quitSafely lets already queued messages run before the looper exits, and join waits for
        // the thread to end before the fields are cleared.
        backgroundThread?.quitSafely()
        try {
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (e: InterruptedException) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :stopBackgroundThread",
                "${e::class.java.name}: ${e.message}"
            )
        }
    }

    /**
     * Must run before the recorder's surface is read: it sets the output path and orientation
     * hint, then configMediaRecorder calls prepare, which is what makes the recorder's input
     * surface available.
     */
    private fun setUpMediaRecorder() {
        val cameraActivity = activity ?: return
        if (nextVideoAbsolutePath.isNullOrEmpty()) {
            nextVideoAbsolutePath = getVideoFilePath()
        }
        // Example: for a 90-degree sensor on a display at ROTATION_0, the hint is 90.
        val rotation = cameraActivity.windowManager.defaultDisplay.rotation
        when (sensorOrientation) {
            SENSOR_ORIENTATION_DEFAULT_DEGREES ->
                mediaRecorder?.setOrientationHint(DEFAULT_ORIENTATIONS.get(rotation))

            SENSOR_ORIENTATION_INVERSE_DEGREES -> mediaRecorder?.setOrientationHint(
                INVERSE_ORIENTATIONS.get(rotation)
            )
        }
        configMediaRecorder()
    }


    private fun configMediaRecorder() {
        // Calls follow MediaRecorder's required order: source, then output format, then file and
        // encoding settings, then encoder, with prepare last. Records at 10,000,000 bits per
        // second and 30 frames per second, capped at 15,000,000 bytes, in the size from
        // chooseVideoSize. No audio source is set, so only video is recorded.
        mediaRecorder?.apply {
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(nextVideoAbsolutePath)
            setVideoEncodingBitRate(10000000)
            setVideoFrameRate(30)
            setMaxFileSize(15000000)
            setVideoSize(videoSize.width, videoSize.height)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            prepare()
        }
    }

    private fun getVideoFilePath(): String {
        // Every take is written under the same profile.mp4 name: in the temporary cache directory
        // when CacheManager returns one, else as a bare relative name. The result is also stored
        // in pathStr for playback and sending.
        val cache = CacheManager.getInstance(requireActivity()).getCache(CacheType.Temporary)
        pathStr = if (cache == null)
            "${"profile"}.mp4"
        else {
            "${cache.absolutePath}/${"profile"}.mp4"
        }
        return (pathStr)
    }

    /**
     * Switches the camera from the preview session to one feeding both the texture and the
     * recorder. The recorder must be prepared before setupSurfaceForCamera reads its surface, and
     * previewRequestBuilder must hold the record request before startCaptureSession so
     * updatePreview repeats it. Recording itself starts in the session callback.
     */
    private fun startRecordingVideo() {
        if (cameraDevice == null || !binding.texture.isAvailable) return
        try {
            closePreviewSession()
            setUpMediaRecorder()
            val surface = binding.texture.surfaceTexture
            surface?.setDefaultBufferSize(previewSize.width, previewSize.height)

            val (previewSurface, recorderSurface, surfaces) = setupSurfaceForCamera(surface)

            previewRequestBuilder = cameraDevice?.createCaptureRequest(
                CameraDevice.TEMPLATE_RECORD
            )?.apply {
                addTarget(previewSurface)
                // If the recorder has no surface, the request targets only the preview.
                recorderSurface?.let { addTarget(it) }
            }
            startCaptureSession(surfaces)
        } catch (ex: CameraAccessException) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :CameraAccessException",
                "${ex::class.java.name}: ${ex.message}"
            )
        } catch (ex: IOException) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :IOException",
                "${ex::class.java.name}: ${ex.message}"
            )
        }
    }

    /**
     * Returns the preview surface, the recorder surface if any, and a list of the non-null ones
     * for session creation.
     */
    private fun setupSurfaceForCamera(surface: SurfaceTexture?): Triple<Surface, Surface?, ArrayList<Surface>> {
        val previewSurface: Surface = (Surface(surface))
        val recorderSurface: Surface? = mediaRecorder?.surface
        val surfaces = ArrayList<Surface>().apply {
            add(previewSurface)
            recorderSurface?.let { add(it) }
        }
        return Triple(previewSurface, recorderSurface, surfaces)
    }

    private fun startCaptureSession(surfaces: java.util.ArrayList<Surface>) {
        cameraDevice?.createCaptureSession(surfaces,
            object : CameraCaptureSession.StateCallback() {

                override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                    // Once the repeating record request is running, the flag, the recorder start
                    // and the view-model update all happen together on the UI thread.
                    captureSession = cameraCaptureSession
                    updatePreview()
                    activity?.runOnUiThread {
                        isRecordingVideo = true
                        mediaRecorder?.start()
                        viewModel.setIsVideoRecording(true)
                    }
                }

                override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                }
            }, backgroundHandler
        )
    }

    private fun stopRecordingVideo() {

        try {
            // Nothing happens when there is no recorder.
            if (mediaRecorder != null) {
                nextVideoAbsolutePath = null
                isRecordingVideo = false
                viewModel.setIsVideoRecording(false)

                mediaRecorder?.apply {
                    try {
                        // stop throws a RuntimeException when no valid data was recorded; that
                        // case is logged, and reset still runs.
                        stop()
                    } catch (e: IllegalStateException) {
                        throw e
                    } catch (e: RuntimeException) {
                        Log.e("${this@NeoBankVideoAuthenticationFragment.javaClass.simpleName} :stopRecordingVideo", "${e::class.java.name}: ${e.message}")
                    }
                    // reset returns the recorder to its idle state so setUpMediaRecorder can
                    // configure it again for the next take.
                    reset()
                }
                binding.layoutLeftSideGuidance.visibility = View.GONE
                binding.layoutRightSideGuidance.visibility = View.GONE

                timer.cancel()
                // startPreview replaces the recording session with a preview one, and afterRecord
                // switches the screen to playback.
                startPreview()
                afterRecord()
            }
        } catch (e: Exception) {
            Log.e("${javaClass.simpleName} :stopRecordingVideo", "${e::class.java.name}: ${e.message}")
        }

    }

    /**
     * Removes the previous take before a new recording; a missing file is skipped and errors are
     * only logged.
     */
    private fun deleteFile(path: String) {
        var file: File?
        try {
            file = File(path)
            if (file.exists())
            //delete file object
                file.delete()

        } catch (ex: Exception) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :deleteFile",
                "${ex::class.java.name}: ${ex.message}"
            )
        }
    }

    private fun stopPlaying() {
        try {
            // Stops and resets only a player that is currently playing.
            if (mMediaPlayer != null && mMediaPlayer?.isPlaying!!) {
                mMediaPlayer?.stop()
                mMediaPlayer?.reset()
            }
        } catch (e: Exception) {
            Log.e("${javaClass.simpleName} :stopPlaying", "${e::class.java.name}: ${e.message}")
        }
    }

    /**
     * Prepared and completion events both show the thumbnail frame and duration; tapping the
     * centre image starts playback.
     */
    private fun setMediaPlayer(surfaceTexture: SurfaceTexture, hasInit: Boolean) {
        try {
            initMediaPlayer(Surface(surfaceTexture), hasInit)

            mMediaPlayer?.setOnBufferingUpdateListener { _, _ -> }

            mMediaPlayer?.setOnCompletionListener { mp -> setThumbnailVideo(mp) }

            mMediaPlayer?.setOnPreparedListener { mp -> setThumbnailVideo(mp) }

            mMediaPlayer?.setOnVideoSizeChangedListener { _, _, _ -> }

            mMediaPlayer?.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)

            binding.imgCenter.setOnClickListener { view -> playVideo(view) }

        } catch (ex: IllegalArgumentException) {
            Log.e("${javaClass.simpleName} :IllegalArgumentException", "${ex::class.java.name}: ${ex.message}")
        } catch (ex: SecurityException) {
            Log.e("${javaClass.simpleName} :SecurityException", "${ex::class.java.name}: ${ex.message}")
        } catch (ex: IllegalStateException) {
            Log.e("${javaClass.simpleName} :IllegalStateException", "${ex::class.java.name}: ${ex.message}")
        } catch (ex: IOException) {
            Log.e("${javaClass.simpleName} :IOException", "${ex::class.java.name}: ${ex.message}")
        }
    }


    private fun initMediaPlayer(s: Surface?, requireInitial: Boolean) {
        // true creates a new player; false resets the existing one so setDataSource can be called
        // again. prepare is synchronous, so the file at pathStr must already be written when this
        // runs.
        if (requireInitial)
            mMediaPlayer = MediaPlayer()
        else mMediaPlayer?.reset()

        mMediaPlayer?.setDataSource(pathStr)
        mMediaPlayer?.setSurface(s)
        mMediaPlayer?.prepare()

    }

    /**
     * Seeks to 500 ms so a frame is shown, and writes the duration as 00:SS with a 200 ms
     * allowance in integer division: 9,850 ms gives (9850 + 200) / 1000 = 10, shown as 00:10;
     * 4,700 ms gives 00:04.
     */
    private fun setThumbnailVideo(mp: MediaPlayer?) {
        mp?.seekTo(500)
        binding.imgCenter.visibility = View.VISIBLE
        binding.txtCenter.visibility = View.VISIBLE
        binding.txtCenter.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.White
            )
        )
        val sb = StringBuilder()

        val s = String.format("%02d", 0)
        sb.append(s).append(":")

        val nextTime = String.format("%02d", mMediaPlayer?.let { (it.duration + 200) / 1000 })
        sb.append(nextTime)
        binding.txtCenter.text = sb
    }

    override fun onClick(view: View) {
        // The record button toggles recording, refresh returns to the camera layout, and Send
        // forwards the file.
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
                    isFirstTime=false
                    changeVisibility(true)
                    // Sends pathStr to the view model after changeVisibility(true) puts the Send
                    // button into its busy state.
                    viewModel.fireStateEvent(pathStr)
                }
                Util.preventTwoClick(view)
            }
        }

    }

    /**
     * Switches from camera to playback: hides the camera texture and shows the player texture,
     * refresh and Send.
     */
    fun afterRecord() {
        binding.imageRecord.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_record))
        binding.playerTexture.surfaceTextureListener = null
        binding.loadView.setPercent(1f)

        binding.texture.visibility = View.GONE
        binding.layoutLeftSideGuidance.visibility = View.GONE
        binding.detailRecordLayout.visibility = View.GONE
        binding.playerTexture.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.VISIBLE
        binding.btnVideoSend.root.visibility = View.VISIBLE
        changeVisibility(false)

        // If the player surface already exists, the current player is stopped, reset and pointed
        // at the saved surface; otherwise the listener assigned below creates a new player when
        // the surface appears.
        if (binding.playerTexture.isAvailable) {
            stopPlaying()

            setMediaPlayer(surfaceTexture, false)
        }
        binding.playerTexture.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                surfaceTexture = texture
                setMediaPlayer(surfaceTexture, true)
            }

            override fun onSurfaceTextureSizeChanged(
                texture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            // Releases the player when its surface goes away; returning false leaves releasing the
            // SurfaceTexture to the app rather than the view.
            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                mMediaPlayer?.stop()
                mMediaPlayer?.release()
                mMediaPlayer = null
                binding.layoutRightSideGuidance.visibility = View.GONE
                binding.layoutLeftSideGuidance.visibility = View.GONE
                return false
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {

            }
        }
    }

    private fun playVideo(view: View) {
        // Replaces the completion listener from setMediaPlayer, so after the first play,
        // completion restores the play icon and time text without seeking back to 500 ms.
        mMediaPlayer?.start()
        mMediaPlayer?.setOnCompletionListener {
            view.visibility = View.VISIBLE
            binding.txtCenter.visibility = View.VISIBLE
        }
        view.visibility = View.GONE
        binding.txtCenter.visibility = View.GONE
    }

    /**************************************** Video Manager *****************************************/

    private fun doRecordStopRecord() {
        // The branch follows isRecordingVideo, which becomes true only once the record session is
        // configured.
        if (isRecordingVideo) {
            //stop record
            try {
                stopRecordingVideo()

            } catch (e: Exception) {
                Log.e("${javaClass.simpleName} :deleteFile", "${e::class.java.name}: ${e.message}")
            }
        } else {
            //start record

            try {
                binding.imageRecord.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_stop_record))
                // Clears the previous take so the recorder writes a fresh file at the same path.
                deleteFile(pathStr)
                binding.txtCenter.visibility = View.GONE
                binding.imgCenter.visibility = View.GONE

                binding.playerTexture.visibility = View.GONE
                binding.texture.visibility = View.VISIBLE
                binding.txtRecordTime.visibility = View.VISIBLE
                startRecordingVideo()
                var percent = 0f
                binding.loadView.setPercent(0f)
                var counterVar = 0
                binding.txtRecordTime.text = "00:00"
                // Ten-second limit with 100 ms ticks, about 100 in all. counterVar counts every
                // tick, so counterVar / 10 is elapsed seconds: after 35 ticks the label shows
                // 00:03. percent grows by 0.01 only on ticks while recording, so the progress bar
                // nears 1 at the limit.
                timer = object : CountDownTimer(10000, 100) {
                    override fun onFinish() {
                        stopRecordingVideo()
                        afterRecord()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        if (isRecordingVideo) {
                            val sb = StringBuilder()
                            val s = String.format("%02d", 0)
                            sb.append(s).append(":")
                            val nextTime = String.format("%02d", counterVar / 10)
                            sb.append(nextTime)
                            binding.txtRecordState.text = requireActivity().getString(R.string.stopVideoRecord)
                            binding.txtRecordTime.text = sb
                            binding.txtGuidance.gravity = Gravity.RIGHT
                            // The first five seconds ask for the right-side turn and the last five
                            // for the left.
                            if (millisUntilFinished > 5000) {
                                binding.txtGuidance.text = requireActivity().getString(R.string.videoTxtRightGuid)
                                binding.layoutRightSideGuidance.visibility = View.VISIBLE
                                binding.layoutLeftSideGuidance.visibility = View.GONE
                            } else {
                                binding.txtGuidance.text = requireActivity().getString(R.string.videoTxtLeftGuid)
                                binding.layoutLeftSideGuidance.visibility = View.VISIBLE
                                binding.layoutRightSideGuidance.visibility = View.GONE
                            }
                            binding.loadView.setPercent(percent)
                            percent += 0.01f
                        }
                        counterVar += 1
                    }
                }.start()
            } catch (ex: Exception) {
                Log.e("${javaClass.simpleName} :doRecordStopRecord", "${ex::class.java.name}: ${ex.message}")
            }
        }
    }

    private fun reRecordingVideo() {
        // Restores only the camera layout; stopRecordingVideo has already restarted the preview
        // session, and the next tap on the record button starts a new take.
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
            binding.loadView.setPercent(0f)
        } catch (ex: Exception) {
            Log.e("${javaClass.simpleName} :deleteFile", "${ex::class.java.name}: ${ex.message}")
        }
    }

    /**************************************** Button Manager *****************************************/

    fun validate(): Boolean {
        // Blocks Send while pathStr is empty and shows the local-failure error instead.
        return if (pathStr.isEmpty()) {
            val errorMessage = getString(R.string.localOperationFail)
            showError(errorMessage)
            false
        } else
            true
    }


    fun changeVisibility(state: Boolean) {
        // true shows the busy text and loading state and hides refresh; false restores the send
        // text and shows refresh.
        if (state) {
            binding.btnVideoSend.text = getString(R.string.alert_Busy)
            binding.btnVideoSend.setLoading(true)
            binding.refreshLayout.visibility = View.INVISIBLE
        } else {
            binding.btnVideoSend.text = getString(R.string.cmd_Send)
            binding.btnVideoSend.setLoading(false)
            binding.refreshLayout.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {

        // Playback is stopped if running, and the timer is cancelled when a take is in progress.
        if (mMediaPlayer != null && mMediaPlayer?.isPlaying!!) {
            stopPlaying()
        }
        if (isRecordingVideo) {
            timer.cancel()
        }
        super.onDestroy()
    }

    /***************************************************** Permission Manager ******************************************************/

    private fun openDialogGotoSettingApp() {
        // The positive button hands off to Utils.gotoDetailApplication; the negative one only
        // closes the dialog.
        Util.createAlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.alert_Alert))
            .setMessage(getString(R.string.message_after_permission_video_deny))
            .setPositiveButton(
                getString(R.string.setting_Setting)
            ) { _, _ ->
                Utils.gotoDetailApplication(
                    requireActivity()
                )
            }
            .setNegativeButton(getString(R.string.cmd_Cancel), null).show()
    }

    /***************************************************** Inflater Layout Manager ******************************************************/

    private fun inflateLayout(layoutId: Int, container: ViewGroup?): ViewDataBinding? {
        // attachToParent is false because the fragment returns the root from onCreateView for the
        // framework to attach; the root is then passed to Util.setFont.
        val binding: ViewDataBinding? = DataBindingUtil.inflate(layoutInflater, layoutId, container, false)
        Util.setFont(binding?.root as ViewGroup)
        return binding
    }

    /***************************************************** Show Error Manager ******************************************************/

    private fun showError(errorMessage: String, cancelable: Boolean = false) {
        // Not cancelable by default, so the user must tap OK to dismiss it.
        val bdr = Util.createAlertDialogBuilder(requireActivity())
        bdr.setTitle(getString(R.string.error))
        bdr.setMessage(errorMessage)
        bdr.setCancelable(cancelable)
        bdr.setNeutralButton(getString(R.string.cmd_Ok)) { dialogInterface, _ ->
            dialogInterface?.dismiss()
        }
        bdr.show()
    }
}
