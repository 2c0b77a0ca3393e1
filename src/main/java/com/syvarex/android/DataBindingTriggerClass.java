/*
 * Empty class whose only content is the BindingBuildInfo annotation.
 */
package com.syvarex.android;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass { }
