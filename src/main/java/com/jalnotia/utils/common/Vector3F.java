/*
 * A mutable 3D float vector with public fields. setXY sets a planar point by zeroing z, and
 * toString prints "(x, y, z)".
 */
package com.jalnotia.utils.common;

/**
 * 三维向量.
 *
 */
public final class Vector3F {
    public float x;
    public float y;
    public float z;

    /**
     * 设置x，y值，让z置零.
     *
     * @param x
     * @param y
     */
    public final void setXY(float x, float y) {
	this.x = x;
	this.y = y;
	z = 0;
    }

    @Override
    public final String toString() {
	return new String("(" + x + ", " + y + ", " + z + ")");
    }
}
