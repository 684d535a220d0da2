package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

/**
 * use case to get image local path by image name
 */
class GetImagePathByImageName @Inject constructor(private val getSessionImages: GetSessionImages) :
    SingleUseCase<GetImagePathParam, String>() {

    /**
     * @return single string observable of the file path
     * first it get all session images, then filter it to find image by image name
     */
    override fun build(params: GetImagePathParam): Single<String> {
        return getSessionImages.build(params.sessionID)
            .map { imageList ->
                imageList.first {
                    // Accepts the name with or without its extension. If no file matches, first
                    // throws and the returned Single fails with NoSuchElementException.
                    it.nameWithoutExtension == params.imageName || it.name == params.imageName
                }.absolutePath
            }
    }

}
