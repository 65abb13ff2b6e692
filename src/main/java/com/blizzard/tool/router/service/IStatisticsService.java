/*
 * A service that supplies one string, the app ID returned by getBuglyAppId.
 */
package com.blizzard.tool.router.service;

public interface IStatisticsService {
    String getBuglyAppId();
}
