/*
 * Stateless builder callback that sets ZFileListPrinter as the file-result handler through
 * PermissionUtils.onFileResult.
 */
package com.braronix

import unnamed.PermissionUtils
import unnamed.ZFileBuilder

object ZFileConfigurer : Function1<ZFileBuilder, Unit> {
    override fun invoke(zFileBuilder: ZFileBuilder) {
        PermissionUtils.onFileResult(zFileBuilder, ZFileListPrinter)
    }
}
