package mobile.banking.util

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import mobile.banking.interfaces.FragmentPermissionInterface

/**
 * Asks a runtime permission for a fragment and tells the answer to the listener. It registers with
 * the fragment, so it must be made before the fragment is started.
 */
class FragmentPermissionHelper(private val fragment: Fragment) {

    fun startPermissionRequest(listener: FragmentPermissionInterface): ActivityResultLauncher<String> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) listener.granted() else listener.denied()
        }
}
