/*
 * Names two database kinds, App and Dbx, as enum constants.
 */
package com.rentalin.prontodoc.sx.enums;

public enum DatabaseType {
	App, Dbx
}
