/*
 * The three filters a user can apply to their profile posts.
 */
package com.fenbelio.mobile.profile

enum class PostFilter { ALL, PUBLIC, HIDDEN }
