/*
 * Builds the email-step and password-step view models by hand. They run over the real repositories
 * and network layer, which reach the server that SignInSupport starts. Both get a
 * PaymentStateUseCase whose repository always answers deactivated. The email step must then show
 * the deactivated message in its color, and the sign-in must send the user back to the email step
 * marked as deactivated.
 */
package com.cysalor.connect.signin

import com.cysalor.cloudmessaging.data.repository.CMRepositoryImpl
import com.cysalor.cloudmessaging.data.source.CMLocalDS
import com.cysalor.cloudmessaging.data.source.CMRemoteDS
import com.cysalor.cloudmessaging.data.source.CMTokenRegistration
import com.cysalor.cloudmessaging.data.source.NotificationScope
import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase
import com.cysalor.connect.R
import com.cysalor.connect.core.di.AppModule
import com.cysalor.connect.modules.payment.data.model.PaymentResponse
import com.cysalor.connect.modules.payment.data.toEntity
import com.cysalor.connect.modules.payment.domain.repository.PaymentRepository
import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase
import com.cysalor.connect.modules.usermanagement.data.repository.AuthenticationRepositoryImpl
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRemoteDS
import com.cysalor.connect.modules.usermanagement.domain.interactor.SaveUserUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.SignInUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.StartLoggingUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.VerifyUserUseCase
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.EmailStepViewModel
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.PasswordStepViewModel
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import com.google.gson.Gson
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Billing answering "deactivated", which the replacement server never does (it knows paid and
 * unpaid): the sign-in view models over the real user service, with billing's answer made here.
 */
class DeactivatedStudentTest : SignInSupport() {

    private val gson = Gson()
    /**
     * Built on first use inside a test, not when the test instance is created.
     */
    private val prefs by lazy { AppModule.provideSharedPreference(app) }
    /**
     * The network stack keeps its token in TokenSharedPreference on the same application.
     */
    private val network by lazy { NANetwork(RetrofitNetwork(TokenSharedPreference(app, gson)), gson) }
    private val users by lazy {
        // One user repository serves both view models: verification, sign-in, saving and logging
        // all go through it.
        AuthenticationRepositoryImpl(UserLocalDS(UserCache(prefs), gson), UserRemoteDS(network, NAAuthNetwork("usermanagement"), gson))
    }
    /**
     * Billing answers "deactivated" for any user and portal ids, mapped by the same toEntity the
     * app uses.
     */
    private val deactivated = PaymentStateUseCase(object : PaymentRepository {
        override fun getInvoiceStatus(userId: String, portalId: String) = Single.just(PaymentResponse("deactivated").toEntity())
    })

    @Test
    fun emailStepShowsTheDeactivatedMessage() {
        // An observer is attached so the LiveData counts as observed while the test reads its
        // value.
        val model = EmailStepViewModel(VerifyUserUseCase(users, deactivated)).apply { uiModel.observeForever { } }
        model.verifyUser("student@connect.example")
        waitFor("the deactivated message") { model.uiModel.value?.error == R.string.msgDeactivatedUser }
        // The color is part of the UI model, so it is checked along with the message.
        assertEquals(R.color.colorOceanBlue, model.uiModel.value!!.errorTextColor)
    }

    @Test
    fun signInReturnsToTheEmailStepAsDeactivated() {
        // Push token registration is built in full because SignInUseCase needs it; its parts share
        // prefs and gson with the rest.
        val push = RegisterCMTokenUseCase(
            CMRepositoryImpl(CMRemoteDS(), CMTokenRegistration(network, NotificationScope(), gson), CMLocalDS(prefs, gson), prefs, gson)
        )
        val model = PasswordStepViewModel(SignInUseCase(users, SaveUserUseCase(users), deactivated, push), StartLoggingUseCase(users))
        // A correct email and password, so the sign-in gets past the password check and reaches
        // billing.
        model.signIn("student@connect.example", "secret12", "1001", "7001")
        waitFor("the way back to the email step") { model.passwordStepUIModel.value?.returnToEmailStep == true }
        // Going back alone is not enough: the model must also mark it as deactivated.
        assertTrue(model.passwordStepUIModel.value!!.isDeactivated)
    }
}
