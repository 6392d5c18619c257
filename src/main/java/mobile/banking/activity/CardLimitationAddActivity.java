/*
 * Builds a form for adding an amount limit to one card. The card number comes from the launching
 * intent; the user picks an operation type from a dialog, checks terminal types in a two-column
 * grid and chooses a daily or monthly cycle. CardLimitationViewModel.limitationData fills the
 * terminal map, the terminal list and the operation list, after which updateTerminals and
 * initAdapter rebuild the grid. On OK, checkPolicy validates the inputs in a fixed order and
 * handleOk assembles a CardLimitationAddRequest for the view model. The view model's success and
 * failure LiveData then drive the result dialogs.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.TreeMap;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivityLimitationCardBinding;

import mobile.banking.adapter.CurrencyRecyclerAdapter;
import mobile.banking.dialog.MessageBox;
import mobile.banking.interfaces.IObjectCallback;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.model.CardTransactionModel;
import mobile.banking.model.CheckModel;
import mobile.banking.model.LimitationTempDataModel;
import mobile.banking.request.CardLimitationAddRequest;
import mobile.banking.util.CardLimitationUtil;
import mobile.banking.util.CardUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.Util;
import mobile.banking.viewmodel.CardLimitationViewModel;

public class CardLimitationAddActivity extends GeneralActivity {

    private ActivityLimitationCardBinding binding;
    private EditText editAmount;
    private RadioButton radioDaily, radioMonthly;
    private ArrayList<CardTransactionModel> operations;
    /**
     * Terminal options keyed by terminal type value; the TreeMap keeps them sorted by key, so
     * terminals, built from its values, follows the same order. Both hold the same CheckModel
     * objects, so flags set through the map show up in the list and the adapter.
     */
    private TreeMap<Integer, CheckModel> hashMapTerminals;
    /**
     * List form of hashMapTerminals' values that backs the grid adapter and is passed to the view
     * model to collect the checked terminal types.
     */
    private ArrayList<CheckModel> terminals;
    private CurrencyRecyclerAdapter terminalAdapter;
    private RecyclerView terminalRecyclerView;
    private CardLimitationViewModel viewModel;
    private String cardNumber;
    private TextView operationName;
    /**
     * Operation picked in the dialog; it stays null until the user chooses one, which makes
     * checkPolicy refuse and keeps every terminal disabled when data loads.
     */
    private CardTransactionModel selectedCardTransacion;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.limitationCard);
    }

    @Override
    protected void initForm() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_limitation_card);
        viewModel = ViewModelProviders.of(this).get(CardLimitationViewModel.class);

        try {
            okButton = (Button) findViewById(R.id.ok_button);

            View view = findViewById(R.id.layout_operation_type);
            LinearLayout lySelectCardNumber = (LinearLayout) findViewById(R.id.layout_select_cardNumber);

            // Reads the card from the extra "limitation_card_report_card_number"; if the intent
            // has no extras this throws and is caught below, skipping the rest of the setup
            // including the operation click listener.
            cardNumber = getIntent().getExtras().getString("limitation_card_report_card_number");
            Util.addTRowToLayout(lySelectCardNumber, getString(R.string.limitationCard_number), cardNumber);
            view.findViewById(R.id.imageViewBankLogo).setVisibility(View.INVISIBLE);
            operationName = (TextView) view.findViewById(R.id.textViewCardName);

            terminalRecyclerView = (RecyclerView) findViewById(R.id.terminalRecyclerView);


            editAmount = (EditText) findViewById(R.id.transfer_amount_value);
            radioDaily = (RadioButton) findViewById(R.id.radio_daily);
            radioMonthly = (RadioButton) findViewById(R.id.radio_monthly);
            // Radio labels come from the cycle enum, so they match the values getCycleType sends.
            radioDaily.setText(CardLimitationUtil.CardTransactionCycleType.Day.getName(lastActivity));
            radioMonthly.setText(CardLimitationUtil.CardTransactionCycleType.Month.getName(lastActivity));

            operationName.setText(R.string.limitationCard_operationType);
            view.setOnClickListener(onOperationClicked);
        }
        catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void updateOperation(CardTransactionModel card) {
        try {
            operationName.setText(card.getName());
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":updateOperation", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    /**
     * Clears every check and disabled flag, then disables the terminal types that do not fit the
     * chosen operation; map lookups and list resets touch the same CheckModel objects.
     */
    private void updateTerminals(CardTransactionModel selectedOperation) {
        try {
            if (selectedOperation != null) {
                // The loop bound comes from the map while indexing the list; both have equal size
                // because terminals is built from the map's values.
                for (int i = 0; i < hashMapTerminals.values().size(); i++) {
                    this.terminals.get(i).setChecked(false);
                    this.terminals.get(i).setDisable(false);
                }
                // Disable the terminal types that do not apply to the selected operation
                switch (selectedOperation.getType()) {
                    case TransferFromAccount:
                        hashMapTerminals.get(CardLimitationUtil.CardTerminalType.Pos.getValue()).setDisable(true);
                        break;
                    case Purchase:
                        hashMapTerminals.get(CardLimitationUtil.CardTerminalType.Pinpad.getValue()).setDisable(true);
                        break;
                    // Withdrawal locks all four terminal types and pre-checks ATM, so the user
                    // cannot change the terminal choice and ATM is the only checked entry.
                    case Withdrawal:
                        hashMapTerminals.get(CardLimitationUtil.CardTerminalType.Pinpad.getValue()).setDisable(true);
                        hashMapTerminals.get(CardLimitationUtil.CardTerminalType.Pos.getValue()).setDisable(true);
                        hashMapTerminals.get(CardLimitationUtil.CardTerminalType.Atm.getValue()).setDisable(true);
                        hashMapTerminals.get(CardLimitationUtil.CardTerminalType.Internet.getValue()).setDisable(true);
                        hashMapTerminals.get(CardLimitationUtil.CardTerminalType.Atm.getValue()).setChecked(true);
                        break;
                    default:
                        break;
                }

                // The adapter is still null on the first data load because initAdapter runs after
                // this method.
                if (terminalAdapter != null) {
                    terminalAdapter.notifyDataSetChanged();
                }
            } else {
                hashMapTerminals.get(CardLimitationUtil.CardTerminalType.Pinpad.getValue()).setDisable(true);
                hashMapTerminals.get(CardLimitationUtil.CardTerminalType.Atm.getValue()).setDisable(true);
                hashMapTerminals.get(CardLimitationUtil.CardTerminalType.Internet.getValue()).setDisable(true);
                hashMapTerminals.get(CardLimitationUtil.CardTerminalType.Pos.getValue()).setDisable(true);
            }

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":updateTerminals", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    View.OnClickListener onOperationClicked = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Dialog rows come from getOpertaionMenu, whose order matches operations, so the
            // tapped index maps straight back to an operation.
            MessageBox.Builder builder = createAlertDialogBuilder();
            builder.setTitle(R.string.limitationCard_operationType)
                    .setRowLayout(R.layout.view_simple_row)
                    .setItems(getOpertaionMenu(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectOperationType(which);
                        }
                    }).setNeutralButton(R.string.cmd_Cancel, null)
                    .setCancelable(true);
            builder.show();
        }
    };

    private void selectOperationType(int which) {
        try {

            // Rebuilds the menu to map the index back to its CardTransactionModel; if operations
            // has not loaded, the menu is empty and get throws, which is logged and leaves the
            // selection unchanged.
            BaseMenuModel menuModel = getOpertaionMenu().get(which);
            CardTransactionModel operationModel = (CardTransactionModel) menuModel.getValue();

            selectedCardTransacion = operationModel;
            updateTerminals(operationModel);
            updateOperation(operationModel);


        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":selectOperationType", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private ArrayList<BaseMenuModel> getOpertaionMenu() {

        ArrayList<BaseMenuModel> list = null;

        try {

            // The list is created before the loop, so a null operations list yields an empty menu
            // rather than null.
            list = new ArrayList<>();

            for (int i = 0; i < operations.size(); i++) {
                // Each entry carries the operation itself as its value, which selectOperationType
                // casts back.
                list.add(new BaseMenuModel(0, operations.get(i).getName(), 0, operations.get(i)));
            }

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":getOpertaionMenu", e.getClass().getName() + ": " + e.getMessage());
        }
        return list;
    }

    @Override
    protected void setupForm() {
        try {
            super.setupForm();

            // Each new data set replaces terminals and operations and reapplies the current
            // selection's rules. It then builds a fresh adapter, so the grid shows the new flags.
            viewModel.limitationData.observe(this, new Observer<LimitationTempDataModel>() {
                @Override
                public void onChanged(LimitationTempDataModel modelData) {
                    if (modelData != null) {
                        try {
                            hashMapTerminals = modelData.getTerminals();
                            operations = modelData.getOperations();
                            terminals = new ArrayList<>(hashMapTerminals.values());
                            updateTerminals(selectedCardTransacion);
                            initAdapter();
                        } catch (Exception e) {
                            Log.e(null, e.getMessage(), e);
                        }
                    }
                }
            });
            viewModel.addLimitationSuccess.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String message) {
                    // The message argument is not used; a fixed success text is shown, and the
                    // dialog cannot be cancelled, so only OK closes the screen with RESULT_OK.
                    createAlertDialogBuilder().setTitle("").setMessage(getString(R.string.limitationCard_add_success)).setNeutralButton(
                            lastActivity.getString(R.string.cmd_Ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        setResult(RESULT_OK);
                                        finish();
                                    } catch (Exception e) {
                                        Log.e(null, e.getMessage(), e);
                                    }
                                }
                            }).setCancelable(false).show();
                }
            });

            viewModel.responseFail.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String message) {
                    if (message != null) {
                        try {
                            showError(message);
                        } catch (Exception e) {
                            Log.e(null, e.getMessage(), e);
                        }
                    }
                }
            });


            // Loading starts only after all three observers are registered, so the first result is
            // not missed.
            viewModel.getData(lastActivity);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":setUp", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void initAdapter() {
        try {

            // The callback refreshes the grid only when the selected terminal is enabled; a
            // disabled terminal leads to no refresh.
            terminalAdapter = new CurrencyRecyclerAdapter(terminals, new IObjectCallback() {
                @Override
                public void selectObject(Object object) {
                    try {
                        CheckModel terminal = (CheckModel) object;

                        if (!terminal.isDisable()) {
                            terminalAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        Log.e(null, e.getMessage(), e);
                    }
                }
            }, this);


            GridLayoutManager gridLayoutManager = new GridLayoutManager(lastActivity, 2);
            terminalRecyclerView.setLayoutManager(gridLayoutManager);
            terminalRecyclerView.setAdapter(terminalAdapter);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":initAdapter", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Checks in order: card number present, operation chosen, amount not empty, and at least one
     * terminal type. The first failure returns its alert text; otherwise the base policy result is
     * returned. For example, with a card and an operation but an empty amount,
     * limitationCard_alert1 is returned without consulting the terminals.
     */
    @Override
    protected String checkPolicy() {
        if (cardNumber != null) {
            if (selectedCardTransacion != null) {
                if (editAmount.getText().length() > 0) {
                    String[] terminalTypes = viewModel.getTerminalTypes(terminals);
                    if (terminalTypes.length > 0) {
                        return super.checkPolicy();
                    }
                    return getString(R.string.limitationCard_alert0);
                }
                return getString(R.string.limitationCard_alert1);
            }
            return getString(R.string.limitationCard_alert5);
        } else {
            return getString(R.string.limitationCard_alert2);
        }
    }

    @Override
    public void handleOk() {
        try {

            // Builds the request from the form: the amount without commas and with digits
            // converted by PersianUtil, the card number stripped of extra characters, the checked
            // terminal types and the cycle from the radios. The limitation type is always Amount.
            CardLimitationAddRequest request = new CardLimitationAddRequest();
            request.setAmountOrCount(PersianUtil.convertToEnglishNumber(TextUtil.getTextWithoutComma(editAmount.getText().toString())));
            request.setCardNumber(CardUtil.removeAdditionalCharacterOfCardNumber(cardNumber));
            // Only the selected operation is sent, as a one-element array holding its numeric type
            // value.
            String[] cardTransactionTypes = new String[1];
            cardTransactionTypes[0] = String.valueOf(selectedCardTransacion.getType().getValue());
            request.setCardTransactionTypes(cardTransactionTypes);
            request.setCurrency(364);
            request.setTerminalTypes(viewModel.getTerminalTypes(terminals));
            request.setCycleCount(CardLimitationUtil.cycleCount);
            request.setCycleType(getCycleType());
            request.setLimitationType(String.valueOf(CardLimitationUtil.CardLimitationType.Amount.getValue()));
            viewModel.addLimitation(request);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":handleok", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Daily is chosen only when its radio is checked; any other state, including neither radio
     * checked, yields the monthly cycle.
     */
    private String getCycleType() {
        if (radioDaily.isChecked()) {
            return String.valueOf(CardLimitationUtil.CardTransactionCycleType.Day.getValue());
        } else {
            return String.valueOf(CardLimitationUtil.CardTransactionCycleType.Month.getValue());
        }
    }

    @Override
    protected boolean hasOkCommand() {
        return true;
    }
}
