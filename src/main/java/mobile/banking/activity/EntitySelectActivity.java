/*
 * Base of the pickers. initForm binds the shared layout and then reads the caller's extras through
 * getIntentContent. setupForm wires the add, close and clear buttons, the search box and the
 * optional segment. It then loads entities once, configures the drag list and builds the adapter.
 * Every change rebuilds the adapter from getItems: a keystroke, a segment switch, a delete or the
 * return of the add screen. getItems is the subclass's, reading the search, searchType, entities
 * and segment state kept here. The picker slides in from the bottom on creation and slides out on
 * finish.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.adapter.SelectCardWithSearchRecyclerAdapter;
import mobile.banking.entity.Entity;
import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.enums.SearchType;
import mobile.banking.model.OnRecyclerViewItemClickListener;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.view.CustomSearchView;
import mobile.banking.view.EmptyMessageWithImageView;
import mobile.banking.view.LoadingTryAgainView;

/**
 * Base of the pickers: a searchable drag list of rows (SelectBaseMenuModel) built by getItems,
 * with an add button (addEntity), an optional two-tab segment (hasSegment), per-row edit and
 * delete actions, and reordering by drag (doMove). A tapped row goes to handleItemClick.
 */
public abstract class EntitySelectActivity extends GeneralActivity implements OnRecyclerViewItemClickListener,
        SelectCardWithSearchRecyclerAdapter.OnOptionItemClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Set only by doSearch, already trimmed and cleaned, for getItems to filter by.
     */
    protected String search = "";
    protected SearchType searchType = SearchType.DEFAULT;
    protected SelectCardWithSearchRecyclerAdapter adapter;
    protected List<Entity> entities;
    /**
     * The adapter is given this same list instance. setAdapter empties it and refills it on every
     * rebuild.
     */
    protected ArrayList<SelectBaseMenuModel> mItems = new ArrayList<>();
    /**
     * The order of each listed entity (key and value); doMove hands these orders to the rows in
     * their new positions.
     */
    protected TreeMap<Integer, Integer> orderTreeMap = new TreeMap<>();
    /**
     * The highest order of the saved entities, set by getItems; a new entity goes after it.
     */
    protected AtomicInteger lastOrder = new AtomicInteger(0);

    protected DragListView dragListView;
    protected LoadingTryAgainView loadingTryAgainView;
    protected LinearLayout layoutContent;
    protected View emptyLayout;
    protected EmptyMessageWithImageView emptyView;
    protected View vAdd;
    /**
     * The search box above the list; a second one (vSearchInList) can stand inside the list.
     */
    protected CustomSearchView vSearch;
    protected CustomSearchView vSearchInList;
    protected View vClose;
    protected View titleList;
    protected RadioGroup depositSegment;
    protected EditText searchField;
    /**
     * It stays -1 until startActivityForAddEntity runs, and no result is delivered under -1, so
     * until then no result refreshes the list.
     */
    private int addEntityRequestCode = -1;

    protected abstract int getRowLayout();

    protected abstract ArrayList<SelectBaseMenuModel> getItems();

    protected abstract int getAdditionalIcon();

    protected abstract AdditionalIconOption getAdditionalIconOption();

    /**
     * Whether the delete action comes before the edit action on a row.
     */
    protected abstract boolean showDeleteFirst();

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_entity_select);
        titleTextView = findViewById(R.id.fieldTextTitle);
        layoutContent = findViewById(R.id.layoutContent);
        dragListView = findViewById(R.id.dragListView);
        loadingTryAgainView = findViewById(R.id.loading_try_layout);
        emptyLayout = findViewById(R.id.emptyLayout);
        emptyView = findViewById(R.id.empty_view);
        vAdd = findViewById(R.id.addButton);
        vSearch = findViewById(R.id.searchView);
        vSearchInList = findViewById(R.id.searchInList);
        vClose = findViewById(R.id.closeButton);
        titleList = findViewById(R.id.titleList);
        depositSegment = findViewById(R.id.depositSegment);
        // This is the text box inside the upper search view, and its edits drive doSearch.
        searchField = vSearch.editTextSearch;
        // Runs before setupForm builds the list, so extras read here can shape getEntities and
        // getItems.
        getIntentContent();
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        titleTextView.setText(getActivityTitle());
        vAdd.setVisibility(showAddEntity() ? View.VISIBLE : View.GONE);
        vAdd.setOnClickListener(this);
        vClose.setOnClickListener(this);
        findViewById(R.id.closeSearch).setOnClickListener(this);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-runs the search and rebuilds the whole adapter.
                doSearch(s.toString());
            }
        });
        // The segment is hidden unless hasSegment, but its titles and listener are set either way.
        depositSegment.setVisibility(hasSegment() ? View.VISIBLE : View.GONE);
        ((RadioButton) findViewById(R.id.radioButtonOther)).setText(getRadio1Title());
        ((RadioButton) findViewById(R.id.radioButtonSelf)).setText(getRadio2Title());
        depositSegment.setOnCheckedChangeListener(this);
        // The base getEntities just returns this field, which is still null here unless a subclass
        // has set it or overrides the method.
        entities = getEntities();
        setupListView();
        setAdapter();
    }

    /**
     * Reads the caller's extras; runs in initForm, before the list is built.
     */
    protected void getIntentContent() {
    }

    protected boolean showAddEntity() {
        return true;
    }

    protected void addEntity() {
    }

    protected boolean hasSegment() {
        return false;
    }

    protected String getRadio1Title() {
        return getString(R.string.entitySelect_Other);
    }

    protected String getRadio2Title() {
        return getString(R.string.entitySelect_Self);
    }

    /**
     * The entities getItems lists; null lets getItems load them itself.
     */
    public List<Entity> getEntities() {
        return entities;
    }

    protected AtomicInteger getLastOrder() {
        return lastOrder;
    }

    protected ArrayList<Entity> getArrayList(Entity[] array) {
        // A null array gives an empty list. The copy into an ArrayList makes the result resizable,
        // which Arrays.asList alone is not.
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    protected int getDragLayoutId() {
        return R.id.cardHandle;
    }

    protected boolean isDragEnabled() {
        return false;
    }

    protected boolean canNotDragAboveTopItem() {
        return true;
    }

    /**
     * Saves the orders of the rows after a drag.
     */
    protected void doMove() {
    }

    protected void setupListView() {
        dragListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Dragging is off unless a subclass enables isDragEnabled.
        dragListView.setDragEnabled(isDragEnabled());
        dragListView.setCanDragHorizontally(false);
        dragListView.setCanNotDragAboveTopItem(canNotDragAboveTopItem());
        dragListView.setDragListListener(new DragListView.DragListListener() {
            @Override
            public void onItemDragStarted(int position) {
            }

            @Override
            public void onItemDragging(int itemPosition, float x, float y) {
            }

            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                // A drop back at the starting position saves nothing.
                if (fromPosition != toPosition)
                    doMove();
            }
        });
    }

    protected void setAdapter() {
        try {
            // mItems is emptied before getItems runs. If getItems throws, the old adapter, which
            // holds this same list, is left in place showing nothing, and the error is only
            // logged.
            mItems.clear();
            ArrayList<SelectBaseMenuModel> items = getItems();
            refreshListViewBasedItems(items);
            mItems.addAll(items);
            adapter = new SelectCardWithSearchRecyclerAdapter(mItems, this, getRowLayout(), getActions(), this, getDragLayoutId(), true, getAdditionalIcon(), getAdditionalIconOption(), this);
            dragListView.setAdapter(adapter, false);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setAdapter", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * The list's title shows only above rows, and only when it has a text.
     */
    protected void refreshListViewBasedItems(ArrayList<SelectBaseMenuModel> items) {
        // The title view counts only when it is a TextView with text. Any other view, or empty
        // text, keeps the title hidden.
        boolean hasTitle = titleList instanceof TextView && ((TextView) titleList).getText().length() > 0;
        titleList.setVisibility(items != null && !items.isEmpty() && hasTitle ? View.VISIBLE : View.GONE);
    }

    /**
     * Reloads the entities (getEntities after dropping the ones held) and rebuilds the list.
     */
    protected void refreshEntities() {
        // The field is cleared first, so an override of getEntities that loads when the field is
        // null fetches fresh data. With the base method, entities stays null.
        entities = null;
        entities = getEntities();
        setAdapter();
    }

    protected void doSearch(String search) {
        doSearch(search, SearchType.DEFAULT);
    }

    /**
     * Lists the rows matching search, trimmed and with its forbidden characters replaced (the
     * typed card number when searchType is SECTION_SEARCH).
     */
    protected void doSearch(String search, SearchType searchType) {
        // A null search becomes "". An input of "  12 " is trimmed to "12" before its forbidden
        // characters are replaced.
        this.search = search == null ? "" : PersianUtil.replaceForbidenCharacters(search.trim());
        this.searchType = searchType;
        // searchType lasts until the next doSearch. The one-argument form resets it to DEFAULT.
        setAdapter();
    }

    protected void setHideKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    protected abstract void handleItemClick(SelectBaseMenuModel baseMenuModel);

    @Override
    public void onRecyclerViewItemClick(Object object) {
        // The adapter is expected to pass the clicked SelectBaseMenuModel.
        handleItemClick((SelectBaseMenuModel) object);
    }

    @Override
    public void onOptionItemClicked(Object option) {
    }

    /**
     * The edit and delete actions of a row; each action's view carries its row as its tag.
     */
    protected ArrayList<Action> getActions() {
        Action edit = new Action(0, getString(R.string.entitySelect_Edit), this::handleOnClickEdit);
        // Delete always asks for confirmation first, and the base message is empty.
        Action delete = new Action(0, getString(R.string.entitySelect_Delete), v -> {
            final SelectBaseMenuModel model = (SelectBaseMenuModel) v.getTag();
            createAlertDialogBuilder()
                    .setMessage(getDeleteRowMessage())
                    .setPositiveButton(R.string.cmd_Ok, (dialog, which) -> {
                        // The row's value is the Entity itself. After deleting it, the list is
                        // rebuilt from getItems, while the entities field itself is left as it
                        // was.
                        deleteEntity((Entity) model.getValue());
                        setAdapter();
                    })
                    .setNegativeButton(R.string.cmd_Cancel, null)
                    .show();
        });
        ArrayList<Action> actions = new ArrayList<>();
        // Both positions use showDeleteFirst, so exactly one edit and one delete action are
        // returned, in one order or the other.
        actions.add(showDeleteFirst() ? delete : edit);
        actions.add(showDeleteFirst() ? edit : delete);
        return actions;
    }

    protected void handleOnClickEdit(View v) {
    }

    protected String getDeleteRowMessage() {
        return "";
    }

    protected void deleteEntity(Entity entity) {
    }

    /**
     * Starts the add screen; the list is refreshed when it returns.
     */
    protected void startActivityForAddEntity(Intent intent, int requestCode) {
        // The code is remembered so that onActivityResult can tell the add screen's return apart
        // from others.
        addEntityRequestCode = requestCode;
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is refreshed on the add screen's return whatever its result code, cancel
        // included.
        if (requestCode == addEntityRequestCode)
            refreshEntities();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A segment switch re-applies the list settings and rebuilds the rows, for getItems to
        // read the checked side.
        setupListView();
        setAdapter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The null check runs only after the base onClick has already been given the view.
        if (v == null)
            return;
        if (v == vAdd) {
            addEntity();
        } else if (v == vClose) {
            finish();
        } else if (v.getId() == R.id.closeSearch) {
            // Clearing the text fires afterTextChanged, which runs doSearch with "" and shows the
            // full list again.
            searchField.setText("");
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startAnimation();
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is overridden right after super.finish, where it applies to the closing
        // screen.
        exitAnimation();
    }

    /**
     * The picker slides in from the bottom and out again.
     */
    protected void startAnimation() {
        // A zero for the outgoing screen means it leaves without animation while the picker slides
        // up.
        overridePendingTransition(R.anim.slide_in_from_bottom, 0);
    }

    protected void exitAnimation() {
        overridePendingTransition(0, R.anim.slide_out_from_bottom);
    }
}
