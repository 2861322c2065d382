/*
 * Holds a fixed pixel point on the view and measures the straight-line distance to another point
 * with Math.hypot.
 */
package com.ixnono.linkgame.view;

/**
 * A point on the view, in pixels.
 */
public class Position {
	private float mX;
	private float mY;

	public Position(float x, float y) {
		mX = x;
		mY = y;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getLengthToOtherPosition(Position other) {
		return (float) Math.hypot(other.mX - mX, other.mY - mY);
	}
}
