/*
 * Holds the chat id from a create-chat response as one nullable string, "cid".
 */
package com.fenbelio.mobile.model.chat

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class CreateChatResponse @JvmOverloads constructor(@JsonField
                                                   var cid: String? = null)
