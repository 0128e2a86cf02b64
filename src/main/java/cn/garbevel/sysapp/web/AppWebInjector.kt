package cn.garbevel.sysapp.web

import com.xng.jsbridge.MainAppInjector

/**
 * The app's side of the web bridge, handed to it at start; the bridge's pages call no member of it.
 */
class AppWebInjector : MainAppInjector.Injector
