/*
 * Reads the report filter for the cheque book list out of a navigation argument Bundle and holds
 * it. fromBundle throws IllegalArgumentException instead of building a holder without a filter.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import mobile.banking.rest.entity.ReportDigitalChequeBookRequestEntity;

/**
 * The filter the list of cheque book requests was asked with (in the form of navigation's generated arguments).
 */
public class ReportDigitalChequeBookListFragmentArgs implements NavArgs {

    private final ReportDigitalChequeBookRequestEntity reportRequest;

    private ReportDigitalChequeBookListFragmentArgs(ReportDigitalChequeBookRequestEntity reportRequest) {
        this.reportRequest = reportRequest;
    }

    @NonNull
    public static ReportDigitalChequeBookListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(ReportDigitalChequeBookListFragmentArgs.class.getClassLoader());
        // There is no separate key check, so a missing key and a key holding null both read as
        // null and end in the same missing message.
        ReportDigitalChequeBookRequestEntity reportRequest = bundle.getParcelable("reportRequest");
        if (reportRequest == null)
            throw new IllegalArgumentException("Argument \"reportRequest\" is missing.");
        return new ReportDigitalChequeBookListFragmentArgs(reportRequest);
    }

    @NonNull
    public ReportDigitalChequeBookRequestEntity getReportRequest() {
        return reportRequest;
    }
}
