/*
 * Supplies a home screen with a list of recently changed files and with per-category file counts,
 * all published through LiveData fields that observers read. queryRecentFiles asks MediaStore for
 * files whose extension is in fileExtensions and that changed within the last month. It walks them
 * newest first and turns each into a RecentFile until the limit is reached. Images are grouped by
 * folder, so only the newest image of each folder becomes an entry. countFilesByType maps a
 * category to extensions, starts an asynchronous query, and posts the resulting count as a string.
 */
package com.braronix

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils
import com.lorvaria.base.bean.clean.RecentFile
import com.zp.z_file.async.ZFileAsync
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONException
import unnamed.FileQueryAsync
import unnamed.FileSizeUtils
import unnamed.ImageFolderAsync

class HomeViewModel : ViewModel() {
    
    /**
     * The count fields hold strings; imageCount receives the text "null" when the image query
     * returns no list.
     */
    var imageCount = MutableLiveData<String>()
    var videoCount = MutableLiveData<String>()
    var audioCount = MutableLiveData<String>()
    var documentCount = MutableLiveData<String>()
    val recentFiles = MutableLiveData<List<RecentFile>>()

    // 定义文件类型
    val fileExtensions = arrayOf("png", "jpg", "jpeg", "gif", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "zip", "rar", "apk")

    // 判断是否为图片
    fun isImageFile(fileName: String): Boolean {
        // Suffixes are matched without a dot, so "photo.PNG" counts as an image, and so does any
        // name merely ending in "png".
        val lowerCaseName = fileName.lowercase()
        return lowerCaseName.endsWith("png") || lowerCaseName.endsWith("jpg")
                || lowerCaseName.endsWith("jpeg") || lowerCaseName.endsWith("gif")
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatDate(timestamp: Long): String {
        // The pattern keeps only month and day, so files from different years can show the same
        // label.
        val sdf = SimpleDateFormat("MM-dd", Locale.CHINA)
        return sdf.format(Date(timestamp))
    }

    /**
     * Builds the filter "(_data LIKE '%.png' OR … OR _data LIKE '%.apk') AND date_modified >= T",
     * where T is the current time minus one calendar month, in seconds.
     */
    private fun buildRecentFilesSelection(): String {
        val selection = StringBuilder()
        selection.append("(")
        fileExtensions.forEach { extension ->
            if (extension == fileExtensions[fileExtensions.size - 1]) {
                selection.append(MediaStore.MediaColumns.DATA).append(" LIKE '%.$extension') AND ")
            } else {
                selection.append(MediaStore.MediaColumns.DATA).append(" LIKE '%.$extension' OR ")
            }
        }
        selection.append(MediaStore.MediaColumns.DATE_MODIFIED).append(" >= ")
        
        // 设置时间过滤为最近1个月内修改的文件
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1) // 减去1个月
        // MediaStore stores DATE_MODIFIED in seconds, so the millisecond calendar value is divided
        // by 1000 before the comparison.
        val oneMonthAgoTimestamp = calendar.timeInMillis / 1000 // 转换为秒
        selection.append(oneMonthAgoTimestamp)
        
        return selection.toString()
    }

    @SuppressLint("SetTextI18n")
    suspend fun queryRecentFiles(limitSize: Int) {
        val recentFilesList = mutableListOf<RecentFile>()
        var cursor: Cursor? = null
        try {
            // The "external" Files collection covers every media type in shared storage, so
            // documents and APKs are included alongside images.
            val uri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf(
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.TITLE,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_MODIFIED
            )
            val selection = buildRecentFilesSelection()
            val cr = Utils.getApp()?.contentResolver
            // Passing DATE_MODIFIED as the sort order gives ascending order, which is why the loop
            // below starts at the last row.
            cursor = cr?.query(
                uri,
                projection,
                selection,
                null,
                MediaStore.MediaColumns.DATE_MODIFIED
            )
            if (cursor != null) {
                // 按修改时间升序排列，从最后一条（最新的）开始向前遍历
                if (cursor.moveToLast()) {
                    do {
                        val filePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                        val fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
                        val dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))
                        // For "/a/DCIM/Camera/x.jpg", folderPath is "/a/DCIM/Camera" and
                        // folderName is "Camera". A path with no "/" throws here, which ends the
                        // scan through the catch with the entries gathered so far.
                        val folderPath = filePath.substring(0, filePath.lastIndexOf("/"))
                        val folderName = folderPath.substring(folderPath.lastIndexOf("/") + 1, folderPath.length) // 提取文件夹名
                        val fileSizeStr = FileSizeUtils.formatFileSize(fileSize)
                        // The stored value is in seconds and is scaled back to milliseconds for
                        // Date.
                        val modifiedDate = formatDate(dateModified * 1000)

                        // Zero-byte rows are skipped, but the limit check below still runs for
                        // them.
                        if (fileSize > 0) {
                            val fileName = filePath.substring(filePath.lastIndexOf("/") + 1)
                            val fileType = classifyFile(fileName)

                            // 检查是否为图片文件，并且是否已添加过
                            if ((fileType == "image_folder")) {
                                // Inside do-while, continue jumps to moveToPrevious, so a second
                                // image from an already listed folder is dropped without touching
                                // the limit check.
                                val folderPathExists = recentFilesList.any { it.folderPath == folderPath }
                                if (folderPathExists) {
                                    continue  // 跳过重复的图片文件夹
                                }
                            }

                            // For image entries, folderFiles keeps up to three image paths in
                            // listing order, and folderSize counts every image directly in the
                            // folder, not in subfolders. Other entries get an empty list and 0.
                            val folderFiles = ArrayList<String>()
                            val folderSize:Int
                            if (fileType == "image_folder") {
                                val folder = File(folderPath)
                                if (folder.exists() && folder.isDirectory) {
                                    // listFiles returns null for an unreadable folder, and the
                                    // safe call then leaves the count at 0.
                                    val files = folder.listFiles()
                                    var count = 0
                                    files?.forEach { file ->
                                        if (file.isFile && isImageFile(file.name)) {
                                            count++
                                            if (folderFiles.size < 3) {
                                                folderFiles.add(file.absolutePath)
                                            }
                                        }
                                    }
                                    folderSize = count
                                }else{
                                    folderSize = 0
                                }
                            }else{
                                folderSize = 0
                            }

                            recentFilesList.add(
                                RecentFile(fileType, modifiedDate, fileName, folderName, fileSizeStr, folderSize, folderPath, filePath, folderFiles)
                            )
                        }
                        // Checked after every row, so a limitSize of 0 or less still lets through
                        // at most one entry: the first row, if it is kept.
                        if(recentFilesList.size >= limitSize){
                            break
                        }
                    } while (cursor.moveToPrevious())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
            // Posting in finally means observers always get a list, even when the query throws.
            recentFiles.postValue(recentFilesList)
        }
    }

    /**
     * Receives a file name. Anything not an image or APK is "documents", including zip and rar,
     * because the query only returns extensions from fileExtensions.
     */
    private fun classifyFile(filePath: String): String {
        val lowerCasePath = filePath.lowercase()
        return when {
            isImageFile(filePath) -> "image_folder"
            lowerCasePath.endsWith("apk") -> "APK"
            else -> "documents"
        }
    }

    /**
     * The category chooses both the extension list and the LiveData that receives the count.
     * Document counting also includes "txt", which the recent-files query does not. An unknown or
     * empty category posts nothing.
     */
    fun countFilesByType(context: Context, type: String) {
        try {
            if (TextUtils.isEmpty(type)) {
                return
            }
            val formatTypeList = arrayListOf<String>()
            when (type) {
                "all_documents" -> {
                    formatTypeList.add("doc")
                    formatTypeList.add("docx")
                    formatTypeList.add("xls")
                    formatTypeList.add("xlsx")
                    formatTypeList.add("ppt")
                    formatTypeList.add("pptx")
                    formatTypeList.add("pdf")
                    formatTypeList.add("txt")
                    formatTypeList.add("zip")
                    formatTypeList.add("rar")
                }
                "images" -> {
                    formatTypeList.add("png")
                    formatTypeList.add("jpeg")
                    formatTypeList.add("jpg")
                    formatTypeList.add("gif")
                }
                "videos" -> {
                    formatTypeList.add("mp4")
                    formatTypeList.add("3gp")
                }
                "audio" -> {
                    formatTypeList.add("mp3")
                    formatTypeList.add("aac")
                    formatTypeList.add("wav")
                    formatTypeList.add("m4a")
                    formatTypeList.add("flac")
                }
                else -> {
                }
            }
            if (type == "images") {
                //进行异步查询文件
                val async: ZFileAsync = ImageFolderAsync(context) { fileList ->
                    //图片文件是根据返回的文件夹来进行统计
                    var fileCount: Int? = null
                    if (fileList != null) {
                        fileCount = 0
                        for (folder in fileList) {
                            // Images are counted per folder, so the total is the sum of each
                            // returned folder's imageCount.
                            fileCount += folder.imageCount
                        }
                    }
                    imageCount.postValue(fileCount.toString())
                }
                async.start(formatTypeList.toTypedArray())
            } else {
                //进行异步查询文件
                val async: ZFileAsync = FileQueryAsync(context, "") { fileList ->
                    //通过返回文件列表,进行统计
                    try {
                        var fileCount = 0
                        if (fileList != null) {
                            fileCount = fileList.size
                        }
                        // Only the three non-image categories have a target here, and any other
                        // type started through this branch is counted but never posted.
                        when (type) {
                            "all_documents" -> {
                                documentCount.postValue(fileCount.toString())
                            }
                            "videos" -> {
                                videoCount.postValue(fileCount.toString())
                            }
                            "audio" -> {
                                audioCount.postValue(fileCount.toString())
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                async.start(formatTypeList.toTypedArray())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
