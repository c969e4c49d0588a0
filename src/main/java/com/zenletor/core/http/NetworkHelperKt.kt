package com.zenletor.core.http

/**
 * service 方法创建地扩展
 * inline 方法，那么编译器在编译时不仅会将 lambda 内联到 inline 函数调用的地方，还会将带有 reified 修饰的类型变量在代码里换成实际的类型
 * 替代Any::class.java
 * @receiver NetworkHelper
 * @return T
 */
inline fun <reified T> NetworkHelper.create(): T {
    // reified T lets callers write create<Api>() with no class argument.
    return this.create(T::class.java)
}
