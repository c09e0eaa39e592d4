/*
 * Holds one picker entry as plain fields with no checks: name, folder flag, selection state and
 * path. selected and filepath have setters only, so nothing in this class reads them back.
 */
package com.elberia.filehiderplus.db;

/**
 * One entry of the file picker's listing.
 */
public class AddBean {

	private String fileName;
	private boolean folder;
	private boolean selected;
	private String filepath;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public boolean isFolder() {
		return folder;
	}

	public void setFolder(boolean folder) {
		this.folder = folder;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
}
