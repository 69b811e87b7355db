/*
 * Fixed integer identifiers for template keys, each constant carrying the number that getValue
 * returns. The 78 constants run from 0 to 77 without gaps, in declaration order, so each value
 * also equals the constant's ordinal.
 */
package com.rentalin.prontodoc.sx.enums;

public enum TplKeyID
{
	/**
	 * These first three keys, 0 to 2, have no counterpart in TplTagID, which starts at 3.
	 */
	searchresult(0),
	collation(1),
	subset(2),

	/**
	 * From here on the names mostly match TplTagID, but the numbers do not all line up. For
	 * example, templateversion is 36 here and 34 there, and rendercompletedtg is 76 here and 75
	 * there, because dtgguard exists only in this enum.
	 */
	templatename(3),
	category(4),
	categoryname(5),
	subcategory(6),
	subcategoryname(7),
	classifier(8),
	active(9),
	activedescription(10),
	createddtg(11),
	createdby(12),
	createdon(13),
	approvaldtg(14),
	approvalby(15),
	approvalon(16),
	rejectedreason(17),
	updateddtg(18),
	updatedby(19),
	updatedon(20),
	onembargodtg(21),
	onembargo(22),
	onembargodescription(23),
	status(24),
	statusdescription(25),
	deleted(26),
	deleteddescription(27),
	media(28),
	mediadescription(29),
	renderoption(30),
	renderoptiondescription(31),
	channel(32),
	channeldescription(33),
	uselatest(34),
	uselatestdescription(35),
	templateversion(36),
	templateid(37),
	supersededby(38),
	domainname(39),
	renderargument(40),
	domainalias(41),
	pluginid(42),
	pluginname(43),
	templatetype(44),
	templatetypedescription(45),
	recordversion(46),
	templateidr(47),
	classifierr(48),
	mediar(49),
	mediadescriptionr(50),
	renderoptionr(51),
	renderoptiondescriptionr(52),
	channelr(53),
	channeldescriptionr(54),
	uselatestr(55),
	uselatestdescriptionr(56),
	templateversionr(57),
	domainnamer(58),
	rendermode(59),
	rendermodedescription(60),
	renderaction(61),
	renderactiondescription(62),
	failedreason(63),
	requestdtg(64),
	renderstartdtg(65),
	userrequesting(66),
	oncomputer(67),
	catclassifier(68),
	subcatclassifier(69),
	activetemplate(70),
	retiredtemplate(71),
	deletedtemplate(72),
	inactivetemplate(73),
	expirydtg(74),
	dtgguard(75),
	rendercompletedtg(76),
	templatetypedesc(77)
	;
	
	/**
	 * Set once by the constructor and never changed afterwards.
	 */
	private int value;
	
	TplKeyID(int value)
	{
		this.value = value;
	}
	
	/**
	 * Returns the assigned number rather than ordinal(). The two agree only while the sequence
	 * stays gap-free and in order.
	 */
	public int getValue()
	{
		return this.value;
	}

}
