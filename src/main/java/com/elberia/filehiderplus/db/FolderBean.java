/*
 * A plain holder for a foldermaster row. isFolder is a String: the tests store
 * String.valueOf(File.isDirectory()) and expect "true" or "false". In the tests, status reads 1
 * while an item is hidden and 0 when visible. While hidden, path holds the ".name.hider" form.
 */
package com.elberia.filehiderplus.db;

import java.io.Serializable;

/**
 * One row of foldermaster. Serializable, since lists of it travel in Intent extras.
 */
public class FolderBean implements Serializable {

	private int pathid;
	private String path;
	private int status;
	private String name;
	private String isFolder;

	public int getPathid() {
		return pathid;
	}

	public void setPathid(int pathid) {
		this.pathid = pathid;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsFolder() {
		return isFolder;
	}

	public void setIsFolder(String isFolder) {
		this.isFolder = isFolder;
	}
}
