/*
 * Draggable list of saved cards. Rows are keyed by record id so the drag list can track them while
 * they move. Binding cleans each card number once, then uses it for the row's display, bank icon
 * and tint, and for every action button. Tapping a row flips the card's open flag and redraws it,
 * showing or hiding its actions. Each action is passed to the activity with the card number.
 */
package mobile.banking.adapter;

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

import mob.banking.android.R;
import mobile.banking.activity.CardListNewActivity;
import mobile.banking.entity.Card;
import mobile.banking.util.BinUtil;
import mobile.banking.util.CardUtil;

/**
 * The rows of the saved card list: name, number and bank of each card. A row can be dragged to a
 * new place; a tap opens or closes it, and an open row offers the card's one-time second PIN, the
 * change of its main deposit, the home screen widget and the card's form.
 */
public class CardRecyclerAdapter extends DragItemAdapter<Card, CardRecyclerAdapter.ViewHolder> {

    private final int layoutId;
    private final int grabHandleId;
    private final boolean dragOnLongPress;
    private final CardListNewActivity activity;
    /**
     * Set just before the activity is asked for the one-time PIN, so the activity can read it back
     * later.
     */
    private String currentCardNumber;

    public CardRecyclerAdapter(ArrayList<Card> cards, int layoutId, int grabHandleId, boolean dragOnLongPress,
                               CardListNewActivity activity) {
        this.layoutId = layoutId;
        this.grabHandleId = grabHandleId;
        this.dragOnLongPress = dragOnLongPress;
        this.activity = activity;
        setItemList(cards);
    }

    /**
     * The card whose one-time second PIN was last asked for, null before any.
     */
    public String getCurrentCardNumber() {
        return currentCardNumber;
    }

    @Override
    public long getUniqueItemId(int position) {
        // The record id serves as the stable id the drag list uses to follow a row while it moves.
        return mItemList.get(position).getRecId();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Card card = mItemList.get(position);
        // Every later use in this row sees the number with its extra characters removed.
        String cardNumber = CardUtil.removeAdditionalCharacterOfCardNumber(card.getCardNumber());
        holder.name.setText(card.getName());
        holder.number.setText(CardUtil.getSeparatedCardNumber(cardNumber));
        holder.bank.setImageResource(BinUtil.obtainBankIcon(cardNumber));
        // mutate gives this row its own drawable, so its tint does not change the shared
        // card_top_shape on other rows.
        Drawable top = DrawableCompat.wrap(ContextCompat.getDrawable(activity, R.drawable.card_top_shape).mutate());
        DrawableCompat.setTint(top, ContextCompat.getColor(activity, BinUtil.obtainBankColor(cardNumber)));
        holder.top.setBackground(top);
        // The open state lives on the Card itself, so it survives rebinding and recycling.
        holder.actions.setVisibility(card.isOpen() ? View.VISIBLE : View.GONE);
        holder.content.setOnClickListener(v -> {
            card.setOpen(!card.isOpen());
            // Reads the position at click time, so it stays correct after rows have been dragged.
            notifyItemChanged(holder.getBindingAdapterPosition());
        });
        holder.otp.setOnClickListener(v -> {
            // Stored before the call, so getCurrentCardNumber already returns this card while the
            // activity handles it.
            currentCardNumber = cardNumber;
            activity.cardOtp(cardNumber);
        });
        holder.mainAccount.setOnClickListener(v -> activity.handleChangeMainAccountOfCard(cardNumber));
        holder.widget.setOnClickListener(v -> activity.checkMyCardForAddingWidget(cardNumber));
        holder.edit.setOnClickListener(v -> activity.startCardActivity(card));
    }

    public class ViewHolder extends DragItemAdapter.ViewHolder {
        final TextView name;
        final TextView number;
        final ImageView bank;
        final View top;
        final View content;
        final View actions;
        final View otp;
        final View mainAccount;
        final View widget;
        final View edit;

        ViewHolder(View view) {
            // Passes the drag handle id and the long-press setting to the drag library's holder.
            super(view, grabHandleId, dragOnLongPress);
            name = view.findViewById(R.id.textViewCardName);
            number = view.findViewById(R.id.cardNumberTextView);
            bank = view.findViewById(R.id.imageViewBank);
            top = view.findViewById(R.id.viewCardTop);
            content = view.findViewById(R.id.layoutCardContent);
            actions = view.findViewById(R.id.layoutCardActions);
            otp = view.findViewById(R.id.buttonCardOtp);
            mainAccount = view.findViewById(R.id.buttonChangeMainAccount);
            widget = view.findViewById(R.id.buttonAddWidget);
            edit = view.findViewById(R.id.buttonEditCard);
        }
    }
}
