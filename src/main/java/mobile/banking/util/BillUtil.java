package mobile.banking.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.adapter.AutoCompleteAdapter;
import mobile.banking.dialog.MessageBox;
import mobile.banking.enums.BillType;
import mobile.banking.enums.PodBillType;
import mobile.banking.request.BillInquiryRequest;
import mobile.banking.request.CheckBillCompanyRequest;
import mobile.banking.request.MCIBillRequest;
import mobile.banking.session.BillEntityInfo;
import mobile.banking.view.MonitoringAutoCompleteEditText;
import mobile.banking.view.MonitoringEditText;
import mobile.banking.view.SegmentedRadioGroup;

/**
 * Helpers of the bill screens. A bill is named by its bill id (file number, company code, service
 * type digit, check digit) and its payment id (amount in thousands of rials, year digit, period,
 * two check digits). The bill form shows one of three entries by bill type: 1 the bill id alone
 * (inquiry), 2 the bill id and the payment id, 3 a mobile number.
 */
public class BillUtil {

    private static final String KEY_BILL_IDS = "bill_ids";

    private static List<String> billIds = new ArrayList<>();

    public interface OnSegmentChangeListener {
        void onChange(int checkedId);
    }

    public static String removeFirstZeroCharacters(String value) {
        if (value == null)
            return "";
        return value.replaceFirst("^0+", "");
    }

    /**
     * The amount of the bill in rials: the payment id less its last five digits, in thousands.
     */
    public static String getCost(String paymentId) {
        String digits = removeFirstZeroCharacters(paymentId);
        if (digits.length() <= 5)
            return "0";
        return digits.substring(0, digits.length() - 5) + "000";
    }

    public static void setUpBillView(Activity activity, int billType, MonitoringAutoCompleteEditText billIdView,
                                     MonitoringAutoCompleteEditText elecBillIdView, LinearLayout billIdLayout,
                                     LinearLayout paymentIdLayout, LinearLayout elecBillIdLayout, LinearLayout mobileLayout) {
        billIdLayout.setVisibility(billType == 2 ? View.VISIBLE : View.GONE);
        paymentIdLayout.setVisibility(billType == 2 ? View.VISIBLE : View.GONE);
        elecBillIdLayout.setVisibility(billType == 1 ? View.VISIBLE : View.GONE);
        mobileLayout.setVisibility(billType == 3 ? View.VISIBLE : View.GONE);
        (billType == 1 ? elecBillIdView : billIdView).requestFocus();
    }

    /**
     * Shows the entry of the segment checked (bill and payment id, mobile number or inquiry) and
     * tells the listener.
     */
    public static void setupSegment(Activity activity, SegmentedRadioGroup segment,
                                    MonitoringAutoCompleteEditText billIdView, MonitoringAutoCompleteEditText elecBillIdView,
                                    LinearLayout billIdLayout, LinearLayout paymentIdLayout, LinearLayout elecBillIdLayout,
                                    LinearLayout mobileLayout, OnSegmentChangeListener listener) {
        segment.setOnCheckedChangeListener((group, checkedId) -> {
            int billType = checkedId == R.id.radio_bill_by_mobile ? 3 : checkedId == R.id.radio_bill_inquiry ? 1 : 2;
            setUpBillView(activity, billType, billIdView, elecBillIdView, billIdLayout, paymentIdLayout,
                    elecBillIdLayout, mobileLayout);
            listener.onChange(checkedId);
        });
    }

    public static void loadBillIdsFromSharedPreferences() {
        String value = PreferenceUtil.getStringValue(KEY_BILL_IDS, "");
        billIds = value.length() > 0 ? new ArrayList<>(Arrays.asList(value.split(","))) : new ArrayList<>();
    }

    /**
     * Keeps a bill id the bank took, newest first, for the suggestions.
     */
    public static void addBillId(String billId) {
        loadBillIdsFromSharedPreferences();
        billIds.remove(billId);
        billIds.add(0, billId);
        PreferenceUtil.setStringValue(KEY_BILL_IDS, String.join(",", billIds));
    }

    /**
     * Suggests the kept bill ids that begin with what is typed; deletable ones can be dropped, and
     * showOnFocus opens the list as soon as the field takes the focus.
     */
    public static void setupAutoCompleteAdapter(Activity activity, MonitoringAutoCompleteEditText view,
                                                boolean deletable, boolean showOnFocus) {
        view.setAdapter(new AutoCompleteAdapter(activity, billIds, deletable, position -> {
            billIds.remove(position);
            PreferenceUtil.setStringValue(KEY_BILL_IDS, String.join(",", billIds));
        }) {
            @Override
            protected boolean matches(String item, String typed) {
                return item.startsWith(typed);
            }
        });
        view.setThreshold(1);
        if (showOnFocus)
            view.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus)
                    view.showDropDown();
            });
    }

    /**
     * A row of the bill list: description, ids and amount, with a delete button tagged with the
     * bill that calls onDelete.
     */
    public static View createBillItem(BillEntityInfo info, View.OnClickListener onDelete) {
        View item = GeneralActivity.lastActivity.getLayoutInflater().inflate(R.layout.view_transaction_bill_group_item, null);
        ((TextView) item.findViewById(R.id.billItemInfo)).setText(info.getBillInfo());
        ((TextView) item.findViewById(R.id.billItemId)).setText(info.getBillId());
        ((TextView) item.findViewById(R.id.billItemPaymentId)).setText(info.getPaymentId());
        ((TextView) item.findViewById(R.id.billItemAmount)).setText(Util.getSeparatedValue(getCost(info.getPaymentId())));
        View delete = item.findViewById(R.id.billItemDelete);
        delete.setTag(info);
        delete.setOnClickListener(onDelete);
        return item;
    }

    /**
     * Splits pasted text into the bill id and the payment id: two groups of digits, or one run of
     * more than 13 digits whose first 13 are the bill id (as on the barcode). Without a payment
     * field the first group stays in the bill field.
     */
    public static void handleOnTextPasteBillNumber(MonitoringAutoCompleteEditText billIdView,
                                                   MonitoringEditText paymentIdView, Activity activity) {
        String pasted = Util.getFromClipboard();
        if (pasted == null)
            return;
        String[] groups = pasted.trim().replaceFirst("^\\D+", "").split("\\D+");
        if (groups.length == 0 || groups[0].length() == 0)
            return;
        String billId = groups[0];
        String paymentId = groups.length > 1 ? groups[1] : "";
        if (groups.length == 1 && billId.length() > 13) {
            paymentId = billId.substring(13);
            billId = billId.substring(0, 13);
        }
        billIdView.setText(billId);
        if (paymentIdView != null) {
            paymentIdView.setText(paymentId);
            paymentIdView.setSelection(paymentId.length());
        }
    }

    /**
     * Tells the user that no barcode reader app is installed.
     */
    public static void showSetupOtherReader(Activity activity) {
        new MessageBox.Builder(activity).setMessage(activity.getString(R.string.bill_scan_no_reader))
                .setNeutralButton(R.string.cmd_Ok, null).setCancelable(true).show();
    }

    /**
     * The service of the bill (water, electricity, ...), from its bill id's second-to-last digit.
     */
    public static String getServiceProvider(Context context, String billId) {
        int type = getServiceProviderType(billId);
        String[] services = context.getResources().getStringArray(R.array.bill_services);
        return type > 0 && type <= services.length ? services[type - 1] : context.getString(R.string.main_BillPayment);
    }

    /**
     * The digit of the bill's service (1 water, 2 electricity, 3 gas, 4 telephone, 5 mobile, ...), or
     * 0 when the bill id is too short.
     */
    public static int getServiceProviderType(String billId) {
        String digits = billId == null ? "" : billId.trim();
        return digits.length() < 2 || !Character.isDigit(digits.charAt(digits.length() - 2)) ? 0
                : digits.charAt(digits.length() - 2) - '0';
    }

    /**
     * The title of the bill's file number (see GetBillInformation).
     */
    public static String getServiceProviderName(Context context, String billId) {
        return context.getString(R.string.bill_file_number);
    }

    /**
     * The bill's file number: its bill id without the company code, service and check digit.
     */
    public static String GetBillInformation(String billId) {
        String digits = removeFirstZeroCharacters(billId);
        return digits.length() > 5 ? digits.substring(0, digits.length() - 5) : digits;
    }

    public static int getServiceProviderIcon(String billId) {
        return R.drawable.bill_logo;
    }

    /**
     * The icon of the bill, the operator's for a mobile bill.
     */
    public static int getServiceProviderIconWithMCI(String billId) {
        return getServiceProviderType(billId) == 5 ? R.drawable.mci : R.drawable.bill_logo;
    }

    /**
     * Which part of the period a mobile bill covers: its end, or up to now.
     */
    public static String getTitleOfPeriodOfTime(Context context, PodBillType podBillType) {
        if (podBillType == PodBillType.MOBILE)
            return context.getString(R.string.bill_end_of_period) + " ";
        if (podBillType == PodBillType.MOBILENOW)
            return context.getString(R.string.bill_mid_of_period) + " ";
        return "";
    }

    /**
     * Asks the bank about the bill of the ids (CheckBillCompanyRequest).
     */
    public static void checkBillCompanyRequest(String billId, String paymentId, boolean scanned) {
        CheckBillCompanyRequest request = new CheckBillCompanyRequest();
        request.setBillID(billId);
        request.setPaymentId(paymentId);
        request.setScanByBardCodeReader(scanned);
        request.fire();
    }

    public static void billInquiryRequest(String billId) {
        BillInquiryRequest request = new BillInquiryRequest();
        request.setBillID(billId);
        request.fire();
    }

    public static void callMCIBillRequest(String mobileNumber, BillType billType) {
        MCIBillRequest request = new MCIBillRequest(mobileNumber);
        request.setBillType(billType);
        request.fire();
    }

    /**
     * The icon of the bill in the recent bills of the services menu, the operator's for a mobile bill.
     */
    public static int getTopServiceProviderIcon(String billId) {
        return getServiceProviderType(billId) == 5 ? R.drawable.top_mci : R.drawable.top_bill;
    }
}
