/*
 * Tests that a LongClickPerformer forwards a long click to its target view only when the clicked
 * view has been set as an activity's content.
 */
package info.zalmenex.android.tuboroid.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class LongClickPerformerTest {
	@Test
	public void aLongClickIsPassedOnOnlyFromAShownView() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final int[] passed = { 0 };
		final View target = new View(activity);
		// The listener counts each forwarded call and always reports the click as handled.
		target.setOnLongClickListener(v -> ++passed[0] > 0);
		final LongClickPerformer performer = new LongClickPerformer(target);
		// A view not yet placed in any window is refused, and the target's listener is not called.
		assertFalse(performer.onLongClick(new View(activity)));
		final View shown = new View(activity);
		activity.setContentView(shown);
		// Once the view is set as content, the click is forwarded exactly once and the performer
		// reports it as handled.
		assertTrue(performer.onLongClick(shown));
		assertEquals(1, passed[0]);
	}
}
