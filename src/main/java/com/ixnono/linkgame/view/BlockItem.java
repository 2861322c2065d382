package com.ixnono.linkgame.view;

/**
 * A cell of the board, given by its column and row.
 */
public class BlockItem {
	private int mRowindex;
	private int mColindex;

	public BlockItem() {
		super();
	}

	public BlockItem(int col, int row) {
		mColindex = col;
		mRowindex = row;
	}

	public int getRowindex() {
		return mRowindex;
	}

	public void setRowindex(int row) {
		mRowindex = row;
	}

	public int getColindex() {
		return mColindex;
	}

	public void setColindex(int col) {
		mColindex = col;
	}

	/**
	 * Items are equal when they name the same cell.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof BlockItem))
			return false;
		BlockItem other = (BlockItem) obj;
		return mRowindex == other.mRowindex && mColindex == other.mColindex;
	}
}
