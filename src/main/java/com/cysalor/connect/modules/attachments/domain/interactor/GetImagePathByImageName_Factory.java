/*
 * Builds GetImagePathByImageName objects for dependency injection. The Provider of
 * GetSessionImages is stored at construction, and each get call takes one GetSessionImages from it
 * and hands it to the constructor, so every call returns a new object.
 */
package com.cysalor.connect.modules.attachments.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetImagePathByImageName_Factory implements Factory<GetImagePathByImageName> {
  private final Provider<GetSessionImages> getSessionImagesProvider;

  public GetImagePathByImageName_Factory(Provider<GetSessionImages> getSessionImagesProvider) {
    this.getSessionImagesProvider = getSessionImagesProvider;
  }

  @Override
  public GetImagePathByImageName get() {
    return newInstance(getSessionImagesProvider.get());
  }

  public static GetImagePathByImageName_Factory create(
      Provider<GetSessionImages> getSessionImagesProvider) {
    return new GetImagePathByImageName_Factory(getSessionImagesProvider);
  }

  /**
   * Static path for callers that already hold a GetSessionImages; get delegates here too.
   */
  public static GetImagePathByImageName newInstance(GetSessionImages getSessionImages) {
    return new GetImagePathByImageName(getSessionImages);
  }
}
