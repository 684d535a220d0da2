/*
 * Fragment and FragmentManager helpers: add and replaceFragment build their transactions through
 * inTransaction, which runs the caller's setup and then commits. Other helpers pop the whole back
 * stack, swallow the back key on a fragment's view, and check or request a runtime permission,
 * showing an explanation dialog first when a rationale should be shown.
 */
package com.cysalor.connect.core.extension

import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.cysalor.connect.R

inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> Unit) {
    // commit() schedules the transaction to run later and throws if the manager's state has
    // already been saved.
    beginTransaction().apply { func() }.commit()
}

fun FragmentManager.add(
    fragment: Fragment,
    frameId: Int? = null,
    addToBackStack: Boolean = false,
    tag: String = ""
) {
    inTransaction {
        (frameId?.let { add(it, fragment) } ?: add(fragment, tag)).apply {
            if (addToBackStack) addToBackStack(tag)
        }
    }
}

@Suppress("unused")
fun FragmentManager.replaceFragment(
    fragment: Fragment,
    frameId: Int,
    addToBackStack: Boolean = false,
    tag: String = ""
) {
    inTransaction {
        (replace(frameId, fragment, tag)).also {
            if (addToBackStack) it.addToBackStack(tag)
        }
    }
}

fun Fragment.disableBack() {
    view?.apply {
        isFocusableInTouchMode = true
        requestFocus()
        // Returning true for the back key consumes its down and up events, but only while this
        // view holds focus.
        setOnKeyListener(View.OnKeyListener { _, keyCode: Int, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        })
    }
}

tailrec fun FragmentManager.removeAllFragments() {
    // Pops one entry per call, synchronously, until the stack is empty; tailrec compiles the
    // recursion into a loop.
    if (backStackEntryCount <= 0) return
    popBackStackImmediate()
    removeAllFragments()
}

fun Fragment.requestPermission(
    permission: String,
    permissions: Array<String>? = null,
    code: Int,
    message: String
): Boolean {
    return activity?.let { activity ->
        val permissionCheck = ContextCompat.checkSelfPermission(
            activity,
            permission
        )
        // True only when already granted; otherwise false now, with the outcome delivered later to
        // the fragment's permission result callback under code.
        return if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                val title = getString(R.string.openSettings)
                val okBtn = getString(R.string.ok)
                // Permissions are requested only from the positive button, and the dialog cannot
                // be dismissed by back or an outside tap.
                val dialog = activity.createAlertWithPositiveButton(
                    title,
                    message,
                    okBtn,
                    positiveButtonListener = {
                        requestPermissions(permissions ?: arrayOf(permission), code)
                    })
                dialog.apply {
                    setCancelable(false)
                    show()
                    changeNegativeButtonColor()
                }


            } else {
                // When given, permissions is the array requested, though only permission was
                // checked.
                val permArray = permissions ?: arrayOf(permission)
                requestPermissions(
                    permArray,
                    code
                )
            }
            false
        } else {
            true
        }
    } ?: return false
}
