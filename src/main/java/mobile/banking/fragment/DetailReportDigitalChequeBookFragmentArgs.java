/*
 * Extracts the cheque book request that the report details show from the argument Bundle and keeps
 * it as a read-only, non-null value.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import mobile.banking.model.ReportDigitalChequeBookUiModel;

/**
 * The cheque book request the details show (in the form of navigation's generated arguments).
 */
public class DetailReportDigitalChequeBookFragmentArgs implements NavArgs {

    private final ReportDigitalChequeBookUiModel detailDigitalChequeBook;

    private DetailReportDigitalChequeBookFragmentArgs(ReportDigitalChequeBookUiModel detailDigitalChequeBook) {
        this.detailDigitalChequeBook = detailDigitalChequeBook;
    }

    @NonNull
    public static DetailReportDigitalChequeBookFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // The class loader is set first so that unparcelling ReportDigitalChequeBookUiModel can
        // find the app's class.
        bundle.setClassLoader(DetailReportDigitalChequeBookFragmentArgs.class.getClassLoader());
        ReportDigitalChequeBookUiModel detailDigitalChequeBook = bundle.getParcelable("detailDigitalChequeBook");
        // A null here means no usable model was passed under "detailDigitalChequeBook".
        // Construction then stops with IllegalArgumentException instead of handing the screen a
        // null.
        if (detailDigitalChequeBook == null)
            throw new IllegalArgumentException("Argument \"detailDigitalChequeBook\" is missing.");
        return new DetailReportDigitalChequeBookFragmentArgs(detailDigitalChequeBook);
    }

    @NonNull
    public ReportDigitalChequeBookUiModel getDetailDigitalChequeBook() {
        return detailDigitalChequeBook;
    }
}
