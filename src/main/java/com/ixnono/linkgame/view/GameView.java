/*
 * Draws and runs a 6 by 10 pair-matching board. The first onMeasure sizes square cells, loads and
 * scales the tile images, and deals random pairs. Taps are handled only after startGame: the first
 * tap selects a tile, and a second tap on a tile with the same image id removes both if a route of
 * at most three straight segments joins them, possibly through an empty ring around the board. The
 * shared arrays hasBlock, blocks and imageIdtoShow are indexed row-major, and RemainBlocks must
 * equal the number of true entries in hasBlock.
 */
package com.ixnono.linkgame.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixnono.linkgame.R;

import java.util.ArrayList;
import java.util.Random;

public class GameView extends View {

	private static int ROW_COUNT = 6;
	private static int COL_COUNT = 10;
	/**
	 * Must stay even, because generateImages fills the second half with copies of the first; 60
	 * cells give 30 pairs.
	 */
	private static int ALL_COUNT = ROW_COUNT * COL_COUNT;// total blocks
	/**
	 * readBitmapSource loads ids firstImageId to firstImageId + 11, so the tile drawables must
	 * have consecutive resource ids.
	 */
	private static int IMAGE_COUNTS = 12;// total images of all blocks
	private static int SCORE_OF_EACH_PAIR = 10;
	private static int firstImageId = R.drawable.p1;
	/**
	 * Set after the first layout in onMeasure, so later measure passes do not reshuffle the board.
	 */
	boolean isSizeOk;
	// blocks
	private Block[] blocks;
	// the selected item
	private BlockItem selectedItem;
	// denotes wether the block exists
	private boolean[] hasBlock;
	// game states
	private int RemainBlocks;// remaining blocks
	/**
	 * While false, onTouchEvent ignores every touch.
	 */
	private boolean isPlaying;
	// line
	ArrayList<Position> line;

	/**
	 * Square cell size in pixels and the top-left offset of the grid, all computed once in
	 * onMeasure.
	 */
	private int cellwidth;
	private int cellheight;
	private float beginX;
	private float beginY;
	private Rect rect;

	/**
	 * One scaled bitmap per image, shared by every block that shows that image.
	 */
	private Bitmap[] originBitmaps;
	/**
	 * Image index from 0 to IMAGE_COUNTS - 1 for each cell.
	 */
	private int[] imageIdtoShow;

	public GameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GameView(Context context) {
		super(context);
		init();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p = new Paint();
		// line (will only be not null when successfully link )
		if (line != null) {
			drawLine(canvas, line);
			// Clearing it here means the link line shows for a single frame; the invalidate on
			// ACTION_UP redraws without it.
			line = null;
		}
		// selected item
		if (selectedItem != null) {
			drawRectAt(canvas, selectedItem);
		}
		// draw blocks
		for (int i = 0; i < ROW_COUNT; i++) {
			for (int j = 0; j < COL_COUNT; j++) {
				// Row-major index, e.g. row 2, column 3 gives 23.
				int index = COL_COUNT * i + j;
				if (hasBlock[index]) {
					int left = (int) (j * cellwidth + beginX);
					int top = (int) (i * cellheight + beginY);
					int right = left + cellwidth;
					int bottom = top + cellheight;
					rect.set(left, top, right, bottom);
					canvas.drawBitmap(blocks[index].getmImage(), null, rect, p);
				}
			}
		}
	}

	/**
	 * read the bitmap source
	 */
	public void readBitmapSource() {
		// Runs from onMeasure after the cell size is known, because each image is scaled to that
		// size.
		for (int i = 0; i < IMAGE_COUNTS; i++) {
			Bitmap tmp_bitmap = BitmapFactory.decodeResource(getResources(),
					firstImageId + i);
			originBitmaps[i] = Bitmap.createScaledBitmap(tmp_bitmap, cellwidth,
					cellheight, false);
		}

	}

	/**
	 * generate the images of all the blocks
	 * 
	 */
	public void generateImages() {
		// Picks a random image for each cell of the first half and copies it to the cell 30 places
		// later, e.g. cells 4 and 34, so every image appears an even number of times.
		// setImageOrder then shuffles the positions.
		Random ra = new Random();
		for (int i = 0; i < ALL_COUNT / 2; i++) {
			imageIdtoShow[i] = ra.nextInt(IMAGE_COUNTS);
			imageIdtoShow[ALL_COUNT / 2 + i] = imageIdtoShow[i];
		}
	}

	/**
	 * set order of the image ids
	 */
	// always set order on the generated imageIdtoShow
	public void setImageOrder() {
		// Shuffles the images of occupied cells only, so removed cells stay empty and the pairs
		// are kept. Example: with tmptoorder [a,b,c], picking index 0 takes a, and c moves into
		// slot 0, leaving [c,b] with uplimit 2.
		Random ra = new Random();
		// assign the imagerIdtoShow to the blocks in order
		int subIndex = 0;
		// Sized by RemainBlocks, so the count must match the true entries in hasBlock or the
		// indexes overrun.
		int[] tmptoorder = new int[RemainBlocks];
		for (int i = 0; i < ALL_COUNT; i++) {
			if (hasBlock[i]) {
				tmptoorder[subIndex] = imageIdtoShow[i];
				subIndex++;
			}
		}
		// order the remain blocks
		int uplimit = RemainBlocks;
		// once an imageid is assigned, it is removed from tmptoorder,
		// use uplimit to limit the range of the random index;
		int orderedImageId[] = new int[RemainBlocks];
		for (int i = 0; i < RemainBlocks; i++) {
			int index_of_tmptoorder = ra.nextInt(uplimit);
			orderedImageId[i] = tmptoorder[index_of_tmptoorder];
			uplimit--;
			// remove the element in the tmptoorder
			tmptoorder[index_of_tmptoorder] = tmptoorder[uplimit];
		}
		subIndex = 0;
		for (int i = 0; i < ALL_COUNT; i++) {
			if (hasBlock[i]) {
				int index_to_put = orderedImageId[subIndex];
				imageIdtoShow[i] = index_to_put;
				blocks[i].setmImage(originBitmaps[index_to_put]);
				// The stored id is a resource id, and isSameImage compares these ids.
				blocks[i].setmImageId(firstImageId + index_to_put);
				subIndex++;
			}
		}
	}

	/**
	 * Allocates a full board but no bitmaps; those come on the first onMeasure.
	 */
	public void init() {
		blocks = new Block[ALL_COUNT];
		rect = new Rect();
		originBitmaps = new Bitmap[IMAGE_COUNTS];
		imageIdtoShow = new int[ALL_COUNT];
		hasBlock = new boolean[ALL_COUNT];
		for (int i = 0; i < ALL_COUNT; i++) {
			hasBlock[i] = true;
			blocks[i] = new Block();
		}
		line = null;
		selectedItem = null;
		RemainBlocks = ALL_COUNT;
		isPlaying = false;
		isSizeOk = false;
		// Clears the will-not-draw flag so that onDraw is called.
		setWillNotDraw(false);
	}

	/**
	 * Deals a new full board and leaves the game paused until startGame. It relies on
	 * originBitmaps already filled by onMeasure.
	 */
	public void rearrangeAllFromBeginning() {
		RemainBlocks = ALL_COUNT;
		isPlaying = false;
		line = null;
		selectedItem = null;
		for (int i = 0; i < ALL_COUNT; i++) {
			hasBlock[i] = true;
		}
		generateImages();
		setImageOrder();
		invalidate();
	}

	/**
	 * Reshuffles only the remaining tiles, so removed cells and the score stay as they are.
	 */
	public void rearrangeCurrentImageOrder() {
		line = null;
		selectedItem = null;
		setImageOrder();
		invalidate();
	}



	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!gameIsPlaying()) {
			// Returning false on ACTION_DOWN also means the view gets no later events of that
			// gesture.
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Null for a tap outside the grid or on a removed cell; the current selection is left
			// unchanged.
			BlockItem currentItem = findBlock(event.getX(), event.getY());
			if (currentItem == null) {
				return false;
			} else {
				if (selectedItem == null) {
					selectedItem = currentItem;
				} else {
					int selectedIndex = selectedItem.getRowindex() * COL_COUNT
							+ selectedItem.getColindex();
					int currentIndex = currentItem.getRowindex() * COL_COUNT
							+ currentItem.getColindex();
					if (Block.isSameImage(blocks[selectedIndex],
							blocks[currentIndex])) {
						// If a route exists it is kept in line for onDraw; invalidate only
						// schedules the redraw, so the removals below are already in place when
						// the board is drawn.
						line = getLinkPointsOfLine(selectedItem, currentItem);
						if (line != null) {
							invalidate();
							hasBlock[selectedIndex] = false;
							hasBlock[currentIndex] = false;
							RemainBlocks -= 2;
							selectedItem = null;// 成功连接则上个选中的点重新置NULL
						} else {
							// With no route, the second tile becomes the new selection.
							selectedItem = currentItem;
						}
					} else {
						// 上一次选取方块与这次选取的方块图片不相同时也要更新
						selectedItem = currentItem;
					}

				}
			}
			break;
		case MotionEvent.ACTION_MOVE:

			break;
		case MotionEvent.ACTION_UP:
			// Redraws after each tap, which also clears a line drawn on the previous frame.
			invalidate();
			break;
		default:
			break;
		}
		// Every handled touch is consumed.
		return true;
	}

	public BlockItem findBlock(float touchX, float touchY) {
		BlockItem findblockItem = null;
		// Cell lookup: with a cell size of 100, relative 250 gives 2, an exact 200 gives 1, and 0 or
		// less gives a negative index, which is rejected below.
		int pointx = (int) (touchX - beginX);
		int indexX = getIndex(pointx, cellwidth);
		int pointy = (int) (touchY - beginY);
		int indexY = getIndex(pointy, cellheight);
		// Bounds are checked first, so hasBlock is never indexed with a cell off the grid.
		if (indexX >= 0 && indexY >= 0 && indexX < COL_COUNT
				&& indexY < ROW_COUNT && hasBlock[indexY * COL_COUNT + indexX]) {
			findblockItem = new BlockItem(indexX, indexY);
		}
		return findblockItem;
	}

	public int getIndex(int relative, int size) {
		int index;
		// Java division truncates toward zero, so a negative offset needs the extra -1: -30 / 100
		// is 0, which becomes -1.
		if (relative % size == 0 || relative < 0)
			index = (relative / size) - 1;
		else
			index = relative / size;
		return index;
	}

	public boolean gameIsFinished() {

		return RemainBlocks == 0;
	}

	public int getGameScore() {
		// Pairs removed times 10; with 14 tiles left, (60 - 14) / 2 * 10 = 230.
		return (ALL_COUNT - RemainBlocks) / 2 * SCORE_OF_EACH_PAIR;
	}

	public void startGame() {
		isPlaying = true;
	}

	public void pauseGame() {
		isPlaying = false;
	}

	public boolean gameIsPlaying() {
		return isPlaying;
	}

	public ArrayList<Position> getLinkPointsOfLine(BlockItem selectedItem,
			BlockItem currentItem) {
		// A tile can't link to itself.
		if (selectedItem.equals(currentItem)) {
			return null;
		} else if (selectedItem.getColindex() == currentItem.getColindex()
				&& selectedItem.getRowindex() < currentItem.getRowindex()) {
			// 两点在同一列且第一个点在上方时，交换两点
			return getLinkPointsOfLine(currentItem, selectedItem);
		} else if (selectedItem.getColindex() > currentItem.getColindex()) {
			// 第一个选取的点在右边时，交换两点
			return getLinkPointsOfLine(currentItem, selectedItem);
		}

		// 现在第一个方块点在第二个点的左边，或在同一列的下方
		ArrayList<ArrayList<Position>> allSolutions = new ArrayList<ArrayList<Position>>();
		// Copy of the board with an empty one-cell ring, so routes may pass outside the tiles;
		// cell (0,0) becomes [1][1].
		boolean newHasBlock[][] = new boolean[ROW_COUNT + 2][COL_COUNT + 2];
		for (int i = 0; i < ROW_COUNT + 2; i++) {
			for (int j = 0; j < COL_COUNT + 2; j++) {
				if (i == 0 || j == 0 || i == ROW_COUNT + 1
						|| j == COL_COUNT + 1)
					newHasBlock[i][j] = false;
				else {
					newHasBlock[i][j] = hasBlock[(i - 1) * COL_COUNT + (j - 1)];
				}
			}
		}

		// Endpoints in padded coordinates.
		int selectedRow = selectedItem.getRowindex() + 1;
		int selectedCol = selectedItem.getColindex() + 1;
		int currentRow = currentItem.getRowindex() + 1;
		int currentCol = currentItem.getColindex() + 1;

		int colStartSelected;
		int rowStartSelected;
		int colStartCurrent;
		int rowStartCurrent;
		int colEndSelected;
		int rowEndSelected;
		int colEndCurrent;
		int rowEndCurrent;
		int colStart;
		int colEnd;
		int rowStart;
		int rowEnd;
		// 找左边界
		colStartSelected = selectedCol;
		// Walks left while cells are empty, giving the leftmost column the selected tile can reach
		// along its row; e.g. from padded column 3 with columns 2, 1 and 0 empty it stops at 0.
		while (colStartSelected - 1 >= 0
				&& newHasBlock[selectedRow][colStartSelected - 1] != true) {
			colStartSelected--;
		}

		colStartCurrent = currentCol;
		while (colStartCurrent - 1 >= 0
				&& newHasBlock[currentRow][colStartCurrent - 1] != true) {
			colStartCurrent--;
		}
		// A column can carry the vertical segment only if both tiles reach it horizontally, so the
		// two reachable spans are intersected.
		colStart = Math.max(colStartSelected, colStartCurrent);
		// 找右边界
		colEndSelected = selectedCol;
		while (colEndSelected + 1 < COL_COUNT + 2
				&& newHasBlock[selectedRow][colEndSelected + 1] != true) {
			colEndSelected++;
		}
		colEndCurrent = currentCol;
		while (colEndCurrent + 1 < COL_COUNT + 2
				&& newHasBlock[currentRow][colEndCurrent + 1] != true) {
			colEndCurrent++;
		}
		colEnd = Math.min(colEndSelected, colEndCurrent);
		// 找上边界
		rowStartSelected = selectedRow;
		while (rowStartSelected - 1 >= 0
				&& newHasBlock[rowStartSelected - 1][selectedCol] != true) {
			rowStartSelected--;
		}
		rowStartCurrent = currentRow;
		while (rowStartCurrent - 1 >= 0
				&& newHasBlock[rowStartCurrent - 1][currentCol] != true) {
			rowStartCurrent--;
		}
		// The same intersection for rows reachable vertically from both tiles, used by the row
		// scan.
		rowStart = Math.max(rowStartSelected, rowStartCurrent);
		// 找下边界
		rowEndSelected = selectedRow;
		while (rowEndSelected + 1 < ROW_COUNT + 2
				&& newHasBlock[rowEndSelected + 1][selectedCol] != true) {
			rowEndSelected++;
		}
		rowEndCurrent = currentRow;
		while (rowEndCurrent + 1 < ROW_COUNT + 2
				&& newHasBlock[rowEndCurrent + 1][currentCol] != true) {
			rowEndCurrent++;
		}
		rowEnd = Math.min(rowEndSelected, rowEndCurrent);

		allSolutions.clear();
		// 先进行列扫描
		boolean doColScan;
		// Tiles in one row get no column scan; their straight or U-shaped routes come from the row
		// scan.
		if (selectedRow == currentRow) {
			doColScan = false;
		} else {
			if (colStart > colEnd) {
				doColScan = false;
			} else {
				doColScan = true;
				// For each shared column, the cells strictly between the two rows must be empty
				// for the vertical segment.
				for (int j = colStart; j <= colEnd; j++) {
					boolean isAllClear = true;
					int rowmin = Math.min(selectedRow, currentRow) + 1;
					int rowmax = Math.max(selectedRow, currentRow) - 1;
					for (int i = rowmin; i <= rowmax; i++) {
						if (newHasBlock[i][j] == true) {
							isAllClear = false;
							break;
						}
					}
					if (isAllClear) {
						ArrayList<Position> OneSolution = new ArrayList<Position>();
						BlockItem tmp = new BlockItem();
						// Four centres: selected tile, turn in its row at column j, turn in the
						// current row at column j, current tile. j - 1 returns to board columns,
						// so j = 0 gives column -1, whose centre lies in the ring left of the
						// board.
						OneSolution.add(getCenterPointPosition(selectedItem));
						tmp.setRowindex(selectedItem.getRowindex());
						tmp.setColindex(j - 1);
						OneSolution.add(getCenterPointPosition(tmp));
						tmp.setRowindex(currentItem.getRowindex());
						tmp.setColindex(j - 1);
						OneSolution.add(getCenterPointPosition(tmp));
						OneSolution.add(getCenterPointPosition(currentItem));
						allSolutions.add(OneSolution);
					}
				}
			}
		}
		// 再进行行扫描
		if (selectedCol == currentCol) {

		} else {
			if (rowStart > rowEnd) {
				// 没有成功的行扫描
			} else {
				for (int i = rowStart; i <= rowEnd; i++) {
					// 如果之前的列扫描的路径中i=currentRow或i=selectedRow
					// ，说明之前列扫描已包含可以消除的路径，这里的行扫描可以略过
					if (doColScan) {
						if (i == selectedRow || i == currentRow)
							continue;
					}
					boolean isAllClear = true;
					// The cells strictly between the two columns in row i must be empty for the
					// horizontal segment.
					int colmin = Math.min(selectedCol, currentCol) + 1;
					int colmax = Math.max(selectedCol, currentCol) - 1;
					for (int j = colmin; j <= colmax; j++) {
						if (newHasBlock[i][j] == true) {
							isAllClear = false;
							break;
						}
					}
					if (isAllClear == true) {
						ArrayList<Position> OneSolution = new ArrayList<Position>();
						BlockItem tmp = new BlockItem();
						OneSolution.add(getCenterPointPosition(selectedItem));
						// Turn points sit in row i above or below each tile, so a straight link in
						// one row gives a route whose middle points equal its ends.
						tmp.setRowindex(i - 1);
						tmp.setColindex(selectedItem.getColindex());
						OneSolution.add(getCenterPointPosition(tmp));
						tmp.setRowindex(i - 1);
						tmp.setColindex(currentItem.getColindex());
						OneSolution.add(getCenterPointPosition(tmp));
						OneSolution.add(getCenterPointPosition(currentItem));
						allSolutions.add(OneSolution);
					}
				}
			}
		}
		// Null when neither scan found a route.
		return getShortestLine(allSolutions);
	}

	/**
	 * Pixel centre of a cell, e.g. cellwidth 80, beginX 40, column 2: left 200, x 240. Indexes -1
	 * and COL_COUNT land in the border ring.
	 */
	public Position getCenterPointPosition(BlockItem item) {
		int left = (int) (item.getColindex() * cellwidth + beginX);
		int top = (int) (item.getRowindex() * cellheight + beginY);
		float x = left + cellwidth / 2.0f;
		float y = top + cellheight / 2.0f;
		return new Position(x, y);
	}

	/**
	 * Picks the route with the smallest total length; on a tie the first found wins, and
	 * column-scan routes come before row-scan routes.
	 */
	public ArrayList<Position> getShortestLine(
			ArrayList<ArrayList<Position>> allsolutions) {
		if (allsolutions.isEmpty()) {
			return null;
		} else {
			int length = allsolutions.size();
			int index = -1;
			float minlength = -1.0f;
			for (int i = 0; i < length; i++) {
				float routelengthofIndexi = getRouteLength(allsolutions.get(i));

				if (index == -1) {
					minlength = routelengthofIndexi;
					index = i;
				} else {
					if (routelengthofIndexi < minlength) {
						minlength = routelengthofIndexi;
						index = i;
					}
				}
			}

			return index == -1 ? null : allsolutions.get(index);
		}

	}

	/**
	 * Sums the three segment lengths; any route not of four points yields -1, and every route
	 * built in this class has four.
	 */
	public float getRouteLength(ArrayList<Position> route) {
		int size = route.size();
		float routelength = 0.0f;
		if (size != 4) {
			return -1;
		}

		for (int i = 0; i < size - 1; i++) {
			Position p1 = route.get(i);
			Position p2 = route.get(i + 1);
			routelength += (p1.getLengthToOtherPosition(p2));
		}

		return routelength;
	}

	/**
	 * Iterates the field line, which onDraw passes as route, so both refer to the same list.
	 */
	public void drawLine(Canvas canvas, ArrayList<Position> route) {

		Paint p = new Paint();
		p.setColor(Color.BLUE);
		p.setStrokeWidth(4.0f);
		for (int i = 0; i < line.size() - 1; i++) {
			Position p1 = line.get(i);
			Position p2 = line.get(i + 1);
			canvas.drawLine(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 128 pixels for each cell, counting the border ring.
		int desiredWidth = (COL_COUNT + 2) * 128;
		int desiredHeight = (ROW_COUNT + 2) * 128;
		int width;
		int height;
		// Measure Width
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		if (widthMode == MeasureSpec.EXACTLY) {
			// Must be this size
			width = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			// Can't be bigger than...
			width = Math.min(desiredWidth, widthSize);
		} else {
			// Be whatever you want
			width = desiredWidth;
		}
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		if (heightMode == MeasureSpec.EXACTLY) {
			// Must be this size
			height = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			// Can't be bigger than...
			height = Math.min(desiredHeight, heightSize);
		} else {
			// Be whatever you want
			height = desiredHeight;
		}
		// MUST CALL THIS
		setMeasuredDimension(width, height);
		// Runs only once, so the layout, bitmaps and deal come from the first measured size.
		if (!isSizeOk) {
			// 考虑当cellheight不能被height整除的情况
			int newRowCount = ROW_COUNT + 2;
			int newColCount = COL_COUNT + 2;
			// Divides by 9 rows when the height divides evenly by 8, else by 8: height 800 gives
			// 88 and height 810 gives 101.
			if (height % newRowCount == 0) {
				cellheight = height / (newRowCount + 1);
			} else {
				cellheight = height / newRowCount;
			}
			// 同样的考虑当cellwid不被width整除的情况
			if (width % newColCount == 0) {
				cellwidth = width / (newColCount + 1);
			} else {
				cellwidth = width / newColCount;
			}
			// The smaller side wins so cells are square; width 1200 gives 1200 / 13 = 92, so a 810
			// height also ends at 92.
			if (cellwidth > cellheight) {
				cellwidth = cellheight;
			} else {
				cellheight = cellwidth;
			}

			// Centres the 10 by 6 grid using integer division: (1200 - 920) / 2 = 140 and (810 -
			// 552) / 2 = 129.
			beginX = (width - cellwidth * COL_COUNT) / 2;
			beginY = (height - cellheight * ROW_COUNT) / 2;

			// Scaling, dealing and shuffling need the cell size, so they happen here rather than
			// in init.
			readBitmapSource();
			generateImages();
			setImageOrder();
			isSizeOk = true;
		}
	}

	/**
	 * Outlines the selected cell in red with a 2 pixel stroke.
	 */
	public void drawRectAt(Canvas canvas, BlockItem item) {
		Paint p = new Paint();

		int left = (int) (item.getColindex() * cellwidth + beginX);
		int top = (int) (item.getRowindex() * cellheight + beginY);
		int right = left + cellwidth;
		int bottom = top + cellheight;
		rect.set(left, top, right, bottom);
		p.setStrokeWidth(2.0f);
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.RED);
		canvas.drawRect(rect, p);
	}


}
