/*
 * A Dialog that also exposes a lifecycle and a back-press dispatcher. onCreate, onStart and onStop
 * push ON_CREATE, ON_RESUME and ON_DESTROY into a registry kept in a field, and onStop then clears
 * that field so the next show starts with a fresh registry. onBackPressed hands every back press
 * to the dispatcher. The constructor gives the dispatcher a fallback that reaches Dialog's own
 * back handling through a private helper.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

public class ComponentDialog extends Dialog implements LifecycleOwner, OnBackPressedDispatcherOwner {
   public LifecycleRegistry lifecycleRegistry;
   public final OnBackPressedDispatcher onBackPressedDispatcher;

   public ComponentDialog(Context context, int theme) {
      super(context, theme);
      // Falls back to the plain dialog behaviour when no callback handles the back press.
      this.onBackPressedDispatcher = new OnBackPressedDispatcher(() -> {
         onBackPressedFallback(this);
      });
   }

   /**
    * Goes through superOnBackPressed because onBackPressed is overridden to call the dispatcher,
    * so calling it here would not reach Dialog's handling.
    */
   public static final void onBackPressedFallback(ComponentDialog dialog) {
      dialog.superOnBackPressed();
   }

   // Created lazily, and again after onStop has dropped the previous one.
   public final LifecycleRegistry getLifecycleRegistry() {
      LifecycleRegistry registry = this.lifecycleRegistry;
      if (registry == null) {
         registry = new LifecycleRegistry(this);
         this.lifecycleRegistry = registry;
      }

      return registry;
   }

   @Override
   public final Lifecycle getLifecycle() {
      return this.getLifecycleRegistry();
   }

   @Override
   public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
      return this.onBackPressedDispatcher;
   }

   @Override
   public void onBackPressed() {
      this.onBackPressedDispatcher.f();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // getOnBackInvokedDispatcher exists only from API 33, so older devices skip this call.
      if (Build.VERSION.SDK_INT >= 33) {
         this.onBackPressedDispatcher.setOnBackInvokedDispatcher(this.getOnBackInvokedDispatcher());
      }

      this.getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
   }

   @Override
   public void onStart() {
      super.onStart();
      this.getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
   }

   @Override
   public void onStop() {
      this.getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
      // A registry that has reached DESTROYED stays there, so dropping it lets the next
      // getLifecycleRegistry call start a new one.
      this.lifecycleRegistry = null;
      super.onStop();
   }

   private void superOnBackPressed() {
      super.onBackPressed();
   }
}
