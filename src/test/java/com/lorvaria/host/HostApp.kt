/*
 * HostApp writes the shared preferences that ARouter reads as its route cache and then lets
 * CommonApp.onCreate continue. The cache lists every class found directly in ARouter's route root
 * package on the test classpath. It is stamped with the installed version name and code.
 */
package com.lorvaria.host

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.utils.Consts
import com.lorvaria.base.CommonApp
import java.io.File
import java.net.JarURLConnection

/** The host's part: Robolectric has no dex to scan, so ARouter's route cache is filled before CommonApp.onCreate runs ARouter.init. */
class HostApp : CommonApp() {
    override fun onCreate() {
        // Must come before super.onCreate; priming afterwards would be too late for ARouter.init.
        primeARouterRouteCache(this)
        super.onCreate()
    }
}

fun primeARouterRouteCache(app: Application) {
    val info = app.packageManager.getPackageInfo(app.packageName, 0)
    // commit writes synchronously, so the values are stored before ARouter reads them.
    app.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
        .putStringSet(Consts.AROUTER_SP_KEY_MAP, classNamesInPackage(Consts.ROUTE_ROOT_PAKCAGE))
        .putString(Consts.LAST_VERSION_NAME, info.versionName)
        .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
        .commit()
}

fun classNamesInPackage(pkg: String): Set<String> {
    val path = pkg.replace('.', '/')
    val names = sortedSetOf<String>()
    // getResources yields every classpath root that holds the package directory, whether a build
    // output folder or a jar.
    for (url in HostApp::class.java.classLoader!!.getResources(path)) {
        when (url.protocol) {
            "file" -> File(url.toURI()).listFiles()!!.map { it.name }
                .filter { it.endsWith(".class") }.forEach { names += "$pkg.${it.removeSuffix(".class")}" }
            "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().asSequence()
                .map { it.name }.filter { it.startsWith("$path/") && it.endsWith(".class") && it.indexOf('/', path.length + 1) < 0 }
                .forEach { names += it.removeSuffix(".class").replace('/', '.') }
        }
    }
    // A sorted set removes duplicates when the same class sits on several roots.
    return names
}
