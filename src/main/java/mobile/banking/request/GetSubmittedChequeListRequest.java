/*
 * Wraps a prepared SubmittedChequeListMessage and sends it with a temp report. The answer goes to
 * a ReportListHandler built for the submitted cheque list screen.
 */
package mobile.banking.request;

import mobile.banking.activity.SubmittedChequeListActivity;
import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.SubmittedChequeListMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.message.handler.ReportListHandler;
import mobile.banking.session.ChequeInfo;

/**
 * Sends a submitted cheque search and opens its list on the answer.
 */
public class GetSubmittedChequeListRequest extends BaseRequest {

    /**
     * Protected so the issued cheque request can change its transaction type and read its deposit
     * number.
     */
    protected final SubmittedChequeListMessage message;

    public GetSubmittedChequeListRequest(SubmittedChequeListMessage message) {
        this.message = message;
    }

    @Override
    protected TransactionMessage getMessage() {
        return message;
    }

    @Override
    protected TransactionReport getReport() {
        return new TempReport();
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getTempReportManager();
    }

    @Override
    protected Handler getHandler() {
        // The handler gets three things: the screen's static cheque list, ChequeInfo::fromRecord
        // to turn each record into a ChequeInfo, and the screen class.
        return new ReportListHandler<>(SubmittedChequeListActivity.chequeInfos, ChequeInfo::fromRecord, SubmittedChequeListActivity.class);
    }
}
