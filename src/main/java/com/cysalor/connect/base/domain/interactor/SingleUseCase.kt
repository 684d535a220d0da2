/*
 * Base for use cases whose build yields a Single of Type from parameters.
 */
package com.cysalor.connect.base.domain.interactor

import io.reactivex.Single

abstract class SingleUseCase<in Params, Type> {

    abstract fun build(params: Params): Single<Type>

}
