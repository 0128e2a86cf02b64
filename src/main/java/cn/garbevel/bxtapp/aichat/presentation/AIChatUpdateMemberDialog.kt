/*
 * Dialog type built on BaseDialog with fixed arguments, with no members of its own.
 */
package cn.garbevel.bxtapp.aichat.presentation

import com.app.base.widget.dialog.BaseDialog

class AIChatUpdateMemberDialog protected constructor() : BaseDialog(null, false, 0)
