/*
 * Base fragment holding an isBack flag that subclasses read and set; each onCreate resets it to
 * false.
 */
package com.cysalor.connect.base.presentation.view

import android.os.Bundle
import dagger.android.support.DaggerFragment

abstract class TutoringFragment : DaggerFragment() {

  private var isBack = false

  protected fun isBack() = isBack

  protected fun setBack(value: Boolean) {
    isBack = value
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    isBack = false
  }

}
