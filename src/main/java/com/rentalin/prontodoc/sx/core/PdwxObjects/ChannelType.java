package com.rentalin.prontodoc.sx.core.PdwxObjects;

/**
 * Order fixes ordinal values; add new channels at the end.
 */
public enum ChannelType {
	/**
	 * 仅显示
	 */
	Display,

	/**
	 * 邮件发送
	 */
	Email,

	/**
	 * 附件压缩发送
	 */
	Attachment,

	/**
	 * 传真发送
	 */
	Fax

}
