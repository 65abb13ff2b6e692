/*
 * File-result callback that walks the returned ZFileBean list and does nothing when the list is
 * null.
 */
package com.braronix

import com.zp.z_file.content.ZFileBean

object ZFileListPrinter : Function1<List<ZFileBean>?, Unit> {
    override fun invoke(files: List<ZFileBean>?) {
        files?.forEach { bean ->
            StringBuilder().append(bean).append("\n\n")
        }
    }
}
