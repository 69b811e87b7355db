package com.rentalin.prontodoc.sx.service.trs;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files whose name ends with the given extension, ignoring case as Windows does.
 */
public class PdwFileFilter implements FilenameFilter {
	private String extension;

	public PdwFileFilter(String extension) {
		// Lowered once here, so accept only lowers the file name. A null extension throws
		// NullPointerException at construction.
		this.extension = extension.toLowerCase();
	}

	@Override
	public boolean accept(File dir, String name) {
		// No dot is added, so the extension "pdw" also accepts "xpdw". ".PDW" accepts both "a.pdw"
		// and "B.Pdw".
		return name.toLowerCase().endsWith(extension);
	}
}
