/*
 * Combines the destination card form with the saved-card list of
 * EntityDestinationCardSelectActivity on one screen. onCreate launches that activity only to
 * obtain its instance from CommonModelClass. onActivityResult then moves the list's content view
 * into this layout, reads the last card's order and attaches a scroll listener, so every later use
 * of entityDestinationCardSelectActivity depends on that result arriving first. The screen
 * switches between a default mode (form above list, name hidden), a full search list and an edit
 * mode for one card, tracked by selectMode and editMode. Typing checks the form against the list
 * to enable or disable saving, and Continue hands back a card without storing it.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import mob.banking.android.R;

import mobile.banking.entity.DestCard;
import mobile.banking.entity.Entity;
import mobile.banking.enums.SearchType;
import mobile.banking.model.CommonModelClass;
import mobile.banking.util.Log;
import mobile.banking.util.TextUtil;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.CardNumberWithOwnerLayout;
import mobile.banking.view.HideShowScrollListener;

public class DestCardWithCardListActivity extends DestCardActivity implements CardNumberWithOwnerLayout.SearchInterface, TextWatcher {

    private Button buttonContinue;
    private View layoutDestCardContent;
    private EntityDestinationCardSelectActivity entityDestinationCardSelectActivity;
    private RelativeLayout layoutDestCardContentParent;
    /**
     * Request code used only to obtain the list activity's instance.
     */
    private final int REQUEST_GET_INSTANCE = 300;
    /**
     * True while the default list is shown. The first scroll to top clears it, which also keeps
     * titleList hidden in handleTitleList; setDefaultSearchList sets it again.
     */
    private boolean selectMode = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The list activity is started for a result; its instance is not usable until
            // onActivityResult receives REQUEST_GET_INSTANCE.
            getCardListInstance();

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :onCreate", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private ImageView imageViewSearch;

    @Override
    protected void initForm() {
        try {
            super.initForm();
            okButton.setText(getString(R.string.cmd_saveAndContinue));

            buttonContinue = findViewById(R.id.buttonContinue);

            imageViewSearch = findViewById(R.id.imageViewSearch);
            layoutDestCardContent = findViewById(R.id.layoutDestCardContent);
            // Continue appears next to OK and hands back the card without storing it (see
            // onClick).
            buttonContinue.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        try {

            imageViewSearch.setOnClickListener(this);
            buttonContinue.setOnClickListener(this);

            layoutCardNumber.setSearchInterface(this);
            // Each edit of the name re-runs the duplicate check in handleSaveButton.
            cardName.addTextChangedListener(this);

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }

    }


    private void getCardListInstance() {
        Intent intent = new Intent(this, EntityDestinationCardSelectActivity.class);
        intent.putExtra("GET_INSTANCE_OF_ACTIVITY", true);
        startActivityForResult(intent, REQUEST_GET_INSTANCE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {

            if (requestCode == REQUEST_GET_INSTANCE) {
                // The instance comes from the shared model object, not from the result data. When
                // the list has cards, lastOrder becomes the order of the last item; e.g. a last
                // card of order 7 makes the next stored card order 8.
                entityDestinationCardSelectActivity = (EntityDestinationCardSelectActivity) CommonModelClass.getSingletonObject().getbaseActivity();
                if (entityDestinationCardSelectActivity.mItems.size() > 0)
                    lastOrder = ((DestCard) entityDestinationCardSelectActivity.mItems.get(entityDestinationCardSelectActivity.mItems.size() - 1).getValue()).getOrder();
                addCardListLayout();
                addScrollListenerToListView();
            }

            // The superclass always receives the result too, including scanner results.
            super.onActivityResult(requestCode, resultCode, data);

        } catch (Exception ex) {
            Log.e(null, ex.getMessage(), ex);
        }
    }

    private void addScrollListenerToListView() {

        entityDestinationCardSelectActivity.dragListView.getRecyclerView().addOnScrollListener(new HideShowScrollListener() {
            @Override
            public void onScrollToTop() {
                try {
                    // Acts once per default-list session: it shows the in-list search box unless
                    // the full search view is already visible.
                    if (selectMode) {
                        selectMode = false;
                        if (entityDestinationCardSelectActivity.vSearch.getVisibility() != View.VISIBLE) {
                            entityDestinationCardSelectActivity.vSearchInList.setVisibility(View.VISIBLE);
                            entityDestinationCardSelectActivity.vSearchInList.requestFocus();
                        }
                    }
                } catch (Exception e) {
                    Log.e(null, e.getMessage(), e);
                }
            }

        });
    }


    @Override
    public void doSectionSearch() {
        try {
            // Each of the four card-number segments becomes one section term, while the full digit
            // string is passed as the search text.
            entityDestinationCardSelectActivity.searchSection = new String[]{
                    layoutCardNumber.cardNumber1.getText().toString(),
                    layoutCardNumber.cardNumber2.getText().toString(),
                    layoutCardNumber.cardNumber3.getText().toString(),
                    layoutCardNumber.cardNumber4.getText().toString()};
            entityDestinationCardSelectActivity.doSearch(layoutCardNumber.getCardNumber(), SearchType.SECTION_SEARCH);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :doSectionSearch", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void showFullSelectList() {
        try {
            layoutCardNumber.clearCardNumberLayout();
            // The list is anchored below the header and the card form is hidden, so the list takes
            // the whole screen.
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            relativeParams.addRule(RelativeLayout.BELOW, R.id.relative_header);
            relativeParams.rightMargin = 16;
            relativeParams.leftMargin = 16;
            entityDestinationCardSelectActivity.layoutContent.setLayoutParams(relativeParams);

            layoutDestCardContent.setVisibility(View.GONE);

            entityDestinationCardSelectActivity.vSearch.setVisibility(View.VISIBLE);
            entityDestinationCardSelectActivity.vSearch.resetSearchView();
            entityDestinationCardSelectActivity.titleList.setVisibility(View.GONE);

            entityDestinationCardSelectActivity.closeSearch.setVisibility(View.VISIBLE);
            // Closing the search rebuilds the default layout through addCardListLayout.
            entityDestinationCardSelectActivity.closeSearch.setOnClickListener(onCloseSearchClicked);

            imageViewSearch.setVisibility(View.GONE);

            entityDestinationCardSelectActivity.vSearch.requestFocus();
            entityDestinationCardSelectActivity.refreshEntities();
            entityDestinationCardSelectActivity.vSearchInList.setVisibility(View.GONE);
            showSoftKeyboard(entityDestinationCardSelectActivity.vSearch);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }


    public void addCardListLayout() {
        try {
            Log.e("search", "addCardListLayout");
            layoutDestCardContentParent = (RelativeLayout) findViewById(R.id.layoutDestCardContentParent);
            // A view can have only one parent, so the list content is detached from its current
            // parent before being added here; addView would otherwise throw.
            if (entityDestinationCardSelectActivity.layoutContent.getParent() != null) {
                ((ViewGroup) entityDestinationCardSelectActivity.layoutContent.getParent()).removeView(entityDestinationCardSelectActivity.layoutContent);
            }
            layoutDestCardContentParent.addView(entityDestinationCardSelectActivity.layoutContent);

            setDefaultSearchList();
            if (entityDestinationCardSelectActivity.mItems != null && entityDestinationCardSelectActivity.mItems.size() != 0) {
                entityDestinationCardSelectActivity.titleList.setVisibility(View.VISIBLE);
            }

            entityDestinationCardSelectActivity.vSearch.setVisibility(View.GONE);

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :addCardListLayout", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Close-search handler that returns to the default list layout.
     */
    View.OnClickListener onCloseSearchClicked = view -> addCardListLayout();


    /**
     * Restores the default mode: list below the form, name field hidden, form and search sections
     * cleared, edit mode off and focus on the first number segment. It also makes a tap on the
     * in-list search box open the full list.
     */
    private void setDefaultSearchList() throws Exception {
        selectMode = true;
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeParams.addRule(RelativeLayout.BELOW, R.id.layoutDestCardContent);
        relativeParams.rightMargin = 16;
        relativeParams.leftMargin = 16;
        entityDestinationCardSelectActivity.layoutContent.setLayoutParams(relativeParams);
        entityDestinationCardSelectActivity.layoutContent.setVisibility(View.VISIBLE);

        entityDestinationCardSelectActivity.vSearch.resetSearchView();
        ((TextView) entityDestinationCardSelectActivity.titleList).setText(getString(R.string.cardBook));

        layoutDestCardContent.setVisibility(View.VISIBLE);

        entityDestinationCardSelectActivity.closeSearch.setVisibility(View.GONE);
        imageViewSearch.setVisibility(View.VISIBLE);
        entityDestinationCardSelectActivity.titleList.setVisibility(View.VISIBLE);

        entityDestinationCardSelectActivity.vSearchInList.editTextSearch.setOnClickListener(view -> showFullSelectList());
        editMode = false;
        clearForm();
        layoutCardNumber.cardNumber1.requestFocus();
        hideCardLayout();
        entityDestinationCardSelectActivity.searchSection = new String[4];
        layoutCardNumber.clearCardNumberLayout();
        entityDestinationCardSelectActivity.refreshEntities();
    }

    /**
     * True while one card from the list is being edited; Back then returns to the default list
     * instead of leaving the screen.
     */
    private boolean editMode = false;

    @Override
    public void onClick(View v) {
        try {
            if (v == imageViewSearch) {
                showFullSelectList();
            } else if (v == entityDestinationCardSelectActivity.vSearch.editTextSearch) {
                showFullSelectList();
            } else if (v == buttonContinue) {
                // Continue never stores the card: saveCardNumber is cleared, and handleOk receives
                // a clone so the destCard field keeps its values.
                saveCardNumber = false;
                String errorMessage = checkPolicy();
                if (errorMessage == null) {
                    handleOk(destCard.clone());
                } else {
                    showError(errorMessage);
                }
            } else super.onClick(v);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }

    }


    /**
     * Runs on the edit broadcast. The intent's card replaces destCard and its pre-edit copy, the
     * form is filled, and edit mode starts with save disabled.
     */
    private void handleActionEditCardNumber(Intent intent) throws Exception {
        getCardFromIntentAndSetDestinationCard(intent);
        setDestCardInfoLayout();
        enableEditMode();
    }

    @Override
    protected void filterBroadcastAction() throws Exception {
        super.filterBroadcastAction();
        // ACTION_REFRESH_ENTITIES re-runs the duplicate check; action_edit_card_number opens a
        // card for editing.
        intentFilter.addAction("ACTION_REFRESH_ENTITIES");
        intentFilter.addAction("action_edit_card_number");
    }

    @Override
    protected void onReceiveBroadcast(Intent intent) {
        super.onReceiveBroadcast(intent);
        if (intent != null) {
            try {
                String intentAction = intent.getAction();

                if (!ValidationUtil.isEmpty(intentAction)) {
                    if (intentAction.equals("ACTION_REFRESH_ENTITIES")) {
                        handleSaveButton();

                    } else if (intentAction.equals("action_edit_card_number")) {
                        handleActionEditCardNumber(intent);
                    }

                }
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName() + " :onReceiveBroadcast", e.getClass().getName() + ": " + e.getMessage());
            }
        }
    }

    /**
     * Compares the form with each listed card. Numbers match after non-digits are stripped from
     * the stored number, so "1234-5678" compares as "12345678"; when the name field is shown, the
     * trimmed name must match too. A match becomes destCard and disables save, since that card
     * already exists, while no match enables save. Without the list instance or its entity list,
     * it returns early and leaves the button as it is.
     */
    private void handleSaveButton() {
        if (entityDestinationCardSelectActivity == null) return;

        List<Entity> entities = entityDestinationCardSelectActivity.getEntities();

        if (entities == null) return;

        handleTitleList(entities.size());
        for (int i = 0; i < entities.size(); i++) {
            DestCard card = (DestCard) entities.get(i);

            if (card != null) {
                if (TextUtil.removeNonNumericFromText(card.getCardNumber()).equals(layoutCardNumber.getCardNumber())) {
                    if (layoutCardName.getVisibility() == View.VISIBLE) {
                        if (!cardName.getText().toString().trim().equals(card.getCardName()))
                            continue;
                    }
                    destCard = card;
                    disableSaveButton();
                    return;
                }
            }
        }

        enableSaveButton();
    }


    private void handleTitleList(int size) {
        // The list title hides for an empty list, or once a scroll to top has cleared selectMode.
        if (size == 0 || !selectMode) {
            entityDestinationCardSelectActivity.titleList.setVisibility(View.GONE);
        } else {
            entityDestinationCardSelectActivity.titleList.setVisibility(View.VISIBLE);
        }
    }


    private void disableSaveButton() {
        okButton.setEnabled(false);
        // Half opacity marks the disabled state.
        okButton.setAlpha((float) .5);
    }

    private void enableSaveButton() {
        okButton.setEnabled(true);
        okButton.setAlpha((float) 1);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Cleared while setCardName writes the name field, so text set by code does not run the
     * duplicate check.
     */
    private boolean enableTextChangedListener=true;
    @Override
    public void afterTextChanged(Editable s) {
        try {


            if (enableTextChangedListener)
                handleSaveButton();

        } catch (Exception ex) {
            Log.e(null, ex.getMessage(), ex);
        }
    }

    @Override
    protected void handleResultScanCardExtra(Intent data) {
        // After a scan fills the number segments, the list is filtered by them.
        doSectionSearch();
    }

    @Override
    public void onBackPressed() {
        try {
            if (editMode)
                disableEditMode();
            else
                super.onBackPressed();
        } catch (Exception ex) {
            Log.e(null, ex.getMessage(), ex);
        }

    }


    private void enableEditMode() throws Exception {
        editMode = true;
        // Shows the form with its name field and hides the list and search icon. Save stays
        // disabled until an edit makes handleSaveButton find no matching card.
        layoutDestCardContent.setVisibility(View.VISIBLE);
        showCardLayout();

        entityDestinationCardSelectActivity.layoutContent.setVisibility(View.GONE);
        imageViewSearch.setVisibility(View.GONE);

        disableSaveButton();

    }

    private void disableEditMode() throws Exception {
        // Leaving edit mode resets the whole default layout, which also clears the form.
        setDefaultSearchList();
    }

    private void showCardLayout() {
        if (layoutCardName != null)
            layoutCardName.setVisibility(View.VISIBLE);
    }

    private void hideCardLayout() {
        if (layoutCardName != null)
            layoutCardName.setVisibility(View.GONE);
    }


    @Override
    protected void setCardName(String name){
        // Suppresses afterTextChanged around the write to the name field.
        try {
            enableTextChangedListener=false;
            super.setCardName(name);
            enableTextChangedListener=true;
        } catch (Exception ex) {
            Log.e(null, ex.getMessage(), ex);
        }



    }

}
