/*
 * Wraps a single RejoinState value.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.RejoinState

data class RejoinEntity(val rejoinState: RejoinState)
