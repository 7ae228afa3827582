/*
 * A picker page that shows the date selector's text-input view and forwards each selection to the
 * resultConsumers list it inherits. Its three settings travel under fixed bundle keys. newInstance
 * writes them as arguments, onSaveInstanceState writes the current values, and onCreate reads
 * whichever bundle applies. onCreateView relies on onCreate having filled the fields, which the
 * fragment lifecycle ensures by calling onCreate first.
 */
package unnamed;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.CalendarConstraints;

import java.util.Iterator;

public final class MaterialTextInputPicker<S> extends BasePickerFragment<S> {
    /**
     * Filled from THEME_RES_ID_KEY. The yearThemeResId passed to newInstance is what ends up here.
     */
    public int themeResId;
    public DateSelector<S> dateSelector;
    public CalendarConstraints calendarConstraints;

    /**
     * Use this factory; onCreate falls back to these arguments when there is no saved state.
     */
    public static <T> MaterialTextInputPicker<T> newInstance(DateSelector<T> dateSelector, int yearThemeResId, CalendarConstraints calendarConstraints) {
        MaterialTextInputPicker<T> pickerFragment = new MaterialTextInputPicker<>();
        Bundle bundle = new Bundle();
        bundle.putInt("THEME_RES_ID_KEY", yearThemeResId);
        bundle.putParcelable("DATE_SELECTOR_KEY", dateSelector);
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", calendarConstraints);
        pickerFragment.setArguments(bundle);
        return pickerFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Saved state wins over arguments, and both use the same keys. With neither,
        // getArguments() is null, so arguments from newInstance are required.
        if (bundle == null) {
            bundle = getArguments();
        }
        this.themeResId = bundle.getInt("THEME_RES_ID_KEY");
        // These casts are unchecked, so the stored parcelables must be the types newInstance put
        // there.
        this.dateSelector = (DateSelector) bundle.getParcelable("DATE_SELECTOR_KEY");
        this.calendarConstraints = (CalendarConstraints) bundle.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflater is wrapped with themeResId so the selector's view is styled by that theme.
        LayoutInflater layoutInflaterCloneInContext = layoutInflater.cloneInContext(new ContextThemeWrapper(getContext(), this.themeResId));
        // A new listener is built for each view, so a recreated view gets its own listener reading
        // the fragment's current consumer list.
        return this.dateSelector.onCreateTextInputView(layoutInflaterCloneInContext, viewGroup, bundle, this.calendarConstraints, new OnSelectionChangedListener<S>() {
            // Passes each selection to every registered consumer, in list order.
            @Override
            public void accept(S s) {
                // The list is read at each selection, so consumers added after the view was built
                // still receive later values.
                Iterator<OnSelectionChangedListener<S>> it = MaterialTextInputPicker.this.resultConsumers.iterator();
                while (it.hasNext()) {
                    it.next().accept(s);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Same keys as newInstance, so onCreate reads either source the same way.
        bundle.putInt("THEME_RES_ID_KEY", this.themeResId);
        bundle.putParcelable("DATE_SELECTOR_KEY", this.dateSelector);
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);
    }
}
