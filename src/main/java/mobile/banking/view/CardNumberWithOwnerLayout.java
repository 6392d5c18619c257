/*
 * A compound LinearLayout that shows a number split across four MonitoringEditText segments, with
 * title, bank icon, owner, bank name and progress views around them. It inflates its layout and
 * registers itself as text watcher, clipboard listener and key listener on every segment. While a
 * segment has focus, each edit triggers an owner-data lookup through CardOwnerUtil and the
 * optional extra callback in onTextChanged. afterTextChanged then runs the optional search
 * callback and CardUtil.handleAfterTextChangedCardNumber. Pastes and large insertions go through
 * CardUtil.handleOnTextPasteCardNumber, and key presses go through
 * CardUtil.handleOnKeyListenerCardNumber. setCardNumber writes with the watcher detached so that
 * these handlers stay quiet.
 */
package mobile.banking.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.activity.GeneralActivity;
import mobile.banking.util.CardOwnerUtil;
import mobile.banking.util.CardUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class CardNumberWithOwnerLayout extends LinearLayout implements TextWatcher, ClipCommandListener, View.OnKeyListener {

    /**
     * The segments are concatenated in order 1 to 4 by getCardNumber and filled in the same order
     * by setCardNumber.
     */
    public MonitoringEditText cardNumber1;
    public MonitoringEditText cardNumber2;
    public MonitoringEditText cardNumber3;
    public MonitoringEditText cardNumber4;
    public TextView textViewCardNumberTitle;
    public ImageView imageViewBankIcon;
    public TextView textViewCardOwner;
    public TextView textViewBankName;
    public ProgressBar progressBarCardNumber;
    /**
     * Created during initiateView. handleSetCardData is called from onTextChanged and onTextPaste,
     * and setRootViews is called from onAttachedToWindow.
     */
    public CardOwnerUtil cardOwnerUtil;
    /**
     * With no callback set, getNextView yields null for the CardUtil helpers.
     */
    private NextViewInterface nextViewInterface = null;
    /**
     * Optional callback that onTextChanged invokes after the owner-data request on each focused
     * edit.
     */
    private ExtraTextWatcherInterface extraTextWatcherInterface;
    /**
     * Optional callback that afterTextChanged invokes before the CardUtil helper.
     */
    private SearchInterface searchInterface;

    /**
     * Each constructor finishes with initiateView, so the views exist whether the layout is
     * inflated from XML or built in code.
     */
    public CardNumberWithOwnerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initiateView();
    }

    public CardNumberWithOwnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initiateView();
    }

    public CardNumberWithOwnerLayout(Context context) {
        super(context);
        initiateView();
    }

    /**
     * The views are looked up only after the inflate with attachToRoot true has made them children
     * of this layout. A failure is only logged, so fields assigned after the failing step stay
     * null.
     */
    private void initiateView() {
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_card_number_with_owner, this, true);
            cardNumber1 = (MonitoringEditText) findViewById(R.id.cardNumber1);
            cardNumber2 = (MonitoringEditText) findViewById(R.id.cardNumber2);
            cardNumber3 = (MonitoringEditText) findViewById(R.id.cardNumber3);
            cardNumber4 = (MonitoringEditText) findViewById(R.id.cardNumber4);
            textViewCardNumberTitle = (TextView) findViewById(R.id.textViewCardNumberTitle);
            imageViewBankIcon = (ImageView) findViewById(R.id.imageViewBankIcon);
            textViewCardOwner = (TextView) findViewById(R.id.textViewCardOwner);
            progressBarCardNumber = (ProgressBar) findViewById(R.id.progressBarCardNumber);
            textViewBankName = (TextView) findViewById(R.id.textViewBankName);

            // Before this view is added to a parent, getRootView returns this layout itself, so
            // the root passed here is only this layout.
            cardOwnerUtil = new CardOwnerUtil(getRootView(), GeneralActivity.lastActivity);
            addCardTextWatcher();

            // One listener instance covers all four segments, so each callback works out the
            // segment from focus or from the view argument.
            cardNumber1.setOnClipCommandListener(this);
            cardNumber2.setOnClipCommandListener(this);
            cardNumber3.setOnClipCommandListener(this);
            cardNumber4.setOnClipCommandListener(this);

            cardNumber1.setOnKeyListener(this);
            cardNumber2.setOnKeyListener(this);
            cardNumber3.setOnKeyListener(this);
            cardNumber4.setOnKeyListener(this);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :" + "initiateView", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * setCardNumber undoes this with removeCardTextWatcher and then calls it again once its writes
     * are done.
     */
    public void addCardTextWatcher() {
        try {
            cardNumber1.addTextChangedListener(this);
            cardNumber2.addTextChangedListener(this);
            cardNumber3.addTextChangedListener(this);
            cardNumber4.addTextChangedListener(this);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :" + "addCardTextWatcher", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void onTextCopy(View v) {
        // The clipboard gets all four segments joined with no separator. The false argument leaves
        // the fields as they are.
        copyNumberToClipboard(false);
    }

    @Override
    public void onTextCut(View v) {

    }

    /**
     * When isCut is true, the fields are emptied after copying, with the watcher still attached.
     */
    private void copyNumberToClipboard(boolean isCut) {
        try {
            Util.copyToClipboard(getCardNumber());
            if (isCut) {
                cardNumber1.setText("");
                cardNumber2.setText("");
                cardNumber3.setText("");
                cardNumber4.setText("");
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    public void onTextPaste(View v) {
        try {
            // Ignored unless a segment is focused. Whatever the helper returns, focus and cursor
            // end up at the end of the fourth segment, and a true result also requests owner data.
            if (cardNumber1.isFocused() || cardNumber2.isFocused() || cardNumber3.isFocused() || cardNumber4.isFocused()) {
                boolean cardOwnerData = CardUtil.handleOnTextPasteCardNumber(cardNumber1, cardNumber2, cardNumber3, cardNumber4, this);
                cardNumber4.requestFocus();
                cardNumber4.setSelection(cardNumber4.getText().toString().length());

                if (cardOwnerData) {
                    cardOwnerUtil.handleSetCardData();
                }
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        try {
            Log.d("ca: ", "onKey");
            // instanceof is false for null, so a null view is skipped, and only ACTION_DOWN is
            // forwarded so each press is handled once.
            if (v instanceof MonitoringEditText && event.getAction() == KeyEvent.ACTION_DOWN) {
                CardUtil.handleOnKeyListenerCardNumber((MonitoringEditText) v, keyCode, cardNumber1, cardNumber2, cardNumber3, cardNumber4, getNextView());
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :" + "onKey", e.getClass().getName() + ": " + e.getMessage());
        }
        // The event is never consumed, so the EditText still applies its own key handling.
        return false;
    }

    @Override
    public void onBackKey(View v) {
        Log.d("ca: ", "onBackKey");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.d("ca: ", "beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is how many characters were just inserted. For example, pasting "1234567812345678"
        // into one segment gives count 16, which is over 3, so the paste helper runs and its
        // result is ignored. Typing one digit gives count 1 and skips it. In both cases owner data
        // is requested and the extra callback runs, because TextWatcher calls onTextChanged before
        // afterTextChanged.
        try {
            Log.d("ca: ", "onTextChanged");
            if ((cardNumber1.isFocused() || cardNumber2.isFocused() || cardNumber3.isFocused() || cardNumber4.isFocused())) {
                if (count > 3) {
                    CardUtil.handleOnTextPasteCardNumber(cardNumber1, cardNumber2, cardNumber3, cardNumber4, this);
                }
                cardOwnerUtil.handleSetCardData();
                if (extraTextWatcherInterface != null) {
                    extraTextWatcherInterface.extraOnTextChanged();
                }
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :" + "onTextChanged", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            Log.d("ca: ", "afterTextChanged");
            // Edits made while no segment is focused are skipped. When they run, the search
            // callback comes before the CardUtil helper.
            if (cardNumber1.isFocused() || cardNumber2.isFocused() || cardNumber3.isFocused() || cardNumber4.isFocused()) {
                if (searchInterface != null) searchInterface.doSectionSearch();
                CardUtil.handleAfterTextChangedCardNumber(s, cardNumber1, cardNumber2, cardNumber3, cardNumber4, getNextView());
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Segments 1111, 2222, 3333, 4444 with "-" give "1111-2222-3333-4444", the input format of
     * setCardNumber. Exceptions here propagate to the caller.
     */
    public String getCardNumber(String separator) {
        return cardNumber1.getText().toString() + separator + cardNumber2.getText().toString() + separator +
                cardNumber3.getText().toString() + separator + cardNumber4.getText().toString();
    }

    /**
     * Gives "1111222233334444" for the same segments, or an empty string if reading any field
     * throws.
     */
    public String getCardNumber() {
        try {
            return cardNumber1.getText().toString() + cardNumber2.getText().toString() + cardNumber3.getText().toString() + cardNumber4.getText().toString();
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :" + "getCardNumber", e.getClass().getName() + ": " + e.getMessage());
            return "";
        }
    }

    private View getNextView() {
        return nextViewInterface != null ? nextViewInterface.getNextViewCardNumber() : null;
    }

    /**
     * While detached, setText on a segment calls neither onTextChanged nor afterTextChanged, so no
     * owner lookup or search fires.
     */
    public void removeCardTextWatcher() {
        try {
            cardNumber1.removeTextChangedListener(this);
            cardNumber2.removeTextChangedListener(this);
            cardNumber3.removeTextChangedListener(this);
            cardNumber4.removeTextChangedListener(this);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :" + "removeCardTextWatcher", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Expects four hyphen-separated parts. For example, "1111-2222-3333-4444" fills the fields
     * with 1111, 2222, 3333 and 4444. Input with fewer than four parts leaves the fields as they are.
     */
    public void setCardNumber(String cardNumberWithHyphen) {
        // Trailing empty parts are dropped by split, so "1111-2222-3333-" has three parts and
        // changes nothing. Any fifth or later part is not used.
        String[] cardArray = cardNumberWithHyphen.split("-");
        if (cardArray.length > 3) {
            removeCardTextWatcher();
            cardNumber1.setText(cardArray[0]);
            cardNumber2.setText(cardArray[1]);
            cardNumber3.setText(cardArray[2]);
            cardNumber4.setText(cardArray[3]);
            // The watcher comes back only after the four writes and the focus move, so none of the
            // writes triggers an owner lookup.
            cardNumber4.requestFocus();
            cardNumber4.setSelection(cardNumber4.getText().toString().length());
            addCardTextWatcher();
        }
    }

    /**
     * The watcher stays attached here, so if a segment has focus each empty setText still runs
     * onTextChanged and afterTextChanged.
     */
    public void clearCardNumber() {
        cardNumber1.setText("");
        cardNumber2.setText("");
        cardNumber3.setText("");
        cardNumber4.setText("");
    }

    /**
     * Returns the view to its blank look: fields and labels emptied, title visible, and the other
     * views gone. An exception stops the remaining steps and is logged.
     */
    public void clearCardNumberLayout() {
        try {
            clearCardNumber();

            textViewBankName.setText("");
            textViewCardOwner.setText("");

            textViewCardNumberTitle.setVisibility(View.VISIBLE);
            textViewBankName.setVisibility(View.GONE);
            textViewCardOwner.setVisibility(View.GONE);
            imageViewBankIcon.setVisibility(View.GONE);
            progressBarCardNumber.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :" + "clearCardNumberLayout", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // By the time this runs, the view sits in its window's hierarchy rather than being the
            // detached layout seen in the constructor.
            cardOwnerUtil.setRootViews();
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :" + "onAttachedToWindow", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    public void setNextViewInterface(NextViewInterface nextViewInterface) {
        this.nextViewInterface = nextViewInterface;
    }

    public void setExtraTextWatcherInterface(ExtraTextWatcherInterface extraTextWatcherInterface) {
        this.extraTextWatcherInterface = extraTextWatcherInterface;
    }

    public void setSearchInterface(SearchInterface searchInterface) {
        this.searchInterface = searchInterface;
    }

    /**
     * Provides the view that getNextView passes to the CardUtil key and after-text helpers.
     */
    public interface NextViewInterface {
        View getNextViewCardNumber();
    }

    /**
     * Invoked from onTextChanged on each focused edit, after handleSetCardData.
     */
    public interface ExtraTextWatcherInterface {
        void extraOnTextChanged();
    }

    public interface SearchInterface {
        void doSectionSearch();
    }
}
