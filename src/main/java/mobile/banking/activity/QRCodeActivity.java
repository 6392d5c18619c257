/*
 * Shows a QR code image passed in through the "QRCodeBitmap" intent extra and lets the user share
 * it. initForm finds the views, reads the bitmap into qrCodeBitmap and wires the share button.
 * setupForm then puts the bitmap into the image view when it is present. Sharing hands the image
 * view to BitmapUtil.takeScreenshot under a new file name. Errors in each step are logged and not
 * rethrown, so the screen stays open.
 */
package mobile.banking.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.UUID;

import mob.banking.android.R;

import mobile.banking.util.BitmapUtil;
import mobile.banking.util.Log;

public class QRCodeActivity extends GeneralActivity {

    ImageView imageViewQRCode;
    Bitmap qrCodeBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            setContentView(R.layout.activity_qrcode);
            // The layout is set before super.onCreate; an exception from either call is logged and
            // onCreate returns normally.
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onCreate", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected boolean checkSessionNull() {
        return false;
    }

    @Override
    protected void initForm() {
        super.initForm();
        try {
            imageViewQRCode = (ImageView) findViewById(R.id.imageViewQRCode);
            Button buttonShare = (Button) findViewById(R.id.buttonShareQRCode);

            getContent();
            buttonShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareQRCode();
                }
            });
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void getContent() {
        // Yields null when the extra is missing, which setupForm checks before showing the image.
        qrCodeBitmap = getIntent().getParcelableExtra("QRCodeBitmap");
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        try {
            if (qrCodeBitmap != null)
                imageViewQRCode.setImageBitmap(qrCodeBitmap);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.moneyRequest);
    }

    private void shareQRCode() {
        try {
            // A random UUID makes each name distinct, as "Share" + uuid + ".png", so repeated
            // shares do not reuse a file name.
            String fileName = "Share" + UUID.randomUUID().toString() + ".png";
            BitmapUtil.takeScreenshot(imageViewQRCode, fileName);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :shareQRCode", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
