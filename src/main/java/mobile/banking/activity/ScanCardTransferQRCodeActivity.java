/*
 * Handles a scanned card-transfer QR code. The text is decrypted and parsed from JSON into a
 * QRCodeCardTransferModel. Its Base64 description is decoded to UTF-8 text, and the model is
 * returned under "SCAN_RESULT" with RESULT_OK.
 */
package mobile.banking.activity;

import android.content.Intent;

import com.google.gson.Gson;

import mobile.banking.model.QRCodeCardTransferModel;
import mobile.banking.util.CryptographyQRCodeUtil;

import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Base64;

public class ScanCardTransferQRCodeActivity extends QRScanBarcodeActivity {

    @Override
    void handleSuccessScanResult(String result) {

        Gson gson = new Gson();

        result = CryptographyQRCodeUtil.decrypt(result);

        QRCodeCardTransferModel qrCodeCardTransferModel = gson.fromJson(result, QRCodeCardTransferModel.class);
        String description = qrCodeCardTransferModel.getDescription();
        // A null or empty description is stored back unchanged. No exception from decryption or
        // parsing is caught in this method.
        if (description != null && description.length() > 0)
            description = Strings.fromUTF8ByteArray(Base64.decode(description));
        qrCodeCardTransferModel.setDescription(description);

        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT", qrCodeCardTransferModel);
        setResult(RESULT_OK, intent);
        finish();

    }
}
