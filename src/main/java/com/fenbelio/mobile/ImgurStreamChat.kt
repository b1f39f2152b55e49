/*
 * Holds the chat service host name, visible only inside this file.
 */
package com.fenbelio.mobile

private const val BASE_URL_HOST = "chat-us-east.chat-service.example"
