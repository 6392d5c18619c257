/*
 * Builds the card-services menu and routes each tapped item to a screen or a card-list request.
 * getItems adds block, PIN2 block and OTP activation entries only for non-general users, and the
 * OTP entry also needs SessionData to report that OTP must be enabled. It adds three card-issue
 * entries when CardUtils allows them, then puts a header on top. handleItemClick reads the tapped
 * item's id. Card operations open a card-list screen when MBS cards are already in the session and
 * otherwise fire a CardListRequest with the matching purpose, while card-issue entries open
 * ComposeActivity at a named start destination.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.presentation.card.common.CardUtils;
import mobile.banking.presentation.common.navigation.MobileScreens;
import mobile.banking.request.CardListRequest;
import mobile.banking.session.SessionData;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.view.listview.HeaderItem;
import mobile.banking.view.listview.IItem;
import mobile.banking.view.listview.ListItem;

public class CardOperationListActivity extends AbstractHeaderListActivity{

    /**
     * These constants and the literal ids 1 to 5 share one id space, which handleItemClick
     * switches on.
     */
    private static final int RECEIVE_OTP = 6;
    private static final int ISSUE_NEW_CARD = 7;
    private static final int ISSUE_CARD_DELIVERY = 8;
    private static final int ISSUE_CARD_ACTIVATION = 9;
    private static final int MANAGE_DEPOSIT = 10;

    @Override
    protected void setupForm() {
        super.setupForm();
        // Hides the inherited exit icon on this screen.
        exitImageView.setVisibility(View.GONE);
    }

    @Override
    protected ArrayList<IItem> getItems() {
        ArrayList<IItem> items = new ArrayList<>();

        if (!Util.isGeneralUserLoggedIn())
            items.add(new ListItem(1, getResources().getString(R.string.card_block), R.drawable.card_block, null, GeneralActivity.lastActivity, R.layout.view_simple_row));
        if (!Util.isGeneralUserLoggedIn())
            items.add(new ListItem(2, getResources().getString(R.string.card_block_pin2), R.drawable.card_pin2_block, null, GeneralActivity.lastActivity, R.layout.view_simple_row));
        if (!Util.isGeneralUserLoggedIn() && SessionData.isOtpNeedsToEnable()){
            items.add(new ListItem(5, getResources().getString(R.string.card_Pin2_OTP_activation), R.drawable.card_otp, null, GeneralActivity.lastActivity, R.layout.view_simple_row));
        }
        if (CardUtils.INSTANCE.hasIssueCardOptions()) {
            items.add(new ListItem(ISSUE_NEW_CARD, getResources().getString(R.string.issue_new_card_title), R.drawable.issue_new_card_purple, null, GeneralActivity.lastActivity, R.layout.view_simple_row));
            items.add(new ListItem(ISSUE_CARD_DELIVERY, getResources().getString(R.string.issue_card_delivery_title), R.drawable.issue_card_delivery_red, null, GeneralActivity.lastActivity, R.layout.view_simple_row));
            items.add(new ListItem(ISSUE_CARD_ACTIVATION, getResources().getString(R.string.issue_card_activation_title), R.drawable.issue_card_activation_green, null, GeneralActivity.lastActivity, R.layout.view_simple_row));
        }

        // The curved background is applied before the header is inserted at index 0, so only the
        // menu entries receive it. An empty list gets no header.
        if (items.size() > 0) {
            Util.applyCurvedBackGroundToBaseMenuModelItems(items);
            items.add(0, new HeaderItem(getString(R.string.setting_cardOperation), GeneralActivity.lastActivity));
            items.size();
        }

        return items;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View v, int position, long id) {
        try {
            // Dispatch uses the item's id rather than its position, because the header shifts
            // every position by one.
            int id2 = ((BaseMenuModel) adapter.getItem(position)).getId();
            Intent intent = null;
            boolean isForResult = false;
            View view = new View(GeneralActivity.lastActivity);
            view.setTag("ok");

            switch (id2) {
                case 1:
                    // With cached MBS cards, the card list is opened for result with this purpose.
                    // Otherwise a CardListRequest is fired and nothing is started from here.
                    if (SessionData.getMbsCards().size() > 0) {
                        intent = new Intent(GeneralActivity.lastActivity.getApplicationContext(), CardListMultiPurposeActivity.class);
                        intent.putExtra("cardListMessagePurpose", CardListMessagePurpose.CardBlock);
                        isForResult = true;
                    } else {
                        new CardListRequest(CardListMessagePurpose.CardBlock).fire();
                    }
                    break;
                case 2:
                    if (SessionData.getMbsCards().size() > 0) {
                        intent = new Intent(GeneralActivity.lastActivity.getApplicationContext(), CardListMultiPurposeActivity.class);
                        intent.putExtra("cardListMessagePurpose", CardListMessagePurpose.BlockCardPin2);
                        isForResult = true;
                    } else {
                        new CardListRequest(CardListMessagePurpose.BlockCardPin2).fire();
                    }
                    break;
                case 3:
                case 4:
                    CardListMessagePurpose cardListMessagePurpose = CardListMessagePurpose.ActivatePinValidationState;

                    // Id 4 switches the purpose to deactivation, and id 3 keeps activation.
                    if (id2 == 4) {
                        cardListMessagePurpose = CardListMessagePurpose.DeactivatePinValidationState;
                    }

                    if (SessionData.getMbsCards().size() > 0) {
                        intent = new Intent(GeneralActivity.lastActivity.getApplicationContext(), CardListMultiPurposeActivity.class);
                        intent.putExtra("cardListMessagePurpose", cardListMessagePurpose);
                        isForResult = true;
                    } else {
                        new CardListRequest(cardListMessagePurpose).fire();
                    }
                    break;
                case 5:
                    cardListMessagePurpose = CardListMessagePurpose.ActivateAndDeactivatePinValidationState;
                    if (SessionData.getMbsCards().size() > 0) {
                        // Opens the OTP card list without a purpose extra and not for result.
                        intent = new Intent(GeneralActivity.lastActivity.getApplicationContext(), CardOTPListActivity.class);
                    } else {
                        new CardListRequest(cardListMessagePurpose).fire();
                    }
                    break;
                case RECEIVE_OTP:
                    getOTP();
                    break;
                case ISSUE_NEW_CARD:
                    // Each issue entry opens ComposeActivity, passing its start screen as the enum
                    // constant's name.
                    intent = new Intent(this, ComposeActivity.class);
                    intent.putExtra("composeStartDestination", MobileScreens.IssueNewCard.name());
                    break;
                case ISSUE_CARD_DELIVERY:
                    intent = new Intent(this, ComposeActivity.class);
                    intent.putExtra("composeStartDestination", MobileScreens.IssueCardDelivery.name());
                    break;
                case ISSUE_CARD_ACTIVATION:
                    intent = new Intent(this, ComposeActivity.class);
                    intent.putExtra("composeStartDestination", MobileScreens.IssueCardActivation.name());
                    break;
                case MANAGE_DEPOSIT:
                    intent = new Intent(this,ComposeActivity.class);
                    intent.putExtra("composeStartDestination", MobileScreens.ManageDepositForCardItemList.name());
                    break;
                default:
                    break;

            }

            // Only card-list screens are started for result, with request code 1030. Branches that
            // fired a request leave intent null, so nothing is started.
            if (intent != null) {
                if (isForResult)
                    startActivityForResult(intent, 1030);
                else
                    startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception is logged with its class name and message, and the click is dropped.
            Log.e(this.getClass().getSimpleName() + " :handleItemClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Get otp for receiving token through mbs message box.
     */
    protected void getOTP() {
        new CardListRequest(CardListMessagePurpose.GetCardOTPThroughMBSMessageBox).fire();
    }

    @Override
    protected ArrayList<Action> getActions() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.card_service);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isContentProtectedOnAppSwitching() {
        return true;
    }
}
