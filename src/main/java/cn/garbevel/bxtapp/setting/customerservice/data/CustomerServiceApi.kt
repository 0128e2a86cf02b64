package cn.garbevel.bxtapp.setting.customerservice.data

/**
 * 客服页接口（Retrofit 服务）。客服页目前不发起请求。
 */
interface CustomerServiceApi
