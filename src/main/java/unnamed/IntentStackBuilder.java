/*
 * Collects an ordered list of intents, root first, that forms a back stack, and launches them
 * together. addFromActivity finds an activity's parent intent, lets addParentChain prepend that
 * target's ancestors through oj0.b, then appends the parent itself. startActivitiesWithOptions
 * flags the root to start a fresh task and launches the array.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntentStackBuilder implements Iterable<Intent> {
	public final ArrayList<Intent> intents = new ArrayList<>();
	public final Context context;

	public IntentStackBuilder(Context context) {
		this.context = context;
	}

	public static IntentStackBuilder create(Context context) {
		return new IntentStackBuilder(context);
	}

	public IntentStackBuilder addIntent(Intent intent) {
		intents.add(intent);
		return this;
	}

	public IntentStackBuilder addFromActivity(Activity activity) {
		// Starting at null means oj0.a is asked only when the activity is not SupportParentable or
		// returns no parent; if both give null, nothing is added.
		Intent intent = null;

		// Use the parent intent from the given activity if it provides one.
		if (activity instanceof SupportParentable)
			intent = ((SupportParentable) activity).getParentIntent();

		if (intent == null)
			intent = oj0.a(activity);

		if (intent != null) {
			ComponentName componentName = intent.getComponent();

			// If an activity has no component name specified in the parent intent,
			// try to resolve a matching activity.
			if (componentName == null)
				componentName = intent.resolveActivity(context.getPackageManager());

			addParentChain(componentName);
			addIntent(intent);
		}
		return this;
	}

	public IntentStackBuilder addParentChain(ComponentName componentName) {
		// Every ancestor is inserted at this same index, so each one found lands before those
		// found earlier. For a parent C whose chain is B then A, [] becomes [B], then [A, B], and
		// addFromActivity then appends C to give [A, B, C].
		final int initialIndex = intents.size();

		try {
			Intent pIntent = oj0.b(context, componentName);
			while (pIntent != null) {
				intents.add(initialIndex, pIntent);
				pIntent = oj0.b(context, pIntent.getComponent());
			}
			return this;
		} catch (final PackageManager.NameNotFoundException exception) {
			// A component that cannot be found ends the walk and reaches the caller as an
			// IllegalArgumentException.
			Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
			throw new IllegalArgumentException(exception);
		}
	}

	public void startActivities() {
		startActivitiesWithOptions(null);
	}

	public void startActivitiesWithOptions(Bundle options) {
		if (intents.isEmpty())
			throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");

		Intent[] intentArray = intents.toArray(new Intent[0]);
		// Copy the root intent so the stored one keeps its flags
		intentArray[0] = new Intent(intentArray[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

		// When al.h returns false, only the last intent is started, in a new task; for example, C
		// from [A, B, C].
		if (!al.h(context, intentArray, options)) {
			Intent lastIntent = new Intent(intentArray[intentArray.length - 1]);
			lastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lastIntent);
		}
	}

	@Override
	@Deprecated
	public Iterator<Intent> iterator() {
		return intents.iterator();
	}

	/**
	 * Lets an activity supply its own parent intent ahead of oj0.a.
	 */
	public interface SupportParentable {
		Intent getParentIntent();
	}
}
