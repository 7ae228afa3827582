/*
 * Inflates one row per train. Each holder binds by position: it shows the name and shows or
 * removes the bike and wifi icons from the summary's flags. A tap on an icon shows a fixed toast
 * through the ClickListener attached when the holder is built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.List;

/**
 * Shows one row per TrainSummary. The list is kept by reference, so changes appear only after the
 * adapter is notified. A null list shows no rows.
 */
public class TrainNameAdapter extends RecyclerView.Adapter<TrainNameAdapter.TravelClassViewHolder> {

    public final List<TrainSummary> items;

    public TrainNameAdapter(List<TrainSummary> items) {
        this.items = items;

    }

    /**
     * Inner, not static, so bindItem can read the adapter's items field.
     */
    public class TravelClassViewHolder extends RecyclerView.ViewHolder {

        public final TextView travelClassText;
        public final ImageView bikeIcon;
        public final ImageView wifiIcon;

        public TravelClassViewHolder(View view) {
            super(view);
            travelClassText = view.findViewById(R.id.tv_travel_class);
            bikeIcon = view.findViewById(R.id.iv_bike);
            wifiIcon = view.findViewById(R.id.iv_wifi);

            // Listeners are attached once per holder, not per bind, because the toast text does
            // not depend on the item.
            bikeIcon.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View view) {
                    ToastUtils.showToast(view.getContext(), R.string.bike_limited);
                }
            });

            wifiIcon.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View view) {
                    ToastUtils.showToast(view.getContext(), R.string.wifi_available);
                }
            });
        }

        private void bindItem(int position) {
            // position is always below getItemCount, since onBindViewHolder only passes positions
            // the RecyclerView got from it.
            TrainSummary trainInfo = items.get(position);

            travelClassText.setText(trainInfo.getTrainName());

            // GONE hides an icon without leaving space. Both icons are set on every bind because
            // recycled holders keep the visibility from their previous item.
            bikeIcon.setVisibility(trainInfo.hasBike() ? View.VISIBLE : View.GONE);
            wifiIcon.setVisibility(trainInfo.hasWifi() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(TravelClassViewHolder holder, int position) {
        // Binding is delegated to the holder, which fetches the item itself.
        holder.bindItem(position);
    }

    @Override
    public TravelClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false: the RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        return new TravelClassViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_travel_class_with_extras, parent, false));
    }
}
