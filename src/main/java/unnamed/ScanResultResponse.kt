/*
 * Passes a network result to the view model's recognitionResult. On success it posts the response
 * cast to RecognitionResult, and on failure it posts null.
 */
package unnamed

import com.blizzard.tool.network.response.IResponse
import com.image.scanner.bean.RecognitionResult
import com.image.scanner.vm.ScanResultVM

class ScanResultResponse(val viewModel: ScanResultVM) : IResponse {

    override fun onFailure(code: String?, msg: String?) {
        viewModel.recognitionResult.postValue(null)
    }

    override fun onSuccess(response: Any?) {
        viewModel.recognitionResult.postValue(response as RecognitionResult?)
    }

}
