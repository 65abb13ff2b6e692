/*
 * An empty result type; ScanResultVM's LiveData holds one of these or null.
 */
package com.image.scanner.bean

class RecognitionResult
