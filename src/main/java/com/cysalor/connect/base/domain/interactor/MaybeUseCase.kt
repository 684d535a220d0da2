/*
 * Base for use cases whose build yields a Maybe of Type from parameters.
 */
package com.cysalor.connect.base.domain.interactor

import io.reactivex.Maybe

abstract class MaybeUseCase<in Params, Type> {

    abstract fun build(params: Params): Maybe<Type>

}
