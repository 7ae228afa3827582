/*
 * Base fragment for screens with a shared app bar. initViews finds the title, back button, heart
 * icon, right text button and divider by id, and routes their clicks to onBackClicked,
 * onHeartClicked and closeScreen. The view fields exist only between initViews and onDestroyView,
 * so the other methods must be called in that window. The heart and the right button take turns in
 * one slot, and setFavorite either shows the empty heart or plays the heart animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velnefen.sz.slovenskezeleznice.R;

public abstract class AppBarFragment<VM extends BaseViewModel, C extends Coordinator> extends BaseViewModelFragment<VM, C> {

  /**
   * Static, so all instances share these interpolators; the tension of 4 on the overshoot one
   * makes the heart scale past full size before it settles.
   */
  public static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
  public ImageView heartView;
  public static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);
  public boolean isFavorite = false;
  public TextView rightButton;
  public View dividerView;

  /**
   * PurchaseHost is tested first, so a coordinator that implements both interfaces gets only that
   * close call; a coordinator of neither type makes the right button do nothing.
   */
  public void closeScreen() {
    if (getCoordinator() instanceof Coordinator.PurchaseHost) {
      ((Coordinator.PurchaseHost) getCoordinator()).close();
      return;
    }
    if (getCoordinator() instanceof Coordinator.FlatRateHost) {
      ((Coordinator.FlatRateHost) getCoordinator()).close();
    }
  }

  /**
   * Spins the heart once over 300 ms, then grows it on both axes from 0.2 to 1.0 over another 300
   * ms, so about 600 ms in all.
   */
  public final void playHeartAnimation() {
    AnimatorSet animatorSet = new AnimatorSet();
    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.heartView, "rotation", 0.0f, 360.0f);
    ofFloat.setDuration(300L);
    ofFloat.setInterpolator(accelerateInterpolator);
    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.heartView, "scaleX", 0.2f, 1.0f);
    ofFloat2.setDuration(300L);
    ofFloat2.setInterpolator(overshootInterpolator);
    ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(this.heartView, "scaleY", 0.2f, 1.0f);
    ofFloat3.setDuration(300L);
    ofFloat3.setInterpolator(overshootInterpolator);
    ofFloat3.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animator) {
        // The animation can outlive the view, because onDestroyView nulls heartView, so the swap
        // to the filled heart is skipped once the view is gone or the fragment is no longer added.
        if (heartView != null && AppBarFragment.this.isAdded()) {
          heartView.setImageResource(R.drawable.favorite_heart_button);
        }
      }
    });
    animatorSet.play(ofFloat);
    // Scaling starts only after the rotation ends, and X and Y run together.
    animatorSet.play(ofFloat2).with(ofFloat3).after(ofFloat);
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animator) {
      }
    });
    animatorSet.start();
  }


  public TextView backButton;

  public void hideBackButton() {
    backButton.setVisibility(View.INVISIBLE);
  }

  public void hideActionButtons() {
    heartView.setVisibility(View.INVISIBLE);
    rightButton.setVisibility(View.INVISIBLE);
  }

  public void setRightButtonActive(boolean isActive) {
    // Mirror of setHeartActive: passing true here matches setHeartActive(false). INVISIBLE keeps
    // the hidden view's space in the layout.
    heartView.setVisibility(isActive ? View.INVISIBLE : View.VISIBLE);
    rightButton.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);
  }

  public void setRightButtonText(int resId) {
    rightButton.setText(resId);
  }

  public void onHeartClicked() {
  }

  public abstract void onBackClicked();

  public abstract int getTitleResId();

  public void setHeartActive(boolean isActive) {
    heartView.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);
    rightButton.setVisibility(isActive ? View.INVISIBLE : View.VISIBLE);
  }

  public TextView titleView;

  /**
   * Listeners are detached before the references are nulled. Afterwards, any method here that
   * touches a view field throws NullPointerException until initViews runs again.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    heartView.setOnClickListener(null);
    rightButton.setOnClickListener(null);
    backButton.setOnClickListener(null);

    titleView = null;
    backButton = null;
    heartView = null;
    rightButton = null;
    dividerView = null;
  }

  @Override
  public void initViews(View view, Bundle savedInstanceState) {
    super.initViews(view, savedInstanceState);

    titleView = view.findViewById(R.id.tv_title_middle);
    backButton = view.findViewById(R.id.tv_back_button);
    heartView = (ImageView) view.findViewById(R.id.iv_heart);
    rightButton = view.findViewById(R.id.tv_right_button);
    dividerView = view.findViewById(R.id.divider_app_bar);

    heartView.setOnClickListener(new ClickListener() {
      @Override
      public void onClicked(View v) {
        AppBarFragment.this.onHeartClicked();
      }
    });
    // The right button has no hook of its own and always goes through closeScreen.
    rightButton.setOnClickListener(new ClickListener() {
      @Override
      public void onClicked(View v) {
        AppBarFragment.this.closeScreen();
      }
    });
    backButton.setOnClickListener(new ClickListener() {
      @Override
      public void onClicked(View v) {
        AppBarFragment.this.onBackClicked();
      }
    });

    titleView.setText(getTitleResId());
    backButton.setText(R.string.tv_back);
    dividerView.setVisibility(View.VISIBLE);
  }

  public void setDividerVisible(boolean isVisible) {
    if (isVisible) {
      dividerView.setVisibility(View.VISIBLE);
    } else {
      dividerView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Unfavoriting swaps the image at once, with no animation. Favoriting leaves the image change to
   * the animation, and each call with true replays it.
   */
  public void setFavorite(boolean isFavorite) {
    if (!isFavorite) {
      this.isFavorite = false;
      heartView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_empty_heart));
      return;
    }
    this.isFavorite = true;
    playHeartAnimation();
  }
}
