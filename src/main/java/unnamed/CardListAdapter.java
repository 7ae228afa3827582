/*
 * Shows a list of MyCard items in a RecyclerView, one inflated row per card with its name and cuid
 * text. Row taps and delete-area taps go to a single CardActionListener. The adapter owns the list
 * and the listener, and each CardViewHolder is an inner class that reads both at click time. Taps
 * are dropped while the listener is null, so call setListener early, and replace data through
 * setCards so rows are redrawn.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> {
    public CardActionListener listener;
    /**
     * Held by reference, not copied, so edits made to this list elsewhere need a notify call
     * before rows update.
     */
    public List<MyCard> cards;

    public CardListAdapter(List<MyCard> cards) {
        this.cards = cards;
    }

    public void setListener(CardActionListener listener) {
        this.listener = listener;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_my_cards, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // bindHolder ignores the holder argument, and the row binds itself by position.
        holder.bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so bindItem is never asked for a position in a null list
        // through this path.
        return cards == null ? 0 : cards.size();
    }

    public interface CardActionListener {
        void onCardSelect(MyCard card);

        void onCardDelete(MyCard card);
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout deleteLayout;
        public final TextView cardNameView, cuidView;

        public CardViewHolder(View itemView) {
            super(itemView);

            cardNameView = itemView.findViewById(R.id.tv_card_name);
            cuidView = itemView.findViewById(R.id.tv_cuid);
            deleteLayout = itemView.findViewById(R.id.cl_delete_card);

            deleteLayout.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    notifyDelete();
                }
            });

            itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    notifyCardClick();
                }
            });
        }

        public void bindHolder(CardViewHolder holder, int position) {
            bindItem(position);
        }

        public final void bindItem(int position) {
            if (cards != null) {
                cardNameView.setText(cards.get(position).getCardName());
                cuidView.setText(cards.get(position).getCuid());
            }
        }

        public final void notifyDelete() {
            if (listener != null) {
                // The card is looked up at click time by the holder's current adapter position, so
                // a row that moved since binding still reports the card it now shows.
                listener.onCardDelete(cards.get(getBindingAdapterPosition()));
            }
        }

        public final void notifyCardClick() {
            if (listener != null) {
                listener.onCardSelect(cards.get(getBindingAdapterPosition()));
            }
        }
    }

    public void setCards(List<MyCard> cards) {
        this.cards = cards;
        // Redraws every row, since no finer change information is passed in.
        notifyDataSetChanged();
    }
}
