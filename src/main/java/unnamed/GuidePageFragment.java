/*
 * Builds one guide page. newInstance stores the page position in the fragment arguments, and
 * onCreateView reads it back to tint the page image with the colour at that index of
 * guide_page_colors.
 */
package unnamed;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.velnefen.sz.slovenskezeleznice.R;

/**
 * One page of the guide. Its art is not in the program: the page shows a plain placeholder image in
 * the page's own colour.
 */
public class GuidePageFragment extends Fragment {

    public static final String ARG_POSITION = "position";

    /**
     * The position travels in the arguments rather than in a field, so it survives when the system
     * recreates the fragment.
     */
    public static GuidePageFragment newInstance(int position) {
        final GuidePageFragment fragment = new GuidePageFragment();
        final Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_guide_page, container, false);
        // If the entry at the position is not defined, getColor falls back to 0, a fully
        // transparent colour. The array is recycled only after the colour has been read, because a
        // recycled TypedArray must not be used.
        final TypedArray colors = getResources().obtainTypedArray(R.array.guide_page_colors);
        ((ImageView) view.findViewById(R.id.iv_guide_page))
                .setColorFilter(colors.getColor(requireArguments().getInt(ARG_POSITION), 0));
        colors.recycle();
        return view;
    }
}
