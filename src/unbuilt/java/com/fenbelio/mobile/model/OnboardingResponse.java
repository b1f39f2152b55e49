/*
 * Holds one onboarding reply: gallery items read from the JSON key data, plus the status number
 * and success flag.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class OnboardingResponse {

	@JsonField(name = "data")
	public List<GalleryItemApiModel> posts;
	@JsonField
	public int          status;
	@JsonField
	public boolean      success;

}
