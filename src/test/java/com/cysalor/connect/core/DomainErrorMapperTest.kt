/*
 * Checks attachDomainErrorMapper past the common cases. Status codes absent from the map, other
 * network kinds and failures that don't come from the network all become UnexpectedResponse. On a
 * Completable, a network failure becomes NotDeliveredRequest while keeping the exception it
 * replaced.
 */
package com.cysalor.connect.core

import com.cysalor.connect.core.domian.DomainException
import com.cysalor.connect.core.domian.NotDeliveredRequest
import com.cysalor.connect.core.domian.UnexpectedResponse
import com.cysalor.connect.core.domian.attachDomainErrorMapper
import com.cysalor.connect.modules.usermanagement.domain.entity.UserNotFoundError
import com.cysalor.networkmanager.domain.excepation.NAException
import com.cysalor.networkmanager.domain.excepation.NAException.Kind
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** attachDomainErrorMapper beyond what the sign-in screens meet (mapped 404/400, no answer). */
@RunWith(RobolectricTestRunner::class)
class DomainErrorMapperTest {

    /**
     * Only 404 is mapped here; single() throws unless the test observer saw exactly one error.
     */
    private fun mapped(error: Throwable): Throwable =
        Single.error<Unit>(error).attachDomainErrorMapper(mapOf(404 to UserNotFoundError)).test().errors().single()

    @Test
    fun unmappedCodesAndOtherFailuresAreUnexpected() {
        assertSame(UnexpectedResponse, mapped(NAException(Kind.HTTP, 500)))
        // Status 200 with the CONVERSION kind still maps to UnexpectedResponse.
        assertSame(UnexpectedResponse, mapped(NAException(Kind.CONVERSION, 200)))
        assertSame(UnexpectedResponse, mapped(IllegalStateException("not from the network")))
    }

    @Test
    fun completableKeepsTheFailureItReplaced() {
        val failure = NAException(Kind.NETWORK)
        // Called without a map, so the parameter's default applies.
        val error = Completable.error(failure).attachDomainErrorMapper().test().errors().single()
        assertSame(NotDeliveredRequest, error)
        assertSame(failure, (error as DomainException).originalException)
    }
}
