/*
 * A ViewModel that starts recognition of the image at a path and exposes recognitionResult. The
 * service's answer goes to a ScanResultResponse built with this ViewModel.
 */
package com.image.scanner.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.image.scanner.api.RecognitionService
import com.image.scanner.bean.RecognitionResult
import unnamed.ScanResultResponse

class ScanResultVM : ViewModel() {
    val recognitionResult = MutableLiveData<RecognitionResult?>()

    fun recognize(imagePath: String) {
        RecognitionService.recognize(imagePath, ScanResultResponse(this))
    }
}
