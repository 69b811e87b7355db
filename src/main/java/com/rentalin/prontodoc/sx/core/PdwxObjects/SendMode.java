/*
 * How output is sent: automatically, or after manual editing.
 */
package com.rentalin.prontodoc.sx.core.PdwxObjects;

public enum SendMode {
	/**
	 * 自动发送
	 */
	Auto,

	/**
	 * 人工编辑后发送
	 */
	Manual

}
