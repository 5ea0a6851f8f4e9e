/*
 * Frame interaction state: idle, whole frame moving, or resizing from an edge.
 */
package com.jalnotia.controls;

enum ModifyMode {
	None, Move, Grow
}
