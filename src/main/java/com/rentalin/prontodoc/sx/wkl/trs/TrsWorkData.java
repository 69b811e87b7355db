package com.rentalin.prontodoc.sx.wkl.trs;

/**
 * One template file waiting in FileProcessingQ, with whether it is being processed.
 */
public class TrsWorkData {
	/**
	 * Fixed at construction. Only the processing flag changes.
	 */
	private String filePath;

	private boolean processing;

	public TrsWorkData(String filePath, boolean processing) {
		this.filePath = filePath;
		this.processing = processing;
	}

	public String getFilePath() {
		return filePath;
	}

	public boolean isProcessing() {
		return processing;
	}

	public void setProcessing(boolean processing) {
		this.processing = processing;
	}
}
