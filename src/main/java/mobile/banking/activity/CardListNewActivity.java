/*
 * Shows the user's saved cards in a reorderable list and offers, per card, deletion, a home-screen
 * widget, a change of main account, and a dialog for reading a card OTP and switching its PIN
 * validation type. Cards are loaded from the account manager into `cards`, sorted by order, then
 * copied into `cardsList`, which backs the adapter, while `cardHashMap` and `lastOrder` are
 * rebuilt on every copy. OTP handling goes through one of two card lists in SessionData (MBS
 * cards, or OTP cards for a general user), fetching them by request when empty. The OTP dialog
 * stores its views in fields that later callbacks update on the UI thread.
 */
package mobile.banking.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.javax.microedition.rms.RecordStoreException;
import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import mob.banking.android.R;
import mob.banking.lib.Config;

import mobile.banking.adapter.Action;
import mobile.banking.adapter.CardRecyclerAdapter;
import mobile.banking.application.MobileApplication;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.Card;
import mobile.banking.entity.Entity;
import mobile.banking.entity.Setting;
import mobile.banking.entity.WidgetCard;
import mobile.banking.entity.manager.AccountManager;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.enums.AuthenticationPurpose;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.enums.CardPin2State;
import mobile.banking.enums.CardPinValidationType;
import mobile.banking.enums.CardSync;
import mobile.banking.enums.CardType;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.finger.FingerprintHelperWithoutReferencing;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.model.SendRequestCallBack;
import mobile.banking.request.CardListByMobileRequest;
import mobile.banking.request.CardListRequest;
import mobile.banking.request.CardOTPWithMBSRequest;
import mobile.banking.request.OTPCardRequest;
import mobile.banking.session.SessionData;
import mobile.banking.util.ActivationUtilKotlin;
import mobile.banking.util.BinUtil;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.CardOtpUtil;
import mobile.banking.util.CardUtil;
import mobile.banking.util.InfoHeaderLayout;
import mobile.banking.util.Log;
import mobile.banking.util.MessageDialogUtil;
import mobile.banking.util.OTPUtil;
import mobile.banking.util.PreferenceUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.widget.CardAppWidget;

public class CardListNewActivity extends GeneralActivity {

    /**
     * Public static flag that the code shown here does not read or write.
     */
    public static boolean refreshCards = false;
    /**
     * Set to the card count when the add button is pressed, so it holds the position a new card
     * would take at the end of the list.
     */
    protected static int lastIndex;
    protected CardRecyclerAdapter adapter;
    public DragListView listView;
    protected RadioGroup pinRadioGroup;
    protected RadioButton pinOTPRadio;
    protected RadioButton pinStaticOTPRadio;
    protected RadioButton pinStaticRadio;
    public LinearLayoutManager linearLayoutManager;
    Button buttonNeutral;
    TextView textViewOtp;
    TextView textViewCardNumber;
    ProgressBar progressBar;
    View viewReceiveOtp;
    /**
     * Backing list handed to the adapter; refreshList clears and refills this same instance so the
     * adapter keeps seeing the current data.
     */
    ArrayList<Card> cardsList = new ArrayList<>();
    /**
     * Maps each card number with every non-digit removed to its card, rebuilt by getItems and
     * passed to CardActivity as an extra.
     */
    HashMap<String, Card> cardHashMap = new HashMap<>();
    /**
     * Order value of the last card in list order, passed to CardActivity along with the map.
     */
    int lastOrder = 0;
    private View addWidget;
    private ImageView imageViewAddCard;
    private View receiveOTPBox;
    /**
     * Cards read from the account manager and sorted by order; the add, edit and delete paths
     * index into this list.
     */
    private List<Entity> cards;

    /**
     * Orders cards ascending by their stored order by subtracting the two values: orders 2 and 5
     * give -3, so the card with order 2 sorts first.
     */
    private static Comparator<Entity> compareBySequence() {
        return new Comparator<Entity>() {
            public int compare(Entity o1, Entity o2) {
                return ((Card) o1).getOrder() - ((Card) o2).getOrder();
            }
        };
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.account_List);
    }

    protected boolean hasDelete() {
        return true;
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    /**
     * refreshCards runs before any view work so that `cards` is filled when setupForm later calls
     * getItems. The drag listener persists a new order only when the item really moved, and
     * horizontal dragging is turned off so the list can only be reordered vertically.
     */
    @Override
    protected void initForm() {
        refreshCards();
        setContentView(R.layout.activity_card_list_new);
        listView = findViewById(R.id.dragListView);
        imageViewAddCard = findViewById(R.id.imageViewAddCard);
        imageViewAddCard.setOnClickListener(this);
        listView.setDragListListener(new DragListView.DragListListener() {

            @Override
            public void onItemDragStarted(int position) {
            }

            @Override
            public void onItemDragging(int itemPosition, float x, float y) {
            }

            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                if (fromPosition != toPosition) {
                    try {
                        doMove();
                    } catch (Exception x) {
                        Log.e(getClass().getSimpleName() + " :onItemDragEnded", x.getClass().getName() + ": " + x.getMessage());
                    }
                }
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(linearLayoutManager);
        listView.setCanDragHorizontally(false);

        showSupportedBank();
    }

    /**
     * Fills the adapter from getItems and opens each card whose number belongs to this bank. Any
     * exception is logged and setup carries on to the base class, so a failure leaves the list
     * empty instead of stopping the screen.
     */
    @Override
    protected void setupForm() {
        try {

            if (!SessionData.isLoggedInToDepositService) {
                startFirstActivity(false);
            }
            cardsList.addAll(getItems());
            adapter = new CardRecyclerAdapter(cardsList, R.layout.view_card2, R.id.layoutCard, true, this);

            // Open the cards that belong to this bank
            for (int i = 0; i < cardsList.size(); i++) {
                if (BinUtilExtra.cardIsBelongsToThisBank(cardsList.get(i).getCardNumber())) {
                    cardsList.get(i).setOpen(true);
                }
            }
            listView.setAdapter(adapter, false);
        } catch (Exception x) {
            Log.e(getClass().getSimpleName() + " :setupForm", x.getClass().getName() + ": " + x.getMessage());
        }

        super.setupForm();
    }

    /**
     * Checks that the card is one of the customer's own before pinning a widget. With no MBS card
     * list cached, a CardListRequest for the widget purpose is fired instead. Otherwise the
     * number, with its extra characters removed, is compared with each cached card. A match pins
     * the widget and stops the loop. Reaching the last index without a match shows the not-my-card
     * toast. For example, with three cached cards and no match, the toast fires when i is 2.
     */
    public void checkMyCardForAddingWidget(String cardNumber) {
        if (SessionData.getMbsCards() == null || SessionData.getMbsCards().size() == 0) {
            new CardListRequest(CardListMessagePurpose.MyCardForWidget, cardNumber).fire();
        } else {
            for (int i = 0; i < SessionData.getMbsCards().size(); i++) {
                if (adapter != null && SessionData.getMbsCards().get(i).getNumber().equals(CardUtil.removeAdditionalCharacterOfCardNumber(cardNumber))) {
                    addWidgetToHomeScreen(CardUtil.getSourceCard(cardNumber));
                    break;
                } else if (i == SessionData.getMbsCards().size() - 1) {
                    ToastUtil.showToast(lastActivity, Toast.LENGTH_SHORT, getString(R.string.widget_notMyCard), ToastUtil.ToastType.Fail);
                }
            }
        }
    }

    /**
     * Runs on the UI thread. It asks the launcher to pin a CardAppWidget only when pinning is
     * supported, then records the card's number and name in SessionData.widgetCard, creating it if
     * needed, with an empty OTP. The session record is written whether or not the pin request was
     * made.
     */
    protected void addWidgetToHomeScreen(final Card card) {
        try {
            AppWidgetManager appWidgetManager;
            appWidgetManager = getSystemService(AppWidgetManager.class);
            ComponentName myProvider = new ComponentName(lastActivity, CardAppWidget.class);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {
                            appWidgetManager.requestPinAppWidget(myProvider, null, null);
                        }
                        if (SessionData.widgetCard == null) {
                            SessionData.widgetCard = new WidgetCard();
                        }
                        SessionData.widgetCard.setCardNumber(card.getCardNumber());
                        SessionData.widgetCard.setName(card.getName());
                        SessionData.widgetCard.setOtp("");
                    } catch (Exception x) {
                        Log.e(getClass().getSimpleName() + " :widget", x.getClass().getName() + ": " + x.getMessage());
                    }
                }
            };
            runOnUiThread(runnable);
        } catch (Exception x) {
            Log.e(getClass().getSimpleName() + " :addWidget", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    /**
     * Builds the supported-banks info header from the SUPPORTED_BANKS preference. The header
     * appears only when that value is non-blank. Its closed state is saved under a key that
     * includes the customer number, so each customer hides it separately. Tapping it opens a local
     * web view with the stored value as content.
     */
    public void showSupportedBank() {
        try {
            String hzValue = PreferenceUtil.getStringValue("SUPPORTED_BANKS");
            String supportedBankTitle = getString(R.string.supportedBank);
            InfoHeaderLayout headerLayout = new InfoHeaderLayout(
		lastActivity, new InfoHeaderLayout.onHeaderLayoutListener() {

                @Override
                public void onHeaderInfoCloseClicked(boolean b) {
                    PreferenceUtil.setBooleanValue("hideSupportedBank-" + SessionData.customerNumber, b);
                }

                @Override
                public void onHeaderInfoClicked() {
                    try {
                        Intent intent = new Intent(CardListNewActivity.this, WebViewWithLocalActivity.class);
                        intent.putExtra("web_view_hint_title", supportedBankTitle);
                        intent.putExtra("web_view_hint_value", hzValue);
                        startActivity(intent);
                    } catch (Exception x) {
                        Log.e(getClass().getSimpleName() + " :showSupportedBank2", x.getClass().getName() + ": " + x.getMessage());
                    }
                }
            });

            if (hzValue != null && hzValue.trim().length() > 0) {
                headerLayout.showHeaderLayout(
                        supportedBankTitle,
                        String.format(getString(R.string.supportedBankNotification), supportedBankTitle)
                        , PreferenceUtil.getBooleanValue("hideSupportedBank-" + SessionData.customerNumber)
                        , InfoHeaderLayout.WITH_LINK);
            } else {
                headerLayout.hideHeaderInfoLayout();
            }
        } catch (Exception x) {
            Log.e(getClass().getSimpleName() + " :showSupportedBank", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    /**
     * For an update the card at index i in `cards` is edited; otherwise a new empty Card is
     * created and the index is ignored.
     */
    public void createAccount(boolean isUpdate, int i) {
        Card entity = isUpdate ? (Card) this.cards.get(i) : new Card();
        startCardActivity(entity);

    }

    /**
     * Sends the card, the number-to-card map and lastOrder to CardActivity, which gets what it
     * needs to place and check the card without reloading the list.
     */
    public void startCardActivity(Card entity) {
        Intent intent = new Intent(CardListNewActivity.this.getApplicationContext(),
                CardActivity.class);
        intent.putExtra("card", entity);
        intent.putExtra("cardHashMap", cardHashMap);
        intent.putExtra("lastOrder", lastOrder);
        startActivity(intent);
    }

    /**
     * Hard-deletes every stored card whose record id equals id. When source cards sync every time,
     * the session copy is removed and flagged for sync first. The list on screen is not updated
     * here; the delete action calls refreshList afterwards.
     */
    public void deleteAccount(int id) {
        for (int i = 0; i < this.cards.size(); i++) {
            if (id == this.cards.get(i).getRecId()) {
                if (Config.HAVE_SYNC_SOURCE_CARDS == CardSync.EveryTime) {
                    SessionData.delSourceAndSetRemoveSyncFlag((Card) cards.get(i));
                }
                EntityManager.getInstance().getAccountManager().hardDelete((Card) this.cards.get(i));
            }
        }
    }

    /**
     * Provides the single swipe action, delete. The clicked view's tag must be a BaseMenuModel
     * carrying the card's record id; any other tag ends the click silently. Deletion happens only
     * after the user confirms the dialog.
     */
    protected ArrayList<Action> getActions() {
        ArrayList<Action> actionList = new ArrayList<Action>();
        actionList.add(new Action(
                R.drawable.delete,
                getString(R.string.cmd_DelRec),
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (view == null || view.getTag() == null || !(view.getTag() instanceof BaseMenuModel))
                            return;

                        CardListNewActivity.this.createAlertDialogBuilder()
                                .setNegativeButton(R.string.cmd_Cancel, null)
                                .setPositiveButton(R.string.cmd_Ok, new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        try {
                                            BaseMenuModel model = (BaseMenuModel) view.getTag();

                                            CardListNewActivity.this.deleteAccount(model.getId());
                                            CardListNewActivity.this.refreshList();

                                        } catch (Exception x) {
                                            Log.e(null, "getActions", x); //$NON-NLS-1$
                                        }
                                    }
                                })
                                .setMessage(CardListNewActivity.this.getResources().getString(R.string.account_Alert4))
                                .setCancelable(true).show();
                    }
                }));

        return actionList;
    }

    /**
     * The add-card image starts a new card at the end of the list; every other click goes to the
     * base activity.
     */
    @Override
    public void onClick(View v) {
        if (v == imageViewAddCard) {
            lastIndex = cards.size();
            createAccount(false, 0);
        } else {
            super.onClick(v);
        }
    }

    /**
     * Reloads all Card entities from storage into a new list and sorts them by order, replacing
     * the previous `cards` list.
     */
    protected void refreshCards() {

        cards = new ArrayList<Entity>(Arrays.asList(EntityManager.getInstance().getAccountManager().getEntities(Card.class, -1, null)));
        Collections.sort(cards, compareBySequence());
    }

    /**
     * Needs the adapter created by setupForm, because it notifies it after rebuilding cardsList
     * from freshly loaded cards.
     */
    public void refreshList() {
        refreshCards();
        cardsList.clear();
        cardsList.addAll(getItems());
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads the list each time the screen comes back, so cards added or edited in CardActivity
     * appear. A single card is opened automatically.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {

            refreshList();

            /*Open the card if it is the only one*/
	    if (cardsList.size() == 1) {
                cardsList.get(0).setOpen(true);
            }
            
        } catch (Exception x) {
            Log.e(getClass().getSimpleName() + " :onResume", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    /**
     * Copies `cards` into a new list and fills in any balance cached in SessionData.cardAmounts
     * for that card number; a null or empty cached amount leaves the card's own amount unchanged.
     * It also rebuilds cardHashMap. A number such as 1234-5678 is stored under 12345678, and a
     * later card with the same digits replaces the earlier entry. lastOrder takes the order of the
     * final card. With no cards, the map ends up empty and lastOrder keeps its old value.
     */
    protected ArrayList<Card> getItems() {
        ArrayList<Card> cards = new ArrayList<>();
        cardHashMap.clear();
        for (int i = 0; i < this.cards.size(); i++) {
            Card entity = (Card) this.cards.get(i);

            if (SessionData.cardAmounts != null && SessionData.cardAmounts.containsKey(entity.getCardNumber())) {
                String amount = SessionData.cardAmounts.get(entity.getCardNumber());
                if (amount != null && amount.length() > 0) {
                    entity.setAmount(amount);
                }
            }

            cardHashMap.put(entity.getCardNumber().replaceAll("[^\\d]", ""), entity);
            if (i == this.cards.size() - 1) {
                lastOrder = entity.getOrder();
            }
            cards.add(entity);
        }
        return cards;
    }

    /**
     * After a drag, renumbers every card's order to its list position (0 to n-1) and sets
     * lastOrder to n-1. Persisting happens on a new thread over a copy of the list, so later
     * changes to cardsList do not alter what is being saved. A failed save of one card is logged
     * and the remaining cards are still saved.
     */
    protected void doMove() {

        for (int i = 0; i < cardsList.size(); i++) {
            cardsList.get(i).setOrder(i);
            if (i == cardsList.size() - 1) {
                lastOrder = i;
            }
        }


        final AccountManager manager = EntityManager.getInstance().getAccountManager();
        final ArrayList<Card> cardsToPersist = new ArrayList<>(cardsList);

        new Thread() {
            public void run() {
                for (int i = 0; i < cardsToPersist.size(); i++) {
                    Card source = cardsToPersist.get(i);
                    try {
                        manager.persist(source); // must be in thread
                    } catch (RecordStoreException x) {
                        Log.e(null, "doMove", x); //$NON-NLS-1$
                    }
                }
            }
        }.start();
    }


    /**
     * Runs on the UI thread and looks up the adapter's current card in the cached MBS cards by
     * exact number. Once found, a disabled or blocked second PIN shows a message. An unknown
     * validation type shows the card-is-unknown message. When the session says OTP must be
     * enabled, the PIN settings dialog opens; otherwise an OTP request follows. No match shows the
     * card-is-not-yours message. An exception, including one from a null MBS list, is only logged.
     */
    public void handleGetOtpFromMBS() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    String cardNumber = adapter.getCurrentCardNumber();
                    for (int i = 0; i < SessionData.getMbsCards().size(); i++) {
                        if (cardNumber.equals(SessionData.getMbsCards().get(i).getNumber())) {
                            boolean cardIsMine = true;
                            Log.i(":handleGetOtpFromMBS, cardIsMine", cardIsMine);
                            boolean isPin2Enable = (SessionData.getMbsCards().get(i).getPin2State() == CardPin2State.Enabled);
                            Log.i(":handleGetOtpFromMBS, isPin2Enabled", isPin2Enable);
                            if (isPin2Enable) {
                                if (SessionData.getMbsCards().get(i).getPin2ValidationType() == CardPinValidationType.Unknown) {
                                    MessageDialogUtil.showMessageDialogUtil(getString(R.string.cardIsUnknown), null, getString(R.string.cmd_Ok), null);
                                } else if (SessionData.isOtpNeedsToEnable()) {
                                    showCardOtpDialog(SessionData.getMbsCards().get(i).getPin2ValidationType(), cardNumber);
                                } else {
                                    handleReceiveOTPFromMBS(cardNumber, false);
                                }
                            } else {
                                MessageDialogUtil.showMessageDialogUtil(getString(R.string.card_Pin2BlockOrDisabled), null, getString(R.string.cmd_Ok), null);
                            }
                            return;
                        }
                    }
                    MessageDialogUtil.showMessageDialogUtil(getString(R.string.cardIsNotBelongToYou), null, getString(R.string.cmd_Ok), null);
                } catch (Exception x) {
                    Log.e(getClass().getSimpleName() + ":handleGetOtpFromMBS", x.getClass().getName() + ": " + x.getMessage());
                }
            }
        };
        CardListNewActivity.this.runOnUiThread(runnable);
    }

    /**
     * Same flow for a general user, checked against the cached OTP cards by PAN. The stored
     * integer PIN2 state is converted to CardPin2State before comparing. A null current card
     * number makes the method do nothing.
     */
    public void handleGetOtpFromIPG() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    String cardNumber = adapter.getCurrentCardNumber();
                    if (cardNumber != null) {
                        for (int i = 0; i < SessionData.getOtpCards().size(); i++) {
                            if (cardNumber.equals(SessionData.getOtpCards().get(i).getCardPAN())) {
                                boolean cardIsMine = true;
                                Log.i(":handleGetOtpFromIPG, cardIsMine", cardIsMine);
                                boolean isPin2Enable = (CardPin2State.fromInteger(SessionData.getOtpCards().get(i).getPin2State()) == CardPin2State.Enabled);

                                Log.i(":handleGetOtpFromIPG, isPin2Enabled", isPin2Enable);
                                if (isPin2Enable) {
                                    handleReceiveOTPFromIPG(cardNumber);
                                } else {
                                    MessageDialogUtil.showMessageDialogUtil(getString(R.string.card_Pin2BlockOrDisabled), null, getString(R.string.cmd_Ok), null);
                                }
                                return;
                            }
                        }
                        MessageDialogUtil.showMessageDialogUtil(getString(R.string.cardOtpIsNotActivated), null, getString(R.string.cmd_Ok), null);
                    }
                } catch (Exception x) {
                    Log.e(getClass().getSimpleName() + ":handleGetOtpFromIPG", x.getClass().getName() + ": " + x.getMessage());
                }
            }
        };
        CardListNewActivity.this.runOnUiThread(runnable);
    }

    /**
     * Opens the change-main-account screen only when the card exists as a source card, matches a
     * cached MBS card (either by its stripped number or by its raw number), and that MBS card is a
     * debit card. A matching non-debit card gets its own message. A missing source card or no
     * match both end with the card-is-not-yours message.
     */
    public void handleChangeMainAccountOfCard(String cardNumber) {
        final String cardNumberFinal = cardNumber;

        if (cardNumber != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        Card card = CardUtil.getSourceCard(cardNumberFinal);
                        if (card != null) {
                            for (int i = 0; i < SessionData.getMbsCards().size(); i++) {
                                if (CardUtil.removeAdditionalCharacterOfCardNumber(cardNumberFinal).equals(SessionData.getMbsCards().get(i).getNumber()) || cardNumberFinal.equals(SessionData.getMbsCards().get(i).getNumber())) {
                                    if (SessionData.getMbsCards().get(i).getCardType() == CardType.Debit) {
                                        Intent intent = new Intent(CardListNewActivity.this, ChangeMainAccountOfCardActivity.class);
                                        intent.putExtra("card", card);
                                        intent.putExtra("mbsCard", (Serializable) SessionData.getMbsCards().get(i));
                                        startActivity(intent);
                                    } else {
                                        MessageDialogUtil.showMessageDialogUtil(getString(R.string.cardIsNotDebitCard), null, getString(R.string.cmd_Ok), null);
                                    }
                                    return;
                                }
                            }
                        }
                        MessageDialogUtil.showMessageDialogUtil(getString(R.string.cardIsNotBelongToYou), null, getString(R.string.cmd_Ok), null);
                    } catch (Exception x) {
                        Log.e(null, x.getMessage(), x); //$NON-NLS-1$
                    }
                }
            };

            CardListNewActivity.this.runOnUiThread(runnable);
        }
    }

    /**
     * Empty here, so tapping the receive area and the automatic request in setDialogLayout produce
     * nothing unless a subclass overrides it.
     */
    protected void requestOTP(String param) {
    }

    /**
     * Builds the PIN settings dialog and stores its views in fields. setDialogLayout,
     * updateOtpDialog and the progress helpers use those fields, so they depend on this dialog
     * having been built. The receive box starts hidden. setDialogLayout then checks the radio
     * button that matches the card's current validation type.
     */
    private void showCardOtpDialog(final CardPinValidationType pinValidationType, final String cardNumber) {
        try {
            View.OnClickListener otpClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestOTP(cardNumber);
                }
            };
            final View view = LayoutInflater.from(CardListNewActivity.this).inflate(R.layout.card_otp_dialog2, null);

            viewReceiveOtp = view.findViewById(R.id.viewReceiveOtp);
            textViewOtp = view.findViewById(R.id.textViewOtp);
            textViewCardNumber = view.findViewById(R.id.textViewCardNumber);
            progressBar = view.findViewById(R.id.progressBar);
            pinRadioGroup = view.findViewById(R.id.pinRadioGroup);
            pinStaticOTPRadio = view.findViewById(R.id.pinStaticOTPRadio);
            pinStaticRadio = view.findViewById(R.id.pinStaticRadio);
            pinOTPRadio = view.findViewById(R.id.pinOTPRadio);
            addWidget = view.findViewById(R.id.addWidget);
            receiveOTPBox = view.findViewById(R.id.receiveOTPBox);


            MessageBox.Builder dialog = createAlertDialogBuilder();

            receiveOTPBox.setVisibility(View.GONE);
            // Copies the shown OTP only when it is a valid digits-only value, so the dashed
            // placeholder and the disabled text are never copied.
            textViewOtp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String otp = textViewOtp.getText().toString();
                        if (ValidationUtil.hasValidValue(otp) && TextUtils.isDigitsOnly(otp))
                            Util.copyToClipboard(otp, GeneralActivity.lastActivity.getString(R.string.card_OTP_Saved));
                    } catch (Exception x) {
                        Log.e(null, x.getMessage());
                    }
                }
            });
            showWidgetIcon(cardNumber);

            textViewCardNumber.setText(CardUtil.getSeparatedCardNumber(cardNumber).replace("-", " - "));

            dialog.setView(view);

            // Returning true consumes every touch, so a radio button never checks itself. The
            // checked state changes only through setDialogLayout once the server answers. On
            // release the group is disabled, and a change is requested only when the tapped option
            // is not already the checked one.
            View.OnTouchListener onTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {

                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            disableRadioGroup();
                            if (v == pinStaticOTPRadio) {
                                if (!pinStaticOTPRadio.isChecked())
                                    changePinValidation(CardPinValidationType.StaticAndOtp, cardNumber);
                            } else if (v == pinStaticRadio) {
                                if (!pinStaticRadio.isChecked())
                                    changePinValidation(CardPinValidationType.Static, cardNumber);
                            } else if (v == pinOTPRadio) {
                                if (!pinOTPRadio.isChecked())
                                    changePinValidation(CardPinValidationType.Otp, cardNumber);
                            }
                        }

                    } catch (Exception x) {
                        Log.e(null, x.getMessage(), x); //$NON-NLS-1$
                    }
                    return true;
                }
            };

            pinStaticOTPRadio.setOnTouchListener(onTouchListener);
            pinStaticRadio.setOnTouchListener(onTouchListener);
            pinOTPRadio.setOnTouchListener(onTouchListener);

            // Clears any checked-change listener, so the setChecked calls in setDialogLayout do
            // not trigger further handling.
            pinRadioGroup.setOnCheckedChangeListener(null);

            Util.setFont((ViewGroup) view);
            viewReceiveOtp.setOnClickListener(otpClickListener);
            // The neutral button is captured from the shown dialog, and code later checks it for
            // null before use.
            buttonNeutral = dialog.show().getButton(DialogInterface.BUTTON_NEUTRAL);
            setDialogLayout(pinValidationType, cardNumber);
        } catch (Exception x) {
            Log.e(getClass().getSimpleName() + ":showCardOtpDialog", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    /**
     * Hides the add-widget view in every case; the card number is not consulted.
     */
    private void showWidgetIcon(final String cardNumber) {
        try {
            addWidget.setVisibility(View.GONE);
        } catch (Exception x) {
            Log.e(getClass().getSimpleName() + ":showWidget", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    /**
     * True only when all of these hold: OTP authentication is done, fingerprint is activated and
     * usable with enrolled prints and no newly enrolled finger, the user is neither a general user
     * nor a temporary customer, and the card belongs to this bank.
     */
    protected boolean isShowWidget(String cardNumber) {
        return OTPUtil.isOtpAuthenticationDone()
                && FingerprintHelperWithoutReferencing.isFingerprintActivated(false)
                && FingerprintHelper.isHardwareDetected(GeneralActivity.lastActivity)
                && FingerprintHelper.hasEnrolledFingerprints(GeneralActivity.lastActivity)
                && !Util.isGeneralUserLoggedIn()
                && !SessionData.isTempCustomer()
                && !FingerprintHelper.isNewFingerEnrolled(false)
                && BinUtilExtra.cardIsBelongsToThisBank(cardNumber);
    }

    /**
     * Sends the validation-type change for the cached MBS card. Only failure is handled here, by
     * resetting the dialog to its placeholder; the success callback is empty.
     */
    protected void changePinValidation(CardPinValidationType pinValidationType, String cardNumber) {
        try {
            SendRequestCallBack callBack = new SendRequestCallBack() {
                @Override
                public void onSendSuccess(Object result) {
                }

                @Override
                public void onSendFail(Object result) {
                    resetOtpDialog();
                }
            };

            CardOtpUtil.changeValidationType(CardOtpUtil.getMbsCard(cardNumber), false, pinValidationType, callBack);
        } catch (Exception x) {
            Log.e(null, x.getMessage(), x); //$NON-NLS-1$
        }
    }

    /**
     * Applies a validation type to the dialog on the UI thread, and only if the card is still the
     * adapter's current card, so an answer for a card the user has moved away from is ignored. Otp
     * and StaticAndOtp share the enabled layout and differ only in which radio is checked.
     */
    public void setDialogLayout(final CardPinValidationType validationType, final String cardNumber) {
        try {
            CardListNewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (cardNumber.equals(adapter.getCurrentCardNumber())) {
                            hideProgressBar();
                            switch (validationType) {
                                case Otp:
                                case StaticAndOtp:
                                    if (validationType == CardPinValidationType.Otp)
                                        pinOTPRadio.setChecked(true);
                                    else
                                        pinStaticOTPRadio.setChecked(true);
                                    if (buttonNeutral != null) {
                                        buttonNeutral.setEnabled(true);
                                        buttonNeutral.setAlpha(1.0f);
                                    }
                                    viewReceiveOtp.setEnabled(true);
                                    viewReceiveOtp.setVisibility(View.VISIBLE);
                                    viewReceiveOtp.setAlpha(1.0f);
                                    textViewOtp.setAlpha(1.0f);
                                    textViewOtp.setText(getDefaultOtpText());
                                    // When OTP authentication is already done, an OTP is requested
                                    // straight away so the user does not have to tap.
                                    if (OTPUtil.isOtpAuthenticationDone())
                                        requestOTP(cardNumber);
                                    break;

                                // Static-only PIN has no OTP, so the receive area and neutral
                                // button are dimmed to half opacity, the area is disabled and
                                // hidden, and the text is set to a fixed literal.
                                case Static:
                                    pinStaticRadio.setChecked(true);
                                    if (buttonNeutral != null) {
                                        buttonNeutral.setEnabled(false);
                                        buttonNeutral.setAlpha(0.5f);
                                    }
                                    viewReceiveOtp.setEnabled(false);
                                    viewReceiveOtp.setVisibility(View.INVISIBLE);
                                    viewReceiveOtp.setAlpha(0.5f);
                                    textViewOtp.setAlpha(0.5f);
                                    textViewOtp.setText("غیرفعال");
                                    break;
                            }
                        }
                    } catch (Exception x) {
                        Log.e(getClass().getSimpleName() + ":setDialogLayout", x.getClass().getName() + ": " + x.getMessage());
                    }
                }
            });
        } catch (Exception x) {
            Log.e(null, x.getMessage(), x); //$NON-NLS-1$
        }
    }

    /**
     * When OTP authentication is done, fires a CardOTPWithMBSRequest with the decrypted stored
     * token. With isOtpEnabled and a valid token, the anonymous subclass silences its own dialogs,
     * alerts and success handling and resets the OTP dialog on connection failure; otherwise the
     * message-box purpose is used. Without authentication, the activation screen is opened with
     * the card number and the matching purpose instead.
     */
    private void handleReceiveOTPFromMBS(String cardNumber, boolean isOtpEnabled) {
        try {
            String token = Setting.getInstance(false).getEncryptedToken();

            if (OTPUtil.isOtpAuthenticationDone()) {
                CardOTPWithMBSRequest otpRequest;

                if (isOtpEnabled && Util.hasValidValue(token)) {
                    otpRequest = new CardOTPWithMBSRequest(cardNumber, AuthenticationPurpose.GetCardOTPThroughMBSOTPDialog, ActivationUtilKotlin.decryptTokenWithUniqueID(token)) {
                        protected boolean finishWhenSMSFailed() {
                            return false;
                        }

                        @Override
                        public void handleInternetConnectionFailed(boolean isShowAlert) throws RecordStoreException {
                            CardListNewActivity.this.resetOtpDialog();
                            super.handleInternetConnectionFailed(isShowAlert);
                        }

                        @Override
                        protected void handleSendSuccess() {
                        }

                        @Override
                        protected void showDialog() {
                        }

                        protected void showSuccessAlert() {
                        }

                        @Override
                        protected void setDialogMessage(String message) {
                        }
                    };
                } else {
                    otpRequest = new CardOTPWithMBSRequest(cardNumber, AuthenticationPurpose.GetCardOTPThroughMBSMessageBox, ActivationUtilKotlin.decryptTokenWithUniqueID(Setting.getInstance(false).getEncryptedToken()));
                }
                otpRequest.fire();
            } else {
                Intent intent = new Intent(CardListNewActivity.this, ActivationCodeRequestInMBSActivity.class);
                intent.putExtra("authentication_hint", getString(R.string.cardOtpAuthenticationMessage));
                intent.putExtra("cardNumber", cardNumber);
                if (isOtpEnabled) {
                    intent.putExtra("authenticationPurpose", AuthenticationPurpose.GetCardOTPThroughMBSOTPDialog);
                    hideProgressBar();
                } else {
                    intent.putExtra("authenticationPurpose", AuthenticationPurpose.GetCardOTPThroughMBSMessageBox);
                }
                startActivity(intent);
            }
        } catch (Exception x) {
            Log.e(getClass().getSimpleName() + ":handleReceiveOTPFromMBS", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    /**
     * For a general user the OTP is obtained through an OTPCardRequest on the card number; errors
     * are only logged.
     */
    private void handleReceiveOTPFromIPG(String cardNumber) {
        try {
            new OTPCardRequest(cardNumber).handleOk();
        } catch (Exception x) {
            Log.e(getClass().getSimpleName() + ":handleReceiveOTPFromIPG", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    /**
     * Shows the received OTP only when it belongs to the adapter's current card, while centering
     * and redrawing the text view in every case. After authentication the neutral button is hidden
     * and the widget icon is refreshed.
     */
    public void updateOtpDialog(final String otp, final String cardNumber) {
        CardListNewActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adapter.getCurrentCardNumber().equals(cardNumber)) {
                        hideProgressBar();
                        textViewOtp.setText(otp);
                    }
                    textViewOtp.setGravity(Gravity.CENTER);
                    textViewOtp.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
                    textViewOtp.invalidate();
                    if (OTPUtil.isOtpAuthenticationDone()) {
                        if (buttonNeutral != null) {
                            buttonNeutral.setVisibility(View.GONE);
                            showWidgetIcon(cardNumber);
                        }
                    }
                } catch (Exception x) {
                    Log.e(getClass().getSimpleName() + ":updateOtpDialog", x.getClass().getName() + ": " + x.getMessage());
                }
            }
        });
    }

    protected void disableRadioGroup() {
        pinRadioGroup.setEnabled(false);
    }

    protected void enableRadioGroup() {
        pinRadioGroup.setEnabled(true);
    }

    /**
     * With isOtpAuthentication the OTP text is hidden while the bar spins; otherwise it is reset
     * to the placeholder. In both cases the receive area is hidden so it cannot be tapped again
     * during the wait.
     */
    private void showProgressBar(final boolean isOtpAuthentication) {
        CardListNewActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isOtpAuthentication)
                        textViewOtp.setVisibility(View.INVISIBLE);
                    else
                        textViewOtp.setText(getDefaultOtpText());

                    progressBar.setVisibility(View.VISIBLE);
                    viewReceiveOtp.setVisibility(View.INVISIBLE);
                } catch (Exception x) {
                    Log.e(getClass().getSimpleName() + ":showProgressBar", x.getClass().getName() + ": " + x.getMessage());
                }

            }
        });
    }

    /**
     * Called from inside other UI-thread runnables; Activity.runOnUiThread runs the action
     * immediately when already on the UI thread, so the order of updates is kept.
     */
    private void hideProgressBar() {
        CardListNewActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    textViewOtp.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    viewReceiveOtp.setVisibility(View.VISIBLE);
                } catch (Exception x) {
                    Log.e(getClass().getSimpleName() + ":hideProgressBar", x.getClass().getName() + ": " + x.getMessage());
                }
            }
        });
    }

    /**
     * Returns the dialog to its idle look: spinner hidden, receive area shown, and the dashed
     * placeholder in place of any OTP.
     */
    public void resetOtpDialog() {
        CardListNewActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    hideProgressBar();
                    textViewOtp.setText(getDefaultOtpText());
                } catch (Exception x) {
                    Log.e(getClass().getSimpleName() + ":resetOtpDialog", x.getClass().getName() + ": " + x.getMessage());
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on the result code, not the request code. Result 309 is expected to carry
        // cardNumber and message extras; a missing intent or extra ends in a logged exception.
        switch (resultCode) {
            case 309:
                try {
                    String cardNumber = data.getStringExtra("cardNumber");
                    showDialogWithChangePinValidationTypeOption(data.getStringExtra("message"), cardNumber);
                } catch (Exception e) {
                    Log.e("CHANGE_PIN_MESSAGE_RESULT", e.getMessage());
                }
                break;
        }
    }

    /**
     * A general user only sees the message as an error. Any other user also gets a button that
     * opens the card PIN settings via cardOtp.
     */
    private void showDialogWithChangePinValidationTypeOption(String message, String cardNumber) {
        if (Util.isGeneralUserLoggedIn()) {
            showError(message);
        } else {
            createAlertDialogBuilder().setMessage(message)
                    .setNegativeButton(R.string.cmd_Cancel, (di, i) -> {
                    })
                    .setPositiveButton(R.string.card_pin_setting, (di, i) -> cardOtp(cardNumber))
                    .show();
        }
    }

    /**
     * Chooses the path by user type: IPG (OTP cards) for a general user, MBS otherwise. If the
     * matching cached list is null or empty, a request for it is fired with the OTP-dialog
     * purpose. Otherwise the handler is called on lastActivity, which must be a
     * CardListNewActivity; any other type throws a cast exception that is logged.
     */
    public void cardOtp(String cardNumber) {
        try {
            if (Util.isGeneralUserLoggedIn()) {
                //ipg
                if (SessionData.getOtpCards() == null || SessionData.getOtpCards().size() == 0) {
                    new CardListByMobileRequest(CardListMessagePurpose.GetCardOTPThroughMBSOTPDialog, cardNumber).fire();
                } else
                    ((CardListNewActivity) GeneralActivity.lastActivity).handleGetOtpFromIPG();
            } else {
                //mbs
                if (SessionData.getMbsCards() == null || SessionData.getMbsCards().size() == 0) {
                    new CardListRequest(CardListMessagePurpose.GetCardOTPThroughMBSOTPDialog, cardNumber).fire();
                } else
                    ((CardListNewActivity) GeneralActivity.lastActivity).handleGetOtpFromMBS();
            }
        } catch (Exception x) {
            Log.e(getClass().getSimpleName() + ":CardOtp", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    /**
     * Placeholder shown while no OTP is available; it contains non-digits, so the copy handler
     * skips it.
     */
    private String getDefaultOtpText() {
        return "- - - - -";
    }

    /**
     * Drag shadow for the card list. It mirrors the pressed row into the floating drag view, so
     * the moving card looks like the one that was picked up.
     */
    private static class MyDragItem extends DragItem {

        MyDragItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        /**
         * Clears the layoutCard background in the drag view so only the copied content shows, then
         * copies the pressed row's state into it.
         */
        @Override
        public void onBindDragView(View clickedView, View dragView) {
            try {
                dragView.findViewById(R.id.layoutCard).setBackgroundColor(dragView.getResources().getColor(R.color.transparent));
                setViewContent((ViewGroup) clickedView, dragView);
            } catch (Exception x) {
                Log.e(getClass().getSimpleName() + " :onBindDragView", x.getClass().getName() + ": " + x.getMessage());

            }
        }

        /**
         * Walks the pressed row recursively and, for each child, finds the view with the same id
         * in the drag view. It copies visibility for every matched view, text (over an 80%
         * white-transparent background) for text views, and the drawable for image views. For
         * example, a visible card-number TextView in the row makes the drag view's same-id
         * TextView visible with the same number. Children without an id match in the drag view are
         * skipped, but their own children are still searched.
         */
        public void setViewContent(ViewGroup clickedView, View dragView) {
            try {
                if (clickedView != null) {
                    for (int i = 0; i < clickedView.getChildCount(); i++) {
                        View item = clickedView.getChildAt(i);

                        View dragItem = dragView.findViewById(item.getId());

                        if (dragItem != null) {
                            dragItem.setVisibility(item.getVisibility());
                        }

                        if (item instanceof ViewGroup) {
                            setViewContent((ViewGroup) item, dragView);
                        } else {
                            if (dragItem != null) {
                                if (dragItem instanceof TextView) {
                                    ((TextView) dragItem).setText(((TextView) item).getText());
                                    ((TextView) dragItem).setBackgroundColor(dragView.getResources().getColor(R.color.whiteTransparent80));
                                    Drawable icon = ((TextView) dragItem).getCompoundDrawables()[2];
                                } else if (dragItem instanceof ImageView) {
                                    ((ImageView) dragItem).setImageDrawable(((ImageView) item).getDrawable());
                                }
                            }
                        }
                    }
                }
            } catch (Exception x) {
                Log.e(getClass().getSimpleName() + ":setViewContent", x.getClass().getName() + ": " + x.getMessage());
            }
        }

        /**
         * Tints the card-top shape with the bank color derived from the card-number text and
         * applies it to ovalView at 30% opacity. The tint is set both before and after wrapping
         * the drawable with DrawableCompat.
         */
        private void setOvalColor(ViewGroup clickedView, View ovalView) {
            TextView txtCardNumber = clickedView.findViewById(R.id.cardNumberTextView);
            String cardNumber = "";
            cardNumber = txtCardNumber.getText().toString();
            int color = ContextCompat.getColor(MobileApplication.getContext(), BinUtil.obtainBankColor(cardNumber.toString()));
            Drawable card_top_shape = ContextCompat.getDrawable(MobileApplication.getContext(), R.drawable.card_top_shape);
            DrawableCompat.setTint(card_top_shape, color);
            card_top_shape = DrawableCompat.wrap(card_top_shape);
            DrawableCompat.setTint(card_top_shape, color);
            ovalView.setBackground(card_top_shape);
            ovalView.setAlpha((float) 0.3);
        }
    }

}
