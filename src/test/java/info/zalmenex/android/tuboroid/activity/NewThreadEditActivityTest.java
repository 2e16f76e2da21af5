/*
 * Tests the new-thread form, both when the thread list launches it for a result and on its own.
 * fill builds the form from an intent, types subject, name, mail and message, and presses post.
 * The first test then waits for the post to reach the stub server and checks the list and the name
 * suggestions afterwards.
 */
package info.zalmenex.android.tuboroid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import jp.ne.dorratix.freewing.TuboroidoKai.R;
import stub.BoardServer;

@RunWith(RobolectricTestRunner.class)
public final class NewThreadEditActivityTest {
	private static NewThreadEditActivity fill(final Intent intent, final String subject, final String message) {
		final NewThreadEditActivity form = Robolectric.buildActivity(NewThreadEditActivity.class, intent).setup().get();
		((TextView) form.findViewById(R.id.edit_subject)).setText(subject);
		form.name.setText("名無しの書き手");
		form.mail.setText("sage");
		((TextView) form.findViewById(R.id.edit_message)).setText(message);
		form.findViewById(R.id.button_post).performClick();
		return form;
	}
	
	@Test
	public void aPostReachesTheBoardAndTheListShowsItAndTheNameIsOfferedNextTime() throws Exception {
		final BoardServer server = new BoardServer();
		server.addBoard("news", "ニュース");
		final ThreadListActivity list = Robolectric.buildActivity(ThreadListActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(server.url("/news/")))).setup().get();
		// Menu item 2 of the thread list starts the form for a result with request code 1 and
		// passes the board URL as the intent's data.
		Ui.menu(list, 2);
		final ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(1, next.requestCode);
		assertEquals(server.url("/news/"), next.intent.getDataString());
		final NewThreadEditActivity form = fill(next.intent, "新スレ", "本文です");
		Ui.waitFor(form::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		// The result is handed back by hand, as the launching activity would receive it, and this
		// makes the list reload.
		shadowOf(list).receiveResult(next.intent, Activity.RESULT_OK, null);
		Ui.waitFor(() -> Ui.rows(list).size() == 1);
		// The new thread shows one post and a growth of +0, since it was not in any earlier load.
		assertTrue(Ui.rows(list).get(0).startsWith("新スレ\n1 +0 "));
		// A second form for the same board offers the name used before among its suggestions.
		final ListAdapter words = Robolectric.buildActivity(NewThreadEditActivity.class, next.intent).setup().get().name.getAdapter();
		final ArrayList<Object> offered = new ArrayList<>();
		for (int i = 0; i < words.getCount(); i++) {
			offered.add(words.getItem(i));
		}
		assertTrue(offered.contains("名無しの書き手"));
		server.stop();
	}
	
	@Test
	public void anEmptySubjectGivesAToastAndSendsNothing() throws Exception {
		// An empty subject is refused with a toast before anything is sent.
		final NewThreadEditActivity form = fill(new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:9/news/")), "", "本文です");
		assertEquals(form.getString(R.string.toast_new_thread_empty), ShadowToast.getTextOfLatestToast());
		// A post to the closed port would fail at once with a second toast.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(form.isFinishing());
		// Only the empty-subject toast was shown, and the form stayed open.
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
