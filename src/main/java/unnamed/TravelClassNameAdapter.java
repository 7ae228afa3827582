/*
 * Shows one text row per string in the item_rv_travel_class layout. Each holder binds by position,
 * reading the string through the static getItems accessor on its enclosing adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.List;

/**
 * Keeps the strings by reference; nothing here copies or changes them.
 */
public class TravelClassNameAdapter extends RecyclerView.Adapter<TravelClassNameAdapter.TravelClassViewHolder> {
    public final List<String> items;

    public TravelClassNameAdapter(List<String> items) {
        this.items = items;
    }

   /**
    * Returns the raw list, so its elements come back as Object and callers must cast them.
    */
   public static List getItems(TravelClassNameAdapter adapter) {
      return adapter.items;
   }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        if (items == null) return 0;
        return items.size();
    }

   @Override
   public void onBindViewHolder(TravelClassViewHolder holder, int position) {
      // The holder does the binding and reads the text from the list itself.
      holder.bindPosition(position);
   }

    @Override
    public TravelClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false: the RecyclerView attaches rows itself, and the parent only supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_travel_class, parent, false);
        return new TravelClassViewHolder(view);
    }

    /**
     * Inner (non-static) class so a holder can reach its own adapter's list.
     */
    public class TravelClassViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public TravelClassViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_travel_class);
        }

        public final void bindPosition(int pos){
            // The cast is needed because getItems returns a raw List. The list is kept by
            // reference, so any change to it needs a notify call before position is bound.
            label.setText((CharSequence) TravelClassNameAdapter.getItems(TravelClassNameAdapter.this).get(pos));
        }
    }
}
