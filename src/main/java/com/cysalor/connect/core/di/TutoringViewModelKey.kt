package com.cysalor.connect.core.di

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Map key of the ViewModel multibindings that TutoringViewModelFactory reads
 * (Map<Class<out ViewModel>, Provider<ViewModel>>).
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class TutoringViewModelKey(val value: KClass<out ViewModel>)
