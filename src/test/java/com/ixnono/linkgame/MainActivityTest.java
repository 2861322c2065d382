/*
 * Checks the game screen under Robolectric. Each test starts a game from the welcome screen
 * through the shared support class. It then reads the view's private blocks and hasBlock arrays
 * and the activity's timestate and mediaService fields by reflection. Board tests touch tile
 * centres and compare image ids before and after. Clock tests set timestate and wait for the real
 * timer with tick. Sound and vibration tests read Robolectric's shadow media player and vibrator,
 * and path tests write into hasBlock to shape the board before asking for a path.
 */
package com.ixnono.linkgame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Vibrator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnono.linkgame.activity.MainActivity;
import com.ixnono.linkgame.gameService.MediaService;
import com.ixnono.linkgame.view.Block;
import com.ixnono.linkgame.view.BlockItem;
import com.ixnono.linkgame.view.GameView;
import com.ixnono.linkgame.view.Position;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class MainActivityTest extends GameTestSupport {

	/**
	 * Flattens the board into one image id per row-major cell, with 0 for an empty cell, so whole
	 * boards can be compared as arrays.
	 */
	private static int[] imageIds(GameView view) {
		Block[] blocks = ReflectionHelpers.getField(view, "blocks");
		boolean[] hasBlock = ReflectionHelpers.getField(view, "hasBlock");
		int[] ids = new int[blocks.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = hasBlock[i] ? blocks[i].getmImageId() : 0;
		}
		return ids;
	}

	/**
	 * Sorts a copy so the caller's array keeps its board order; equal sorted copies mean a shuffle
	 * kept the same set of images.
	 */
	private static int[] sorted(int[] ids) {
		int[] copy = ids.clone();
		Arrays.sort(copy);
		return copy;
	}

	@Test
	public void newGameDealsSixtyTilesInPairs() throws Exception {
		MainActivity game = startGame(true);
		// One tick lets the timer post at least once, so the count view has been refreshed from
		// timestate.
		tick();
		int[] ids = imageIds(board(game));
		assertEquals(60, Arrays.stream(ids).filter(id -> id != 0).count());
		// Counts by id - p1, which expects every cell to hold a tile and the twelve images to have
		// consecutive ids from p1; each count must be even so every tile has a partner.
		int[] perImage = new int[12];
		for (int id : ids) {
			perImage[id - R.drawable.p1]++;
		}
		for (int count : perImage) {
			assertEquals(0, count % 2);
		}
		int timestate = ReflectionHelpers.getField(game, "timestate");
		// The shown count runs one ahead of timestate, as the clock test also checks.
		assertEquals(String.valueOf(timestate + 1), text(game, R.id.numberview));
		assertEquals("0", text(game, R.id.scoreView));
		// A new game starts with three rearranges and a progress bar whose maximum is 100.
		assertEquals("3", text(game, R.id.rearrangestate));
		assertEquals(100, ((ProgressBar) game.findViewById(R.id.pbar)).getMax());
	}

	@Test
	public void linkingAPairRemovesItDrawsTheLineOnceAndScoresTen() throws Exception {
		// Sound off, so the music player plays no part here.
		MainActivity game = startGame(false);
		GameView view = board(game);
		int[] pair = linkAPair(view);
		boolean[] hasBlock = ReflectionHelpers.getField(view, "hasBlock");
		assertFalse(hasBlock[pair[0]]);
		assertFalse(hasBlock[pair[1]]);
		// The link leaves a line behind; the next draw uses it up and clears the field, so the
		// line is drawn once.
		assertNotNull(ReflectionHelpers.getField(view, "line"));
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		assertNull(ReflectionHelpers.getField(view, "line"));
		// The score view is refreshed on the timer tick, not at the moment of the link.
		tick();
		assertEquals("10", text(game, R.id.scoreView));
	}

	@Test
	public void anotherImageABlockedPairOrTheSameTileMovesTheSelection() {
		MainActivity game = startGame(false);
		GameView view = board(game);
		// Same image but no path, so touching both must not link them.
		int[] blocked = findPair(view, false);
		int[] ids = imageIds(view);
		// Walks from index 0 to the first tile whose image differs from the blocked pair's.
		int other = 0;
		while (ids[other] == ids[blocked[1]]) {
			other++;
		}
		// Each touch replaces the selection: the blocked partner, a tile of another image, and the
		// same tile a second time. None of these removes tiles or scores.
		for (int index : new int[] {blocked[0], blocked[1], other, other}) {
			touch(view, index);
			assertEquals(item(index), ReflectionHelpers.getField(view, "selectedItem"));
		}
		assertEquals(0, view.getGameScore());
		assertArrayEquals(ids, imageIds(view));
	}

	@Test
	public void linkRulesAllowAtMostTwoTurnsThroughEmptyCellsOrTheBorder() {
		GameView view = board(startGame(false));
		boolean[] hasBlock = ReflectionHelpers.getField(view, "hasBlock");
		// straight: neighbours, and two tiles with an empty cell between them
		assertNotNull(view.getLinkPointsOfLine(new BlockItem(2, 2), new BlockItem(3, 2)));
		// Empties cell (3,2), since the index is row * 10 + column.
		hasBlock[2 * 10 + 3] = false;
		assertNotNull(view.getLinkPointsOfLine(new BlockItem(2, 2), new BlockItem(4, 2)));
		// one turn, at the emptied cell
		List<Position> line = view.getLinkPointsOfLine(new BlockItem(2, 2), new BlockItem(3, 3));
		// The list starts with the first tile, so point 1 is the turn, which must be the emptied
		// cell's centre.
		Position corner = view.getCenterPointPosition(new BlockItem(3, 2));
		assertEquals(corner.getX(), line.get(1).getX(), 0.01f);
		assertEquals(corner.getY(), line.get(1).getY(), 0.01f);
		// two turns, through the border above the top row
		line = view.getLinkPointsOfLine(new BlockItem(1, 0), new BlockItem(6, 0));
		// Row -1 lies just above the top row; its centre gives the y of the border route.
		float border = view.getCenterPointPosition(new BlockItem(1, -1)).getY();
		assertEquals(border, line.get(1).getY(), 0.01f);
		assertEquals(border, line.get(2).getY(), 0.01f);
		// blocked on every side, and the same cell twice
		assertNull(view.getLinkPointsOfLine(new BlockItem(5, 3), new BlockItem(7, 3)));
		assertNull(view.getLinkPointsOfLine(new BlockItem(5, 3), new BlockItem(5, 3)));
		// of several paths on an emptied board, the shortest: three cells across and two down
		Arrays.fill(hasBlock, false);
		// From (2,2) to (5,4) at least 3 + 2 = 5 cells must be crossed. The loop reads four
		// points, so the list must hold at least four.
		line = view.getLinkPointsOfLine(new BlockItem(2, 2), new BlockItem(5, 4));
		float travelled = 0;
		for (int i = 0; i < 3; i++) {
			travelled += Math.abs(line.get(i + 1).getX() - line.get(i).getX())
					+ Math.abs(line.get(i + 1).getY() - line.get(i).getY());
		}
		// One cell's width is the x distance between neighbouring centres. Comparing y lengths
		// against it treats a cell's height as equal to its width.
		float cell = view.getCenterPointPosition(new BlockItem(1, 0)).getX()
				- view.getCenterPointPosition(new BlockItem(0, 0)).getX();
		assertEquals(5 * cell, travelled, 0.01f);
	}

	@Test
	public void rearrangeReshufflesTheRemainingTilesThreeTimes() {
		MainActivity game = startGame(false);
		GameView view = board(game);
		// Linking a pair first leaves two empty cells that every shuffle must keep empty.
		int[] pair = linkAPair(view);
		int[] before = imageIds(view);
		int[] ids = before;
		// The count shown drops 2, 1, 0. After each press the linked cells stay at 0 and the
		// images are the same set as before.
		for (int left = 2; left >= 0; left--) {
			click(game, R.id.rearrangebutton);
			ids = imageIds(view);
			assertEquals(String.valueOf(left), text(game, R.id.rearrangestate));
			assertEquals(0, ids[pair[0]] + ids[pair[1]]);
			assertArrayEquals(sorted(before), sorted(ids));
		}
		assertFalse(Arrays.equals(before, ids));
		// Once the rearranges are used up, the button shows the unarrange image, and a fourth
		// press leaves the board and the count as they were.
		assertEquals(R.drawable.unarrange, drawableOf(game, R.id.rearrangebutton));
		click(game, R.id.rearrangebutton);
		assertArrayEquals(ids, imageIds(view));
		assertEquals("0", text(game, R.id.rearrangestate));
	}

	@Test
	public void clockDropsOneATickAndTurnsRedAtTwentyFive() throws Exception {
		MainActivity game = startGame(false);
		// 27 sits just above 25, so the count should cross into red within a few ticks.
		ReflectionHelpers.setField(game, "timestate", 27);
		TextView count = game.findViewById(R.id.numberview);
		ProgressBar bar = game.findViewById(R.id.pbar);
		// A tick may bring one or two timer posts, so the test reads the shown value instead of
		// expecting a fixed number.
		tick();
		int shown = Integer.parseInt(count.getText().toString());
		assertEquals(shown - 1, (int) ReflectionHelpers.getField(game, "timestate"));
		// Above 25 the bar's secondary progress carries the count. At the red stage the primary
		// progress carries it and the secondary is 0.
		assertEquals(shown, bar.getSecondaryProgress());
		assertNotEquals(Color.RED, count.getCurrentTextColor());
		// Stops once the shown count is 25 or less; from 27 this takes at most three more ticks
		// even when each brings only one post.
		for (int i = 0; i < 3 && shown > 25; i++) {
			tick();
			shown = Integer.parseInt(count.getText().toString());
		}
		assertEquals(shown - 1, (int) ReflectionHelpers.getField(game, "timestate"));
		assertEquals(Color.RED, count.getCurrentTextColor());
		assertEquals(shown, bar.getProgress());
		assertEquals(0, bar.getSecondaryProgress());
	}

	@Test
	public void musicLoopsOnlyWhenSoundIsOn() {
		// Two games run side by side: one started with sound and one without.
		MediaService withSound = ReflectionHelpers.getField(startGame(true), "mediaService");
		MediaService silent = ReflectionHelpers.getField(startGame(false), "mediaService");
		assertTrue(withSound.isBackgroundplaying());
		// past the end of the one-second track: it starts again
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(withSound.isBackgroundplaying());
		assertFalse(silent.isBackgroundplaying());
	}

	@Test
	public void leavingTheGameWithHomeStopsItsClockAndMusic() throws Exception {
		MainActivity game = startGame(true);
		MediaService media = ReflectionHelpers.getField(game, "mediaService");
		// Home: the phone pauses and stops the game screen.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(game);
		ShadowInstrumentation.getInstrumentation().callActivityOnStop(game);
		// Stopping the screen finishes it and halts the music.
		assertTrue(game.isFinishing());
		assertFalse(media.isBackgroundplaying());
		// After the pending work runs, a further tick must leave timestate unchanged, because the
		// clock no longer counts.
		frame();
		int left = ReflectionHelpers.getField(game, "timestate");
		tick();
		assertEquals(left, (int) ReflectionHelpers.getField(game, "timestate"));
	}

	@Test
	public void vibratesOnceWithItsPatternOnlyWhenAsked() {
		MainActivity game = startGame(false);
		MediaService media = ReflectionHelpers.getField(game, "mediaService");
		ShadowVibrator vibrator = shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE));
		// With false the vibrator must stay still.
		media.startVibrator(false);
		assertFalse(vibrator.isVibrating());
		media.startVibrator(true);
		assertTrue(vibrator.isVibrating());
		// Android reads the pattern as alternating wait and vibrate lengths in milliseconds, and a
		// repeat of -1 plays it once.
		assertArrayEquals(new long[] {20, 150, 20, 150, 20, 130, 20, 120}, vibrator.getPattern());
		assertEquals(-1, vibrator.getRepeat());
	}
}
