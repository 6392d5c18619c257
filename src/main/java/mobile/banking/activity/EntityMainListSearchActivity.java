/*
 * Shows a searchable list of saved transfer destinations, grouped into cards, deposits, sheba
 * entries and loans. Tapping a row opens the matching transfer or loan screen. initForm clears the
 * four static entity caches, and setupForm builds the list, adapter and search field. Every later
 * change goes through refreshList, which rebuilds mItems from getItems; getItems reloads any cache
 * that is null or empty and filters each group against the search text. The edit and delete
 * actions on each row write back through the util and SessionData helpers, then refresh the
 * affected group either directly or through onActivityResult.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.woxthebox.draglistview.DragListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.adapter.SelectCardDepositShebaRecyclerAdapter;
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity;
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity;
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity;
import mobile.banking.entity.DestCard;
import mobile.banking.entity.DestDeposit;
import mobile.banking.entity.Entity;
import mobile.banking.entity.LoanBook;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.finger.FingerSettingEnum;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.finger.FingerprintHelperWithoutReferencing;
import mobile.banking.interfaces.IFingerPrintServiceCallback;
import mobile.banking.model.BankModel;
import mobile.banking.model.OnRecyclerViewItemClickListener;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.presentation.card.common.CardUtils;
import mobile.banking.presentation.common.navigation.MobileScreens;
import mobile.banking.session.SessionData;
import mobile.banking.util.BinUtil;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.CardUtil;
import mobile.banking.util.DepositUtil;
import mobile.banking.util.DragListUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.LoanUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.ShebaUtil;
import mobile.banking.util.Util;

/**
 * Implements TextWatcher so typing in the search field rebuilds the list, and
 * OnRecyclerViewItemClickListener so row taps reach handleItemClick. The protected hooks, such as
 * getItems, getActions, the delete methods and handleItemClick, can be overridden by subclasses.
 */
public class EntityMainListSearchActivity extends GeneralActivity implements TextWatcher, OnRecyclerViewItemClickListener {
    protected SelectCardDepositShebaRecyclerAdapter adapter;
    /**
     * The four entity caches are static, so every instance of this activity and its subclasses
     * shares them. initForm sets them to null, and getItems loads any that are null or empty on
     * the next build.
     */
    protected static List<Entity> cardEntities;
    protected static List<Entity> depositsEntities;
    protected static List<Entity> shebaEntities;
    protected static List<Entity> loanEntities;

    protected DragListView dragListView;

    /**
     * Rows currently on screen, headers included. setAdapter and refreshList refill this same list
     * object instead of replacing it, and it is the list handed to the adapter.
     */
    public ArrayList<SelectBaseMenuModel> mItems = new ArrayList<>();
    protected EditText vSearch;
    int val = -1;
    /**
     * Normalized search text, set in afterTextChanged: trimmed, lower-cased with the default
     * locale and passed through PersianUtil.replaceForbidenCharacters. An empty string lets every
     * row through the filters in getItems.
     */
    String search = "";

    /**
     * Refills mItems from getItems, then asks the adapter to redraw. If adapter is still null,
     * only the notify call fails and is logged; mItems has already been refilled.
     */
    protected void refreshList() {
        try {
            mItems.clear();
            mItems.addAll(getItems());
            adapter.notifyDataSetChanged();
        } catch (Exception exception) {
            Log.e(getClass().getSimpleName() + " :refreshList", exception.getClass().getName() + ": " + exception.getMessage());
        }
    }

    @Override
    protected void initForm() {
        try {
            setContentView(R.layout.activity_notebook_main_search);
            dragListView = findViewById(R.id.dragListView);
            // Resetting the shared caches here makes this screen read fresh data instead of lists
            // left behind by an earlier instance.
            cardEntities = null;
            depositsEntities = null;
            shebaEntities = null;
            loanEntities = null;
        } catch (Exception exception) {
            Log.e(getClass().getSimpleName() + " :initForm", exception.getClass().getName() + ": " + exception.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        try {
            super.setupForm();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            dragListView.setLayoutManager(layoutManager);
            // Rows cannot be dragged on this screen, even though getItems still gives each row a
            // drag-list id.
            dragListView.setDragEnabled(false);
            dragListView.setCanDragHorizontally(false);

            // setAdapter runs after the layout manager is set, and the search listener is
            // registered only after setAdapter has run, so text changes normally find an adapter
            // in place.
            setAdapter();

            vSearch = findViewById(R.id.searchField);
            vSearch.addTextChangedListener(this);
        } catch (Exception exception) {
            Log.e(getClass().getSimpleName() + " :setupForm", exception.getClass().getName() + ": " + exception.getMessage());
        }
    }

    protected void setAdapter() {
        try {
            mItems.clear();
            mItems.addAll(getItems());
            // getActions supplies the per-row edit and delete buttons. The other arguments are
            // fixed for this screen.
            adapter = new SelectCardDepositShebaRecyclerAdapter(mItems, this, getActions(), this, R.id.cardHandle, false, 0, AdditionalIconOption.Nothing);
            dragListView.setAdapter(adapter, false);
        } catch (Exception exception) {
            Log.e(getClass().getSimpleName() + " :setAdapter", exception.getClass().getName() + ": " + exception.getMessage());
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.destination_notebook_search);
    }


    /**
     * Routes a tapped row by its id, which getItems set from EntityType ordinals. Header rows use
     * id -1, map to Unknown and match no case, so tapping a header does nothing.
     */
    protected void handleItemClick(final SelectBaseMenuModel baseMenuModel) {
        try {
            switch (EntityType.fromInteger(baseMenuModel.getId())) {
                case Card:
                    // The card transfer is opened from the callback's onSuccess, so the same code
                    // runs whether or not fingerprint confirmation is required first.
                    IFingerPrintServiceCallback iFingerPrintServiceCallback = new IFingerPrintServiceCallback() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                DestCard card = (DestCard) baseMenuModel.getValue();
                                // The saved card is copied into the domain entity that the
                                // transfer screens read from key_transfer_card, with its bank
                                // resolved from the card number.
                                DestinationCardDomainEntity destCard = new DestinationCardDomainEntity(card.getRecId(), card.getCardNumber(), card.getCardName(), BinUtilExtra.obtainBankModel(card.getCardNumber()), false, card.getOrder());
                                // With the newer card list, the transfer opens inside
                                // ComposeActivity at the CardTransfer destination and lastActivity
                                // is finished. Otherwise CardTransferActivity is started on top
                                // and lastActivity stays open.
                                if (CardUtils.INSTANCE.hasGen2CardList()) {
                                    Intent intent = new Intent(lastActivity, ComposeActivity.class);
                                    intent.putExtra("composeStartDestination", MobileScreens.CardTransfer.name());
                                    intent.putExtra("key_transfer_card", destCard);
                                    lastActivity.startActivity(intent);
                                    lastActivity.finish();
                                } else {
                                    Intent intent = new Intent(lastActivity, CardTransferActivity.class);
                                    intent.putExtra("key_transfer_card", destCard);
                                    lastActivity.startActivity(intent);
                                }
                            } catch (Exception exception) {
                                Log.e(getClass().getSimpleName() + " :handleItemClick :Card", exception.getClass().getName() + ": " + exception.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(String message) {

                        }
                    };
                    // The callback is stored in the static
                    // IFingerPrintServiceCallback.iFingerPrintServiceCallback field before either
                    // branch runs, replacing any callback set by an earlier tap.
                    IFingerPrintServiceCallback.iFingerPrintServiceCallback = iFingerPrintServiceCallback;
                    // When the TransferCard setting asks for a login, the activation screen is
                    // shown with this callback. Otherwise onSuccess runs at once with null data,
                    // which the callback does not read.
                    if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.TransferCard)) {
                        FingerprintHelper.showServiceActivationActivity(lastActivity, FingerSettingEnum.TransferCard, iFingerPrintServiceCallback);
                    } else {
                        iFingerPrintServiceCallback.onSuccess(null);
                    }
                    break;

                case Deposit:
                    IFingerPrintServiceCallback iFingerPrintServiceCallback2 = new IFingerPrintServiceCallback() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                DestDeposit deposit = ((DestDeposit) baseMenuModel.getValue());
                                Serializable destDeposit = new DestinationDepositDomainEntity(deposit.getRecId(), deposit.getDepositNumber(), deposit.getDepositName(), deposit.getOrder(), null, null);
                                // Users who are not general users get the deposit transfer inside
                                // ComposeActivity at DepositTransfer; general users get
                                // CardTransferActivity. Both intents carry the entity under
                                // key_transfer_deposit with showSourceButton true. Unlike the card
                                // branch, lastActivity is not finished.
                                if (!Util.isGeneralUserLoggedIn()) {
                                    Intent intent = new Intent(lastActivity, ComposeActivity.class);
                                    intent.putExtra("composeStartDestination", MobileScreens.DepositTransfer.name());
                                    intent.putExtra("key_transfer_deposit", destDeposit);
                                    intent.putExtra("showSourceButton", true);
                                    lastActivity.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(lastActivity, CardTransferActivity.class);
                                    intent.putExtra("key_transfer_deposit", destDeposit);
                                    intent.putExtra("showSourceButton", true);
                                    lastActivity.startActivity(intent);
                                }
                            } catch (Exception exception) {
                                Log.e(getClass().getSimpleName() + " :handleItemClick :Deposit", exception.getClass().getName() + ": " + exception.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(String message) {

                        }
                    };

                    IFingerPrintServiceCallback.iFingerPrintServiceCallback = iFingerPrintServiceCallback2;
                    // Same confirmation flow as the card case, keyed on the TransferDeposit
                    // setting.
                    if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.TransferDeposit)) {
                        FingerprintHelper.showServiceActivationActivity(lastActivity, FingerSettingEnum.TransferDeposit, iFingerPrintServiceCallback2);
                    } else {
                        iFingerPrintServiceCallback2.onSuccess(null);
                    }
                    break;

                case Sheba:
                    IFingerPrintServiceCallback iFingerPrintServiceCallback3 = new IFingerPrintServiceCallback() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                DestDeposit sheba = ((DestDeposit) baseMenuModel.getValue());
                                // Sheba rows are stored as DestDeposit with the sheba in the
                                // deposit number field. The bank is looked up from that number
                                // before the domain entity is built.
                                Serializable destDeposit = new DestinationIbanDomainEntity(sheba.getRecId(), sheba.getDepositNumber(), sheba.getDepositName(), ShebaUtil.getBankBySheba(sheba.getDepositNumber()), sheba.getOrder(), null);
                                // Non-general users go to DepositTransferActivity and general
                                // users to CardTransferActivity. Both intents carry
                                // key_transfer_sheba with showSourceButton true.
                                if (!Util.isGeneralUserLoggedIn()) {
                                    Intent intent = new Intent(lastActivity, DepositTransferActivity.class);
                                    intent.putExtra("key_transfer_sheba", destDeposit);
                                    intent.putExtra("showSourceButton", true);
                                    lastActivity.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(lastActivity, CardTransferActivity.class);
                                    intent.putExtra("key_transfer_sheba", destDeposit);
                                    intent.putExtra("showSourceButton", true);
                                    lastActivity.startActivity(intent);
                                }

                            } catch (Exception exception) {
                                Log.e(getClass().getSimpleName() + " :handleItemClick :Sheba", exception.getClass().getName() + ": " + exception.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(String message) {

                        }
                    };

                    IFingerPrintServiceCallback.iFingerPrintServiceCallback = iFingerPrintServiceCallback3;
                    // Same confirmation flow again, keyed on the TransferSheba setting.
                    if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.TransferSheba)) {
                        FingerprintHelper.showServiceActivationActivity(lastActivity, FingerSettingEnum.TransferSheba, iFingerPrintServiceCallback3);
                    } else {
                        iFingerPrintServiceCallback3.onSuccess(null);
                    }

                    break;

                case Loan:
                    // Loan rows skip the fingerprint step and open LoanInfoActivity directly. The
                    // intent is started from this activity rather than from lastActivity.
                    LoanBook loanEntity = (LoanBook) baseMenuModel.getValue();
                    Intent intent = new Intent(lastActivity, LoanInfoActivity.class);
                    intent.putExtra("loan", loanEntity);
                    startActivity(intent);
                    break;
            }
        } catch (Exception exception) {
            Log.e(getClass().getSimpleName() + " :handleItemClick", exception.getClass().getName() + ": " + exception.getMessage());
        }
    }

    /**
     * Each delete method removes the entity through SessionData, reloads only its own cache and
     * rebuilds the list, so the other groups keep their cached data.
     */
    protected void deleteDestCardEntity(Entity entity) {
        try {
            SessionData.delDestCardAndSetRemoveSyncFlag((DestCard) entity);
            cardEntities = CardUtil.loadDestinationCards();
            refreshList();
        } catch (Exception exception) {
            Log.e(getClass().getSimpleName() + " :deleteDestCardEntity", exception.getClass().getName() + ": " + exception.getMessage());
        }
    }

    protected void deleteDestDepositEntity(Entity entity) {
        try {
            SessionData.delDestDepositAndSetRemoveSyncFlag((DestDeposit) entity, EntityManager.getInstance().getDestDepositManager());
            depositsEntities = DepositUtil.loadDestinationDeposits();
            refreshList();
        } catch (Exception exception) {
            Log.e(getClass().getSimpleName() + " :deleteDestDepositEntity", exception.getClass().getName() + ": " + exception.getMessage());
        }
    }

    protected void deleteShebaEntity(Entity entity) {
        try {
            SessionData.delDestDepositAndSetRemoveSyncFlag((DestDeposit) entity, EntityManager.getInstance().getDestShebaManager());
            shebaEntities = ShebaUtil.loadShebas();
            refreshList();
        } catch (Exception exception) {
            Log.e(getClass().getSimpleName() + " :deleteShebaEntity", exception.getClass().getName() + ": " + exception.getMessage());
        }
    }

    protected void deleteLoanEntity(Entity entity) {
        try {
            SessionData.delLoanAndSetRemoveSyncFlag((LoanBook) entity);
            loanEntities = LoanUtil.loadLoans();
            refreshList();
        } catch (Exception exception) {
            Log.e(getClass().getSimpleName() + " :deleteShebaEntity", exception.getClass().getName() + ": " + exception.getMessage());
        }
    }

    /**
     * Dropping one cache makes the next getItems reload just that group from storage. Unknown
     * drops none and only re-filters the cached lists, which is how a search change rebuilds the
     * rows. A group whose cache is empty is reloaded either way, because getItems treats an empty
     * list like null.
     */
    protected void refreshEntities(EntityType entityType) {
        try {
            switch (entityType) {
                case Card:
                    cardEntities = null;
                    break;
                case Deposit:
                    depositsEntities = null;
                    break;
                case Sheba:
                    shebaEntities = null;
                    break;
                case Loan:
                    loanEntities = null;
                    break;
                case Unknown:
                    break;
            }
            refreshList();
        } catch (Exception exception) {
            Log.e(getClass().getSimpleName() + " :refreshEntities", exception.getClass().getName() + ": " + exception.getMessage());
        }
    }

    /**
     * Builds the rows in a fixed order: cards, deposits, sheba entries, then loans. Each group
     * gets its header only when at least one of its rows passes the search. Any exception stops
     * the build and returns the rows added so far.
     */
    protected ArrayList<SelectBaseMenuModel> getItems() {
        ArrayList<SelectBaseMenuModel> items = new ArrayList<>();
        try {
            if (cardEntities == null || cardEntities.size() == 0) {
                cardEntities = CardUtil.loadDestinationCards();
            }
            if (depositsEntities == null || depositsEntities.size() == 0) {
                depositsEntities = DepositUtil.loadDestinationDeposits();
            }
            // Sheba entries are loaded only for users who are not general users. A list that is
            // already cached stays in use either way.
            if (!Util.isGeneralUserLoggedIn() && (shebaEntities == null || shebaEntities.size() == 0)) {
                shebaEntities = ShebaUtil.loadShebas();
            }
            if (loanEntities == null || loanEntities.size() == 0) {
                loanEntities = LoanUtil.loadLoans();
            }
            String dragId;
            if (cardEntities != null) {
                for (int i = 0; i < cardEntities.size(); i++) {
                    DestCard card = (DestCard) cardEntities.get(i);
                    String bankName = BinUtil.obtainBankNameWithParentheses(card.getCardNumber());
                    String title = FarsiUtil.getUnshapedString2(card.getCardName(), true);
                    // The card number is the source of both the bank icon and the drag-list id.
                    dragId = card.getCardNumber();
                    int iconId = BinUtil.obtainBankIcon(dragId);
                    // A card matches when its lower-cased name, its number with or without dashes,
                    // its unshaped title or its bank name contains the search text. For example,
                    // search 99112345 fails against the stored number 6037-9911-2345-6789 but
                    // passes once the dashes are removed.
                    if (search == null || search.equals("") ||
                            card.getCardName().toLowerCase(Locale.getDefault()).contains(search) || card.getCardNumber().contains(search) ||
                            card.getCardNumber().replace("-", "").contains(search) || title.contains(search) ||
                            bankName.contains(search)) {
                        items.add(new SelectBaseMenuModel(EntityType.Card.ordinal(), title != null ? title : "",
                                card.getCardNumber(), iconId, R.drawable.trigger, card, R.layout.view_row_select_card, bankName, DragListUtil.generateDragListUniqueId(dragId)));
                    }
                }
            }
            // Cards are the first group, so their header goes at index 0 and is added only when at
            // least one card row was added.
            if (items.size() > 0) {
                items.add(0, new SelectBaseMenuModel(-1, getString(R.string.transfer_Dest), "", 0, 0, null, R.layout.view_header, 0l));
            }
            // Each section's header is inserted in front of its rows, only when the section has rows
            boolean newShow = false;
            // titleShow records where this group starts, so its header can be inserted ahead of
            // its rows afterwards. For example, with a header and two card rows it is 3, and the
            // deposit header lands at index 3, before the first deposit row.
            int titleShow = items.size();
            if (depositsEntities != null) {
                for (int j = 0; j < depositsEntities.size(); j++) {
                    DestDeposit deposit = (DestDeposit) depositsEntities.get(j);
                    // Deposit numbers are matched both as stored and with dots removed, so search
                    // 1234567 finds 123.456.7.
                    String dragId2 = deposit.getDepositNumber();
                    // The user's own deposits are left out of the destination list
                    if ((search == null || search.equals("") || deposit.getDepositName().toLowerCase(Locale.getDefault()).contains(search) ||
                            deposit.getDepositNumber().contains(search) ||
                            deposit.getDepositNumber().replace(".", "").contains(search))
                            && !SessionData.getAllDeposits().containsKey(deposit.getDepositNumber())) {
                        // Deposit rows use the generic icon from BinUtilExtra.getBankIcon instead
                        // of an icon chosen per bank.
                        items.add(new SelectBaseMenuModel(EntityType.Deposit.ordinal(), deposit.getDepositName(), deposit.getDepositNumber(),
                                BinUtilExtra.getBankIcon(), R.drawable.trigger, deposit, R.layout.view_row_select_card, DragListUtil.generateDragListUniqueId(dragId2)));
                        newShow = true;
                    }
                }
                if (newShow) {
                    items.add(titleShow, new SelectBaseMenuModel(-1, getString(R.string.transfer_Destination), "", 0, 0, null, R.layout.view_header, 0l));
                }
            }
            // titleShow and newShow are reset before each later group, so neither the header
            // position nor the shown flag carries over from the group before.
            titleShow = items.size();
            newShow = false;
            if (shebaEntities != null) {
                for (int j = 0; j < shebaEntities.size(); j++) {
                    DestDeposit destSheba = (DestDeposit) shebaEntities.get(j);
                    // The bank derived from the sheba number supplies both the row logo and the
                    // description. The description is the bank name in parentheses and is
                    // searchable, so typing part of a bank name finds its entries.
                    BankModel bankModel = ShebaUtil.getBankBySheba(destSheba.getDepositNumber());

                    String title = destSheba.getDepositName();
                    String description = "(" + bankModel.getName() + ")";

                    // Unlike card and deposit numbers, the sheba number is compared only as
                    // stored.
                    if (search == null || search.equals("") || destSheba.getDepositName().toLowerCase(Locale.getDefault()).contains(search) ||
                            destSheba.getDepositNumber().contains(search) ||
                            (title != null && title.contains(search)) ||
                            description.contains(search)) {
                        SelectBaseMenuModel model = new SelectBaseMenuModel(EntityType.Sheba.ordinal(), title != null ? title : "",
                                destSheba.getDepositNumber(), bankModel.getLogo(), R.drawable.trigger, destSheba, R.layout.view_row_select_just_sheba, description, DragListUtil.generateDragListUniqueId(destSheba.getDepositNumber()));
                        items.add(model);
                        newShow = true;
                    }
                }
                if (newShow) {
                    items.add(titleShow, new SelectBaseMenuModel(-1, getString(R.string.transfer_Sheba), "", 0, 0, null, R.layout.view_header, 0l));
                }
            }
            titleShow = items.size();
            newShow = false;
            if (loanEntities != null) {
                for (int j = 0; j < loanEntities.size(); j++) {
                    LoanBook loanBook = (LoanBook) loanEntities.get(j);
                    String title2 = loanBook.getName();
                    // Loans match on their lower-cased name, their loan number or their raw name.
                    // Each loan row gets an empty description.
                    if (search == null || search.equals("") ||
                            loanBook.getName().toLowerCase(Locale.getDefault()).contains(search) ||
                            loanBook.getLoanNumber().contains(search) ||
                            (title2 != null && title2.contains(search))) {
                        SelectBaseMenuModel model = new SelectBaseMenuModel(EntityType.Loan.ordinal(), title2 != null ? title2 : "",
                                loanBook.getLoanNumber(), BinUtilExtra.getBankIcon(), R.drawable.trigger, loanBook, R.layout.view_row_select_loan, "", DragListUtil.generateDragListUniqueId(loanBook.getLoanNumber()));
                        items.add(model);
                        newShow = true;
                    }
                }
                if (newShow) {
                    items.add(titleShow, new SelectBaseMenuModel(-1, getString(R.string.transfer_Other_Loan), "", 0, 0, null, R.layout.view_header, 0l));
                }
            }

        } catch (Exception exception) {
            Log.e(getClass().getSimpleName() + " :getItems", exception.getClass().getName() + ": " + exception.getMessage());
        }
        return items;
    }

    protected void handleDeleteItem() {
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    protected boolean hasDelete() {
        return false;
    }

    /**
     * Builds two row actions, edit then delete. Each listener reads the row's SelectBaseMenuModel
     * from the tapped view's tag and switches on its id as handleItemClick does. A view without a
     * tag is ignored.
     */
    protected ArrayList<Action> getActions() {
        ArrayList<Action> actionModels = new ArrayList<>();
        try {
            actionModels.add(new Action(R.drawable.edit, getString(R.string.cmd_Edit), new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    try {
                        if (view != null && view.getTag() != null) {
                            SelectBaseMenuModel baseMenuModel = (SelectBaseMenuModel) view.getTag();
                            if (baseMenuModel != null) {
                                switch (EntityType.fromInteger(baseMenuModel.getId())) {
                                    case Card:
                                        // 1011 is the request code that onActivityResult maps back
                                        // to a card refresh.
                                        CardUtil.editDestinationCardEntity((DestCard) baseMenuModel.getValue(), 1011);
                                        break;
                                    case Deposit:
                                        DepositUtil.editDestinationDepositsEntity((DestDeposit) baseMenuModel.getValue());
                                        break;
                                    case Sheba:
                                        ShebaUtil.editShebaEntity((DestDeposit) baseMenuModel.getValue());
                                        break;
                                    case Loan:
                                        LoanUtil.editLoanEntity((LoanBook) baseMenuModel.getValue());
                                        break;
                                }
                            }
                        }
                    } catch (Exception exception) {
                        Log.e(getClass().getSimpleName() + " :getActions: onClick1", exception.getClass().getName() + ": " + exception.getMessage());
                    }
                }
            }));
            actionModels.add(new Action(R.drawable.delete, getString(R.string.cmd_DelRec), new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    try {
                        if (view != null && view.getTag() != null) {
                            // Deletion waits for the confirmation dialog. The tag is read again
                            // when OK is pressed, and Cancel or dismissing the dialog leaves the
                            // entry in place.
                            createAlertDialogBuilder().setNegativeButton(R.string.cmd_Cancel, null).setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    SelectBaseMenuModel baseMenuModel = (SelectBaseMenuModel) view.getTag();
                                    if (baseMenuModel != null) {
                                        switch (EntityType.fromInteger(baseMenuModel.getId())) {
                                            case Card:
                                                deleteDestCardEntity((Entity) baseMenuModel.getValue());
                                                break;
                                            case Deposit:
                                                deleteDestDepositEntity((Entity) baseMenuModel.getValue());
                                                break;
                                            case Sheba:
                                                deleteShebaEntity((Entity) baseMenuModel.getValue());
                                                break;
                                            case Loan:
                                                deleteLoanEntity((Entity) baseMenuModel.getValue());
                                                break;
                                        }
                                    }
                                }
                            }).setMessage(getResources().getString(R.string.transfer_Alert33)).setCancelable(true).show();
                        }
                    } catch (Exception exception) {
                        Log.e(getClass().getSimpleName() + " :getActions: onClick2", exception.getClass().getName() + ": " + exception.getMessage());
                    }
                }
            }));
        } catch (Exception exception) {
            Log.e(getClass().getSimpleName() + " :getActions", exception.getClass().getName() + ": " + exception.getMessage());
        }
        return actionModels;
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence cs, int i, int i1, int i2) {
    }

    /**
     * Reads the field's text rather than the Editable argument. For example, "  ABC " becomes
     * "abc" before the forbidden-character pass. refreshEntities with Unknown keeps every cache,
     * so each keystroke re-filters rows from memory unless a group's cache is empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        try {
            String search2 = vSearch.getText().toString().trim();
            search = search2.toLowerCase(Locale.getDefault());
            search = PersianUtil.replaceForbidenCharacters(search);
            refreshEntities(EntityType.Unknown);
        } catch (Exception exception) {
            Log.e(getClass().getSimpleName() + " :afterTextChanged", exception.getClass().getName() + ": " + exception.getMessage());
        }
    }

    @Override
    public void onRecyclerViewItemClick(Object data) {
        try {
            // Any other type arriving here throws ClassCastException, which is logged, and no
            // screen opens.
            SelectBaseMenuModel baseMenuModel = (SelectBaseMenuModel) data;
            handleItemClick(baseMenuModel);
        } catch (Exception exception) {
            Log.e(getClass().getSimpleName() + " :onRecyclerViewItemClick", exception.getClass().getName() + ": " + exception.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results refresh a group. 1011 is the code passed when editing a card,
        // and 1010, 1009 and 1029 refresh the sheba, deposit and loan groups. Any other code is
        // ignored.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == 1011) {
                    refreshEntities(EntityType.Card);
                } else if (requestCode == 1010) {
                    refreshEntities(EntityType.Sheba);
                } else if (requestCode == 1009) {
                    refreshEntities(EntityType.Deposit);
                } else if (requestCode == 1029) {
                    refreshEntities(EntityType.Loan);
                }
            } catch (Exception exception) {
                Log.e(getClass().getSimpleName() + " :onActivityResult", exception.getClass().getName() + ": " + exception.getMessage());
            }
        }
    }

    /**
     * Row ids are the ordinals of these constants, and fromInteger maps them back using hard-coded
     * numbers. Reordering or inserting constants would make the two disagree. Unknown is ordinal
     * 3, which fromInteger reaches only through its fallback.
     */
    enum EntityType {
        Card, Deposit, Sheba, Unknown, Loan;

        /**
         * Any value other than 0, 1, 2 or 4, such as the header id -1, becomes Unknown.
         */
        public static EntityType fromInteger(int value) {
            switch (value) {
                case 0:
                    return Card;
                case 1:
                    return Deposit;
                case 2:
                    return Sheba;
                case 4:
                    return Loan;
            }
            return Unknown;
        }
    }
}
