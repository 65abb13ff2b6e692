/*
 * Room data-access interface for the image_file table. It inserts rows, reads rows of one
 * imageType newest first by dateModified, deletes rows by path or by type, and counts matches.
 * Types 1000, 2000 and 3000 are fixed in the queries, while getPagedByType takes any type.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.lorvaria.base.database.ImageFile

@Dao
interface ImageFileDao{
    @Insert
    fun insert(imageFile: ImageFile)

    /**
     * LIMIT and OFFSET cut the sorted list into pages; for example, limit 20 with offset 40
     * returns rows 41 to 60.
     */
    @Query("SELECT * FROM image_file WHERE imageType = :imageType ORDER BY dateModified DESC LIMIT :limit OFFSET :offset")
    fun getPagedByType(imageType : Int,limit : Int, offset : Int): List<ImageFile>

    @Query("SELECT * FROM image_file WHERE imageType = 2000 ORDER BY dateModified DESC")
    fun getRecentType2000(): List<ImageFile>

    @Query("SELECT * FROM image_file WHERE imageType = 3000 ORDER BY dateModified DESC")
    fun getRecentType3000(): List<ImageFile>

    @Query("SELECT * FROM image_file WHERE imageType = 1000 ORDER BY dateModified DESC")
    fun getRecentType1000(): List<ImageFile>

    @Query("DELETE FROM image_file WHERE filePath = :filePath")
    fun deleteByPath(filePath: String)

    @Query("DELETE FROM image_file WHERE imageType = 1000")
    fun deleteType1000()

    @Query("DELETE FROM image_file WHERE imageType = 2000")
    fun deleteType2000()

    @Query("DELETE FROM image_file WHERE imageType = 3000")
    fun deleteType3000()

    /**
     * Returns 0 when no row has both this path and this type.
     */
    @Query("SELECT COUNT(*) FROM image_file WHERE filePath = :filePath AND imageType = :imageType")
    fun countByPathAndType(filePath: String, imageType: Int): Long

    /**
     * Counts rows of types 1000 and 2000 together and leaves out type 3000.
     */
    @Query("SELECT COUNT(*) FROM image_file WHERE imageType = 2000 OR imageType = 1000")
    fun countType1000Or2000(): Long
}
