/*
 * Top-level reply with a status code, a success flag and an optional data object; its JSON keys
 * are the field names unchanged.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ZombieBattleResponse {
	@JsonField
	public ZombieBattleData data;
	@JsonField
	public int status;
	@JsonField
	public boolean success;
}
