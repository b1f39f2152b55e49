package com.fenbelio.mobile.http;

/**
 * An API call that the server refused, with the server's error text.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
