/*
 * Base for use cases whose build turns parameters into a Flowable stream of Type.
 */
package com.cysalor.connect.base.domain.interactor

import io.reactivex.Flowable

abstract class FlowableUseCase<in Params, Type> {

    abstract fun build(params: Params): Flowable<Type>

}
