// Stand-in for iFlytek's MSC speech SDK (com.iflytek.cloud.InitListener), not served by Maven
// Central: told the engine's start-up code (0 = ready).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
