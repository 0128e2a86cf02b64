package cn.garbevel.bxtapp.setting.customerservice.data

/**
 * 客服页仓库，包装本 activity 组件的 [CustomerServiceApi]。
 */
class CustomerServiceRepository(private val customerServiceApi: CustomerServiceApi)
