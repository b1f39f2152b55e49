/*
 * Holds a cover list response: NameLocation entries, a separately stored count and a flag, filled
 * in by CoverArrayResponse$$JsonObjectMapper.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

/**
 * The naming policy turns each field name into its JSON key, for example availableCoversCount into
 * available_covers_count, matching the mapper's keys.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CoverArrayResponse {

	@JsonField
	private ArrayList<NameLocation> availableCovers;
	@JsonField
	private int availableCoversCount;
	@JsonField
	private boolean coversAreDefault;

	public ArrayList<NameLocation> getAvailableCovers() {
		return availableCovers;
	}

	public int getAvailableCoversCount() {
		return availableCoversCount;
	}

	public boolean isCoversAreDefault() {
		return coversAreDefault;
	}

	/**
	 * These protected setters are reachable by the mapper because it is in the same package.
	 */
	protected void setAvailableCovers(ArrayList<NameLocation> availableCovers) {
		this.availableCovers = availableCovers;
	}

	protected void setAvailableCoversCount(int availableCoversCount) {
		this.availableCoversCount = availableCoversCount;
	}

	protected void setCoversAreDefault(boolean coversAreDefault) {
		this.coversAreDefault = coversAreDefault;
	}
}
