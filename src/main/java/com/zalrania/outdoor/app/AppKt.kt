/*
 * Exposes App's two shared view models as top-level properties, resolved lazily on first read
 * after App.onCreate.
 */
@file:JvmName("AppKt")

package com.zalrania.outdoor.app

import com.zalrania.outdoor.app.event.AppViewModel
import com.zalrania.outdoor.app.event.EventViewModel

val appViewModel: AppViewModel by lazy { App.appViewModelInstance }
val eventViewModel: EventViewModel by lazy { App.eventViewModelInstance }

// The call form InquiryActivity imports.
@JvmName("getEventViewModelCall") fun getEventViewModel() = eventViewModel
