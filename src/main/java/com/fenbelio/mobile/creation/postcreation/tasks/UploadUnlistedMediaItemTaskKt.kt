/*
 * Constants for media uploads: multipart part names, maximum progress, a file name filter and a
 * fallback MIME type.
 */
package com.fenbelio.mobile.creation.postcreation.tasks

private const val MEDIA_PART_NAME = "media"

private const val DESCRIPTION_PART_NAME = "description"

private const val MAX_PROGRESS_INT = 100

private const val REGEX_FILE_NAME_FILTER = "[^A-Za-z0-9-_\\. ]"

private const val OCTET_STREAM_MIME_TYPE = "application/octet-stream"
