/*
 * Registers the five whiteboard ViewModels in a Dagger multibound map of ViewModel, each entry
 * keyed by its own class through TutoringViewModelKey. @IntoMap adds the entry, and @Binds lets
 * Dagger construct the concrete ViewModel and expose it as the ViewModel supertype.
 * @WhiteboardScope on every binding means one instance is handed out for all lookups within a
 * component of that scope, not a new one per request.
 */
package com.cysalor.connect.modules.whiteboard.di

import androidx.lifecycle.ViewModel

import com.cysalor.connect.core.di.TutoringViewModelKey
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.ActionsViewModel
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.ChatViewModel
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.DrawingViewModel
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.NotificationsViewModel
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.WhiteboardViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class WhiteboardViewModelModule {

    /**
     * Each class key must be unique across all modules feeding this map, or Dagger fails with a
     * duplicate map key.
     */
    @TutoringViewModelKey(WhiteboardViewModel::class)
    @WhiteboardScope
    @Binds
    @IntoMap
    internal abstract fun provideWhiteboardViewModel(viewModel: WhiteboardViewModel): ViewModel

    @TutoringViewModelKey(DrawingViewModel::class)
    @WhiteboardScope
    @Binds
    @IntoMap
    internal abstract fun bindDrawingViewModel(viewModel: DrawingViewModel): ViewModel

    @TutoringViewModelKey(ChatViewModel::class)
    @WhiteboardScope
    @Binds
    @IntoMap
    internal abstract fun bindChatViewModel(viewModel: ChatViewModel): ViewModel

    @TutoringViewModelKey(ActionsViewModel::class)
    @WhiteboardScope
    @Binds
    @IntoMap
    internal abstract fun bindActionsViewModel(viewModel: ActionsViewModel): ViewModel

    @TutoringViewModelKey(NotificationsViewModel::class)
    @WhiteboardScope
    @Binds
    @IntoMap
    internal abstract fun provideNotificationsViewModel(viewModel: NotificationsViewModel): ViewModel

}
