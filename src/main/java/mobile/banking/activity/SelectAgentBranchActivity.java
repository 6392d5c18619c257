/*
 * Shows the session's branches as a searchable list and returns the tapped branch's code to the
 * caller under "agentBranchCode". initForm sets the layout and finds the list, search field and
 * close button. setupForm then configures the list and builds the adapter over mItems. Each search
 * edit normalizes the text into search and calls refreshEntities. That method rebuilds mItems from
 * getItems in place, so the adapter, which holds that same list, only needs a change notice.
 * Dragging is off, and doMove and getIntentContent do nothing here.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mob.banking.android.R;

import mobile.banking.adapter.GeneralRecyclerAdapter;
import mobile.banking.entity.Entity;
import mobile.banking.model.OnRecyclerViewItemClickListener;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.session.BranchInfo;
import mobile.banking.session.SessionData;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;

public class SelectAgentBranchActivity extends GeneralActivity implements TextWatcher, OnRecyclerViewItemClickListener {

    protected DragListView dragListView;
    protected GeneralRecyclerAdapter adapter;
    protected EditText vSearch;
    /**
     * The adapter is built over this very list, so the list is cleared and refilled rather than
     * replaced.
     */
    public ArrayList<SelectBaseMenuModel> mItems = new ArrayList<>();
    protected List<Entity> entities;
    /**
     * Holds the trimmed, lower-cased, normalized search text. An empty value lets every branch
     * through.
     */
    String search = "";
    ImageView imageViewClose;

    /**
     * A branch is kept when the search is empty or appears in its labelled name or its code; for
     * example, search "12" keeps code "1203". The code is parsed as an int for the row's id and
     * last argument. A non-numeric code throws, and the branches gathered before it are still
     * returned.
     */
    protected ArrayList<SelectBaseMenuModel> getItems() {

        ArrayList<SelectBaseMenuModel> result = new ArrayList<>();

        try {

            for (BranchInfo branchInfo : SessionData.getBranchInfos()) {

                if (search == null || search.equals("")
                        || PersianUtil.replaceForbidenCharacters(getBranchName(branchInfo)).contains(search)
                        || branchInfo.getCode().contains(search)) {

                    result.add(new SelectBaseMenuModel(
                            Integer.parseInt(branchInfo.getCode()),
                            getBranchName(branchInfo),
                            branchInfo.getCode(),
                            R.drawable.agent_branch,
                            0,
                            branchInfo,
                            Integer.parseInt(branchInfo.getCode())));
                }
            }


            SessionData.getBranchInfos();

        } catch (Exception e) {

            Log.e(null, e.getClass().getName() + ": " + e.getMessage());
        }

        return result;
    }

    private String getBranchName(BranchInfo branchInfo) {
        return getString(R.string.branch) + " " + branchInfo.getName();
    }

    protected int getRowLayout() {
        return R.layout.view_row_select_agent_branch;
    }

    /**
     * Rebuilds the rows for the current search. Clearing and refilling mItems keeps the adapter's
     * reference valid before the adapter is told the data changed.
     */
    protected void refreshEntities() {
        try {
            entities = null;
            mItems.clear();
            mItems.addAll(getItems());
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :refreshEntities", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Any returned result, whatever its codes, triggers a rebuild of the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        refreshEntities();
    }

    /**
     * Relies on initForm having found dragListView. The list gets its layout manager before the
     * adapter is attached, and both happen before the superclass setup.
     */
    @Override
    protected void setupForm() {
        try {

            entities = null;

            setupListView();
            setAdapter();
            super.setupForm();

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    protected String getActivityTitle() {

        return getString(R.string.agentBranch);
    }

    /**
     * The list is vertical, never drags sideways, and drags only when isDrageEnabled says so,
     * which is false here. A drag that ends where it started does not call doMove.
     */
    protected void setupListView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        dragListView.setLayoutManager(layoutManager);
        dragListView.setDragEnabled(isDrageEnabled());
        dragListView.setCanDragHorizontally(false);

        dragListView.setDragListListener(new DragListView.DragListListener() {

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

                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + " :onItemDragEnded", e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            }

        });
    }

    /**
     * The adapter receives mItems, the row layout, this activity as click listener and the
     * drag-handle id.
     */
    protected void setAdapter() {

        try {

            mItems.clear();
            mItems.addAll(getItems());

            adapter = new GeneralRecyclerAdapter(mItems, this,
                    getRowLayout(), null,
                    this, getDragLayoutId(), false);

            dragListView.setAdapter(adapter, false);

        } catch (Exception e) {

            Log.e(getClass().getSimpleName() + " :setAdapter", e.getClass().getName() + ": " + e.getMessage());
        }

    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    public void onRecyclerViewItemClick(final Object object) {

        try {

            SelectBaseMenuModel action = (SelectBaseMenuModel) object;

            handleItemClick(action);

        } catch (Exception e) {

            Log.e(getClass().getSimpleName() + " :onRecyclerViewItemClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    /**
     * getText2 holds the branch code, the third value given to the row model in getItems.
     */
    protected void handleItemClick(final SelectBaseMenuModel action) {

        String branchCode = action.getText2();

        Intent returnIntent = new Intent();
        returnIntent.putExtra("agentBranchCode", branchCode);
        setResult(RESULT_OK, returnIntent);
        finish();

    }

    protected void doMove() {

    }

    protected int getDragLayoutId() {
        return R.id.cardHandle;
    }

    protected boolean isDrageEnabled() {
        return false;
    }

    protected boolean hasDelete() {
        return false;
    }

    /**
     * Reads the field rather than s. The text is trimmed, lower-cased in the default locale and
     * normalized the same way as branch names, and then the whole list is rebuilt on every edit.
     */
    @Override
    public void afterTextChanged(Editable s) {
        try {
            String text = vSearch.getText().toString().trim().toLowerCase(Locale.getDefault());
            text = PersianUtil.replaceForbidenCharacters(text);
            search = text;
            refreshEntities();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :afterTextChanged", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Sets its own layout, unlike onCreate. getIntentContent runs before any view is looked up.
     */
    @Override
    protected void initForm() {
        try {

            setContentView(R.layout.activity_select_agent_branch);

            getIntentContent();

            dragListView = (DragListView) findViewById(R.id.dragListView);

            vSearch = (EditText) findViewById(R.id.searchField);
            vSearch.addTextChangedListener(this);

            imageViewClose = (ImageView) findViewById(R.id.image_close);
            imageViewClose.setOnClickListener(this);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    protected void getIntentContent() {


    }

    /**
     * The close button finishes the activity, but the click still reaches the superclass handler.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v == imageViewClose) {
                finish();
            }
            super.onClick(v);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
