/*
 * Fixed integer identifiers for template tags, each returned by getValue. The 74 constants run
 * from 3 to 76 without gaps, so each value equals the constant's ordinal plus 3. The numbers are
 * not interchangeable with TplKeyID by name: templateversion and uselatest are swapped relative to
 * that enum, and the tail is shifted down by one.
 */
package com.rentalin.prontodoc.sx.enums;

public enum TplTagID
{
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
	onembargodescripiton(23),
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
	/**
	 * In TplKeyID these two numbers belong the other way round, with uselatest at 34 and
	 * templateversion at 36.
	 */
	templateversion(34),
	uselatest(35),
	uselatestdescription(36),
	templateid(37),
	supersededby(38),
	domainname(39),
	renderargument(40),
	domainalias(41),
	pluginid(42),
	pluginname(43),
	templatetype(44),
	templatetpedescription(45),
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
	/**
	 * This is 75 here, one lower than in TplKeyID, because this enum has no dtgguard entry.
	 */
	rendercompletedtg(75),
	templatetypedesc(76)
	;
	
	/**
	 * Assigned once in the constructor and read only through getValue.
	 */
	private int value;
	
	TplTagID(int value)
	{
		this.value = value;
	}
	
	public int getValue()
	{
		return this.value;
	}
}
