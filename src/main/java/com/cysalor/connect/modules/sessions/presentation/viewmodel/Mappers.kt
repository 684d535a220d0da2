/*
 * Turns a SessionUIState into the SessionUIModel a session row shows. Text fields are copied as
 * they are, and the status colour, background and action label come from the SessionType
 * extensions below. Duration and start date are formatted for the current language.
 */
package com.cysalor.connect.modules.sessions.presentation.viewmodel

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.cysalor.connect.R
import com.cysalor.connect.core.application.TutoringApplication
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.convertToUiDate
import com.cysalor.connect.core.presentation.view.StringsProvider

import java.util.Date

/**
 * Duration gets a leading bullet and a wording chosen by language. The start date is read as epoch
 * milliseconds, formatted with the pattern shown, and put into a string resource resolved through
 * the context that LocaleRepository.changeLanguage returns.
 */
fun SessionUIState.toUIModel(stringsProvider: StringsProvider): SessionUIModel{
    return SessionUIModel(
        id = this.id,
        title = this.title,
        instructorName = this.teacherName,
        statusNameLocalized =this.statusNameLocalized,
        statusColor = sessionType.toTextColor() ,
        statusBg = sessionType.toBG() ,
        positiveActionText = sessionType.toPositiveText(),
        subject = this.subject,
        duration =""" • ${if(LocaleRepository.currentLanguage == "ar")getDurationInAr(this) else getDurationInNonAr(this)}""" ,
        startingDate = LocaleRepository.changeLanguage(TutoringApplication.instance.baseContext).resources.getString(
            R.string.session_start_date,
            Date(startingDate).convertToUiDate("yyyy-MM-dd, hh:mm a") )
    )
}




/**
 * Shows the count only above 2: duration 3 with unit u gives "3 u", while 1 or 2 gives the unit
 * alone.
 */
private fun getDurationInAr(session: SessionUIState):String{
    return if(session.duration > 2){""+session.duration + " "+session.durationUnit}else session.durationUnit
}


/**
 * Drops the count only for exactly 1: duration 1 gives the unit alone, and 0 or 4 give "0 u" or "4
 * u".
 */
private fun getDurationInNonAr(session: SessionUIState):String{
    return if(session.duration == 1){session.durationUnit}else ""+session.duration + " "+session.durationUnit
}


/**
 * This and the next two when blocks each cover every SessionType, so a new constant needs a branch
 * in all three.
 */
@ColorRes fun SessionType.toTextColor(): Int{
    return when(this){
        SessionType.Going -> R.color.colorPrimary
        SessionType.Scheduled -> R.color.colorPeaGreen
    }
}


@DrawableRes fun SessionType.toBG(): Int{
    return when(this){
        SessionType.Going -> R.drawable.shape_session_status_inprogress_bg
        SessionType.Scheduled -> R.drawable.shape_session_status_scheduled_bg
    }
}

@StringRes fun SessionType.toPositiveText():Int?{
    return when(this){
        SessionType.Going -> R.string.session_btn_join
        SessionType.Scheduled -> null
    }
}
