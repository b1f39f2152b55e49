/*
 * Holds one album under the JSON key data, which the mapper reads and writes through getData and
 * setData.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.fenbelio.mobile.common.model.Album;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AlbumResponse {

	@JsonField
	private Album data;

	public Album getData() {
		return data;
	}

	public void setData(Album data) {
		this.data = data;
	}
}
