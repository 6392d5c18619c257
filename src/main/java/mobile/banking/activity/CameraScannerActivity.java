/*
 * Scanning is set up in a fixed order. setupForm starts the scanner, and only then registers for
 * surface events. surfaceCreated opens the camera and feeds every preview frame to the scanner.
 * The scanner reports a read card through onLanbelioOCR, which returns the result and closes the
 * screen. The camera field is shared by surfaceCreated and surfaceDestroyed, which releases it
 * when the surface goes away.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanbelio.rohamcreditscanner.cLanbelioCreditScanner;
import com.lanbelio.rohamcreditscanner.cLanbelioOCREventListener;

import mob.banking.android.R;

import mobile.banking.util.AndroidUtil;
import mobile.banking.util.Log;

/**
 * Reads a card's number and expiry date with the camera through the card scanner library, and
 * returns them as "pCardNumber" and "pDate" (year/month). When the library refuses to start, the
 * user is told and the screen closes with no result.
 */
public class CameraScannerActivity extends GeneralActivity implements cLanbelioOCREventListener, SurfaceHolder.Callback {

    private final cLanbelioCreditScanner scanner = new cLanbelioCreditScanner();
    private Camera camera;
    private SurfaceView surfaceView;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cardScan);
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_camera_scanner);
        surfaceView = findViewById(R.id.cameraPreview);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        // Closes the wait dialog that CardSuperActivity opened before starting this screen.
        AndroidUtil.dismissProgressDialog();
        // Only a return of 1 lets scanning go on; otherwise the callback is never added, so the
        // camera is never opened.
        if (scanner.INIT(this, true) != 1) {
            showError(getString(R.string.cardScanUnavailable), false, true);
            return;
        }
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // Hands the open camera to the scanner before frames start arriving.
            scanner.ChangeActivity(this, camera);
            camera.setPreviewCallback((data, cam) -> {
                try {
                    scanner.onPreviewFrame(data, cam, surfaceView.getHeight(), surfaceView.getWidth(), false);
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName() + " :onPreviewFrame", e.getMessage());
                }
            });
            camera.startPreview();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :surfaceCreated", e.getClass().getName() + ": " + e.getMessage());
            showError(getString(R.string.cardScanUnavailable), false, true);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The frame callback is removed first, so no frame reaches the scanner after the
            // camera is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onLanbelioOCR(String pCardNumber, String pCardDate) {
        // setResult and finish run on the main thread, whatever thread the scanner calls from.
        runOnUiThread(() -> {
            Intent data = new Intent();
            data.putExtra("pCardNumber", pCardNumber);
            data.putExtra("pDate", pCardDate);
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
