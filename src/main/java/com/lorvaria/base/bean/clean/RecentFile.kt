/*
 * One recent file and its folder. Sizes and dates are kept as strings, except folderSize, which is
 * an Int.
 */
package com.lorvaria.base.bean.clean

class RecentFile(
    val fileType: String,
    val modifiedDate: String,
    val fileName: String,
    val folderName: String,
    val fileSize: String,
    val folderSize: Int,
    val folderPath: String,
    val filePath: String,
    val folderFiles: List<String>
)
