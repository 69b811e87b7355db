package com.rentalin.prontodoc.sx.core.PdwxObjects;

/**
 * Constants are in order of increasing protection; keep that order when adding.
 */
public enum ProtectLevel {
	/**
	 * 无保护
	 */
	None,

	/**
	 * 仅书签保护
	 */
	Bookmark,

	/**
	 * PDW 文档保护
	 */
	Document,

	/**
	 * 最高等级保护
	 */
	All

}
