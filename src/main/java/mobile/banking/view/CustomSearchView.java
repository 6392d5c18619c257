/*
 * A search box that runs a search after every edit of its text field, with no separate search
 * button. It inflates view_search into itself and registers itself as the field's TextWatcher. On
 * each change it trims the text, lowercases it with the default locale, passes it through
 * PersianUtil.replaceForbidenCharacters and hands it to the registered SearchInterface with
 * SearchType.DEFAULT. resetSearchView clears the field without firing a search.
 */
package mobile.banking.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Locale;

import mob.banking.android.R;

import mobile.banking.enums.SearchType;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;

public class CustomSearchView extends LinearLayout implements TextWatcher{

    //region variables
    private SearchInterface searchInterface = null;
    //endregion

    //region view
    public EditText editTextSearch;
    //endregion

    public CustomSearchView(Context context) {
        super(context);
        initiateView();
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initiateView();
    }

    public CustomSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initiateView();
    }

    private void initiateView() {
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            // With attachToRoot true, inflate returns this view, so findViewById searches the
            // inflated children.
            View view = layoutInflater.inflate(R.layout.view_search, this, true);
            editTextSearch = view.findViewById(R.id.searchField);
            // This only sets the keyboard's action button. No editor action listener is set, so
            // searching is driven by text changes alone.
            editTextSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editTextSearch.addTextChangedListener(this);

        } catch (Exception e) {
            // Failures are only logged, and editTextSearch can then stay null; later calls then
            // fail inside their own try blocks.
            Log.e(getClass().getSimpleName() + " :initiateView", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    public void resetSearchView() {
        try {
            //detach the listener so clearing the text does not trigger a search
            editTextSearch.removeTextChangedListener(this);
            editTextSearch.setText("");
            // Reattaching here means edits typed after the reset search again.
            editTextSearch.addTextChangedListener(this);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :resetSearchView", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void onClickDoSearch() {
        try {
            // For example, "  Card " becomes "card" before the forbidden-character replacement.
            String searchedPhrase = PersianUtil.replaceForbidenCharacters(editTextSearch.getText().toString().trim().toLowerCase(Locale.getDefault()));

            // With no interface set, the phrase is computed and then dropped.
            if (searchInterface != null)
                searchInterface.doSearch(searchedPhrase, SearchType.DEFAULT);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClickViewFilter", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /********************************* implementation of TextWatcher *********************************/
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for every change, including text set from code, except the clear inside
        // resetSearchView.
        onClickDoSearch();
    }

    public void setSearchInterface(SearchInterface searchInterface) {
        this.searchInterface = searchInterface;
    }

    /**
     * Callback that receives each cleaned phrase.
     */
    public interface SearchInterface {
        void doSearch(String searchedPhrase, SearchType searchType);
    }
}
