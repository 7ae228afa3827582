/*
 * Base fragment that binds to its host activity, inflates the layout a subclass names and hands
 * view setup and teardown to subclass hooks. onAttach stores the context and casts the host to
 * both BaseActivity and the coordinator type, so the other members assume attachment has already
 * happened. Helpers replace child fragments with optional slide animations, register result
 * listeners that clear their result on delivery, show a dialog only when its tag is absent, and
 * show error toasts.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velnefen.sz.slovenskezeleznice.R;

public abstract class BaseCoordinatorFragment<T extends Coordinator> extends Fragment {

    /**
     * Simple name of the runtime subclass, not of this base class.
     */
    public final String tag = getClass().getSimpleName();
    public BaseActivity parent;
    public T coordinator = null;
    public AppState presenter;
    public Context context;


    public abstract int getLayoutId();
    public void initViews(View v, Bundle savedInstanceState){ }
    public void releaseViews(){}

    public void showUnknownError() {
        ToastUtils.showToast(context, R.string.error_unknown);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Both casts run in onAttach and throw ClassCastException if the host is not a
        // BaseActivity that also implements Coordinator.
        parent = (BaseActivity)context;
        coordinator =  (T)parent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(this.getLayoutId(), container, false);
    }


    @Override
    public void onDestroyView() {
        this.releaseViews();
        // Hides the host's loader when the view goes away, so a loader this fragment turned on is
        // not left showing.
        setProgressVisible(false);
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews(view, savedInstanceState);
    }

    /**
     * coordinator stays null until onAttach runs, so this throws only before attachment; a host of
     * the wrong type already failed there with ClassCastException.
     */
    public T getCoordinator() {
        if (coordinator == null) {
            throw new IllegalStateException("Parent Activity must implement your desired Coordinator!");
        } else {
            return coordinator;
        }
    }

    /**
     * Delegates to the host activity; before onAttach, parent is null and this throws
     * NullPointerException.
     */
    public void setProgressVisible(boolean visible){
      parent.showLoader(visible);
    }


    public void addChildFragment(Fragment fragment, int containerViewId, int animationType) {

        // This local shadows the tag field and uses the added fragment's class name instead.
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction fragmentTransaction =
            getChildFragmentManager().beginTransaction();


        // Maps animationType to enter and exit animations: 1 down, 2 up, 3 left, 4 right; any
        // other value, such as 0, commits with no custom animations.
        switch (animationType) {
            case 2:
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_up,
                    R.anim.slide_out_up);
                break;
            case 3:
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_left,
                    R.anim.slide_out_left);
                break;
            case 4:
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
                    R.anim.slide_out_right);
                break;
            case 1:
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_down,
                    R.anim.slide_out_down);
                break;
        }

        // Replace removes whatever child is in the container, and with no back stack entry, Back
        // will not bring the previous child back.
        fragmentTransaction.replace(containerViewId, fragment, tag);
        fragmentTransaction.disallowAddToBackStack();
        fragmentTransaction.commit();
    }



    public void setFragmentResultListener(String requestKey, FragmentResultCallback listener) {
        // Registering through the parent manager with this fragment as lifecycle owner delivers
        // results only while this fragment is at least started.
        getParentFragmentManager().setFragmentResultListener(requestKey, this, (key, result) -> onFragmentResult(requestKey, listener, key, result));
    }

    private void onFragmentResult(String requestKey, FragmentResultCallback listener, String key, Bundle result) {
        // Removes any result still stored under the key before passing this one to the callback.
        if (key.equals(requestKey)) {
            getParentFragmentManager().clearFragmentResult(requestKey);
            listener.onResult(result);
        }
    }

    public void showDialogOnce(AppDialog dialog, String tag) {

        FragmentManager fragmentManager = getParentFragmentManager();

        // Runs pending transactions first so a dialog shown just before under the same tag is
        // found; otherwise two quick calls could both see null and show duplicates.
        fragmentManager.executePendingTransactions();
        if (getParentFragmentManager().findFragmentByTag(tag) == null) {
            dialog.show(getParentFragmentManager(), tag);
        }

    }


    public void showNoInternetError(){
        ToastUtils.showToast(context, R.string.error_no_internet);
    }

    public void showNoServiceError(){
        ToastUtils.showToast(context, R.string.error_no_service);
    }
}
