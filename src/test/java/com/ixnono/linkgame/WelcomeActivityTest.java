/*
 * Drives the welcome screen: its launcher entry, high-score popup, sound toggle, settings drawer
 * and exit dialog. Each test launches the screen through the shared support class, then acts with
 * clicks and key presses. It checks view state, the popup read by reflection, or the intent that a
 * click started.
 */
package com.ixnono.linkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.ixnono.linkgame.activity.MainActivity;
import com.ixnono.linkgame.activity.WelcomeActivity;
import com.ixnono.linkgame.gameService.ScoreService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class WelcomeActivityTest extends GameTestSupport {

	@Test
	public void launcherOpensWelcomeScreenWithStartButton() {
		// The manifest's launcher entry must name the welcome screen.
		assertEquals(WelcomeActivity.class.getName(), launcherIntent().getComponent().getClassName());
		WelcomeActivity welcome = launch();
		frame();
		assertTrue(welcome.findViewById(R.id.start_button0).isShown());
	}

	@Test
	public void achievementButtonShowsTheStoredHighScoreThenHidesIt() {
		WelcomeActivity welcome = launch();
		// The popup and its text view already exist once the screen is set up, before the first
		// show.
		PopupWindow popup = ReflectionHelpers.getField(welcome, "achieveWindow");
		TextView score = popup.getContentView().findViewById(R.id.achieve_view);
		click(welcome, R.id.achieve_button);
		assertTrue(popup.isShowing());
		// With no stored score, the popup shows 0.
		assertEquals("0", score.getText().toString());
		// A second press on the same button hides the popup.
		click(welcome, R.id.achieve_button);
		assertFalse(popup.isShowing());
		// The score is read again on each show, so one stored while the popup is hidden appears
		// the next time.
		new ScoreService(welcome).setScore(420);
		click(welcome, R.id.achieve_button);
		assertTrue(popup.isShowing());
		assertEquals("420", score.getText().toString());
	}

	@Test
	public void soundButtonFlipsTheChoiceItsIconAndWhatTheGameIsTold() {
		WelcomeActivity welcome = launch();
		// The first start intent gives the current choice. Each press flips it, and the next start
		// intent must carry the flipped value.
		boolean sound = click(welcome, R.id.start_button0).getBooleanExtra("soundstate", false);
		for (int press = 0; press < 2; press++) {
			click(welcome, R.id.soundbutton);
			sound = !sound;
			assertEquals(sound ? R.drawable.soundbutton : R.drawable.nosoundbutton,
					drawableOf(welcome, R.id.soundbutton));
			Intent game = click(welcome, R.id.start_button0);
			assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
			// The default is the opposite value, so a missing extra fails the check.
			assertEquals(sound, game.getBooleanExtra("soundstate", !sound));
		}
	}

	@Test
	public void menuKeyOpensTheSettingsDrawerAndClosesItAgain() {
		WelcomeActivity welcome = launch();
		SlidingDrawer drawer = welcome.findViewById(R.id.set_slidingDrawer);
		assertFalse(drawer.isOpened());
		// The menu key toggles the drawer: the first press opens it and shows both buttons, the
		// second closes it.
		key(welcome, KeyEvent.KEYCODE_MENU);
		assertTrue(drawer.isOpened());
		assertTrue(welcome.findViewById(R.id.soundbutton).isShown());
		assertTrue(welcome.findViewById(R.id.virbrtorbutton).isShown());
		key(welcome, KeyEvent.KEYCODE_MENU);
		assertFalse(drawer.isOpened());
	}

	@Test
	public void backKeyAsksBeforeExitingCancelKeepsTheScreenAcceptClosesIt() {
		WelcomeActivity welcome = launch();
		// Back opens a confirmation dialog. Cancel closes it and keeps the screen, while accept
		// finishes the screen.
		key(welcome, KeyEvent.KEYCODE_BACK);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.cancelbutton0).performClick();
		frame();
		assertFalse(dialog.isShowing());
		assertFalse(welcome.isFinishing());
		key(welcome, KeyEvent.KEYCODE_BACK);
		ShadowDialog.getLatestDialog().findViewById(R.id.acceptbutton0).performClick();
		assertTrue(welcome.isFinishing());
	}
}
