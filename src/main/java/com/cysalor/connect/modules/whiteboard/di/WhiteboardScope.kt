package com.cysalor.connect.modules.whiteboard.di

import javax.inject.Scope

/**
 * Lives as long as one WhiteboardActivity subcomponent: the repositories, routers and view models
 * marked with it are shared inside one session screen.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class WhiteboardScope
