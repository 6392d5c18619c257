/*
 * Runs a transparent screen that asks for one runtime permission group and hands the outcome back
 * to the caller through the activity result. setupForm reads the "permission_key" extra and calls
 * the matching check method, which goes through checkSelfPermissionWithRequestCode. If everything
 * is already granted, the screen sets RESULT_OK and finishes at once. Otherwise the system prompt
 * is raised with the same code, and onRequestPermissionsResult later sets RESULT_OK or
 * RESULT_CANCELED and finishes. The request code is the one value that ties the extra, the request
 * and the callback together.
 */
package mobile.banking.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.Toast;

import mob.banking.android.R;

import mobile.banking.util.Log;
import mobile.banking.util.ToastUtil;

public class PermissionActivity extends GeneralActivity {

    @Override
    protected boolean checkSessionNull() {
        return false;
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_transparent);
    }

    @Override
    protected String getActivityTitle() {
        return "";
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        // Codes 1303, 1304, 1302 and 1307 select SMS, phone call, camera and external storage
        // writing. Any other value, including the default 0 when the key holds no int, starts no
        // request and sets no result here.
        if (getIntent().getExtras().containsKey("permission_key")) {
            int permissionCode = (Integer) getIntent().getExtras().getInt("permission_key", 0);
            if (permissionCode == 1303) {
                checkSMSPermission();

            } else if (permissionCode == 1304) {
                checkPhonePermission();

            } else if (permissionCode == 1302) {
                checkCameraPermission();

            } else if (1307 == permissionCode) {
                checkWriteExternalStorage();
            }
        }
    }

    protected void checkSMSPermission() {
        // A true return means no prompt was raised, so the granted result is set right away. On
        // false the outcome arrives later through onRequestPermissionsResult.
        if (checkSelfPermissionWithRequestCode(1303)) {
            try {
                checkSelfPermissionResultGranted();
            } catch (Exception e) {
                // An exception while setting the result or finishing is logged and the dialog
                // dismissed rather than passed on.
                Log.e(null, e.getMessage(), e);
                dismissDialog(true);
            }
        }
    }

    protected void checkPhonePermission() {
        if (checkSelfPermissionWithRequestCode(1304)) {
            try {
                checkSelfPermissionResultGranted();
            } catch (Exception e) {
                Log.e(null, e.getMessage(), e);
                dismissDialog(true);
            }
        }
    }

    protected void checkCameraPermission() {
        if (checkSelfPermissionWithRequestCode(1302)) {
            try {
                checkSelfPermissionResultGranted();
            } catch (Exception e) {
                Log.e(null, e.getMessage(), e);
                dismissDialog(true);
            }
        }
    }

    protected void checkWriteExternalStorage() {
        if (checkSelfPermissionWithRequestCode(1307)) {
            try {
                checkSelfPermissionResultGranted();
            } catch (Exception e) {
                Log.e(null, e.getMessage(), e);
                dismissDialog(true);
            }
        }
    }

    protected void checkSelfPermissionResultGranted() {
        // Called both on an immediate grant and from the callback, so the caller sees RESULT_OK on
        // either path; finishing closes the transparent screen.
        setResult(RESULT_OK);
        finish();
    }

    protected void checkSelfPermissionResultDenied() {
        // Only reached from the denied branch of the callback.
        setResult(RESULT_CANCELED);
        finish();
    }

    /*
        if permission is granted return true not show dialog
        if other just return false and you must handle in onRequestPermissionsResult
     */
    public boolean checkSelfPermissionWithRequestCode(int requestCode) {
        // An unknown code, or an exception from a check or request, falls through to false without
        // raising a prompt, so onRequestPermissionsResult is not called for it.
        try {
            int phoneStatePermissionCheck;
            int smsPermissionCheckRspcSend;
            int smsPermissionCheckRspcReceive;
            if (requestCode == 1303) {
                smsPermissionCheckRspcSend = checkSelfPermission(Manifest.permission.SEND_SMS);
                smsPermissionCheckRspcReceive = checkSelfPermission(Manifest.permission.RECEIVE_SMS);

                // Both SMS permissions must be granted; with only SEND_SMS granted, both are
                // requested again in one prompt.
                if (smsPermissionCheckRspcSend == PackageManager.PERMISSION_GRANTED
                        && smsPermissionCheckRspcReceive == PackageManager.PERMISSION_GRANTED) {
                    Log.v(null, "Permission is granted2");
                    return true;

                } else {
                    requestPermissions(new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS},
                            requestCode);
                    return false;
                }

            } else if (requestCode == 1304) {
                phoneStatePermissionCheck = checkSelfPermission(Manifest.permission.CALL_PHONE);

                if (phoneStatePermissionCheck == PackageManager.PERMISSION_GRANTED) {
                    Log.v(null, "Permission is granted2");
                    return true;

                } else {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, requestCode);
                    return false;
                }

            } else if (requestCode == 1302) {
                phoneStatePermissionCheck = checkSelfPermission(Manifest.permission.CAMERA);

                if (phoneStatePermissionCheck == PackageManager.PERMISSION_GRANTED) {
                    Log.v(null, "Permission is granted2");
                    return true;

                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
                    return false;
                }

            } else if (requestCode == 1307) {
                phoneStatePermissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (phoneStatePermissionCheck == PackageManager.PERMISSION_GRANTED) {
                    Log.v(null, "Permission is granted2");
                    return true;

                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                    return false;
                }
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean permissionGranted = grantResults.length > 0;
        // Every entry must be granted to count as success. For SMS, granting only one of the two
        // permissions takes the denied path. If the request is interrupted the arrays are
        // empty, which takes the denied path.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
            }
        }
        if (permissionGranted) {

            // Any of the four codes finishes with RESULT_OK; a granted result for any other code
            // leaves the screen open.
            switch (requestCode) {
                case 1303:
                case 1304:
                case 1302:
                case 1307:
                    checkSelfPermissionResultGranted();
                    break;
            }

        } else {
            switch (requestCode) {
                case 1303:
                    // The toast appears only when the system reports that no rationale is needed
                    // for the permissions just denied, which after a denial means the prompt will
                    // not be shown again. For SMS both permissions must report this.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS) &&
                            !shouldShowRequestPermissionRationale(Manifest.permission.RECEIVE_SMS)) {
                        ToastUtil.showToast(this, Toast.LENGTH_LONG, getString(R.string.accessSMSPermissionDeny));
                    }
                    // RESULT_CANCELED is set whether or not the toast was shown.
                    checkSelfPermissionResultDenied();
                    break;

                case 1304:
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                        ToastUtil.showToast(this, Toast.LENGTH_LONG, getString(R.string.accessPhonePermissionDeny));
                    }
                    checkSelfPermissionResultDenied();
                    break;

                case 1302:
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        ToastUtil.showToast(this, Toast.LENGTH_LONG, getString(R.string.accessCameraBillCardPermissionDeny));
                    }
                    checkSelfPermissionResultDenied();
                    break;

                case 1307:
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ToastUtil.showToast(this, Toast.LENGTH_LONG, getString(R.string.accessWriteExternalStoragePermissionDeny));
                    }
                    checkSelfPermissionResultDenied();
                    break;
            }
            // dismissDialog runs after the denied branch for every code, including codes with no
            // case, where no result is set.
            dismissDialog(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
