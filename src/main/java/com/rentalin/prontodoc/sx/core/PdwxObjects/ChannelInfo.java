/*
 * Empty base type; RenderSettings stores its subclasses as channel-specific details.
 */
package com.rentalin.prontodoc.sx.core.PdwxObjects;

public class ChannelInfo {
}
