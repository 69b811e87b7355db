/*
 * Mutable holder that getBracesTokenBlock and getSpecialTokenStringConstant fill with the scanned
 * token text and the index of its closing character.
 */
package com.rentalin.prontodoc.sx.expression.utils.Params;

public class ParamsEndIndexTokenName {
	/**
	 * Keeps "" and 0 when a scan returns NG, because the scanners write here only on success.
	 */
	private String token = "";
	private int closeCharIndex = 0;

	public ParamsEndIndexTokenName() {}

	public String getToken() {
		return token;
	}

	public void setToken(String value) {
		this.token = value;
	}

	public int getColseCharIndex() {
		return closeCharIndex;
	}

	public void setColseCharIndex(int value) {
		this.closeCharIndex = value;
	}
}
