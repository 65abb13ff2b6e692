// Stand-in for the image recognition web service (outside the app): answers failure, or the answer a test sets.
package com.image.scanner.api;

import com.blizzard.tool.network.response.IResponse;

public final class RecognitionService {
    public static Object answer;

    public static void recognize(String imagePath, IResponse response) {
        if (answer == null) {
            response.onFailure("-1", "no recognition service");
        } else {
            response.onSuccess(answer);
        }
    }
}
