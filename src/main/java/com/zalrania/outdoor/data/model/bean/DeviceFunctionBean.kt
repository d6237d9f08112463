/*
 * Pairs a type code and an optional name with a topImage integer.
 */
package com.zalrania.outdoor.data.model.bean

data class DeviceFunctionBean(var type: Int, var name: String? = null,var topImage: Int) {

}
