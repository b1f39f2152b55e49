package com.fenbelio.mobile.creation.picker.data.models

class MediaFolderModel(val id: Long, val name: String, val previewImage: PickerMediaModel) : Comparable<MediaFolderModel> {

    override fun compareTo(other: MediaFolderModel): Int {
        // Folders with empty names sort before all named folders.
        if (name.isEmpty()) {
            return if (other.name.isEmpty()) 0 else -1
        } else if (other.name.isEmpty()) {
            return 1
        }
        // Names are compared case-insensitively first. Ties fall back to a case-sensitive compare,
        // so "A" and "a" still get a fixed order.
        val result = String.CASE_INSENSITIVE_ORDER.compare(name, other.name)
        return if (result == 0) {
            name.compareTo(other.name)
        } else result
    }

    /**
     * Folders are considered equal if they have the same id,
     * not if they have the same name.
     */
    override fun equals(other: Any?): Boolean {
        if (other is MediaFolderModel) {
            return other.id == id
        }

        return super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
