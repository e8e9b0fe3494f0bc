package com.ixsafen.android.sdk.capture.ui

import androidx.fragment.app.Fragment

/**
 * A screen of the SDK's capture activity.
 */
abstract class PageFragment : Fragment()
