/*
 * List adapter whose setItems replaces the whole list reference and redraws every row. Each holder
 * looks its product up by adapter position when tapped, so the listener gets the item that row
 * shows at that moment.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The rows of the card's period products: name, class, validity and price; a tap picks the product.
 */
public class CardProductsAdapter extends RecyclerView.Adapter<CardProductsAdapter.ProductViewHolder> {

    public interface OnProductPicked {
        void onProductPicked(TravelTicket product);
    }

    /**
     * Starts empty, so getItemCount works before setItems. setItems keeps the caller's list object
     * itself, so later changes to that list show only after another notify.
     */
    public List<TravelTicket> items = new ArrayList<>();
    public final OnProductPicked listener;

    public CardProductsAdapter(OnProductPicked listener) {
        this.listener = listener;
    }

    public void setItems(List<TravelTicket> items) {
        this.items = items;
        // Redraws every row, without per-item change animations.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_card_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView seatClass;
        public final TextView validity;
        public final TextView price;

        public ProductViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_card_product_name);
            seatClass = itemView.findViewById(R.id.tv_card_product_class);
            validity = itemView.findViewById(R.id.tv_card_product_validity);
            price = itemView.findViewById(R.id.tv_card_product_price);
            itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    // The position is read at click time, not at bind time, so a row reused for
                    // another item reports that item.
                    listener.onProductPicked(items.get(getBindingAdapterPosition()));
                }
            });
        }

        public void bind(TravelTicket product) {
            name.setText(product.getsTariffProductName());
            // Only seat class id 1 shows first class; every other id, 0 included, shows second
            // class.
            seatClass.setText(product.getAdditionalData().getSeatClassId() == 1 ? R.string.filter_first_class : R.string.filter_second_class);
            validity.setText(product.getValidityText(itemView.getContext()));
            // Locale.GERMAN makes the decimal separator a comma: with a %.2f pattern, 12.5 becomes
            // 12,50.
            price.setText(String.format(Locale.GERMAN, itemView.getContext().getString(R.string.price_eur), product.getfPriceValue()));
        }
    }
}
