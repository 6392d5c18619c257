/*
 * Decrypts a scanned QR payload, parses the JSON into a QRCodeLoanModel and returns it to the
 * calling activity. The model goes back under "SCAN_RESULT" with RESULT_OK only when its bank code
 * and type pass validation. Otherwise an error dialog appears, and its OK button resumes the
 * scanner so the user can scan again.
 */
package mobile.banking.activity

import android.content.Intent

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import mob.banking.android.R

import mobile.banking.model.QRCodeLoanModel
import mobile.banking.util.CryptographyQRCodeUtil

class ScanLoanQRCodeActivity : QRScanBarcodeActivity() {

    override fun handleSuccessScanResult(encryptedData: String) {
        val decryptedData = CryptographyQRCodeUtil.decrypt(encryptedData)
        // A null result from decrypt skips parsing and goes straight to the error dialog.
        decryptedData?.run {
            val loanModel: QRCodeLoanModel? =
                Gson().fromJson(
                    this,
                    object : TypeToken<QRCodeLoanModel>() {}.type
                )
            if (validateQRData(loanModel)) {
                val returnIntent = Intent().putExtra("SCAN_RESULT", loanModel)
                setResult(RESULT_OK, returnIntent)
                finish()
            } else
                showError()

        } ?: showError()
    }

    private fun isLoanOwnsToLoggedInBank(bankCode: String?): Boolean {
        // Only these two exact codes pass; a null bc or any other spelling fails validation.
        return bankCode == "15" || bankCode == "015"
    }

    private fun isQRCodeTypeIsValid(type: String?): Boolean {
        return type == "loan"
    }

    private fun showError() {
        showMessage(
            getString(R.string.error), getString(R.string.QRCodeError),
            false, true, false,
            false, getString(R.string.cmd_Ok)
        ) {
            // Resuming here restarts scanning only after the user dismisses the error.
            dbvScanner.resume()
        }
    }

    private fun validateQRData(qrCodeLoanModel: QRCodeLoanModel?) =
        isLoanOwnsToLoggedInBank(qrCodeLoanModel?.bc) &&
                isQRCodeTypeIsValid(qrCodeLoanModel?.t)
}
