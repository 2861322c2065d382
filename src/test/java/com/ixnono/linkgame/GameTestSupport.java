package com.ixnono.linkgame;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnono.linkgame.activity.MainActivity;
import com.ixnono.linkgame.activity.WelcomeActivity;
import com.ixnono.linkgame.view.Block;
import com.ixnono.linkgame.view.BlockItem;
import com.ixnono.linkgame.view.GameView;
import com.ixnono.linkgame.view.Position;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Robolectric's side of the tests: it plays the phone, starts screens from the launcher and from the
 * intents they send, and moves the clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {
	private final List<MainActivity> games = new ArrayList<>();

	@Before
	public void setUpHost() {
		// The welcome screen restarts its animation without end: frames come only when the clock moves.
		ShadowChoreographer.setPaused(true);
		// Robolectric must be told what a media file is: backmusic lasts one second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void stopGameTimers() {
		// The game cancels its timer only on pause, round end or stop; a live one would post into the next test.
		for (MainActivity game : games) {
			ReflectionHelpers.<Timer>getField(game, "timer").cancel();
		}
	}

	protected static Intent launcherIntent() {
		Context app = RuntimeEnvironment.getApplication();
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	protected static WelcomeActivity launch() {
		return Robolectric.buildActivity(WelcomeActivity.class, launcherIntent()).setup().get();
	}

	/** Clicks a view and returns the intent that the click started, if any. */
	protected static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		frame();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Presses and releases a key on the activity, and returns the intent that it started, if any. */
	protected static Intent key(Activity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** From the welcome screen's start button, with the sound choice set on its sound button. */
	protected MainActivity startGame(boolean sound) {
		WelcomeActivity welcome = launch();
		Intent intent = click(welcome, R.id.start_button0);
		if (intent.getBooleanExtra("soundstate", !sound) != sound) {
			click(welcome, R.id.soundbutton);
			intent = click(welcome, R.id.start_button0);
		}
		MainActivity game = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		games.add(game);
		frame();
		return game;
	}

	/** Moves the clock by a few frames: pending layout and drawing run, then what waits behind them. */
	protected static void frame() {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Lets the game's real timer post a tick (two when the machine is slow), then handles it. */
	protected static void tick() throws InterruptedException {
		Thread.sleep(600);
		frame();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static GameView board(Activity game) {
		return game.findViewById(R.id.mygameview);
	}

	/** The cell of a row-major board index. */
	protected static BlockItem item(int index) {
		return new BlockItem(index % 10, index / 10);
	}

	/** Touches the centre of a tile, as a finger does: down, then up. */
	protected static void touch(GameView view, int index) {
		Position centre = view.getCenterPointPosition(item(index));
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent event = MotionEvent.obtain(0, 0, action, centre.getX(), centre.getY(), 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** Two tiles on the board with one image, which a path joins or, when linkable is false, doesn't. */
	protected static int[] findPair(GameView view, boolean linkable) {
		Block[] blocks = ReflectionHelpers.getField(view, "blocks");
		boolean[] hasBlock = ReflectionHelpers.getField(view, "hasBlock");
		for (int i = 0; i < blocks.length; i++) {
			for (int j = i + 1; j < blocks.length; j++) {
				if (hasBlock[i] && hasBlock[j] && Block.isSameImage(blocks[i], blocks[j])
						&& (view.getLinkPointsOfLine(item(i), item(j)) != null) == linkable) {
					return new int[] {i, j};
				}
			}
		}
		throw new AssertionError("no such pair on this board");
	}

	/** Touches two tiles that a path joins, and returns them. */
	protected static int[] linkAPair(GameView view) {
		int[] pair = findPair(view, true);
		touch(view, pair[0]);
		touch(view, pair[1]);
		return pair;
	}

	protected static int drawableOf(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
