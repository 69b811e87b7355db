package com.rentalin.prontodoc.sx.core.PdwxObjects;

/**
 * None is the value the single-argument XmlObject constructor assigns.
 */
public enum ContentType {
	/**
	 * 书签描述信息
	 */
	Osql,

	/**
	 * 模板转换规则
	 */
	Xslt,

	/**
	 * sql Check Sum 描述信息
	 */
	Checksum,

	/**
	 * PDWR 模块渲染的xml 内容
	 */
	PdwrXml,

	/**
	 * PDWR 模块处理文字部分的xsl 转换内容
	 */
	PdwrXsl,


	/**
	 * PDWR 模块渲染配置信息的xml 内容
	 */
	PdwrSettings,

	/**
	 * 暂无分类
	 */
	None

}
