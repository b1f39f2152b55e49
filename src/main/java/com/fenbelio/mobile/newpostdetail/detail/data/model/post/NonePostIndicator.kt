/*
 * Marks a post that has no indicator, as a stateless PostIndicator subtype.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.post

class NonePostIndicator : PostIndicator()
