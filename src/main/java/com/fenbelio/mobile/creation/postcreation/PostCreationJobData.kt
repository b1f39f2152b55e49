/*
 * Sealed base for post creation job inputs; subclasses must sit in this package and module.
 */
package com.fenbelio.mobile.creation.postcreation

sealed class PostCreationJobData
