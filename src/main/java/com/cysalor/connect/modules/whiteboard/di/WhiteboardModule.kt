/*
 * Tells Dagger which implementation class to supply whenever whiteboard code asks for one of its
 * six repository or router interfaces. Each abstract @Binds method maps an Impl type to its
 * interface, so Dagger constructs the Impl itself and no provider body is written. Every binding
 * carries @WhiteboardScope, so within one component of that scope each interface resolves to a
 * single shared instance. The Impl classes must be injectable by Dagger for the graph to compile.
 */
package com.cysalor.connect.modules.whiteboard.di

import com.cysalor.connect.modules.whiteboard.data.repository.ActionsRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.repository.CallRouterImpl
import com.cysalor.connect.modules.whiteboard.data.repository.DrawingRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.repository.MessengerRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.repository.SecondaryCallRouterImpl
import com.cysalor.connect.modules.whiteboard.data.repository.WhiteboardRepositoryImpl
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.CallRouter
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository

import dagger.Binds
import dagger.Module

@Module
internal abstract class WhiteboardModule {

    @Binds
    @WhiteboardScope
    internal abstract fun bindWhiteboardRepo(impl: WhiteboardRepositoryImpl): WhiteboardRepository

    @Binds
    @WhiteboardScope
    internal abstract fun bindSecondaryCallRouter(impl: SecondaryCallRouterImpl): SecondaryCallRouter

    @Binds
    @WhiteboardScope
    internal abstract fun bindFireBaseDrawingRepo(impl: DrawingRepositoryImpl): DrawingRepository

    @Binds
    @WhiteboardScope
    internal abstract fun bindMessengerRepo(impl: MessengerRepositoryImpl): MessengerRepository

    @Binds
    @WhiteboardScope
    internal abstract fun bindActionsRepo(impl: ActionsRepositoryImpl): ActionsRepository

    @Binds
    @WhiteboardScope
    internal abstract fun bindCallRouter(impl: CallRouterImpl): CallRouter

}
