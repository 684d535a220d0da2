/*
 * Fetches the drawing parameters for the given string key as a single asynchronous result, handing
 * the key to the drawing repository unchanged.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingParam
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository

import io.reactivex.Single

import javax.inject.Inject

class GetDrawingParamsUseCase @Inject constructor(
    private val drawingRepository: DrawingRepository
) : SingleUseCase<String, DrawingParam>() {

    /**
     * The repository's Single is returned as is, so its value and any error pass straight through.
     */
    override fun build(params: String): Single<DrawingParam> =
        drawingRepository.getDrawingParams(params)
}
