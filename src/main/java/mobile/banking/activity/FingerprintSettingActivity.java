/*
 * Lets the user turn fingerprint authorization on or off and choose which operations need it.
 * onResume calls relayout, which shows or hides the detail layout depending on whether fingerprint
 * is activated. Activating generates a key in the background and then opens
 * FingerprintLoginActivity. Turning an unchecked operation on first needs a user-pass login,
 * tracked by the static isUserPassEntered flag; the tapped position waits in the static
 * itemToCheck until onActivityResult replays the click. Each toggle is written into the
 * FingerprintSetting instance for the current user kind and persisted at once.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.security.KeyStore;
import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.FingerprintAdapter;
import mobile.banking.entity.FingerprintSetting;
import mobile.banking.finger.FingerSettingEnum;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.finger.FingerprintHelperWithoutReferencing;
import mobile.banking.finger.exception.KeyGenerationException;
import mobile.banking.model.FingerSettingItemModel;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class FingerprintSettingActivity extends GeneralActivity
{
    private static final String TAG = FingerprintSettingActivity.class.toString();
    protected Button mActivateButton;
    protected ListView mListView;
    protected TextView mListViewTitle;
    protected FingerprintAdapter mAdapter;
    protected View mDetailLayout;
    protected RelativeLayout mDefaultLoginRelative;
    protected TextView mDefaultLoginText;
    protected ImageView mDefaultLoginImage;
    /**
     * Static, so it outlives this instance and is shared with other code. initForm clears it, and
     * setupForm may set it from the intent extra of the same name. While it is false,
     * handleItemClick will not turn an unchecked item on.
     */
    public static boolean isUserPassEntered = false;
    /**
     * Position of an unchecked item whose toggle waits for the login screen to return; -1 means
     * nothing is pending. Being static, it survives this instance while the login screen is in
     * front.
     */
    private static int itemToCheck = -1;

    @Override
    protected String getActivityTitle()
    {
        return getString(R.string.finger_fingerprint);
    }

    @Override
    protected void initForm()
    {
        setContentView(R.layout.activity_finger_setting);
        // Reset on every creation so a flag left from an earlier visit cannot unlock item toggles;
        // setupForm may set it again from the intent.
        isUserPassEntered = false;
    }

    @Override
    protected void setupForm()
    {
        mActivateButton = findViewById(R.id.fingerActivateButton);
        mDefaultLoginRelative = findViewById(R.id.fingerSettingDefaultLoginRelative);
        mDefaultLoginText = findViewById(R.id.fingerSettingDefaultLoginText);
        mDefaultLoginImage = findViewById(R.id.fingerSettingDefaultLoginImage);

        mActivateButton.setOnClickListener(this);
        mDefaultLoginRelative.setOnClickListener(this);

        mListView = findViewById(R.id.fingerListView);
        mListViewTitle = findViewById(R.id.fingerListViewTitle);
        mDetailLayout = findViewById(R.id.fingerSettingDetailLayout);

        // Items are built once here from the stored settings. Later toggles change the item models
        // in place and only call notifyDataSetChanged.
        mAdapter = new FingerprintAdapter(getItems(), this, R.layout.view_finger_setting_item);
        // getItems returns an empty list when a general user is logged in, so the list title is
        // hidden in that case.
        if (mAdapter.getCount() == 0) {
            mListViewTitle.setVisibility(View.GONE);
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isUserPassEntered")) {
            isUserPassEntered = getIntent().getBooleanExtra("isUserPassEntered", false);

        }
        // The activate button is shown unless the caller passes showFingerprintActivateButton as
        // false; a missing extra counts as true.
        if (getIntent().getBooleanExtra("showFingerprintActivateButton", true)) {
            mActivateButton.setVisibility(View.VISIBLE);
        } else {
            mActivateButton.setVisibility(View.GONE);
        }
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                // Delegated so that changeSettingIemIfIsRequired can replay the same click after
                // login with null views, which handleItemClick never reads.
                handleItemClick(adapterView, view, i, l);
            }
        });

        super.setupForm();
    }

    @Override
    protected boolean hasOkCommand()
    {
        return false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();


        // Re-run on every resume so the screen matches the activation state after returning from
        // FingerprintLoginActivity.
        relayout();
    }

    /**
     * Turning an item off is always allowed, but turning it on needs isUserPassEntered. Example:
     * tapping unchecked position 2 while the flag is false stores 2 in itemToCheck and opens the
     * login screen without changing anything. Tapping a checked item flips it to unchecked, writes
     * false to the matching setting and persists.
     */
    protected void handleItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        FingerSettingItemModel item = mAdapter.getItem(i);
        if (item.isChecked() || isUserPassEntered) {
            // The model is flipped first, so each setter below receives the new state.
            item.setChecked(!item.isChecked());

            FingerSettingEnum finger = item.getSettingEnum();
            FingerprintSetting fingerSetting = FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn());
            // Maps the item's enum to its setting field; an enum value without a case leaves the
            // stored settings unchanged.
            switch (finger) {
                case TransferDeposit:
                    fingerSetting.setTransferToOtherDeposit(item.isChecked());
                    break;
                case TransferSheba:
                    fingerSetting.setTransferToOtherSheba(item.isChecked());
                    break;
                case TransferCard:
                    fingerSetting.setTransferToCard(item.isChecked());
                    break;
                case BillPayment:
                    fingerSetting.setBillPayment(item.isChecked());
                    break;
                case PayInstalment:
                    fingerSetting.setPayInstallment(item.isChecked());
                    break;
                case ChargeCard:
                    fingerSetting.setCharge(item.isChecked());
                    break;
                case DepositBillPayment:
                    fingerSetting.setDepositBillPayment(item.isChecked());
                    break;
                case ChargeDeposit:
                    fingerSetting.setChargeInDeposit(item.isChecked());
                    break;
                case DepositToDigital:
                    fingerSetting.setTransferToDigital(item.isChecked());
                    break;
                case TransferFromDigital:
                    fingerSetting.setTransferFromDigital(item.isChecked());
                    break;
            }

            // Saved right away for the same user kind the instance was fetched for. The list is
            // then redrawn to show the new check mark.
            FingerprintSetting.persist(Util.isGeneralUserLoggedIn());
            mAdapter.notifyDataSetChanged();
        } else {
            // Kept in a static so the click can be completed in onActivityResult once the login
            // screen returns.
            itemToCheck = i;
            // Opened with askForFingerprint false and the second tip and title strings; the result
            // comes back through onActivityResult with request code 0.
            startFingerprintActivationLoginActivity(false,
                    getString(R.string.finger_tips_2),
                    getString(R.string.finger_title_2));
        }
    }

    /**
     * When fingerprint is not activated, the detail layout is hidden and the button offers
     * activation. When it is activated, the button offers deactivation, and the default-login row
     * gets a checked or unchecked icon and text color from the stored setting.
     */
    private void relayout() {
        if (FingerprintHelperWithoutReferencing.isFingerprintActivated(Util.isGeneralUserLoggedIn())) {
            mDetailLayout.setVisibility(View.VISIBLE);
            mActivateButton.setText(R.string.finger_setting_deactivate);

            if (FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).isDefaultFingerprintLogin()){
                mDefaultLoginImage.setImageResource(R.drawable.finger_colorful_checked);
                mDefaultLoginText.setTextColor(ContextCompat.getColor(this, R.color.FingerChecked));
            } else {
                mDefaultLoginImage.setImageResource(R.drawable.finger_colorful_unchecked);
                mDefaultLoginText.setTextColor(ContextCompat.getColor(this , R.color.firstTextColor));
            }
        } else {
            mDetailLayout.setVisibility(View.GONE);
            mActivateButton.setText(R.string.finger_setting_activate);
        }

    }

    /**
     * Builds one item per operation, carrying its current stored state, and the order added here
     * is the order shown. Position numbers stored in itemToCheck refer to this order.
     */
    protected ArrayList<FingerSettingItemModel> getItems() {
        ArrayList<FingerSettingItemModel> items = new ArrayList<>();

        if (!Util.isGeneralUserLoggedIn()) {
            items.add(new FingerSettingItemModel(
                    FingerSettingEnum.TransferDeposit,
                    getString(R.string.finger_setting_item_transfer_deposit_to_other),
                    FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).isTransferToOtherDeposit(), null
            ));

            items.add(new FingerSettingItemModel(
                    FingerSettingEnum.TransferSheba,
                    getString(R.string.finger_setting_item_transfer_sheba),
                    FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).isTransferToOtherSheba(), null
            ));


            items.add(new FingerSettingItemModel(
                    FingerSettingEnum.DepositBillPayment,
                    getString(R.string.finger_setting_item_deposit_bill),
                    FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).isDepositBillPayment(), null
            ));

            items.add(new FingerSettingItemModel(
                    FingerSettingEnum.PayInstalment,
                    getString(R.string.finger_setting_item_pay_instalment),
                    FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).isPayInstallment(), null
            ));

            items.add(new FingerSettingItemModel(
                    FingerSettingEnum.BillPayment,
                    (Util.isGeneralUserLoggedIn()) ? getString(R.string.finger_setting_item_bill_payment2) : getString(R.string.finger_setting_item_bill_payment),
                    FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).isBillPayment(), null

            ));

            items.add(new FingerSettingItemModel(
                    FingerSettingEnum.ChargeCard,
                    (Util.isGeneralUserLoggedIn()) ? getString(R.string.finger_setting_item_charge_card2) : getString(R.string.finger_setting_item_charge_card),
                    FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).isCharge(), null
            ));

            items.add(new FingerSettingItemModel(
                    FingerSettingEnum.TransferCard,
                    (Util.isGeneralUserLoggedIn()) ? getString(R.string.finger_setting_item_transfer_card2) : getString(R.string.finger_setting_item_transfer_card),
                    FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).isTransferToCard(), null
            ));


            items.add(new FingerSettingItemModel(
                    FingerSettingEnum.ChargeDeposit,
                    getString(R.string.finger_setting_item_deposit_charge),
                    FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).isChargeInDeposit(), null
            ));
        }
        return items;
    }

    @Override
    public void onClick(View view)
    {
        try {
            // Works as a toggle. Deactivation happens at once and relayout updates the screen.
            // Activation goes through the async task and the login screen.
            if (view == mActivateButton) {
                if (FingerprintHelperWithoutReferencing.isFingerprintActivated(Util.isGeneralUserLoggedIn())) {
                    FingerprintHelper.deActive(true);
                    relayout();
                } else {
                    createFingerAsyncTask().execute(new Object());
                }
            } else if (view == mDefaultLoginRelative) {
                // Flips the default-login preference, persists it and refreshes the icon and text
                // color through relayout.
                FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).setDefaultFingerprintLogin(!FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).isDefaultFingerprintLogin());
                FingerprintSetting.persist(Util.isGeneralUserLoggedIn());
                relayout();
            } else {
                super.onClick(view);
            }
        } catch (Exception e) {
            // Any exception from these branches is only logged at debug level; the user sees no
            // message.
            Log.d(null, e.getMessage());
        }
    }

    /**
     * A new task is returned on each call because an AsyncTask instance can be executed only once.
     */
    protected AsyncTask createFingerAsyncTask() {
        return new AsyncTask() {
            // Written in doInBackground and read in onPostExecute; AsyncTask makes the background
            // result visible on the main thread.
            boolean result = false;

            @Override
            protected Object doInBackground(Object[] objects) {
                result = initializeFingerprint();
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                AndroidUtil.showProgressDialog(FingerprintSettingActivity.this, getString(R.string.waitMessage));
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                AndroidUtil.dismissProgressDialog();

                // On failure only the progress dialog is dismissed. On success the login screen is
                // opened asking for a fingerprint, with an extra tip text when a general user is
                // logged in.
                if (result)
                    if (!Util.isGeneralUserLoggedIn())
                        startFingerprintActivationLoginActivity(true, null, null);
                    else
                        startFingerprintActivationLoginActivity(true
                                , getString(R.string.finger_tips_general_user)
                                , null
                        );
            }
        };
    }

    /**
     * Runs on the background thread. Returns true only when the keystore loads and a key is
     * generated; any exception, including KeyGenerationException, is logged and turned into false.
     */
    protected boolean initializeFingerprint() {
        FingerprintHelper.getFingerprintManager(this);
        FingerprintHelper.getKeyguardManager(this);

        try {
            KeyStore keyStore = FingerprintHelper.getKeystore();
            // A KeyStore must be loaded before use; null means no input stream or password.
            keyStore.load(null);
            FingerprintHelper.generateKey(keyStore);

            return true;
        } catch (KeyGenerationException e) {
            Log.e(TAG, "onClick", e);

        } catch (Exception e) {
            Log.e(TAG, "onClick", e);
        }

        return false;
    }

    /**
     * Null or empty tip and title strings are left out of the intent, so the login screen sees
     * them as absent; askForFingerprint is always set.
     */
    private void startFingerprintActivationLoginActivity(boolean askForFingerprint, String tipMessage_string, String title_string) {
        Intent intent = new Intent(this, FingerprintLoginActivity.class);
        intent.putExtra("askForFingerprint", askForFingerprint);

        if (tipMessage_string != null && tipMessage_string.length() > 0) {
            intent.putExtra("tipMessage", tipMessage_string);
        }

        if (title_string != null && title_string.length() > 0) {
            intent.putExtra("title", title_string);
        }

        this.startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // The result code is ignored; only the static flag decides whether a pending item toggle
        // is finished.
        if(isUserPassEntered){
            changeSettingIemIfIsRequired();
        }
    }

    /**
     * Reads and clears itemToCheck before acting, so a pending toggle runs at most once. It is
     * replayed only if the item is still unchecked, and because isUserPassEntered is now true,
     * handleItemClick takes its toggling branch and turns the item on.
     */
    private void changeSettingIemIfIsRequired(){
        int itemToCheck = FingerprintSettingActivity.itemToCheck;
        FingerprintSettingActivity.itemToCheck = -1;
        if(itemToCheck> -1
                && !mAdapter.getItem(itemToCheck).isChecked()){
            handleItemClick(null, null,itemToCheck,0);
        }
    }
}
