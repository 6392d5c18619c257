/*
 * Feeds the card list to a DragItemAdapter and binds each card row. It keeps per-adapter state
 * that the host activity reads and writes: the set of cards with a running request, one shared
 * wait message, and the card last acted on. A row's buttons call methods on
 * ShaparakCardListActivity. The confirmed hub, one-time PIN and removal buttons first call select,
 * so the activity can read getSelectedCard or getCurrentCardNumber when its reply comes back.
 */
package mobile.banking.adapter;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import mob.banking.android.R;
import mobile.banking.activity.ShaparakCardListActivity;
import mobile.banking.data.card.common.enums.ShaparakActivationState;
import mobile.banking.entity.Card;
import mobile.banking.presentation.card.common.CardUtils;
import mobile.banking.util.BinUtil;
import mobile.banking.util.CardUtil;
import mobile.banking.util.Util;

/**
 * The rows of the source card list (the card services' cards): name, number and bank of each card,
 * and whether the Shaparak hub still wants it registered or reactivated. A row can be dragged to a
 * new place; a tap opens or closes it, and an open row offers the card's one-time second PIN, the
 * change of its main deposit, the home screen widget, its form and its removal. A card whose
 * request runs shows the wait message instead of its actions.
 */
public class ShaparakCardRecyclerAdapter extends DragItemAdapter<Card, ShaparakCardRecyclerAdapter.ViewHolder> {

    private final int layoutId;
    private final int grabHandleId;
    private final boolean dragOnLongPress;
    private final ShaparakCardListActivity activity;
    /**
     * Card numbers whose request is running. Only setLoadingState and removeItem change it, and a
     * number in it hides that row's actions and hub button.
     */
    private final Set<String> loadingCards = new HashSet<>();
    /**
     * One message is shared by every loading row; null leaves the text empty.
     */
    private String loadingMessage;
    private String currentCardNumber;
    /**
     * Set together with currentCardNumber by select, and null until a confirmed hub, PIN or
     * removal action.
     */
    private Card selectedCard;

    public ShaparakCardRecyclerAdapter(ArrayList<Card> cards, int layoutId, int grabHandleId, boolean dragOnLongPress,
                                       ShaparakCardListActivity activity) {
        this.layoutId = layoutId;
        this.grabHandleId = grabHandleId;
        this.dragOnLongPress = dragOnLongPress;
        this.activity = activity;
        // The list is handed to DragItemAdapter, which reads it later as mItemList.
        setItemList(cards);
    }

    /**
     * The card last acted on (its one-time PIN, the hub, its removal), null before any.
     */
    public String getCurrentCardNumber() {
        return currentCardNumber;
    }

    public Card getSelectedCard() {
        return selectedCard;
    }

    /**
     * No rebind happens here, so rows pick up the new text only when they are next bound.
     */
    public void setLoadingMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
    }

    /**
     * Only the set changes. The caller has to notify the adapter before the row shows or hides its
     * wait state. Adding a number twice keeps one entry, and removing an absent one does nothing.
     */
    public void setLoadingState(String cardNumber, boolean loading) {
        if (loading)
            loadingCards.add(cardNumber);
        else
            loadingCards.remove(cardNumber);
    }

    public void removeItem(String cardNumber) {
        for (int i = 0; i < mItemList.size(); i++) {
            // Only the first card with this number is removed, and a number not in the list leaves
            // everything unchanged.
            if (mItemList.get(i).getCardNumber().equals(cardNumber)) {
                // The number leaves the loading set too, so a card added again later does not
                // start out in the wait state.
                loadingCards.remove(cardNumber);
                removeItem(i);
                return;
            }
        }
    }

    @Override
    public long getUniqueItemId(int position) {
        // The id is derived from the card number, so it stays with the card while the row is
        // dragged, and equal numbers give equal ids.
        return mItemList.get(position).getCardNumber().hashCode();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The base bind is kept for DragItemAdapter's own handling of the holder.
        super.onBindViewHolder(holder, position);
        Card card = mItemList.get(position);
        String cardNumber = card.getCardNumber();
        holder.name.setText(card.getName());
        // A masked number from the server is preferred; otherwise the full number is shown in
        // separated form.
        holder.number.setText(Util.hasValidValue(card.getMaskedCardNumber()) ? card.getMaskedCardNumber() : CardUtil.getSeparatedCardNumber(cardNumber));
        holder.bank.setImageResource(BinUtil.obtainBankIcon(cardNumber));
        // mutate() gives this row its own drawable state, so tinting it with one bank's color does
        // not recolor the same shape in other rows.
        Drawable top = DrawableCompat.wrap(ContextCompat.getDrawable(activity, R.drawable.card_top_shape).mutate());
        DrawableCompat.setTint(top, ContextCompat.getColor(activity, BinUtil.obtainBankColor(cardNumber)));
        holder.top.setBackground(top);

        boolean loading = loadingCards.contains(cardNumber);
        holder.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
        holder.loadingMessage.setText(loadingMessage);
        // A closed row never shows actions, and an open row hides them while its card is loading.
        holder.actions.setVisibility(card.isOpen() && !loading ? View.VISIBLE : View.GONE);

        ShaparakActivationState state = card.getShaparakActivationState();
        // The hub button is governed by the card's state and loading flag, not by whether the row
        // is open. For Register or Reactivation it shows in a closed row too.
        boolean hubAction = !loading
                && (state == ShaparakActivationState.Register || state == ShaparakActivationState.Reactivation);
        holder.hub.setVisibility(hubAction ? View.VISIBLE : View.GONE);
        holder.hub.setText(state == ShaparakActivationState.Reactivation ? R.string.shaparak_reactivation_action_title : R.string.shaparak_register_action_title);

        holder.content.setOnClickListener(v -> {
            card.setOpen(!card.isOpen());
            // The position is read at tap time because dragging may have moved the row since it
            // was bound.
            notifyItemChanged(holder.getBindingAdapterPosition());
        });
        holder.hub.setOnClickListener(v -> {
            // The card is selected before the event fires, so the activity finds it in
            // getSelectedCard when it handles the hub request. Returning null satisfies Kotlin's
            // Unit from Java.
            Function1<DialogInterface, Unit> onConfirm = dialog -> {
                select(card);
                activity.fireShaparakEnrollmentHubStateEvent(card);
                dialog.dismiss();
                return null;
            };
            Function1<DialogInterface, Unit> onCancel = dialog -> {
                dialog.dismiss();
                return null;
            };
            if (state == ShaparakActivationState.Reactivation)
                CardUtils.INSTANCE.shaparakHubReactivationDialog(activity, onConfirm, onCancel);
            else
                CardUtils.INSTANCE.shaparakHubRegisterDialog(activity, onConfirm, onCancel);
        });
        holder.otp.setOnClickListener(v -> {
            // The card is selected before the request so that currentCardNumber names it when the
            // PIN result returns.
            select(card);
            activity.cardOtp(cardNumber);
        });
        // These three actions pass only the number and do not call select, so selectedCard and
        // currentCardNumber keep their earlier values.
        holder.mainAccount.setOnClickListener(v -> activity.handleChangeMainAccountOfCard(cardNumber));
        holder.widget.setOnClickListener(v -> activity.checkMyCardForAddingWidget(cardNumber));
        holder.edit.setOnClickListener(v -> activity.startEditCardActivity(cardNumber));
        // A null cancel listener lets the button just close the dialog. Only the positive button
        // selects the card and asks the activity to remove it.
        holder.delete.setOnClickListener(v -> Util.createAlertDialogBuilder(activity)
                .setMessage(R.string.delete_source_card_question)
                .setNegativeButton(R.string.cmd_Cancel, null)
                .setPositiveButton(R.string.cmd_DelRec, (dialog, which) -> {
                    select(card);
                    activity.deleteAccount(cardNumber);
                })
                .show());
    }

    private void select(Card card) {
        selectedCard = card;
        currentCardNumber = card.getCardNumber();
    }

    /**
     * The class is non-static so that its constructor can read the adapter's grabHandleId and
     * dragOnLongPress.
     */
    public class ViewHolder extends DragItemAdapter.ViewHolder {
        final TextView name;
        final TextView number;
        final ImageView bank;
        final View top;
        final View content;
        final View actions;
        final View loading;
        final TextView loadingMessage;
        final TextView hub;
        final View otp;
        final View mainAccount;
        final View widget;
        final View edit;
        final View delete;

        ViewHolder(View view) {
            super(view, grabHandleId, dragOnLongPress);
            name = view.findViewById(R.id.textViewCardName);
            number = view.findViewById(R.id.cardNumberTextView);
            bank = view.findViewById(R.id.imageViewBank);
            top = view.findViewById(R.id.viewCardTop);
            content = view.findViewById(R.id.layoutCardContent);
            actions = view.findViewById(R.id.layoutCardActions);
            loading = view.findViewById(R.id.layoutCardLoading);
            loadingMessage = view.findViewById(R.id.textViewCardLoading);
            hub = view.findViewById(R.id.buttonShaparakHub);
            otp = view.findViewById(R.id.buttonCardOtp);
            mainAccount = view.findViewById(R.id.buttonChangeMainAccount);
            widget = view.findViewById(R.id.buttonAddWidget);
            edit = view.findViewById(R.id.buttonEditCard);
            delete = view.findViewById(R.id.buttonDeleteCard);
        }
    }
}
