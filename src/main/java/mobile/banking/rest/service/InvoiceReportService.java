package mobile.banking.rest.service;

import java.nio.charset.Charset;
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
    protected Charset getResponseCharset() {
        // One char a byte, so the file's bytes come back unchanged.
        return StandardCharsets.ISO_8859_1;
    }

    @Override
    protected Object parseResult(String response) {
        return response.getBytes(StandardCharsets.ISO_8859_1);
    }
}
