/*
 * Pairs an id with a nullable status. isOnline is set once at construction, false for a null
 * status, and stays out of equals.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

data class EducatorStatusEntity(val id: String, val status: EducatorStatus? = null) {
    val isOnline = status == EducatorStatus.ONLINE
}
