/*
 * Shows the user's source cards in a selectable list and returns the chosen card to the caller
 * through setResult with a "card" extra. Cards arrive from ChooseSourceCardViewModel, whose
 * view-state LiveData drives both the widget visibility and the list rebuild. When hub status is
 * shown, a tap returns only an Active card. A Register or Reactivation card instead goes through
 * its row action: a confirm dialog, an enrollment request, a browser opened at the returned
 * address, and a deep link back into onNewIntent. After a successful hub operation, the card is
 * read back from DomainSessionData and returned. An optional layout lets the user type a card
 * number by hand or filter the list by the four number groups.
 */
package mobile.banking.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

import dagger.hilt.android.AndroidEntryPoint;
import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.adapter.SelectCardWithSearchRecyclerAdapter;
import mobile.banking.data.card.common.enums.ShaparakActivationState;
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel;
import mobile.banking.data.common.session.DomainSessionData;
import mobile.banking.domain.card.common.interactors.common.state.SelectSourceCardViewState;
import mobile.banking.domain.card.common.interactors.common.state.SourceCardSelectStateEvent;
import mobile.banking.domain.state.MessageType;
import mobile.banking.domain.state.UIComponentType;
import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.enums.SearchType;
import mobile.banking.enums.StateEnum;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.presentation.card.common.CardUtils;
import mobile.banking.presentation.card.source.select.ui.ChooseSourceCardViewModel;
import mobile.banking.presentation.common.navigation.MobileScreens;
import mobile.banking.util.BinUtil;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.CardUtil;
import mobile.banking.util.DragListUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.CardNumberWithOwnerLayout;

/**
 * Hilt generates Hilt_EntitySourceShaparakCardSelectActivity on top of EntitySelectActivity, so
 * this class inherits the list, adapter, search and empty-view machinery from there. Implementing
 * SearchInterface routes section searches from CardNumberWithOwnerLayout into doSectionSearch.
 */
@AndroidEntryPoint(EntitySelectActivity.class)
public class EntitySourceShaparakCardSelectActivity extends Hilt_EntitySourceShaparakCardSelectActivity implements CardNumberWithOwnerLayout.SearchInterface {

    /**
     * Maps each card number, with every non-digit character stripped, to its card. getItems clears
     * and refills it on every call, including cards that the search filter leaves out of the list.
     */
    private HashMap<String, SourceCardResponseDomainModel> cardHashMap = new HashMap<>();
    /**
     * Set from the "hide_other_bank_card" extra. When true, getItems keeps only cards that
     * BinUtilExtra reports as belonging to this bank.
     */
    protected boolean hideCardOfOtherBanks = false;
    /**
     * Defaults to CardUtils.hasShaparakFeatures() and can be overridden by the
     * "showShaparakHubStatus" extra. When false, any tapped card is returned and rows get no
     * action title.
     */
    private boolean showShaparakHubStatus = CardUtils.INSTANCE.hasShaparakFeatures();

    /**
     * Set from the "showInputCardNumberLayout" extra. It decides whether setupForm inflates the
     * manual entry layout and which search rule getItems applies.
     */
    protected boolean showInputCardLayout = false;
    CardNumberWithOwnerLayout layoutCardNumber;
    ImageView imageViewSearch;
    protected LinearLayout layoutContent;
    protected Button buttonContinue;
    /**
     * Holds one entry per card-number group, filled by doSectionSearch and compared by
     * containSearchSection. A null array matches every card.
     */
    public String[] searchSection = new String[4];
    /**
     * Read from the "keyShowAddIcon" extra. The add button can appear only in the Empty and
     * Success states, and only while this is true.
     */
    private boolean showAddCard = true;
    /**
     * Assigned in initForm. Every observer, dialog callback and list build below reads it.
     */
    private ChooseSourceCardViewModel viewModel;
    private Button addCardButton;

    /**
     * Handles the action on a card row. Only a card with a valid number in state Register or
     * Reactivation reacts; every other state does nothing. Confirming marks the row as loading,
     * refreshes just that row and requests enrollment; cancelling clears the loading flag. Any
     * exception, such as a failed cast of the option, is logged instead of thrown.
     */
    @Override
    public void onOptionItemClicked(Object option) {
        try {
            SelectBaseMenuModel baseMenuModel = (SelectBaseMenuModel) option;
            // The index lets the dialog callbacks replace and redraw only this row rather than the
            // whole list.
            int selectedItemIndex = mItems.indexOf(baseMenuModel);
            SourceCardResponseDomainModel card = (SourceCardResponseDomainModel) baseMenuModel.getValue();
            ShaparakActivationState cardState = card.getShaparakActivationState();
            if (Util.hasValidValue(card.getCardNumber())) {
                if (cardState == ShaparakActivationState.Register) {
                    // Each callback returns null to satisfy a Kotlin function type whose result is
                    // Unit. Each callback also dismisses its own dialog.
                    CardUtils.INSTANCE.shaparakHubRegisterDialog(this, dialogInterface -> {
                        baseMenuModel.setLoading(true);
                        mItems.set(selectedItemIndex, baseMenuModel);
                        adapter.notifyItemChanged(selectedItemIndex);
                        enrollmentCardInHub(card);
                        dialogInterface.dismiss();
                        return null;
                    }, dialogInterface -> {
                        baseMenuModel.setLoading(false);
                        mItems.set(selectedItemIndex, baseMenuModel);
                        adapter.notifyItemChanged(selectedItemIndex);
                        dialogInterface.dismiss();
                        return null;
                    });
                } else if (cardState == ShaparakActivationState.Reactivation) {
                    // Reactivation uses a different dialog but makes the same enrollmentCardInHub
                    // call and the same loading-flag handling as Register.
                    CardUtils.INSTANCE.shaparakHubReactivationDialog(this, dialogInterface -> {
                        baseMenuModel.setLoading(true);
                        mItems.set(selectedItemIndex, baseMenuModel);
                        adapter.notifyItemChanged(selectedItemIndex);
                        enrollmentCardInHub(card);
                        dialogInterface.dismiss();
                        return null;
                    }, dialogInterface -> {
                        baseMenuModel.setLoading(false);
                        mItems.set(selectedItemIndex, baseMenuModel);
                        adapter.notifyItemChanged(selectedItemIndex);
                        dialogInterface.dismiss();
                        return null;
                    });
                }
            }

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + ":Option Item Click Exception", e.getMessage());
        }
    }

    /**
     * Receives the browser's return through the deep link built by getAppURLPattern. Only
     * ACTION_VIEW intents are inspected. A non-empty keyId query parameter is stored on the view
     * model before the hub activation event fires, because that event runs after the key is set. A
     * missing or empty keyId shows the error dialog instead.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW)) {
            if (intent.getData() != null && Util.hasValidValue(intent.getData().getQueryParameter("keyId"))) {
                viewModel.setKeyId(intent.getData().getQueryParameter("keyId"));
                handleNewIntentFromBrowser();
                Log.d("onNewIntent", "keyId is " + intent.getData().getQueryParameter("keyId"));
            } else {
                Log.d("onNewIntent", "onError");
                handleNewIntentErrorFromBrowser();
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * Logs any view-model exception so that a bad return from the browser does not crash the
     * screen.
     */
    private void handleNewIntentFromBrowser() {
        try {
            viewModel.handleHubActivationStateEvent();
        } catch (Exception e) {
            Log.e("handleNewIntentFromBrowser", e.getMessage());
        }
    }

    /**
     * The retry button re-sends the hub request with the same deep-link pattern. The cancel button
     * clears the loading flag on every row, redraws the whole list and resets the enrollment in
     * the view model.
     */
    private void handleNewIntentErrorFromBrowser() {
        CardUtils.INSTANCE.shaparakHubActivationErrorDialog(this, dialogInterface -> {
            viewModel.handleRetryHubStateEvent(getAppURLPattern());
            dialogInterface.dismiss();
            return null;
        }, dialogInterface -> {
            mItems.forEach(sourceCardResponseDomainModelSelectBaseMenuModel -> sourceCardResponseDomainModelSelectBaseMenuModel.setLoading(false));
            adapter.notifyDataSetChanged();
            viewModel.resetEnrollment();
            dialogInterface.dismiss();
            return null;
        });
    }

    /**
     * Passes the deep-link pattern along with the card so that the hub flow can send the user back
     * to this screen.
     */
    public void enrollmentCardInHub(SourceCardResponseDomainModel card) {
        viewModel.fireShaparakEnrollmentHubStateEvent(card, getAppURLPattern());
    }


    /**
     * super.initForm runs first because it creates the views used here, such as emptyView and
     * loadingTryAgainView. The view model is created and its fetch is started before the observers
     * are attached. This still works because LiveData hands its latest value to an observer once
     * that observer becomes active.
     */
    @Override
    protected void initForm() {
        try {
            super.initForm();
            addCardButton = findViewById(R.id.add_card_button);
            emptyView.setImageResource(emptyView.findViewById(R.id.empty_imageview), R.drawable.card);
            emptyView.setTextValue(getString(R.string.card_Alert3));
            layoutContent = findViewById(R.id.layoutContent);

            viewModel = new ViewModelProvider(this).get(ChooseSourceCardViewModel.class);
            viewModel.fetchSourceCards();
            // The try-again view refetches only when a network is available. Otherwise it reports
            // through handleErrorCode with a fixed code.
            loadingTryAgainView.setOnClick(v -> {
                if (Util.isNetworkAvailable(EntitySourceShaparakCardSelectActivity.this))
                    fireSourceCardsRequest();
                else
                    handleErrorCode(12164);
            });
            setOnAddCardButtonListener();
            observeLiveData();
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void setOnAddCardButtonListener() {
        addCardButton.setOnClickListener(view -> addEntity());
    }

    /**
     * Sends the same fetch event as refreshEntities but does not switch the widgets to Loading
     * itself.
     */
    private void fireSourceCardsRequest() {
        viewModel.setStateEvent(SourceCardSelectStateEvent.FetchSourceCardsStateEvent.INSTANCE);
    }

    private void observeLiveData() {
        observeMessageStateEvent();
        observeViewState();
        observeShaparakSuccessOperation();
    }

    /**
     * Any non-null emission counts as a finished hub operation and may close the screen with the
     * card.
     */
    private void observeShaparakSuccessOperation() {
        viewModel.getShaparakSuccessOperationLiveData().observe(this, o -> {
            if (o != null) {
                handleHubActivationSuccess();
            }
        });
    }

    /**
     * Routes view-model messages to the UI. A Toast component shows a failure toast whatever the
     * message type. Error messages with a Dialog component go to showError. Error messages with a
     * CustomDialog component show a non-cancelable dialog whose retry button repeats the hub
     * request.
     */
    private void observeMessageStateEvent() {
        try {
            viewModel.getStateMessageEvent().observe(this, stateMessage_new -> {
                if (stateMessage_new != null && stateMessage_new.getResponse().getMessage() != null) {
                    mobile.banking.domain.state.Response response = stateMessage_new.getResponse();
                    CharSequence cs = response.getMessage();
                    if (stateMessage_new.getResponse().getUiComponentType().equals(UIComponentType.Toast.INSTANCE)) {
                        ToastUtil.showToast(this, Toast.LENGTH_SHORT, cs.toString(), ToastUtil.ToastType.Fail);
                    }
                    if (response.getMessageType().equals(MessageType.Error.INSTANCE)) {
                        if (stateMessage_new.getResponse().getUiComponentType().equals(UIComponentType.Dialog.INSTANCE) && cs != null && cs.length() > 0) {
                            showError(cs.toString());
                        }
                        if (stateMessage_new.getResponse().getUiComponentType().equals(UIComponentType.CustomDialog.INSTANCE)) {
                            if (cs != null && cs.length() > 0) {
                                Util.createAlertDialogBuilder(EntitySourceShaparakCardSelectActivity.this).setCancelable(false)
                                        .setPositiveButton(R.string.retry, (dialog, i) -> {
                                            dialog.dismiss();
                                            viewModel.handleRetryHubStateEvent(getAppURLPattern());
                                        }).setTitle(cs).setIcon(R.drawable.ic_cancel).setTitleColor(R.color.error_color).setNegativeButton(R.string.cmd_Cancel, (dialog, i) -> {
                                            dialog.dismiss();
                                        }).show();
                            }
                        }
                    }
                }
                // Clears the message after every emission, even a null one, so that a re-attached
                // observer is not handed the same message again.
                viewModel.clearStateMessage(0);
            });
        } catch (Exception e) {
            Log.e(EntitySourceShaparakCardSelectActivity.this.getClass().getSimpleName() + " :observeMessageStateEvent", e.getMessage());
        }
    }

    /**
     * Turns view states into UI changes. Loading, Empty and Error only change visibility, and
     * Success rebuilds the list. Enrollment and hub errors clear the row spinners. Enrollment
     * successes open the browser at the returned address. The two hub success states do nothing
     * here, because observeShaparakSuccessOperation handles completion.
     */
    private void observeViewState() {
        try {
            viewModel.getViewStateLiveData().observe(this, sourceCardsViewState -> {
                if (sourceCardsViewState != null) {
                    if (sourceCardsViewState.equals(SelectSourceCardViewState.SourceCardLoading.INSTANCE)) {
                        setWidgetsVisibility(StateEnum.Loading);
                    } else if (sourceCardsViewState.equals(SelectSourceCardViewState.SourceCardEmpty.INSTANCE)) {
                        setWidgetsVisibility(StateEnum.Empty);
                    } else if (sourceCardsViewState.getClass().equals(SelectSourceCardViewState.SourceCardSuccess.class) && ((SelectSourceCardViewState.SourceCardSuccess) sourceCardsViewState).getSourceCard() != null && ((SelectSourceCardViewState.SourceCardSuccess) sourceCardsViewState).getSourceCard().getCardList() != null) {
                        // Order matters: getItems reads this same success state back from the
                        // LiveData, so the list must be rebuilt inside this branch. The adapter
                        // wraps mItems directly, which means the new rows must be copied into
                        // mItems before notifyDataSetChanged.
                        mItems.clear();
                        ArrayList<SelectBaseMenuModel> newItems = getItems();
                        refreshListViewBasedItems(newItems);
                        mItems.addAll(newItems);
                        adapter.notifyDataSetChanged();
                        setWidgetsVisibility(StateEnum.Success);
                        viewModel.clearStateMessage(0);
                    } else if (sourceCardsViewState.getClass().equals(SelectSourceCardViewState.SourceCardError.class)) {
                        setWidgetsVisibility(StateEnum.Error);
                    } else if (sourceCardsViewState instanceof SelectSourceCardViewState.CardRegisterEnrollmentError) {
                        // The loading flag is cleared on every row, not just the last card's row,
                        // and only when a last card is recorded. The full redraw still happens
                        // either way.
                        if (viewModel.getLastCardToRegisterInHub() != null) {
                            mItems.forEach(sourceCardResponseDomainModelSelectBaseMenuModel -> sourceCardResponseDomainModelSelectBaseMenuModel.setLoading(false));
                        }
                        adapter.notifyDataSetChanged();
                    } else if (sourceCardsViewState instanceof SelectSourceCardViewState.CardRegisterEnrollmentSuccess) {
                        // An empty or invalid address leaves the row spinner running, since
                        // openBrowserForHubResult then does nothing.
                        openBrowserForHubResult(((SelectSourceCardViewState.CardRegisterEnrollmentSuccess) sourceCardsViewState).getShaparakCardEnrollmentResponseDomainEntity().getRegistrationAddress());
                    } else if (sourceCardsViewState instanceof SelectSourceCardViewState.CardShaparakRegistrationError) {
                        if (viewModel.getLastCardToRegisterInHub() != null) {
                            mItems.forEach(sourceCardResponseDomainModelSelectBaseMenuModel -> sourceCardResponseDomainModelSelectBaseMenuModel.setLoading(false));
                        }
                        adapter.notifyDataSetChanged();
                    } else if (sourceCardsViewState instanceof SelectSourceCardViewState.CardShaparakRegistrationSuccess) {
                    } else if (sourceCardsViewState instanceof SelectSourceCardViewState.CardReactivationEnrollmentError) {
                        if (viewModel.getLastCardToRegisterInHub() != null) {
                            mItems.forEach(sourceCardResponseDomainModelSelectBaseMenuModel -> sourceCardResponseDomainModelSelectBaseMenuModel.setLoading(false));
                        }
                        adapter.notifyDataSetChanged();
                    } else if (sourceCardsViewState instanceof SelectSourceCardViewState.CardReactivationEnrollmentSuccess) {
                        openBrowserForHubResult(((SelectSourceCardViewState.CardReactivationEnrollmentSuccess) sourceCardsViewState).getShaparakReactivationResponseDomainEntity().getReactivationAddress());
                    } else if (sourceCardsViewState instanceof SelectSourceCardViewState.CardShaparakReactivationError) {
                        if (viewModel.getLastCardToRegisterInHub() != null) {
                            mItems.forEach(sourceCardResponseDomainModelSelectBaseMenuModel -> sourceCardResponseDomainModelSelectBaseMenuModel.setLoading(false));
                        }
                        adapter.notifyDataSetChanged();
                    } else if (sourceCardsViewState instanceof SelectSourceCardViewState.CardShaparakReactivationSuccess) {
                    }
                }
            });
        } catch (Exception e) {
            Log.e(EntitySourceShaparakCardSelectActivity.this.getClass().getSimpleName() + " :observeViewState", e.getMessage());
        }
    }

    /**
     * Lets the system choose the app for the address through ACTION_VIEW. The hub flow comes back
     * through the deep link into onNewIntent.
     */
    private void openBrowserForHubResult(String registrationAddress) {
        if (Util.hasValidValue(registrationAddress)) {
            Intent urlIntent = new Intent();
            urlIntent.setAction(Intent.ACTION_VIEW);
            urlIntent.setData(Uri.parse(registrationAddress));
            startActivity(urlIntent);
        }
    }

    /**
     * Returns the session's copy of the last enrolled card, looked up by its number, rather than
     * the list row's object. If there is no last card, no session map, or no matching entry, the
     * screen stays open and no result is set.
     */
    private synchronized void handleHubActivationSuccess() {
        Intent intent = new Intent();
        if (viewModel.getLastCardToRegisterInHub() != null && DomainSessionData.INSTANCE.getSourceCards() != null && DomainSessionData.INSTANCE.getSourceCards().containsKey(viewModel.getLastCardToRegisterInHub().getCardNumber())) {
            intent.putExtra("card", DomainSessionData.INSTANCE.getSourceCards().get(viewModel.getLastCardToRegisterInHub().getCardNumber()));
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * Does extra work only when showInputCardLayout is set. The entry layout is inserted at index
     * 0 of layoutContent so that it sits above the list. The base add and search views are hidden,
     * the list title changes, and the search image is hidden.
     */
    @Override
    protected void setupForm() {
        try {
            super.setupForm();

            if (showInputCardLayout) {
                LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout inputCardLayout = (LinearLayout) inflater.inflate(R.layout.layout_input_source_card_number, null);
                layoutContent.addView(inputCardLayout, 0);
                buttonContinue = layoutContent.findViewById(R.id.buttonContinue);
                layoutCardNumber = layoutContent.findViewById(R.id.layoutCardNumber);
                imageViewSearch = findViewById(R.id.imageViewSearch);
                // Clicks on the search image go to onClick, which only forwards to the base class.
                imageViewSearch.setOnClickListener(this);
                layoutCardNumber.setSearchInterface(this);
                vAdd.setVisibility(View.GONE);
                vSearch.setVisibility(View.GONE);
                ((TextView) titleList).setText(getString(R.string.cardBook));
                setOnAddInputCardListener();
                setHideKeyboard();
                handleVisibilitySearchImage();
                Util.setFont(inputCardLayout);
            }

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Checks the typed number in two steps. An empty number shows account_Alert8, and one shorter
     * than 16 characters shows card_Alert1; for example, a 15-digit entry is rejected. A valid
     * number is returned at once as a new card model. Its holder name is the dash-separated form
     * of the number, and no hub state check applies.
     */
    private void setOnAddInputCardListener() {
        try {
            buttonContinue.setOnClickListener(clickListener -> {
                String cardNumber = layoutCardNumber.getCardNumber();
                if (ValidationUtil.isEmpty(cardNumber)) {
                    showError(getString(R.string.account_Alert8));
                } else if (cardNumber.length() < 16) {
                    showError(getString(R.string.card_Alert1));
                } else {
                    SourceCardResponseDomainModel card = new SourceCardResponseDomainModel();
                    card.setCardNumber(layoutCardNumber.getCardNumber());
                    card.setHolderName(TextUtil.getDashSeparatedValue(layoutCardNumber.getCardNumber()));
                    Intent intent = new Intent();
                    intent.putExtra("card", card);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } catch (Exception e) {
            Log.e(EntitySourceShaparakCardSelectActivity.this.getClass().getSimpleName() + " :setOnAddInputCardListener",
                    e.getMessage());
        }
    }

    /**
     * The shared loading view gets the state first, then the list and empty layout are toggled.
     */
    private void setWidgetsVisibility(StateEnum stateEnum) {
        try {
            loadingTryAgainView.setState(stateEnum);
            switch (stateEnum) {
                case Empty:
                    dragListView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    // The add button shows only in Empty and Success, and then only if showAddCard
                    // allows it.
                    setAddCardButtonVisibility(showAddCard);
                    break;
                case Loading:
                    dragListView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    setAddCardButtonVisibility(false);
                    break;
                case Success:
                    dragListView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    setAddCardButtonVisibility(showAddCard);
                    break;
                case Error:
                    dragListView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    setAddCardButtonVisibility(false);
                    break;
            }
        } catch (Exception e) {
            Log.e(EntitySourceShaparakCardSelectActivity.this.getClass().getSimpleName() + " :setWidgetsVisibility", e.getMessage());
        }
    }

    /**
     * vAdd and addCardButton are always shown or hidden together.
     */
    private void setAddCardButtonVisibility(boolean isVisible) {
        if (isVisible) {
            vAdd.setVisibility(View.VISIBLE);
            addCardButton.setVisibility(View.VISIBLE);
        } else {
            vAdd.setVisibility(View.GONE);
            addCardButton.setVisibility(View.GONE);
        }
    }

    /**
     * super.getIntentContent runs first. Each extra falls back to its field's default when absent,
     * and a null intent keeps all the defaults.
     */
    @Override
    protected void getIntentContent() {
        try {
            super.getIntentContent();
            if (getIntent() != null) {
                hideCardOfOtherBanks = getIntent().getBooleanExtra("hide_other_bank_card", false);
                showInputCardLayout = getIntent().getBooleanExtra("showInputCardNumberLayout", false);
                showShaparakHubStatus = getIntent().getBooleanExtra("showShaparakHubStatus", CardUtils.INSTANCE.hasShaparakFeatures());
                showAddCard = getIntent().getBooleanExtra("keyShowAddIcon", true);
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :getIntentContent", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Returns the tapped card only when hub status is hidden or the card is Active. Any other tap
     * does nothing, which leaves the row's action as the way to register or reactivate.
     */
    @Override
    protected void handleItemClick(final SelectBaseMenuModel baseMenuModel) {
        try {
            SourceCardResponseDomainModel card = (SourceCardResponseDomainModel) baseMenuModel.getValue();
            if ((!showShaparakHubStatus) || (card.getShaparakActivationState() == ShaparakActivationState.Active)) {
                Intent intent = new Intent();
                intent.putExtra("card", card);
                setResult(RESULT_OK, intent);
                finish();
            }

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :handleItemClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.transfer_SourceCard1);
    }

    @Override
    protected int getRowLayout() {
        return R.layout.view_row_select_shaparak_card;
    }

    /**
     * Builds the rows from the view model's current state, so it returns an empty list unless that
     * state is a SourceCardSuccess with a card map. Cards are sorted by order and skipped if their
     * number is null. When hideCardOfOtherBanks is set, other banks' cards are dropped. Each
     * remaining card passes the active search rule before it becomes a row. Exceptions are logged,
     * and whatever rows were built so far are returned.
     */
    @Override
    protected ArrayList<SelectBaseMenuModel> getItems() {
        ArrayList<SelectBaseMenuModel> menuModels = new ArrayList<>();
        try {
            cardHashMap.clear();
            ArrayList<SourceCardResponseDomainModel> sourceCardResponseDomainModels = null;
            if (viewModel.getViewStateLiveData().getValue() != null
                    && viewModel.getViewStateLiveData().getValue().getClass().equals(SelectSourceCardViewState.SourceCardSuccess.class)
                    && ((SelectSourceCardViewState.SourceCardSuccess) viewModel.getViewStateLiveData().getValue()).getSourceCard() != null
                    && ((SelectSourceCardViewState.SourceCardSuccess) viewModel.getViewStateLiveData().getValue()).getSourceCard().getCardList() != null) {
                // Copies the map values into a new list, because a map has no order of its own;
                // the sort then fixes the order.
                sourceCardResponseDomainModels = new ArrayList<>(((SelectSourceCardViewState.SourceCardSuccess) viewModel.getViewStateLiveData().getValue()).getSourceCard().getCardList().values());
                sourceCardResponseDomainModels.sort(compareBySequence());
            }

            if (sourceCardResponseDomainModels != null && sourceCardResponseDomainModels.size() > 0) {
                boolean isBelongsToBank;
                for (int i = 0; i < sourceCardResponseDomainModels.size(); i++) {
                    SourceCardResponseDomainModel cards = sourceCardResponseDomainModels.get(i);
                    isBelongsToBank = BinUtilExtra.cardIsBelongsToThisBank(cards.getCardNumber());
                    if (cards.getCardNumber() != null) {
                        if (hideCardOfOtherBanks) {
                            if (isBelongsToBank) {
                                int bankIcon = BinUtil.obtainBankIcon(cards.getCardNumber());
                                String bankName = BinUtil.obtainBankNameWithParentheses(cards.getCardNumber());
                                // && binds tighter than ||, so this reads as (input layout shown
                                // and (section search matches or default search matches)) or
                                // (input layout hidden and default search matches). For example,
                                // with the layout shown and SECTION_SEARCH active, only
                                // containSearchSection decides.
                                boolean afterSearchSection = showInputCardLayout && ((searchType.ordinal() == SearchType.SECTION_SEARCH.ordinal()
                                        && containSearchSection(cards)) || (searchType.ordinal() == SearchType.DEFAULT.ordinal() && containSearch(cards,
                                        bankName))) || !showInputCardLayout && containSearch(cards, bankName);
                                if (afterSearchSection)
                                    menuModels.add(new SelectBaseMenuModel(
                                            1, cards.getHolderName(), getSeparatedCardNumberToShow(isBelongsToBank ? cards.getCardNumber() :
                                            cards.getMaskedCardNumber()),
                                            showShaparakHubStatus
                                                    ? (cards.getShaparakActivationState() == ShaparakActivationState.Register
                                                    ? getString(R.string.shaparak_register_action_title)
                                                    : cards.getShaparakActivationState() == ShaparakActivationState.Reactivation
                                                    ? getString(R.string.shaparak_reactivation_action_title_abbreviation) : null)
                                                    : null,
                                            bankIcon, 0,
                                            cards, bankName, DragListUtil.generateDragListUniqueId(cards.getCardNumber())));
                            }

                        } else {
                            int bankIcon = BinUtil.obtainBankIcon(cards.getCardNumber());
                            String bankName = BinUtil.obtainBankNameWithParentheses(cards.getCardNumber());
                            boolean afterSearchSection = showInputCardLayout && ((searchType.ordinal() == SearchType.SECTION_SEARCH.ordinal()
                                    && containSearchSection(cards)) || (searchType.ordinal() == SearchType.DEFAULT.ordinal() && containSearch(cards,
                                    bankName))) || !showInputCardLayout && containSearch(cards, bankName);
                            if (afterSearchSection)
                                menuModels.add(new SelectBaseMenuModel(
                                        1, cards.getHolderName(), getSeparatedCardNumberToShow(isBelongsToBank ? cards.getCardNumber() : cards.getMaskedCardNumber()),
                                        showShaparakHubStatus
                                                ? (cards.getShaparakActivationState() == ShaparakActivationState.Register
                                                ? getString(R.string.shaparak_register_action_title)
                                                : cards.getShaparakActivationState() == ShaparakActivationState.Reactivation
                                                ? getString(R.string.shaparak_reactivation_action_title_abbreviation) : null)
                                                : null,
                                        bankIcon, 0,
                                        cards, bankName, DragListUtil.generateDragListUniqueId(cards.getCardNumber())));
                        }
                        // Strips every non-digit before keying, so "1234-5678-9012-3456" is stored
                        // under "1234567890123456".
                        cardHashMap.put(cards.getCardNumber().replaceAll("[^\\d]", ""), cards);

                        // Because the list is sorted ascending with nulls first, the last card
                        // carries the largest order. lastOrder is left unchanged when that card's
                        // order is null.
                        if (i == sourceCardResponseDomainModels.size() - 1 && cards.getOrder() != null) {
                            lastOrder.set(cards.getOrder());
                        }

                    }
                }
            }
        } catch (Exception e) {
            Log.e(EntitySourceShaparakCardSelectActivity.this.getClass().getSimpleName() + " :getItems", e.getClass().getName() + ": " + e.getMessage());
        }
        return menuModels;
    }

    private Comparator<SourceCardResponseDomainModel> compareBySequence() {
        // Sorts by order ascending with null orders first. For example, orders 3, null, 1 come out
        // as null, 1, 3.
        return Comparator.comparing(SourceCardResponseDomainModel::getOrder, Comparator.nullsFirst(Comparator.naturalOrder()));
    }

    // Splits the card number into groups of four characters for display
    private String getSeparatedCardNumberToShow(String cardNumberToShow) {
        // For example, "1234567890123456" becomes "1234   5678   9012   3456" with three spaces
        // between groups. No separator follows the last character, so "123456" becomes "1234
        // 56". An empty or invalid value is returned unchanged.
        try {
            if (Util.hasValidValue(cardNumberToShow)) {
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < cardNumberToShow.length(); i++) {
                    result.append(cardNumberToShow.charAt(i));
                    if (i > 0 && (i + 1) % 4 == 0 && i != cardNumberToShow.length() - 1) {
                        result.append("   ");
                    }
                }
                cardNumberToShow = result.toString();
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":" + "separatedCardNumberException", e.getMessage());
        }
        return cardNumberToShow;
    }

    /**
     * Opens ComposeActivity at its CardOption destination with request code 1002. The result
     * arrives in onActivityResult.
     */
    @Override
    protected void addEntity() {
        try {
            Intent intend = new Intent(this, ComposeActivity.class);
            intend.putExtra("composeStartDestination", MobileScreens.CardOption.name());
            startActivityForResult(intend, 1002);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :addEntity", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Ignores the request code. On RESULT_OK, the "card" extra is read as a string key into the
     * session's source cards. The matching card is returned only if its state is Active; otherwise
     * the screen stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data.hasExtra("card")) {
                if (DomainSessionData.INSTANCE.getSourceCards() != null && DomainSessionData.INSTANCE.getSourceCards().containsKey(data.getStringExtra("card"))) {
                    SourceCardResponseDomainModel card = DomainSessionData.INSTANCE.getSourceCards().get(data.getStringExtra("card"));
                    if (card != null && card.getShaparakActivationState() == ShaparakActivationState.Active) {
                        Intent intent = new Intent();
                        intent.putExtra("card", card);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    protected AdditionalIconOption getAdditionalIconOption() {
        return AdditionalIconOption.Nothing;
    }

    /**
     * The adapter receives this null and so gets no row actions from here.
     */
    @Override
    protected ArrayList<Action> getActions() {
        return null;
    }

    @Override
    protected int getAdditionalIcon() {
        return 0;
    }

    @Override
    protected boolean showDeleteFirst() {
        return false;
    }

    @Override
    protected boolean showAddEntity() {
        return true;
    }

    /**
     * Returns true, keeping the card, whenever the holder name, the card number or the search text
     * is null or empty. Otherwise a match can come from the lowercased holder name, the holder
     * name after PersianUtil character replacement, the number with or without dashes, or the bank
     * name. The search text itself is used as given. For example, "5678" matches
     * "1234-5678-9012-3456".
     */
    protected boolean containSearch(SourceCardResponseDomainModel model, String bankName) {
        return model.getHolderName() == null || model.getCardNumber() == null || search == null
                || search.equals("") || model.getHolderName().toLowerCase(Locale.getDefault())
                .contains(search) || PersianUtil.replaceForbidenCharacters(model.getHolderName()).contains
                (search) || model.getCardNumber().contains(search) || model.getCardNumber().replace("-", "").contains(search)
                || bankName.contains(search);
    }

    /**
     * Unlike fireSourceCardsRequest, this shows the loading state immediately rather than waiting
     * for a view state.
     */
    @Override
    protected void refreshEntities() {
        try {
            viewModel.setStateEvent(SourceCardSelectStateEvent.FetchSourceCardsStateEvent.INSTANCE);
            setWidgetsVisibility(StateEnum.Loading);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :refreshEntities", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * The adapter wraps mItems itself, so the list must be changed in place and then followed by a
     * notify call, as observeViewState does. This activity is passed as the listener for clicks
     * and options.
     */
    @Override
    protected void setAdapter() {
        try {
            adapter = new SelectCardWithSearchRecyclerAdapter(mItems, this, getRowLayout(),
                    getActions(), this, getDragLayoutId(), true, getAdditionalIcon(),
                    getAdditionalIconOption(), this);
            dragListView.setAdapter(adapter, false);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setAdapter", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * A null searchSection matches every card. Otherwise the card's sections must be non-null, and
     * each non-empty search group must be contained in the card group at the same position. For
     * example, {"", "56", "", ""} matches a card whose second group is "5678".
     */
    protected boolean containSearchSection(SourceCardResponseDomainModel model) {
        String[] cardSections = CardUtil.getCardSections(model.getCardNumber());

        return (searchSection == null || cardSections != null) && (searchSection == null ||
                (ValidationUtil.isEmpty(searchSection[0]) || (cardSections != null && cardSections[0].contains(searchSection[0])))
                        && (ValidationUtil.isEmpty(searchSection[1]) || cardSections[1].contains(searchSection[1]))
                        && (ValidationUtil.isEmpty(searchSection[2]) || cardSections[2].contains(searchSection[2]))
                        && (ValidationUtil.isEmpty(searchSection[3]) || cardSections[3].contains(searchSection[3])));
    }

    /**
     * Copies the four group fields into searchSection before calling doSearch, so that
     * containSearchSection sees the new values the next time items are filtered.
     */
    @Override
    public void doSectionSearch() {
        try {
            searchSection = new String[]{
                    layoutCardNumber.cardNumber1.getText().toString(),
                    layoutCardNumber.cardNumber2.getText().toString(),
                    layoutCardNumber.cardNumber3.getText().toString(),
                    layoutCardNumber.cardNumber4.getText().toString()
            };
            doSearch(layoutCardNumber.getCardNumber(), SearchType.SECTION_SEARCH);
        } catch (Exception e) {
            Log.e(EntitySourceShaparakCardSelectActivity.this.getClass().getSimpleName() + " :doSectionSearch", e.getClass().getName() + ": " + e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * The search image is always hidden when the input layout is used.
     */
    private void handleVisibilitySearchImage() {
        imageViewSearch.setVisibility(View.GONE);
    }

    // Deep link that the browser returns to after the hub activation flow
    public String getAppURLPattern() {
        // Joins the app's deep_link_prefix scheme to the card-select path. The literal "{}" is
        // sent as is. onNewIntent later reads the keyId query parameter from the URI that comes
        // back.
        return getString(R.string.deep_link_prefix) + "://android/shaparak/card/select?keyId={}";
    }
}
