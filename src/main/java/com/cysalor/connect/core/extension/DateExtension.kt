package com.cysalor.connect.core.extension

import com.cysalor.connect.core.data.repository.LocaleRepository

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Month names and AM/PM markers follow the current UI language.
 */
fun Date.convertToUiDate(dateFormat: String = "yyyy-MM-dd \u2022 hh:mm a"): String =
    SimpleDateFormat(
        dateFormat,
        Locale(LocaleRepository.currentLanguage)
    ).format(this)

/**
 * Returns null when the text doesn't match. English is used so parsing doesn't depend on the
 * device locale; the text is read in timeZone when given, else in the device time zone.
 */
fun String.convertToDate(dateTimeFormat: String = "yyyy-MM-dd'T'HH:mm", timeZone: String? = null) =
    SimpleDateFormat(
        dateTimeFormat,
        Locale.ENGLISH
    ).let {
        timeZone?.let { zone -> it.timeZone = TimeZone.getTimeZone(zone) }
        try {
            it.parse(this)
        } catch (e: ParseException) {
            null
        }
    }
