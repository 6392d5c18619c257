/*
 * Shows progress through a multi-step identity check (shahkar, birth date, card serial, video) as
 * rows that each show either a green tick or a flipping waiting animation, plus an error state
 * with a retry button for the video step. The state string comes from the activity's stored first
 * inquiry result when this fragment is the navigation graph's start destination, and from
 * navigation args otherwise. initView maps that string onto the per-row setters. Tapping retry
 * either asks the view model to confirm the video again or navigates to the video step, depending
 * on the button's current label. isFirstTime is shared by the click handler and both LiveData
 * observers.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import mob.banking.android.R
import mob.banking.android.databinding.FragmentWaitingAuthenticationBinding
import mob.banking.android.databinding.ViewImageListBinding
import mobile.banking.activity.AuthenticationActivity
import mobile.banking.extension.ImageViewExtension.setTint
import mobile.banking.extension.TextViewExtension.setTextColor
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Log
import mobile.banking.util.Util
import mobile.banking.viewmodel.AuthenticationViewModel

class WaitingAuthenticationFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<AuthenticationViewModel>(R.layout.fragment_waiting_authentication) {
    lateinit var binding: FragmentWaitingAuthenticationBinding
    /**
     * Supplies state and resultMessage only when this screen is reached through a navigation
     * action; setUpForm ignores them when the graph starts here.
     */
    private val args: WaitingAuthenticationFragmentArgs by navArgs()
    // Responses are only handled after a re-check started from this screen
    private var isFirstTime = true
    /**
     * Holds the retry button's label as inflated from XML. initVideoVisibility restores it after
     * the label was switched to check_again, and the click handler depends on that text.
     */
    private var tryAgainVideoLabel: CharSequence? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity() as AuthenticationActivity).binding.authenticationWizard.visibility = View.GONE
        binding = inflateLayout(getLayoutId(), container) as FragmentWaitingAuthenticationBinding
        // Read immediately after inflation, before initVideoVisibility can overwrite the label, so
        // it is always the layout's own text.
        tryAgainVideoLabel = binding.tryAgainVideo.text
        return binding.root
    }

    override fun setUpForm() {
        // A start destination receives no navigation args, so the activity's firstState is used
        // instead. If firstState or its inquiryResult is null, initView is skipped and every row
        // keeps its layout defaults.
        if (findNavController().graph.startDestinationId == R.id.waitingAuthenticationFragment) {
            (activity as AuthenticationActivity).firstState?.inquiryResult?.let {
                initView(it.state, it.resultMessage)
            }
        } else {
            initView(args.state, args.resultMessage)
        }
    }

    override fun init(view: View) {

    }

    override fun liveDataObserver() {
        // The observer can fire for a value the LiveData already holds when observation begins.
        // The flag check drops such values until the click handler clears it, and resetting it
        // afterwards ignores later emissions until the next tap.
        viewModel.getVideoConfirmResponse().observe(viewLifecycleOwner) {
            if (isFirstTime.not()) {
                AndroidUtil.dismissProgressDialog()
                initView(it.inquiryResult.state, it.inquiryResult.resultMessage)
                isFirstTime = true
            }
        }
        // Uses the same gate as the confirmation observer. An error is only reported through
        // showError, so the rows keep the state set by the last successful initView call.
        viewModel.getResponseError().observe(viewLifecycleOwner) {
            if (isFirstTime.not()) {
                AndroidUtil.dismissProgressDialog()
                val message = getErrorResponseMessage(it)
                showError(message)
                isFirstTime = true
            }
        }
    }

    /**
     * Each branch changes only the rows it names, so an unnamed row keeps whatever an earlier call
     * set. For example, WAITING_FOR_BIRTH_DATE_CONFIRMATION ticks shahkar, animates the birthday
     * row, and leaves card serial and video as they were. Unknown states change nothing.
     */
    private fun initView(state: String, message: String?) {
        when (state) {
            "VIDEO_UPLOADED" -> {
                binding.videoLayout.setBackgroundColor(resources.getColor(R.color.White, null))
                initShahkarVisibility(true)
                initBirthDayVisibility(true)
                initCardSerialVisibility(true)
                initVideoVisibility(false, message)
            }

            "WAITING_FOR_VIDEO_CONFIRMATION" -> {
                initShahkarVisibility(true)
                initBirthDayVisibility(true)
                initCardSerialVisibility(true)
                initVideoVisibility(true, null)
            }
            "IMAGE_UPLOADING" -> {
                initShahkarVisibility(true)
                initBirthDayVisibility(true)
                initCardSerialVisibility(false)
            }

            "WAITING_FOR_IMAGE" -> {
                initShahkarVisibility(true)
                initBirthDayVisibility(true)
                initCardSerialVisibility(false)
            }

            "IMAGE_UPLOADED" -> {
                binding.videoLayout.setBackgroundColor(resources.getColor(R.color.White, null))
                initShahkarVisibility(true)
                initBirthDayVisibility(true)
                initCardSerialVisibility(true)
                initVideoVisibility(false, null)
            }

            "WAITING_FOR_BIRTH_DATE_CONFIRMATION" -> {
                initShahkarVisibility(true)
                initBirthDayVisibility(false)

            }

            "WAITING_FOR_SHAHKAR" -> {
                initShahkarVisibility(false)
            }

            "VIDEO_UPLOADING" -> {
                binding.videoLayout.setBackgroundColor(resources.getColor(R.color.White, null))
                initShahkarVisibility(true)
                initBirthDayVisibility(true)
                initCardSerialVisibility(true)
                initVideoVisibility(true, null)
            }

            else -> {

            }
        }
    }

    /**
     * With passed true, the animation is hidden, a green tick is shown and the icon is greyed;
     * with false, the animation runs and the tick is hidden. Any exception, such as requireContext
     * on a detached fragment, is logged and swallowed, which can leave the row half updated.
     */
    private fun initShahkarVisibility(
        passed: Boolean,
    ) {
        try {
            binding.shahkarLayout.setBackgroundColor(resources.getColor(R.color.White, null))
            if (passed) {
                binding.shahkarWaitingImages.root.visibility = View.GONE
                binding.shahkarImageState.apply {
                    visibility = View.VISIBLE
                    setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.tick_green_light,
                            null
                        )
                    )
                }
                binding.shahkarImage.setTint(R.color.lightGray10)
            } else {
                binding.shahkarWaitingImages.root.visibility = View.VISIBLE
                binding.shahkarImageState.visibility = View.GONE
                showAnimation(binding.shahkarWaitingImages)
            }
            binding.shahkarText.setTextColor(requireContext(), R.color.textColor1)
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * Follows the same tick-or-animate rules and exception handling as the shahkar row, applied to
     * the birthday views.
     */
    private fun initBirthDayVisibility(
        passed: Boolean,
    ) {
        try {
            binding.birthdayLayout.setBackgroundColor(resources.getColor(R.color.White, null))
            if (passed) {
                binding.birthdayWaitingImages.root.visibility = View.GONE
                binding.birthdayImageState.apply {
                    visibility = View.VISIBLE
                    setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.tick_green_light,
                            null
                        )
                    )
                }
                binding.birthdayImage.setTint(R.color.lightGray10)
            } else {
                binding.birthdayImageState.visibility = View.GONE
                binding.birthdayWaitingImages.root.visibility = View.VISIBLE
                showAnimation(binding.birthdayWaitingImages)
            }
            binding.birthdayText.setTextColor(requireContext(), R.color.textColor1)
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * Follows the same tick-or-animate rules and exception handling as the shahkar row, applied to
     * the card serial views.
     */
    private fun initCardSerialVisibility(
        passed: Boolean,
    ) {
        try {
            binding.cardSerialLayout.setBackgroundColor(resources.getColor(R.color.White, null))
            if (passed) {
                binding.cardSerialWaitingImages.root.visibility = View.GONE
                binding.cardSerialImageState.apply {
                    visibility = View.VISIBLE
                    setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.tick_green_light,
                            null
                        )
                    )
                }
                binding.cardSerialImage.setTint(R.color.lightGray10)
            } else {
                binding.cardSerialImageState.visibility = View.GONE
                binding.cardSerialWaitingImages.root.visibility = View.VISIBLE
                showAnimation(binding.cardSerialWaitingImages)
            }
            binding.cardSerialText.setTextColor(requireContext(), R.color.textColor1)
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * state true draws the waiting layout; false draws the error layout with a visible retry
     * button.
     */
    private fun initVideoVisibility(state: Boolean, message: String?) {
        try {
            if (state) {
                binding.videoLayout.setBackgroundColor(resources.getColor(R.color.White, null))
                binding.videoWaitingImages.root.visibility = View.VISIBLE
                binding.tryAgainVideo.visibility = View.GONE
                binding.imageBanner.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.waiting_authentication,
                        null
                    )
                )
                // Clears the border that the error branch adds, so moving from error back to
                // waiting leaves no red outline.
                binding.cardVideo.setStrokeWidth(0)
                binding.profileImage.setTint(R.color.lightGray1)
                binding.mainBannerTitle.text =
                    getString(R.string.digital_authentication_waiting_banner)
                binding.errorMessage.visibility = View.GONE
                showAnimation(binding.videoWaitingImages)
            } else {
                binding.tryAgainVideo.visibility = View.VISIBLE
                binding.videoLayout.setBackgroundColor(
                    resources.getColor(
                        R.color.authentication_failed_layout,
                        null
                    )
                )
                binding.cardVideo.apply {
                    setStrokeColor(resources.getColor(R.color.error_color_bold, null))
                    strokeWidth = 1
                }
                binding.errorMessage.visibility = View.VISIBLE
                binding.profileImage.setTint(R.color.error_color_bold)
                binding.videoWaitingImages.root.visibility = View.GONE
                binding.mainBannerTitle.text =
                    getString(R.string.digital_authentication_waiting_banner_error)
                // A non-empty message is shown and the label becomes check_again, which makes a
                // tap re-request confirmation. A null or empty message clears the text, restores
                // the original label and recording banner, and a tap then navigates.
                if (!message.isNullOrEmpty()){
                    binding.errorMessage.text = message
                    binding.tryAgainVideo.text = getString(R.string.check_again)
                }else{
                    binding.errorMessage.text = ""
                    binding.tryAgainVideo.text = tryAgainVideoLabel
                    binding.imageBanner.setImageDrawable(ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_video_recording_banner,
                        null))

                }
                // setOnClickListener replaces any earlier listener, so repeated error renders keep
                // a single handler. The listener stays attached while the waiting branch hides the
                // button.
                setTryAgainVideoListener()
            }
            binding.videoText.setTextColor(requireContext(), R.color.textColor1)
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * Starts flipping on all three views of the image list. A failure is logged and the remaining
     * views may stay still.
     */
    private fun showAnimation(view: ViewImageListBinding) {
        try {
            view.first.startFlipping()
            view.second.startFlipping()
            view.last.startFlipping()
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    private fun setTryAgainVideoListener() {
        binding.tryAgainVideo.setOnClickListener {
            // The choice rests on the displayed text. For example, after VIDEO_UPLOADED with
            // message "rejected", the label equals check_again, so a tap shows the progress
            // dialog, sends the request and opens the observer gate.
            if (binding.tryAgainVideo.text == getString(R.string.check_again)) {
                AndroidUtil.showProgressDialog(
                    requireContext(),
                    getString(R.string.waitMessage)
                )
                requestVideoConfirm()
                // Opens the gate for the two observers in liveDataObserver, which close it again
                // after handling one response.
                isFirstTime = false
            } else {
                // Taken whenever the label is anything other than check_again, such as the
                // original XML label restored for a missing message.
                findNavController().navigate(WaitingAuthenticationFragmentDirections.actionCardSerialToVideoAuthenticationFragment())
            }
        }
    }

    /**
     * Sends nothing unless validate() returns true. Each request carries an id from
     * Util.getUniqueID().
     */
    private fun requestVideoConfirm() {
        if (validate()) {
            val uniqueID: String = Util.getUniqueID()
            viewModel.requestVideoConfirm(uniqueID)
        }
    }

}
