/*
 * Holds one tile's image id and its bitmap; isSameImage matches two tiles by id alone, so tiles
 * with equal ids match whatever bitmaps they hold.
 */
package com.ixnono.linkgame.view;

import android.graphics.Bitmap;

public class Block {
	private int mImageId;
	private Bitmap mImage;

	public Block() {
		super();
	}
	public static boolean isSameImage(Block obj1, Block obj2){
		if ( obj1 == null && obj2 != null )
			return false;
		else
			return(obj1.mImageId == obj2.mImageId);
	}
	public int getmImageId() {
		return mImageId;
	}

	public void setmImageId(int id) {
		mImageId = id;
	}

	public Bitmap getmImage() {
		return mImage;
	}

	public void setmImage(Bitmap mImage) {
		this.mImage = mImage;
	}
}
