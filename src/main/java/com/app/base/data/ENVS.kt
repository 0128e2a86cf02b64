/*
 * Registers the production and test choices for each environment setting with the shared
 * EnvironmentRegistry. Host and tag constants are reused so the URLs and options agree. One call
 * adds twelve options: six keys, each with a Pro and a Test entry.
 */
package com.app.base.data

import com.app.base.debug.EnvironmentOption
import com.app.base.debug.EnvironmentRegistry

const val API_HOST_PRO = "api.example"
const val API_HOST_TEST = "test-api.example"
/**
 * Tag passed with every production option, and ENV_TAG_TEST with every test option.
 */
const val ENV_TAG_PRO = "Pro"
const val ENV_TAG_TEST = "Test"

fun addEnvironmentValues() {
    EnvironmentRegistry.instance.registerEnvironments {
        // Each option is keyed by the setting name; its EnvironmentOption carries a label, the tag
        // and the value for that environment.
        addOption(
            "接口环境", EnvironmentOption(
                "生产", ENV_TAG_PRO, "https://$API_HOST_PRO/"
            )
        )
        addOption(
            "H5环境", EnvironmentOption(
                "生产", ENV_TAG_PRO, "https://h5.example/"
            )
        )
        addOption(
            "微信KEY", EnvironmentOption(
                "生产", ENV_TAG_PRO, "YOUR_WECHAT_APP_ID"
            )
        )
        // This key's value is a JSON file name rather than a URL.
        addOption(
            "环境变量", EnvironmentOption(
                "生产", ENV_TAG_PRO, "environment_value_release.json"
            )
        )
        addOption(
            "IM接口环境", EnvironmentOption(
                "生产", ENV_TAG_PRO, "https://im.example"
            )
        )
        addOption(
            "IM_WX接口环境", EnvironmentOption(
                "生产", ENV_TAG_PRO, "wss://ws-im.example"
            )
        )

        // Test entries reuse the same six keys as the production block.
        addOption(
            "接口环境", EnvironmentOption(
                "测试", ENV_TAG_TEST, "https://$API_HOST_TEST/"
            )
        )
        addOption(
            "H5环境", EnvironmentOption(
                "测试", ENV_TAG_TEST, "http://test-h5.example/"
            )
        )
        addOption(
            "微信KEY", EnvironmentOption(
                "测试", ENV_TAG_TEST, "YOUR_WECHAT_APP_ID"
            )
        )
        addOption(
            "环境变量", EnvironmentOption(
                "测试", ENV_TAG_TEST, "environment_value_test.json"
            )
        )
        addOption(
            "IM接口环境", EnvironmentOption(
                "测试", ENV_TAG_TEST, "https://test-im.example"
            )
        )
        addOption(
            "IM_WX接口环境", EnvironmentOption(
                "测试", ENV_TAG_TEST, "wss://test-ws-im.example"
            )
        )

    }
}
