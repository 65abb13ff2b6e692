/*
 * One Room row of image_file. Leaving id at 0 lets Room generate the key on insert.
 */
package com.lorvaria.base.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "image_file")
data class ImageFile(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val filePath: String,
    val imageType: Int,
    val dateModified: Long
)
