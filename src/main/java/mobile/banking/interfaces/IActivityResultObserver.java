package mobile.banking.interfaces;

import android.content.Intent;

/**
 * A view that takes the results of the activities it starts through its host activity.
 */
public interface IActivityResultObserver {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
