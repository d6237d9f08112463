/*
 * Holds one shared instance, created on first access under a lock.
 */
package com.zalrania.outdoor.data.repository.local

/**
 *Desc 本地数据管理
 */
class LocalDataManger {

    companion object {
        val instance: LocalDataManger by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { LocalDataManger() }
    }


}
