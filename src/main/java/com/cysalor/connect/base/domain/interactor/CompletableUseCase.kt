/*
 * Base for use cases whose build turns parameters into an RxJava Completable.
 */
package com.cysalor.connect.base.domain.interactor

import io.reactivex.Completable

abstract class CompletableUseCase<in Params> {

    abstract fun build(params: Params): Completable

}
