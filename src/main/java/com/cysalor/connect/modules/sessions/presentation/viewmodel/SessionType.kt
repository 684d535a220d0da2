/*
 * Session states a row can show; the mappers pick colour, background and action label per
 * constant.
 */
package com.cysalor.connect.modules.sessions.presentation.viewmodel

enum class SessionType {
    Scheduled,
    Going
}
