/*
 * Covers the windows that the game opens over itself, pause and round-over, and what their buttons
 * and keys do to the game. Each test takes the request intent the game started and builds the
 * floating window from it with open. It then presses a button or key there and passes the window's
 * result back to the game with handBack, as Android would. New-game checks read score, clock,
 * rearrange count and button image, and menu checks read the intent aimed at the welcome screen.
 * ScoreService's stored best is written to set up high scores and read to check them.
 */
package com.ixnono.linkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.ixnono.linkgame.activity.MainActivity;
import com.ixnono.linkgame.activity.OverActivity;
import com.ixnono.linkgame.activity.PauseActivity;
import com.ixnono.linkgame.activity.WelcomeActivity;
import com.ixnono.linkgame.gameService.MediaService;
import com.ixnono.linkgame.gameService.ScoreService;
import com.ixnono.linkgame.view.GameView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class PauseAndRoundEndTest extends GameTestSupport {

	private static int timestate(MainActivity game) {
		return ReflectionHelpers.getField(game, "timestate");
	}

	/** Opens the window that the game asked for, over the game. */
	private static <T extends Activity> T open(Class<T> window, Intent request) {
		// The request must name the expected window class.
		assertEquals(window.getName(), request.getComponent().getClassName());
		T activity = Robolectric.buildActivity(window, request).setup().get();
		// Both windows are dialog-styled, so they float over the game instead of replacing it.
		assertTrue(activity.getWindow().isFloating());
		return activity;
	}

	/** The window has finished: Android hands its result to the game that asked for it. */
	private static void handBack(MainActivity game, Intent request, Activity window) {
		// Only a finished window has a result to pass back.
		assertTrue(window.isFinishing());
		shadowOf(game).receiveResult(request, shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
		// Lets the work the game posts on receiving the result run before the checks.
		frame();
	}

	private static void assertNewGame(MainActivity game) {
		assertEquals(0, board(game).getGameScore());
		// A fresh clock is at 99 or more, far from the 40 or 0 the tests set before.
		assertTrue(timestate(game) >= 99);
		assertEquals("3", text(game, R.id.rearrangestate));
		// The restart image on the rearrange button means rearranges are available again.
		assertEquals(R.drawable.restart, drawableOf(game, R.id.rearrangebutton));
	}

	private static void assertOpensWelcomeScreen(Activity window, Intent intent) {
		assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(window.isFinishing());
	}

	@Test
	public void pauseStopsTheClockAndMusicAndContinueStartsThemAgain() throws Exception {
		MainActivity game = startGame(true);
		MediaService media = ReflectionHelpers.getField(game, "mediaService");
		// Pressing pause stops the music at once and freezes the clock, so a tick later timestate
		// is unchanged.
		Intent request = click(game, R.id.pausebutton);
		assertFalse(media.isBackgroundplaying());
		int stopped = timestate(game);
		tick();
		assertEquals(stopped, timestate(game));
		PauseActivity pause = open(PauseActivity.class, request);
		// Continue closes the window, and once its result is passed back, the music plays and the
		// clock counts down again.
		click(pause, R.id.goonbutton);
		handBack(game, request, pause);
		assertTrue(media.isBackgroundplaying());
		tick();
		assertTrue(timestate(game) < stopped);
	}

	@Test
	public void backKeyPausesAndNewGameDealsAFreshRound() throws Exception {
		MainActivity game = startGame(false);
		// Link a pair, spend every rearrange and lower the clock, so that a fresh game shows in
		// each value checked.
		linkAPair(board(game));
		for (int i = 0; i < 3; i++) {
			click(game, R.id.rearrangebutton);
		}
		ReflectionHelpers.setField(game, "timestate", 40);
		// The back key in the game asks for the same pause window as the pause button.
		Intent request = key(game, KeyEvent.KEYCODE_BACK);
		PauseActivity pause = open(PauseActivity.class, request);
		click(pause, R.id.newgamebutton);
		handBack(game, request, pause);
		assertNewGame(game);
	}

	@Test
	public void backToMenuFromThePauseWindowByButtonOrKey() {
		MainActivity game = startGame(false);
		Intent request = click(game, R.id.pausebutton);
		// One request opens the pause window twice, once for the button and once for the back key.
		PauseActivity pause = open(PauseActivity.class, request);
		assertOpensWelcomeScreen(pause, click(pause, R.id.backbutton));
		pause = open(PauseActivity.class, request);
		assertOpensWelcomeScreen(pause, key(pause, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void timeRunningOutScoresTheBoardOnlyKeepsTheBestAndRestartDealsANewGame() throws Exception {
		// A stored best of 1000 beats this round's 10, so it must stay the best.
		new ScoreService(RuntimeEnvironment.getApplication()).setScore(1000);
		MainActivity game = startGame(true);
		linkAPair(board(game));
		// No time left: the next tick ends the round, stops the music and opens the over window.
		// The final score is the 10 points of the one linked pair.
		ReflectionHelpers.setField(game, "timestate", 0);
		tick();
		assertFalse(ReflectionHelpers.<MediaService>getField(game, "mediaService").isBackgroundplaying());
		Intent request = shadowOf(game).getNextStartedActivity();
		// -1 as the default makes a missing extra fail the check.
		assertEquals(10, request.getIntExtra("finalscore", -1));
		OverActivity over = open(OverActivity.class, request);
		assertEquals("10", text(over, R.id.resultwindow));
		// The over window shows the stored best, not this round's lower score.
		assertEquals("1000", text(over, R.id.result_highscore));
		click(over, R.id.over_restartbutton);
		handBack(game, request, over);
		assertNewGame(game);
	}

	@Test
	public void clearingTheBoardAddsTimeAndRearrangesStoresTheBestAndBackOpensTheMenu() throws Exception {
		MainActivity game = startGame(false);
		GameView view = board(game);
		int[] pair = findPair(view, true);
		// Keeps only the linkable pair on the board and sets the remaining count to match, so one
		// link clears it.
		boolean[] hasBlock = ReflectionHelpers.getField(view, "hasBlock");
		for (int i = 0; i < hasBlock.length; i++) {
			hasBlock[i] = i == pair[0] || i == pair[1];
		}
		ReflectionHelpers.setField(view, "RemainBlocks", 2);
		touch(view, pair[0]);
		touch(view, pair[1]);
		// the next tick uses one unit of time, then ends the round: (left + 1) * 10 + 300 + 3 * 20
		int finalscore = timestate(game) * 10 + 300 + 3 * 20;
		tick();
		Intent request = shadowOf(game).getNextStartedActivity();
		assertEquals(finalscore, request.getIntExtra("finalscore", -1));
		// This test stores no score beforehand, so the round's score becomes the stored best.
		assertEquals(finalscore, new ScoreService(game).getScore());
		OverActivity over = open(OverActivity.class, request);
		assertEquals(String.valueOf(finalscore), text(over, R.id.resultwindow));
		assertEquals(String.valueOf(finalscore), text(over, R.id.result_highscore));
		Intent menu = click(over, R.id.over_backbutton);
		assertOpensWelcomeScreen(over, menu);
		// The menu intent clears the screens above the welcome screen instead of stacking another
		// one.
		assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// Reopens from the same request to check the back key too.
		over = open(OverActivity.class, request);
		menu = key(over, KeyEvent.KEYCODE_BACK);
		assertOpensWelcomeScreen(over, menu);
		assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void scoreServiceKeepsTheHigherScore() {
		// A fresh store reads 0, and setScore keeps the higher of the stored and the new score. A
		// new ScoreService sees the saved value, so the score outlives the object.
		ScoreService scores = new ScoreService(RuntimeEnvironment.getApplication());
		assertEquals(0, scores.getScore());
		scores.setScore(300);
		assertEquals(300, new ScoreService(RuntimeEnvironment.getApplication()).getScore());
		scores.setScore(200);
		assertEquals(300, scores.getScore());
		scores.setScore(500);
		assertEquals(500, scores.getScore());
	}
}
