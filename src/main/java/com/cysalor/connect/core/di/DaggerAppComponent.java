/*
 * Builds the app's object graph. An app-wide component holds shared singletons that are created
 * lazily: preferences, Gson, network clients, and the user and cloud-messaging repositories. On
 * top of these, subcomponents wire the view models and use cases for the splash, sign-in, main and
 * whiteboard activities, their fragments and the messaging service. Android classes reach their
 * subcomponent through a DispatchingAndroidInjector, whose map is keyed by the exact class being
 * injected. Providers are built once in each initialize method, in dependency order, and
 * DoubleCheck wrappers decide which objects are shared within a component. View models come from a
 * TutoringViewModelFactory that is given a map from class to provider.
 */
package com.cysalor.connect.core.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.cysalor.cloudmessaging.NotificationHandling;
import com.cysalor.cloudmessaging.data.repository.CMRepositoryImpl;
import com.cysalor.cloudmessaging.data.repository.CMRepositoryImpl_Factory;
import com.cysalor.cloudmessaging.data.source.CMLocalDS;
import com.cysalor.cloudmessaging.data.source.CMLocalDS_Factory;
import com.cysalor.cloudmessaging.data.source.CMRemoteDS_Factory;
import com.cysalor.cloudmessaging.data.source.CMTokenRegistration;
import com.cysalor.cloudmessaging.data.source.CMTokenRegistration_Factory;
import com.cysalor.cloudmessaging.data.source.NotificationScope_Factory;
import com.cysalor.cloudmessaging.di.CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease;
import com.cysalor.cloudmessaging.domain.interactors.messages_count.ClearMessagesCountUseCase;
import com.cysalor.cloudmessaging.domain.interactors.messages_count.ClearMessagesCountUseCase_Factory;
import com.cysalor.cloudmessaging.domain.interactors.messages_count.GetScreensMessagesCountUseCase;
import com.cysalor.cloudmessaging.domain.interactors.messages_count.GetTotalMessagesCountUseCase;
import com.cysalor.cloudmessaging.domain.interactors.messages_count.MarkScreenMessagesReadUseCase;
import com.cysalor.cloudmessaging.domain.interactors.messages_count.ReceiveMessageUseCase;
import com.cysalor.cloudmessaging.domain.interactors.messages_count.SaveMessagesCountUseCase;
import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase;
import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase_Factory;
import com.cysalor.cloudmessaging.domain.interactors.token.UnRegisterCMTokenUseCase;
import com.cysalor.cloudmessaging.domain.interactors.token.UnRegisterCMTokenUseCase_Factory;
import com.cysalor.cloudmessaging.domain.interactors.token.UpdateCMTokenUseCase;
import com.cysalor.cloudmessaging.domain.repository.CMRepository;
import com.cysalor.cloudmessaging.presentation.CloudMessagingService;
import com.cysalor.cloudmessaging.presentation.CloudMessagingService_MembersInjector;
import com.cysalor.cloudmessaging.presentation.viewmodel.CMCountViewModel;
import com.cysalor.cloudmessaging.presentation.viewmodel.CMTokenViewModel;
import com.cysalor.connect.core.application.TutoringApplication;
import com.cysalor.connect.core.application.TutoringApplication_MembersInjector;
import com.cysalor.connect.core.presentation.view.BitmapProvider;
import com.cysalor.connect.core.presentation.view.StringsProvider;
import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory;
import com.cysalor.connect.modules.attachments.data.AttachmentFilesManagerImpl;
import com.cysalor.connect.modules.attachments.data.AttachmentFilesManagerImpl_Factory;
import com.cysalor.connect.modules.attachments.data.AttachmentsRepositoryImpl;
import com.cysalor.connect.modules.attachments.data.AttachmentsRepositoryImpl_Factory;
import com.cysalor.connect.modules.attachments.data.source.AttachmentsLocalDS;
import com.cysalor.connect.modules.attachments.data.source.AttachmentsLocalDS_Factory;
import com.cysalor.connect.modules.attachments.data.source.AttachmentsRemoteDS;
import com.cysalor.connect.modules.attachments.data.source.AttachmentsRemoteDS_Factory;
import com.cysalor.connect.modules.attachments.di.AttachmentModule_Companion_ProvideSharedPreferenceFactory;
import com.cysalor.connect.modules.attachments.domain.interactor.CancelAttachmentDownload;
import com.cysalor.connect.modules.attachments.domain.interactor.CancelAttachmentDownload_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.ClearExpiredSessionsData;
import com.cysalor.connect.modules.attachments.domain.interactor.ClearExpiredSessionsData_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.ClearFailedDownloadStatus;
import com.cysalor.connect.modules.attachments.domain.interactor.ClearFailedDownloadStatus_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.ClearSessionData;
import com.cysalor.connect.modules.attachments.domain.interactor.ClearSessionData_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.DownloadAttachment;
import com.cysalor.connect.modules.attachments.domain.interactor.DownloadAttachment_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.ExtractAttachmentFiles;
import com.cysalor.connect.modules.attachments.domain.interactor.ExtractAttachmentFiles_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.GetAttachmentDownloadUrl;
import com.cysalor.connect.modules.attachments.domain.interactor.GetAttachmentDownloadUrl_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.GetImagePathByImageName;
import com.cysalor.connect.modules.attachments.domain.interactor.GetImagePathByImageName_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.GetSessionImages;
import com.cysalor.connect.modules.attachments.domain.interactor.GetSessionImages_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.IsSessionAttachmentsDownloaded;
import com.cysalor.connect.modules.attachments.domain.interactor.IsSessionAttachmentsDownloaded_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.IsSessionHasAttachment;
import com.cysalor.connect.modules.attachments.domain.interactor.IsSessionHasAttachment_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.ObserveAttachmentDownload;
import com.cysalor.connect.modules.attachments.domain.interactor.ObserveAttachmentDownload_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.PrepareSessionAttachment;
import com.cysalor.connect.modules.attachments.domain.interactor.PrepareSessionAttachment_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.SaveAttachmentIDS;
import com.cysalor.connect.modules.attachments.domain.interactor.SaveAttachmentIDS_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.SaveAttachmentPath;
import com.cysalor.connect.modules.attachments.domain.interactor.SaveAttachmentPath_Factory;
import com.cysalor.connect.modules.log.data.repository.LogsRepositoryImpl;
import com.cysalor.connect.modules.log.data.repository.LogsRepositoryImpl_Factory;
import com.cysalor.connect.modules.log.data.source.LogsRemoteDS;
import com.cysalor.connect.modules.log.data.source.LogsRemoteDS_Factory;
import com.cysalor.connect.modules.log.domain.interactor.UploadLogsUseCase;
import com.cysalor.connect.modules.log.domain.repository.LogsRepository;
import com.cysalor.connect.modules.main.di.MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector;
import com.cysalor.connect.modules.main.presentation.view.MainActivity;
import com.cysalor.connect.modules.main.presentation.view.MainActivity_MembersInjector;
import com.cysalor.connect.modules.main.presentation.viewmodel.MainViewModel;
import com.cysalor.connect.modules.main.presentation.viewmodel.MainViewModel_Factory;
import com.cysalor.connect.modules.notification.data.NotificationHandlingImp;
import com.cysalor.connect.modules.notification.data.NotificationHandlingImp_Factory;
import com.cysalor.connect.modules.payment.data.PaymentRemoteDS;
import com.cysalor.connect.modules.payment.data.PaymentRemoteDS_Factory;
import com.cysalor.connect.modules.payment.data.PaymentRepositoryImpl;
import com.cysalor.connect.modules.payment.data.PaymentRepositoryImpl_Factory;
import com.cysalor.connect.modules.payment.domain.interactor.CheckPaymentStateUseCase;
import com.cysalor.connect.modules.payment.domain.interactor.CheckPaymentStateUseCase_Factory;
import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase;
import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase_Factory;
import com.cysalor.connect.modules.screen_logging.data.source.LoggingDS;
import com.cysalor.connect.modules.screen_logging.data.source.LoggingDS_Factory;
import com.cysalor.connect.modules.screen_logging.di.LoggingDataModule;
import com.cysalor.connect.modules.screen_logging.di.LoggingDataModule_ProvideLoggingRepositoryImplFactory;
import com.cysalor.connect.modules.screen_logging.di.LoggingDataModule_ProvideLoggingUseCaseFactory;
import com.cysalor.connect.modules.screen_logging.domain.interactor.LogUserDataUseCase;
import com.cysalor.connect.modules.screen_logging.domain.repository.LogDataRepository;
import com.cysalor.connect.modules.sessions.data.SessionsRemoteDS;
import com.cysalor.connect.modules.sessions.data.SessionsRemoteDS_Factory;
import com.cysalor.connect.modules.sessions.data.SessionsRepositoryImpl;
import com.cysalor.connect.modules.sessions.data.SessionsRepositoryImpl_Factory;
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS;
import com.cysalor.connect.modules.sessions.domain.interactor.GetSessions;
import com.cysalor.connect.modules.sessions.domain.interactor.GetSessionsWithPaymentStateUseCase;
import com.cysalor.connect.modules.sessions.domain.interactor.GetSessionsWithPaymentStateUseCase_Factory;
import com.cysalor.connect.modules.sessions.domain.interactor.GetSessions_Factory;
import com.cysalor.connect.modules.sessions.domain.interactor.JoinGoingSession;
import com.cysalor.connect.modules.sessions.domain.interactor.JoinGoingSession_Factory;
import com.cysalor.connect.modules.sessions.presentation.view.SessionsAdapter;
import com.cysalor.connect.modules.sessions.presentation.view.SessionsFragment;
import com.cysalor.connect.modules.sessions.presentation.view.SessionsFragment_MembersInjector;
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionsViewModel;
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionsViewModel_Factory;
import com.cysalor.connect.modules.splash.presentation.view.SplashActivity;
import com.cysalor.connect.modules.splash.presentation.view.SplashActivity_MembersInjector;
import com.cysalor.connect.modules.splash.presentation.viewmodel.SplashViewModel;
import com.cysalor.connect.modules.splash.presentation.viewmodel.SplashViewModel_Factory;
import com.cysalor.connect.modules.usermanagement.data.repository.AuthenticationRepositoryImpl;
import com.cysalor.connect.modules.usermanagement.data.repository.AuthenticationRepositoryImpl_Factory;
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache;
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache_Factory;
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS;
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS_Factory;
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRemoteDS;
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRemoteDS_Factory;
import com.cysalor.connect.modules.usermanagement.di.SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector;
import com.cysalor.connect.modules.usermanagement.di.SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector;
import com.cysalor.connect.modules.usermanagement.di.SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector;
import com.cysalor.connect.modules.usermanagement.domain.interactor.CreateUserPasswordUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.CreateUserPasswordUseCase_Factory;
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase_Factory;
import com.cysalor.connect.modules.usermanagement.domain.interactor.IsUserLoggedInUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.IsUserLoggedInUseCase_Factory;
import com.cysalor.connect.modules.usermanagement.domain.interactor.SaveUserUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.SaveUserUseCase_Factory;
import com.cysalor.connect.modules.usermanagement.domain.interactor.SignInUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.SignInUseCase_Factory;
import com.cysalor.connect.modules.usermanagement.domain.interactor.SignOutUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.SignOutUseCase_Factory;
import com.cysalor.connect.modules.usermanagement.domain.interactor.StartLoggingUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.StartLoggingUseCase_Factory;
import com.cysalor.connect.modules.usermanagement.domain.interactor.UpdateUserInfoUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.UpdateUserInfoUseCase_Factory;
import com.cysalor.connect.modules.usermanagement.domain.interactor.VerifyUserUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.VerifyUserUseCase_Factory;
import com.cysalor.connect.modules.usermanagement.domain.repository.AuthenticationRepository;
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository;
import com.cysalor.connect.modules.usermanagement.presentation.view.CreatePasswordFragment;
import com.cysalor.connect.modules.usermanagement.presentation.view.CreatePasswordFragment_MembersInjector;
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity;
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInEmailStepFragment;
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInEmailStepFragment_MembersInjector;
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInPasswordStepFragment;
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInPasswordStepFragment_MembersInjector;
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.CreatePasswordViewModel;
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.CreatePasswordViewModel_Factory;
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.EmailStepViewModel;
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.EmailStepViewModel_Factory;
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.PasswordStepViewModel;
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.PasswordStepViewModel_Factory;
import com.cysalor.connect.modules.whiteboard.data.repository.ActionsRepositoryImpl;
import com.cysalor.connect.modules.whiteboard.data.repository.ActionsRepositoryImpl_Factory;
import com.cysalor.connect.modules.whiteboard.data.repository.CallRouterImpl;
import com.cysalor.connect.modules.whiteboard.data.repository.CallRouterImpl_Factory;
import com.cysalor.connect.modules.whiteboard.data.repository.DrawingRepositoryImpl;
import com.cysalor.connect.modules.whiteboard.data.repository.DrawingRepositoryImpl_Factory;
import com.cysalor.connect.modules.whiteboard.data.repository.MessengerRepositoryImpl;
import com.cysalor.connect.modules.whiteboard.data.repository.MessengerRepositoryImpl_Factory;
import com.cysalor.connect.modules.whiteboard.data.repository.SecondaryCallRouterImpl;
import com.cysalor.connect.modules.whiteboard.data.repository.SecondaryCallRouterImpl_Factory;
import com.cysalor.connect.modules.whiteboard.data.repository.WhiteboardRepositoryImpl;
import com.cysalor.connect.modules.whiteboard.data.repository.WhiteboardRepositoryImpl_Factory;
import com.cysalor.connect.modules.whiteboard.data.source.DrawingDS;
import com.cysalor.connect.modules.whiteboard.data.source.DrawingDS_Factory;
import com.cysalor.connect.modules.whiteboard.data.source.FireBaseDrawingDS;
import com.cysalor.connect.modules.whiteboard.data.source.FireBaseDrawingDS_Factory;
import com.cysalor.connect.modules.whiteboard.data.source.LeaveSessionDS;
import com.cysalor.connect.modules.whiteboard.data.source.LeaveSessionDS_Factory;
import com.cysalor.connect.modules.whiteboard.di.ProvidersModule;
import com.cysalor.connect.modules.whiteboard.di.ProvidersModule_ProvideAgoraCallProviderFactory;
import com.cysalor.connect.modules.whiteboard.di.ProvidersModule_ProvideMillicastCallProviderFactory;
import com.cysalor.connect.modules.whiteboard.di.ProvidersModule_ProvideMillicastSwitchableCallProviderFactory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.CancelRaiseHandUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.CancelRaiseHandUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.EducatorEndSessionStatus;
import com.cysalor.connect.modules.whiteboard.domain.interactor.EducatorEndSessionStatus_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetActionsUpdates;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetActionsUpdates_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetCallDataUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetCallDataUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetChatMessagesUpdates;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetChatMessagesUpdates_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetDrawingActionsUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetDrawingActionsUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetDrawingParamsUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetDrawingParamsUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetMessagesNotificationsCountChangeUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetMessagesNotificationsCountChangeUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetSessionRecordingMessage;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetSessionRecordingMessage_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetTimerUpdatesUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetTimerUpdatesUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetUserConnectionStatusUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetUserConnectionStatusUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetUserOnlineStatus;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetUserOnlineStatus_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.JoinSessionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.JoinSessionUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.LeaveSessionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.LeaveSessionUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.ListenToStudentChannelUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.ListenToStudentChannelUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.MuteSelfUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.MuteSelfUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.MuteUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.MuteUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.ObserveOnDrawingUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.ObserveOnDrawingUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.OnClearMessageRepoUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.OnClearMessageRepoUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.RaiseHandUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.RaiseHandUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.RequestMissingPointUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.RequestMissingPointUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.RequestTalkingUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.RequestTalkingUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.ResetUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.ResetUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendChatMessage;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendChatMessage_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.StartTalkingUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.StartTalkingUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.UnMuteOthersUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.UnMuteOthersUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.UnMuteSelfUseCas;
import com.cysalor.connect.modules.whiteboard.domain.interactor.UnMuteSelfUseCas_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.UnMuteUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.UnMuteUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter;
import com.cysalor.connect.modules.whiteboard.presentation.view.WhiteboardActivity;
import com.cysalor.connect.modules.whiteboard.presentation.view.WhiteboardActivity_MembersInjector;
import com.cysalor.connect.modules.whiteboard.presentation.view.adapter.ChatMessagesAdapter;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.ActionsViewModel;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.ActionsViewModel_Factory;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.ChatViewModel;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.ChatViewModel_Factory;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.DrawingViewModel;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.DrawingViewModel_Factory;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.NotificationsViewModel;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.NotificationsViewModel_Factory;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.WhiteboardViewModel;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.WhiteboardViewModel_Factory;
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference;
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork;
import com.cysalor.networkmanager.di.NetworkManagerModule;
import com.cysalor.networkmanager.di.NetworkManagerModule_ProvideUserTokenSharedPreferenceFactory;
import com.cysalor.networkmanager.di.NetworkManagerModule_ProvidesNaNetworkFactory;
import com.cysalor.networkmanager.di.NetworkManagerModule_ProvidesNetworkManagerFactory;
import com.cysalor.networkmanager.network.NAAuthNetwork;
import com.cysalor.networkmanager.network.NANetwork;
import com.cysalor.rxdownloadmanger.IDownloadManger;
import com.cysalor.rxdownloadmanger.downloaders.SerialDownloader;
import com.cysalor.sessionlibrary.message.ChatRoom;
import com.cysalor.sessionlibrary.message.ChatRoom_Factory;
import com.cysalor.sessionlibrary.message.data.source.ChatLogin;
import com.cysalor.sessionlibrary.message.data.source.ChatLogin_Factory;
import com.cysalor.sessionlibrary.session.CysalorCallProvider;
import com.cysalor.sessionlibrary.session.CysalorSwitchableCallProvider;
import com.cysalor.sessionlibrary.session.agora.AgoraCallProvider;
import com.cysalor.sessionlibrary.session.millicast.MillicastCallProvider;
import com.cysalor.sessionlibrary.session.millicast.MillicastCallProvider_Companion_Factory_Factory;
import com.cysalor.sessionlibrary.session.millicast.MillicastCaller;
import com.cysalor.sessionlibrary.session.millicast.MillicastCaller_Companion_Factory_Factory;
import com.cysalor.sessionlibrary.session.millicast.MillicastSwitchableCallProvider;
import com.cysalor.sessionlibrary.session.millicast.MillicastSwitchableCallProvider_Companion_Factory_Factory;
import com.cysalor.sessionlibrary.session.millicast.audioutils.AppRTCAudioManager;
import com.cysalor.sessionlibrary.session.millicast.di.RTCModule;
import com.cysalor.sessionlibrary.session.millicast.di.RTCModule_ProvideAppRTCAudioManager$sessionlibrary_releaseFactory;
import com.cysalor.sessionlibrary.session.millicast.di.RTCModule_ProvideOkHttpClient$sessionlibrary_releaseFactory;
import com.cysalor.sessionlibrary.session.millicast.di.RTCModule_ProvideOkHttpLogging$sessionlibrary_releaseFactory;
import com.cysalor.sessionlibrary.session.millicast.di.RTCModule_ProvidePeerConnectionStore$sessionlibrary_releaseFactory;
import com.cysalor.sessionlibrary.session.millicast.di.RTCModule_ProvideWebRTCExecutor$sessionlibrary_releaseFactory;
import com.cysalor.sessionlibrary.session.millicast.network.MillicastService;
import com.cysalor.sessionlibrary.session.millicast.network.MillicastService_Factory;
import com.cysalor.sessionlibrary.session.millicast.rtc.PeerConnectionStore;
import com.cysalor.sessionlibrary.session.millicast.util.ConnectivityMonitorImpl;
import com.cysalor.sessionlibrary.session.millicast.util.ConnectivityMonitorImpl_Factory;
import com.cysalor.sessionlibrary.session.millicast.util.NetworkMonitoring;
import com.cysalor.sessionlibrary.session.millicast.util.NetworkMonitoring_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Root component. The Builder supplies the Application, the constructor runs initialize once, and
 * the only public methods are builder() and inject(TutoringApplication). All activity, fragment
 * and service injection goes through the subcomponent factories held in the dispatching map. Raw
 * Provider casts appear throughout for two reasons: many providers of a concrete class are stored
 * as providers of an interface, and view-model providers are stored as Provider<ViewModel>. The
 * warnings for those casts are suppressed on this class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Returns the Application given to the Builder on every get(). The Context, StringsProvider and
  // BitmapProvider providers are derived from it.
  private Provider<Application> applicationProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Context> provideContextProvider;

  // Not wrapped in DoubleCheck, so this component keeps no UserCache of its own; each get() goes
  // back to the factory. The factory reads the shared SharedPreferences singleton.
  private Provider<UserCache> userCacheProvider;

  private Provider<SharedPreferences> provideSharedPreferenceProvider;

  private Provider<UserLocalDS> userLocalDSProvider;

  // The network chain is three singletons built in order: TokenSharedPreference from Context and
  // Gson, then RetrofitNetwork over it, then NANetwork over that. The user, logs, payment,
  // attachment, sessions, leave-session, logging and token-registration sources receive NANetwork
  // through providesNetworkManagerProvider.
  private Provider<RetrofitNetwork> providesNaNetworkProvider;

  private Provider<TokenSharedPreference> provideUserTokenSharedPreferenceProvider;

  private Provider<NANetwork> providesNetworkManagerProvider;

  // Each NAAuthNetwork provider comes from a different module method and goes to different
  // sources. The tutoring scope goes to logs, sessions, attachments and leave-session; user
  // management goes to UserRemoteDS; payment goes to PaymentRemoteDS; logging goes to LoggingDS.
  // The notifications scope goes to CMTokenRegistration.
  private Provider<NAAuthNetwork> provideTutoringAuthScope$app_googleReleaseProvider;

  private Provider<NAAuthNetwork> provideUserManagementScope$app_googleReleaseProvider;

  private Provider<UserRemoteDS> userRemoteDSProvider;

  private Provider<AuthenticationRepositoryImpl> authenticationRepositoryImplProvider;

  // The app-wide UserRepository. It is a DoubleCheck over the unscoped
  // AuthenticationRepositoryImpl provider, so the first get() creates one repository and every
  // later get(), from any subcomponent, returns that same object.
  private Provider<UserRepository> bindUserRepo$app_googleReleaseProvider;

  private Provider<SaveUserUseCase> saveUserUseCaseProvider;

  private Provider<GetUserUseCase> getUserUseCaseProvider;

  private Provider<UpdateUserInfoUseCase> updateUserInfoUseCaseProvider;

  private Provider<NAAuthNetwork> providePaymentAuthScope$app_googleReleaseProvider;

  private Provider<NAAuthNetwork> provideNotificationsScope$CloudMessaging_googleReleaseProvider;

  private Provider<CMTokenRegistration> cMTokenRegistrationProvider;

  private Provider<CMLocalDS> cMLocalDSProvider;

  private Provider<CMRepositoryImpl> cMRepositoryImplProvider;

  // App-wide CMRepository singleton. The token and message-count use cases in MainActivity, the
  // sign-in password step and the messaging service all read through it, so they share one
  // repository object.
  private Provider<CMRepository> provideFcmRepository$CloudMessaging_googleReleaseProvider;

  // Unscoped. Only the download manager factory reads it, and that factory sits behind a
  // DoubleCheck.
  private Provider<SerialDownloader> provideSeriesDownloaderProvider;

  private Provider<IDownloadManger> provideDownloadManagerProvider;

  private Provider<FirebaseFirestore> provideFirebaseFireStoreProvider;

  private Provider<StringsProvider> provideStringProvider;

  private Provider<ChatLogin> chatLoginProvider;

  // Singleton SessionsLocalDS. It is shared by the sessions repository, both call routers, the
  // messenger and whiteboard repositories and GetCallDataUseCase, so all of them work on one
  // object across activities.
  private Provider<SessionsLocalDS> provideSessionsLocalDSProvider;

  private Provider<BitmapProvider> provideBitmapProvider;

  private Provider<NAAuthNetwork> provideLoggingAuthScope$app_googleReleaseProvider;

  private Provider<NotificationHandlingImp> notificationHandlingImpProvider;

  // NotificationHandling singleton over NotificationHandlingImp. The messaging service receives it
  // through a direct get() at injection time.
  private Provider<NotificationHandling> bindsNotificationHandling$app_googleReleaseProvider;

  private Provider<LogsRemoteDS> logsRemoteDSProvider;

  private Provider<LogsRepositoryImpl> logsRepositoryImplProvider;

  private Provider<LogsRepository> bindLogsRepositoryProvider;

  // Each of these five fields returns a new subcomponent factory on every get(). The factories are
  // inner classes, so they read this component's provider fields when a subcomponent is created,
  // not when the field is assigned.
  private Provider<ActivitiesModule_ContributeSplashActivityAndroidInjector.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSignInActivityAndroidInjector.SignInActivitySubcomponent.Factory> signInActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeMainActivityAndroidInjector.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeWhiteboardActivityAndroidInjector.WhiteboardActivitySubcomponent.Factory> whiteboardActivitySubcomponentFactoryProvider;

  private Provider<CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease.CloudMessagingServiceSubcomponent.Factory> cloudMessagingServiceSubcomponentFactoryProvider;

  // Only the Builder calls this. All wiring happens in initialize, so the component is ready to
  // use as soon as the constructor returns.
  private DaggerAppComponent(NetworkManagerModule networkManagerModuleParam,
      NetworkAuthModule networkAuthModuleParam, Application applicationParam) {

    initialize(networkManagerModuleParam, networkAuthModuleParam, applicationParam);

  }

  // Callers must set application(...) before build(), or build() throws.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Maps each of the five top-level injectable classes to its subcomponent-factory provider.
  // DispatchingAndroidInjector looks up the exact runtime class, so a subclass of MainActivity,
  // for example, would find no entry. ImmutableMap.of rejects duplicate keys, so adding the same
  // class twice fails on the first call instead of silently replacing the earlier entry.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider, SignInActivity.class, (Provider) signInActivitySubcomponentFactoryProvider, MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider, WhiteboardActivity.class, (Provider) whiteboardActivitySubcomponentFactoryProvider, CloudMessagingService.class, (Provider) cloudMessagingServiceSubcomponentFactoryProvider);
  }

  // Builds a new injector over a new map on every call. The second map, keyed by String, is empty,
  // so lookups go only by Class. Injecting a class that is missing from the map makes
  // DispatchingAndroidInjector.inject throw IllegalArgumentException.
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  // Nothing is cached: each call builds a new GetUserUseCase. Every one of them wraps the single
  // UserRepository behind bindUserRepo$app_googleReleaseProvider.
  private GetUserUseCase getUserUseCase() {
    return new GetUserUseCase(bindUserRepo$app_googleReleaseProvider.get());
  }

  // Creates a new instance on each call. It pairs the singleton LogsRepository with a fresh
  // GetUserUseCase from the method above.
  private UploadLogsUseCase uploadLogsUseCase() {
    return new UploadLogsUseCase(bindLogsRepositoryProvider.get(), getUserUseCase());
  }

  // Runs once, from the constructor. Each create(...) call receives whatever provider object a
  // field holds at that moment. A field must therefore be assigned before any line that passes it;
  // moving a line above one of its dependencies would hand null to the dependent factory. The five
  // subcomponent-factory providers come first because they depend on nothing until get() is
  // called.
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkManagerModule networkManagerModuleParam,
      final NetworkAuthModule networkAuthModuleParam, final Application applicationParam) {
    this.splashActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeSplashActivityAndroidInjector.SplashActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeSplashActivityAndroidInjector.SplashActivitySubcomponent.Factory get() {
        return new SplashActivitySubcomponentFactory();
      }
    };
    this.signInActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeSignInActivityAndroidInjector.SignInActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeSignInActivityAndroidInjector.SignInActivitySubcomponent.Factory get() {
        return new SignInActivitySubcomponentFactory();
      }
    };
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeMainActivityAndroidInjector.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeMainActivityAndroidInjector.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.whiteboardActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeWhiteboardActivityAndroidInjector.WhiteboardActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeWhiteboardActivityAndroidInjector.WhiteboardActivitySubcomponent.Factory get() {
        return new WhiteboardActivitySubcomponentFactory();
      }
    };
    this.cloudMessagingServiceSubcomponentFactoryProvider = new Provider<CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease.CloudMessagingServiceSubcomponent.Factory>() {
      @Override
      public CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease.CloudMessagingServiceSubcomponent.Factory get() {
        return new CloudMessagingServiceSubcomponentFactory();
      }
    };
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Context, Gson and SharedPreferences are singletons, and most providers below depend on them,
    // so these three lines must stay near the top.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(applicationProvider));
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create());
    this.provideSharedPreferenceProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferenceFactory.create(provideContextProvider));
    // UserCache and UserLocalDS stay unscoped. The single repository behind bindUserRepo is built
    // from them when it is first requested.
    this.userCacheProvider = UserCache_Factory.create(provideSharedPreferenceProvider);
    this.userLocalDSProvider = UserLocalDS_Factory.create(userCacheProvider, provideGsonProvider);
    // networkManagerModuleParam is passed to each of the three network factories because their
    // provider methods run on that module object. The Builder creates that object with new
    // NetworkManagerModule(). Keep the order token preference, RetrofitNetwork, NANetwork, because
    // each line reads the field set on the line before.
    this.provideUserTokenSharedPreferenceProvider = DoubleCheck.provider(NetworkManagerModule_ProvideUserTokenSharedPreferenceFactory.create(networkManagerModuleParam, provideContextProvider, provideGsonProvider));
    this.providesNaNetworkProvider = DoubleCheck.provider(NetworkManagerModule_ProvidesNaNetworkFactory.create(networkManagerModuleParam, provideUserTokenSharedPreferenceProvider, provideGsonProvider));
    this.providesNetworkManagerProvider = DoubleCheck.provider(NetworkManagerModule_ProvidesNetworkManagerFactory.create(networkManagerModuleParam, providesNaNetworkProvider, provideGsonProvider));
    // The NetworkAuthModule instance is passed to each auth-scope factory for the same reason.
    // Each scope is a separate singleton.
    this.provideTutoringAuthScope$app_googleReleaseProvider = DoubleCheck.provider(NetworkAuthModule_ProvideTutoringAuthScope$app_googleReleaseFactory.create(networkAuthModuleParam));
    this.provideUserManagementScope$app_googleReleaseProvider = DoubleCheck.provider(NetworkAuthModule_ProvideUserManagementScope$app_googleReleaseFactory.create(networkAuthModuleParam));
    this.userRemoteDSProvider = UserRemoteDS_Factory.create(providesNetworkManagerProvider, provideUserManagementScope$app_googleReleaseProvider, provideGsonProvider);
    // AuthenticationRepositoryImpl combines the local user source (cache plus Gson) and the remote
    // one (NANetwork with the user-management scope). This provider is unscoped, so each direct
    // get() on it asks the factory again.
    this.authenticationRepositoryImplProvider = AuthenticationRepositoryImpl_Factory.create(userLocalDSProvider, userRemoteDSProvider);
    // The raw cast lets the concrete provider serve as Provider<UserRepository>. DoubleCheck makes
    // this the one user repository shared by the app-level use cases and most subcomponent use
    // cases.
    this.bindUserRepo$app_googleReleaseProvider = DoubleCheck.provider((Provider) authenticationRepositoryImplProvider);
    this.saveUserUseCaseProvider = SaveUserUseCase_Factory.create(bindUserRepo$app_googleReleaseProvider);
    this.getUserUseCaseProvider = GetUserUseCase_Factory.create(bindUserRepo$app_googleReleaseProvider);
    // UpdateUserInfoUseCase is a singleton, so every SplashViewModel receives the same instance.
    // The save and get use-case providers beside it are unscoped and are also read by other
    // subcomponents.
    this.updateUserInfoUseCaseProvider = DoubleCheck.provider(UpdateUserInfoUseCase_Factory.create(bindUserRepo$app_googleReleaseProvider, saveUserUseCaseProvider, getUserUseCaseProvider));
    this.providePaymentAuthScope$app_googleReleaseProvider = DoubleCheck.provider(NetworkAuthModule_ProvidePaymentAuthScope$app_googleReleaseFactory.create(networkAuthModuleParam));
    // The notifications scope comes from NotificationScope_Factory rather than NetworkAuthModule,
    // so it does not take the module parameter.
    this.provideNotificationsScope$CloudMessaging_googleReleaseProvider = DoubleCheck.provider(NotificationScope_Factory.create());
    this.cMTokenRegistrationProvider = CMTokenRegistration_Factory.create(providesNetworkManagerProvider, provideNotificationsScope$CloudMessaging_googleReleaseProvider, provideGsonProvider);
    this.cMLocalDSProvider = CMLocalDS_Factory.create(provideSharedPreferenceProvider, provideGsonProvider);
    // The CMRemoteDS provider is created inline and not kept in a field, so no other provider here
    // reaches that source. The repository also receives the app-wide SharedPreferences and Gson.
    this.cMRepositoryImplProvider = CMRepositoryImpl_Factory.create(CMRemoteDS_Factory.create(), cMTokenRegistrationProvider, cMLocalDSProvider, provideSharedPreferenceProvider, provideGsonProvider);
    // The DoubleCheck makes a single CMRepositoryImpl for the whole app. The raw cast exposes it
    // as Provider<CMRepository>.
    this.provideFcmRepository$CloudMessaging_googleReleaseProvider = DoubleCheck.provider((Provider) cMRepositoryImplProvider);
    this.provideSeriesDownloaderProvider = AppModule_ProvideSeriesDownloaderFactory.create(provideContextProvider);
    // The download manager singleton is shared by the download, observe, clear-failed and cancel
    // attachment use cases in SessionsFragment, so all of them operate on one manager.
    this.provideDownloadManagerProvider = DoubleCheck.provider(AppModule_ProvideDownloadManagerFactory.create(provideContextProvider, provideSeriesDownloaderProvider));
    // FirebaseFirestore singleton. Only FireBaseDrawingDS, in the whiteboard subcomponent, reads
    // it.
    this.provideFirebaseFireStoreProvider = DoubleCheck.provider(AppModule_ProvideFirebaseFireStoreFactory.create());
    this.provideStringProvider = DoubleCheck.provider(AppModule_ProvideStringProviderFactory.create(applicationProvider));
    // ChatLogin is a singleton. ChatRoom, which is built from it in the whiteboard subcomponent,
    // is unscoped, and both the messenger and actions repositories draw from that ChatRoom
    // provider.
    this.chatLoginProvider = DoubleCheck.provider(ChatLogin_Factory.create(provideContextProvider));
    this.provideSessionsLocalDSProvider = DoubleCheck.provider(AppModule_ProvideSessionsLocalDSFactory.create(provideContextProvider));
    this.provideBitmapProvider = DoubleCheck.provider(AppModule_ProvideBitmapProviderFactory.create(applicationProvider));
    this.provideLoggingAuthScope$app_googleReleaseProvider = DoubleCheck.provider(NetworkAuthModule_ProvideLoggingAuthScope$app_googleReleaseFactory.create(networkAuthModuleParam));
    // NotificationHandlingImp is unscoped here. The DoubleCheck on the next line is what makes a
    // single NotificationHandling.
    this.notificationHandlingImpProvider = NotificationHandlingImp_Factory.create(provideContextProvider, provideGsonProvider);
    this.bindsNotificationHandling$app_googleReleaseProvider = DoubleCheck.provider((Provider) notificationHandlingImpProvider);
    // Logs go out through NANetwork with the tutoring auth scope. The repository is a singleton
    // thanks to the DoubleCheck below, so every UploadLogsUseCase shares it.
    this.logsRemoteDSProvider = LogsRemoteDS_Factory.create(providesNetworkManagerProvider, provideTutoringAuthScope$app_googleReleaseProvider);
    this.logsRepositoryImplProvider = LogsRepositoryImpl_Factory.create(logsRemoteDSProvider);
    this.bindLogsRepositoryProvider = DoubleCheck.provider(AppModule_BindLogsRepositoryFactory.create(logsRepositoryImplProvider));
  }

  // Called with the application object. It receives the dispatching injector used for every
  // activity and service injection, plus the upload-logs and user use cases.
  @Override
  public void inject(TutoringApplication app) {
    injectTutoringApplication(app);
  }

  // Each of the three injected values is created at this call. The injector holds the five-entry
  // class map.
  private TutoringApplication injectTutoringApplication(
      TutoringApplication instance) {
    TutoringApplication_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    TutoringApplication_MembersInjector.injectUploadLogsUseCase(instance, uploadLogsUseCase());
    TutoringApplication_MembersInjector.injectUserDataUseCase(instance, getUserUseCase());
    return instance;
  }

  // Holds the only required input, the Application. The two modules have no-argument constructors
  // and are created in build(), so callers cannot pass their own module instances.
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application applicationParam0) {
      // A null Application is rejected here with a NullPointerException, so build() can fail only
      // when application(...) was never called.
      this.application = Preconditions.checkNotNull(applicationParam0);

      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException naming Application if application(...) was skipped. The
      // component is created only after this check passes.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(new NetworkManagerModule(), new NetworkAuthModule(), application);
    }
  }

  // A new instance of this factory is created for each injector lookup of SplashActivity. create
  // rejects null and builds one subcomponent per activity instance.
  private final class SplashActivitySubcomponentFactory implements ActivitiesModule_ContributeSplashActivityAndroidInjector.SplashActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeSplashActivityAndroidInjector.SplashActivitySubcomponent create(SplashActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SplashActivitySubcomponentImpl(arg0);
    }
  }

  // Per-SplashActivity graph with no cached objects of its own. Its two use cases and the view
  // model are unscoped; the user repository and UpdateUserInfoUseCase come from the app component.
  private final class SplashActivitySubcomponentImpl implements ActivitiesModule_ContributeSplashActivityAndroidInjector.SplashActivitySubcomponent {
    private Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider;

    private Provider<StartLoggingUseCase> startLoggingUseCaseProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    /**
     * The activity argument is passed to initialize, but nothing in this subcomponent reads it.
     */
    private SplashActivitySubcomponentImpl(SplashActivity splashActivityParam) {

      initialize(splashActivityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashActivity splashActivityParam) {
      this.isUserLoggedInUseCaseProvider = IsUserLoggedInUseCase_Factory.create(bindUserRepo$app_googleReleaseProvider);
      this.startLoggingUseCaseProvider = StartLoggingUseCase_Factory.create(bindUserRepo$app_googleReleaseProvider);
      // SplashViewModel is unscoped, so each get() through the view-model factory builds a new
      // one. Among its inputs, only UpdateUserInfoUseCase is shared across the app.
      this.splashViewModelProvider = SplashViewModel_Factory.create(isUserLoggedInUseCaseProvider, startLoggingUseCaseProvider, updateUserInfoUseCaseProvider);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    /**
     * Uses the app-level injector, whose map holds only the five top-level classes. A fragment
     * hosted by SplashActivity would therefore find no injector factory.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.dispatchingAndroidInjectorOfObject());
      SplashActivity_MembersInjector.injectViewModelFactory(instance, tutoringViewModelFactory());
      return instance;
    }

    /**
     * Map with a single entry. Asking this factory for any ViewModel class other than
     * SplashViewModel finds no provider in it.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(SplashViewModel.class, (Provider) splashViewModelProvider);
    }

    /**
     * A new factory and map are built per injection; both hold the same splashViewModelProvider.
     */
    private TutoringViewModelFactory tutoringViewModelFactory() {
      return new TutoringViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  // Follows the same pattern as the splash factory: a new factory per lookup, a null check, and
  // one subcomponent per SignInActivity.
  private final class SignInActivitySubcomponentFactory implements ActivitiesModule_ContributeSignInActivityAndroidInjector.SignInActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeSignInActivityAndroidInjector.SignInActivitySubcomponent create(SignInActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SignInActivitySubcomponentImpl(arg0);
    }
  }

  // Per-SignInActivity graph that also hosts three fragment subcomponents: the password step,
  // create password and the email step. Its payment source and repository providers are unscoped,
  // and the fragments reach them through SignInActivitySubcomponentImpl.this. bindAuthRepo gives
  // this activity a single AuthenticationRepository.
  private final class SignInActivitySubcomponentImpl implements ActivitiesModule_ContributeSignInActivityAndroidInjector.SignInActivitySubcomponent {
    private Provider<SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector.SignInPasswordStepFragmentSubcomponent.Factory> signInPasswordStepFragmentSubcomponentFactoryProvider;

    private Provider<SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector.CreatePasswordFragmentSubcomponent.Factory> createPasswordFragmentSubcomponentFactoryProvider;

    private Provider<SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector.SignInEmailStepFragmentSubcomponent.Factory> signInEmailStepFragmentSubcomponentFactoryProvider;

    private Provider<PaymentRemoteDS> paymentRemoteDSProvider;

    private Provider<PaymentRepositoryImpl> paymentRepositoryImplProvider;

    /**
     * Cached per activity subcomponent, not per app. It wraps the same unscoped
     * authenticationRepositoryImplProvider as bindUserRepo, but with its own DoubleCheck, so it
     * yields an AuthenticationRepositoryImpl separate from the app-wide UserRepository object.
     */
    private Provider<AuthenticationRepository> bindAuthRepo$app_googleReleaseProvider;

    private SignInActivitySubcomponentImpl(SignInActivity signInActivityParam) {

      initialize(signInActivityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SignInActivity signInActivityParam) {
      // The fragment-factory providers are set first. Their get() creates a factory only when a
      // fragment is injected, by which time all the later fields are in place.
      this.signInPasswordStepFragmentSubcomponentFactoryProvider = new Provider<SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector.SignInPasswordStepFragmentSubcomponent.Factory>() {
        @Override
        public SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector.SignInPasswordStepFragmentSubcomponent.Factory get() {
          return new SignInPasswordStepFragmentSubcomponentFactory();
        }
      };
      this.createPasswordFragmentSubcomponentFactoryProvider = new Provider<SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector.CreatePasswordFragmentSubcomponent.Factory>() {
        @Override
        public SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector.CreatePasswordFragmentSubcomponent.Factory get() {
          return new CreatePasswordFragmentSubcomponentFactory();
        }
      };
      this.signInEmailStepFragmentSubcomponentFactoryProvider = new Provider<SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector.SignInEmailStepFragmentSubcomponent.Factory>() {
        @Override
        public SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector.SignInEmailStepFragmentSubcomponent.Factory get() {
          return new SignInEmailStepFragmentSubcomponentFactory();
        }
      };
      // Payment calls go through NANetwork with the payment auth scope. Nothing here caches the
      // payment source or repository; each fragment's PaymentStateUseCase provider draws from them
      // separately.
      this.paymentRemoteDSProvider = PaymentRemoteDS_Factory.create(providesNetworkManagerProvider, providePaymentAuthScope$app_googleReleaseProvider);
      this.paymentRepositoryImplProvider = PaymentRepositoryImpl_Factory.create(paymentRemoteDSProvider);
      this.bindAuthRepo$app_googleReleaseProvider = DoubleCheck.provider((Provider) authenticationRepositoryImplProvider);
    }

    @Override
    public void inject(SignInActivity signInActivity) {
      injectSignInActivity(signInActivity);
    }

    /**
     * Uses this subcomponent's own injector, whose map adds the three sign-in fragments to the
     * five top-level classes, so those fragments can be injected while this activity hosts them.
     */
    private SignInActivity injectSignInActivity(SignInActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Eight entries: the five app-level classes plus SignInPasswordStepFragment,
     * CreatePasswordFragment and SignInEmailStepFragment. The expected size of 8 only presizes the
     * builder, and build() throws on a duplicate key. The unqualified app-level field names
     * resolve to DaggerAppComponent's fields because this class declares none with those names.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(8).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).put(SignInActivity.class, (Provider) signInActivitySubcomponentFactoryProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(WhiteboardActivity.class, (Provider) whiteboardActivitySubcomponentFactoryProvider).put(CloudMessagingService.class, (Provider) cloudMessagingServiceSubcomponentFactoryProvider).put(SignInPasswordStepFragment.class, (Provider) signInPasswordStepFragmentSubcomponentFactoryProvider).put(CreatePasswordFragment.class, (Provider) createPasswordFragmentSubcomponentFactoryProvider).put(SignInEmailStepFragment.class, (Provider) signInEmailStepFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Rebuilt on every call, so each fragment injection gets a fresh injector over a fresh
     * eight-entry map.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Creates one password-step subcomponent per fragment instance and rejects null.
     */
    private final class SignInPasswordStepFragmentSubcomponentFactory implements SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector.SignInPasswordStepFragmentSubcomponent.Factory {
      @Override
      public SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector.SignInPasswordStepFragmentSubcomponent create(SignInPasswordStepFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new SignInPasswordStepFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Password-step graph. SignInUseCase is built from this activity's auth repository, the
     * app-wide SaveUserUseCase provider, a payment-state use case and CM token registration.
     * PasswordStepViewModel then combines it with StartLoggingUseCase. Every provider in this
     * class is unscoped.
     */
    private final class SignInPasswordStepFragmentSubcomponentImpl implements SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector.SignInPasswordStepFragmentSubcomponent {
      private Provider<SignInUseCase> signInUseCaseProvider;

      private Provider<StartLoggingUseCase> startLoggingUseCaseProvider;

      private Provider<PasswordStepViewModel> passwordStepViewModelProvider;

      private Provider<PaymentStateUseCase> paymentStateUseCaseProvider;

      private Provider<RegisterCMTokenUseCase> registerCMTokenUseCaseProvider;

      private SignInPasswordStepFragmentSubcomponentImpl(SignInPasswordStepFragment signInPasswordStepFragmentParam) {

        initialize(signInPasswordStepFragmentParam);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final SignInPasswordStepFragment signInPasswordStepFragmentParam) {
        // The payment-state and token-registration providers must be set before the SignInUseCase
        // line reads them. The raw cast passes the PaymentRepositoryImpl provider where the
        // factory takes a different provider type.
        this.paymentStateUseCaseProvider = PaymentStateUseCase_Factory.create((Provider) SignInActivitySubcomponentImpl.this.paymentRepositoryImplProvider);
        this.registerCMTokenUseCaseProvider = RegisterCMTokenUseCase_Factory.create(provideFcmRepository$CloudMessaging_googleReleaseProvider);
        // SignInUseCase uses bindAuthRepo, which is this activity's repository. SaveUserUseCase
        // writes through bindUserRepo, the app-wide repository. These two inputs therefore hold
        // different AuthenticationRepositoryImpl objects.
        this.signInUseCaseProvider = SignInUseCase_Factory.create(SignInActivitySubcomponentImpl.this.bindAuthRepo$app_googleReleaseProvider, DaggerAppComponent.this.saveUserUseCaseProvider, paymentStateUseCaseProvider, registerCMTokenUseCaseProvider);
        // This StartLoggingUseCase provider is separate from the splash one; both wrap the
        // app-wide user repository.
        this.startLoggingUseCaseProvider = StartLoggingUseCase_Factory.create(bindUserRepo$app_googleReleaseProvider);
        this.passwordStepViewModelProvider = PasswordStepViewModel_Factory.create(signInUseCaseProvider, startLoggingUseCaseProvider);
      }

      @Override
      public void inject(SignInPasswordStepFragment signInPasswordStepFragment) {
        injectSignInPasswordStepFragment(signInPasswordStepFragment);
      }

      /**
       * Gives the fragment its activity's eight-entry injector, then a view-model factory that
       * knows only PasswordStepViewModel.
       */
      private SignInPasswordStepFragment injectSignInPasswordStepFragment(SignInPasswordStepFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, SignInActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        SignInPasswordStepFragment_MembersInjector.injectMViewModelFactory(instance, tutoringViewModelFactory());
        return instance;
      }

      /**
       * Only PasswordStepViewModel is mapped. Its provider is unscoped, so each request builds a
       * new view model.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(PasswordStepViewModel.class, (Provider) passwordStepViewModelProvider);
      }

      private TutoringViewModelFactory tutoringViewModelFactory() {
        return new TutoringViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }
    }

    /**
     * Creates one create-password subcomponent per fragment instance and rejects null.
     */
    private final class CreatePasswordFragmentSubcomponentFactory implements SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector.CreatePasswordFragmentSubcomponent.Factory {
      @Override
      public SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector.CreatePasswordFragmentSubcomponent create(CreatePasswordFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new CreatePasswordFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Create-password graph. CreateUserPasswordUseCase uses this activity's auth repository, the
     * app-wide SaveUserUseCase provider and a payment-state use case, and it feeds
     * CreatePasswordViewModel.
     */
    private final class CreatePasswordFragmentSubcomponentImpl implements SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector.CreatePasswordFragmentSubcomponent {
      private Provider<CreateUserPasswordUseCase> createUserPasswordUseCaseProvider;

      private Provider<PaymentStateUseCase> paymentStateUseCaseProvider;

      private Provider<CreatePasswordViewModel> createPasswordViewModelProvider;

      private CreatePasswordFragmentSubcomponentImpl(CreatePasswordFragment createPasswordFragmentParam) {

        initialize(createPasswordFragmentParam);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final CreatePasswordFragment createPasswordFragmentParam) {
        // Each fragment subcomponent builds its own PaymentStateUseCase provider over the
        // activity's payment repository provider. It must come before the use-case line that reads
        // it.
        this.paymentStateUseCaseProvider = PaymentStateUseCase_Factory.create((Provider) SignInActivitySubcomponentImpl.this.paymentRepositoryImplProvider);
        // saveUserUseCaseProvider is unqualified but resolves to DaggerAppComponent's field,
        // because neither this class nor SignInActivitySubcomponentImpl declares one.
        this.createUserPasswordUseCaseProvider = CreateUserPasswordUseCase_Factory.create(SignInActivitySubcomponentImpl.this.bindAuthRepo$app_googleReleaseProvider, saveUserUseCaseProvider, paymentStateUseCaseProvider);
        this.createPasswordViewModelProvider = CreatePasswordViewModel_Factory.create(createUserPasswordUseCaseProvider);
      }

      @Override
      public void inject(CreatePasswordFragment createPasswordFragment) {
        injectCreatePasswordFragment(createPasswordFragment);
      }

      /**
       * Same two-step injection as the password step: the activity-level injector first, then a
       * factory that holds only CreatePasswordViewModel.
       */
      private CreatePasswordFragment injectCreatePasswordFragment(CreatePasswordFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, SignInActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        CreatePasswordFragment_MembersInjector.injectMViewModelFactory(instance, tutoringViewModelFactory());
        return instance;
      }

      /**
       * Asking this factory for any other ViewModel class finds nothing in the map. The provider
       * is unscoped, so each request builds a new view model.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(CreatePasswordViewModel.class, (Provider) createPasswordViewModelProvider);
      }

      private TutoringViewModelFactory tutoringViewModelFactory() {
        return new TutoringViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }
    }

    /**
     * Creates one email-step subcomponent per fragment instance and rejects null.
     */
    private final class SignInEmailStepFragmentSubcomponentFactory implements SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector.SignInEmailStepFragmentSubcomponent.Factory {
      @Override
      public SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector.SignInEmailStepFragmentSubcomponent create(SignInEmailStepFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new SignInEmailStepFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Email-step graph. VerifyUserUseCase uses this activity's auth repository and a payment-state
     * use case, and it feeds EmailStepViewModel.
     */
    private final class SignInEmailStepFragmentSubcomponentImpl implements SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector.SignInEmailStepFragmentSubcomponent {
      private Provider<PaymentStateUseCase> paymentStateUseCaseProvider;

      private Provider<EmailStepViewModel> emailStepViewModelProvider;

      private Provider<VerifyUserUseCase> verifyUserUseCaseProvider;

      private SignInEmailStepFragmentSubcomponentImpl(SignInEmailStepFragment signInEmailStepFragmentParam) {

        initialize(signInEmailStepFragmentParam);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final SignInEmailStepFragment signInEmailStepFragmentParam) {
        // Order matters here: the VerifyUserUseCase line reads the payment-state provider, and the
        // view-model line reads the VerifyUserUseCase provider.
        this.paymentStateUseCaseProvider = PaymentStateUseCase_Factory.create((Provider) SignInActivitySubcomponentImpl.this.paymentRepositoryImplProvider);
        this.verifyUserUseCaseProvider = VerifyUserUseCase_Factory.create(SignInActivitySubcomponentImpl.this.bindAuthRepo$app_googleReleaseProvider, paymentStateUseCaseProvider);
        this.emailStepViewModelProvider = EmailStepViewModel_Factory.create(verifyUserUseCaseProvider);
      }

      @Override
      public void inject(SignInEmailStepFragment signInEmailStepFragment) {
        injectSignInEmailStepFragment(signInEmailStepFragment);
      }

      /**
       * Same injection pattern: the activity's eight-entry injector, then a factory that holds
       * only EmailStepViewModel, whose provider is unscoped.
       */
      private SignInEmailStepFragment injectSignInEmailStepFragment(SignInEmailStepFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, SignInActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        SignInEmailStepFragment_MembersInjector.injectMViewModelFactory(instance, tutoringViewModelFactory());
        return instance;
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(EmailStepViewModel.class, (Provider) emailStepViewModelProvider);
      }

      private TutoringViewModelFactory tutoringViewModelFactory() {
        return new TutoringViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }
    }
  }

  // A new LoggingDataModule is made for each MainActivity, so its provider methods run on a module
  // object that belongs to that activity's subcomponent.
  private final class MainActivitySubcomponentFactory implements ActivitiesModule_ContributeMainActivityAndroidInjector.MainActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeMainActivityAndroidInjector.MainActivitySubcomponent create(MainActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MainActivitySubcomponentImpl(new LoggingDataModule(), arg0);
    }
  }

  // Per-MainActivity graph. It builds MainViewModel (user, sign-out and token registration) once
  // per activity, plus unscoped attachment, payment and logging providers that the nested
  // SessionsFragment subcomponent reads through MainActivitySubcomponentImpl.this. Its injector
  // map adds SessionsFragment to the five app-level classes.
  private final class MainActivitySubcomponentImpl implements ActivitiesModule_ContributeMainActivityAndroidInjector.MainActivitySubcomponent {
    private Provider<MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector.SessionsFragmentSubcomponent.Factory> sessionsFragmentSubcomponentFactoryProvider;

    private Provider<ClearMessagesCountUseCase> clearMessagesCountUseCaseProvider;

    private Provider<UnRegisterCMTokenUseCase> unRegisterCMTokenUseCaseProvider;

    private Provider<SignOutUseCase> signOutUseCaseProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    /**
     * Cached per activity. Both this activity's view-model factory and the SessionsFragment
     * factory hand out this same MainViewModel object.
     */
    private Provider<ViewModel> provideMainViewModel$app_googleReleaseProvider;

    private Provider<AttachmentsRemoteDS> attachmentsRemoteDSProvider;

    /**
     * Shadows DaggerAppComponent.provideSharedPreferenceProvider inside this class. Here the
     * unqualified name means AttachmentModule's preferences, not the app-wide ones, and this
     * provider is unscoped.
     */
    private Provider<SharedPreferences> provideSharedPreferenceProvider;

    private Provider<AttachmentsLocalDS> attachmentsLocalDSProvider;

    private Provider<AttachmentsRepositoryImpl> attachmentsRepositoryImplProvider;

    private Provider<AttachmentFilesManagerImpl> attachmentFilesManagerImplProvider;

    private Provider<RegisterCMTokenUseCase> registerCMTokenUseCaseProvider;

    private Provider<PaymentRemoteDS> paymentRemoteDSProvider;

    private Provider<PaymentRepositoryImpl> paymentRepositoryImplProvider;

    private Provider<LoggingDS> loggingDSProvider;

    private Provider<LogDataRepository> provideLoggingRepositoryImplProvider;

    private Provider<LogUserDataUseCase> provideLoggingUseCaseProvider;

    private MainActivitySubcomponentImpl(LoggingDataModule loggingDataModuleParam,
        MainActivity mainActivityParam) {

      initialize(loggingDataModuleParam, mainActivityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoggingDataModule loggingDataModuleParam,
        final MainActivity mainActivityParam) {
      this.sessionsFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector.SessionsFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector.SessionsFragmentSubcomponent.Factory get() {
          return new SessionsFragmentSubcomponentFactory();
        }
      };
      // Sign-out chain: ClearMessagesCountUseCase feeds UnRegisterCMTokenUseCase, which feeds
      // SignOutUseCase. These lines must stay in this order; the first two read the app-wide
      // CMRepository, and SignOutUseCase also reads the user repository.
      this.clearMessagesCountUseCaseProvider = ClearMessagesCountUseCase_Factory.create(provideFcmRepository$CloudMessaging_googleReleaseProvider);
      this.unRegisterCMTokenUseCaseProvider = UnRegisterCMTokenUseCase_Factory.create(provideFcmRepository$CloudMessaging_googleReleaseProvider, clearMessagesCountUseCaseProvider);
      this.signOutUseCaseProvider = SignOutUseCase_Factory.create(bindUserRepo$app_googleReleaseProvider, unRegisterCMTokenUseCaseProvider);
      this.registerCMTokenUseCaseProvider = RegisterCMTokenUseCase_Factory.create(provideFcmRepository$CloudMessaging_googleReleaseProvider);
      // MainViewModel receives the app-level GetUserUseCase provider, this activity's sign-out use
      // case and its own RegisterCMTokenUseCase provider, which is separate from the sign-in
      // fragment's.
      this.mainViewModelProvider = MainViewModel_Factory.create(getUserUseCaseProvider, signOutUseCaseProvider, registerCMTokenUseCaseProvider);
      // The raw cast turns Provider<MainViewModel> into Provider<ViewModel>, and the DoubleCheck
      // fixes one MainViewModel per MainActivity subcomponent.
      this.provideMainViewModel$app_googleReleaseProvider = DoubleCheck.provider((Provider) mainViewModelProvider);
      // Attachment sources: the remote one uses NANetwork with the tutoring scope, and the local
      // one uses this class's AttachmentModule preferences. The repository also takes the app-wide
      // user repository. None of these is cached, so each attachment use case in SessionsFragment
      // draws from these providers separately.
      this.attachmentsRemoteDSProvider = AttachmentsRemoteDS_Factory.create(providesNetworkManagerProvider, provideTutoringAuthScope$app_googleReleaseProvider);
      this.provideSharedPreferenceProvider = AttachmentModule_Companion_ProvideSharedPreferenceFactory.create(provideContextProvider);
      this.attachmentsLocalDSProvider = AttachmentsLocalDS_Factory.create(provideSharedPreferenceProvider);
      this.attachmentsRepositoryImplProvider = AttachmentsRepositoryImpl_Factory.create(bindUserRepo$app_googleReleaseProvider, attachmentsRemoteDSProvider, attachmentsLocalDSProvider);
      this.attachmentFilesManagerImplProvider = AttachmentFilesManagerImpl_Factory.create(provideContextProvider);
      this.paymentRemoteDSProvider = PaymentRemoteDS_Factory.create(providesNetworkManagerProvider, providePaymentAuthScope$app_googleReleaseProvider);
      this.paymentRepositoryImplProvider = PaymentRepositoryImpl_Factory.create(paymentRemoteDSProvider);
      // Logging for this activity. LoggingDS reads the user local source and posts through
      // NANetwork with the logging scope. The activity's LoggingDataModule then supplies the
      // repository and LogUserDataUseCase, which only SessionsViewModel uses.
      this.loggingDSProvider = LoggingDS_Factory.create(userLocalDSProvider, providesNetworkManagerProvider, provideGsonProvider, provideLoggingAuthScope$app_googleReleaseProvider);
      this.provideLoggingRepositoryImplProvider = LoggingDataModule_ProvideLoggingRepositoryImplFactory.create(loggingDataModuleParam, loggingDSProvider);
      this.provideLoggingUseCaseProvider = LoggingDataModule_ProvideLoggingUseCaseFactory.create(loggingDataModuleParam, provideLoggingRepositoryImplProvider);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Uses this subcomponent's own injector, so SessionsFragment, which is absent from the
     * app-level map, can be injected while hosted here.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      MainActivity_MembersInjector.injectViewModelFactory(instance, tutoringViewModelFactory());
      return instance;
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Six entries: the five app-level classes plus SessionsFragment. A duplicate key would make
      // build() throw.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(6).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).put(SignInActivity.class, (Provider) signInActivitySubcomponentFactoryProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(WhiteboardActivity.class, (Provider) whiteboardActivitySubcomponentFactoryProvider).put(CloudMessagingService.class, (Provider) cloudMessagingServiceSubcomponentFactoryProvider).put(SessionsFragment.class, (Provider) sessionsFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * No cast is needed here because the MainViewModel provider is already typed as
     * Provider<ViewModel>.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, provideMainViewModel$app_googleReleaseProvider);
    }

    private TutoringViewModelFactory tutoringViewModelFactory() {
      return new TutoringViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Creates one SessionsFragment subcomponent per fragment instance and rejects null.
     */
    private final class SessionsFragmentSubcomponentFactory implements MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector.SessionsFragmentSubcomponent.Factory {
      @Override
      public MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector.SessionsFragmentSubcomponent create(SessionsFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new SessionsFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-SessionsFragment graph. The sessions sources, GetSessions, JoinGoingSession and
     * SessionsViewModel are cached for the life of this subcomponent. The attachment steps are
     * unscoped and are assembled into PrepareSessionAttachment, which JoinGoingSession uses.
     */
    private final class SessionsFragmentSubcomponentImpl implements MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector.SessionsFragmentSubcomponent {
      private Provider<SessionsRemoteDS> sessionsRemoteDSProvider;

      private Provider<SessionsRepositoryImpl> sessionsRepositoryImplProvider;

      private Provider<SaveAttachmentIDS> saveAttachmentIDSProvider;

      private Provider<ClearSessionData> clearSessionDataProvider;

      private Provider<ClearExpiredSessionsData> clearExpiredSessionsDataProvider;

      private Provider<GetSessions> getSessionsProvider;

      private Provider<IsSessionHasAttachment> isSessionHasAttachmentProvider;

      private Provider<GetAttachmentDownloadUrl> getAttachmentDownloadUrlProvider;

      private Provider<DownloadAttachment> downloadAttachmentProvider;

      private Provider<ObserveAttachmentDownload> observeAttachmentDownloadProvider;

      private Provider<ExtractAttachmentFiles> extractAttachmentFilesProvider;

      private Provider<SaveAttachmentPath> saveAttachmentPathProvider;

      private Provider<ClearFailedDownloadStatus> clearFailedDownloadStatusProvider;

      private Provider<IsSessionAttachmentsDownloaded> isSessionAttachmentsDownloadedProvider;

      private Provider<PrepareSessionAttachment> prepareSessionAttachmentProvider;

      private Provider<JoinGoingSession> joinGoingSessionProvider;

      private Provider<CancelAttachmentDownload> cancelAttachmentDownloadProvider;

      private Provider<PaymentStateUseCase> paymentStateUseCaseProvider;

      private Provider<GetSessionsWithPaymentStateUseCase> getSessionsWithPaymentStateUseCaseProvider;

      private Provider<CheckPaymentStateUseCase> checkPaymentStateUseCaseProvider;

      private Provider<SessionsViewModel> sessionsViewModelProvider;

      private SessionsFragmentSubcomponentImpl(SessionsFragment sessionsFragmentParam) {

        initialize(sessionsFragmentParam);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final SessionsFragment sessionsFragmentParam) {
        // The remote source and the repository are cached per fragment subcomponent, not app-wide.
        // The repository also reads the app-wide SessionsLocalDS and user repository.
        this.sessionsRemoteDSProvider = DoubleCheck.provider(SessionsRemoteDS_Factory.create(providesNetworkManagerProvider, provideGsonProvider, provideTutoringAuthScope$app_googleReleaseProvider));
        this.sessionsRepositoryImplProvider = DoubleCheck.provider(SessionsRepositoryImpl_Factory.create(bindUserRepo$app_googleReleaseProvider, sessionsRemoteDSProvider, provideSessionsLocalDSProvider));
        this.saveAttachmentIDSProvider = SaveAttachmentIDS_Factory.create(MainActivitySubcomponentImpl.this.attachmentsRepositoryImplProvider);
        this.clearSessionDataProvider = ClearSessionData_Factory.create(MainActivitySubcomponentImpl.this.attachmentsRepositoryImplProvider, MainActivitySubcomponentImpl.this.attachmentFilesManagerImplProvider);
        this.clearExpiredSessionsDataProvider = ClearExpiredSessionsData_Factory.create(MainActivitySubcomponentImpl.this.attachmentsRepositoryImplProvider, clearSessionDataProvider);
        // GetSessions is cached, so JoinGoingSession and GetSessionsWithPaymentStateUseCase share
        // one instance. Its other inputs save attachment IDs and clear expired session data
        // through the activity's attachment providers.
        this.getSessionsProvider = DoubleCheck.provider(GetSessions_Factory.create((Provider) sessionsRepositoryImplProvider, saveAttachmentIDSProvider, clearExpiredSessionsDataProvider));
        this.isSessionHasAttachmentProvider = IsSessionHasAttachment_Factory.create(MainActivitySubcomponentImpl.this.attachmentsRepositoryImplProvider);
        this.getAttachmentDownloadUrlProvider = GetAttachmentDownloadUrl_Factory.create(MainActivitySubcomponentImpl.this.attachmentsRepositoryImplProvider);
        this.downloadAttachmentProvider = DownloadAttachment_Factory.create(provideDownloadManagerProvider, MainActivitySubcomponentImpl.this.attachmentFilesManagerImplProvider);
        this.observeAttachmentDownloadProvider = ObserveAttachmentDownload_Factory.create(provideDownloadManagerProvider);
        this.extractAttachmentFilesProvider = ExtractAttachmentFiles_Factory.create(MainActivitySubcomponentImpl.this.attachmentFilesManagerImplProvider);
        this.saveAttachmentPathProvider = SaveAttachmentPath_Factory.create(MainActivitySubcomponentImpl.this.attachmentsRepositoryImplProvider);
        this.clearFailedDownloadStatusProvider = ClearFailedDownloadStatus_Factory.create(provideDownloadManagerProvider);
        this.isSessionAttachmentsDownloadedProvider = IsSessionAttachmentsDownloaded_Factory.create(MainActivitySubcomponentImpl.this.attachmentsRepositoryImplProvider);
        // PrepareSessionAttachment takes the eight attachment providers set above, so all of them
        // must be assigned first. The download, observe and clear-failed steps share the app-wide
        // download manager.
        this.prepareSessionAttachmentProvider = PrepareSessionAttachment_Factory.create(isSessionHasAttachmentProvider, getAttachmentDownloadUrlProvider, downloadAttachmentProvider, observeAttachmentDownloadProvider, extractAttachmentFilesProvider, saveAttachmentPathProvider, clearFailedDownloadStatusProvider, isSessionAttachmentsDownloadedProvider);
        this.joinGoingSessionProvider = DoubleCheck.provider(JoinGoingSession_Factory.create((Provider) sessionsRepositoryImplProvider, getSessionsProvider, prepareSessionAttachmentProvider));
        this.cancelAttachmentDownloadProvider = CancelAttachmentDownload_Factory.create(provideDownloadManagerProvider);
        // The payment-state use case, and the two use cases built on it, read the activity's
        // unscoped payment repository provider and the app-wide user repository.
        this.paymentStateUseCaseProvider = PaymentStateUseCase_Factory.create((Provider) MainActivitySubcomponentImpl.this.paymentRepositoryImplProvider);
        this.getSessionsWithPaymentStateUseCaseProvider = GetSessionsWithPaymentStateUseCase_Factory.create(paymentStateUseCaseProvider, getSessionsProvider, bindUserRepo$app_googleReleaseProvider);
        this.checkPaymentStateUseCaseProvider = CheckPaymentStateUseCase_Factory.create(paymentStateUseCaseProvider, bindUserRepo$app_googleReleaseProvider);
        // Cached per fragment subcomponent. It combines strings, the session-join, download-cancel
        // and sessions-with-payment use cases, the activity's logging use case and the payment
        // check.
        this.sessionsViewModelProvider = DoubleCheck.provider(SessionsViewModel_Factory.create(provideStringProvider, joinGoingSessionProvider, cancelAttachmentDownloadProvider, getSessionsWithPaymentStateUseCaseProvider, MainActivitySubcomponentImpl.this.provideLoggingUseCaseProvider, checkPaymentStateUseCaseProvider));
      }

      @Override
      public void inject(SessionsFragment sessionsFragment) {
        injectSessionsFragment(sessionsFragment);
      }

      /**
       * Three steps: the activity's six-entry injector, a view-model factory for MainViewModel and
       * SessionsViewModel, and a new SessionsAdapter.
       */
      private SessionsFragment injectSessionsFragment(SessionsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MainActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        SessionsFragment_MembersInjector.injectViewModelFactory(instance, tutoringViewModelFactory());
        SessionsFragment_MembersInjector.injectSessionsAdapter(instance, sessionsAdapter());
        return instance;
      }

      /**
       * Two entries. MainViewModel resolves to the activity's cached instance, so this fragment
       * and MainActivity get the same object. SessionsViewModel is this fragment subcomponent's
       * cached instance.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, MainActivitySubcomponentImpl.this.provideMainViewModel$app_googleReleaseProvider, SessionsViewModel.class, (Provider) sessionsViewModelProvider);
      }

      private TutoringViewModelFactory tutoringViewModelFactory() {
        return new TutoringViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      /**
       * A new adapter on each injection, built with the application Context rather than the
       * fragment's own context.
       */
      private SessionsAdapter sessionsAdapter() {
        return new SessionsAdapter(provideContextProvider.get());
      }
    }
  }

  // Creates fresh RTC, providers and logging modules for each WhiteboardActivity, so each activity
  // subcomponent owns its module objects. A null activity is rejected.
  private final class WhiteboardActivitySubcomponentFactory implements ActivitiesModule_ContributeWhiteboardActivityAndroidInjector.WhiteboardActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeWhiteboardActivityAndroidInjector.WhiteboardActivitySubcomponent create(WhiteboardActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new WhiteboardActivitySubcomponentImpl(new RTCModule(), new ProvidersModule(), new LoggingDataModule(), arg0);
    }
  }

  // Per-WhiteboardActivity graph. It holds the drawing, messenger and actions repositories and two
  // call routers, each handed a name-keyed map of Agora and Millicast call providers, plus the use
  // cases and five view models built on them. Most repositories and view models are cached per
  // activity subcomponent, so each new WhiteboardActivity gets a new set.
  private final class WhiteboardActivitySubcomponentImpl implements ActivitiesModule_ContributeWhiteboardActivityAndroidInjector.WhiteboardActivitySubcomponent {
    private Provider<DrawingDS> drawingDSProvider;

    private Provider<FireBaseDrawingDS> fireBaseDrawingDSProvider;

    private Provider<DrawingRepositoryImpl> drawingRepositoryImplProvider;

    private Provider<ObserveOnDrawingUseCase> observeOnDrawingUseCaseProvider;

    private Provider<ChatRoom> chatRoomProvider;

    private Provider<MessengerRepositoryImpl> messengerRepositoryImplProvider;

    private Provider<ActionsRepositoryImpl> actionsRepositoryImplProvider;

    /**
     * Maps the string keys AGORA and MILLICAST to call-provider providers. MapProviderFactory
     * leaves the inner providers unresolved until get() is called on a value.
     */
    private Provider<Map<String, Provider<CysalorCallProvider>>> mapOfStringAndProviderOfCysalorCallProviderProvider;

    private Provider<CallRouterImpl> callRouterImplProvider;

    private Provider<SecondaryCallRouter> bindSecondaryCallRouter$app_googleReleaseProvider;

    private Provider<RequestTalkingUseCase> requestTalkingUseCaseProvider;

    private Provider<ResetUseCase> resetUseCaseProvider;

    private Provider<GetUserConnectionStatusUseCase> getUserConnectionStatusUseCaseProvider;

    private Provider<EducatorEndSessionStatus> educatorEndSessionStatusProvider;

    private Provider<GetUserOnlineStatus> getUserOnlineStatusProvider;

    private Provider<ListenToStudentChannelUseCase> listenToStudentChannelUseCaseProvider;

    private Provider<JoinSessionUseCase> joinSessionUseCaseProvider;

    private Provider<LeaveSessionDS> leaveSessionDSProvider;

    private Provider<WhiteboardRepositoryImpl> whiteboardRepositoryImplProvider;

    private Provider<LeaveSessionUseCase> leaveSessionUseCaseProvider;

    private Provider<LoggingDS> loggingDSProvider;

    private Provider<LogDataRepository> provideLoggingRepositoryImplProvider;

    private Provider<LogUserDataUseCase> provideLoggingUseCaseProvider;

    private Provider<GetTimerUpdatesUseCase> getTimerUpdatesUseCaseProvider;

    private Provider<GetSessionRecordingMessage> getSessionRecordingMessageProvider;

    private Provider<WhiteboardViewModel> whiteboardViewModelProvider;

    private Provider<GetChatMessagesUpdates> getChatMessagesUpdatesProvider;

    private Provider<SendChatMessage> sendChatMessageProvider;

    private Provider<OnClearMessageRepoUseCase> onClearMessageRepoUseCaseProvider;

    private Provider<ChatViewModel> chatViewModelProvider;

    private Provider<GetDrawingActionsUseCase> getDrawingActionsUseCaseProvider;

    private Provider<AttachmentsRemoteDS> attachmentsRemoteDSProvider;

    private Provider<SharedPreferences> provideSharedPreferenceProvider;

    private Provider<AttachmentsLocalDS> attachmentsLocalDSProvider;

    private Provider<AttachmentsRepositoryImpl> attachmentsRepositoryImplProvider;

    private Provider<IsSessionHasAttachment> isSessionHasAttachmentProvider;

    private Provider<AttachmentFilesManagerImpl> attachmentFilesManagerImplProvider;

    private Provider<GetSessionImages> getSessionImagesProvider;

    private Provider<GetImagePathByImageName> getImagePathByImageNameProvider;

    private Provider<RequestMissingPointUseCase> requestMissingPointUseCaseProvider;

    private Provider<GetDrawingParamsUseCase> getDrawingParamsUseCaseProvider;

    private Provider<DrawingViewModel> drawingViewModelProvider;

    private Provider<RaiseHandUseCase> raiseHandUseCaseProvider;

    private Provider<CancelRaiseHandUseCase> cancelRaiseHandUseCaseProvider;

    private Provider<StartTalkingUseCase> startTalkingUseCaseProvider;

    private Provider<UnMuteUseCase> unMuteUseCaseProvider;

    private Provider<UnMuteOthersUseCase> unMuteOthersUseCaseProvider;

    private Provider<MuteUseCase> muteUseCaseProvider;

    private Provider<GetActionsUpdates> getActionsUpdatesProvider;

    private Provider<UnMuteSelfUseCas> unMuteSelfUseCasProvider;

    private Provider<MuteSelfUseCase> muteSelfUseCaseProvider;

    private Provider<ActionsViewModel> actionsViewModelProvider;

    private Provider<ViewModel> bindActionsViewModel$app_googleReleaseProvider;

    private Provider<GetMessagesNotificationsCountChangeUseCase> getMessagesNotificationsCountChangeUseCaseProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;

    private Provider<ViewModel> provideNotificationsViewModel$app_googleReleaseProvider;

    private Provider<OkHttpClient> provideOkHttpClient$sessionlibrary_releaseProvider;

    private Provider<HttpLoggingInterceptor> provideOkHttpLogging$sessionlibrary_releaseProvider;

    private Provider<MillicastService> millicastServiceProvider;

    private Provider<AppRTCAudioManager.Companion.Factory> provideAppRTCAudioManager$sessionlibrary_releaseProvider;

    private Provider<PeerConnectionStore> providePeerConnectionStore$sessionlibrary_releaseProvider;

    private Provider<Scheduler> provideWebRTCExecutor$sessionlibrary_releaseProvider;

    /**
     * factoryProvider, factoryProvider2 and factoryProvider3 form a chain: the MillicastCaller
     * factory feeds the call-provider factory, which feeds the switchable-call-provider factory.
     * All three are unscoped.
     */
    private Provider<MillicastCaller.Companion.Factory> factoryProvider;

    private Provider<ConnectivityMonitorImpl> connectivityMonitorImplProvider;

    private Provider<NetworkMonitoring> networkMonitoringProvider;

    private Provider<MillicastCallProvider.Companion.Factory> factoryProvider2;

    private Provider<MillicastCallProvider> provideMillicastCallProvider;

    private Provider<AgoraCallProvider> provideAgoraCallProvider;

    private Provider<MillicastSwitchableCallProvider.Companion.Factory> factoryProvider3;

    private Provider<MillicastSwitchableCallProvider> provideMillicastSwitchableCallProvider;

    private Provider<Map<String, Provider<CysalorSwitchableCallProvider>>> mapOfStringAndProviderOfCysalorSwitchableCallProviderProvider;

    private Provider<SecondaryCallRouterImpl> secondaryCallRouterImplProvider;

    private Provider<GetCallDataUseCase> getCallDataUseCaseProvider;

    private WhiteboardActivitySubcomponentImpl(RTCModule rTCModuleParam,
        ProvidersModule providersModuleParam, LoggingDataModule loggingDataModuleParam,
        WhiteboardActivity whiteboardActivityParam) {

      initialize(rTCModuleParam, providersModuleParam, loggingDataModuleParam, whiteboardActivityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final RTCModule rTCModuleParam, final ProvidersModule providersModuleParam,
        final LoggingDataModule loggingDataModuleParam,
        final WhiteboardActivity whiteboardActivityParam) {
      // DrawingDS is cached, while FireBaseDrawingDS, which reads the app-wide Firestore, is not.
      // The cached DrawingRepositoryImpl combines the two, and every drawing use case below reads
      // that repository.
      this.drawingDSProvider = DoubleCheck.provider(DrawingDS_Factory.create());
      this.fireBaseDrawingDSProvider = FireBaseDrawingDS_Factory.create(provideFirebaseFireStoreProvider);
      this.drawingRepositoryImplProvider = DoubleCheck.provider(DrawingRepositoryImpl_Factory.create(drawingDSProvider, fireBaseDrawingDSProvider));
      this.observeOnDrawingUseCaseProvider = ObserveOnDrawingUseCase_Factory.create((Provider) drawingRepositoryImplProvider);
      // ChatRoom is unscoped over the app-wide ChatLogin. The messenger and actions repositories
      // are each cached per activity, and both take chatLoginProvider and chatRoomProvider.
      this.chatRoomProvider = ChatRoom_Factory.create(chatLoginProvider, provideContextProvider);
      this.messengerRepositoryImplProvider = DoubleCheck.provider(MessengerRepositoryImpl_Factory.create(bindUserRepo$app_googleReleaseProvider, provideSessionsLocalDSProvider, chatLoginProvider, chatRoomProvider));
      this.actionsRepositoryImplProvider = DoubleCheck.provider(ActionsRepositoryImpl_Factory.create(chatLoginProvider, chatRoomProvider));
      // Cached per activity subcomponent; the provider method runs on this activity's
      // ProvidersModule.
      this.provideAgoraCallProvider = DoubleCheck.provider(ProvidersModule_ProvideAgoraCallProviderFactory.create(providersModuleParam, provideContextProvider));
      // The audio-manager factory and the WebRTC scheduler are cached per activity and come from
      // this activity's RTCModule. The peer-connection store is built from the audio manager, and
      // the MillicastCaller factory takes the store and the scheduler.
      this.provideAppRTCAudioManager$sessionlibrary_releaseProvider = DoubleCheck.provider(RTCModule_ProvideAppRTCAudioManager$sessionlibrary_releaseFactory.create(rTCModuleParam, provideContextProvider));
      this.providePeerConnectionStore$sessionlibrary_releaseProvider = DoubleCheck.provider(RTCModule_ProvidePeerConnectionStore$sessionlibrary_releaseFactory.create(rTCModuleParam, provideContextProvider, provideAppRTCAudioManager$sessionlibrary_releaseProvider));
      this.provideWebRTCExecutor$sessionlibrary_releaseProvider = DoubleCheck.provider(RTCModule_ProvideWebRTCExecutor$sessionlibrary_releaseFactory.create(rTCModuleParam));
      this.factoryProvider = MillicastCaller_Companion_Factory_Factory.create(providePeerConnectionStore$sessionlibrary_releaseProvider, provideWebRTCExecutor$sessionlibrary_releaseProvider);
      // The OkHttp logging interceptor and client are cached, so every MillicastService built from
      // the unscoped provider below uses one client.
      this.provideOkHttpLogging$sessionlibrary_releaseProvider = DoubleCheck.provider(RTCModule_ProvideOkHttpLogging$sessionlibrary_releaseFactory.create(rTCModuleParam));
      this.provideOkHttpClient$sessionlibrary_releaseProvider = DoubleCheck.provider(RTCModule_ProvideOkHttpClient$sessionlibrary_releaseFactory.create(rTCModuleParam, provideOkHttpLogging$sessionlibrary_releaseProvider));
      this.millicastServiceProvider = MillicastService_Factory.create(provideOkHttpClient$sessionlibrary_releaseProvider);
      // ConnectivityMonitorImpl and NetworkMonitoring are cached per activity and feed the
      // Millicast call-provider factory.
      this.connectivityMonitorImplProvider = DoubleCheck.provider(ConnectivityMonitorImpl_Factory.create(provideContextProvider));
      this.networkMonitoringProvider = DoubleCheck.provider(NetworkMonitoring_Factory.create(connectivityMonitorImplProvider));
      this.factoryProvider2 = MillicastCallProvider_Companion_Factory_Factory.create(factoryProvider, millicastServiceProvider, networkMonitoringProvider);
      // ProvidersModule turns the call-provider factory into one cached MillicastCallProvider for
      // this activity.
      this.provideMillicastCallProvider = DoubleCheck.provider(ProvidersModule_ProvideMillicastCallProviderFactory.create(providersModuleParam, factoryProvider2));
      // A lookup finds a provider only when its key is exactly AGORA or MILLICAST; builder(2) only
      // presizes the map. CallRouterImpl, cached per activity, also receives the session local
      // source and the user repository.
      this.mapOfStringAndProviderOfCysalorCallProviderProvider = MapProviderFactory.<String, CysalorCallProvider>builder(2).put("AGORA", (Provider) provideAgoraCallProvider).put("MILLICAST", (Provider) provideMillicastCallProvider).build();
      this.callRouterImplProvider = DoubleCheck.provider(CallRouterImpl_Factory.create(mapOfStringAndProviderOfCysalorCallProviderProvider, provideSessionsLocalDSProvider, bindUserRepo$app_googleReleaseProvider));
      // The switchable factory is built from factoryProvider2 and the unscoped MillicastService,
      // and ProvidersModule then yields one cached MillicastSwitchableCallProvider.
      this.factoryProvider3 = MillicastSwitchableCallProvider_Companion_Factory_Factory.create(factoryProvider2, millicastServiceProvider);
      this.provideMillicastSwitchableCallProvider = DoubleCheck.provider(ProvidersModule_ProvideMillicastSwitchableCallProviderFactory.create(providersModuleParam, factoryProvider3));
      // The "AGORA" entry reuses provideAgoraCallProvider from the map above. CallRouterImpl and
      // SecondaryCallRouterImpl therefore hold the same AgoraCallProvider object. The two
      // "MILLICAST" entries are separate objects: a MillicastCallProvider and a
      // MillicastSwitchableCallProvider. The raw casts do no type check, so they rely on
      // AgoraCallProvider being usable as both CysalorCallProvider and CysalorSwitchableCallProvider.
      // A mismatch would only show up as a ClassCastException where a value is read.
      this.mapOfStringAndProviderOfCysalorSwitchableCallProviderProvider = MapProviderFactory.<String, CysalorSwitchableCallProvider>builder(2).put("AGORA", (Provider) provideAgoraCallProvider).put("MILLICAST", (Provider) provideMillicastSwitchableCallProvider).build();
      // SecondaryCallRouterImpl is unscoped, but the DoubleCheck on the next line makes one
      // SecondaryCallRouter per activity. Every use case below that takes bindSecondaryCallRouter
      // therefore shares it.
      this.secondaryCallRouterImplProvider = SecondaryCallRouterImpl_Factory.create(mapOfStringAndProviderOfCysalorSwitchableCallProviderProvider, provideSessionsLocalDSProvider);
      this.bindSecondaryCallRouter$app_googleReleaseProvider = DoubleCheck.provider((Provider) secondaryCallRouterImplProvider);
      this.requestTalkingUseCaseProvider = RequestTalkingUseCase_Factory.create(bindSecondaryCallRouter$app_googleReleaseProvider);
      // GetCallDataUseCase is cached and is reused by ResetUseCase, CancelRaiseHandUseCase and
      // GetActionsUpdates, so they share one instance.
      this.getCallDataUseCaseProvider = DoubleCheck.provider(GetCallDataUseCase_Factory.create(provideSessionsLocalDSProvider, getUserUseCaseProvider));
      this.resetUseCaseProvider = DoubleCheck.provider(ResetUseCase_Factory.create((Provider) actionsRepositoryImplProvider, getCallDataUseCaseProvider));
      // The connection-status, end-session and online-status use cases all read the cached
      // messenger repository. The last two are cached; the first is not.
      this.getUserConnectionStatusUseCaseProvider = GetUserConnectionStatusUseCase_Factory.create((Provider) messengerRepositoryImplProvider);
      this.educatorEndSessionStatusProvider = DoubleCheck.provider(EducatorEndSessionStatus_Factory.create((Provider) messengerRepositoryImplProvider));
      this.getUserOnlineStatusProvider = DoubleCheck.provider(GetUserOnlineStatus_Factory.create((Provider) messengerRepositoryImplProvider));
      this.listenToStudentChannelUseCaseProvider = ListenToStudentChannelUseCase_Factory.create(bindSecondaryCallRouter$app_googleReleaseProvider);
      // JoinSessionUseCase takes ten inputs, so every one of them must be assigned above this
      // line. The raw casts pass concrete repository and router providers where the factory takes
      // other types.
      this.joinSessionUseCaseProvider = DoubleCheck.provider(JoinSessionUseCase_Factory.create((Provider) drawingRepositoryImplProvider, (Provider) messengerRepositoryImplProvider, (Provider) actionsRepositoryImplProvider, (Provider) callRouterImplProvider, bindSecondaryCallRouter$app_googleReleaseProvider, resetUseCaseProvider, getUserConnectionStatusUseCaseProvider, educatorEndSessionStatusProvider, getUserOnlineStatusProvider, listenToStudentChannelUseCaseProvider));
      // The leave-session source posts through NANetwork with the tutoring scope.
      // WhiteboardRepositoryImpl adds the user repository and SessionsLocalDS and is cached per
      // activity.
      this.leaveSessionDSProvider = DoubleCheck.provider(LeaveSessionDS_Factory.create(providesNetworkManagerProvider, provideGsonProvider, provideTutoringAuthScope$app_googleReleaseProvider));
      this.whiteboardRepositoryImplProvider = DoubleCheck.provider(WhiteboardRepositoryImpl_Factory.create(bindUserRepo$app_googleReleaseProvider, leaveSessionDSProvider, provideSessionsLocalDSProvider));
      // LeaveSessionUseCase takes the same repositories and both routers as JoinSessionUseCase, so
      // joining and leaving act on the same cached objects within one activity.
      this.leaveSessionUseCaseProvider = DoubleCheck.provider(LeaveSessionUseCase_Factory.create((Provider) whiteboardRepositoryImplProvider, (Provider) drawingRepositoryImplProvider, (Provider) callRouterImplProvider, bindSecondaryCallRouter$app_googleReleaseProvider, (Provider) messengerRepositoryImplProvider, (Provider) actionsRepositoryImplProvider));
      // A second logging chain, separate from MainActivity's and built on this activity's
      // LoggingDataModule. All three providers are unscoped.
      this.loggingDSProvider = LoggingDS_Factory.create(userLocalDSProvider, providesNetworkManagerProvider, provideGsonProvider, provideLoggingAuthScope$app_googleReleaseProvider);
      this.provideLoggingRepositoryImplProvider = LoggingDataModule_ProvideLoggingRepositoryImplFactory.create(loggingDataModuleParam, loggingDSProvider);
      this.provideLoggingUseCaseProvider = LoggingDataModule_ProvideLoggingUseCaseFactory.create(loggingDataModuleParam, provideLoggingRepositoryImplProvider);
      // The timer-updates and recording-message use cases read the cached whiteboard repository.
      // WhiteboardViewModel, cached per activity, combines join, leave, logging, these two use
      // cases and the user use case.
      this.getTimerUpdatesUseCaseProvider = DoubleCheck.provider(GetTimerUpdatesUseCase_Factory.create((Provider) whiteboardRepositoryImplProvider));
      this.getSessionRecordingMessageProvider = DoubleCheck.provider(GetSessionRecordingMessage_Factory.create((Provider) whiteboardRepositoryImplProvider));
      this.whiteboardViewModelProvider = DoubleCheck.provider(WhiteboardViewModel_Factory.create(joinSessionUseCaseProvider, leaveSessionUseCaseProvider, provideLoggingUseCaseProvider, getTimerUpdatesUseCaseProvider, getSessionRecordingMessageProvider, getUserUseCaseProvider));
      // The chat use cases share the cached messenger repository, and SendChatMessage also gets
      // the user repository. ChatViewModel is cached per activity.
      this.getChatMessagesUpdatesProvider = DoubleCheck.provider(GetChatMessagesUpdates_Factory.create((Provider) messengerRepositoryImplProvider));
      this.sendChatMessageProvider = DoubleCheck.provider(SendChatMessage_Factory.create((Provider) messengerRepositoryImplProvider, bindUserRepo$app_googleReleaseProvider));
      this.onClearMessageRepoUseCaseProvider = DoubleCheck.provider(OnClearMessageRepoUseCase_Factory.create((Provider) messengerRepositoryImplProvider));
      this.chatViewModelProvider = DoubleCheck.provider(ChatViewModel_Factory.create(getChatMessagesUpdatesProvider, sendChatMessageProvider, onClearMessageRepoUseCaseProvider, getUserUseCaseProvider));
      this.getDrawingActionsUseCaseProvider = DoubleCheck.provider(GetDrawingActionsUseCase_Factory.create((Provider) drawingRepositoryImplProvider));
      // The attachment providers are declared again here, unscoped and separate from
      // MainActivity's. Within this class, provideSharedPreferenceProvider means this class's own
      // AttachmentModule preferences, not the app-wide field.
      this.attachmentFilesManagerImplProvider = AttachmentFilesManagerImpl_Factory.create(provideContextProvider);
      this.attachmentsRemoteDSProvider = AttachmentsRemoteDS_Factory.create(providesNetworkManagerProvider, provideTutoringAuthScope$app_googleReleaseProvider);
      this.provideSharedPreferenceProvider = AttachmentModule_Companion_ProvideSharedPreferenceFactory.create(provideContextProvider);
      this.attachmentsLocalDSProvider = AttachmentsLocalDS_Factory.create(provideSharedPreferenceProvider);
      this.attachmentsRepositoryImplProvider = AttachmentsRepositoryImpl_Factory.create(bindUserRepo$app_googleReleaseProvider, attachmentsRemoteDSProvider, attachmentsLocalDSProvider);
      this.isSessionHasAttachmentProvider = IsSessionHasAttachment_Factory.create(attachmentsRepositoryImplProvider);
      // GetSessionImages uses the files manager, the attachment repository and
      // IsSessionHasAttachment. GetImagePathByImageName wraps it for DrawingViewModel.
      this.getSessionImagesProvider = GetSessionImages_Factory.create((Provider) attachmentFilesManagerImplProvider, (Provider) attachmentsRepositoryImplProvider, isSessionHasAttachmentProvider);
      this.getImagePathByImageNameProvider = GetImagePathByImageName_Factory.create(getSessionImagesProvider);
      this.requestMissingPointUseCaseProvider = RequestMissingPointUseCase_Factory.create((Provider) drawingRepositoryImplProvider);
      this.getDrawingParamsUseCaseProvider = GetDrawingParamsUseCase_Factory.create((Provider) drawingRepositoryImplProvider);
      // DrawingViewModel is cached per activity. It takes the bitmap provider, the image-path
      // lookup and four use cases over the cached drawing repository.
      this.drawingViewModelProvider = DoubleCheck.provider(DrawingViewModel_Factory.create(provideBitmapProvider, getDrawingActionsUseCaseProvider, getImagePathByImageNameProvider, requestMissingPointUseCaseProvider, observeOnDrawingUseCaseProvider, getDrawingParamsUseCaseProvider));
      // Raise-hand combines the actions repository, the user use case and RequestTalkingUseCase,
      // which wraps the secondary router. Cancel-raise-hand uses the call data, the router and the
      // actions repository.
      this.raiseHandUseCaseProvider = DoubleCheck.provider(RaiseHandUseCase_Factory.create((Provider) actionsRepositoryImplProvider, requestTalkingUseCaseProvider, getUserUseCaseProvider));
      this.cancelRaiseHandUseCaseProvider = DoubleCheck.provider(CancelRaiseHandUseCase_Factory.create(getCallDataUseCaseProvider, bindSecondaryCallRouter$app_googleReleaseProvider, (Provider) actionsRepositoryImplProvider));
      this.startTalkingUseCaseProvider = StartTalkingUseCase_Factory.create(bindSecondaryCallRouter$app_googleReleaseProvider);
      // UnMute, UnMuteOthers and Mute feed GetActionsUpdates, so they must be assigned before it.
      // UnMuteOthers wraps ListenToStudentChannelUseCase from above.
      this.unMuteUseCaseProvider = DoubleCheck.provider(UnMuteUseCase_Factory.create(startTalkingUseCaseProvider, (Provider) actionsRepositoryImplProvider));
      this.unMuteOthersUseCaseProvider = UnMuteOthersUseCase_Factory.create(listenToStudentChannelUseCaseProvider);
      this.muteUseCaseProvider = DoubleCheck.provider(MuteUseCase_Factory.create(bindSecondaryCallRouter$app_googleReleaseProvider));
      this.getActionsUpdatesProvider = DoubleCheck.provider(GetActionsUpdates_Factory.create(getCallDataUseCaseProvider, (Provider) actionsRepositoryImplProvider, unMuteUseCaseProvider, unMuteOthersUseCaseProvider, muteUseCaseProvider));
      // The self-unmute and self-mute use cases use the secondary router and the actions
      // repository; MuteSelfUseCase also reads the user use case. Both are unscoped.
      this.unMuteSelfUseCasProvider = UnMuteSelfUseCas_Factory.create(bindSecondaryCallRouter$app_googleReleaseProvider, (Provider) actionsRepositoryImplProvider);
      this.muteSelfUseCaseProvider = MuteSelfUseCase_Factory.create(bindSecondaryCallRouter$app_googleReleaseProvider, (Provider) actionsRepositoryImplProvider, getUserUseCaseProvider);
      // ActionsViewModel is unscoped, but the DoubleCheck on the next line makes one instance per
      // activity, typed as Provider<ViewModel>.
      this.actionsViewModelProvider = ActionsViewModel_Factory.create(getUserUseCaseProvider, raiseHandUseCaseProvider, cancelRaiseHandUseCaseProvider, getActionsUpdatesProvider, unMuteSelfUseCasProvider, muteSelfUseCaseProvider);
      this.bindActionsViewModel$app_googleReleaseProvider = DoubleCheck.provider((Provider) actionsViewModelProvider);
      // The notification-count use case is cached over the messenger repository.
      // NotificationsViewModel becomes one per activity through the DoubleCheck below it.
      this.getMessagesNotificationsCountChangeUseCaseProvider = DoubleCheck.provider(GetMessagesNotificationsCountChangeUseCase_Factory.create((Provider) messengerRepositoryImplProvider));
      this.notificationsViewModelProvider = NotificationsViewModel_Factory.create(getMessagesNotificationsCountChangeUseCaseProvider);
      this.provideNotificationsViewModel$app_googleReleaseProvider = DoubleCheck.provider((Provider) notificationsViewModelProvider);
    }

    @Override
    public void inject(WhiteboardActivity whiteboardActivity) {
      injectWhiteboardActivity(whiteboardActivity);
    }

    /**
     * Uses the app-level five-entry injector, then sets the view-model factory and a new chat
     * adapter.
     */
    private WhiteboardActivity injectWhiteboardActivity(WhiteboardActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.dispatchingAndroidInjectorOfObject());
      WhiteboardActivity_MembersInjector.injectViewModelFactory(instance, tutoringViewModelFactory());
      WhiteboardActivity_MembersInjector.injectChatMessagesAdapter(instance, chatMessagesAdapter());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Five entries, all cached per activity, so every request for the same class returns the
      // same view model for the life of this activity subcomponent.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(WhiteboardViewModel.class, (Provider) whiteboardViewModelProvider, ChatViewModel.class, (Provider) chatViewModelProvider, DrawingViewModel.class, (Provider) drawingViewModelProvider, ActionsViewModel.class, (Provider) bindActionsViewModel$app_googleReleaseProvider, NotificationsViewModel.class, (Provider) provideNotificationsViewModel$app_googleReleaseProvider);
    }

    private TutoringViewModelFactory tutoringViewModelFactory() {
      return new TutoringViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * A new adapter on each injection, built with the application Context.
     */
    private ChatMessagesAdapter chatMessagesAdapter() {
      return new ChatMessagesAdapter(provideContextProvider.get());
    }
  }

  // Creates one messaging-service subcomponent per service instance and rejects null.
  private final class CloudMessagingServiceSubcomponentFactory implements CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease.CloudMessagingServiceSubcomponent.Factory {
    @Override
    public CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease.CloudMessagingServiceSubcomponent create(CloudMessagingService arg0) {
      Preconditions.checkNotNull(arg0);
      return new CloudMessagingServiceSubcomponentImpl(arg0);
    }
  }

  // Messaging-service graph with no provider fields. Each helper builds new use cases and view
  // models on every call, all over the app-wide CMRepository.
  private final class CloudMessagingServiceSubcomponentImpl implements CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease.CloudMessagingServiceSubcomponent {
    /**
     * The service argument is not stored.
     */
    private CloudMessagingServiceSubcomponentImpl(CloudMessagingService cloudMessagingServiceParam) {
    }

    private UpdateCMTokenUseCase updateCMTokenUseCase() {
      return new UpdateCMTokenUseCase(provideFcmRepository$CloudMessaging_googleReleaseProvider.get());
    }

    private CMTokenViewModel cMTokenViewModel() {
      return new CMTokenViewModel(updateCMTokenUseCase());
    }

    private SaveMessagesCountUseCase saveMessagesCountUseCase() {
      return new SaveMessagesCountUseCase(provideFcmRepository$CloudMessaging_googleReleaseProvider.get());
    }

    private ReceiveMessageUseCase receiveMessageUseCase() {
      return new ReceiveMessageUseCase(provideFcmRepository$CloudMessaging_googleReleaseProvider.get());
    }

    private GetTotalMessagesCountUseCase getTotalMessagesCountUseCase() {
      return new GetTotalMessagesCountUseCase(provideFcmRepository$CloudMessaging_googleReleaseProvider.get());
    }

    private GetScreensMessagesCountUseCase getScreensMessagesCountUseCase() {
      return new GetScreensMessagesCountUseCase(provideFcmRepository$CloudMessaging_googleReleaseProvider.get());
    }

    private MarkScreenMessagesReadUseCase markScreenMessagesReadUseCase() {
      return new MarkScreenMessagesReadUseCase(provideFcmRepository$CloudMessaging_googleReleaseProvider.get());
    }

    /**
     * Builds five new use cases per call, each wrapping the same CMRepository object.
     */
    private CMCountViewModel cMCountViewModel() {
      return new CMCountViewModel(saveMessagesCountUseCase(), receiveMessageUseCase(), getTotalMessagesCountUseCase(), getScreensMessagesCountUseCase(), markScreenMessagesReadUseCase());
    }

    @Override
    public void inject(CloudMessagingService cloudMessagingService) {
      injectCloudMessagingService(cloudMessagingService);
    }

    /**
     * Sets the NotificationHandling and Gson singletons and two view models that are built by
     * their constructors at this call.
     */
    private CloudMessagingService injectCloudMessagingService(CloudMessagingService instance) {
      CloudMessagingService_MembersInjector.injectNotificationHandling(instance, bindsNotificationHandling$app_googleReleaseProvider.get());
      CloudMessagingService_MembersInjector.injectCMTokenViewModel(instance, cMTokenViewModel());
      CloudMessagingService_MembersInjector.injectCMCountViewModel(instance, cMCountViewModel());
      CloudMessagingService_MembersInjector.injectJson(instance, provideGsonProvider.get());
      return instance;
    }
  }
}
