package com.fenbelio.mobile.common.http;

/*
* There is a shared ImgurApi instance in ImgurApis.java which can be used by simply calling ImgurApis.getApi()
*
* */
public abstract class ApiBase {

}
