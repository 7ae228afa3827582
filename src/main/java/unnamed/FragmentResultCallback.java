/*
 * Single-method callback that receives a Bundle result, so it can be written as a lambda.
 */
package unnamed;

import android.os.Bundle;

/**
 * Receives the result bundle that BaseCoordinatorFragment.setFragmentResultListener was waiting for.
 */
public interface FragmentResultCallback {
    void onResult(Bundle result);
}
