/*
 * Carries the mail settings of one render: a subject, two body texts, a folder, an attachment
 * name, three address lists and two option enums, held as plain fields that JAXB reads and writes
 * through the getter and setter pairs.
 */
package com.rentalin.prontodoc.sx.core.PdwxObjects;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Kept as ChannelInfo subtype so RenderSettings can hold it polymorphically; also a root element,
 * so it can be marshalled on its own. No XmlElement annotations, so JAXB uses the default names.
 */
@XmlRootElement(name = "EmailInfo")
public class EmailInfo extends ChannelInfo {
	private String attachmentName;
	private String body1;
	private String body2;
	private String folder;
	private String subject;
	/**
	 * With default mapping each entry of this list is written as its own repeated to element, and
	 * a null list writes none; cc and bcc behave the same way.
	 */
	private ArrayList<String> to;
	private ArrayList<String> cc;
	private ArrayList<String> bcc;
	private BodyFormat formatOption;
	private SendMode pressSend;

	public String getAttachmentName() {
		return attachmentName;
	}

	public void setAttachmentName(String attachmentName) {
		this.attachmentName = attachmentName;
	}

	public String getBody1() {
		return body1;
	}

	public void setBody1(String body1) {
		this.body1 = body1;
	}

	public String getBody2() {
		return body2;
	}

	public void setBody2(String body2) {
		this.body2 = body2;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * Returns the held list itself, so a caller that adds addresses to it changes this object.
	 */
	public ArrayList<String> getTo() {
		return to;
	}

	public void setTo(ArrayList<String> to) {
		this.to = to;
	}

	public ArrayList<String> getCc() {
		return cc;
	}

	public void setCc(ArrayList<String> cc) {
		this.cc = cc;
	}

	public ArrayList<String> getBcc() {
		return bcc;
	}

	public void setBcc(ArrayList<String> bcc) {
		this.bcc = bcc;
	}

	public BodyFormat getFormatOption() {
		return formatOption;
	}

	public void setFormatOption(BodyFormat formatOption) {
		this.formatOption = formatOption;
	}

	public SendMode getPressSend() {
		return pressSend;
	}

	public void setPressSend(SendMode pressSend) {
		this.pressSend = pressSend;
	}
}
