/*
 * A plain pair of ints, pathid and grid position, set and read with no validation; both default to
 * 0.
 */
package com.elberia.filehiderplus.db;

/**
 * A row picked for removal: its _pathid and its position on the grid.
 */
public class DeleteBean {

	private int pathid;
	private int pos;

	public int getPathid() {
		return pathid;
	}

	public void setPathid(int pathid) {
		this.pathid = pathid;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}
}
