/*
 * Declares a parcelable date selection whose value has type S. Callers can read the chosen days as
 * Long values or as Range pairs of Long bounds, and ask whether the selection is complete. They
 * can also build display strings, an accessibility description and a theme id from a Context, and
 * change the selection by passing a single day to select.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.a;

import java.util.Collection;

/**
 * Parcelable date selection whose value has type S. The view built by onCreateTextInputView reports results
 * through the given OnSelectionChangedListener.
 */
public interface DateSelector<S> extends Parcelable {

    Collection<Long> getSelectedDays();

    Collection<Range<Long, Long>> getSelectedRanges();

    S getSelection();

    boolean isSelectionComplete();

    View onCreateTextInputView(
        LayoutInflater layoutInflater,
        ViewGroup viewGroup,
        Bundle savedInstanceState,
        a constraintsLimiter,
        OnSelectionChangedListener<S> cb
    );

    String getDateString(Context context);

    String getSelectionContentDescription(Context context);

    int getDefaultThemeResId(Context context);

    String getHint();

    void select(long day);

}
