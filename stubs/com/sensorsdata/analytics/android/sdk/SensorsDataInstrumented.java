// Stand-in for the SensorsData analytics SDK's marker annotation on instrumented click methods.
package com.sensorsdata.analytics.android.sdk;

public @interface SensorsDataInstrumented {
}
