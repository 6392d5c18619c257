package mobile.banking.rest.service;

import java.nio.charset.StandardCharsets;

/**
 * A statement's report file (InvoiceRequestEntity), from the service path it is made with (the PDF
 * or the Excel report); onSuccess receives the file's bytes.
 */
public class InvoiceReportService extends BaseService {

    private final String subUrl;

    public InvoiceReportService(String subUrl) {
        this.subUrl = subUrl;
    }

    @Override
    protected String getServiceName() {
        return subUrl.startsWith("/") ? subUrl.substring(1) : subUrl;
    }

    @Override
    protected Object parseResult(String response) {
        return response.getBytes(StandardCharsets.UTF_8);
    }
}
