/*
 * Plain holder for four JSON fields. The underscore naming policy is why humanScore and
 * zombieScore appear as human_score and zombie_score in its mapper.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ZombieBattleData {
	@JsonField
	public boolean active;
	@JsonField
	public long humanScore;
	@JsonField
	public String team;
	@JsonField
	public long zombieScore;
}
