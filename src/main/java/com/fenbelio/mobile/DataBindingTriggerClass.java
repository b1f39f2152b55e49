/*
 * An empty class whose only content is the androidx BindingBuildInfo annotation.
 */
package com.fenbelio.mobile;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
