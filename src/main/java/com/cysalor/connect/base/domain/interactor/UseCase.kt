/*
 * Base for use cases whose build maps parameters straight to a plain Type value.
 */
package com.cysalor.connect.base.domain.interactor

abstract class UseCase<in Params, out Type> {

    abstract fun build(params: Params): Type

}
