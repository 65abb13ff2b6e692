/*
 * A service that loads a launch config and passes it, possibly null, to the callback.
 */
package com.blizzard.tool.router.service

import com.alibaba.fastjson.JSONObject

interface ILaunchModuleService {
    fun fetchLaunchConfig(callback: (JSONObject?) -> Unit)
}
