/*
 * Shows a blocking update screen that skips the expiry and session checks and reads the update
 * check response cached in UpdateManager. If nothing is cached, it shows a toast and finishes.
 * Otherwise it shows the update message and wires the buttons. Pressing update swaps to the
 * progress layout, registers a DownloadedFileTrack callback and starts the download. That callback
 * drives the progress bar, the size labels and the retry button, and retry restarts the download.
 * Back press clears the cached response before leaving.
 */
package mobile.banking.activity

import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import mob.banking.android.R
import mob.banking.android.databinding.ActivityUpdateForceBinding
import mobile.banking.interfaces.DownloadedFileTrack
import mobile.banking.manager.UpdateManager
import mobile.banking.rest.entity.CheckForUpdateResponseEntity
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Log
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util

class ForceUpdateActivity : GeneralActivity() {
    override fun checkExpiration(): Boolean = false
    override fun checkSessionNull(): Boolean = false
    override fun getActivityTitle() = getString(R.string.main_Title)
    override fun hasOkCommand(): Boolean = false
    private lateinit var binding: ActivityUpdateForceBinding
    private lateinit var updateManager: UpdateManager
    /**
     * Assigned only when a cached response exists; otherwise the activity finishes without
     * touching it.
     */
    private lateinit var checkForUpdateResponse: CheckForUpdateResponseEntity
    private val TAG = this::class.simpleName

    override fun initForm() {
        super.initForm()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_force)
        binding.updateButton.text = getString(R.string.appUpdate2)

        updateManager = UpdateManager.getInstance(this)

        updateManager.checkForUpdateResponse?.let { _checkForUpdateResponse ->
            checkForUpdateResponse = _checkForUpdateResponse
            _checkForUpdateResponse.updateInfo.updateMessage?.let {
                binding.updateMessage.text = it
            }

            setUpdateListener(checkForUpdateResponse)
            // Starts on the update-needed layout until the user presses update.
            setLayoutsVisibility(false)
        } ?: kotlin.run {
            ToastUtil.showToast(this, Toast.LENGTH_SHORT, getString(R.string.alert_Internet2))
            finish()
        }
    }

    private fun setUpdateListener(_checkForUpdateResponse: CheckForUpdateResponseEntity) {
        try {
            runOnUiThread {
                // The update button gets a listener only when the response marks the update as
                // forced; otherwise pressing it does nothing.
                if (_checkForUpdateResponse.updateInfo.forceUpdate) {
                    binding.updateButton.setOnClickListener {
                        try {
                            if (Util.isNetworkAvailable(this)) {
                                setLayoutsVisibility(true)
                                // The progress callback is registered before the download starts,
                                // so it is in place when updates arrive.
                                setDownloadedFileTrack()
                                checkForUpdate = false

                                // start update process if the apk file is not downloading already
                                if (!updateManager.downloads.containsKey(_checkForUpdateResponse.updateInfo.updateLink)) {
                                    updateManager.downloadByThinDownloader(_checkForUpdateResponse)
                                }
                            } else
                                showError()

                        } catch (e: Exception) {
                            Log.e(TAG, e.message)
                        }
                    }
                }

                // this listener will be used in case of getting error
                binding.retry.setOnClickListener {
                    try {
                        if (Util.isNetworkAvailable(this)) {
                            // Resets the bar before restarting the download and hides the retry
                            // button, which onError shows again if the download fails.
                            binding.updateIndicator.setProgressCompat(0, false)

                            updateManager.downloadByThinDownloader(_checkForUpdateResponse)

                            AndroidUtil.setVisibility(it, View.INVISIBLE)
                        } else
                            showError()
                    } catch (e: Exception) {
                        Log.e(TAG, e.message)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message)
        }
    }

    private fun showError() {
        ToastUtil.showToast(
            this,
            Toast.LENGTH_LONG,
            getString(R.string.alert_Internet1),
            ToastUtil.ToastType.Fail
        )
    }

    private fun setLayoutsVisibility(inProgress: Boolean) {
        if (inProgress) {
            binding.updateNeededLayout.visibility = View.GONE
            binding.updateInProgressLayout.visibility = View.VISIBLE
        } else {
            binding.updateNeededLayout.visibility = View.VISIBLE
            binding.updateInProgressLayout.visibility = View.GONE
        }
    }

    private fun setDownloadedFileTrack() {
        try {
            updateManager.setOnDownloadCallBack(object : DownloadedFileTrack {
                override fun onProgress(downloaded: Long, total: Long, progress: Long) {
                    // The bar and size labels are rewritten only when the reported total changes.
                    // For example, a total of 52428800 bytes sets the max to 52428800 and shows
                    // 50, which is the total divided by 1048576 with integer division.
                    if (binding.updateIndicator.max.toLong() != total) {
                        binding.updateIndicator.max = total.toInt()
                        val size = total / (1024 * 1024)
                        binding.sizeSeparator.visibility = View.VISIBLE
                        binding.updateFileSize.text =
                            getString(R.string.force_update_size, size)
                        binding.totalSize.text = getString(R.string.update_total, size)
                    }

                    binding.updateIndicator.setProgressCompat(progress.toInt(), true)
                    // Shows downloaded bytes divided by 1024, so 2048000 bytes shows 2000.
                    binding.downloadedSize.text =
                        getString(R.string.update_downloaded, (downloaded / 1024))

                }

                override fun onError() {
                    AndroidUtil.setVisibility(
                        binding.retry,
                        View.VISIBLE
                    )
                }

                override fun onComplete() {
                    // Fills the bar to its max and shows the max divided by 1024 as the final
                    // downloaded amount.
                    binding.updateIndicator.setProgressCompat(binding.updateIndicator.max, true)
                    binding.downloadedSize.text =
                        getString(
                            R.string.update_downloaded,
                            (binding.updateIndicator.max / 1024)
                        )
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, e.message)
        }
    }

    override fun onBackPressed() {
        // Clears the response that UpdateManager holds before the default back handling runs.
        updateManager.checkForUpdateResponse = null
        super.onBackPressed()
    }

}
