/*
 * Holds one operation's UUID key, its result object and an error message that grows with each set
 * call, for the repository classes to store and look up.
 */
package com.rentalin.prontodoc.sx.wkl;

import java.util.UUID;

public class BaseParamWrapper {
	private UUID key=null;

	private Object result=null;// 返回结果
	public String errorMessage="";// 错误信息

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		// Appends rather than replaces, starting from an empty string: "a" then "b" reads back as
		// "ab".
		this.errorMessage+=errorMessage;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public UUID getKey() {
		return key;
	}

	public void setKey(UUID key) {
		this.key = key;
	}

	
}
