// Stand-in for the chat SDK's SalesforceProgressSpinner (the SDK cannot be had here): a plain
// indeterminate spinner view.
package com.salesforce.android.service.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SalesforceProgressSpinner extends ProgressBar {
  public SalesforceProgressSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
