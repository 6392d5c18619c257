/*
 * Shows the user's saved source cards in a list whose rows can be dragged to reorder, driven by a
 * CardTabViewModel. The activity sends state events (fetch, delete, reorder, hub enrollment) to
 * the view model, and one LiveData observer maps each returned TabCardViewState onto adapter
 * loading flags and onto which of the list, empty view and try-again view is visible. A fetch
 * result is built into `cards`, sorted by order and copied into `cardsList`, the same list the
 * adapter was given, while `cardHashMap` indexes the cards by digits-only number. The activity
 * also runs a card OTP dialog: cardOtp picks the IPG or MBS path from the login type and the
 * cached session card lists, and showCardOtpDialog with setDialogLayout sets the pin validation
 * radios and the OTP text. A browser VIEW intent carrying a keyId resumes the hub activation flow
 * through onNewIntent, and most dialog updates go through runOnUiThread so callers on any thread
 * end up on the main thread.
 */
package mobile.banking.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.javax.microedition.rms.RecordStoreException;
import com.woxthebox.draglistview.DragListView;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.adapter.ActionAdapter;
import mobile.banking.adapter.ShaparakCardRecyclerAdapter;
import mobile.banking.data.card.common.model.SourceCardResponseDomainEntity;
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel;
import mobile.banking.dialog.MessageBox;
import mobile.banking.domain.card.common.interactors.common.state.TabCardStateEvent;
import mobile.banking.domain.card.common.interactors.common.state.TabCardViewState;
import mobile.banking.domain.state.MessageType;
import mobile.banking.domain.state.UIComponentType;
import mobile.banking.entity.Card;
import mobile.banking.entity.Entity;
import mobile.banking.entity.Setting;
import mobile.banking.entity.WidgetCard;
import mobile.banking.enums.AuthenticationPurpose;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.enums.CardPin2State;
import mobile.banking.enums.CardPinValidationType;
import mobile.banking.enums.CardType;
import mobile.banking.enums.StateEnum;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.finger.FingerprintHelperWithoutReferencing;
import mobile.banking.model.SendRequestCallBack;
import mobile.banking.presentation.card.common.CardTabViewModel;
import mobile.banking.presentation.card.common.CardUtils;
import mobile.banking.presentation.common.navigation.MobileScreens;
import mobile.banking.request.CardListByMobileRequest;
import mobile.banking.request.CardListRequest;
import mobile.banking.request.CardOTPWithMBSRequest;
import mobile.banking.request.OTPCardRequest;
import mobile.banking.session.SessionData;
import mobile.banking.util.ActivationUtilKotlin;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.CardOtpUtil;
import mobile.banking.util.CardUtil;
import mobile.banking.util.Log;
import mobile.banking.util.MessageDialogUtil;
import mobile.banking.util.OTPUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.LoadingTryAgainView;
import mobile.banking.widget.CardAppWidget;

/**
 * Hilt generates Hilt_ShaparakCardListActivity as the base class, and it extends GeneralActivity,
 * so the getActivityTitle, initForm, setupForm and onClick overrides here plug into
 * GeneralActivity's form hooks while the view model is supplied through Hilt.
 */
@AndroidEntryPoint(GeneralActivity.class)
public class ShaparakCardListActivity
        extends Hilt_ShaparakCardListActivity {
    /**
     * Public drag list that shows the cards; the adapter is attached in setupForm, not in
     * initForm.
     */
    public DragListView listView;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Built over cardsList itself, so cardsList must be changed in place (clear, addAll) and never
     * reassigned, followed by a notify call.
     */
    protected ShaparakCardRecyclerAdapter adapter;
    protected RadioButton pinOTPRadio;
    protected RadioButton pinStaticOTPRadio;
    protected RadioGroup pinRadioGroup;
    protected RadioButton pinStaticRadio;
    /**
     * These dialog views are null until showCardOtpDialog inflates a dialog, and each new dialog
     * replaces them, so OTP updates always go to the most recently shown dialog.
     */
    View viewReceiveOtp;
    TextView textViewCardNumber, textViewOtp;
    ProgressBar progressBar;
    /**
     * Static, so its value is shared by every instance; onClick sets it to the number of cards
     * just before the add-card screen opens.
     */
    protected static int lastIndex;
    /**
     * Request code that ties startCardActivity to the refresh in onActivityResult.
     */
    private static final int ADD_CARD_REQUEST = 1002;
    /**
     * Rows the adapter draws, filled from getItems after a fetch and reordered in place when rows
     * are dragged.
     */
    ArrayList<Card> cardsList = new ArrayList<>();
    /**
     * Raw fetched cards typed as Entity; every element is a Card, because getItems and
     * compareBySequence cast each one.
     */
    private List<Entity> cards = new ArrayList<>();
    /**
     * Keyed by the card number with every non-digit removed, so a lookup must use the digits-only
     * number; getItems rebuilds it.
     */
    HashMap<String, Card> cardHashMap = new HashMap<>();

    /**
     * Neutral button of the last OTP dialog shown; it stays null until one is shown, hence the
     * null checks before use.
     */
    Button buttonNeutral;
    /**
     * Order of the last card: getItems sets it to that card's stored order and doMove sets it to
     * the last index.
     */
    int lastOrder = 0;
    private View addWidget;
    private View receiveOTPBox;

    private LoadingTryAgainView tryAgainView;
    private LinearLayout emptyView;
    private Button addCardButton;
    /**
     * Popup of card operations anchored to imageViewOptions and filled from getPopUpActions.
     */
    ListPopupWindow cardOperationPopUp;
    private ImageView imageViewAddCard, imageViewOptions;
    private CardTabViewModel viewModel;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.account_List);
    }

    /**
     * Binds the views, builds the popup and the adapter, starts observing the view model and shows
     * the loading state; the adapter is only attached to the list later in setupForm.
     */
    @Override
    protected void initForm() {
        setContentView(R.layout.activity_shaparak_card_list);

        listView = findViewById(R.id.dragListView);
        tryAgainView = findViewById(R.id.tryAgainView);
        emptyView = findViewById(R.id.empty_layout);
        addCardButton = findViewById(R.id.add_card_button);
        imageViewAddCard = findViewById(R.id.imageViewAddCard);
        imageViewOptions = findViewById(R.id.imageViewOptions);
        imageViewAddCard.setOnClickListener(this);
        imageViewOptions.setOnClickListener(this);
        // Must run after imageViewOptions is found, since the popup uses it as its anchor view.
        initCardOperationPopup();

        adapter = new ShaparakCardRecyclerAdapter(
                cardsList,
                R.layout.view_card_shaparak,
                R.id.layoutCard,
                true,
                ShaparakCardListActivity.this
        );

        // ViewModelProvider scoped to this activity returns the same CardTabViewModel across
        // configuration changes, so a fetched state survives a rotation.
        this.viewModel = new ViewModelProvider(this).get(CardTabViewModel.class);
        // Observers use this activity as lifecycle owner, so they receive states only while it is
        // started and are removed when it is destroyed.
        observeLiveData();
        // Loading hides the list, the empty view and both toolbar icons until the observer
        // receives a fetch result.
        setWidgetsVisibility(StateEnum.Loading);

        // Try-again fires a new fetch and clears the shown rows.
        tryAgainView.setOnClick(view -> refreshList());

        addCardButton.setOnClickListener(view -> startCardActivity());

        listView.setDragListListener(new DragListView.DragListListener() {
            @Override
            public void onItemDragStarted(int position) {
            }

            @Override
            public void onItemDragging(int itemPosition, float x, float y) {
            }

            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                // Dropping a row back on its own position skips doMove, so no reorder event is
                // sent; an exception from doMove is logged so the drag callback never throws.
                if (fromPosition != toPosition) {
                    try {
                        doMove();
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + " :onItemDragEnded", e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(linearLayoutManager);
        // Rows move only vertically, matching the vertical LinearLayoutManager.
        listView.setCanDragHorizontally(false);
    }

    /**
     * When the deposit service session is not active, startFirstActivity(false) is called, but the
     * method still goes on to attach the adapter and calls super.setupForm.
     */
    @Override
    protected void setupForm() {
        try {
            if (!SessionData.isLoggedInToDepositService) {
                startFirstActivity(false);
            }
            // The false is DragListView's hasFixedItemSize flag, since rows can differ in height
            // when a card is expanded or shows a loading message.
            listView.setAdapter(adapter, false);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
        super.setupForm();
    }

    protected boolean hasDelete() {
        return true;
    }

    /**
     * With cached MBS cards it looks for one whose number equals cardNumber after
     * removeAdditionalCharacterOfCardNumber; the first match pins the widget for that card, and no
     * match gives a "not my card" toast. With no cached cards it fires a CardListRequest with
     * purpose MyCardForWidget instead. The cardHashMap lookup uses cardNumber as given, so it only
     * finds the card when cardNumber is already digits-only.
     */
    public void checkMyCardForAddingWidget(final String cardNumber) {
        if (SessionData.getMbsCards() != null && SessionData.getMbsCards().size() != 0) {
            for (int i = 0; i < SessionData.getMbsCards().size(); i++) {
                // The adapter != null test is inside the loop, so with a null adapter every
                // comparison fails and the toast is shown.
                if (adapter != null && SessionData.getMbsCards().get(i).getNumber().equals(CardUtil.removeAdditionalCharacterOfCardNumber(cardNumber))) {
                    addWidgetToHomeScreen(cardHashMap.get(cardNumber));
                    return;
                }
            }

            ToastUtil.showToast(GeneralActivity.lastActivity, Toast.LENGTH_SHORT, getString(R.string.widget_notMyCard), ToastUtil.ToastType.Fail);
        } else {
            new CardListRequest(CardListMessagePurpose.MyCardForWidget, cardNumber).fire();
        }
    }

    /**
     * Only ACTION_VIEW intents are acted on. A URI with a valid keyId query parameter, e.g. one
     * ending in ?keyId=abc, stores "abc" on the view model and continues the hub activation; a
     * VIEW intent without it shows the activation error dialog. super.onNewIntent runs last in
     * every case.
     */
    @Override
    protected void onNewIntent(Intent data) {
        if (data.getAction() != null) {
            if (data.getAction().equals(Intent.ACTION_VIEW)) {
                if (data.getData() != null && Util.hasValidValue(data.getData().getQueryParameter("keyId"))) {
                    viewModel.setKeyId(data.getData().getQueryParameter("keyId"));
                    handleNewIntentFromBrowser();
                } else {
                    handleNewIntentErrorFromBrowser();
                }
            }
        }
        super.onNewIntent(data);
    }

    /**
     * Any exception from the view model is logged; its message may be null.
     */
    private void handleNewIntentFromBrowser() {
        try {
            viewModel.handleHubActivationStateEvent();
        } catch (Exception exception) {
            Log.e("handleNewIntentFromBrowser", exception.getMessage());
        }
    }

    /**
     * Retry asks the view model to retry the hub step, and cancel resets enrollment and clears the
     * selected row's spinner; each callback dismisses the dialog itself. The lambdas return null
     * because the Kotlin function type they implement expects a Unit result when called from Java.
     */
    private void handleNewIntentErrorFromBrowser() {
        CardUtils.INSTANCE.shaparakHubActivationErrorDialog(
                ShaparakCardListActivity.this,
                dialogInterface -> {
                    viewModel.handleRetryHubStateEvent();
                    dialogInterface.dismiss();
                    return null;
                },
                dialogInterface -> {
                    onDismissShaparakHubOperation();
                    dialogInterface.dismiss();
                    return null;
                }
        );
    }

    /**
     * Resets the view model's enrollment, then, when the adapter has a current card, turns off
     * that card's loading flag and redraws only the selected card's row instead of the whole list.
     */
    private void onDismissShaparakHubOperation() {
        try {
            viewModel.resetEnrollment();
            if (adapter.getCurrentCardNumber() != null) {
                adapter.setLoadingState(adapter.getCurrentCardNumber(), false);
                adapter.notifyItemChanged(adapter.getPositionForItem(adapter.getSelectedCard()));
            }
        } catch (Exception exception) {
            Log.e("onDismissShaparakHubOperation", exception.getMessage());
        }
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    /**
     * Asks the launcher to pin a CardAppWidget when the platform supports pin requests, then
     * records the card's number and name, with an empty OTP, in the shared SessionData.widgetCard.
     * The session record is written whether or not a pin request was made. Any failure, including
     * a null card, is logged by one of the two catch blocks.
     */
    protected void addWidgetToHomeScreen(final Card card) {
        try {
            final ComponentName myProvider;
            // getSystemService(Class) can return null when the service is unavailable, hence the
            // later null check.
            AppWidgetManager appWidgetManager = getSystemService(AppWidgetManager.class);
            // ComponentName only uses the context for its package name, so lastActivity serves as
            // well as this.
            myProvider = new ComponentName(lastActivity, CardAppWidget.class);

            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (appWidgetManager != null) {
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                // The null callback means no PendingIntent is sent when the user
                                // accepts the pin.
                                appWidgetManager.requestPinAppWidget(myProvider, null, null);
                            }
                        }

                        // The shared WidgetCard is created lazily and then overwritten field by
                        // field, so the last card chosen replaces any earlier one.
                        if (SessionData.widgetCard == null) {
                            SessionData.widgetCard = new WidgetCard();
                        }
                        SessionData.widgetCard.setCardNumber(card.getCardNumber());
                        SessionData.widgetCard.setName(card.getName());
                        SessionData.widgetCard.setOtp("");
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + " :widget", e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :addWidget", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Protected hook with an empty body in this class; the receive-OTP view click,
     * requestOtpFromDialog and setDialogLayout all call it.
     */
    protected void requestOTP(String cardNumber) {

    }

    /**
     * Opens ComposeActivity at the CardOption screen through GeneralActivity.lastActivity with
     * ADD_CARD_REQUEST, so the result, and the refresh in onActivityResult, reach this activity
     * only when it is the lastActivity.
     */
    public void startCardActivity() {
        Intent intent = new Intent(
                GeneralActivity.lastActivity.getApplicationContext(),
                ComposeActivity.class);
        intent.putExtra("composeStartDestination", MobileScreens.CardOption.name());
        GeneralActivity.lastActivity.startActivityForResult(intent, ADD_CARD_REQUEST);
    }

    /**
     * Passes the domain model that CardUtils builds for the card number and opens the
     * EditSourceCard screen; it starts without a request code, so returning here fires no refresh.
     */
    public void startEditCardActivity(String sourceCardNumber) {
        Intent intent = new Intent(
                GeneralActivity.lastActivity.getApplicationContext(),
                ComposeActivity.class);
        intent.putExtra("card", CardUtils.INSTANCE.getSourceCardResponseDomainModel(sourceCardNumber));
        intent.putExtra("composeStartDestination", MobileScreens.EditSourceCard.name());
        GeneralActivity.lastActivity.startActivity(intent);
    }

    /**
     * Looks the card up by number in the view model's last fetched map and sends a delete event
     * for it. It does nothing when no fetch data is held, and requireNonNull throws a
     * NullPointerException, not caught here, when the number is missing from the map. The row
     * spinner and removal follow through the LoadingDeleteCard and DeleteSourceCardSuccess states.
     */
    public void deleteAccount(String sourceCardNumber) {
        if (viewModel.getSourceCard() != null && viewModel.getSourceCard().getCardList() != null)
            viewModel.setStateEvent(
                    new TabCardStateEvent.DeleteSourceCardsStateEvent(
                            Objects.requireNonNull(viewModel.getSourceCard().getCardList().get(sourceCardNumber))
                    )
            );
    }

    /**
     * Returns a new list of the cards in the current order of `cards`, copying a non-empty cached
     * amount from SessionData.cardAmounts onto each card and rebuilding cardHashMap. With an empty
     * `cards` it returns an empty list, clears the map and leaves lastOrder unchanged.
     */
    protected ArrayList<Card> getItems() {
        ArrayList<Card> list = new ArrayList<>();
        cardHashMap.clear();
        Card card;
        for (int i = 0; i < cards.size(); i++) {
            card = (Card) cards.get(i);
            if (SessionData.cardAmounts != null && SessionData.cardAmounts.containsKey(card.getCardNumber())) {
                String amount = SessionData.cardAmounts.get(card.getCardNumber());
                if (amount != null && amount.length() > 0)
                    card.setAmount(amount);
            }

            // Every non-digit is stripped from the key, so "1234-5678" is stored under "12345678".
            cardHashMap.put(card.getCardNumber().replaceAll("[^\\d]", ""), card);

            if (i == cards.size() - 1)
                lastOrder = card.getOrder();

            list.add(card);
        }
        return list;
    }

    /**
     * The add icon records the current card count in lastIndex before opening the add screen, the
     * options icon shows the operations popup, and any other view is handled by the superclass.
     */
    @Override
    public void onClick(View view) {
        if (view == imageViewAddCard/* add shaparak card.*/) {
            lastIndex = cards.size();
            startCardActivity();
        } else if (view == imageViewOptions) /* issue card options.*/ {
            cardOperationPopUp.show();
        } else {
            super.onClick(view);
        }
    }

    /**
     * Fires a fetch, then empties the shown rows right away so stale cards vanish while loading;
     * `cards` and cardHashMap are left for fetchSourceSuccessState to rebuild.
     */
    public void refreshList() {
        this.viewModel.setStateEvent(TabCardStateEvent.FetchSourceCardsStateEvent.INSTANCE);
        cardsList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Walks cardsList in its current order and writes each index as that card's order, so after
     * dragging the third of three cards to the top the cards get orders 0, 1 and 2 in the new
     * sequence. For each card it builds a domain model that keeps the synced flag from the view
     * model's map, or false when there is no map, then sends all of them in one
     * ChangeCardOrderStateEvent.
     */
    protected void doMove() {
        ArrayList<SourceCardResponseDomainModel> movedArrayList = new ArrayList<>();
        Card card;
        for (int i = 0; i < cardsList.size(); i++) {
            card = cardsList.get(i);
            card.setOrder(i);

            SourceCardResponseDomainEntity sourceCard = viewModel.getSourceCard();
            if (sourceCard != null && sourceCard.getCardList() != null) {
                // A card missing from the map gets a fresh default model, and Boolean.TRUE.equals
                // treats its null synced flag as false.
                SourceCardResponseDomainModel card1 = sourceCard.getCardList().getOrDefault(card.getCardNumber(), new SourceCardResponseDomainModel());
                movedArrayList.add(new SourceCardResponseDomainModel(card.getCardNumber(), card.getName(), card1 != null && Boolean.TRUE.equals(card1.isSynced()), card.getOrder(), card.getExpDate()));
            } else {
                movedArrayList.add(new SourceCardResponseDomainModel(card.getCardNumber(), card.getName(), false, card.getOrder(), card.getExpDate()));
            }

            if (i == cardsList.size() - 1) {
                lastOrder = i;
            }
        }

        viewModel.setStateEvent(new TabCardStateEvent.ChangeCardOrderStateEvent(movedArrayList));
    }

    /**
     * Each TabCardViewState type is handled in its own branch and states not listed are ignored.
     * Every delete and enrollment branch works on adapter.getSelectedCard(), so the adapter must
     * have a selected card before those events are fired.
     */
    private void observeLiveData() {
        this.viewModel.getViewStateLiveData().observe(
                this,
                state -> {
                    if (state instanceof TabCardViewState.FetchSourceCardSuccess) {
                        fetchSourceSuccessState((TabCardViewState.FetchSourceCardSuccess) state);
                    } else if (state instanceof TabCardViewState.FetchSourceCardError) {
                        setWidgetsVisibility(StateEnum.Error);
                    } else if (state instanceof TabCardViewState.EmptySourceCards) {
                        // Both lists are cleared so an earlier fetch can't reappear, and the empty
                        // view replaces the list.
                        cards.clear();
                        cardsList.clear();
                        adapter.notifyDataSetChanged();
                        setWidgetsVisibility(StateEnum.Empty);
                    } else if (state instanceof TabCardViewState.DeleteSourceCardSuccess) {
                        // Only the adapter's list changes here, since `cards` and cardHashMap keep
                        // the deleted card until the next fetch; the empty view shows once the
                        // adapter has no items left.
                        adapter.removeItem(((TabCardViewState.DeleteSourceCardSuccess) state).getLastDeletedCardNumber());
                        adapter.notifyDataSetChanged();
                        if (adapter.getItemList().isEmpty()) {
                            setWidgetsVisibility(StateEnum.Empty);
                        }
                    } else if (state instanceof TabCardViewState.LoadingDeleteCard) {
                        // The message is set before the flag so the row shows the delete wording;
                        // no redraw is requested in this branch.
                        adapter.setLoadingMessage(getString(R.string.delete_source_card_wait_message));
                        adapter.setLoadingState(adapter.getSelectedCard().getCardNumber(), true);
                    } else if (state instanceof TabCardViewState.DeleteSourceCardError) {
                        adapter.setLoadingState(adapter.getSelectedCard().getCardNumber(), false);
                        adapter.notifyDataSetChanged();
                    } else if (state instanceof TabCardViewState.LoadingSourceCard) {
                        setWidgetsVisibility(StateEnum.Loading);
                    } else if (state instanceof TabCardViewState.CardEnrollmentLoading) {
                        // Enrollment uses the generic loading text and redraws only the selected
                        // row.
                        adapter.setLoadingMessage(getString(R.string.loading_text));
                        adapter.setLoadingState(adapter.getSelectedCard().getCardNumber(), true);
                        adapter.notifyItemChanged(adapter.getPositionForItem(adapter.getSelectedCard()));
                    } else if (state instanceof TabCardViewState.CardRegisterEnrollmentError) {
                        adapter.setLoadingState(adapter.getSelectedCard().getCardNumber(), false);
                        adapter.notifyItemChanged(adapter.getPositionForItem(adapter.getSelectedCard()));
                    } else if (state instanceof TabCardViewState.CardRegisterEnrollmentSuccess) {
                        // Opens the browser at the registration address; the row's loading flag
                        // stays on here and is cleared by the later registration success or error
                        // state, or by onDismissShaparakHubOperation.
                        openBrowserForHubResult(
                                ((TabCardViewState.CardRegisterEnrollmentSuccess) state)
                                        .getShaparakCardEnrollmentResponseDomainEntity()
                                        .getRegistrationAddress()
                        );
                    } else if (state instanceof TabCardViewState.CardShaparakRegistrationError) {
                        // Registration and reactivation results, success or error, only clear the
                        // selected row's loading flag and redraw that row.
                        adapter.setLoadingState(adapter.getSelectedCard().getCardNumber(), false);
                        adapter.notifyItemChanged(adapter.getPositionForItem(adapter.getSelectedCard()));
                    } else if (state instanceof TabCardViewState.CardShaparakRegistrationSuccess) {
                        adapter.setLoadingState(adapter.getSelectedCard().getCardNumber(), false);
                        adapter.notifyItemChanged(adapter.getPositionForItem(adapter.getSelectedCard()));
                    } else if (state instanceof TabCardViewState.CardReactivationEnrollmentError) {
                        adapter.setLoadingState(adapter.getSelectedCard().getCardNumber(), false);
                        adapter.notifyItemChanged(adapter.getPositionForItem(adapter.getSelectedCard()));
                    } else if (state instanceof TabCardViewState.CardReactivationEnrollmentSuccess) {
                        // Same browser hand-off as registration, using the reactivation address.
                        openBrowserForHubResult(
                                ((TabCardViewState.CardReactivationEnrollmentSuccess) state)
                                        .getShaparakReactivationResponseDomainEntity()
                                        .getReactivationAddress()
                        );
                    } else if (state instanceof TabCardViewState.CardShaparakReactivationError) {
                        adapter.setLoadingState(adapter.getSelectedCard().getCardNumber(), false);
                        adapter.notifyItemChanged(adapter.getPositionForItem(adapter.getSelectedCard()));
                    } else if (state instanceof TabCardViewState.CardShaparakReactivationSuccess) {
                        adapter.setLoadingState(adapter.getSelectedCard().getCardNumber(), false);
                        adapter.notifyItemChanged(adapter.getPositionForItem(adapter.getSelectedCard()));
                    }
                }
        );


        // Messages are observed separately from view states, so toasts and dialogs appear
        // independently of the list state.
        stateMessageEventObserving();
    }

    /**
     * An address that fails Util.hasValidValue is ignored; otherwise a VIEW intent opens it, and
     * the result comes back later through onNewIntent with a keyId.
     */
    private void openBrowserForHubResult(String url) {
        if (Util.hasValidValue(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * Each non-null message is cleared from the view model at index 0 before it is shown, since
     * LiveData delivers its last value again to a new observer, for example after rotation. Error
     * messages with text go to a toast, the error dialog or the hub activation dialog according to
     * their UI component type, and empty text shows nothing. Success messages are shown only as
     * toasts, and other message types are ignored.
     */
    private void stateMessageEventObserving() {
        this.viewModel.getStateMessageEvent().observe(this, message -> {
            if (message != null) {
                this.viewModel.clearStateMessage(0);
                MessageType messageType = message.getResponse().getMessageType();
                if (messageType.equals(MessageType.Error.INSTANCE)) {
                    CharSequence msgText = message.getResponse().getMessage();
                    if (message.getResponse().getUiComponentType().equals(UIComponentType.Toast.INSTANCE) && (msgText != null && msgText.length() > 0)) {
                        ToastUtil.showToast(this, Toast.LENGTH_SHORT, msgText.toString(), ToastUtil.ToastType.Fail);
                    }
                    if (message.getResponse().getUiComponentType().equals(UIComponentType.Dialog.INSTANCE) && (msgText != null && msgText.length() > 0)) {
                        showError(msgText.toString());
                    }

                    if (message.getResponse().getUiComponentType().equals(UIComponentType.CustomDialog.INSTANCE) && (msgText != null && msgText.length() > 0)) {
                        CardUtils.INSTANCE.shaparakHubActivationErrorDialog(
                                msgText,
                                this,
                                dialogInterface -> {
                                    dialogInterface.dismiss();
                                    viewModel.handleRetryHubStateEvent();
                                    return null;
                                },
                                dialogInterface -> {
                                    dialogInterface.dismiss();
                                    return null;
                                }
                        );
                    }

                } else if (messageType.equals(MessageType.Success.INSTANCE)) {
                    if (message.getResponse().getUiComponentType().equals(UIComponentType.Toast.INSTANCE)) {
                        CharSequence msgText = message.getResponse().getMessage();
                        // A success toast needs text that passes Util.hasValidValue.
                        if (Util.hasValidValue((String) msgText))
                            ToastUtil.showToast(this, Toast.LENGTH_SHORT, msgText.toString(), ToastUtil.ToastType.Success);
                    }
                }
            }
        });
    }

    /**
     * Does nothing when the state has no source card or no card map, which leaves the current
     * screen state in place. Otherwise it turns each map value into a Card, sorts by order, copies
     * the result into the adapter's list through getItems and shows the list.
     */
    private void fetchSourceSuccessState(TabCardViewState.FetchSourceCardSuccess state) {
        if (state.getSourceCard() != null && state.getSourceCard().getCardList() != null) {
            viewModel.clearStateMessage(0);
            cards.clear();
            cardsList.clear();
            Card cardToShow;
            for (SourceCardResponseDomainModel sourceCard : state.getSourceCard().getCardList().values()) {
                cardToShow = new Card();
                if (sourceCard.getOrder() != null) {
                    cardToShow.setOrder(sourceCard.getOrder());
                } else {
                    // A card without an order gets the map size, so with three cards ordered 0, 1
                    // and null the third gets 3 and sorts last.
                    cardToShow.setOrder(state.getSourceCard().getCardList().values().size());
                }
                cardToShow.setCardNumber(sourceCard.getCardNumber());
                cardToShow.setMaskedCardNumber(sourceCard.getMaskedCardNumber());
                cardToShow.setName(sourceCard.getHolderName());
                // Cards issued by this bank start expanded.
                cardToShow.setOpen(BinUtilExtra.cardIsBelongsToThisBank(sourceCard.getCardNumber()));
                cardToShow.setForCustomer(Boolean.TRUE.equals(sourceCard.getForCustomer()));
                cardToShow.setShaparakActivationState(sourceCard.getShaparakActivationState());
                if (Util.hasValidValue(sourceCard.getExpireDate())) {
                    cardToShow.setExpDate(sourceCard.getExpireDate());
                }

                Log.d("cardToShow", cardToShow.getCardNumber());
                cards.add(cardToShow);
            }

            // ArrayList.sort is stable, so cards with equal orders keep the map's iteration order.
            cards.sort(compareBySequence());
            cardsList.addAll(getItems());

            // A single card is always expanded, whoever issued it.
            if (cardsList.size() == 1) {
                cardsList.get(0).setOpen(true);
            }

            adapter.notifyDataSetChanged();
            setWidgetsVisibility(StateEnum.Success);
        }

    }

    /**
     * The try-again view always receives the state first. Loading and Error hide the list, the
     * empty view and both toolbar icons, while Empty and Success show one of list or empty view
     * and restore one toolbar icon; any other state only updates the try-again view.
     */
    private void setWidgetsVisibility(StateEnum state) {
        tryAgainView.setState(state);
        switch (state) {
            case Loading:
            case Error:
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                imageViewAddCard.setVisibility(View.GONE);
                imageViewOptions.setVisibility(View.GONE);
                break;
            case Empty:
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                setRightToolbarVisibility();
                break;
            case Success:
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                setRightToolbarVisibility();
                break;
            default:
                break;
        }
    }

    /**
     * Sorts ascending by order and casts every Entity to Card, so `cards` must hold only Card
     * objects.
     */
    private static Comparator<Entity> compareBySequence() {
        return Comparator.comparingInt(o -> ((Card) o).getOrder());
    }

    /**
     * Matches the adapter's current card against the cached MBS cards by exact number. For a
     * match, a disabled or blocked pin2 gets a message, an Unknown validation type gets a message,
     * and otherwise the OTP is requested at once when the session needs no OTP enabling, or the
     * OTP dialog opens with the card's validation type. No match shows "card does not belong to
     * you". A null MBS list or current number throws inside the try and is only logged.
     */
    public void handleGetOtpFromMBS() {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    String cardNumber = adapter.getCurrentCardNumber();
                    for (int i = 0; i < SessionData.getMbsCards().size(); i++) {
                        if (cardNumber.equals(SessionData.getMbsCards().get(i).getNumber())) {
                            Log.i(":handleGetOtpFromMBS, cardIsMine", true);
                            boolean isPin2Enabled = SessionData.getMbsCards().get(i).getPin2State() == CardPin2State.Enabled;
                            Log.i(":handleGetOtpFromMBS, isPin2Enabled", isPin2Enabled);
                            if (isPin2Enabled) {

                                if (SessionData.getMbsCards().get(i).getPin2ValidationType() == CardPinValidationType.Unknown) {
                                    MessageDialogUtil.showMessageDialogUtil(getString(R.string.cardIsUnknown), null, getString(R.string.cmd_Ok), null);
                                    return;
                                }
                                if (!SessionData.isOtpNeedsToEnable()) {
                                    handleReceiveOTPFromMBS(cardNumber, false);
                                } else {
                                    showCardOtpDialog(SessionData.getMbsCards().get(i).getPin2ValidationType(), cardNumber);
                                }

                            } else {
                                MessageDialogUtil.showMessageDialogUtil(getString(R.string.card_Pin2BlockOrDisabled), null, getString(R.string.cmd_Ok), null);
                            }
                            return;
                        }
                    }

                    MessageDialogUtil.showMessageDialogUtil(getString(R.string.cardIsNotBelongToYou), null, getString(R.string.cmd_Ok), null);

                } catch (Exception e) {
                    Log.e(getClass().getSimpleName() + ":handleGetOtpFromMBS", e.getClass().getName() + ": " + e.getMessage());
                }
            }
        });
    }

    /**
     * Writes the OTP only when the dialog's card is still the adapter's current card, so a late
     * reply for another card changes nothing but the centring. Once OTP authentication is done the
     * neutral button is hidden. Before any dialog exists the views are null and the exception is
     * logged.
     */
    public void updateOtpDialog(final String otp, final String cardNumber) {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (adapter.getCurrentCardNumber().equals(cardNumber)) {
                        hideProgressBar();
                        textViewOtp.setText(otp);
                    }
                    textViewOtp.setGravity(Gravity.CENTER);
                    textViewOtp.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
                    textViewOtp.invalidate();

                    if (OTPUtil.isOtpAuthenticationDone() && buttonNeutral != null) {
                        buttonNeutral.setVisibility(View.GONE);
                        showWidgetIcon(cardNumber);
                    }
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName() + ":updateOtpDialog", e.getClass().getName() + ": " + e.getMessage());
                }
            }
        });
    }

    /**
     * The IPG path matches the current card against the cached OTP cards by PAN and converts their
     * integer pin2 state with fromInteger. An enabled pin2 requests the OTP through IPG, and a
     * disabled one shows a message. A null current card does nothing, and no match shows "card OTP
     * is not activated".
     */
    public void handleGetOtpFromIPG() {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    String cardNumber = adapter.getCurrentCardNumber();
                    if (cardNumber != null) {
                        for (int i = 0; i < SessionData.getOtpCards().size(); i++) {
                            if (cardNumber.equals(SessionData.getOtpCards().get(i).getCardPAN())) {
                                Log.i(":handleGetOtpFromIPG, cardIsMine", true);
                                boolean isPin2Enabled = false;
                                if (CardPin2State.fromInteger(SessionData.getOtpCards().get(i).getPin2State()) == CardPin2State.Enabled) {
                                    isPin2Enabled = true;
                                }
                                Log.i(":handleGetOtpFromIPG, isPin2Enabled", isPin2Enabled);
                                if (isPin2Enabled) {
                                    handleReceiveOTPFromIPG(cardNumber);
                                } else {
                                    MessageDialogUtil.showMessageDialogUtil(getString(R.string.card_Pin2BlockOrDisabled), null, getString(R.string.cmd_Ok), null);
                                }
                                return;
                            }
                        }

                        MessageDialogUtil.showMessageDialogUtil(getString(R.string.cardOtpIsNotActivated), null, getString(R.string.cmd_Ok), null);
                    }
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName() + ":handleGetOtpFromIPG", e.getClass().getName() + ": " + e.getMessage());
                }
            }
        });
    }

    /**
     * A null number does nothing. Otherwise the card is looked up in cardHashMap, then matched
     * against the MBS cards by stripped or raw number, and only the first match counts. A debit
     * card opens ChangeMainAccountOfCardActivity with both card objects, a non-debit card shows a
     * message, and no match, or no card in the map, shows "card does not belong to you".
     */
    public void handleChangeMainAccountOfCard(final String cardNumber) {
        if (cardNumber != null) {
            runOnUiThread(() -> {
                try {
                    boolean isMyCard = false;
                    Card card = cardHashMap.get(cardNumber);
                    if (card != null) {
                        for (int i = 0; i < SessionData.getMbsCards().size(); i++) {
                            if (CardUtil.removeAdditionalCharacterOfCardNumber(cardNumber).equals(SessionData.getMbsCards().get(i).getNumber()) || cardNumber.equals(SessionData.getMbsCards().get(i).getNumber())) {
                                isMyCard = true;
                                if (SessionData.getMbsCards().get(i).getCardType() == CardType.Debit) {
                                    Intent intent = new Intent(ShaparakCardListActivity.this, ChangeMainAccountOfCardActivity.class);
                                    intent.putExtra("card", card);
                                    intent.putExtra("mbsCard", (Serializable) SessionData.getMbsCards().get(i));
                                    startActivity(intent);
                                } else
                                    MessageDialogUtil.showMessageDialogUtil(getString(R.string.cardIsNotDebitCard), null, getString(R.string.cmd_Ok), null);
                                break;
                            }
                        }
                    }
                    if (!isMyCard) {
                        MessageDialogUtil.showMessageDialogUtil(getString(R.string.cardIsNotBelongToYou), null, getString(R.string.cmd_Ok), null);
                    }
                } catch (Exception e) {
                    Log.e(null, e.getMessage(), e);
                }
            });
        }
    }

    /**
     * Inflates a fresh OTP dialog and rebinds every dialog field to it, then shows it and applies
     * the card's validation type through setDialogLayout. That call has to come after show() so
     * the neutral button already exists.
     */
    private void showCardOtpDialog(final CardPinValidationType cardPinValidationType, final String cardNumber) {
        try {

            View.OnClickListener mClickListener = view -> requestOTP(cardNumber);

            LayoutInflater factory = LayoutInflater.from(ShaparakCardListActivity.this);
            final View textEntryView = factory.inflate(R.layout.card_otp_dialog2, null);

            viewReceiveOtp = textEntryView.findViewById(R.id.viewReceiveOtp);
            textViewOtp = textEntryView.findViewById(R.id.textViewOtp);
            textViewCardNumber = textEntryView.findViewById(R.id.textViewCardNumber);
            progressBar = textEntryView.findViewById(R.id.progressBar);
            pinRadioGroup = textEntryView.findViewById(R.id.pinRadioGroup);
            pinStaticOTPRadio = textEntryView.findViewById(R.id.pinStaticOTPRadio);
            pinStaticRadio = textEntryView.findViewById(R.id.pinStaticRadio);
            pinOTPRadio = textEntryView.findViewById(R.id.pinOTPRadio);
            addWidget = textEntryView.findViewById(R.id.addWidget);
            receiveOTPBox = textEntryView.findViewById(R.id.receiveOTPBox);

            MessageBox.Builder mb = createAlertDialogBuilder();

            receiveOTPBox.setVisibility(View.GONE);

            // Tapping the OTP text copies it only when it is all digits, so the placeholder "- - -
            // - -" is never copied.
            textViewOtp.setOnClickListener(view -> {
                try {
                    String otp = textViewOtp.getText().toString();
                    if (ValidationUtil.hasValidValue(otp) && TextUtils.isDigitsOnly(otp)) {
                        Util.copyToClipboard(otp, lastActivity.getString(R.string.card_OTP_Saved));
                    }
                } catch (Exception e) {
                    Log.e(null, e.getMessage());
                }
            });

            showWidgetIcon(cardNumber);


            final String separatedCardNumber = CardUtil.getSeparatedCardNumber(cardNumber);

            // The separated number has its dashes widened, so "1234-5678" is shown as "1234 -
            // 5678".
            textViewCardNumber.setText(separatedCardNumber.replace("-", " - "));

            mb.setView(textEntryView);

            // The listener consumes every touch by returning true, so a tap never checks a radio
            // by itself. On ACTION_UP it disables the group and asks for a change only when the
            // tapped radio is not already checked; the check mark is set only by setDialogLayout.
            View.OnTouchListener pinTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    try {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            disableRadioGroup();

                            if (view == pinStaticOTPRadio) {
                                if (!pinStaticOTPRadio.isChecked()) {
                                    changePinValidation(CardPinValidationType.StaticAndOtp, cardNumber);
                                }
                            } else if (view == pinStaticRadio) {
                                if (!pinStaticRadio.isChecked()) {
                                    changePinValidation(CardPinValidationType.Static, cardNumber);
                                }
                            } else if (view == pinOTPRadio) {
                                if (!pinOTPRadio.isChecked()) {
                                    changePinValidation(CardPinValidationType.Otp, cardNumber);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(null, e.getMessage(), e);
                    }
                    return true;
                }
            };

            pinStaticOTPRadio.setOnTouchListener(pinTouchListener);
            pinStaticRadio.setOnTouchListener(pinTouchListener);
            pinOTPRadio.setOnTouchListener(pinTouchListener);
            // No checked-change listener is attached, so the setChecked calls in setDialogLayout
            // trigger nothing.
            pinRadioGroup.setOnCheckedChangeListener(null);
            Util.setFont((ViewGroup) textEntryView);

            viewReceiveOtp.setOnClickListener(mClickListener);

            // show() returns the dialog, and the neutral button may be null when the builder
            // defined none, which the later null checks allow for.
            buttonNeutral = mb.show().getButton(DialogInterface.BUTTON_NEUTRAL);

            setDialogLayout(cardPinValidationType, cardNumber);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":showCardOtpDialog", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Forwards to requestOTP and ignores the dialog and button arguments.
     */
    private void requestOtpFromDialog(String cardNumber, DialogInterface dialog, int which) {
        requestOTP(cardNumber);
    }

    /**
     * Hides the add-widget view whatever the card number; before any dialog is inflated addWidget
     * is null and the exception is logged.
     */
    private void showWidgetIcon(final String cardNumber) {
        try {
            addWidget.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":showWidget", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Casts lastActivity, so it assumes this activity is the one in front; the view argument is
     * ignored.
     */
    private static void openWidgetForCard(String cardNumber, View view) {
        ((ShaparakCardListActivity) GeneralActivity.lastActivity).checkMyCardForAddingWidget(cardNumber);
    }

    /**
     * True only when OTP authentication is done, fingerprint login is active with hardware present
     * and fingers enrolled, the user is neither a general nor a temporary user, no new finger has
     * been enrolled, and the card was issued by this bank. The bank check runs only after every
     * other condition passes.
     */
    protected boolean isShowWidget(String cardNumber) {
        boolean cardIsBelongsToThisBank = false;
        if (OTPUtil.isOtpAuthenticationDone() && FingerprintHelperWithoutReferencing.isFingerprintActivated(false) && FingerprintHelper.isHardwareDetected(GeneralActivity.lastActivity) && FingerprintHelper.hasEnrolledFingerprints(GeneralActivity.lastActivity) && !Util.isGeneralUserLoggedIn() && !SessionData.isTempCustomer() && !FingerprintHelper.isNewFingerEnrolled(false)) {
            cardIsBelongsToThisBank = BinUtilExtra.cardIsBelongsToThisBank(cardNumber);
        }
        return cardIsBelongsToThisBank;
    }

    /**
     * Sends a validation type change for the MBS card with this number. Success does nothing here,
     * and failure resets the OTP dialog to the placeholder with the spinner hidden; exceptions are
     * logged.
     */
    protected void changePinValidation(CardPinValidationType cardPinValidationType, String cardNumber) {
        try {
            SendRequestCallBack callBack = new SendRequestCallBack() {
                @Override
                public void onSendSuccess(Object object) {
                }

                @Override
                public void onSendFail(Object object) {
                    resetOtpDialog();
                }
            };

            CardOtpUtil.changeValidationType(CardOtpUtil.getMbsCard(cardNumber), false, cardPinValidationType, callBack);

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Runs on the main thread and changes the dialog only when cardNumber is still the adapter's
     * current card. Static checks its radio, greys out the neutral button and the receive view and
     * shows a fixed label. Otp and StaticAndOtp check their radio, re-enable those controls, show
     * the placeholder and request an OTP right away once OTP authentication is done. Any other
     * type only hides the progress bar.
     */
    public void setDialogLayout(final CardPinValidationType cardPinValidationType, final String cardNumber) {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    try {

                        if (cardNumber.equals(adapter.getCurrentCardNumber())) {
                            hideProgressBar();
                            switch (cardPinValidationType) {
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
                                    textViewOtp.setText("\u063a\u06cc\u0631\u0641\u0639\u0627\u0644");
                                    break;
                                case StaticAndOtp:
                                case Otp:
                                    if (cardPinValidationType == CardPinValidationType.Otp) {
                                        pinOTPRadio.setChecked(true);
                                    } else {
                                        pinStaticOTPRadio.setChecked(true);
                                    }
                                    if (buttonNeutral != null) {
                                        buttonNeutral.setEnabled(true);
                                        buttonNeutral.setAlpha(1.0f);
                                    }
                                    viewReceiveOtp.setEnabled(true);
                                    viewReceiveOtp.setVisibility(View.VISIBLE);
                                    viewReceiveOtp.setAlpha(1.0f);
                                    textViewOtp.setAlpha(1.0f);
                                    textViewOtp.setText(getDefaultOtpText());
                                    if (OTPUtil.isOtpAuthenticationDone()) {
                                        requestOTP(cardNumber);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + ":setDialogLayout", e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * With OTP authentication done, the background path with a stored token sends a request whose
     * dialog and success hooks are empty and which resets the OTP dialog when the connection
     * fails; otherwise a message-box request is sent, and both decrypt the stored token with the
     * unique ID. Without authentication it opens the activation-code screen with a hint, the card
     * number and the matching purpose. The only call in this class passes background false.
     */
    private void handleReceiveOTPFromMBS(final String cardNumber, boolean background) {
        try {
            String encryptedToken = Setting.getInstance(false).getEncryptedToken();
            if (OTPUtil.isOtpAuthenticationDone()) {
                CardOTPWithMBSRequest cardOTP;

                if (background && Util.hasValidValue(encryptedToken)) {
                    cardOTP = new CardOTPWithMBSRequest(cardNumber, AuthenticationPurpose.GetCardOTPThroughMBSOTPDialog, ActivationUtilKotlin.decryptTokenWithUniqueID(encryptedToken)) {
                        @Override
                        protected void showDialog() {

                        }

                        @Override
                        protected void setDialogMessage(String message) {

                        }

                        @Override
                        protected void showSuccessAlert() {

                        }

                        @Override
                        protected void handleSendSuccess() {

                        }

                        protected boolean finishWhenSMSFailed() {
                            return false;
                        }

                        @Override
                        public void handleInternetConnectionFailed(boolean customMessageIsShowed) throws RecordStoreException {
                            resetOtpDialog();
                            // The dialog is reset first so the spinner is gone before the base
                            // class handles the failure.
                            super.handleInternetConnectionFailed(customMessageIsShowed);
                        }
                    };


                } else {
                    cardOTP = new CardOTPWithMBSRequest(cardNumber, AuthenticationPurpose.GetCardOTPThroughMBSMessageBox, ActivationUtilKotlin.decryptTokenWithUniqueID(Setting.getInstance(false).getEncryptedToken()));
                }

                cardOTP.fire();
            } else {
                Intent i = new Intent(ShaparakCardListActivity.this, ActivationCodeRequestInMBSActivity.class);
                i.putExtra("authentication_hint", getString(R.string.cardOtpAuthenticationMessage));
                i.putExtra("cardNumber", cardNumber);
                // The background purpose also hides the dialog's progress bar, since no OTP will
                // arrive until activation finishes.
                if (background) {
                    i.putExtra("authenticationPurpose", AuthenticationPurpose.GetCardOTPThroughMBSOTPDialog);
                    hideProgressBar();
                } else {
                    i.putExtra("authenticationPurpose", AuthenticationPurpose.GetCardOTPThroughMBSMessageBox);
                }
                startActivity(i);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":handleReceiveOTPFromMBS", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Drives the IPG OTP request through handleOk; failures are logged.
     */
    private void handleReceiveOTPFromIPG(String cardNumber) {
        try {
            OTPCardRequest cardOTP = new OTPCardRequest(cardNumber);
            cardOTP.handleOk();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":handleReceiveOTPFromIPG", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Forwards the card to the view model, whose enrollment states return through observeLiveData.
     */
    public void fireShaparakEnrollmentHubStateEvent(Card card) {
        viewModel.fireShaparakEnrollmentHubStateEvent(card);
    }

    /**
     * Needs a dialog to exist, because pinRadioGroup is only set by showCardOtpDialog.
     */
    protected void disableRadioGroup() {
        pinRadioGroup.setEnabled(false);
    }

    /**
     * With hideText true the OTP text is hidden; otherwise it is reset to the placeholder. The
     * receive view is hidden while the spinner shows.
     */
    private void showProgressBar(final boolean hideText) {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (hideText) {
                        textViewOtp.setVisibility(View.INVISIBLE);
                    } else {
                        textViewOtp.setText(getDefaultOtpText());
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    viewReceiveOtp.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName() + ":showProgressBar", e.getClass().getName() + ": " + e.getMessage());
                }
            }
        });
    }

    /**
     * Reverses showProgressBar. When called on the main thread runOnUiThread runs the body at
     * once, so callers that then set the text see it applied after the views are restored.
     */
    private void hideProgressBar() {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    textViewOtp.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    viewReceiveOtp.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName() + ":hideProgressBar", e.getClass().getName() + ": " + e.getMessage());
                }
            }
        });
    }

    /**
     * Returns the dialog to its idle look: spinner hidden and placeholder text.
     */
    public void resetOtpDialog() {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    hideProgressBar();
                    textViewOtp.setText(getDefaultOtpText());
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName() + ":resetOtpDialog", e.getClass().getName() + ": " + e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The card form ends once the card is saved: the list is fetched again.
        if (requestCode == ADD_CARD_REQUEST)
            refreshList();
        // Result sent back when the card's pin validation type needs to be changed
        if (resultCode == 309) {
            // Missing extras give null values, which are passed on unchanged.
            try {
                String cardNumber = data.getStringExtra("cardNumber");
                String message = data.getStringExtra("message");
                showDialogWithChangePinValidationTypeOption(message, cardNumber);
            } catch (Exception e) {
                Log.e("CHANGE_PIN_MESSAGE_RESULT", e.getMessage());
            }
        }
    }

    /**
     * General users only see the message as an error. Other users get a dialog whose cancel does
     * nothing and whose pin-settings button starts the card OTP flow for the card.
     */
    private void showDialogWithChangePinValidationTypeOption(String message, final String cardNumber) {
        if (Util.isGeneralUserLoggedIn()) {
            showError(message);
        } else {
            createAlertDialogBuilder()
                    .setMessage(message)
                    .setNegativeButton(R.string.cmd_Cancel,
                            (dialog, which) -> {
                            })
                    .setPositiveButton(R.string.card_pin_setting,
                            (dialog, which) -> cardOtp(cardNumber)
                    ).show();
        }
    }

    /**
     * General users go through the OTP cards and the IPG path, and everyone else through the MBS
     * cards. When the cached list is null or empty, a list request is fired with purpose
     * GetCardOTPThroughMBSOTPDialog and the card number instead of handling the card here.
     * lastActivity is cast to this class, so it must be the activity in front.
     */
    public void cardOtp(String cardNumber) {
        try {
            if (Util.isGeneralUserLoggedIn()) {
                if (SessionData.getOtpCards() != null && SessionData.getOtpCards().size() != 0) {
                    ((ShaparakCardListActivity) lastActivity).handleGetOtpFromIPG();
                } else {
                    new CardListByMobileRequest(CardListMessagePurpose.GetCardOTPThroughMBSOTPDialog, cardNumber).fire();
                }
            } else {
                if (SessionData.getMbsCards() != null && SessionData.getMbsCards().size() != 0) {
                    ((ShaparakCardListActivity) lastActivity).handleGetOtpFromMBS();
                } else {
                    new CardListRequest(CardListMessagePurpose.GetCardOTPThroughMBSOTPDialog, cardNumber).fire();
                }
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":CardOtp", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Exactly one toolbar icon shows: the options icon when issue-card options exist, otherwise
     * the plain add icon.
     */
    private void setRightToolbarVisibility() {
        if (CardUtils.INSTANCE.hasIssueCardOptions()) {
            imageViewOptions.setVisibility(View.VISIBLE);
            imageViewAddCard.setVisibility(View.GONE);
        } else {
            imageViewOptions.setVisibility(View.GONE);
            imageViewAddCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes are converted from dp to pixels, so at a density of 2.0 the width 250 becomes 500 px
     * and the offsets -16 and 16 become -32 and 32 px, with the popup aligned to the anchor's end.
     * The local ActionAdapter named adapter hides the card adapter field inside this method.
     */
    private void initCardOperationPopup() {
        cardOperationPopUp = new ListPopupWindow(ShaparakCardListActivity.this);
        cardOperationPopUp.setAnchorView(imageViewOptions);
        cardOperationPopUp.setListSelector(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_curve, null));
        cardOperationPopUp.setWidth(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics())));
        cardOperationPopUp.setDropDownGravity(GravityCompat.END);
        cardOperationPopUp.setHorizontalOffset(
                Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -16, getResources().getDisplayMetrics()))
        );
        cardOperationPopUp.setVerticalOffset(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())));
        ActionAdapter adapter = new ActionAdapter(getPopUpActions(), ShaparakCardListActivity.this);
        adapter.setItemView(R.layout.view_action3);
        cardOperationPopUp.setAdapter(adapter);
        cardOperationPopUp.setOnItemClickListener((adapterView, view, i, l) -> {
            // Positions follow the order in getPopUpActions, so the two must change together; any
            // other position only dismisses.
            switch (i) {
                case 0:/* Add new source card.*/
                    startCardActivity();
                    break;
                case 1:/* Issue new card.*/
                    openIssueCard(MobileScreens.IssueNewCard);
                    break;
                case 2: /* Issued card delivery.*/
                    openIssueCard(MobileScreens.IssueCardDelivery);
                    break;
                case 3: /* Issued card activation.*/
                    openIssueCard(MobileScreens.IssueCardActivation);
                    break;
            }
            cardOperationPopUp.dismiss();
        });
    }

    /**
     * Four actions in a fixed order that the popup's position switch relies on; their own click
     * lambdas are empty because the popup's item listener handles the clicks.
     */
    private ArrayList<Action> getPopUpActions() {
        ArrayList<Action> items = new ArrayList<>();
        items.add(new Action(
                R.drawable.rectangle_add,
                getString(R.string.add_new_source_card),
                (View view) -> {
                }
        ));

        items.add(new Action(
                R.drawable.issue_new_card,
                getString(R.string.issue_new_card_title),
                (View view) -> {
                }
        ));

        items.add(new Action(
                R.drawable.card_delivery,
                getString(R.string.issue_card_delivery_title),
                (View view) -> {
                }
        ));

        items.add(new Action(
                R.drawable.card_activation,
                getString(R.string.issue_card_activation_title),
                (View view) -> {
                }
        ));

        return items;
    }

    /**
     * Opens ComposeActivity at the given screen, passing its enum name as the start destination.
     */
    private void openIssueCard(MobileScreens destination) {
        Intent intent = new Intent(ShaparakCardListActivity.this, ComposeActivity.class);
        intent.putExtra("composeStartDestination", destination.name());
        startActivity(intent);
    }

    /**
     * Placeholder shown while no OTP is present; it is not all digits, so the copy handler ignores
     * it.
     */
    private String getDefaultOtpText() {
        return "- - - - -";
    }
}
